/*
 * Supplies list rows showing a name and a mobile number from two parallel lists, through the
 * framework ArrayAdapter, whose item count comes from the name list.
 */
package com.selteza.mess_dso.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.selteza.mess_dso.R;

import java.util.ArrayList;

public class socialcontact_adapter extends ArrayAdapter<String> {
    private final Activity context;
    private final ArrayList<String> name,mobile;


    public socialcontact_adapter(Activity context, ArrayList<String> name, ArrayList<String> mobile) {
        super(context, R.layout.neighborlist,name);
        this.context = context;
        this.name = name;
        this.mobile=mobile;

    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        @SuppressLint("ViewHolder") View rowView = inflater.inflate(R.layout.neighborlist, null, true);

        TextView txtTitle = (TextView) rowView.findViewById(R.id.name);
        TextView extratxt = (TextView) rowView.findViewById(R.id.mobile);
        TextView extra_addresstxt = (TextView) rowView.findViewById(R.id.address);
       txtTitle.setText(name.get(position));
        extratxt.setText(mobile.get(position));

        return rowView;
    }
}
