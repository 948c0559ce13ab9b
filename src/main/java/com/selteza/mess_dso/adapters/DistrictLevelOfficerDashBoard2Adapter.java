/*
 * Shows one card per DashBoard_Dist entry, with the district name and its per-category counts as
 * text. RecyclerView calls onCreateViewHolder to inflate card_rowdistwisedash and cache its child
 * views in a ViewHolder. It then calls onBindViewHolder to fill those views from the entry at a
 * position, and getItemCount sets how many positions exist. Tapping a card opens
 * ListofPersonDistrictWise_Activity. The constructor stores the caller's list itself rather than a
 * copy, so later edits to it reach the screen only after the adapter is told the data changed.
 */
package com.selteza.mess_dso.adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.selteza.mess_dso.R;
import com.selteza.mess_dso.activities.dist_level.DistrictWiseDashBoard_Activity;
import com.selteza.mess_dso.activities.dist_level.ListofPersonDistrictWise_Activity;
import com.selteza.mess_dso.model.DashBoard_Dist;

import java.util.ArrayList;

public class DistrictLevelOfficerDashBoard2Adapter extends RecyclerView.Adapter<DistrictLevelOfficerDashBoard2Adapter.ViewHolder> {
    /**
     * Host screen, used as the Context for building and starting the intent when a card is tapped.
     */
    Activity activity;
    /**
     * Position i in the RecyclerView maps to index i here, so this list's size is the item count.
     */
    ArrayList<DashBoard_Dist> dashBoard_distArrayList;
    /**
     * Caches the lookups for one inflated card, so findViewById runs once per card rather than on
     * every bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView txt_distName,txt_count_surveyed,txt_count_suspected,txt_count_infected,txt_count_quarantined,
                txt_count_hospitalized,txt_count_discharged,
                txt_count_diseased,txt_count_quarantined_facility,txt_count_normmal,txt_count_leftcoutry,txt_count_migratedout,
                txt_count_nottraceable;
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
            // The whole card acts as the tap target.
            cv_onclick=view.findViewById(R.id.cv_onclick);
        }

    }

    /**
     * Only DistrictWiseDashBoard_Activity can be passed in, but it is kept under the general
     * Activity type.
     */
    public DistrictLevelOfficerDashBoard2Adapter(DistrictWiseDashBoard_Activity activity, ArrayList<DashBoard_Dist> dashBoard_distArrayList) {
        this.activity = activity;
        this.dashBoard_distArrayList = dashBoard_distArrayList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the card itself; passing parent still
        // lets the card root's layout params apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_rowdistwisedash, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int pos) {
        // Each getter's value goes straight to setText, with no fallback for missing values.
        final DashBoard_Dist data = dashBoard_distArrayList.get(pos);
        holder.txt_distName.setText(data.getDist_name());
        holder.txt_count_surveyed.setText(data.getSurveyed());
        holder.txt_count_suspected.setText(data.getSuspected());
        holder.txt_count_quarantined.setText(data.getHomeQuarantined());
        holder.txt_count_hospitalized.setText(data.getHospitalized());
        holder.txt_count_discharged.setText(data.getDischarged());
        holder.txt_count_diseased.setText(data.getDiceased());
        holder.txt_count_quarantined_facility.setText(data.getQuarantinedatFacility());
        holder.txt_count_normmal.setText(data.getNormal());
        holder.txt_count_leftcoutry.setText(data.getLeftCountry());
        holder.txt_count_migratedout.setText(data.getMigratedOut());
        holder.txt_count_nottraceable.setText(data.getNotTraceable());
        // A new listener is set on every bind and replaces the one from the row this reused card
        // showed before.
        holder.cv_onclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The intent carries no extras, so the screen it opens gets nothing about which
                // district was tapped.
                Intent intent = new Intent(activity, ListofPersonDistrictWise_Activity.class);
                activity.startActivity(intent);
            }
        });

    }
    @Override
    public int getItemCount() {
        return dashBoard_distArrayList.size();
    }
}
