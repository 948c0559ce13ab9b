/*
 * Shows officer records as RecyclerView cards and lets the user narrow them with a text search.
 * onBindViewHolder fills each card, and it chooses whether to show the district row alone or the
 * district and subdistrict rows, based on the role id that Utils returns. Tapping a card writes
 * that officer's name, email, id and mobile number into the "login_info" preferences, then opens
 * UpdateDistrictSurveillanceOfficers. getFilter's Filter builds a matching subset from arraylist
 * off the UI thread. publishResults then swaps that subset in as the displayed list, so the full
 * list stays available for the next query.
 */
package com.selteza.mess_dso.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selteza.mess_dso.R;
import com.selteza.mess_dso.activities.state_level.ListofDistrictSurveillanceOfficers;
import com.selteza.mess_dso.activities.state_level.UpdateDistrictSurveillanceOfficers;
import com.selteza.mess_dso.model.OfficersListModel;
import com.selteza.mess_dso.utils.Utils;

import java.util.ArrayList;

public class ListofDistrictSurveillanceOfficersAdapter extends RecyclerView.Adapter<ListofDistrictSurveillanceOfficersAdapter.ViewHolder> implements Filterable {

    Activity activity;
    /**
     * The list currently displayed. getItemCount and onBindViewHolder read it, and publishResults
     * replaces it with each filter result.
     */
    ArrayList<OfficersListModel> officersListModelArrayList;
    /**
     * Set again on every bind and read later by the click listeners when a card is tapped.
     */
    SharedPreferences sharedpreferences;
    // Full, unfiltered list used as the source for filtering
    private ArrayList<OfficersListModel> arraylist;

    /**
     * Both list fields receive the same reference, not a copy, so until the first filter result is
     * published the displayed list and the filter source are one object.
     */
    public ListofDistrictSurveillanceOfficersAdapter(ListofDistrictSurveillanceOfficers activity, ArrayList<OfficersListModel> officersListModelArrayList) {
        this.activity = activity;
        this.officersListModelArrayList = officersListModelArrayList;
        this.arraylist = officersListModelArrayList;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.card_row_listofofficers, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        // The click listener below uses this field, so it must be assigned before any tap can
        // happen.
        sharedpreferences = activity.getSharedPreferences("login_info", Context.MODE_PRIVATE);
        OfficersListModel officersListModel = officersListModelArrayList.get(position);
        viewHolder.tv_name.setText(officersListModel.getName());
        viewHolder.tv_emailid.setText(officersListModel.getEmailid());
        viewHolder.tv_mobilenumber.setText(officersListModel.getMobileno());
        // A role id of "3" shows only the district, and "4" also fills and shows the subdistrict
        // row. For any other id neither branch runs, so the row keeps what a recycled holder last
        // showed, or the GONE set in the ViewHolder constructor.
        if (Utils.getRoleID(activity).equals("3")) {
            viewHolder.tv_district.setText(officersListModel.getDistname());
            viewHolder.linear_subdistict.setVisibility(View.GONE);

        } else if (Utils.getRoleID(activity).equals("4")) {
            viewHolder.tv_district.setText(officersListModel.getDistname());
            viewHolder.tv_subdistirct.setText(officersListModel.getSubdistrict());
            viewHolder.linear_subdistict.setVisibility(View.VISIBLE);

        }

        // The listener captures this position's officersListModel, so a tap always writes the item
        // that was bound to this card.
        viewHolder.rel_onClick.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                SharedPreferences.Editor editor = sharedpreferences.edit();
                editor.putString("nodal_officer_name", officersListModel.getName());
                editor.putString("nodal_officer_email", officersListModel.getEmailid());
                editor.putString("nodal_officer_id", officersListModel.getId());
                editor.putString("nodal_officer_mobile_no", officersListModel.getMobileno());
                // apply updates the in-memory preferences at once and writes to disk later, so the
                // activity started next can already read these four keys.
                editor.apply();
                Intent intent = new Intent(activity, UpdateDistrictSurveillanceOfficers.class);
                activity.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Follows the displayed list, so the count shrinks to the number of matches after a filter
        // is published.
        return officersListModelArrayList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_district,tv_emailid,tv_mobilenumber,tv_subdistirct,tv_name;
        LinearLayout rel_onClick,linear_subdistict;

        public ViewHolder(View itemView) {
            super(itemView);

            this.tv_name = itemView.findViewById(R.id.tv_name);
            this.tv_emailid = (TextView) itemView.findViewById(R.id.tv_emailid);
            this.tv_mobilenumber = (TextView) itemView.findViewById(R.id.tv_mobilenumber);
            this.tv_district = (TextView) itemView.findViewById(R.id.tv_district);
            this.tv_subdistirct = (TextView) itemView.findViewById(R.id.tv_subdistirct);
            this.rel_onClick = itemView.findViewById(R.id.rel_onClick);
            this.linear_subdistict = itemView.findViewById(R.id.linear_subdistict);
            // Hidden by default; only a binding with role id "4" makes the subdistrict row
            // visible.
            linear_subdistict.setVisibility(View.GONE);

        }
    }
    @Override
    public Filter getFilter() {
        // A new Filter is made on each call, and it always searches arraylist, so every query runs
        // over the full list rather than the previous result.
        return new Filter() {

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                String charString = constraint.toString();
                ArrayList<OfficersListModel> shown;
                // An empty query restores the full list itself, undoing any earlier narrowing.
                if (charString.isEmpty()) {
                    shown = arraylist;
                } else {
                    // Match on name, mobile number, district or e-mail
                    ArrayList<OfficersListModel> filteredList = new ArrayList<>();
                    for (OfficersListModel row : arraylist) {
                        if (row.getName().toLowerCase().contains(charString.toLowerCase()) || row.getMobileno().contains(constraint)
                                || row.getDistname().toLowerCase().contains(charString.toLowerCase())
                                || row.getEmailid().contains(constraint)) {

                            filteredList.add(row);
                        }
                    }

                    // Only publishResults, on the UI thread, makes it the shown list.
                    shown = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = shown;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // After this reassignment, getItemCount and onBindViewHolder read the new list,
                // while arraylist still holds every row.
                officersListModelArrayList = (ArrayList<OfficersListModel>) results.values;
                // A full refresh is used because the new list can differ from the old one in any
                // position.
                notifyDataSetChanged();
            }
        };


    }
}
