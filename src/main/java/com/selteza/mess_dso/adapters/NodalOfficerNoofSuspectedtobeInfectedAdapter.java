/*
 * Lists person records as tappable cards that can be narrowed by a text search, and opens a
 * per-person menu for the tapped card. One list given to the constructor serves both as the
 * unchanging search source and as the first list on screen. The filter produces a replacement for
 * the on-screen list, which binding and the item count read. The chosen person's ID and name
 * travel to the menu screen through a private preferences file rather than the Intent.
 */
package com.selteza.mess_dso.adapters;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.selteza.mess_dso.R;
import com.selteza.mess_dso.activities.viewinfo_nodal.NodalLlevelPersonMenu_Activity;
import com.selteza.mess_dso.model.StateLevelPersonsListModelNew;

import java.util.ArrayList;

public class NodalOfficerNoofSuspectedtobeInfectedAdapter extends RecyclerView.Adapter<NodalOfficerNoofSuspectedtobeInfectedAdapter.ViewHolder> implements Filterable {
    Activity activity;
    /**
     * On-screen list; publishResults swaps it for each search result, and position lookups in
     * binding index into it.
     */
    ArrayList<StateLevelPersonsListModelNew> stateLevelPersonsListModelArrayList;
    /**
     * Search source that performFiltering always scans, so every search starts from the full set
     * rather than from the previous result.
     */
    private ArrayList<StateLevelPersonsListModelNew> arraylist;


    public NodalOfficerNoofSuspectedtobeInfectedAdapter(Activity activity, ArrayList<StateLevelPersonsListModelNew> stateLevelPersonsListModelArrayList) {
        this.activity = activity;
        this.stateLevelPersonsListModelArrayList = stateLevelPersonsListModelArrayList;
        // Same reference as the on-screen list at first; no copy is made.
        this.arraylist = stateLevelPersonsListModelArrayList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_row_statelevelpernsnew, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        holder.txt_nameofperson.setText(stateLevelPersonsListModelArrayList.get(position).getName());
        holder.txt_personphoneno.setText(stateLevelPersonsListModelArrayList.get(position).getPhone());
        holder.txt_personstatus.setText(stateLevelPersonsListModelArrayList.get(position).getStatus());
        holder.txt_currentlocation.setText(stateLevelPersonsListModelArrayList.get(position).getCurrentlocation());

        // A blank house number leaves the address empty whatever the other parts hold, and
        // overwrites any address shown by the recycled row.
        if (stateLevelPersonsListModelArrayList.get(position).getHouseno().equalsIgnoreCase("")) {
            holder.txt_address.setText("");
        } else {

            // Comma-joins house number, locality, street and landmark without spaces; empty middle
            // parts leave doubled commas, as in "12,,,Temple".
            holder.txt_address.setText(stateLevelPersonsListModelArrayList.get(position).getHouseno()+"," +
                    stateLevelPersonsListModelArrayList.get(position).getLocality()+"," +
                    stateLevelPersonsListModelArrayList.get(position).getStreet() +","+
                    stateLevelPersonsListModelArrayList.get(position).getLandmark_one());

        }


        // Final local so the click handler keeps the record bound here rather than re-reading a
        // position that a filter may have shifted.
        final StateLevelPersonsListModelNew person = stateLevelPersonsListModelArrayList.get(position);
        holder.cv_onclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                SharedPreferences selectedpersonidPref = activity.getSharedPreferences("NODAL_SELECTED_PERSON_ID", Activity.MODE_PRIVATE);
                SharedPreferences.Editor selectedpersonedit;
                selectedpersonedit = selectedpersonidPref.edit();
                selectedpersonedit.putString("shrd_selected_person_id", person.getID());
                selectedpersonedit.putString("shrd_selected_person_name", person.getName());
                // apply commits to memory immediately and to disk later, so
                // NodalLlevelPersonMenu_Activity, started just after, can read both keys.
                selectedpersonedit.apply();

               Intent i=new Intent(activity, NodalLlevelPersonMenu_Activity.class);
                activity.startActivity(i);

            }
        });



    }



    @Override
    public int getItemCount() {
        return stateLevelPersonsListModelArrayList.size();
    }


    @Override
    public android.widget.Filter getFilter() {
        return new android.widget.Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Runs on Filter's worker thread and builds a fresh result without touching the
                // on-screen list.
                String charString = charSequence.toString();
                ArrayList<StateLevelPersonsListModelNew> shown;
                // An empty query returns the full search source itself, so every row comes back.
                if (charString.isEmpty()) {
                    shown = arraylist;
                } else {
                    ArrayList<StateLevelPersonsListModelNew> filteredList = new ArrayList<>();
                    for (StateLevelPersonsListModelNew person : arraylist) {
                        // Only the name is lowercased on both sides; phone and status matches are
                        // exact-case substrings, so "Sus" matches status "Suspected" but "sus"
                        // does not unless the name contains it.
                        if (person.getName().toLowerCase().contains(charString.toLowerCase()) ||
                                person.getPhone().contains(charSequence) ||
                                person.getStatus().contains(charSequence)) {
                            filteredList.add(person);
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
                // Back on the UI thread, this swaps in the result and redraws all rows with
                // notifyDataSetChanged.
                stateLevelPersonsListModelArrayList = (ArrayList<StateLevelPersonsListModelNew>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }




    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txt_nameofperson,txt_personphoneno,txt_personstatus,txt_currentlocation,txt_address;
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
