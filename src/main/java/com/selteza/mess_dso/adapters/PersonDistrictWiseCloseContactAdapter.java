/*
 * Shows close-contact records as read-only rows, one per list entry, in list order. Binding copies
 * four fields of each record into four text views, and the item count follows the constructor's
 * list size.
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
import com.selteza.mess_dso.model.Distwiseclosecontact;

import java.util.ArrayList;

public class PersonDistrictWiseCloseContactAdapter extends RecyclerView.Adapter<PersonDistrictWiseCloseContactAdapter.ViewHolder> {
    Activity activity;
    ArrayList<Distwiseclosecontact> DistwiseclosecontactArrayList;

    public PersonDistrictWiseCloseContactAdapter(Activity activity, ArrayList<Distwiseclosecontact> DistwiseclosecontactArrayList) {
        this.activity = activity;
        // Keeps the caller's list itself, so later changes to it show only once the caller
        // notifies the adapter.
        this.DistwiseclosecontactArrayList = DistwiseclosecontactArrayList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_row_listofpersonclosecontact, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final Distwiseclosecontact distwiseclosecontact = DistwiseclosecontactArrayList.get(position);

        // Fields are mapped to views as follows: name to tv_name, mobile number to tv_fathername,
        // event date to tv_age and event time to tv_gender.
        holder.tv_name.setText(distwiseclosecontact.getPersonalname());
        holder.tv_fathername.setText(distwiseclosecontact.getMobileno());
        holder.tv_age.setText(distwiseclosecontact.getEventdate());
        holder.tv_gender.setText(distwiseclosecontact.getEventtime());

    }

    @Override
    public int getItemCount() {
        // Zero entries give an empty list with no rows bound.
        return DistwiseclosecontactArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name, tv_fathername, tv_age, tv_gender;
        LinearLayout rel_onClick;





        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // The lookups run once per inflated row, and later binds reuse these references.
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_fathername = itemView.findViewById(R.id.tv_fathername);
            tv_age = itemView.findViewById(R.id.tv_age);
            tv_gender = itemView.findViewById(R.id.tv_gender);
            rel_onClick = itemView.findViewById(R.id.rel_onClick);

        }
    }
}
