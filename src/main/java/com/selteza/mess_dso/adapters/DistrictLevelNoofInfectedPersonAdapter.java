/*
 * Shows a read-only list of NumofInfectedPersonsModel rows, one card per entry, inflated from
 * card_row_stateinfectedpers. Each bind copies district name, person name, mobile number, address
 * and category into five text views. No click handling is attached, so the list is for display
 * only.
 */
package com.selteza.mess_dso.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selteza.mess_dso.R;
import com.selteza.mess_dso.activities.dist_level.DistrictLevelNoofInfectedPerson_Activity;
import com.selteza.mess_dso.model.NumofInfectedPersonsModel;

import java.util.ArrayList;

public class DistrictLevelNoofInfectedPersonAdapter extends RecyclerView.Adapter<DistrictLevelNoofInfectedPersonAdapter.ViewHolder> {
    Activity activity;
    ArrayList<NumofInfectedPersonsModel> numofInfectedPersonsModelArrayList;

    /**
     * Keeps the caller's list reference, so later edits to that list appear only after the caller
     * notifies the adapter.
     */
    public DistrictLevelNoofInfectedPersonAdapter(DistrictLevelNoofInfectedPerson_Activity districtLevelNoofInfectedPerson_activity, ArrayList<NumofInfectedPersonsModel> numofInfectedPersonsModelArrayList) {
        this.activity= districtLevelNoofInfectedPerson_activity;
        this.numofInfectedPersonsModelArrayList= numofInfectedPersonsModelArrayList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so RecyclerView can add the view and recycle it.
        View v= LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_row_stateinfectedpers, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int pos) {
        // The model is fetched once and reused for all five fields instead of indexing the list
        // five times.
        final NumofInfectedPersonsModel numofInfectedPersonsModel= numofInfectedPersonsModelArrayList.get(pos);
        // All five fields are overwritten on every bind, so a recycled card never keeps an earlier
        // person's details.
        holder.tv_districtName.setText(numofInfectedPersonsModel.getDist_name());
        holder.tv_personName.setText(numofInfectedPersonsModel.getPerson_name());
        holder.tv_mobileNumber.setText(numofInfectedPersonsModel.getMobile_number());
        holder.tv_address.setText(numofInfectedPersonsModel.getAddress());
        holder.tv_category.setText(numofInfectedPersonsModel.getCategory());
    }

    @Override
    public int getItemCount() {
        // Card count tracks the list size, and an empty list shows nothing.
        return numofInfectedPersonsModelArrayList.size();
    }

    /**
     * Caches the five text views from one card so binding skips findViewById.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout rel_onClick;
        TextView tv_districtName,tv_personName, tv_mobileNumber, tv_address, tv_category;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_districtName=itemView.findViewById(R.id.tv_districtName);
            tv_personName=itemView.findViewById(R.id.tv_personName);
            tv_mobileNumber=itemView.findViewById(R.id.tv_mobileNumber);
            tv_address=itemView.findViewById(R.id.tv_address);
            tv_category=itemView.findViewById(R.id.tv_category);
            rel_onClick=itemView.findViewById(R.id.rel_onClick);
        }
    }
}
