/*
 * Shows one card per DistrictNodalOfficerModel row, with the sub-district name and four counts
 * placed into text views of card_rowdistrictdnodetail. Tapping a card saves that row's
 * sub-district code in the private preferences file "DIST_LEVEL_SUB_DIST_CODE" under key
 * "shrd_sub_dist_code_new", then starts DistrictLevelNoDetailsDashboardThree_Activity with no
 * extras. That preference is the only value handed to the next screen here. The adapter keeps the
 * caller's list reference rather than a copy, so edits to that list appear only after the caller
 * notifies the adapter.
 */
package com.selteza.mess_dso.adapters;

import android.app.Activity;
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
import com.selteza.mess_dso.activities.dist_level.DistrictLevelDashboardTwo_Activity;
import com.selteza.mess_dso.activities.dist_level.DistrictLevelNoDetailsDashboardThree_Activity;
import com.selteza.mess_dso.model.DistrictNodalOfficerModel;

import java.util.ArrayList;

public class DistrictLevelDashboardTwoAdapter extends RecyclerView.Adapter<DistrictLevelDashboardTwoAdapter.ViewHolder> {

    /**
     * Serves as the context for both the preferences file and the screen launch in the click
     * handler.
     */
    Activity activity;
    ArrayList<DistrictNodalOfficerModel> nodalOfficerDetailsModelArrayList;

    /**
     * Only DistrictLevelDashboardTwo_Activity is accepted, but it is stored as a plain Activity.
     */
    public DistrictLevelDashboardTwoAdapter(DistrictLevelDashboardTwo_Activity districtLevelDashboardTwo_activity, ArrayList<DistrictNodalOfficerModel> nodalOfficerDetailsModelArrayList) {
        this.activity= districtLevelDashboardTwo_activity;
        this.nodalOfficerDetailsModelArrayList= nodalOfficerDetailsModelArrayList;
    }

    @NonNull
    @Override
    public DistrictLevelDashboardTwoAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false applies the parent's layout params
        // but leaves adding the view to RecyclerView.
        View itemView= LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_rowdistrictdnodetail, parent, false);
        return new DistrictLevelDashboardTwoAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int pos) {
        // Every field is read straight from the model at this position, so a recycled holder
        // always shows the current row's values.
        holder.txt_distName.setText(nodalOfficerDetailsModelArrayList.get(pos).getSubDistrict_Name());
        holder.txt_count_noofinfectpersn.setText(nodalOfficerDetailsModelArrayList.get(pos).getNo_of_Infected_Person());
        holder.txt_count_recoveredperns.setText(nodalOfficerDetailsModelArrayList.get(pos).getNo_of_Persons_Recovered());
        holder.txt_count_sustoinfected.setText(nodalOfficerDetailsModelArrayList.get(pos).getNo_of_Suspected_to_be_Infected_Persons());
        holder.txt_count_noofinfectdied.setText(nodalOfficerDetailsModelArrayList.get(pos).getNo_of_Infected_Persons_Died());
        holder.txt_count_noofinfectdied.setText(nodalOfficerDetailsModelArrayList.get(pos).getNo_of_Infected_Persons_Died());
        // A new listener is attached on every bind, replacing the one from whichever row this
        // recycled holder showed before.
        holder.cv_onclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Remember the selected sub-district for the next dashboard screen
                SharedPreferences.Editor editoe= activity.getSharedPreferences("DIST_LEVEL_SUB_DIST_CODE", Activity.MODE_PRIVATE).edit();
                // The code is read from the list when the card is tapped, using the position
                // captured at bind time.
                editoe.putString("shrd_sub_dist_code_new", nodalOfficerDetailsModelArrayList.get(pos).getSubDistrict_Code());
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background, so the screen started next in the same process already sees the
                // code.
                editoe.apply();
                Intent intent= new Intent(activity, DistrictLevelNoDetailsDashboardThree_Activity.class);
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // An empty list shows no cards.
        return nodalOfficerDetailsModelArrayList.size();
    }

    /**
     * Looks up each card's views once when it is inflated, so binding does not search the view
     * tree again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txt_distName, txt_count_noofinfectpersn,txt_count_recoveredperns,txt_count_sustoinfected,
                txt_count_noofinfectdied;
        CardView cv_onclick;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txt_distName=itemView.findViewById(R.id.txt_distName);
            txt_count_noofinfectpersn=itemView.findViewById(R.id.txt_count_noofinfectpersn);
            txt_count_recoveredperns=itemView.findViewById(R.id.txt_count_recoveredperns);
            txt_count_sustoinfected=itemView.findViewById(R.id.txt_count_sustoinfected);
            txt_count_noofinfectdied=itemView.findViewById(R.id.txt_count_noofinfectdied);
            cv_onclick=itemView.findViewById(R.id.cv_onclick);
        }
    }
}
