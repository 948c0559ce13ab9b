/*
 * Shows travel history cards and filters them by origin country or destination city. Each card
 * always shows the domestic leg: mode, date, from city and to city. An extra section with the
 * foreign country, mode and arrival date appears only when the entry answers "Yes" to travelling
 * from another country. arraylist keeps the full list, while viewTravelHistoryNewArrayList holds
 * the rows shown and is replaced in the filter's publishResults.
 */
package com.selteza.mess_dso.adapters.listviewno;

import android.app.Activity;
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
import com.selteza.mess_dso.model.ViewTravelHistoryNew;

import java.util.ArrayList;

public class ListofTravelHistoryEntryViewAdapter extends RecyclerView.Adapter<ListofTravelHistoryEntryViewAdapter.ViewHolder> implements Filterable {
    Activity activity;
    /**
     * Displayed list. It is first the same object as arraylist, then whatever the last filter
     * published.
     */
    ArrayList<ViewTravelHistoryNew> viewTravelHistoryNewArrayList;
    /**
     * Full list scanned by every search; it is never reassigned after construction.
     */
    private ArrayList<ViewTravelHistoryNew> arraylist;


    public ListofTravelHistoryEntryViewAdapter(Activity activity, ArrayList<ViewTravelHistoryNew> viewTravelHistoryNewArrayList) {
        this.activity = activity;
        this.viewTravelHistoryNewArrayList = viewTravelHistoryNewArrayList;
        this.arraylist = viewTravelHistoryNewArrayList;
    }

    @NonNull
    @Override
    public ListofTravelHistoryEntryViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_row_viewtravelhistory, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ListofTravelHistoryEntryViewAdapter.ViewHolder holder, int position) {
        holder.tv_persontravelledtoindia.setText(viewTravelHistoryNewArrayList.get(position).getTravel_fromothercountry());
        // The comparison ignores case, so "yes" or "YES" also shows the section, and any other
        // value hides it. This getter is dereferenced directly, so it must not return null.
        if (viewTravelHistoryNewArrayList.get(position).getTravel_fromothercountry().equalsIgnoreCase("Yes")) {
            holder.linear_travelledtoindia.setVisibility(View.VISIBLE);
            holder.tv_fromcountry.setText(viewTravelHistoryNewArrayList.get(position).getFrmcnt());
            holder.tv_modeoftravel.setText(viewTravelHistoryNewArrayList.get(position).getModeoftravel());
            holder.tv_dateofarrival.setText(viewTravelHistoryNewArrayList.get(position).getDateofarrival());
        } else {
            // Hiding the section in the else branch matters because holders are recycled. A card
            // that showed it for a "Yes" entry would otherwise keep it for a later "No" entry. The
            // foreign fields are not cleared, but they stay hidden.
            holder.linear_travelledtoindia.setVisibility(View.GONE);
        }
        // The domestic leg fields are set for every entry, whatever the answer above.
        holder.tv_modeoftravel_in.setText(viewTravelHistoryNewArrayList.get(position).getModeoftravel_india());
        holder.tv_dateoftravel_in.setText(viewTravelHistoryNewArrayList.get(position).getDateoftravel_india());
        holder.tv_from_in.setText(viewTravelHistoryNewArrayList.get(position).getFromcity_india());
        holder.tv_to_in.setText(viewTravelHistoryNewArrayList.get(position).getTocity_india());

    }

    @Override
    public int getItemCount() {
        return viewTravelHistoryNewArrayList.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                ArrayList<ViewTravelHistoryNew> shown;
                // An empty query restores the original list object, so the full set shows again.
                if (charString.isEmpty()) {
                    shown = arraylist;
                } else {
                    ArrayList<ViewTravelHistoryNew> filteredList = new ArrayList<>();
                    for (ViewTravelHistoryNew name : arraylist) {
                        // An entry matches when the query occurs, ignoring case, in either the
                        // origin country or the destination city. For example, "pun" keeps an
                        // entry whose tocity_india is "Pune", whatever its country. Both values
                        // are read for each entry, so neither may be null.
                        if (name.getFrmcnt().toLowerCase().contains(charString.toLowerCase()) || name.getTocity_india().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(name);
                        }
                    }
                    shown = filteredList;

                }
                // The result list becomes the displayed list when publishResults assigns it on
                // the UI thread before redrawing.
                FilterResults filterResults = new FilterResults();
                filterResults.values = shown;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Assigning a new list instead of editing the old one keeps arraylist whole for
                // later searches.
                viewTravelHistoryNewArrayList = (ArrayList<ViewTravelHistoryNew>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout linear_travelledtoindia;
        TextView tv_persontravelledtoindia, tv_fromcountry, tv_modeoftravel, tv_dateofarrival,
                tv_modeoftravel_in, tv_dateoftravel_in, tv_from_in, tv_to_in;
        LinearLayout rel_onClick;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            linear_travelledtoindia = itemView.findViewById(R.id.linear_travelledtoindia);
            // The section starts hidden, so a new card shows no foreign details until
            // onBindViewHolder decides from the entry's answer.
            linear_travelledtoindia.setVisibility(View.GONE);
            tv_persontravelledtoindia = itemView.findViewById(R.id.tv_persontravelledtoindia);
            tv_fromcountry = itemView.findViewById(R.id.tv_fromcountry);
            tv_modeoftravel = itemView.findViewById(R.id.tv_modeoftravel);
            tv_dateofarrival = itemView.findViewById(R.id.tv_dateofarrival);
            tv_modeoftravel_in = itemView.findViewById(R.id.tv_modeoftravel_in);
            tv_dateoftravel_in = itemView.findViewById(R.id.tv_dateoftravel_in);
            tv_from_in = itemView.findViewById(R.id.tv_from_in);
            tv_to_in = itemView.findViewById(R.id.tv_to_in);
            rel_onClick = itemView.findViewById(R.id.rel_onClick);

        }
    }
}
