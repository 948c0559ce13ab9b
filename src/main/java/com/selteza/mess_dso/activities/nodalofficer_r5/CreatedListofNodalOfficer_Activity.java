/*
 * Runs only the base creation step and sets no layout, so the window has no content.
 */
package com.selteza.mess_dso.activities.nodalofficer_r5;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class CreatedListofNodalOfficer_Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
