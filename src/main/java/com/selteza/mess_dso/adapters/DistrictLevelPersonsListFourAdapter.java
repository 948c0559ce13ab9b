/*
 * Shows one row per StateLevelPersonsListModel entry, with the person's name, district, age,
 * gender and today's status. Rows are inflated from card_row_statelevelperns. onCreateViewHolder
 * caches the row's views, onBindViewHolder copies the entry's fields into them, and getItemCount
 * reports the list size. Binding only sets text; it attaches no click action.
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
import com.selteza.mess_dso.activities.dist_level.DistrictLevelPersonsListFour_Activity;
import com.selteza.mess_dso.model.StateLevelPersonsListModel;

import java.util.ArrayList;

public class DistrictLevelPersonsListFourAdapter extends RecyclerView.Adapter<DistrictLevelPersonsListFourAdapter.ViewHolder> {
    /**
     * Host screen, stored as given and not otherwise read by this adapter.
     */
    Activity activity;
    /**
     * The caller's list itself, indexed directly by adapter position.
     */
    ArrayList<StateLevelPersonsListModel> stateLevelPersonsListModelArrayList;
    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView tv_name,tv_districtName,tv_age,tv_gender,tv_todaystatus;
        /**
         * Looked up once per row here, but binding does not use it.
         */
        LinearLayout rel_onClick;
        public ViewHolder(View view) {
            super(view);
            tv_name=view.findViewById(R.id.tv_name);
            tv_districtName=view.findViewById(R.id.tv_districtName);
            tv_age=view.findViewById(R.id.tv_age);
            tv_gender=view.findViewById(R.id.tv_gender);
            tv_todaystatus=view.findViewById(R.id.tv_todaystatus);
            rel_onClick=view.findViewById(R.id.rel_onClick);
        }

    }

    /**
     * Only DistrictLevelPersonsListFour_Activity can create this adapter.
     */
    public DistrictLevelPersonsListFourAdapter(DistrictLevelPersonsListFour_Activity activity, ArrayList<StateLevelPersonsListModel> stateLevelPersonsListModelArrayList) {
        this.activity = activity;
        this.stateLevelPersonsListModelArrayList = stateLevelPersonsListModelArrayList;
    }

    @NonNull
    @Override
    public DistrictLevelPersonsListFourAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_row_statelevelperns, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int pos) {
        // Values are shown as returned, with no fallback. The status field shows the patient type.
        final StateLevelPersonsListModel data = stateLevelPersonsListModelArrayList.get(pos);
        holder.tv_name.setText(data.getPersonname());
        holder.tv_districtName.setText(data.getDistname());
        holder.tv_age.setText(data.getAge());
        holder.tv_gender.setText(data.getGender());
        holder.tv_todaystatus.setText(data.getPatienttype());
    }
    @Override
    public int getItemCount() {
        // The number of rows equals the list size; an empty list shows nothing.
        return stateLevelPersonsListModelArrayList.size();
    }
}
