/*
 * Lets the user add name and mobile pairs to the static lists arr_name and arr_mobile held by
 * ReportSocialcontact_Activity, and shows them in a ListView. The adapter reads those same lists,
 * so each add is reflected after notifyDataSetChanged, and the entries outlive this screen when
 * Done calls finish. The add_person_numbers extra sets the expected count. While fewer entries
 * exist, the note view on ReportSocialcontact_Activity shows how many are still missing.
 */
package com.selteza.mess_dso.activities.nodalofficer_r5;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.selteza.mess_dso.R;
import com.selteza.mess_dso.adapters.socialcontact_adapter;
import com.selteza.mess_dso.utils.Utils;

public class EventContat_List extends AppCompatActivity {

    AppCompatButton add;
    EditText mobile, name;
    ListView list;
    socialcontact_adapter Socialcontact_adapter;
    String shrd_add_person_numbers;
    TextView tv_activity_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sociallist);
        mobile = (EditText) findViewById(R.id.mobile);
        name = (EditText) findViewById(R.id.name);
        add = (AppCompatButton) findViewById(R.id.add);
        list = (ListView) findViewById(R.id.list);

        tv_activity_name = findViewById(R.id.tv_activity_name);
        tv_activity_name.setText("Add Person Details");

      // The extra must hold an integer string; it is parsed on each accepted add.
      shrd_add_person_numbers =  getIntent().getStringExtra("add_person_numbers");

        // The adapter gets the shared static lists themselves, so entries added earlier on another
        // visit still show.
        Socialcontact_adapter = new socialcontact_adapter(this, ReportSocialcontact_Activity.arr_name, ReportSocialcontact_Activity.arr_mobile);
        list.setAdapter(Socialcontact_adapter);
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validation();
            }
        });

        findViewById(R.id.done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                 // Only this screen closes; the added entries stay in the static lists.
                 finish();

            }
        });
    }

    public void validation() {
        // The name must be longer than 3 characters: "abcd" (length 4) is accepted, and "abc"
        // (length 3) gets the "valid name" alert.
        if (name.getText().toString().length() > 3) {
            ReportSocialcontact_Activity.arr_name.add(name.getText().toString());
            ReportSocialcontact_Activity.arr_mobile.add(mobile.getText().toString());
            int aSize = ReportSocialcontact_Activity.arr_name.size();

            // Example: with the extra "5", after three adds the size is 3 < 5, so the note reads
            // "Out of 5 only 3 records has been entered". At the fifth add the size is 5 and the
            // note is hidden.
            if(aSize<Integer.parseInt(shrd_add_person_numbers)) {
                ReportSocialcontact_Activity.tv_entered_data.setVisibility(View.VISIBLE);
                ReportSocialcontact_Activity.tv_entered_data.setText("Note: Out of "+shrd_add_person_numbers+" only "+ReportSocialcontact_Activity.arr_name.size()+" records has been entered");
            }else{
                ReportSocialcontact_Activity.tv_entered_data.setVisibility(View.GONE);
            }


            // The fields are cleared only after a successful add, so a rejected entry stays for
            // editing.
            name.setText("");
            mobile.setText("");
            Socialcontact_adapter.notifyDataSetChanged();
        } else if (name.getText().length() == 0) {

            Utils.showAlertDialog(EventContat_List.this, "Alert","Please Enter Name", false);

        } else {

            Utils.showAlertDialog(EventContat_List.this, "Alert","Please Enter Valid Name", false);
        }
    }
}
