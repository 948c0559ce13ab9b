/*
 * Renders the state-level officer dashboard as tappable menu cards, each showing a name and a
 * count, and routes every tap to a follow-up screen. onBindViewHolder fills a card from the
 * DashboardMenu at its position. It then attaches a click listener that chooses the target
 * activity by that same position. There are two targets: the logged-DSO list and the DSO details
 * screen. Both are started without extras.
 */
package com.selteza.mess_dso.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selteza.mess_dso.R;
import com.selteza.mess_dso.activities.state_level.StateLevelDSODetails_Activity;
import com.selteza.mess_dso.activities.state_level.StateLevelNoofDsosLogged_Activity;
import com.selteza.mess_dso.activities.state_level.StateLevelOfficerDashBoard_Activity;
import com.selteza.mess_dso.model.DashboardMenu;

import java.util.ArrayList;

public class StateLevelOfficerDashBoardAdapter extends RecyclerView.Adapter<StateLevelOfficerDashBoardAdapter.ViewHolder> {


    ArrayList<DashboardMenu> dashboardMenuArrayList;
    Activity activity;
    /**
     * Assigned on every bind from the login_info preferences file in private mode.
     */
    SharedPreferences sharedpreferences;

    public StateLevelOfficerDashBoardAdapter(StateLevelOfficerDashBoard_Activity activity, ArrayList<DashboardMenu> dashboardMenuArrayList) {
        this.activity = activity;
        this.dashboardMenuArrayList = dashboardMenuArrayList;


    }

    @NonNull
    @Override
    public StateLevelOfficerDashBoardAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_row_listofdashboard, parent, false);
        StateLevelOfficerDashBoardAdapter.ViewHolder viewHolder = new StateLevelOfficerDashBoardAdapter.ViewHolder(view);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(@NonNull StateLevelOfficerDashBoardAdapter.ViewHolder holder, final int pos) {

        sharedpreferences = activity.getSharedPreferences("login_info", Context.MODE_PRIVATE);

        // pos indexes dashboardMenuArrayList, so the menu order decides both what each card shows
        // and where its tap goes.
        DashboardMenu dashboardMenu = dashboardMenuArrayList.get(pos);


        holder.tv_count.setText(dashboardMenu.getMenu_count());
        holder.tv_menuName.setText(dashboardMenu.getMenu_name());
        // The listener captures pos as bound. Rebinding the holder replaces the listener, so a
        // recycled card routes by its current position.
        holder.rel_onClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The row at index 2 (DSOs logged in at least once) opens the logged-DSO list and
                // every other row the DSO details screen, so reordering the menu list changes
                // which row does this.
                if (pos != 2) {
                    // Example: taps on the cards at positions 0, 1 and 3 all start the details
                    // screen.
                    Intent intent = new Intent(activity, StateLevelDSODetails_Activity.class);
                    activity.startActivity(intent);
                } else {
                    Intent intentDso = new Intent(activity, StateLevelNoofDsosLogged_Activity.class);
                    activity.startActivity(intentDso);
                }


            }
        });

    }

    @Override
    public int getItemCount() {
        return dashboardMenuArrayList.size();
    }

    /**
     * Looks up the name, count and clickable container once per inflated card; rel_onClick is the
     * view that receives taps.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_menuName, tv_count;
        LinearLayout rel_onClick;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_menuName = itemView.findViewById(R.id.tv_menuName);
            tv_count = itemView.findViewById(R.id.tv_count);
            rel_onClick = itemView.findViewById(R.id.rel_onClick);


        }
    }
}
