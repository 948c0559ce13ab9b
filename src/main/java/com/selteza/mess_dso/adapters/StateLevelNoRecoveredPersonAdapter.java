/*
 * Lists recovered persons from NumofInfectedPersonsRecoveredModel entries, one card each, with
 * district, name, mobile, address and category. It reuses the card_row_stateinfectedpers layout
 * from the died and suspected adapters, so a change to that layout's ids affects all three lists.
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
import com.selteza.mess_dso.model.NumofInfectedPersonsRecoveredModel;

import java.util.ArrayList;

public class StateLevelNoRecoveredPersonAdapter  extends RecyclerView.Adapter<StateLevelNoRecoveredPersonAdapter.ViewHolder>{

    Activity activity;
    ArrayList<NumofInfectedPersonsRecoveredModel> NumofInfectedPersonsRecoveredModelArrayList;

    public StateLevelNoRecoveredPersonAdapter(Activity activity, ArrayList<NumofInfectedPersonsRecoveredModel> NumofInfectedPersonsRecoveredModelArrayList) {
        this.activity = activity;
        this.NumofInfectedPersonsRecoveredModelArrayList = NumofInfectedPersonsRecoveredModelArrayList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed only so the layout params resolve; attachToRoot false leaves
        // attaching to RecyclerView.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.card_row_stateinfectedpers, parent, false));    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {


        // The model is read fresh on each bind, so a recycled holder shows whichever element now
        // sits at this position.
        NumofInfectedPersonsRecoveredModel NumofInfectedPersonsRecoveredModel = NumofInfectedPersonsRecoveredModelArrayList.get(position);

        // Values go straight into setText with no substitution for missing or "null" text.
        holder.tv_districtName.setText(NumofInfectedPersonsRecoveredModel.getDist_name());
        holder.tv_personName.setText(NumofInfectedPersonsRecoveredModel.getPerson_name());
        holder.tv_mobileNumber.setText(NumofInfectedPersonsRecoveredModel.getMobile_number());
        holder.tv_address.setText(NumofInfectedPersonsRecoveredModel.getAddress());
        holder.tv_category.setText(NumofInfectedPersonsRecoveredModel.getCategory());

    }

    @Override
    public int getItemCount() {

        // Row count equals the size of the list the caller passed in; no copy is made, so later
        // changes show up after the adapter is notified.
        return NumofInfectedPersonsRecoveredModelArrayList.size();
    }

    /**
     * Holds the looked-up views for one card; findViewById runs only here, once per inflated card.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_districtName;
        TextView tv_personName;
        TextView tv_mobileNumber;
        TextView tv_address;
        TextView tv_category;
        LinearLayout rel_onClick;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_districtName= itemView.findViewById(R.id.tv_districtName);
            tv_personName = (TextView) itemView.findViewById(R.id.tv_personName);
            tv_mobileNumber= itemView.findViewById(R.id.tv_mobileNumber);
            tv_address = (TextView) itemView.findViewById(R.id.tv_address);
            tv_category = (TextView) itemView.findViewById(R.id.tv_category);

            rel_onClick = itemView.findViewById(R.id.rel_onClick);




        }
    }
}
