/*
 * Shows suspected persons as cards built from NumofInfectedtoSusPersonsModel entries: district,
 * name, mobile, address and category. It shares card_row_stateinfectedpers with the died and
 * recovered adapters, so all three depend on the same view ids.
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
import com.selteza.mess_dso.model.NumofInfectedtoSusPersonsModel;

import java.util.ArrayList;

public class StateLevelNoSuspectedPersonAdapter extends RecyclerView.Adapter<StateLevelNoSuspectedPersonAdapter.ViewHolder>{

    Activity activity;
    ArrayList<NumofInfectedtoSusPersonsModel> NumofInfectedtoSusPersonsModelArrayList;

    public StateLevelNoSuspectedPersonAdapter(Activity activity, ArrayList<NumofInfectedtoSusPersonsModel> NumofInfectedtoSusPersonsModelArrayList) {
        this.activity = activity;
        this.NumofInfectedtoSusPersonsModelArrayList = NumofInfectedtoSusPersonsModelArrayList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without attaching, since RecyclerView places each row itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.card_row_stateinfectedpers, parent, false));    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {


        // The element is fetched by position on every bind, so a recycled card is fully
        // overwritten by the five setText calls below.
        NumofInfectedtoSusPersonsModel NumofInfectedtoSusPersonsModel = NumofInfectedtoSusPersonsModelArrayList.get(position);

        // Text is shown exactly as the model returns it; unlike the dashboard counts, nothing is
        // replaced with 0.
        holder.tv_districtName.setText(NumofInfectedtoSusPersonsModel.getDist_name());
        holder.tv_personName.setText(NumofInfectedtoSusPersonsModel.getPerson_name());
        holder.tv_mobileNumber.setText(NumofInfectedtoSusPersonsModel.getMobile_number());
        holder.tv_address.setText(NumofInfectedtoSusPersonsModel.getAddress());
        holder.tv_category.setText(NumofInfectedtoSusPersonsModel.getCategory());

    }

    @Override
    public int getItemCount() {

        // The size of the referenced list sets how many cards exist; an empty list renders none.
        return NumofInfectedtoSusPersonsModelArrayList.size();
    }

    /**
     * Looks up the five text views once per inflated card so later binds only set text.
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
