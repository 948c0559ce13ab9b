/*
 * Fills a ListView-style row from three parallel string lists: name, mobile and address.
 * ArrayAdapter gets only the name list, so the row count equals its size, and mobile and address
 * must each have at least that many entries. getView inflates neighborlist_main for every row, and
 * it sets the three texts from the same index.
 */
package com.selteza.mess_dso.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.selteza.mess_dso.R;

import java.util.ArrayList;

public class Neighborlist_adapter extends ArrayAdapter<String> {
    private final Activity context;
    private final ArrayList<String> name;
    private final ArrayList<String> mobile;
    private final ArrayList<String> address;

    public Neighborlist_adapter(Activity context, ArrayList<String> name, ArrayList<String> mobile, ArrayList<String> address) {
        // The layout passed here is used only by ArrayAdapter's default getView, which is
        // overridden below.
        super(context, R.layout.neighborlist,name);
        this.context = context;
        this.name = name;
        this.mobile = mobile;
        this.address = address;
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        @SuppressLint("InflateParams")
        View rowView = context.getLayoutInflater().inflate(R.layout.neighborlist_main, null, true);

        TextView txtName = (TextView) rowView.findViewById(R.id.name);
        TextView txtMobile = (TextView) rowView.findViewById(R.id.mobile);
        TextView txtAddress = (TextView) rowView.findViewById(R.id.address);

        // All three lists are read at the same index, so they must stay aligned entry by entry.
        txtName.setText(name.get(position));
        txtMobile.setText(mobile.get(position));
        txtAddress.setText(address.get(position));
        return rowView;
    }
}
