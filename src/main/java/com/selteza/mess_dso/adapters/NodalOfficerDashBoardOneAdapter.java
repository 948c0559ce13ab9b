/*
 * Builds the nodal officer's dashboard menu as a list of cards, each showing a count and a label
 * from its NodalOfficerDashMenu item. Tapping a card opens one of four detail screens. The screen
 * is chosen purely by the card's position, so the order of the menu list decides where each card
 * leads.
 */
package com.selteza.mess_dso.adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selteza.mess_dso.R;
import com.selteza.mess_dso.activities.nodalofficer_r5.NodalLevelNoofInfectedPersons_Activity;
import com.selteza.mess_dso.activities.nodalofficer_r5.NodalOfficerDashBoardOne_Activity;
import com.selteza.mess_dso.activities.nodalofficer_r5.NodalOfficerNoofInfectedPersonsDied_Activity;
import com.selteza.mess_dso.activities.nodalofficer_r5.NodalOfficerNoofPersonsRecovered_Activity;
import com.selteza.mess_dso.activities.nodalofficer_r5.NodalOfficerNoofSuspectedtobeInfected_Activity;
import com.selteza.mess_dso.model.NodalOfficerDashMenu;

import java.util.ArrayList;

public class NodalOfficerDashBoardOneAdapter extends RecyclerView.Adapter<NodalOfficerDashBoardOneAdapter.ViewHolder> {

    Activity activity;
    ArrayList<NodalOfficerDashMenu> nodalOfficerDashMenuArrayList;

    /**
     * Only NodalOfficerDashBoardOne_Activity can create this adapter, though it is stored as a
     * plain Activity for starting screens.
     */
    public NodalOfficerDashBoardOneAdapter(NodalOfficerDashBoardOne_Activity activity, ArrayList<NodalOfficerDashMenu> nodalOfficerDashMenuArrayList) {
        this.activity = activity;
        this.nodalOfficerDashMenuArrayList = nodalOfficerDashMenuArrayList;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_rownodaldashnew, parent, false);
        return new NodalOfficerDashBoardOneAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int pos) {

        // Count and label come straight from the model, with no formatting here.
        holder.tv_count.setText(nodalOfficerDashMenuArrayList.get(pos).getMenuCount());
        holder.tv_menuName.setText(nodalOfficerDashMenuArrayList.get(pos).getMenuName());

        holder.rel_onClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Position 0 opens infected persons, 1 suspected, 2 recovered and 3 died. Any
                // later position does nothing on tap, so a reordered or longer menu list changes
                // which screen a card opens.
                if (pos == 0) {
                    // No extras are added to any of the four intents; each target screen gets
                    // nothing from this adapter.
                    Intent intent = new Intent(activity, NodalLevelNoofInfectedPersons_Activity.class);
                    activity.startActivity(intent);
                } else if (pos == 1) {
                    Intent intent = new Intent(activity, NodalOfficerNoofSuspectedtobeInfected_Activity.class);
                    activity.startActivity(intent);
                } else if (pos == 2) {
                    Intent intent = new Intent(activity, NodalOfficerNoofPersonsRecovered_Activity.class);
                    activity.startActivity(intent);
                } else if (pos == 3) {
                    Intent intent = new Intent(activity, NodalOfficerNoofInfectedPersonsDied_Activity.class);
                    activity.startActivity(intent);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // The number of cards equals the size of the list passed in; nothing here filters or
        // changes it.
        return nodalOfficerDashMenuArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_menuName, tv_count;
        LinearLayout rel_onClick;

        public ViewHolder(View view) {
            super(view);

            tv_menuName = view.findViewById(R.id.tv_menuName);
            tv_count = view.findViewById(R.id.tv_count);
            rel_onClick = view.findViewById(R.id.rel_onClick);
        }

    }
}
