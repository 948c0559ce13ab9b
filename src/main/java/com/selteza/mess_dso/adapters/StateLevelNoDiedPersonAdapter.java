/*
 * Lists died persons, one card per NumofInfectedPersonsDiedModel, showing district, person name,
 * mobile, address and category. The card layout card_row_stateinfectedpers is shared with the
 * recovered and suspected adapters, so its view ids must stay common to all three.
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
import com.selteza.mess_dso.model.NumofInfectedPersonsDiedModel;

import java.util.ArrayList;

public class StateLevelNoDiedPersonAdapter extends RecyclerView.Adapter<StateLevelNoDiedPersonAdapter.ViewHolder>{

    Activity activity;
    ArrayList<NumofInfectedPersonsDiedModel> NumofInfectedPersonsDiedModelArrayList;

    public StateLevelNoDiedPersonAdapter(Activity activity, ArrayList<NumofInfectedPersonsDiedModel> numofInfectedPersonsDiedModelArrayList) {
        this.activity = activity;
        this.NumofInfectedPersonsDiedModelArrayList = numofInfectedPersonsDiedModelArrayList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.card_row_stateinfectedpers, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {


        // Each text is copied from the model as it is, with no null or "null" replacement like the
        // count fields get in the dashboard adapter.
        NumofInfectedPersonsDiedModel NumofInfectedPersonsDiedModel = NumofInfectedPersonsDiedModelArrayList.get(position);

        holder.tv_districtName.setText(NumofInfectedPersonsDiedModel.getDist_name());
        holder.tv_personName.setText(NumofInfectedPersonsDiedModel.getPerson_name());
        holder.tv_mobileNumber.setText(NumofInfectedPersonsDiedModel.getMobile_number());
        holder.tv_address.setText(NumofInfectedPersonsDiedModel.getAddress());
        holder.tv_category.setText(NumofInfectedPersonsDiedModel.getCategory());

    }

    @Override
    public int getItemCount() {

        // The list is held by reference, so its current size is the row count; an empty list shows
        // nothing.
        return NumofInfectedPersonsDiedModelArrayList.size();
    }

    /**
     * Caches the five text views once per inflated card, so binds do not search the view tree
     * again.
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
