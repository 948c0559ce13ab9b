/*
 * Loads a close contact's name and mobile from the "EDIT_CLOSE_CONTACT" preferences into two
 * fields and lets the user change them. The update button posts a one-element JSON array to
 * Utils.urlmain + Utils.CloseContactDetails through the app-wide Volley queue. onCreate reads the
 * device id and a single location fix, and the request sends both later. The server's message
 * decides the dialog: "success" leads through onBackPressed to
 * ListofCloseContactEntryView_Activity, and any other answer keeps the user here. A non-cancelable
 * progress dialog is shown before the request and hidden after the response is handled or after a
 * network error.
 */
package com.selteza.mess_dso.activities.nodalofficer_r5.edit_no;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonArrayRequest;
import com.selteza.mess_dso.R;
import com.selteza.mess_dso.activities.nodalofficer_r5.ListofCloseContactEntryView_Activity;
import com.selteza.mess_dso.service.LocationTrack;
import com.selteza.mess_dso.utils.AppController;
import com.selteza.mess_dso.utils.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen that shows a close contact's name and mobile number, read from the "EDIT_CLOSE_CONTACT"
 * preferences, for editing, and posts the change with the stored values that name the contact.
 */
public class EditCloseContacts_Activity extends AppCompatActivity
{
    private static final String TAG = EditCloseContacts_Activity.class.getSimpleName();
    LocationTrack locationTrack;
    /**
     * Taken once in onCreate. If no location is available they stay 0.0 and are posted as "0.0".
     */
    double longitude, latitude;
    String android_id;

    TextView tv_username, tv_activity_name;
    /**
     * These are the values as they were when the screen opened. They fill the fields and are also
     * posted as the old values, so edits to the fields never change them.
     */
    String shrd_person_name, shrd_person_mobile;
    SharedPreferences prefs;
    EditText et_nameofperson, et_mobilenumber;
    AppCompatButton btn_update;
    /**
     * Non-cancelable, so the user cannot dismiss it while a request is in flight. showpDialog and
     * hidepDialog check isShowing so a second show or dismiss does nothing.
     */
    private ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_close_contacts_);
        ((TextView) findViewById(R.id.tv_username)).setText(Utils.getPersonName(EditCloseContacts_Activity.this));
        ((TextView) findViewById(R.id.tv_activity_name)).setText("Edit Persons in Close Contact");
        // Settings.Secure.ANDROID_ID, later posted under the "imei" key.
        android_id = Settings.Secure.getString(this.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        locationTrack = new LocationTrack(EditCloseContacts_Activity.this);
        // Location is read only here, so the posted lat and lng come from this single fix and not
        // from the moment of the update.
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
        // If a key is missing, the default is the literal text "null". That text then appears in
        // the field and is posted as the old value.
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
                // The name is required. The raw length is checked, so a name of only spaces passes
                // here and is trimmed to an empty name when posted.
                if (et_nameofperson.getText().length() == 0) {
                    Utils.showAlertDialog(EditCloseContacts_Activity.this, "Alert", "Please Enter Name of Person", false);
                } else if (et_mobilenumber.getText().toString().length() > 0 && !Utils.checkmobileformat(EditCloseContacts_Activity.this, et_mobilenumber.getText().toString())) {
                    Utils.showAlertDialog(EditCloseContacts_Activity.this, "Alert", "Please Enter Valid Mobile Number", false);
                } else {
                    UpdateCloseContact_JsonArrayResponse();
                }
            }
        });
    }

    /**
     * Posts the edited name and mobile with the keys Personsclosecontact_Activity sends, and the
     * stored ones as old_personalname and old_mobileno, to the same endpoint.
     */
    private void UpdateCloseContact_JsonArrayResponse() {
        showpDialog();
        String url = Utils.urlmain + Utils.CloseContactDetails;
        // The server takes an array holding one object.
        JSONArray objsend_closecontact = new JSONArray();
        // If building the object throws, the object is never added and an empty array is still
        // posted.
        try {
            JSONObject object = new JSONObject();
            object.put("personalname", et_nameofperson.getText().toString().trim());
            object.put("eventdate", "04-04-2020");
            object.put("eventtime", "");
            object.put("mobileno", et_mobilenumber.getText().toString().trim());
            object.put("old_personalname", shrd_person_name);
            object.put("old_mobileno", shrd_person_mobile);
            object.put("role_id", Utils.getRoleID(EditCloseContacts_Activity.this));
            // Coordinates are sent as strings; a missing fix of 0.0 becomes "0.0".
            object.put("lat", String.valueOf(latitude));
            object.put("lng", String.valueOf(longitude));
            object.put("imei", android_id);
            object.put("userid", Utils.getUserName(EditCloseContacts_Activity.this));
            object.put("personaldetailsid", Utils.getPersonId(EditCloseContacts_Activity.this));
            objsend_closecontact.put(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Utils.showLogs == 0) {
            Log.e("Req_Params_close", "" + objsend_closecontact);
        }
        JsonArrayRequest req = new JsonArrayRequest(Request.Method.POST, url, objsend_closecontact,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        try {
                            String msg = "";
                            // Each element overwrites msg, so only the last element's "message"
                            // decides the branch. An empty array leaves msg as "", which falls to
                            // the generic alert.
                            for (int i = 0; i < response.length(); i++) {
                                msg = ((JSONObject) response.get(i)).getString("message");
                            }
                            // The match ignores case, and the dialog title shows the server's own
                            // spelling.
                            if (msg.equalsIgnoreCase("success")) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(EditCloseContacts_Activity.this);
                                builder.setTitle(msg);
                                // Ok runs onBackPressed, which opens the contact list rather than
                                // just closing this screen.
                                builder.setMessage("Details Updated Successfully").setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        onBackPressed();
                                    }
                                });
                                builder.create().show();
                            } else if (msg.equalsIgnoreCase("failure")) {
                                Utils.showAlertDialog(EditCloseContacts_Activity.this, msg, "Details Are Not Updated...Please Try again", false);
                            } else {
                                Utils.showAlertDialog(EditCloseContacts_Activity.this, "Alert", msg, false);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A missing "message" key lands here. The progress dialog is still
                            // hidden below.
                            Toast.makeText(EditCloseContacts_Activity.this, "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                        hidepDialog();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("Error: " + error.getMessage());
                Toast.makeText(EditCloseContacts_Activity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                hidepDialog();
            }
        });
        // The request runs asynchronously, so this method returns before either listener runs.
        AppController.getInstance().addToRequestQueue(req);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(EditCloseContacts_Activity.this, ListofCloseContactEntryView_Activity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

    }

    private void showpDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

}
