/*
 * Collects neighbour entries from three text fields into three parallel lists that
 * Neighborlist_adapter displays. The add button calls validation, which requires a name, appends
 * one value to each list and refreshes the adapter.
 */
package com.selteza.mess_dso.activities.nodalofficer_r5;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.selteza.mess_dso.R;
import com.selteza.mess_dso.adapters.Neighborlist_adapter;

import java.util.ArrayList;

/**
 * Collects neighbours (name, mobile, address) in memory and lists them. The lists start empty each
 * time onCreate runs.
 */
public class Neighboraddress_Activity extends AppCompatActivity {
    EditText name, mobile, address;
    AppCompatButton add;
    /**
     * Parallel lists: index i in all three describes one neighbour, and they stay aligned because
     * validation always adds to all three together.
     */
    ArrayList<String> arr_name, arr_mobile, arr_address;
    ListView list;
    Neighborlist_adapter neighborlist_adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_neighboraddress);

        ((TextView) findViewById(R.id.tv_activity_name)).setText("Neighbour Address");
        name = (EditText) findViewById(R.id.name);
        mobile = (EditText) findViewById(R.id.mobile);
        address = (EditText) findViewById(R.id.address);
        add = (AppCompatButton) findViewById(R.id.add);
        list = (ListView) findViewById(R.id.list);

        arr_name = new ArrayList<>();
        arr_mobile = new ArrayList<>();
        arr_address = new ArrayList<>();
        // The adapter is given these lists before any entry exists; validation refreshes it after
        // each append.
        neighborlist_adapter = new Neighborlist_adapter(Neighboraddress_Activity.this, arr_name, arr_mobile, arr_address);
        list.setAdapter(neighborlist_adapter);

        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validation();
            }
        });
    }

    /**
     * Only the name is checked: an empty name shows a toast and adds nothing, while an empty
     * mobile or address is stored as an empty string. Example: name A with blank mobile and
     * address adds A, "" and "" at the same index.
     */
    public void validation() {
        if (name.getText().toString().length() == 0) {
            Toast.makeText(getApplicationContext(), "Please Enter Name", Toast.LENGTH_LONG).show();
        } else {
            arr_name.add(name.getText().toString());
            arr_mobile.add(mobile.getText().toString());
            arr_address.add(address.getText().toString());
            // The fields are cleared after storing so the next entry starts blank.
            name.setText("");
            mobile.setText("");
            address.setText("");
            neighborlist_adapter.notifyDataSetChanged();
        }
    }
}
