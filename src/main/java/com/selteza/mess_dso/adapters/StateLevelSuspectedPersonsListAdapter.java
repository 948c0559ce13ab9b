/*
 * Lists state-level person records in cards with a live search, and hands the tapped person to a
 * menu screen. Two fields start out pointing at the same list passed in: the displayed one, which
 * the filter swaps out, and the full one, which every search scans. Each bound card shows name,
 * phone, status, current location and a comma-joined address. A tap writes the person's ID and
 * name to shared preferences and then opens the menu activity.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.selteza.mess_dso.R;
import com.selteza.mess_dso.activities.viewinfo.state.StatewisePersonMenu_Activity;
import com.selteza.mess_dso.model.StateLevelPersonsListModelNew;

import java.util.ArrayList;

public class StateLevelSuspectedPersonsListAdapter extends RecyclerView.Adapter<StateLevelSuspectedPersonsListAdapter.ViewHolder> implements Filterable {
        /**
         * What the RecyclerView shows right now; item count and binding both read it, and the
         * filter result replaces it.
         */
        ArrayList<StateLevelPersonsListModelNew> stateLevelPersonsListModelArrayList;
        Activity activity;
        /**
         * Complete list kept apart from the displayed one; since nothing reassigns it, each search
         * starts from all records rather than from the last result.
         */
        private ArrayList<StateLevelPersonsListModelNew> arraylist;

        public StateLevelSuspectedPersonsListAdapter(Activity activity,ArrayList<StateLevelPersonsListModelNew> stateLevelPersonsListModelArrayList) {
            this.activity = activity;
            this.stateLevelPersonsListModelArrayList = stateLevelPersonsListModelArrayList;
            this.arraylist=stateLevelPersonsListModelArrayList;
        }

        /**
         * Looks up the card's text fields and click target once per inflated row, so reused rows
         * bind without new lookups.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView txt_nameofperson,txt_personphoneno,txt_personstatus,txt_currentlocation,txt_address;
            CardView cv_onclick;
            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                txt_nameofperson=itemView.findViewById(R.id.txt_nameofperson);
                txt_personphoneno=itemView.findViewById(R.id.txt_personphoneno);
                txt_personstatus=itemView.findViewById(R.id.txt_personstatus);
                txt_currentlocation=itemView.findViewById(R.id.txt_currentlocation);
                txt_address=itemView.findViewById(R.id.txt_address);
                cv_onclick=itemView.findViewById(R.id.cv_onclick);

            }
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_row_statelevelpernsnew, parent, false);
            ViewHolder holder = new ViewHolder(v);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int pos) {
            holder.txt_nameofperson.setText(stateLevelPersonsListModelArrayList.get(pos).getName());
            holder.txt_personphoneno.setText(stateLevelPersonsListModelArrayList.get(pos).getPhone());
            holder.txt_personstatus.setText(stateLevelPersonsListModelArrayList.get(pos).getStatus());
            holder.txt_currentlocation.setText(stateLevelPersonsListModelArrayList.get(pos).getCurrentlocation());
            // When the house number is empty the address view is cleared and locality, street and
            // landmark are not shown.
            if (stateLevelPersonsListModelArrayList.get(pos).getHouseno().equalsIgnoreCase("")){

                holder.txt_address.setText("");

            }else {
                // For house 5, locality X, street Y and landmark Z the address reads 5,X,Y,Z.
                holder.txt_address.setText(stateLevelPersonsListModelArrayList.get(pos).getHouseno() + "," + stateLevelPersonsListModelArrayList.get(pos).getLocality() + "," + stateLevelPersonsListModelArrayList.get(pos).getStreet() + "," + stateLevelPersonsListModelArrayList.get(pos).getLandmark_one());
            }
            // Kept as a final local so the click handler reports the record bound to this card,
            // not a later entry at the same position after filtering.
            final StateLevelPersonsListModelNew person = stateLevelPersonsListModelArrayList.get(pos);
            holder.cv_onclick.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // The ID and name are written to the same preferences file for every tap, so
                    // each click overwrites the previous selection; apply makes them readable in
                    // memory before the activity starts.
                    SharedPreferences.Editor editor= activity.getSharedPreferences("STATE_SELECTED_PERSON_ID",Context.MODE_PRIVATE).edit();
                    editor.putString("shrd_selected_person_id",person.getID());
                    editor.putString("shrd_selected_person_name",person.getName());
                    editor.apply();
                    Intent intent = new Intent(activity, StatewisePersonMenu_Activity.class);
                    activity.startActivity(intent);
                }
            });

        }

        @Override
        public int getItemCount() {
            return stateLevelPersonsListModelArrayList.size();
        }

        @Override
        public Filter getFilter() {
            return new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    // Runs off the UI thread per the Filter contract; publishResults then runs on
                    // the UI thread with what this returns.
                    String charString = constraint.toString();
                    ArrayList<StateLevelPersonsListModelNew> shown;
                    // A blank query returns the full list object unchanged.
                    if (charString.isEmpty()) {
                        shown = arraylist;
                    } else {
                        ArrayList<StateLevelPersonsListModelNew> filteredList = new ArrayList<>();
                        // Only the name is lower-cased on both sides; phone and status use plain
                        // contains with the query, so a query of abc matches the name ABCD but not
                        // a status holding ABC.
                        for (StateLevelPersonsListModelNew row : arraylist) {
                            // match on name, phone number or status
                            if (row.getName().toLowerCase().contains(charString.toLowerCase()) || row.getPhone().contains(constraint)||row.getStatus().contains(constraint)) {
                                filteredList.add(row);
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
                    // Swapping the whole list means individual changes are not known, so
                    // notifyDataSetChanged is used to redraw all rows.
                    stateLevelPersonsListModelArrayList = (ArrayList<StateLevelPersonsListModelNew>) results.values;
                    notifyDataSetChanged();
                }
            };
        }
    }
