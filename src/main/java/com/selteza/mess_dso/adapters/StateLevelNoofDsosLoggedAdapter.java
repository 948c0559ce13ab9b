/*
 * Shows DSO login records as cards in a RecyclerView and lets the screen narrow them with a text
 * query. The constructor stores one list under two references. arraylist keeps the full set, and
 * dsoLoggedModelArrayList is what binding and counting read. getFilter returns a Filter whose
 * performFiltering searches the full set and whose publishResults swaps the shown list and
 * redraws. Because of this, every new query starts from all records rather than from the previous
 * result.
 */
package com.selteza.mess_dso.adapters;

import android.app.Activity;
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
import com.selteza.mess_dso.model.DsoLoggedModel;

import java.util.ArrayList;

public class StateLevelNoofDsosLoggedAdapter extends RecyclerView.Adapter<StateLevelNoofDsosLoggedAdapter.ViewHolder> implements Filterable {
    /**
     * List currently on screen; onBindViewHolder and getItemCount read it, and publishResults
     * replaces it with each filter result.
     */
    ArrayList<DsoLoggedModel> dsoLoggedModelArrayList;
    /**
     * Full list as passed in, never reassigned after construction; it is the search source and is
     * handed back unchanged for an empty query.
     */
    public ArrayList<DsoLoggedModel> arraylist;
    Activity activity;

    public StateLevelNoofDsosLoggedAdapter(Activity activity, ArrayList<DsoLoggedModel> dsoLoggedModelArrayList) {
        this.activity = activity;
        this.dsoLoggedModelArrayList = dsoLoggedModelArrayList;
        this.arraylist = dsoLoggedModelArrayList;
    }

    @NonNull
    @Override
    public StateLevelNoofDsosLoggedAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false so RecyclerView attaches the card itself, while parent still
        // supplies the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_row_noofdsolog, parent, false);
        StateLevelNoofDsosLoggedAdapter.ViewHolder viewHolder = new StateLevelNoofDsosLoggedAdapter.ViewHolder(view);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(@NonNull StateLevelNoofDsosLoggedAdapter.ViewHolder holder, final int position) {

        // position lies in 0..getItemCount()-1 of the shown list, so after a filter it indexes the
        // filtered result, not the full set.
        DsoLoggedModel dsoLoggedModel = dsoLoggedModelArrayList.get(position);

        holder.txt_distName.setText(dsoLoggedModel.getDist_name());
        holder.txt_dsoname.setText(dsoLoggedModel.getDso_name());
        holder.txt_dsophonenumber.setText(dsoLoggedModel.getMobilNo());
        // The e-mail id is written into the view named txt_noofnodalofficers.
        holder.txt_noofnodalofficers.setText(dsoLoggedModel.getEmailid());


    }

    @Override
    public int getItemCount() {
        return dsoLoggedModelArrayList.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // The Filter framework runs this on a background thread and hands the result to
                // publishResults on the UI thread.
                String charString = charSequence.toString();
                ArrayList<DsoLoggedModel> shown;
                // An empty query returns the full list itself, which undoes any earlier narrowing.
                if (charString.isEmpty()) {
                    shown = arraylist;
                } else {
                    ArrayList<DsoLoggedModel> filteredList = new ArrayList<>();

                    // Name, district and e-mail are compared lowercased, so "ra" matches "Ravi";
                    // the mobile number is compared as typed. All four getters must return
                    // non-null here.
                    for (DsoLoggedModel dsoLoggedModel : arraylist) {

                        // condition To filter the list to return view
                        // by name, phone number, district or e-mail
                        if (dsoLoggedModel.getDso_name().toLowerCase().contains(charString.toLowerCase()) || dsoLoggedModel.getMobilNo().contains(charSequence) || dsoLoggedModel.getDist_name().toLowerCase().contains(charString.toLowerCase()) || dsoLoggedModel.getEmailid().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(dsoLoggedModel);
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
                // DsoLoggedModel in values.
                dsoLoggedModelArrayList = (ArrayList<DsoLoggedModel>) filterResults.values;
                // refresh the list with filtered data
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Looks up the card's views once per inflated row, so a rebind of a recycled row only sets
     * text.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txt_distName, txt_dsoname, txt_dsophonenumber, txt_noofnodalofficers;
        CardView cv_onclick;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txt_distName = itemView.findViewById(R.id.txt_distName);
            txt_dsoname = itemView.findViewById(R.id.txt_dsoname);
            txt_dsophonenumber = itemView.findViewById(R.id.txt_dsophonenumber);
            txt_noofnodalofficers = itemView.findViewById(R.id.txt_noofnodalofficers);
            cv_onclick = itemView.findViewById(R.id.cv_onclick);
        }
    }

}
