/*
 * Shows DsoLoggedModel entries, one card per row, and supports search through getFilter. Two list
 * fields share work: arraylist holds the full list given to the constructor, and
 * dsoLoggedModelArrayList holds what is currently shown. Binding and getItemCount read the shown
 * list only. Filtering always searches the full list, and publishResults replaces the shown list
 * with the matches and then redraws.
 */
package com.selteza.mess_dso.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.selteza.mess_dso.R;
import com.selteza.mess_dso.model.DsoLoggedModel;

import java.util.ArrayList;

public class DistrictLevelNoofNOsLoggedInAdapter extends RecyclerView.Adapter<DistrictLevelNoofNOsLoggedInAdapter.ViewHolder> implements Filterable {

    Activity activity;
    /**
     * The rows currently displayed; publishResults replaces this field.
     */
    ArrayList<DsoLoggedModel> dsoLoggedModelArrayList;
    /**
     * Full unfiltered list and the source for every search. At first it is the same reference as
     * the shown list.
     */
    public ArrayList<DsoLoggedModel> arraylist;

    public DistrictLevelNoofNOsLoggedInAdapter(Activity activity, ArrayList<DsoLoggedModel> dsoLoggedModelArrayList) {
        this.activity= activity;
        this.dsoLoggedModelArrayList= dsoLoggedModelArrayList;
        this.arraylist= dsoLoggedModelArrayList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView= LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_row_noofnologged, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int pos) {
        final DsoLoggedModel dsoLoggedModel = dsoLoggedModelArrayList.get(pos);

        // Reads from the shown list, so positions refer to the filtered order once a search has
        // run.
        holder.txt_distName.setText(dsoLoggedModel.getDist_name());
        holder.txt_dsoname.setText(dsoLoggedModel.getDso_name());
        holder.txt_dsophonenumber.setText(dsoLoggedModel.getMobilNo());
        // The email id is shown in the view with id txt_noofnodalofficers.
        holder.txt_noofnodalofficers.setText(dsoLoggedModel.getEmailid());
    }

    @Override
    public int getItemCount() {
        // After a search this is the number of matches, not the size of the full list.
        return dsoLoggedModelArrayList.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                String charString = constraint.toString();
                ArrayList<DsoLoggedModel> shown;

                // Empty search text brings back the full list.
                if (charString.isEmpty()) {

                    shown = arraylist;

                } else {

                    ArrayList<DsoLoggedModel> filteredList = new ArrayList<>();

                    // Searching always starts from the full list, so a broader query after a
                    // narrower one can bring hidden rows back.
                    for (DsoLoggedModel dsomodel :arraylist  ) {

                        // Name, district and email are compared after lowercasing both sides, so
                        // "ram" matches "Ramesh". The mobile number is compared with the raw text,
                        // which is case-sensitive.
                        if (dsomodel.getDso_name().toLowerCase().contains(charString.toLowerCase())
                                || dsomodel.getMobilNo().contains(constraint)
                                || dsomodel.getDist_name().toLowerCase().contains(charString.toLowerCase())
                                || dsomodel.getEmailid().toLowerCase().contains(charString.toLowerCase())) {
                            // A row is added at most once, even when several fields match.
                            filteredList.add(dsomodel);
                        }
                    }

                    shown = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = shown;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the UI thread after performFiltering finishes on a worker thread. The
                // displayed list is assigned here before the redraw.
                dsoLoggedModelArrayList = (ArrayList<DsoLoggedModel>) results.values;
                // Redraws every visible row, because the new list can differ from the old one in
                // any position.
                notifyDataSetChanged();
            }
        };
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txt_distName, txt_dsoname,txt_dsophonenumber,txt_noofnodalofficers;
        CardView cv_onclick;

        /**
         * Finds the card's views once at inflation for reuse on later binds.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txt_distName=itemView.findViewById(R.id.txt_distName);
            txt_dsoname=itemView.findViewById(R.id.txt_dsoname);
            txt_dsophonenumber=itemView.findViewById(R.id.txt_dsophonenumber);
            txt_noofnodalofficers=itemView.findViewById(R.id.txt_noofnodalofficers);
            cv_onclick=itemView.findViewById(R.id.cv_onclick);
        }
    }
}
