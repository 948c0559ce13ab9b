/*
 * Shows one card per DistrictNoofNOs entry from card_row_listofnos. Each card shows district, DSO
 * name, person name, mobile and email, plus an onboarding line whose colour depends on the stored
 * value. No click handling is attached, so the list is display-only.
 */
package com.selteza.mess_dso.adapters;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selteza.mess_dso.R;
import com.selteza.mess_dso.activities.dist_level.DistrictLevelNoofNOs_Activity;
import com.selteza.mess_dso.model.DistrictNoofNOs;

import java.util.ArrayList;

public class DistrictLevelNoofNOsAdapter extends RecyclerView.Adapter<DistrictLevelNoofNOsAdapter.ViewHolder> {
    /**
     * Kept from the constructor.
     */
    Activity activity;
    ArrayList<DistrictNoofNOs> districtNoofNOsArrayList;

    /**
     * Stores the caller's list as is, without copying it.
     */
    public DistrictLevelNoofNOsAdapter(DistrictLevelNoofNOs_Activity districtLevelNoofNOs_activity, ArrayList<DistrictNoofNOs> districtnoofnosArrayList) {
        this.activity = districtLevelNoofNOs_activity;
        this.districtNoofNOsArrayList = districtnoofnosArrayList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View itemView= LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_row_listofnos, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int pos) {
        // Each text field is read directly from the list at this position on every bind.
        holder.tv_distname.setText(districtNoofNOsArrayList.get(pos).getDistname());
        holder.tv_doname.setText(districtNoofNOsArrayList.get(pos).getDsoname());
        holder.tv_name.setText(districtNoofNOsArrayList.get(pos).getPersonname());
        holder.tv_mobilenumber.setText(districtNoofNOsArrayList.get(pos).getMobileno());
        holder.tv_Email.setText(districtNoofNOsArrayList.get(pos).getEmailid());
        // The match ignores case, so "no", "No" and "NO" all take this branch. The text keeps the
        // stored spelling: "no" shows as "Onboarded : no".
        if (districtNoofNOsArrayList.get(pos).getOnboarded().equalsIgnoreCase("No"))
        {
            // Colour for entries that are not onboarded.
            holder.tv_docategory.setTextColor(Color.parseColor("#c97006"));
            holder.tv_docategory.setText( "Onboarded : "+districtNoofNOsArrayList.get(pos).getOnboarded());
        }
        else if (districtNoofNOsArrayList.get(pos).getOnboarded().equalsIgnoreCase("Yes"))
                {
            // A separate colour marks onboarded entries. "yes" also lands here because the
            // comparison ignores case.
            holder.tv_docategory.setTextColor(Color.parseColor("#32CD32"));
            // Any value other than yes or no matches neither branch, and this view is then left as
            // the holder last had it.
            holder.tv_docategory.setText( "Onboarded : "+districtNoofNOsArrayList.get(pos).getOnboarded());
        }
    }

    @Override
    public int getItemCount() {
        // An empty list shows no cards.
        return districtNoofNOsArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout rel_onClick;
        TextView tv_name, tv_doname, tv_mobilenumber,tv_distname,tv_docategory,tv_Email;

        /**
         * Finds the card's views once so later binds reuse them.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_name=itemView.findViewById(R.id.tv_name);
            tv_doname=itemView.findViewById(R.id.tv_doname);
            tv_mobilenumber=itemView.findViewById(R.id.tv_mobilenumber);
            tv_distname=itemView.findViewById(R.id.tv_distname);
            tv_docategory=itemView.findViewById(R.id.tv_docategory);
            tv_Email=itemView.findViewById(R.id.tv_Email);
            rel_onClick=itemView.findViewById(R.id.rel_onClick);
        }
    }
}
