/*
 * Shows one card per DistrictDashoneone entry: the nodal officer's name and mobile, the district
 * name, and four person counts (infected, suspected, recovered, died). A count that is null, empty
 * or the literal text "null" is shown as "0". Each card has five tappable sections: recovered,
 * all, infected, died and suspected. Each opens its own DistrictLevelDashboardOne_*_Activity and
 * passes the entry's user name under "userid". If the user name fails the same null/empty/"null"
 * test, the tap shows a "No Records Found" alert and no screen opens.
 */
package com.selteza.mess_dso.adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selteza.mess_dso.R;
import com.selteza.mess_dso.activities.dist_level.DistrictLevelDashboardOne_all_Activity;
import com.selteza.mess_dso.activities.dist_level.DistrictLevelDashboardOne_died_Activity;
import com.selteza.mess_dso.activities.dist_level.DistrictLevelDashboardOne_infected_Activity;
import com.selteza.mess_dso.activities.dist_level.DistrictLevelDashboardOne_one_Activity;
import com.selteza.mess_dso.activities.dist_level.DistrictLevelDashboardOne_rec_Activity;
import com.selteza.mess_dso.activities.dist_level.DistrictLevelDashboardOne_sus_Activity;
import com.selteza.mess_dso.model.DistrictDashoneone;
import com.selteza.mess_dso.utils.Utils;

import java.util.ArrayList;

public class DistrictLevelOneoneAdapter extends RecyclerView.Adapter<DistrictLevelOneoneAdapter.ViewHolder> {
    /**
     * Host screen. It is the Context for the intents and the owner of the alert dialog.
     */
    Activity activity;
    /**
     * Read by position both at bind time and again inside each click listener.
     */
    ArrayList<DistrictDashoneone> DistrictDashoneoneArrayList;
    public class ViewHolder extends RecyclerView.ViewHolder{
        /**
         * Text fields for the officer details and the four counts on the card.
         */
        TextView tv_Nodal_Officer_Mobile,tv_District_Name,tv_No_of_Persons_Died,tv_Nodal_Officer_Name,tv_No_of_Persons_Infected,tv_No_of_Persons_Suspected,tv_No_of_Persons_Recovered;
        /**
         * The five tappable sections. Each has its own click action set in onBindViewHolder.
         */
        LinearLayout recovered, infected, suspected, Died, all;


        public ViewHolder(View view) {
            super(view);
            tv_Nodal_Officer_Mobile=view.findViewById(R.id.tv_Nodal_Officer_Mobile);
            tv_District_Name=view.findViewById(R.id.tv_District_Name);
            tv_No_of_Persons_Died=view.findViewById(R.id.tv_No_of_Persons_Died);
            tv_Nodal_Officer_Name=view.findViewById(R.id.tv_Nodal_Officer_Name);

            tv_No_of_Persons_Infected=view.findViewById(R.id.tv_No_of_Persons_Infected);
            tv_No_of_Persons_Suspected=view.findViewById(R.id.tv_No_of_Persons_Suspected);
            tv_No_of_Persons_Recovered=view.findViewById(R.id.tv_No_of_Persons_Recovered);

            recovered=view.findViewById(R.id.recovered);
            infected=view.findViewById(R.id.infected);
            suspected=view.findViewById(R.id.suspected);
            // The field Died is bound to the view id died.
            Died=view.findViewById(R.id.died);
            all=view.findViewById(R.id.all);
        }

    }

