/*
 * Shows a list of DistwiseSocialcontact records in a RecyclerView, one card per record.
 * onCreateViewHolder inflates card_row_listofpersonsocialcontact, and the ViewHolder looks up its
 * text views once per card. onBindViewHolder then copies the matching fields of the record at each
 * position into those views. The list passed to the constructor is kept by reference, so the row
 * count and contents follow that list, and the adapter has to be notified after the list changes.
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
import com.selteza.mess_dso.model.DistwiseSocialcontact;

import java.util.ArrayList;

public class PersonDistrictWiseSocialContactAdapter extends RecyclerView.Adapter<PersonDistrictWiseSocialContactAdapter.ViewHolder> {
    Activity activity;
    /**
     * Holds the caller's list object itself, not a copy. getItemCount reads its size on every
     * call, so adding or removing entries without a notify call leaves the view out of step with
     * the data.
     */
    ArrayList<DistwiseSocialcontact> DistwiseSocialcontactArrayList;

    public PersonDistrictWiseSocialContactAdapter(Activity activity, ArrayList<DistwiseSocialcontact> listofstateWiseSocialContact) {
        this.activity = activity;
        this.DistwiseSocialcontactArrayList = listofstateWiseSocialContact;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Passing parent with attachToRoot false lets the card take its layout params from the
        // RecyclerView, while the RecyclerView itself adds the view when it places the row.
        View view = inflater.inflate(R.layout.card_row_listofpersonsocialcontact, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Holders are recycled between positions, so every shown field is set on each bind. A
        // field left out here would keep the text of whatever record the holder showed before.
        DistwiseSocialcontact DistwiseSocialcontact = DistwiseSocialcontactArrayList.get(position);
        holder.noofotherattendees.setText(DistwiseSocialcontact.getNoofotherattendees());
        holder.eventloc.setText(DistwiseSocialcontact.getEventloc());
        holder.eventtime.setText(DistwiseSocialcontact.getEventtime());
        holder.seatno.setText(DistwiseSocialcontact.getSeatno());
        holder.eventcatg.setText(DistwiseSocialcontact.getEventcatg());
        holder.eventname.setText(DistwiseSocialcontact.getEventname());
        holder.eventdate.setText(DistwiseSocialcontact.getEventdate());
        holder.remarks.setText(DistwiseSocialcontact.getRemarks());
        holder.personname.setText(DistwiseSocialcontact.getPersonname());
        holder.mobileno_person.setText(DistwiseSocialcontact.getMobileno_person());
        holder.eventlocpincode.setText(DistwiseSocialcontact.getEventlocpincode());


    }

    @Override
    public int getItemCount() {
        return DistwiseSocialcontactArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView noofotherattendees,eventloc,eventtime,seatno,eventcatg,eventname,eventdate,remarks,personname,mobileno_person,eventlocpincode;
        LinearLayout rel_onClick;

        /**
         * The lookups run only when a card is inflated, and the same references are reused for
         * every position this holder is later bound to.
         */
        public ViewHolder(View view) {
            super(view);
            this.noofotherattendees = (TextView)view.findViewById(R.id.noofotherattendees);;
            this.eventloc = (TextView)view.findViewById(R.id.eventloc);;
            this.eventtime = (TextView)view.findViewById(R.id.eventtime);;
            this.seatno = (TextView)view.findViewById(R.id.seatno);;
            this.eventcatg = (TextView)view.findViewById(R.id.eventcatg);;
            this.eventname = (TextView)view.findViewById(R.id.eventname);;
            this.eventdate = (TextView)view.findViewById(R.id.eventdate);;
            this.remarks = (TextView)view.findViewById(R.id.remarks);;
            this.personname = (TextView)view.findViewById(R.id.personname);;
            this.mobileno_person = (TextView)view.findViewById(R.id.mobileno_person);;
            this.eventlocpincode = (TextView)view.findViewById(R.id.eventlocpincode);;
            rel_onClick = (LinearLayout) view.findViewById(R.id.rel_onClick);
        }
    }
}
