/*
 * Shows the nodal officer's summary counts as dashboard cards, and tapping a card opens a list of
 * persons. Each card takes its six counts from a DashBoard_NodalOfficer item. The heading text
 * instead comes from Utils.getUserName, the same for every card. Every card leads to the same
 * screen with no data attached, so the row tapped changes nothing about what opens.
 */
package com.selteza.mess_dso.adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.selteza.mess_dso.R;
import com.selteza.mess_dso.activities.nodalofficer_r5.ListofPersonNodalWise_Activity;
import com.selteza.mess_dso.activities.nodalofficer_r5.NodalOfficerDashboard_Activity;
import com.selteza.mess_dso.model.DashBoard_NodalOfficer;
import com.selteza.mess_dso.utils.Utils;

import java.util.ArrayList;

public class NodalOfficerDashboardAdapter extends RecyclerView.Adapter<NodalOfficerDashboardAdapter.ViewHolder> {

    Activity activity;
    ArrayList<DashBoard_NodalOfficer> dashBoard_nodalOfficerArrayList;

    /**
     * Creation is limited to NodalOfficerDashboard_Activity; the stored Activity is used for the
     * user name lookup and for starting the next screen.
     */
    public NodalOfficerDashboardAdapter(NodalOfficerDashboard_Activity activity, ArrayList<DashBoard_NodalOfficer> dashBoard_nodalOfficerArrayList) {
        this.activity = activity;
        this.dashBoard_nodalOfficerArrayList = dashBoard_nodalOfficerArrayList;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_rownodaldash, parent, false);
        return new NodalOfficerDashboardAdapter.ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(NodalOfficerDashboardAdapter.ViewHolder holder, int position) {

        // Read once per bind; the click listener below does not use it.
        final DashBoard_NodalOfficer dashBoard_nodalOfficer = dashBoard_nodalOfficerArrayList.get(position);
        // The heading comes from Utils.getUserName(activity), not from the row's model, so every
        // card shows the same name.
        holder.txt_distName.setText(Utils.getUserName(activity));

        // Each count is passed to setText as the model returns it; the diseased field is filled
        // from getDiceased.
        holder.txt_count_surveyed.setText(dashBoard_nodalOfficer.getSurveyed());
        holder.txt_count_suspected.setText(dashBoard_nodalOfficer.getSuspected());
        holder.txt_count_quarantined.setText(dashBoard_nodalOfficer.getQuarantinedatFacility());
        holder.txt_count_hospitalized.setText(dashBoard_nodalOfficer.getHospitalized());
        holder.txt_count_discharged.setText(dashBoard_nodalOfficer.getDischarged());
        holder.txt_count_diseased.setText(dashBoard_nodalOfficer.getDiceased());

        holder.cv_onclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The same screen opens from every card, and no extras are sent, so the target
                // cannot tell which card was tapped.
                Intent intent = new Intent(activity, ListofPersonNodalWise_Activity.class);
                activity.startActivity(intent);
            }
        });
    }


    @Override
    public int getItemCount() {
        // One card per item in the list given to the constructor; the list is never replaced.
        return dashBoard_nodalOfficerArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * References to the card's text views, looked up once in the constructor so binding does
         * not search the view tree again.
         */
        TextView txt_distName, txt_count_surveyed, txt_count_suspected, txt_count_infected, txt_count_quarantined,
                txt_count_hospitalized, txt_count_discharged, txt_count_diseased, txt_count_quarantined_facility,
                txt_count_normmal, txt_count_leftcoutry, txt_count_migratedout, txt_count_nottraceable;
        CardView cv_onclick;

        public ViewHolder(View view) {
            super(view);

            txt_distName = view.findViewById(R.id.txt_distName);

            txt_count_surveyed = view.findViewById(R.id.txt_count_surveyed);
            txt_count_suspected = view.findViewById(R.id.txt_count_suspected);
            txt_count_infected = view.findViewById(R.id.txt_count_infected);
            txt_count_quarantined = view.findViewById(R.id.txt_count_quarantined);
            txt_count_hospitalized = view.findViewById(R.id.txt_count_hospitalized);
            txt_count_discharged = view.findViewById(R.id.txt_count_discharged);
            txt_count_diseased = view.findViewById(R.id.txt_count_diseased);
            txt_count_quarantined_facility = view.findViewById(R.id.txt_count_quarantined_facility);
            txt_count_normmal = view.findViewById(R.id.txt_count_normmal);
            txt_count_leftcoutry = view.findViewById(R.id.txt_count_leftcoutry);
            txt_count_migratedout = view.findViewById(R.id.txt_count_migratedout);
            txt_count_nottraceable = view.findViewById(R.id.txt_count_nottraceable);

            // The whole card is the tap target for opening the person list.
            cv_onclick = view.findViewById(R.id.cv_onclick);
        }


    }
}