    /**
     * Only DistrictLevelDashboardOne_one_Activity can create this adapter. It stores that activity
     * and the caller's list, not a copy.
     */
    public DistrictLevelOneoneAdapter(DistrictLevelDashboardOne_one_Activity activity, ArrayList<DistrictDashoneone> DistrictDashoneoneArrayList) {
        this.activity = activity;
        this.DistrictDashoneoneArrayList = DistrictDashoneoneArrayList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without attaching it, because RecyclerView adds the card to the list itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_row_listofonone, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int pos) {
        // Officer and district texts have no fallback; whatever the getters return is shown.
        holder.tv_Nodal_Officer_Name.setText(DistrictDashoneoneArrayList.get(pos).getNodal_Officer_Name());
        holder.tv_Nodal_Officer_Mobile.setText(DistrictDashoneoneArrayList.get(pos).getNodal_Officer_Mobile());
        holder.tv_District_Name.setText(DistrictDashoneoneArrayList.get(pos).getDistrict_Name());


        // The null check must come first, or isEmpty and equals would throw on a null value. For
        // example, "12" is shown as "12", while null, "" or "null" is shown as "0".
        if (DistrictDashoneoneArrayList.get(pos).getNo_of_Persons_Infected() != null && !DistrictDashoneoneArrayList.get(pos).getNo_of_Persons_Infected().isEmpty() &&!DistrictDashoneoneArrayList.get(pos).getNo_of_Persons_Infected().equals("null") ) {
            holder.tv_No_of_Persons_Infected.setText(DistrictDashoneoneArrayList.get(pos).getNo_of_Persons_Infected());
        } else {
            holder.tv_No_of_Persons_Infected.setText("0");
        }
        // Same three-part test and "0" fallback, applied to the suspected count.
        if (DistrictDashoneoneArrayList.get(pos).getNo_of_Persons_Suspected() != null && !DistrictDashoneoneArrayList.get(pos).getNo_of_Persons_Suspected().isEmpty() &&!DistrictDashoneoneArrayList.get(pos).getNo_of_Persons_Suspected().equals("null") ) {
            holder.tv_No_of_Persons_Suspected.setText(DistrictDashoneoneArrayList.get(pos).getNo_of_Persons_Suspected());
        } else {
            holder.tv_No_of_Persons_Suspected.setText("0");
        }

        // Same test for the recovered count.
        if (DistrictDashoneoneArrayList.get(pos).getNo_of_Persons_Recovered() != null && !DistrictDashoneoneArrayList.get(pos).getNo_of_Persons_Recovered().isEmpty() &&!DistrictDashoneoneArrayList.get(pos).getNo_of_Persons_Recovered().equals("null") ) {
            holder.tv_No_of_Persons_Recovered.setText(DistrictDashoneoneArrayList.get(pos).getNo_of_Persons_Recovered());
        } else {
            holder.tv_No_of_Persons_Recovered.setText("0");
        }

        // Same test for the died count.
        if (DistrictDashoneoneArrayList.get(pos).getNo_of_Persons_Died() != null && !DistrictDashoneoneArrayList.get(pos).getNo_of_Persons_Died().isEmpty() &&!DistrictDashoneoneArrayList.get(pos).getNo_of_Persons_Died().equals("null") ) {
            holder.tv_No_of_Persons_Died.setText(DistrictDashoneoneArrayList.get(pos).getNo_of_Persons_Died());
        } else {
            holder.tv_No_of_Persons_Died.setText("0");
        }

        // All five listeners read the entry at the pos captured when this card was bound, and they
        // do so when the tap happens, not when the card is bound. They are set again on every
        // bind, so a reused card gets actions for its new row.
        holder.recovered.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A user name counts as present only if it is non-null, non-empty and not the text
                // "null". Any other value leads to the alert branch.
                if (DistrictDashoneoneArrayList.get(pos).getUser_Name() != null && !DistrictDashoneoneArrayList.get(pos).getUser_Name().isEmpty() &&!DistrictDashoneoneArrayList.get(pos).getUser_Name().equals("null") ) {
                    Intent intent = new Intent(activity, DistrictLevelDashboardOne_rec_Activity.class);
                    // The user name is passed under "userid", the key each detail screen reads its
                    // filter from.
                    intent.putExtra("userid",DistrictDashoneoneArrayList.get(pos).getUser_Name());
                    activity.startActivity(intent);
                }else{
                    // Shows the alert through the shared Utils helper instead of opening an empty
                    // screen.
                    Utils.showAlertDialog(activity,"Alert","No Records Found",false);
                }

            }
        });
        // Opens the screen for all persons, gated by the same user-name test.
        holder.all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same gate as the recovered section; only the target activity differs.
                if (DistrictDashoneoneArrayList.get(pos).getUser_Name() != null && !DistrictDashoneoneArrayList.get(pos).getUser_Name().isEmpty() &&!DistrictDashoneoneArrayList.get(pos).getUser_Name().equals("null") ) {
                    Intent intent = new Intent(activity, DistrictLevelDashboardOne_all_Activity.class);
                    intent.putExtra("userid",DistrictDashoneoneArrayList.get(pos).getUser_Name());
                    activity.startActivity(intent);
                } else{
                    Utils.showAlertDialog(activity,"Alert","No Records Found",false);
                }
            }
        });
        // Opens the infected list, with the same gate and "userid" extra.
        holder.infected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (DistrictDashoneoneArrayList.get(pos).getUser_Name() != null && !DistrictDashoneoneArrayList.get(pos).getUser_Name().isEmpty() &&!DistrictDashoneoneArrayList.get(pos).getUser_Name().equals("null") ) {
                    Intent intent = new Intent(activity, DistrictLevelDashboardOne_infected_Activity.class);
                    intent.putExtra("userid",DistrictDashoneoneArrayList.get(pos).getUser_Name());
                    activity.startActivity(intent);
                } else {
                    Utils.showAlertDialog(activity,"Alert","No Records Found",false);
                }
            }
        });
        // Opens the died list, with the same gate and "userid" extra.
        holder.Died.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (DistrictDashoneoneArrayList.get(pos).getUser_Name() != null && !DistrictDashoneoneArrayList.get(pos).getUser_Name().isEmpty() &&!DistrictDashoneoneArrayList.get(pos).getUser_Name().equals("null") ) {
                    Intent intent = new Intent(activity, DistrictLevelDashboardOne_died_Activity.class);
                    intent.putExtra("userid",DistrictDashoneoneArrayList.get(pos).getUser_Name());
                    activity.startActivity(intent);
                } else{
                    Utils.showAlertDialog(activity,"Alert","No Records Found",false);
                }
            }
        });
        // Opens the suspected list, with the same gate and "userid" extra.
        holder.suspected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (DistrictDashoneoneArrayList.get(pos).getUser_Name() != null && !DistrictDashoneoneArrayList.get(pos).getUser_Name().isEmpty() &&!DistrictDashoneoneArrayList.get(pos).getUser_Name().equals("null") ) {
                    Intent intent = new Intent(activity, DistrictLevelDashboardOne_sus_Activity.class);
                    intent.putExtra("userid",DistrictDashoneoneArrayList.get(pos).getUser_Name());
                    activity.startActivity(intent);
                }else{
                    Utils.showAlertDialog(activity,"Alert","No Records Found",false);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        // The number of cards equals the list size. The list is the same object the constructor
        // received.
        return DistrictDashoneoneArrayList.size();
    }
}
