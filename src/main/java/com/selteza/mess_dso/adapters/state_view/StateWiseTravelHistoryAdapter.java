/*
 * Shows a person's travel history entries in a RecyclerView, one card_row_viewtravelhistory card
 * per ViewTravelHistoryNew. Every row shows the foreign-travel answer and the in-country journey:
 * mode, date, and from and to cities. A nested section with origin country, mode of travel and
 * arrival date is shown only when that answer equals "Yes", ignoring case. The holder hides the
 * section at creation, and bind sets its visibility both ways, because a recycled holder keeps the
 * state its previous row left.
 */
package com.selteza.mess_dso.adapters.state_view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selteza.mess_dso.R;
import com.selteza.mess_dso.model.ViewTravelHistoryNew;

import java.util.ArrayList;

public class StateWiseTravelHistoryAdapter extends RecyclerView.Adapter<StateWiseTravelHistoryAdapter.ViewHolder> {
    Activity activity;
    ArrayList<ViewTravelHistoryNew> viewTravelHistoryNewArrayList;

    public StateWiseTravelHistoryAdapter(Activity activity, ArrayList<ViewTravelHistoryNew> viewTravelHistoryNewArrayList) {
        this.activity = activity;
        this.viewTravelHistoryNewArrayList = viewTravelHistoryNewArrayList;
    }

    @NonNull
    @Override
    public StateWiseTravelHistoryAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.card_row_viewtravelhistory,parent,false);
        return new StateWiseTravelHistoryAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull StateWiseTravelHistoryAdapter.ViewHolder holder, int position) {
        // The raw answer is displayed and is also the value tested just below.
        holder.tv_persontravelledtoindia.setText(viewTravelHistoryNewArrayList.get(position).getTravel_fromothercountry());

        // The comparison ignores case, so "yes" or "YES" also reveal the section, while any other
        // text such as "No" hides it.
        if (viewTravelHistoryNewArrayList.get(position).getTravel_fromothercountry().equalsIgnoreCase("Yes"))
        {
            holder.linear_travelledtoindia.setVisibility(View.VISIBLE);
            holder.tv_fromcountry.setText(viewTravelHistoryNewArrayList.get(position).getFrmcnt());
            holder.tv_modeoftravel.setText(viewTravelHistoryNewArrayList.get(position).getModeoftravel());
            holder.tv_dateofarrival.setText(viewTravelHistoryNewArrayList.get(position).getDateofarrival());
        }
        else
        {
            // Hiding has to be explicit: a holder reused from a "Yes" row would otherwise keep the
            // section visible. Its country fields are not cleared; they stay hidden until a later
            // "Yes" bind overwrites them.
            holder.linear_travelledtoindia.setVisibility(View.GONE);
        }
        // The in-country journey fields are set for every row, whatever the foreign-travel answer.
        holder.tv_modeoftravel_in.setText(viewTravelHistoryNewArrayList.get(position).getModeoftravel_india());
        holder.tv_dateoftravel_in.setText(viewTravelHistoryNewArrayList.get(position).getDateoftravel_india());
        holder.tv_from_in.setText(viewTravelHistoryNewArrayList.get(position).getFromcity_india());
        holder.tv_to_in.setText(viewTravelHistoryNewArrayList.get(position).getTocity_india());

    }

    @Override
    public int getItemCount() {
        // The row count is the list size, so an empty list shows no cards.
        return viewTravelHistoryNewArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_persontravelledtoindia;
        TextView tv_fromcountry, tv_modeoftravel, tv_dateofarrival, tv_modeoftravel_in, tv_dateoftravel_in, tv_from_in, tv_to_in;
        LinearLayout linear_travelledtoindia;
        LinearLayout rel_onClick;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            linear_travelledtoindia=(LinearLayout)itemView.findViewById(R.id.linear_travelledtoindia);
            // Starts hidden, so a new card shows no foreign-travel section until bind decides.
            linear_travelledtoindia.setVisibility(View.GONE);
            tv_persontravelledtoindia = (TextView) itemView.findViewById(R.id.tv_persontravelledtoindia);

            tv_fromcountry = (TextView) itemView.findViewById(R.id.tv_fromcountry);
            tv_modeoftravel = (TextView) itemView.findViewById(R.id.tv_modeoftravel);
            tv_dateofarrival = (TextView) itemView.findViewById(R.id.tv_dateofarrival);

            tv_modeoftravel_in = (TextView) itemView.findViewById(R.id.tv_modeoftravel_in);
            tv_dateoftravel_in = (TextView) itemView.findViewById(R.id.tv_dateoftravel_in);
            tv_from_in = (TextView) itemView.findViewById(R.id.tv_from_in);
            tv_to_in = (TextView) itemView.findViewById(R.id.tv_to_in);

            rel_onClick = (LinearLayout) itemView.findViewById(R.id.rel_onClick);

        }
    }


}
