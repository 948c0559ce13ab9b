/*
 * Lists persons in a RecyclerView with a search filter, and on tap hands the chosen person to
 * NodalOfficerMenu_Activity through the "login_info" shared preferences. The adapter keeps two
 * references: arraylist, the full list from the constructor, and personsListModelArrayList, the
 * list currently shown. getFilter builds a new shown list from the full one and swaps it in, while
 * binding and the item count read only the shown list. Each bind colours the category label by its
 * value and attaches a click listener that writes the person's fields before starting the
 * activity.
 */
package com.selteza.mess_dso.adapters;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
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
import com.selteza.mess_dso.activities.nodalofficer_r5.NodalOfficerMenu_Activity;
import com.selteza.mess_dso.model.PersonsListModel;

import java.util.ArrayList;

public class PersonalDetailsListAdapter extends RecyclerView.Adapter<PersonalDetailsListAdapter.ViewHolder> implements Filterable {
   Context context;
    /**
     * The list currently displayed. It starts as the same object as arraylist and is replaced by
     * publishResults after each filter run.
     */
    ArrayList<PersonsListModel> personsListModelArrayList;
    SharedPreferences sharedpreferences;
    /**
     * The unfiltered source that every search scans, so clearing the query brings back all rows.
     */
    private ArrayList<PersonsListModel> arraylist;

    public PersonalDetailsListAdapter(Context context, ArrayList<PersonsListModel> personsListModelArrayList) {
        this.context = context;
        this.personsListModelArrayList = personsListModelArrayList;
        // Both fields point to one list at first. Filtering never changes this list's contents,
        // only which list the shown field refers to.
        this.arraylist = this.personsListModelArrayList;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.card_row_listofpersonal, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // The preferences object is stored in a field shared by all rows, and the click listeners
        // read that field when a tap happens.
        sharedpreferences = context.getSharedPreferences("login_info", Context.MODE_PRIVATE);
        // Kept final so the click listener uses the person bound at this moment, rather than
        // looking up the position later, when filtering may have replaced the shown list.
        final PersonsListModel personsListModel = personsListModelArrayList.get(position);
        holder.tv_name.setText(personsListModel.getPersonname());
        holder.tv_mobilenumber.setText(personsListModel.getContactno());
        holder.tv_age.setText(personsListModel.getAge());
        holder.tv_gender.setText(personsListModel.getGender());
        holder.tv_personcategory.setText(personsListModelArrayList.get(position).getPersonCategory());

        // Categories are matched ignoring case, so "infected" and "INFECTED" both get the red
        // shade. A value outside the four listed leaves the text colour as it is.
        if(personsListModelArrayList.get(position).getPersonCategory().equalsIgnoreCase("Suspected"))
        {
            holder.tv_personcategory.setTextColor(Color.parseColor("#c97006"));
        }
        else if(personsListModelArrayList.get(position).getPersonCategory().equalsIgnoreCase("Infected"))
        {
            holder.tv_personcategory.setTextColor(Color.parseColor("#d1395c"));

        }
        else if(personsListModelArrayList.get(position).getPersonCategory().equalsIgnoreCase("Recovered"))
        {
            holder.tv_personcategory.setTextColor(Color.parseColor("#32CD32"));

        }
        else if(personsListModelArrayList.get(position).getPersonCategory().equalsIgnoreCase("Died"))
        {
            holder.tv_personcategory.setTextColor(Color.parseColor("#000000"));
        }




        // The click stores the tapped person's details under the person_* keys and the two date
        // keys, then opens NodalOfficerMenu_Activity. The person is the one this row was bound to.
        holder.rel_onClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor editor = sharedpreferences.edit();
                editor.putString("person_father", personsListModel.getFathername());
                editor.putString("person_gender", personsListModel.getGender());
                editor.putString("person_id", personsListModel.getId());
                editor.putString("person_age", personsListModel.getAge());
                editor.putString("person_name", personsListModel.getPersonname());
                editor.putString("person_contactno", personsListModel.getContactno());
                editor.putString("last_modified_date", personsListModel.getLastmodifieddt());
                editor.putString("time_stamp", personsListModel.getTs());
                editor.putString("person_category", personsListModel.getPersonCategory());
                editor.putString("nationality", personsListModel.getNationality());
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so the activity started next already sees these values.
                editor.apply();
                Intent intent = new Intent(context, NodalOfficerMenu_Activity.class);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return personsListModelArrayList.size();
    }



    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_personcategory, tv_name, tv_mobilenumber,tv_age,tv_gender;
        LinearLayout rel_onClick;


        public ViewHolder(View view) {
            super(view);
            this.tv_name = (TextView) view.findViewById(R.id.tv_name);
            this.tv_mobilenumber = (TextView) view.findViewById(R.id.tv_mobilenumber);
            this.tv_age = (TextView) view.findViewById(R.id.tv_age);
            this.tv_gender = (TextView) view.findViewById(R.id.tv_gender);
            this.tv_personcategory = (TextView) view.findViewById(R.id.tv_personcategory);
            rel_onClick = (LinearLayout) view.findViewById(R.id.rel_onClick);
        }
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // For a non-empty query, a person matches when the name or the father's name
                // contains the query ignoring case, or when the contact number contains it as
                // typed. For example, "ram" matches the name "Ramesh", and "98" matches the
                // contact "9876543210".
                String charString = charSequence.toString();
                ArrayList<PersonsListModel> shown;
                // An empty query shows the full list object itself rather than a copy.
                if (charString.isEmpty()) {
                    shown = arraylist;
                } else {
                    ArrayList<PersonsListModel> filteredList = new ArrayList<>();
                    for (PersonsListModel person : arraylist) {
                        if (person.getPersonname().toLowerCase().contains(charString.toLowerCase())|| person.getContactno().contains(charSequence)|| person.getFathername().toLowerCase().contains(charString.toLowerCase())) {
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
                // Filter calls publishResults on the UI thread after performFiltering has run in
                // the background. That makes it the place to swap the shown list and notify the
                // RecyclerView.
                personsListModelArrayList = (ArrayList<PersonsListModel>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }
}
