/*
 * Binds a list of infected-person records into cards of the card_row_stateinfectedpers layout, one
 * card per list element. The constructor keeps the list the calling screen built. onBindViewHolder
 * copies district, name, mobile number, address and category of the element at the bound position
 * into the card's text views. The list is held by reference, so a caller that changes it must then
 * call one of this adapter's notify methods.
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
import com.selteza.mess_dso.activities.state_level.StateLevelNoofInfectedPerson_Activity;
import com.selteza.mess_dso.model.NumofInfectedPersonsModel;

import java.util.ArrayList;

public class StateLevelNoofInfectedPersonAdapter extends RecyclerView.Adapter<StateLevelNoofInfectedPersonAdapter.ViewHolder> {
    /**
     * The same list object the screen passed in, not a copy, so size and contents follow the
     * caller's changes.
     */
    ArrayList<NumofInfectedPersonsModel> numofInfectedPersonsModelArrayList;
    Activity activity;


    public StateLevelNoofInfectedPersonAdapter(StateLevelNoofInfectedPerson_Activity activity, ArrayList<NumofInfectedPersonsModel> numofInfectedPersonsModelArrayList) {
        this.activity = activity;
        this.numofInfectedPersonsModelArrayList = numofInfectedPersonsModelArrayList;
    }

    @NonNull
    @Override
    public StateLevelNoofInfectedPersonAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_row_stateinfectedpers, parent, false);
        StateLevelNoofInfectedPersonAdapter.ViewHolder viewHolder = new StateLevelNoofInfectedPersonAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull StateLevelNoofInfectedPersonAdapter.ViewHolder holder, final int position) {


        // position ranges over 0..getItemCount()-1, so get stays in bounds as long as the list has
        // not shrunk without a notify call.
        NumofInfectedPersonsModel numofInfectedPersonsModel = numofInfectedPersonsModelArrayList.get(position);

        holder.tv_districtName.setText(numofInfectedPersonsModel.getDist_name());
        holder.tv_personName.setText(numofInfectedPersonsModel.getPerson_name());
        holder.tv_mobileNumber.setText(numofInfectedPersonsModel.getMobile_number());
        holder.tv_address.setText(numofInfectedPersonsModel.getAddress());
        holder.tv_category.setText(numofInfectedPersonsModel.getCategory());


    }

    @Override
    public int getItemCount() {
        return numofInfectedPersonsModelArrayList.size();
    }

    /**
     * Resolves the five text views and the rel_onClick container once when a row is inflated;
     * recycled rows reuse these references.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_districtName, tv_personName, tv_mobileNumber, tv_address, tv_category;
        LinearLayout rel_onClick;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_districtName = itemView.findViewById(R.id.tv_districtName);
            tv_personName = itemView.findViewById(R.id.tv_personName);
            tv_mobileNumber = itemView.findViewById(R.id.tv_mobileNumber);
            tv_address = itemView.findViewById(R.id.tv_address);
            tv_category = itemView.findViewById(R.id.tv_category);
            rel_onClick = itemView.findViewById(R.id.rel_onClick);


        }
    }

}
