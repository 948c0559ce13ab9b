/*
 * Menu screen with two buttons: one opens PersonalaAddress_Activity and the other opens
 * Neighboraddress_Activity. Neither passes extras, and this activity is not finished, so Back from
 * either screen returns here.
 */
package com.selteza.mess_dso.activities.nodalofficer_r5;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.selteza.mess_dso.R;

public class AddressMenuActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adress_menu);
        findViewById(R.id.personaladdress).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(getApplicationContext(), PersonalaAddress_Activity.class);
                // This activity is kept on the back stack, unlike screens that call finish after
                // navigating.
                startActivity(i);
            }
        });

        findViewById(R.id.neighboraddress).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(getApplicationContext(), Neighboraddress_Activity.class);
                startActivity(i);
            }
        });
    }
}
