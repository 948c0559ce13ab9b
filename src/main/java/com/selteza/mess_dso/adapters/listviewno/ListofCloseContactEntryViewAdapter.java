/*
 * Shows close contacts as clickable cards and lets a search query narrow them by name or mobile
 * number. The adapter keeps two references: arraylist always holds the list passed to the
 * constructor, while DistwiseclosecontactArrayList is the list that getItemCount and
 * onBindViewHolder read and that the filter replaces. Clicking a card passes that contact's name
 * and mobile to EditCloseContacts_Activity through shared preferences, then starts that activity.
 */
package com.selteza.mess_dso.adapters.listviewno;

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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selteza.mess_dso.R;
import com.selteza.mess_dso.activities.nodalofficer_r5.edit_no.EditCloseContacts_Activity;
import com.selteza.mess_dso.model.Distwiseclosecontact;

import java.util.ArrayList;

public class ListofCloseContactEntryViewAdapter extends RecyclerView.Adapter<ListofCloseContactEntryViewAdapter.ViewHolder> implements Filterable {
    Activity activity;
    /**
     * List currently displayed. It starts as the same object as arraylist and is replaced by each
     * filter result.
     */
    ArrayList<Distwiseclosecontact> DistwiseclosecontactArrayList;
    /**
     * Unfiltered source list that every search scans, so clearing the query can bring back all
     * rows.
     */
    private ArrayList<Distwiseclosecontact> arraylist;

    public ListofCloseContactEntryViewAdapter(Activity activity, ArrayList<Distwiseclosecontact> distwiseclosecontactArrayList) {
        this.activity = activity;
        this.DistwiseclosecontactArrayList = distwiseclosecontactArrayList;
        this.arraylist = distwiseclosecontactArrayList;
    }


    @NonNull
    @Override
    public ListofCloseContactEntryViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_row_listofpersonclosecontact, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ListofCloseContactEntryViewAdapter.ViewHolder holder, final int pos) {

        // pos indexes the displayed list, so after filtering it refers to a row of the filtered
        // list, not of the full one.
        final Distwiseclosecontact ListofClosePerson = DistwiseclosecontactArrayList.get(pos);
        holder.tv_name.setText(ListofClosePerson.getPersonalname());
        // The four holder fields receive, in order, the name, mobile number, event date and event
        // time of the contact.
        holder.tv_fathername.setText(ListofClosePerson.getMobileno());
        holder.tv_age.setText(ListofClosePerson.getEventdate());
        holder.tv_gender.setText(ListofClosePerson.getEventtime());

        holder.rel_onClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click reads the contact this row shows. It stores the name and mobile
                // under "EDIT_CLOSE_CONTACT" in private prefs. apply() updates memory at once and
                // writes to disk in the background, so EditCloseContacts_Activity, opened next, reads them.
                SharedPreferences.Editor editor = activity.getSharedPreferences("EDIT_CLOSE_CONTACT", Context.MODE_PRIVATE).edit();
                editor.putString("person_name", ListofClosePerson.getPersonalname());
                editor.putString("person_mobile", ListofClosePerson.getMobileno());
                editor.apply();
                activity.startActivity(new Intent(activity, EditCloseContacts_Activity.class));
            }
        });

    }

    @Override
    public int getItemCount() {
        return DistwiseclosecontactArrayList.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // An empty query returns the original list object itself, so no copy is made and
                // every entry shows again.
                String charString = charSequence.toString();
                ArrayList<Distwiseclosecontact> shown;
                if (charString.isEmpty()) {
                    shown = arraylist;
                } else {
                    ArrayList<Distwiseclosecontact> filteredList = new ArrayList<>();
                    for (Distwiseclosecontact name : arraylist) {
                        // Names are compared ignoring case, while mobile numbers use a plain
                        // substring test. For example, the query "ram" keeps "Ramesh", and "98"
                        // keeps any mobile containing 98. Both values are read for each entry, so
                        // each needs a non-null name and mobile.
                        if (name.getPersonalname().toLowerCase().contains(charString.toLowerCase())
                                || name.getMobileno().contains(charSequence)) {
                            filteredList.add(name);
                        }
                    }
                    shown = filteredList;

                }
                // Filter runs performFiltering off the UI thread and publishResults on it. Only
                // publishResults replaces the list that getItemCount and onBindViewHolder read.
                FilterResults filterResults = new FilterResults();
                filterResults.values = shown;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Reassigning the field, rather than clearing and refilling the list, leaves
                // arraylist untouched for the next search. notifyDataSetChanged then redraws every
                // row from the new list.
                DistwiseclosecontactArrayList = (ArrayList<Distwiseclosecontact>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Looks up the four text views and the clickable row container once per inflated card, so
     * binding only has to set text.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name, tv_fathername, tv_age, tv_gender;
        LinearLayout rel_onClick;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_fathername = itemView.findViewById(R.id.tv_fathername);
            tv_age = itemView.findViewById(R.id.tv_age);
            tv_gender = itemView.findViewById(R.id.tv_gender);
            rel_onClick = itemView.findViewById(R.id.rel_onClick);
        }
    }
}
