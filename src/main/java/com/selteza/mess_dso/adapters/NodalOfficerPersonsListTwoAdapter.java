/*
 * Binds a searchable list of person records to card rows, and routes a tap to a per-person menu
 * screen. The constructor's list is kept twice by reference: once as the full source for searches
 * and once as the list shown. The filter computes a subset from the source and publishes it as the
 * shown list, which binding and counting use. A tap stores the person's ID and name in shared
 * preferences before launching the menu activity, and that is the only way the selection is passed
 * on.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.selteza.mess_dso.R;
import com.selteza.mess_dso.activities.nodalofficer_r5.NodalOfficerPersonsListTwo_Activity;
import com.selteza.mess_dso.activities.viewinfo_nodal.NodalLlevelPersonMenu_Activity;
import com.selteza.mess_dso.model.StateLevelActualListModel;

import java.util.ArrayList;

public class NodalOfficerPersonsListTwoAdapter extends RecyclerView.Adapter<NodalOfficerPersonsListTwoAdapter.ViewHolder> implements Filterable {
    Activity activity;
    /**
     * Shown list; each published search result replaces it, and binding and getItemCount read it.
     */
    ArrayList<StateLevelActualListModel> stateLevelActualListModelArrayList ;
    /**
     * Full source for every search; it is never reassigned after construction.
     */
    private ArrayList<StateLevelActualListModel> arraylist;

    /**
     * The parameter type is the specific list screen, but it is stored as a plain Activity and
     * used only for preferences and starting the menu screen.
     */
    public NodalOfficerPersonsListTwoAdapter(NodalOfficerPersonsListTwo_Activity activity, ArrayList<StateLevelActualListModel> stateLevelActualListModelArrayList) {
        this.activity = activity;
        this.stateLevelActualListModelArrayList = stateLevelActualListModelArrayList;
        this.arraylist = stateLevelActualListModelArrayList;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses its own row layout, which must contain every id looked up in ViewHolder.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_row_nodalpersnlistnew, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder,final int position) {

        holder.txt_nameofperson.setText(stateLevelActualListModelArrayList.get(position).getName());
        holder.txt_personphoneno.setText(stateLevelActualListModelArrayList.get(position).getPhone());
        holder.txt_personstatus.setText(stateLevelActualListModelArrayList.get(position).getStatus());
        holder.txt_currentlocation.setText(stateLevelActualListModelArrayList.get(position).getCurrent_location());

        // With no house number, the address shows blank even if locality, street or landmark are
        // filled, and the text from a recycled row is cleared.
        if (stateLevelActualListModelArrayList.get(position).getHouseno().equalsIgnoreCase("")) {
            holder.txt_address.setText("");
        } else {

            // Builds the address as house,locality,street,landmark with bare commas, e.g. "7",
            // "North", "Station Rd", "Park" gives "7,North,Station Rd,Park".
            holder.txt_address.setText(stateLevelActualListModelArrayList.get(position).getHouseno()+"," +
                    stateLevelActualListModelArrayList.get(position).getLocality()+"," +
                    stateLevelActualListModelArrayList.get(position).getStreet() +","+
                    stateLevelActualListModelArrayList.get(position).getLandmark_one());

        }


        // Bound now so the listener acts on this record even after a search reorders the shown
        // list.
        final StateLevelActualListModel person = stateLevelActualListModelArrayList.get(position);
        holder.cv_onclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                SharedPreferences selectedpersonidPref = activity.getSharedPreferences("NODAL_SELECTED_PERSON_ID", Activity.MODE_PRIVATE);
                SharedPreferences.Editor selectedpersonedit;
                selectedpersonedit = selectedpersonidPref.edit();
                selectedpersonedit.putString("shrd_selected_person_id", person.getID());
                selectedpersonedit.putString("shrd_selected_person_name", person.getName());
                // apply makes the values visible in memory at once and persists them later, so the
                // menu activity launched next sees this selection.
                selectedpersonedit.apply();


               Intent i=new Intent(activity, NodalLlevelPersonMenu_Activity.class);
                activity.startActivity(i);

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
                // Filter calls this on a background thread; it reads only arraylist and hands back
                // a new list.
                String charString = charSequence.toString();
                ArrayList<StateLevelActualListModel> shown;
                // An empty query yields the full source, undoing any earlier narrowing.
                if (charString.isEmpty()) {
                    shown = arraylist;
                } else {
                    ArrayList<StateLevelActualListModel> filteredList = new ArrayList<>();
                    for (StateLevelActualListModel person : arraylist) {
                        // The name test is case-insensitive but phone and status are
                        // case-sensitive substrings, so "an" keeps "Anita" while "active" misses
                        // status "Active".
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
                // Publishing replaces the shown list and redraws every row, so getItemCount now
                // reports the match count.
                stateLevelActualListModelArrayList = (ArrayList<StateLevelActualListModel>) filterResults.values;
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
            cv_onclick =itemView.findViewById(R.id.cv_onclick);



        }
    }
}
