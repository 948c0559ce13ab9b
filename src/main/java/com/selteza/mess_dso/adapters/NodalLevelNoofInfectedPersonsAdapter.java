/*
 * Shows a searchable list of people as cards and opens a per-person menu screen when a card is
 * tapped. onBindViewHolder fills each card from the list currently shown. getFilter narrows that
 * list by a search string and swaps it in. The full list stays untouched for later searches. A tap
 * stores the person's ID and name in shared preferences before starting the next screen, and that
 * screen gets no other data.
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

public class NodalLevelNoofInfectedPersonsAdapter extends RecyclerView.Adapter<NodalLevelNoofInfectedPersonsAdapter.ViewHolder> implements Filterable {

    Activity activity;
    /**
     * The list the RecyclerView currently draws; positions passed to onBindViewHolder and
     * getItemCount refer to this list.
     */
    ArrayList<StateLevelPersonsListModelNew> stateLevelPersonsListModelArrayList;
    /**
     * Unfiltered list that every search starts from, so clearing or changing a query can bring
     * back rows an earlier query removed.
     */
    private ArrayList<StateLevelPersonsListModelNew> arraylist;

    public NodalLevelNoofInfectedPersonsAdapter(Activity activity, ArrayList<StateLevelPersonsListModelNew> stateLevelPersonsListModelArrayList) {
        this.activity = activity;
        this.stateLevelPersonsListModelArrayList = stateLevelPersonsListModelArrayList;
        // Both fields begin as the same list object; only publishResults reassigns the shown list,
        // so arraylist keeps the full set.
        arraylist = stateLevelPersonsListModelArrayList;
    }


    @Override
    public NodalLevelNoofInfectedPersonsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_row_statelevelpernsnew, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int pos) {

        holder.txt_nameofperson.setText(stateLevelPersonsListModelArrayList.get(pos).getName());
        holder.txt_personphoneno.setText(stateLevelPersonsListModelArrayList.get(pos).getPhone());
        holder.txt_personstatus.setText(stateLevelPersonsListModelArrayList.get(pos).getStatus());
        holder.txt_currentlocation.setText(stateLevelPersonsListModelArrayList.get(pos).getCurrentlocation());
        // An empty house number blanks the whole address line; otherwise the four parts are joined
        // with commas, e.g. "12", "Ward 3", "MG Road", "Temple" gives "12,Ward 3,MG Road,Temple".
        if (stateLevelPersonsListModelArrayList.get(pos).getHouseno().equalsIgnoreCase("")) {
            holder.txt_address.setText("");
        } else {

            holder.txt_address.setText(stateLevelPersonsListModelArrayList.get(pos).getHouseno() + ","
                    + stateLevelPersonsListModelArrayList.get(pos).getLocality() + ","
                    + stateLevelPersonsListModelArrayList.get(pos).getStreet() + ","
                    + stateLevelPersonsListModelArrayList.get(pos).getLandmark_one());
        }

        // Taken once at bind time, so the listener stores the person this card was bound to, not
        // whatever sits at that position later.
        final StateLevelPersonsListModelNew person = stateLevelPersonsListModelArrayList.get(pos);
        holder.cv_onclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The ID and name of the person this row shows are written to
                // "NODAL_SELECTED_PERSON_ID" before the next screen starts, so that screen can read
                // them. Each tap overwrites the previous selection.
                SharedPreferences sharedpreferences = activity.getSharedPreferences("NODAL_SELECTED_PERSON_ID", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedpreferences.edit();
                editor.putString("shrd_selected_person_id", person.getID());
                editor.putString("shrd_selected_person_name", person.getName());
                editor.apply();

                // No extras go on the intent; the opened screen depends on the preferences written
                // just above.
                Intent intent = new Intent(activity, NodalLlevelPersonMenu_Activity.class);
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Follows the shown list, so after a search only matching rows are counted and drawn.
        return stateLevelPersonsListModelArrayList.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected Filter.FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                ArrayList<StateLevelPersonsListModelNew> shown;
                // An empty query hands back the full list itself rather than a copy.
                if (charString.isEmpty()) {
                    shown = arraylist;
                } else {
                    ArrayList<StateLevelPersonsListModelNew> filteredList = new ArrayList<>();
                    for (final StateLevelPersonsListModelNew sp : arraylist) {
                        // Name matching ignores case, but phone and status use plain contains with
                        // the raw query: "ra" matches the name "Ravi", "98" matches the phone
                        // "9876543210", and "pos" does not match the status "Positive" while "Pos"
                        // does.
                        if (sp.getName().toLowerCase().contains(charString.toLowerCase())
                                || sp.getPhone().contains(charSequence)
                                || sp.getStatus().contains(charSequence)) {
                            filteredList.add(sp);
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
                // Filter calls this on the UI thread, so swapping the list and calling
                // notifyDataSetChanged here keeps the drawn rows and the count in step.
                stateLevelPersonsListModelArrayList = (ArrayList<StateLevelPersonsListModelNew>) filterResults.values;
                notifyDataSetChanged();

            }
        };
    }

    /**
     * Looks up the card's views once per inflated row so binding only sets text and the click
     * listener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView txt_nameofperson, txt_personphoneno, txt_personstatus, txt_currentlocation, txt_address;
        CardView cv_onclick;

        public ViewHolder(View view) {
            super(view);

            txt_nameofperson = view.findViewById(R.id.txt_nameofperson);
            txt_personphoneno = view.findViewById(R.id.txt_personphoneno);
            txt_personstatus = view.findViewById(R.id.txt_personstatus);
            txt_currentlocation = view.findViewById(R.id.txt_currentlocation);
            txt_address = view.findViewById(R.id.txt_address);
            cv_onclick = view.findViewById(R.id.cv_onclick);

        }
    }
}
