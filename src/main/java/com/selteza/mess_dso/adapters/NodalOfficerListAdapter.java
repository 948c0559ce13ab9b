/*
 * Shows a searchable list of officers as cards and opens an edit screen for the tapped officer.
 * Binding fills name, email and mobile number. It shows district or district plus sub-district
 * depending on the role ID that Utils reports. getFilter narrows the shown list while the full
 * list is kept for later searches. A tap writes the officer's name, email, ID and mobile number
 * into the "login_info" preferences before starting UpdateNodalOfficer_Activity. That screen gets
 * no intent extras, so it depends on those stored values.
 */
package com.selteza.mess_dso.adapters;

import android.app.Activity;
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
import com.selteza.mess_dso.activities.NodalOfficerList_Activity;
import com.selteza.mess_dso.activities.UpdateNodalOfficer_Activity;
import com.selteza.mess_dso.model.OfficersListModel;
import com.selteza.mess_dso.utils.Utils;

import java.util.ArrayList;

public class NodalOfficerListAdapter extends RecyclerView.Adapter<NodalOfficerListAdapter.ViewHolder> implements Filterable {
    /**
     * Set again on every bind, and the click listeners then use it to write the selected officer's
     * details.
     */
    SharedPreferences sharedpreferences;
    Activity activity;
    /**
     * The list the RecyclerView currently draws; publishResults replaces it with each search
     * result.
     */
    ArrayList<OfficersListModel> officersListModelArrayList;
    /**
     * Full list kept for filtering; it starts as the same object as the shown list and is never
     * reassigned.
     */
    private ArrayList<OfficersListModel> arraylist;

    public NodalOfficerListAdapter(NodalOfficerList_Activity activity, ArrayList<OfficersListModel> officersListModelArrayList) {
        this.activity = activity;
        this.officersListModelArrayList = officersListModelArrayList;
        arraylist = officersListModelArrayList;
    }


    @Override
    public NodalOfficerListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_row_listofofficers, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(NodalOfficerListAdapter.ViewHolder holder, final int pos) {

        sharedpreferences = activity.getSharedPreferences("login_info", activity.MODE_PRIVATE);


        OfficersListModel officersListModel = officersListModelArrayList.get(pos);

        holder.tv_name.setText(officersListModel.getName());
        holder.tv_emailid.setText(officersListModel.getEmailid());
        holder.tv_mobilenumber.setText(officersListModel.getMobileno());

        // Role "3" shows only the district and hides the sub-district row. Role "4" shows both.
        // Any other role ID leaves these views as they were, including the sub-district row hidden
        // by the ViewHolder constructor.
        if (Utils.getRoleID(activity).equals("3")){
            holder.tv_district.setText(officersListModel.getDistname());
            holder.linear_subdistict.setVisibility(View.GONE);
        }else if (Utils.getRoleID(activity).equals("4")){
            holder.tv_district.setText(officersListModel.getDistname());
            holder.tv_subdistirct.setText(officersListModel.getSubdistrict());
            holder.linear_subdistict.setVisibility(View.VISIBLE);
        }

        holder.rel_onClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Four keys are written into the shared "login_info" file, overwriting the
                // previous officer's values each tap.
                SharedPreferences.Editor editor = sharedpreferences.edit();
                editor.putString("nodal_officer_name", officersListModel.getName());
                editor.putString("nodal_officer_email", officersListModel.getEmailid());
                editor.putString("nodal_officer_id", officersListModel.getId());
                editor.putString("nodal_officer_mobile_no", officersListModel.getMobileno());

                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so the next screen can read the values straight away.
                editor.apply();

                // No extras go on the intent; the update screen relies on the preference values
                // written above.
                Intent intent = new Intent(activity, UpdateNodalOfficer_Activity.class);
                activity.startActivity(intent);

            }
        });
    }

    @Override
    public int getItemCount() {
        return officersListModelArrayList.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected Filter.FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                ArrayList<OfficersListModel> shown;
                // An empty query restores the full list itself rather than a copy.
                if (charString.isEmpty()) {
                    shown = arraylist;
                } else {
                    ArrayList<OfficersListModel> filteredList = new ArrayList<>();
                    for (final OfficersListModel mr : arraylist) {
                        // Name and district ignore case, but the mobile number uses plain contains
                        // with the raw query: "del" matches the district "Delhi" and "987" matches
                        // the number "9876543210".
                        if (mr.getName().toLowerCase().contains(charString.toLowerCase())
                                || mr.getMobileno().contains(charSequence)
                                || mr.getDistname().toLowerCase().contains(charString.toLowerCase())
                        ) {
                            filteredList.add(mr);
                        }
                    }
                    shown = filteredList;
                }

                Filter.FilterResults filterResults = new Filter.FilterResults();
                filterResults.values = shown;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Filter calls this on the UI thread, so the shown list and the item count change
                // together before the redraw.
                officersListModelArrayList = (ArrayList<OfficersListModel>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name, tv_emailid, tv_mobilenumber, tv_district, tv_subdistirct;
        LinearLayout rel_onClick, linear_subdistict;

        public ViewHolder(View view) {
            super(view);

            tv_name = view.findViewById(R.id.tv_name);
            tv_emailid = view.findViewById(R.id.tv_emailid);
            tv_mobilenumber = view.findViewById(R.id.tv_mobilenumber);
            tv_district = view.findViewById(R.id.tv_district);
            tv_subdistirct = view.findViewById(R.id.tv_subdistirct);
            rel_onClick = view.findViewById(R.id.rel_onClick);
            linear_subdistict = view.findViewById(R.id.linear_subdistict);
            // The sub-district row starts hidden for every new holder; only the role "4" branch in
            // onBindViewHolder makes it visible.
            linear_subdistict.setVisibility(View.GONE);
        }
    }

}
