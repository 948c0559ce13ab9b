/*
 * Shows persons in cards with name, phone, status, current location and a composed address, and
 * narrows the list with a text filter. Two fields start as the same list:
 * stateLevelPersonsListModelArrayList is what the adapter displays and counts, and arraylist is
 * what the filter searches. Filtering swaps only the displayed reference, so the full list is kept
 * for later queries. Tapping a card writes the person's ID and name to the
 * "NODAL_SELECTED_PERSON_ID" shared preferences and then opens the person menu activity with no
 * intent extras.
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
import com.selteza.mess_dso.activities.viewinfo_nodal.NodalLlevelPersonMenu_Activity;
import com.selteza.mess_dso.model.StateLevelPersonsListModelNew;

import java.util.ArrayList;

public class NodalOfficerNoofInfectedPersonsDiedAdapter extends RecyclerView.Adapter<NodalOfficerNoofInfectedPersonsDiedAdapter.ViewHolder> implements Filterable {

    Activity activity;
    ArrayList<StateLevelPersonsListModelNew> stateLevelPersonsListModelArrayList;
    /**
     * Only the constructor assigns this field, and publishResults never touches it, so every query
     * searches the list first given.
     */
    private ArrayList<StateLevelPersonsListModelNew> arraylist;

    public NodalOfficerNoofInfectedPersonsDiedAdapter(Activity activity, ArrayList<StateLevelPersonsListModelNew> stateLevelPersonsListModelArrayList) {
        this.activity = activity;
        this.stateLevelPersonsListModelArrayList = stateLevelPersonsListModelArrayList;
        this.arraylist = stateLevelPersonsListModelArrayList;
    }

    @Override
    public NodalOfficerNoofInfectedPersonsDiedAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_row_statelevelpernsnew, parent, false);
        return new NodalOfficerNoofInfectedPersonsDiedAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final NodalOfficerNoofInfectedPersonsDiedAdapter.ViewHolder holder, final int pos) {

        holder.txt_nameofperson.setText(stateLevelPersonsListModelArrayList.get(pos).getName());
        holder.txt_personphoneno.setText(stateLevelPersonsListModelArrayList.get(pos).getPhone());
        holder.txt_personstatus.setText(stateLevelPersonsListModelArrayList.get(pos).getStatus());
        holder.txt_currentlocation.setText(stateLevelPersonsListModelArrayList.get(pos).getCurrentlocation());
        // An empty house number blanks the whole address even when the other parts are present.
        // Otherwise four parts are joined with commas, for example "12,Main,2nd St,Near Park". A
        // null house number throws here.
        if (stateLevelPersonsListModelArrayList.get(pos).getHouseno().equalsIgnoreCase("")) {
            holder.txt_address.setText("");
        } else {
            holder.txt_address.setText(stateLevelPersonsListModelArrayList.get(pos).getHouseno() + "," + stateLevelPersonsListModelArrayList.get(pos).getLocality()
                    + "," + stateLevelPersonsListModelArrayList.get(pos).getStreet() + "," + stateLevelPersonsListModelArrayList.get(pos).getLandmark_one());
        }


        // The person is captured at bind time, so a tap uses the item this card shows even if the
        // displayed list is later swapped.
        final StateLevelPersonsListModelNew person = stateLevelPersonsListModelArrayList.get(pos);
        holder.cv_onclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SharedPreferences.Editor editor = activity.getSharedPreferences("NODAL_SELECTED_PERSON_ID", Context.MODE_PRIVATE).edit();
                // The stored ID is that of the person this row shows.
                editor.putString("shrd_selected_person_id", person.getID());
                editor.putString("shrd_selected_person_name", person.getName());
                // apply updates the in-memory preferences at once and writes them to disk in the
                // background, so the activity started next already sees the values.
                editor.apply();

                Intent intent = new Intent(activity, NodalLlevelPersonMenu_Activity.class);
                activity.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        // The count follows the displayed list, which after filtering may be shorter than
        // arraylist.
        return stateLevelPersonsListModelArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView txt_nameofperson, txt_personphoneno, txt_personstatus, txt_currentlocation, txt_address;
        CardView cv_onclick;


        public ViewHolder(View itemView) {
            super(itemView);
            txt_nameofperson = (TextView) itemView.findViewById(R.id.txt_nameofperson);
            txt_personphoneno = (TextView) itemView.findViewById(R.id.txt_personphoneno);
            txt_personstatus = (TextView) itemView.findViewById(R.id.txt_personstatus);
            txt_currentlocation = (TextView) itemView.findViewById(R.id.txt_currentlocation);
            txt_address = (TextView) itemView.findViewById(R.id.txt_address);

            cv_onclick = (CardView) itemView.findViewById(R.id.cv_onclick);

        }
    }


    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // performFiltering runs on a background thread and only builds a new list; the
                // adapter's displayed field changes later in publishResults.
                String charString = charSequence.toString();
                ArrayList<StateLevelPersonsListModelNew> shown;
                // An empty query republishes the full source list.
                if (charString.isEmpty()) {
                    shown = arraylist;
                } else {
                    ArrayList<StateLevelPersonsListModelNew> filteredList = new ArrayList<>();
                    for (StateLevelPersonsListModelNew slplmn : arraylist) {
                        // Name matching ignores case, but phone and status use a case-sensitive
                        // contains on the raw query. For example, "ram" matches "Ram Kumar", while
                        // "pos" does not match a status of "Positive".
                        if (slplmn.getName().toLowerCase().contains(charString.toLowerCase()) ||
                                slplmn.getPhone().contains(charSequence) ||
                                slplmn.getStatus().contains(charSequence)) {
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
                // This runs on the main thread. It replaces the displayed list and redraws every
                // row, since notifyDataSetChanged gives no per-item changes.
                stateLevelPersonsListModelArrayList = (ArrayList<StateLevelPersonsListModelNew>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }
}
