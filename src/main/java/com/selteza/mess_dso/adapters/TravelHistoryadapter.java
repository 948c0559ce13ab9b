/*
 * Shows a person's travel history as card rows, one per journey, built from four parallel string
 * lists for mode, date, origin and destination. Row i reads index i from each list, so the lists
 * must line up entry by entry.
 */
package com.selteza.mess_dso.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selteza.mess_dso.R;

import java.util.ArrayList;

public class TravelHistoryadapter extends RecyclerView.Adapter<TravelHistoryadapter.ViewHolder> {
    /**
     * Parallel lists; the entries at one index describe a single journey.
     */
    ArrayList<String> arr_modeoftravel,arr_dateoftravel,arr_from,arr_to;
    Activity activity;

    public TravelHistoryadapter(Activity activity, ArrayList<String> arr_modeoftravel,ArrayList<String> arr_dateoftravel,ArrayList<String> arr_from,ArrayList<String> arr_to) {
        this.activity = activity;
        this.arr_modeoftravel = arr_modeoftravel;
        this.arr_dateoftravel=arr_dateoftravel;
        this.arr_from=arr_from;
        this.arr_to=arr_to;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_modeoftravel, tv_date,tv_from,tv_to;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_date = itemView.findViewById(R.id.tv_date);
            tv_modeoftravel = itemView.findViewById(R.id.tv_modeoftravel);
            tv_from = itemView.findViewById(R.id.tv_from);
            tv_to = itemView.findViewById(R.id.tv_to);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_row_travel, parent, false);
        ViewHolder holder = new ViewHolder(v);
        return holder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tv_modeoftravel.setText(arr_modeoftravel.get(position));
        holder.tv_date.setText(arr_dateoftravel.get(position));
        holder.tv_from.setText(arr_from.get(position));
        holder.tv_to.setText(arr_to.get(position));
    }



    @Override
    public int getItemCount() {
        // The date list alone sets the row count; for example 3 dates but 2 destinations gives
        // three rows and the third one fails to bind.
        return arr_dateoftravel.size();
    }

}
