/*
 * Form screen for reporting an event. onCreate inflates the layout and binds the text fields and
 * the event type spinner. Only the add-person button gets a listener, which opens
 * SocialContat_List; nothing in this class reads or sends the field values.
 */
package com.selteza.mess_dso.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.selteza.mess_dso.R;
import com.selteza.mess_dso.activities.nodalofficer_r5.SocialContat_List;

public class Reportevent_Activity extends AppCompatActivity {
    AppCompatButton addperson;
    /**
     * Bound in onCreate to the layout's inputs; no method here reads their text.
     */
    EditText personname,personsmet,eventname,locationname,pincode,eventdate,eventtime,otherttendies,seat,remark;
    private Spinner sp_eventtype;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reportpublicevent_activity);
        addperson=findViewById(R.id.addperson);
        personname=findViewById(R.id.personname);
        personsmet=findViewById(R.id.personsmet);
        eventname=findViewById(R.id.eventname);
        locationname=findViewById(R.id.locationname);
        pincode=findViewById(R.id.pincode);
        eventdate=findViewById(R.id.eventdate);
        eventtime=findViewById(R.id.eventtime);
        otherttendies=findViewById(R.id.otherttendies);
        seat=findViewById(R.id.seat);
        remark=findViewById(R.id.remark);


        sp_eventtype=findViewById(R.id.sp_eventtype);


        // This screen is not finished, so it stays on the back stack beneath the opened list.
        addperson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), SocialContat_List.class);
                startActivity(intent);
            }
        });
    }
}
