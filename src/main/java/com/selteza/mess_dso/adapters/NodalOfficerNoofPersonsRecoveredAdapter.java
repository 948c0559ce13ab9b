/*
 * Shows a searchable list of person records as cards, and sends a tapped person to a per-person
 * menu screen. The displayed list starts as the constructor's list. That list also stays as the
 * master that every search scans. getFilter builds a narrowed list and swaps it in, while binding
 * and counting always read the displayed one. A tap hands the selection over through shared
 * preferences, since the Intent carries no extras.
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

public class NodalOfficerNoofPersonsRecoveredAdapter extends RecyclerView.Adapter<NodalOfficerNoofPersonsRecoveredAdapter.ViewHolder> implements Filterable {
    Activity activity;
    ArrayList<StateLevelPersonsListModelNew> stateLevelPersonsListModelArrayList;
    /**
     * Master list that every filter pass searches; it is never reassigned, so clearing the query
     * brings back the full set.
     */
    private ArrayList<StateLevelPersonsListModelNew> arraylist;


    public NodalOfficerNoofPersonsRecoveredAdapter(Activity activity, ArrayList<StateLevelPersonsListModelNew> stateLevelPersonsListModelArrayList) {
        this.activity = activity;
        this.stateLevelPersonsListModelArrayList = stateLevelPersonsListModelArrayList;
        // Both fields hold the same list object, not a copy, until the first non-empty search
        // replaces the displayed one.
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

        // An empty house number blanks the whole address, even when locality or street hold text;
        // setting "" also clears text left over from a recycled row.
        if (stateLevelPersonsListModelArrayList.get(position).getHouseno().equalsIgnoreCase("")) {
            holder.txt_address.setText("");
        } else {

            // Otherwise the four parts are joined with bare commas, so "12", "Ward 3", "Main Rd"
            // and "Temple" give "12,Ward 3,Main Rd,Temple".
            holder.txt_address.setText(stateLevelPersonsListModelArrayList.get(position).getHouseno()+"," +
                    stateLevelPersonsListModelArrayList.get(position).getLocality()+"," +
                    stateLevelPersonsListModelArrayList.get(position).getStreet() +","+
                    stateLevelPersonsListModelArrayList.get(position).getLandmark_one());

        }


        // Captured at bind time, so the listener uses this person even if a later filter changes
        // what sits at this position.
        final StateLevelPersonsListModelNew person = stateLevelPersonsListModelArrayList.get(position);
        holder.cv_onclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                SharedPreferences selectedpersonidPref = activity.getSharedPreferences("NODAL_SELECTED_PERSON_ID", Activity.MODE_PRIVATE);
                SharedPreferences.Editor selectedpersonedit;
                selectedpersonedit = selectedpersonidPref.edit();
                selectedpersonedit.putString("shrd_selected_person_id", person.getID());
                selectedpersonedit.putString("shrd_selected_person_name", person.getName());
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so the menu activity started next can already read the new ID and
                // name.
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
                // Filter runs this off the UI thread; it only reads arraylist and returns a new
                // list, leaving the displayed list alone until publishResults.
                String charString = charSequence.toString();
                ArrayList<StateLevelPersonsListModelNew> shown;
                if (charString.isEmpty()) {
                    shown = arraylist;
                } else {
                    ArrayList<StateLevelPersonsListModelNew> filteredList = new ArrayList<>();
                    for (StateLevelPersonsListModelNew person : arraylist) {
                        // Name matching ignores case, but phone and status use case-sensitive
                        // contains: "ra" keeps "Rahul" and "98" keeps a phone starting 98, but
                        // "recovered" misses status "Recovered".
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
                // Runs on the UI thread; it replaces the displayed list and redraws every row,
                // since no per-item change is computed.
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
