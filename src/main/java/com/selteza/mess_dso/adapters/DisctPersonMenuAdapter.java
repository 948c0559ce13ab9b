/*
 * Shows a district-level person menu as cards, each bound to a RegisterMenu's name and icon, and
 * opens one of six district-level screens when a card is tapped. The screen chosen depends only on
 * the card's adapter position. The caller must therefore supply the menu items in the order the
 * click branches expect: personal info, address, travel history, close contacts, social contacts,
 * then symptoms. None of the intents carries extras.
 */
package com.selteza.mess_dso.adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selteza.mess_dso.R;
import com.selteza.mess_dso.activities.dist_level.DistrictLevelViewSymptoms_Activity;
import com.selteza.mess_dso.activities.dist_level.DistrictLevelViewTravelHistory_Activity;
import com.selteza.mess_dso.activities.dist_level.DistrictViewAddress;
import com.selteza.mess_dso.activities.dist_level.DistrictWiseCloseContact_Activity;
import com.selteza.mess_dso.activities.dist_level.DistrictWiseSocialContact_Activity;
import com.selteza.mess_dso.activities.dist_level.DistrictWiseViewPersonalInfo_Activity;
import com.selteza.mess_dso.model.RegisterMenu;

import java.util.ArrayList;

    public class DisctPersonMenuAdapter extends RecyclerView.Adapter<DisctPersonMenuAdapter.ViewHolder> {

        Activity activity;
        ArrayList<RegisterMenu> menuArrayList;
        String travelhistory_check, closecontactdtls_check, socialcontactdtls_check, addressdetails_check,
                reportsymptoms_check;

        String Needtobefilled = "Need to be Filled";
        String tobefilled = "To be Filled";
        String filled_check = "Filled";

        /**
         * Only activity and menuArrayList are taken from the arguments, and the list is kept by
         * reference. activity is later used to start every target screen.
         */
        public DisctPersonMenuAdapter(Activity activity, ArrayList<RegisterMenu> menuArrayList) {
            this.activity = activity;
            this.menuArrayList = menuArrayList;
            this.travelhistory_check = travelhistory_check;
            this.closecontactdtls_check = closecontactdtls_check;
            this.socialcontactdtls_check = socialcontactdtls_check;
            this.addressdetails_check = addressdetails_check;
            this.reportsymptoms_check = reportsymptoms_check;

        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.card_list_dashmenu, parent, false);

            ViewHolder vh = new ViewHolder(v);
            return vh;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int pos) {

            holder.tv_menuName.setText(menuArrayList.get(pos).getMenuName());
            // getMenuIcon supplies a drawable resource id, which setImageResource loads into the
            // card.
            holder.im_menuicon.setImageResource(menuArrayList.get(pos).getMenuIcon());

            // pos is captured when the row is bound. RecyclerView rebinds rows after a notify
            // call, so the listener uses the current position only if the caller notifies after
            // changing the list.
            holder.linear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (pos == 0) { // 0 index is personal info
                        Intent intent = new Intent(activity, DistrictWiseViewPersonalInfo_Activity.class);
                        activity.startActivity(intent);
                    } else if (pos == 1) { // 1 index is address detais
                        Intent intent = new Intent(activity, DistrictViewAddress.class);
                        activity.startActivity(intent);
                    } else if (pos == 2) { // 2 index is travel history
                        Intent intent = new Intent(activity, DistrictLevelViewTravelHistory_Activity.class);
                        activity.startActivity(intent);
                    } else if (pos == 3) { // 3 index is close contact dtls
                        Intent intent = new Intent(activity, DistrictWiseCloseContact_Activity.class);
                        activity.startActivity(intent);
                    } else if (pos == 4) { // 4 index is social contact
                        Intent intent = new Intent(activity, DistrictWiseSocialContact_Activity.class);
                        activity.startActivity(intent);
                    } else if(pos==5){  // 5 index is view symptoms
                        Intent intent = new Intent(activity, DistrictLevelViewSymptoms_Activity.class);
                        activity.startActivity(intent);
                    }

                }
            });
        }


        @Override
        public int getItemCount() {
            // The count follows the list passed in, so there can be more cards than the six
            // positions that have a target.
            return menuArrayList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView tv_menuName,tv_statustext;
            ImageView im_menuicon;
            LinearLayout linear;

            /**
             * Child views are found once per holder and reused by onBindViewHolder each time the
             * row is recycled.
             */
            public ViewHolder(View itemView) {
                super(itemView);

                tv_menuName = itemView.findViewById(R.id.tv_menuName);
                im_menuicon = itemView.findViewById(R.id.im_menuicon);
                tv_statustext=itemView.findViewById(R.id.tv_statustext);
                linear=itemView.findViewById(R.id.linear);


            }
        }
    }
