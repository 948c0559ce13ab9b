/*
 * Displays persons as read-only cards in the same card_row_statelevelpernsnew layout as the
 * died-persons list, with no search and no tap handling. onBindViewHolder fills name, phone,
 * status and current location from the model at the bound position. It also builds the address
 * from four parts. The constructor keeps the caller's list by reference, so later changes to it
 * need a notify call on this adapter.
 */
package com.selteza.mess_dso.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selteza.mess_dso.R;
import com.selteza.mess_dso.activities.state_level.StateLevelPersonsListNew_Activity;
import com.selteza.mess_dso.model.StateLevelPersonsListModelNew;

import java.util.ArrayList;

public class StateLevelPersonsListNewAdapter extends RecyclerView.Adapter<StateLevelPersonsListNewAdapter.ViewHolder> {
    /**
     * The caller's list, not a copy; getItemCount reports its current size.
     */
    ArrayList<StateLevelPersonsListModelNew> stateLevelPersonsListModelArrayList;
    Activity activity;

    public StateLevelPersonsListNewAdapter(StateLevelPersonsListNew_Activity activity, ArrayList<StateLevelPersonsListModelNew> stateLevelPersonsListModelArrayList) {
        this.activity = activity;
        this.stateLevelPersonsListModelArrayList = stateLevelPersonsListModelArrayList;
    }

    @NonNull
    @Override
    public StateLevelPersonsListNewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_row_statelevelpernsnew, parent, false);
        StateLevelPersonsListNewAdapter.ViewHolder viewHolder = new StateLevelPersonsListNewAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull StateLevelPersonsListNewAdapter.ViewHolder holder, final int position) {


        // Each field is read with a fresh get(position) on the same list, so all of them come from
        // one record.
        holder.txt_nameofperson.setText(stateLevelPersonsListModelArrayList.get(position).getName());
        holder.txt_personphoneno.setText(stateLevelPersonsListModelArrayList.get(position).getPhone());
        holder.txt_personstatus.setText(stateLevelPersonsListModelArrayList.get(position).getStatus());
        holder.txt_currentlocation.setText(stateLevelPersonsListModelArrayList.get(position).getCurrentlocation());

        // Always joins the four parts with commas and has no empty check, so a record with all
        // four parts empty shows ",,,". A null part prints as "null" through string concatenation.
        holder.txt_address.setText(stateLevelPersonsListModelArrayList.get(position).getHouseno() + "," + stateLevelPersonsListModelArrayList.get(position).getLocality() + "," + stateLevelPersonsListModelArrayList.get(position).getStreet() + "," + stateLevelPersonsListModelArrayList.get(position).getLandmark_one());

    }

    @Override
    public int getItemCount() {
        return stateLevelPersonsListModelArrayList.size();
    }

    /**
     * Resolves the text views and rel_onClick once per inflated row; rebinding a recycled row only
     * changes their text.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txt_nameofperson, txt_personphoneno, txt_personstatus, txt_currentlocation, txt_address;
        LinearLayout rel_onClick;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txt_nameofperson = itemView.findViewById(R.id.txt_nameofperson);
            txt_personphoneno = itemView.findViewById(R.id.txt_personphoneno);
            txt_personstatus = itemView.findViewById(R.id.txt_personstatus);
            txt_currentlocation = itemView.findViewById(R.id.txt_currentlocation);
            txt_address = itemView.findViewById(R.id.txt_address);
            rel_onClick = itemView.findViewById(R.id.rel_onClick);
        }
    }

}
