/*
 * Shows close-contact persons as cards with a name and a mobile number, built from two parallel
 * string lists. The row at position i takes the name at index i of arr_nameofperson and the number
 * at index i of arr_mobilnumber, so the two lists must stay in the same order.
 */
package com.selteza.mess_dso.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selteza.mess_dso.R;
import com.selteza.mess_dso.activities.nodalofficer_r5.Personsclosecontact_Activity;

import java.util.ArrayList;

public class PersonsclosecontactAdapter extends RecyclerView.Adapter<PersonsclosecontactAdapter.ViewHolder> {
    Activity activity;
    ArrayList<String> arr_nameofperson;
    ArrayList<String> arr_mobilnumber;
    /**
     * The caller's activity is stored as a plain Activity. Both lists are held by reference.
     */
    public PersonsclosecontactAdapter(Personsclosecontact_Activity register_social_contact_activity, ArrayList<String> arr_nameofperson,ArrayList<String> arr_mobilnumber) {
        this.activity = register_social_contact_activity;
        this.arr_nameofperson = arr_nameofperson;
        this.arr_mobilnumber = arr_mobilnumber;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.card_row_personclose, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {


    // Both lists are read at the same index, which is what pairs each name with its number.
    holder.tv_name.setText(arr_nameofperson.get(position));
    holder.tv_mobilenumber.setText(arr_mobilnumber.get(position));

    }

    @Override
    public int getItemCount() {
        // The row count comes from the name list alone, so arr_mobilnumber needs at least as many
        // entries. Otherwise binding the later rows throws IndexOutOfBoundsException.
        return arr_nameofperson.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_date,tv_time,tv_name, tv_mobilenumber;

        public ViewHolder(View view) {
            super(view);
            this.tv_date = (TextView) view.findViewById(R.id.tv_date);
            this.tv_time = (TextView) view.findViewById(R.id.tv_time);
            this.tv_name = (TextView) view.findViewById(R.id.tv_name);
            this.tv_mobilenumber = (TextView) view.findViewById(R.id.tv_mobilenumber);

        }
    }
}
