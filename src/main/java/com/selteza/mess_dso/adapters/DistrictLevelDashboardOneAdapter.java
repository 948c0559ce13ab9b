/*
 * Binds dashboard tiles, each showing a count and a name from a DashboardMenu, and sends a tapped
 * tile to one of two district-level screens chosen by its position. Only a
 * DistrictLevelDashboardOne_Activity can be passed to the constructor, and that activity is kept
 * to start the next screen.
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

import androidx.recyclerview.widget.RecyclerView;

import com.selteza.mess_dso.R;
import com.selteza.mess_dso.activities.dist_level.DistrictLevelDashboardOne_Activity;
import com.selteza.mess_dso.activities.dist_level.DistrictLevelDashboardOne_one_Activity;
import com.selteza.mess_dso.activities.dist_level.DistrictLevelNoofNOsLoggedIn_Activity;
import com.selteza.mess_dso.model.DashboardMenu;

import java.util.ArrayList;

    public class DistrictLevelDashboardOneAdapter extends RecyclerView.Adapter<DistrictLevelDashboardOneAdapter.ViewHolder> {

        ArrayList<DashboardMenu> dashboardMenuArrayList;
        SharedPreferences sharedpreferences;
        Activity activity;

        /**
         * The parameter is typed as DistrictLevelDashboardOne_Activity but stored as a plain
         * Activity, which is all the click handler needs to start screens.
         */
        public DistrictLevelDashboardOneAdapter(DistrictLevelDashboardOne_Activity districtLevelRegistered_persons_Activity, ArrayList<DashboardMenu> dashboardMenuArrayList) {
            this.activity = districtLevelRegistered_persons_Activity;
            this.dashboardMenuArrayList = dashboardMenuArrayList;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.card_row_listofdashboard, parent, false);

            ViewHolder vh = new ViewHolder(v);
            return vh;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int pos) {

            sharedpreferences = activity.getSharedPreferences("login_info", Context.MODE_PRIVATE);
            // Each tile reads its count and name from the item at its own position in the caller's
            // list, which is held by reference.
            DashboardMenu dashboardMenu = dashboardMenuArrayList.get(pos);
            holder.tv_count.setText(dashboardMenu.getMenu_count());
            holder.tv_menuName.setText(dashboardMenu.getMenu_name());
            // The tile at position 1 (nodal officers logged in at least once) opens
            // DistrictLevelNoofNOsLoggedIn_Activity; every other tile opens
            // DistrictLevelDashboardOne_one_Activity.
            holder.rel_onClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Neither intent carries extras, so nothing on the intent tells the next
                    // screen which tile was tapped.
                    if (pos != 1) {
                        Intent i = new Intent(activity, DistrictLevelDashboardOne_one_Activity.class);
                        activity.startActivity(i);
                    } else {
                        Intent intent = new Intent(activity, DistrictLevelNoofNOsLoggedIn_Activity.class);
                        activity.startActivity(intent);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Follows the current size of the caller's list, so an empty list shows no tiles.
            return dashboardMenuArrayList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView tv_menuName;
            TextView tv_count;
            LinearLayout rel_onClick;

            /**
             * Child views are looked up once per holder, so binding only sets text and the click
             * listener.
             */
            public ViewHolder(View itemView) {
                super(itemView);
                tv_menuName = itemView.findViewById(R.id.tv_menuName);
                tv_count = itemView.findViewById(R.id.tv_count);
                rel_onClick = itemView.findViewById(R.id.rel_onClick);
            }
        }
    }
