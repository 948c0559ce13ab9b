/*
 * Lists DistModelonetwo person rows as cards from card_row_stateinfect, with search support
 * through getFilter. The private field arraylist holds the full list, and DistModelonetwoArrayList
 * holds the rows on screen. Both start as the same list reference, and a search replaces only the
 * shown one. Tapping a card starts DistrictPersonMenu_Activity with that person's id, name and
 * phone as extras.
 */
package com.selteza.mess_dso.adapters;

import android.app.Activity;
import android.content.Intent;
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
import com.selteza.mess_dso.activities.dist_level.DistrictPersonMenu_Activity;
import com.selteza.mess_dso.model.DistModelonetwo;

import java.util.ArrayList;

public class DistrictLevelNoofPersononeAdapter extends RecyclerView.Adapter<DistrictLevelNoofPersononeAdapter.ViewHolder> implements Filterable {

    Activity activity;
    /**
     * Rows currently on screen; publishResults replaces this field after each search.
     */
    ArrayList<DistModelonetwo> DistModelonetwoArrayList;
    /**
     * Full list kept for searching; nothing here writes to it after the constructor.
     */
    private ArrayList<DistModelonetwo> arraylist;

    public DistrictLevelNoofPersononeAdapter(Activity activity, ArrayList<DistModelonetwo> distModelonetwoArrayList) {
        this.activity= activity;
        this.DistModelonetwoArrayList= distModelonetwoArrayList;
        this.arraylist= distModelonetwoArrayList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView= LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_row_stateinfect, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int pos) {
        // The final local lets the click handler below use the exact row bound here, even if the
        // shown list changes later.
        final DistModelonetwo distModelonetwo= DistModelonetwoArrayList.get(pos);
        // An empty house number blanks the whole address, and the other address parts are not
        // shown.
        if (distModelonetwo.getHouseno().equalsIgnoreCase(""))
        {
            // Setting the text explicitly stops a recycled card from keeping the previous person's
            // address.
            holder.txt_address.setText("");
        }
        else
        {
            // The four parts are joined with fixed separators, so "12", "MG Rd", "Ward 3" and
            // "Temple" become "12 , MG Rd ,Ward 3 ,Temple".
            holder.txt_address.setText(distModelonetwo.getHouseno()+" , "
                    +distModelonetwo.getStreet()+" ,"+distModelonetwo.getLocality()+
                    " ,"+distModelonetwo.getLandmark_on());
        }

        holder.txt_nameofperson.setText(distModelonetwo.getName());
        holder.txt_personphoneno.setText(distModelonetwo.getPhone());
        holder.txt_currentlocation.setText(distModelonetwo.getCurrent_location());
        holder.txt_personstatus.setText(distModelonetwo.getStatus());
        // Set to visible on every bind, whatever state the view was in before.
        holder.txt_personstatus.setVisibility(View.VISIBLE);
        holder.cv_onclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, DistrictPersonMenu_Activity.class);
                // The next screen receives the id, name and phone under keys "personid",
                // "nameofperson" and "personphoneno".
                intent.putExtra("personid", distModelonetwo.getID());
                intent.putExtra("nameofperson", distModelonetwo.getName());
                intent.putExtra("personphoneno", distModelonetwo.getPhone());

                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts the shown rows, so after a search it is the number of matches.
        return DistModelonetwoArrayList.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                String charString = constraint.toString();
                ArrayList<DistModelonetwo> shown;

                // Empty search text restores the full list.
                if (charString.isEmpty()) {

                    shown = arraylist;

                } else {

                    ArrayList<DistModelonetwo> filteredList = new ArrayList<>();

                    // Always searches the full list, not the current matches, so changing the
                    // query can widen the results again.
                    for (DistModelonetwo distModelonetwo :arraylist  ) {

                        // Only the name is lowercased before matching. Phone and status use the
                        // raw text, so "pos" would not match a status of "Positive" unless the
                        // name also contains "pos".
                        if (distModelonetwo.getName().toLowerCase().contains(charString.toLowerCase())
                                || distModelonetwo.getPhone().contains(constraint)
                                || distModelonetwo.getStatus().contains(constraint)) {
                            filteredList.add(distModelonetwo);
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
                // The shown list is swapped for the results, then every row is redrawn.
                DistModelonetwoArrayList = (ArrayList<DistModelonetwo>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txt_address, txt_nameofperson, txt_personphoneno,txt_currentlocation,txt_personstatus;
        CardView cv_onclick;

        /**
         * Finds each card's views once so later binds can reuse them.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txt_address=itemView.findViewById(R.id.txt_address);
            txt_nameofperson=itemView.findViewById(R.id.txt_nameofperson);
            txt_personphoneno=itemView.findViewById(R.id.txt_personphoneno);
            txt_currentlocation=itemView.findViewById(R.id.txt_currentlocation);
            txt_personstatus=itemView.findViewById(R.id.txt_personstatus);
            cv_onclick=itemView.findViewById(R.id.cv_onclick);
        }
    }
}
