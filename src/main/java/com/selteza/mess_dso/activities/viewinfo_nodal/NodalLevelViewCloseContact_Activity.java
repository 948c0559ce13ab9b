/*
 * Shows the close-contact layout and does nothing else; it reads no data and registers no
 * listeners.
 */
package com.selteza.mess_dso.activities.viewinfo_nodal;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.selteza.mess_dso.R;

public class NodalLevelViewCloseContact_Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nodal_level_view_close_contact_);
    }
}
