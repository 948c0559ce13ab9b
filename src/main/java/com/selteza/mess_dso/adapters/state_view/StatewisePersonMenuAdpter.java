/*
 * Shows a menu of person-record screens for the state-wise view and opens the matching state-level
 * activity when a row is tapped. Each RegisterMenu item supplies a row's name and icon in a
 * card_list_dashmenu layout. A tap is dispatched on the row's position, not on the item itself, so
 * the caller's list order must follow the six cases: personal info, address, travel history, close
 * contact, social contact, report symptoms. No data travels with the launch; each Intent names
 * only the target class.
 */
package com.selteza.mess_dso.adapters.state_view;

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
import com.selteza.mess_dso.activities.viewinfo.state.StateWiseCloseContact_Activity;
import com.selteza.mess_dso.activities.viewinfo.state.StateWiseReportSymptoms_Activity;
import com.selteza.mess_dso.activities.viewinfo.state.StateWiseSocialContact_Activity;
import com.selteza.mess_dso.activities.viewinfo.state.StateWiseTravelHistory_Activity;
import com.selteza.mess_dso.activities.viewinfo.state.StateWiseViewAddress_Activity;
import com.selteza.mess_dso.activities.viewinfo.state.StateWiseViewPersonalInfo_Activity;
import com.selteza.mess_dso.model.RegisterMenu;

import java.util.ArrayList;

public class StatewisePersonMenuAdpter extends RecyclerView.Adapter<StatewisePersonMenuAdpter.ViewHolder>
{
    /**
     * Gives the Context for building each Intent and starts the chosen activity.
     */
    Activity activity;
    /**
     * Read by position for each row's name and icon and for the row count; it is stored, not
     * copied.
     */
    ArrayList<RegisterMenu> menuArrayList;
    String travelhistory_check,closecontactdtls_check,socialcontactdtls_check,addressdetails_check,reportsymptoms_check;

    public StatewisePersonMenuAdpter(Activity activity, ArrayList<RegisterMenu> menuArrayList) {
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
    public StatewisePersonMenuAdpter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // attachToRoot is false because RecyclerView attaches the row; the parent lets the
        // layout's sizing parameters take effect.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_list_dashmenu,parent,false);
        return new StatewisePersonMenuAdpter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull StatewisePersonMenuAdpter.ViewHolder holder, int pos) {
        holder.tv_menuName.setText(menuArrayList.get(pos).getMenuName());
        // getMenuIcon must return a drawable resource id, since it goes straight to
        // setImageResource.
        holder.im_menuicon.setImageResource(menuArrayList.get(pos).getMenuIcon());

        // Each bind installs a new listener, so a recycled row responds to its current position
        // rather than its old one.
        holder.linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // For example, pos 3 opens the close-contact screen and pos 5 opens report
                // symptoms. Any position past 5 falls through the switch and the tap does nothing.
                switch (pos)
                {
                    case 0:
                        Intent intent_perinfo = new Intent(activity, StateWiseViewPersonalInfo_Activity.class);
                        activity.startActivity(intent_perinfo);
                        break;

                    case 1:
                        Intent intent_addrss = new Intent(activity, StateWiseViewAddress_Activity.class);
                        activity.startActivity(intent_addrss);
                        break;

                    case 2:
                        Intent intent_travelhistory= new Intent(activity, StateWiseTravelHistory_Activity.class);
                        activity.startActivity(intent_travelhistory);
                        break;

                    case 3:
                        Intent closecnctintent= new Intent(activity, StateWiseCloseContact_Activity.class);
                        activity.startActivity(closecnctintent);
                        break;

                    case 4:
                        Intent intent_socialnetwork= new Intent(activity, StateWiseSocialContact_Activity.class);
                        activity.startActivity(intent_socialnetwork);
                        break;

                    case 5:
                        Intent intent_rpt_symptoms = new Intent(activity, StateWiseReportSymptoms_Activity.class);
                        activity.startActivity(intent_rpt_symptoms);
                        break;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows. Items beyond the sixth appear but have no screen to open.
        return menuArrayList.size();
    }

    /**
     * Looks up each menu row's views once, so later binds only set text, image and listener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder
    {
        TextView tv_menuName, tv_statustext;
        ImageView im_menuicon;
        LinearLayout linear;
        public ViewHolder(@NonNull View itemView)
        {
            super(itemView);
            tv_menuName = (TextView) itemView.findViewById(R.id.tv_menuName);
            tv_statustext = (TextView) itemView.findViewById(R.id.tv_statustext);
            im_menuicon = (ImageView) itemView.findViewById(R.id.im_menuicon);
            // Only this LinearLayout receives the tap listener, so the touch target is the area it
            // covers.
            linear = (LinearLayout) itemView.findViewById(R.id.linear);
        }
    }
}
