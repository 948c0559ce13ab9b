package com.selteza.mess_dso.activities.nodalofficer_r5.edit_no;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.selteza.mess_dso.R;
import com.selteza.mess_dso.activities.nodalofficer_r5.ListofCloseContactEntryView_Activity;
import com.selteza.mess_dso.service.LocationTrack;
import com.selteza.mess_dso.utils.Utils;

/**
 * Screen that shows a close contact's name and mobile number, read from the "EDIT_CLOSE_CONTACT"
 * preferences, for editing.
 */
public class EditCloseContacts_Activity extends AppCompatActivity
{
    private static final String TAG = EditCloseContacts_Activity.class.getSimpleName();
    LocationTrack locationTrack;
    double longitude, latitude;
    String android_id;

    TextView tv_username, tv_activity_name;
    String shrd_person_name, shrd_person_mobile;
    SharedPreferences prefs;
    EditText et_nameofperson, et_mobilenumber;
    AppCompatButton btn_update;
    private ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_close_contacts_);
        ((TextView) findViewById(R.id.tv_username)).setText(Utils.getPersonName(EditCloseContacts_Activity.this));
        ((TextView) findViewById(R.id.tv_activity_name)).setText("Edit Persons in Close Contact");
        android_id = Settings.Secure.getString(this.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        locationTrack = new LocationTrack(EditCloseContacts_Activity.this);
        // Coordinates are read once, at creation. If location is unavailable they stay 0.0 and a
        // settings prompt is shown instead.
        if (locationTrack.canGetLocation()) {
            longitude = locationTrack.getLongitude();
            latitude = locationTrack.getLatitude();
        } else {
            locationTrack.showSettingsAlert();
        }
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        prefs = getSharedPreferences("EDIT_CLOSE_CONTACT", MODE_PRIVATE);
        // A missing key gives the literal text "null", and that text is what the field then shows.
        shrd_person_name = prefs.getString("person_name", "null");
        shrd_person_mobile = prefs.getString("person_mobile", "null");
        et_nameofperson = (EditText) findViewById(R.id.et_nameofperson);
        et_mobilenumber = (EditText) findViewById(R.id.et_mobilenumber);
        btn_update = (AppCompatButton) findViewById(R.id.btn_update);
        et_nameofperson.setText(shrd_person_name);
        et_mobilenumber.setText(shrd_person_mobile);
        btn_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Name is required. Mobile is optional and gets a format check only when something
                // was typed.
                if (et_nameofperson.getText().length() == 0) {
                    Utils.showAlertDialog(EditCloseContacts_Activity.this, "Alert", "Please Enter Name of Person", false);
                } else if (et_mobilenumber.getText().toString().length() > 0 && !Utils.checkmobileformat(EditCloseContacts_Activity.this, et_mobilenumber.getText().toString())) {
                    Utils.showAlertDialog(EditCloseContacts_Activity.this, "Alert", "Please Enter Valid Mobile Number", false);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(EditCloseContacts_Activity.this, ListofCloseContactEntryView_Activity.class);
        // CLEAR_TOP returns to an existing list screen in the task and drops the screens above it,
        // rather than stacking a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

    }

    /**
     * The guards make repeated show or hide calls do nothing.
     */
    private void showpDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

}
