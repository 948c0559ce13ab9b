/*
 * Shows a menu of person-record screens as a RecyclerView list and opens the matching nodal-level
 * detail activity when a row is tapped. The caller supplies the hosting Activity and a list of
 * RegisterMenu items. Each row is inflated from card_list_dashmenu and filled with that item's
 * name and icon. A tap is routed by the row's position, not by the item's content, so the list
 * order must match the six switch cases: personal details, address, travel history, close contact,
 * social contacts, symptoms.
 */
package com.selteza.mess_dso.adapters.nodal_view;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selteza.mess_dso.R;
import com.selteza.mess_dso.activities.viewinfo_nodal.NodalLevelViewAddress_Activity;
import com.selteza.mess_dso.activities.viewinfo_nodal.NodalLevelViewPersonalDetails_Activity;
import com.selteza.mess_dso.activities.viewinfo_nodal.NodalLevelViewSocialContacts_Activity;
import com.selteza.mess_dso.activities.viewinfo_nodal.NodalLevelViewSymptoms_Activity;
import com.selteza.mess_dso.activities.viewinfo_nodal.NodalLevelViewTravelHistory_Activity;
import com.selteza.mess_dso.activities.viewinfo_nodal.NodallevelCloseContact_Activity;
import com.selteza.mess_dso.model.RegisterMenu;

import java.util.ArrayList;

public class NodalLlevelPersonMenuAdapter extends RecyclerView.Adapter<NodalLlevelPersonMenuAdapter.ViewHolder>
{
    /**
     * Serves as the Context for every Intent and as the component whose startActivity launches the
     * chosen screen.
     */
    Activity activity;
    /**
     * Kept by reference and read by position on each bind and count. Changes to it show only after
     * the adapter is notified.
     */
    ArrayList<RegisterMenu> menuArrayList;
    String travelhistory_check,closecontactdtls_check,socialcontactdtls_check,addressdetails_check,reportsymptoms_check;

    public NodalLlevelPersonMenuAdapter(Activity activity, ArrayList<RegisterMenu> menuArrayList) {
        this.activity = activity;
        this.menuArrayList = menuArrayList;
        this.travelhistory_check = travelhistory_check;
        this.closecontactdtls_check = closecontactdtls_check;
        this.socialcontactdtls_check = socialcontactdtls_check;
        this.addressdetails_check = addressdetails_check;
        this.reportsymptoms_check = reportsymptoms_check;
    }

    @NonNull
    @Override
    public NodalLlevelPersonMenuAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // attachToRoot is false because RecyclerView adds the row itself; passing the parent still
        // lets the layout's own size parameters apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_list_dashmenu,parent,false);
        return new NodalLlevelPersonMenuAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NodalLlevelPersonMenuAdapter.ViewHolder holder, final int pos)
    {
        // getMenuIcon goes to setImageResource, so it must return a drawable resource id.
        holder.tv_menuName.setText(menuArrayList.get(pos).getMenuName());
        holder.im_menuicon.setImageResource(menuArrayList.get(pos).getMenuIcon());

        // A fresh listener is set on every bind, replacing the one a recycled row held, so a row
        // never opens the screen of its earlier position.
        holder.linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // The screen depends only on the bound position. For example, a tap on the third
                // row (pos 2) opens travel history whatever name that row shows. Positions above 5
                // match no case, so the tap does nothing.
                switch (pos)
                {
                    case 0:
                        // None of these Intents carries extras; each one names only the target
                        // activity class.
                        Intent intent_perinfo = new Intent(activity, NodalLevelViewPersonalDetails_Activity.class);
                        activity.startActivity(intent_perinfo);
                        break;

                    case 1:
                        Intent intent_addrss = new Intent(activity, NodalLevelViewAddress_Activity.class);
                        activity.startActivity(intent_addrss);
                        break;

                    case 2:
                        Intent intent_travelhistory= new Intent(activity, NodalLevelViewTravelHistory_Activity.class);
                        activity.startActivity(intent_travelhistory);
                        break;

                    case 3:
                        Intent closecnctintent= new Intent(activity, NodallevelCloseContact_Activity.class);
                        activity.startActivity(closecnctintent);
                        break;

                    case 4:
                        Intent intent_socialnetwork= new Intent(activity, NodalLevelViewSocialContacts_Activity.class);
                        activity.startActivity(intent_socialnetwork);
                        break;

                    case 5:
                        Intent intent_rpt_symptoms = new Intent(activity, NodalLevelViewSymptoms_Activity.class);
                        activity.startActivity(intent_rpt_symptoms);
                        break;
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        // With an empty list no rows appear. With more than six items, the extra rows show but
        // their taps do nothing.
        return menuArrayList.size();
    }

    /**
     * Looks up the views of one menu row once when the holder is created, so binding does not
     * repeat findViewById.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_menuName, tv_statustext;
        ImageView im_menuicon;
        LinearLayout linear;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_menuName = (TextView) itemView.findViewById(R.id.tv_menuName);
            tv_statustext = (TextView) itemView.findViewById(R.id.tv_statustext);
            im_menuicon = (ImageView) itemView.findViewById(R.id.im_menuicon);
            // Taps are taken on this LinearLayout, not on the whole itemView, so the clickable
            // area is what that layout covers.
            linear = (LinearLayout) itemView.findViewById(R.id.linear);
        }
    }
}
