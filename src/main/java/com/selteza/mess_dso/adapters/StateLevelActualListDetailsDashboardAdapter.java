/*
 * Lists state-level persons with a search filter and opens StatewisePersonMenu_Activity for the
 * tapped person. arraylist holds the full list given to the constructor, and
 * stateLevelActualListModelArrayList holds the list currently shown, which the filter replaces.
 * Binding and the item count read only the shown list. On tap, the person's ID and name are
 * written to the "STATE_SELECTED_PERSON_ID" preferences file before that activity starts.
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
import com.selteza.mess_dso.activities.state_level.StateLevelActualListDetailsDashboard_Activity;
import com.selteza.mess_dso.activities.viewinfo.state.StatewisePersonMenu_Activity;
import com.selteza.mess_dso.model.StateLevelActualListModel;

import java.util.ArrayList;

public class StateLevelActualListDetailsDashboardAdapter extends RecyclerView.Adapter<StateLevelActualListDetailsDashboardAdapter.ViewHolder> implements Filterable {
    Activity activity;
    ArrayList<StateLevelActualListModel> stateLevelActualListModelArrayList;
    /**
     * The unfiltered list that every search scans. It starts as the same object as the shown list.
     */
    private ArrayList<StateLevelActualListModel> arraylist;

    public StateLevelActualListDetailsDashboardAdapter(StateLevelActualListDetailsDashboard_Activity activity, ArrayList<StateLevelActualListModel> stateLevelActualListModelArrayList) {
        this.activity = activity;
        this.stateLevelActualListModelArrayList = stateLevelActualListModelArrayList;
        this.arraylist = this.stateLevelActualListModelArrayList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.card_rowstateactuallist, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int pos) {
        holder.txt_nameofperson.setText(stateLevelActualListModelArrayList.get(pos).getName());
        holder.txt_personphoneno.setText(stateLevelActualListModelArrayList.get(pos).getPhone());
        holder.txt_personstatus.setText(stateLevelActualListModelArrayList.get(pos).getStatus());
        holder.txt_currentlocation.setText(stateLevelActualListModelArrayList.get(pos).getCurrent_location());
        // The address is filled only when the house number is non-empty; otherwise the field is
        // blanked, even if the other parts have values. For example, "12", "A", "B", "C" gives
        // "12,A,B,C", and an empty street still keeps its comma: "12,A,,C".
        if (stateLevelActualListModelArrayList.get(pos).getHouseno().equalsIgnoreCase("")) {
            holder.txt_address.setText("");
        } else {
            holder.txt_address.setText(stateLevelActualListModelArrayList.get(pos).getHouseno() + "," + stateLevelActualListModelArrayList.get(pos).getLocality() + "," + stateLevelActualListModelArrayList.get(pos).getStreet() + "," + stateLevelActualListModelArrayList.get(pos).getLandmark_one());
        }
        // Kept final so the listener stores the person bound at this moment, whatever the shown
        // list holds later.
        final StateLevelActualListModel person = stateLevelActualListModelArrayList.get(pos);
        holder.cv_onclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected person's id and name are stored before StatewisePersonMenu_Activity
                // opens.
                SharedPreferences.Editor editor = activity.getSharedPreferences("STATE_SELECTED_PERSON_ID", Context.MODE_PRIVATE).edit();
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
        return stateLevelActualListModelArrayList.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                ArrayList<StateLevelActualListModel> shown;
                // An empty query restores the full list object itself.
                if (charString.isEmpty()) {
                    shown = arraylist;
                } else {
                    ArrayList<StateLevelActualListModel> filteredList = new ArrayList<>();
                    for (StateLevelActualListModel person : arraylist) {
                        // Name, phone and status are each checked with a case-sensitive contains.
                        // So "ram" does not match "Ramesh", while "Ram" does, and a person is kept
                        // if any one of the three fields matches.
                        if (person.getName().contains(charString) || person.getPhone().contains(charSequence) || person.getStatus().contains(charSequence)) {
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
                // Runs on the UI thread after the background filtering, so the shown list is
                // swapped and the RecyclerView refreshed from one thread.
                stateLevelActualListModelArrayList = (ArrayList<StateLevelActualListModel>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txt_nameofperson, txt_personphoneno, txt_personstatus, txt_currentlocation, txt_address;
        CardView cv_onclick;


        /**
         * The lookups run once per inflated card, and onBindViewHolder reuses them each time the
         * holder is bound.
         */
        public ViewHolder(View view) {
            super(view);
            this.txt_nameofperson = (TextView) view.findViewById(R.id.txt_nameofperson);
            this.txt_personphoneno = (TextView) view.findViewById(R.id.txt_personphoneno);
            this.txt_personstatus = (TextView) view.findViewById(R.id.txt_personstatus);
            this.txt_currentlocation = (TextView) view.findViewById(R.id.txt_currentlocation);
            this.txt_address = (TextView) view.findViewById(R.id.txt_address);
            this.cv_onclick = (CardView) view.findViewById(R.id.cv_onclick);


        }
    }

}
