/*
 * Screen that only inflates the report public event layout; it sets no listeners and reads no
 * data.
 */
package com.selteza.mess_dso.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.selteza.mess_dso.R;

public class ReportPublicEvent_Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_public_event);

    }

}
