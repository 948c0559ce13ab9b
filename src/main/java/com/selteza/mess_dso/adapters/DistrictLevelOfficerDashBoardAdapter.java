/*
 * Shows one card per DashBoard_State_1 entry, inflated from card_rowstatedistdash: the district
 * name and its per-category counts, including an infected count. onCreateViewHolder builds a
 * ViewHolder that caches the card's views, and onBindViewHolder fills them for a position. Each
 * bind also attaches a click action to the card. That action opens
 * ListofPersonsInDistrict_Activity and passes the row's district code under the extra key
 * "shrd_dist_code". The constructor keeps the caller's list itself, and getItemCount reports its
 * size.
 */
package com.selteza.mess_dso.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.selteza.mess_dso.R;
import com.selteza.mess_dso.activities.state_level.ListofPersonsInDistrict_Activity;
import com.selteza.mess_dso.activities.state_level.StateDistrictLevelOfficerDashBoard_Activity;
import com.selteza.mess_dso.model.DashBoard_State_1;

import java.util.ArrayList;

public class DistrictLevelOfficerDashBoardAdapter extends RecyclerView.Adapter<DistrictLevelOfficerDashBoardAdapter.ViewHolder> {
    /**
     * Host screen, used as the Context for preferences and for starting the next activity.
     */
    Activity activity;
    /**
     * Indexed directly by adapter position, so it must not shrink while a bound card can still be
     * tapped.
     */
    ArrayList<DashBoard_State_1> dashBoard_state_1ArrayList;
    /**
     * Reassigned on every bind to the app's private "login_info" preferences.
     */
    SharedPreferences  sharedpreferences;
    /**
     * Caches one card's child views so binding does not search the view tree again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView txt_distName,txt_count_surveyed,txt_count_suspected,txt_count_infected,txt_count_quarantined,txt_count_hospitalized,txt_count_discharged,
                txt_count_diseased,txt_count_quarantined_facility,txt_count_normmal,txt_count_leftcoutry,txt_count_migratedout,txt_count_nottraceable;
        CardView cv_onclick;

        public ViewHolder(View view) {
            super(view);
            txt_distName=view.findViewById(R.id.txt_distName);
            txt_count_surveyed=view.findViewById(R.id.txt_count_surveyed);
            txt_count_suspected=view.findViewById(R.id.txt_count_suspected);
            txt_count_infected=view.findViewById(R.id.txt_count_infected);
            txt_count_quarantined=view.findViewById(R.id.txt_count_quarantined);
            txt_count_hospitalized=view.findViewById(R.id.txt_count_hospitalized);
            txt_count_discharged=view.findViewById(R.id.txt_count_discharged);
            txt_count_diseased=view.findViewById(R.id.txt_count_diseased);
            txt_count_quarantined_facility=view.findViewById(R.id.txt_count_quarantined_facility);
            txt_count_normmal=view.findViewById(R.id.txt_count_normmal);
            txt_count_leftcoutry=view.findViewById(R.id.txt_count_leftcoutry);
            txt_count_migratedout=view.findViewById(R.id.txt_count_migratedout);
            txt_count_nottraceable=view.findViewById(R.id.txt_count_nottraceable);
            cv_onclick=view.findViewById(R.id.cv_onclick);
        }

    }

    /**
     * Accepts only StateDistrictLevelOfficerDashBoard_Activity but stores it as a plain Activity.
     */
    public DistrictLevelOfficerDashBoardAdapter(StateDistrictLevelOfficerDashBoard_Activity activity, ArrayList<DashBoard_State_1> dashBoard_state_1ArrayList) {
        this.activity = activity;
        this.dashBoard_state_1ArrayList = dashBoard_state_1ArrayList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The card is inflated without attaching it, because RecyclerView attaches it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_rowstatedistdash, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int pos) {
        // Runs once per bind, before the row's values are read.
        sharedpreferences = activity.getSharedPreferences("login_info",Context.MODE_PRIVATE);
        final DashBoard_State_1 data = dashBoard_state_1ArrayList.get(pos);
        holder.txt_distName.setText(data.getDist_name());
        holder.txt_count_surveyed.setText(data.getSurveyed());
        holder.txt_count_suspected.setText(data.getSuspected());
        // Values are passed to setText as returned, with no fallback for a missing count.
        holder.txt_count_infected.setText(data.getInfected());
        holder.txt_count_quarantined.setText(data.getHomeQuarantined());
        holder.txt_count_hospitalized.setText(data.getHospitalized());
        holder.txt_count_discharged.setText(data.getDischarged());
        holder.txt_count_diseased.setText(data.getDiceased());
        holder.txt_count_quarantined_facility.setText(data.getQuarantinedatFacility());
        holder.txt_count_normmal.setText(data.getNormal());
        holder.txt_count_leftcoutry.setText(data.getLeftCountry());
        holder.txt_count_migratedout.setText(data.getMigratedOut());
        holder.txt_count_nottraceable.setText(data.getNotTraceable());
        // The listener is replaced on each bind, so a reused card always opens the district it
        // currently shows.
        holder.cv_onclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, ListofPersonsInDistrict_Activity.class);
                // The district code is read from the list when the tap happens, using the position
                // captured at bind time. The receiving screen must read the same key.
                intent.putExtra("shrd_dist_code",dashBoard_state_1ArrayList.get(pos).getDist_code());
                activity.startActivity(intent);
            }
        });

    }
    @Override
    public int getItemCount() {
        // The number of cards equals the list size; an empty list shows no cards.
        return dashBoard_state_1ArrayList.size();
    }
}
