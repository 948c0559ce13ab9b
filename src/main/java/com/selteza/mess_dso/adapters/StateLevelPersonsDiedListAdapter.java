/*
 * Lists persons as cards with a search filter. A tap saves the chosen person's id and name to
 * shared preferences, then opens the per-person menu screen. The constructor stores the list under
 * two references that start as the same object: arraylist holds the full set, and
 * stateLevelPersonsListModelArrayList holds the shown list. getFilter searches the full set and
 * publishResults swaps in the result, so binding, counting and tap lookups always use the shown
 * list. The intent carries no extras. The selection travels only through the
 * STATE_SELECTED_PERSON_ID preferences file, so it is written before startActivity.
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

public class StateLevelPersonsDiedListAdapter extends RecyclerView.Adapter<StateLevelPersonsDiedListAdapter.ViewHolder> implements Filterable {
    /**
     * Shown list; bind, count and the tapped person come from it, and publishResults replaces it.
     */
    ArrayList<StateLevelPersonsListModelNew> stateLevelPersonsListModelArrayList;
    /**
     * Full list as passed in, never reassigned; each query searches it and an empty query returns
     * it unchanged.
     */
    private ArrayList<StateLevelPersonsListModelNew> arraylist;
    Activity activity;

    public StateLevelPersonsDiedListAdapter(Activity activity, ArrayList<StateLevelPersonsListModelNew> stateLevelPersonsListModelArrayList) {
        this.activity = activity;
        this.stateLevelPersonsListModelArrayList = stateLevelPersonsListModelArrayList;
        this.arraylist = stateLevelPersonsListModelArrayList;
    }

    @NonNull
    @Override
    public StateLevelPersonsDiedListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Uses the same row layout as StateLevelPersonsListNewAdapter, with cv_onclick as the tap
        // target.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_row_statelevelpernsnew, parent, false);
        StateLevelPersonsDiedListAdapter.ViewHolder viewHolder = new StateLevelPersonsDiedListAdapter.ViewHolder(view);
        return viewHolder;

    }


    @Override
    public void onBindViewHolder(@NonNull StateLevelPersonsDiedListAdapter.ViewHolder holder, final int pos) {

        holder.txt_nameofperson.setText(stateLevelPersonsListModelArrayList.get(pos).getName());
        holder.txt_personphoneno.setText(stateLevelPersonsListModelArrayList.get(pos).getPhone());
        holder.txt_personstatus.setText(stateLevelPersonsListModelArrayList.get(pos).getStatus());
        holder.txt_currentlocation.setText(stateLevelPersonsListModelArrayList.get(pos).getCurrentlocation());


        // An empty house number blanks the whole address. Otherwise four parts are joined by
        // commas: house number "12", locality "A", street "B" and landmark "C" give "12,A,B,C".
        // Empty later parts keep their commas, as in "12,,,". getHouseno must be non-null here.
        if (stateLevelPersonsListModelArrayList.get(pos).getHouseno().equalsIgnoreCase("")) {
            holder.txt_address.setText("");
        } else {
            holder.txt_address.setText(stateLevelPersonsListModelArrayList.get(pos).getHouseno() + "," + stateLevelPersonsListModelArrayList.get(pos).getLocality() + "," + stateLevelPersonsListModelArrayList.get(pos).getStreet() + "," + stateLevelPersonsListModelArrayList.get(pos).getLandmark_one());

        }

        // A tap takes the person this row was bound to, the one it shows.
        final StateLevelPersonsListModelNew person = stateLevelPersonsListModelArrayList.get(pos);
        holder.cv_onclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so a later read of this file in the same process sees the new id and
                // name.
                SharedPreferences sharedPreferencesPersons = activity.getSharedPreferences("STATE_SELECTED_PERSON_ID", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferencesPersons.edit();
                editor.putString("shrd_selected_person_id", person.getID());
                editor.putString("shrd_selected_person_name", person.getName());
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
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                ArrayList<StateLevelPersonsListModelNew> shown;
                // An empty query shows the full list again, undoing any earlier filter.
                if (charString.isEmpty()) {
                    shown = arraylist;
                } else {
                    ArrayList<StateLevelPersonsListModelNew> filteredList = new ArrayList<>();
                    // Only the name is compared lowercased; phone and status must contain the
                    // query with exact case, so "active" does not match "Active". Name, phone and
                    // status must be non-null.
                    for (StateLevelPersonsListModelNew slplmn : arraylist) {
                        // condition To filter the list to return view
                        // by name, phone number or status
                        if (slplmn.getName().toLowerCase().contains(charString.toLowerCase()) || slplmn.getPhone().contains(charSequence) || slplmn.getStatus().contains(charSequence)) {
                            filteredList.add(slplmn);
                        }
                    }
                    shown = filteredList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = shown;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The unchecked cast holds because performFiltering always stores an ArrayList of
                // StateLevelPersonsListModelNew in values.
                stateLevelPersonsListModelArrayList = (ArrayList<StateLevelPersonsListModelNew>) filterResults.values;
                // refresh the list with filtered data
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Looks up the five text views and the tappable card once per inflated row; recycled rows
     * reuse them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txt_nameofperson, txt_personphoneno, txt_personstatus, txt_currentlocation, txt_address;
        CardView cv_onclick;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txt_nameofperson = itemView.findViewById(R.id.txt_nameofperson);
            txt_personphoneno = itemView.findViewById(R.id.txt_personphoneno);
            txt_personstatus = itemView.findViewById(R.id.txt_personstatus);
            txt_currentlocation = itemView.findViewById(R.id.txt_currentlocation);
            txt_address = itemView.findViewById(R.id.txt_address);
            cv_onclick = itemView.findViewById(R.id.cv_onclick);

        }
    }

}
