/*
 * Displays social contact events as read-only cards, copying eleven event and person fields from
 * each model into matching text views. The list passed to the constructor is used directly for
 * both the row count and binding. No click handling or filtering is attached, so the cards only
 * show what the list holds.
 */
package com.selteza.mess_dso.adapters.listviewno;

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

public class ListofSocialContactsEntryViewAdapter extends RecyclerView.Adapter<ListofSocialContactsEntryViewAdapter.ViewHolder> {
    Activity activity;
    /**
     * Events to show, in the caller's order; the adapter never replaces or edits this list.
     */
    ArrayList<DistwiseSocialcontact> DistwiseSocialcontactArrayList;

    public ListofSocialContactsEntryViewAdapter(Activity activity, ArrayList<DistwiseSocialcontact> DistwiseSocialcontactArrayList) {
        this.activity = activity;
        this.DistwiseSocialcontactArrayList = DistwiseSocialcontactArrayList;
    }

    @NonNull
    @Override
    public ListofSocialContactsEntryViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each card inflates card_row_listofpersonsocialcontact without attaching it to the
        // parent, so RecyclerView adds it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_row_listofpersonsocialcontact, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ListofSocialContactsEntryViewAdapter.ViewHolder holder, int position) {
        // Each row takes the entry at position and sets every text view from it, so a recycled
        // card never keeps text from its previous entry.
        final DistwiseSocialcontact distwiseSocialcontact = DistwiseSocialcontactArrayList.get(position);
        holder.noofotherattendees.setText(distwiseSocialcontact.getNoofotherattendees());
        holder.eventloc.setText(distwiseSocialcontact.getEventloc());
        holder.eventtime.setText(distwiseSocialcontact.getEventtime());
        holder.seatno.setText(distwiseSocialcontact.getSeatno());
        holder.eventcatg.setText(distwiseSocialcontact.getEventcatg());
        holder.eventname.setText(distwiseSocialcontact.getEventname());
        holder.eventdate.setText(distwiseSocialcontact.getEventdate());
        holder.remarks.setText(distwiseSocialcontact.getRemarks());
        holder.personname.setText(distwiseSocialcontact.getPersonname());
        holder.mobileno_person.setText(distwiseSocialcontact.getMobileno_person());
        holder.eventlocpincode.setText(distwiseSocialcontact.getEventlocpincode());

    }

    @Override
    public int getItemCount() {
        // The card count equals the list size, so an empty list renders nothing.
        return DistwiseSocialcontactArrayList.size();
    }

    /**
     * Looks up the eleven text views and the row container once per inflated card.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout rel_onClick;
        TextView noofotherattendees, eventloc, eventtime, seatno, eventcatg, eventname, eventdate, remarks, personname,
                mobileno_person, eventlocpincode;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            noofotherattendees = itemView.findViewById(R.id.noofotherattendees);
            eventloc = itemView.findViewById(R.id.eventloc);
            eventtime = itemView.findViewById(R.id.eventtime);
            seatno = itemView.findViewById(R.id.seatno);
            eventcatg = itemView.findViewById(R.id.eventcatg);
            eventname = itemView.findViewById(R.id.eventname);
            eventdate = itemView.findViewById(R.id.eventdate);
            remarks = itemView.findViewById(R.id.remarks);
            personname = itemView.findViewById(R.id.personname);
            mobileno_person = itemView.findViewById(R.id.mobileno_person);
            eventlocpincode = itemView.findViewById(R.id.eventlocpincode);
            rel_onClick = itemView.findViewById(R.id.rel_onClick);


        }
    }
}
