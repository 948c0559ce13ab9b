/*
 * Lists the people in a district as RecyclerView cards for ListofPersonsInDistrict_Activity, each
 * card filled from one DashBoard_State_2 record. The five displayed fields are name, father's
 * name, age, gender and today's status. It shares its card layout with the other person adapters,
 * and it reads the caller's list by reference for every bind and count.
 */
package com.selteza.mess_dso.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selteza.mess_dso.R;
import com.selteza.mess_dso.activities.state_level.ListofPersonsInDistrict_Activity;
import com.selteza.mess_dso.model.DashBoard_State_2;

import java.util.ArrayList;

public class ListofPersonsInDistrictAdapter extends RecyclerView.Adapter<ListofPersonsInDistrictAdapter.ViewHolder> {

    Activity activity;
    ArrayList<DashBoard_State_2> dashBoard_state_2ArrayList;

    /**
     * No copy is taken, so the adapter always shows the list object the caller passed in.
     */
    public ListofPersonsInDistrictAdapter(ListofPersonsInDistrict_Activity activity, ArrayList<DashBoard_State_2> dashBoard_state_2ArrayList) {
        this.activity = activity;
        this.dashBoard_state_2ArrayList = dashBoard_state_2ArrayList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The same card_row_listofpersonalview layout is used, so the view ids looked up in
        // ViewHolder must exist in it.
        View view = inflater.inflate(R.layout.card_row_listofpersonalview, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        // Every text view is rewritten on each bind, so a recycled holder carries nothing over
        // from its previous item.
        DashBoard_State_2 dashBoard_state_2 = dashBoard_state_2ArrayList.get(position);
        viewHolder.tv_name.setText(dashBoard_state_2.getPersonname());
        viewHolder.tv_fathername.setText(dashBoard_state_2.getFathername());
        viewHolder.tv_age.setText(dashBoard_state_2.getAge());
        viewHolder.tv_gender.setText(dashBoard_state_2.getGender());
        viewHolder.tv_todaystatus.setText(dashBoard_state_2.getTodaystatus());
    }

    @Override
    public int getItemCount() {
        // The RecyclerView asks for this count to decide how many positions to bind; an empty list
        // shows no cards.
        return dashBoard_state_2ArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name,tv_fathername,tv_age,tv_gender,tv_todaystatus;
        LinearLayout rel_onClick;

        public ViewHolder(View itemView) {
            super(itemView);

            // Views are found once per created holder rather than on each bind.
            this.tv_name = itemView.findViewById(R.id.tv_name);
            this.tv_fathername = itemView.findViewById(R.id.tv_fathername);
            this.tv_age = itemView.findViewById(R.id.tv_age);
            this.tv_gender = itemView.findViewById(R.id.tv_gender);
            this.tv_todaystatus = itemView.findViewById(R.id.tv_todaystatus);
            this.rel_onClick = itemView.findViewById(R.id.rel_onClick);

        }
    }

}
