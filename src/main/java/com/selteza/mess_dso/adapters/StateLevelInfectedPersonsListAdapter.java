/*
 * Lists persons in a RecyclerView, one card each with name, phone, status, current location and a
 * joined address, and narrows the cards by a search text. arraylist keeps every person given at
 * construction and is what the Filter searches; stateLevelPersonsListModelArrayList is the shown
 * list that binding and the item count use, and publishResults replaces it with each result.
 * Tapping a card stores that person's ID and name in shared preferences and then opens the person
 * menu screen.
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

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.selteza.mess_dso.R;
import com.selteza.mess_dso.activities.viewinfo.state.StatewisePersonMenu_Activity;
import com.selteza.mess_dso.model.StateLevelPersonsListModelNew;

import java.util.ArrayList;

public class StateLevelInfectedPersonsListAdapter extends RecyclerView.Adapter<StateLevelInfectedPersonsListAdapter.ViewHolder> implements Filterable {
    Activity activity;
    /**
     * Persons now on screen; it begins as the same object as arraylist and becomes each filter
     * result.
     */
    ArrayList<StateLevelPersonsListModelNew> stateLevelPersonsListModelArrayList;
    /**
     * Every person passed in; searches always scan this list, and it is never reassigned after
     * construction.
     */
    private ArrayList<StateLevelPersonsListModelNew> arraylist;


    public StateLevelInfectedPersonsListAdapter(Activity activity, ArrayList<StateLevelPersonsListModelNew> stateLevelPersonsListModelArrayList) {
        this.activity=activity;
        this.stateLevelPersonsListModelArrayList=stateLevelPersonsListModelArrayList;
        // Both fields share the caller's list object until the first non-empty search produces a
        // new one.
        this.arraylist = stateLevelPersonsListModelArrayList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.card_row_statelevelpernsnew,parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int pos) {
        holder.txt_nameofperson.setText(stateLevelPersonsListModelArrayList.get(pos).getName());
        holder.txt_personphoneno.setText(stateLevelPersonsListModelArrayList.get(pos).getPhone());
        holder.txt_personstatus.setText(stateLevelPersonsListModelArrayList.get(pos).getStatus());
        holder.txt_currentlocation.setText(stateLevelPersonsListModelArrayList.get(pos).getCurrentlocation());

        // The address is built only when a house number exists, so an empty house number blanks
        // the address even if locality, street or landmark are set. For example house number "12",
        // locality "A", street "B" and landmark "C" give "12,A,B,C", and an empty part still
        // leaves its comma.
        if (stateLevelPersonsListModelArrayList.get(pos).getHouseno().equalsIgnoreCase("")) {
            holder.txt_address.setText("");
        } else {
            holder.txt_address.setText(stateLevelPersonsListModelArrayList.get(pos).getHouseno() + "," + stateLevelPersonsListModelArrayList.get(pos).getLocality() + "," + stateLevelPersonsListModelArrayList.get(pos).getStreet() + "," + stateLevelPersonsListModelArrayList.get(pos).getLandmark_one());
        }

        // Captured at bind time so the listener opens the person this card was bound to.
        final StateLevelPersonsListModelNew person = stateLevelPersonsListModelArrayList.get(pos);
        holder.cv_onclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ID and name are stored for the person menu screen to read. They are those of
                // the person this row shows.
                SharedPreferences.Editor preferences = activity.getSharedPreferences("STATE_SELECTED_PERSON_ID", Context.MODE_PRIVATE).edit();
                preferences.putString("shrd_selected_person_id", person.getID());
                preferences.putString("shrd_selected_person_name", person.getName());
                // apply updates the in-memory preferences at once, so the person menu started next
                // can read the ID and name before the disk write ends.
                preferences.apply();
                Intent statewisePersonMenu_activity=new Intent(activity, StatewisePersonMenu_Activity.class);
                activity.startActivity(statewisePersonMenu_activity);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Size of the shown list, so a search with no matches leaves no cards.
        return stateLevelPersonsListModelArrayList.size();
    }



    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView txt_nameofperson, txt_personphoneno, txt_personstatus, txt_currentlocation, txt_address;
        CardView cv_onclick;

        public ViewHolder(View itemView) {
            super(itemView);
            txt_nameofperson=(TextView) itemView.findViewById(R.id.txt_nameofperson);
            txt_personphoneno=(TextView) itemView.findViewById(R.id.txt_personphoneno);
            txt_personstatus=(TextView) itemView.findViewById(R.id.txt_personstatus);
            txt_currentlocation=(TextView)itemView.findViewById(R.id.txt_currentlocation);
            txt_address=(TextView) itemView.findViewById(R.id.txt_address);
            cv_onclick=(CardView)itemView.findViewById(R.id.cv_onclick);
        }
    }


    //Filter Start
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence search) {
                // Called on a worker thread; a null search would fail here on toString.
                String searchString = search.toString();
                ArrayList<StateLevelPersonsListModelNew> shown;
                if(searchString.isEmpty()){
                    // An empty search returns the full list object itself, restoring every person.
                    shown = arraylist;
                }
                else{
                    ArrayList<StateLevelPersonsListModelNew> filteredArrayNames = new ArrayList<StateLevelPersonsListModelNew>();
                    // search content in listof array
                    for (StateLevelPersonsListModelNew s : arraylist) {
                        // Only the name is compared ignoring case; phone and status are matched
                        // against the search exactly as typed, so "act" finds a status of
                        // "Inactive" but not "Active". Name, phone and status must be non-null
                        // here or the loop throws.
                        if (s.getName().toLowerCase().contains(searchString.toLowerCase()) || s.getPhone().contains(search) ||
                                s.getStatus().contains(search)) {
                            filteredArrayNames.add(s);
                        }
                    }
                    shown = filteredArrayNames;
                }
                FilterResults results = new FilterResults();
                results.values = shown;
                return results;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence searchString, FilterResults results) {
                // Swaps in the result as the shown list, leaving arraylist for later searches, and
                // redraws the cards.
                StateLevelInfectedPersonsListAdapter.this.stateLevelPersonsListModelArrayList = (ArrayList<StateLevelPersonsListModelNew>) results.values;
                notifyDataSetChanged();
            }

        };
    }


}
