/*
 * Lists StateLevelActualListModel rows as cards inflated from card_rowstateactuallist.
 * onBindViewHolder only attaches a tap listener. Tapping any card starts
 * DistrictLevelPersonsListFour_Activity with no extras, so the next screen gets nothing from the
 * tapped row.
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
import com.selteza.mess_dso.activities.dist_level.DistrictLevelNoDetailsDashboardThree_Activity;
import com.selteza.mess_dso.activities.dist_level.DistrictLevelPersonsListFour_Activity;
import com.selteza.mess_dso.model.StateLevelActualListModel;

import java.util.ArrayList;

public class DistrictLevelNoDetailsDashboardThreeAdapter extends RecyclerView.Adapter<DistrictLevelNoDetailsDashboardThreeAdapter.ViewHolder> {

    /**
     * Used to start the next screen from the click handler.
     */
    Activity activity;
    ArrayList<StateLevelActualListModel> stateLevelActualListModelArrayList;

    /**
     * Keeps the caller's list reference, not a copy.
     */
    public DistrictLevelNoDetailsDashboardThreeAdapter(DistrictLevelNoDetailsDashboardThree_Activity districtLevelNoDetailsDashboardThree_activity, ArrayList<StateLevelActualListModel> stateLevelActualListModelArrayList) {
        this.activity= districtLevelNoDetailsDashboardThree_activity;
        this.stateLevelActualListModelArrayList= stateLevelActualListModelArrayList;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        View v= LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_rowstateactuallist, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int pos) {
        final StateLevelActualListModel stateLevelActualListModel = stateLevelActualListModelArrayList.get(pos);

        // The listener is set again on every bind, so a recycled holder drops the handler from its
        // previous row.
        holder.cv_onclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every card opens the same screen, and no row data goes into the intent.
                Intent intent= new Intent(activity, DistrictLevelPersonsListFour_Activity.class);
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The number of cards equals the list size, and an empty list shows none.
        return stateLevelActualListModelArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView txt_count_noofinfectedperson, txt_count_recoveredperns, txt_count_noofinfectdied,
                txt_count_suspected_infected_per, txt_distName;
        CardView cv_onclick;

        /**
         * Holds the looked-up views so they are not searched for again on each bind.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txt_distName=itemView.findViewById(R.id.txt_distName);
            txt_count_recoveredperns=itemView.findViewById(R.id.txt_count_recoveredperns);
            txt_count_noofinfectdied=itemView.findViewById(R.id.txt_count_noofinfectdied);
            cv_onclick=itemView.findViewById(R.id.cv_onclick);
        }
    }
}
