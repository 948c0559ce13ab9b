/*
 * Lets a state-level user edit a district surveillance officer's name, email and mobile number and
 * send the changes to the server. onCreate fills the three fields from values Utils returns,
 * records the device id, and tries to read the location. It then wires the submit button to a
 * fixed chain of checks that ends in the update request. The request sends the stored old email
 * and mobile together with the edited values, the officer id, the modifier, the coordinates and
 * the device id. The "message" in the server's reply picks which alert to show, and Ok in every
 * alert opens ListofDistrictSurveillanceOfficers and finishes this screen.
 */
package com.selteza.mess_dso.activities.state_level;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonArrayRequest;
import com.selteza.mess_dso.R;
import com.selteza.mess_dso.service.LocationTrack;
import com.selteza.mess_dso.utils.AppController;
import com.selteza.mess_dso.utils.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UpdateDistrictSurveillanceOfficers extends AppCompatActivity {

    private static final String TAG = UpdateDistrictSurveillanceOfficers.class.getSimpleName();
    TextView tv_activity_name;
    EditText et_fullname, et_emailid, et_mobilenumber;
    AppCompatButton btn_submit;
    String android_id;
    LocationTrack locationTrack;
    /**
     * These are assigned only when canGetLocation() returns true; otherwise they stay 0.0 and are
     * posted as "0.0".
     */
    double latitude, longitude;

    private ProgressDialog pDialog;// Creating Object Of ProgressDialog

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_district_surveillance_officers);

        // Must run before the setText calls and before the click listener, because both use the
        // fields it assigns.
        findViewByIds();

        tv_activity_name = findViewById(R.id.tv_activity_name);
        tv_activity_name.setText("Update District Surveillance Officer Details");

        android_id = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);

        locationTrack = new LocationTrack(UpdateDistrictSurveillanceOfficers.this);
        if (locationTrack.canGetLocation()) {
            longitude = locationTrack.getLongitude();
            latitude = locationTrack.getLatitude();
        } else {
            locationTrack.showSettingsAlert();
        }

        pDialog = new ProgressDialog(UpdateDistrictSurveillanceOfficers.this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);

        // The same Utils getters are read again when the request is built, so the request carries
        // both the stored values and whatever the user typed.
        et_fullname.setText(Utils.getNodalOfficerName(UpdateDistrictSurveillanceOfficers.this));
        et_emailid.setText(Utils.getNodalofficerEmail(UpdateDistrictSurveillanceOfficers.this));
        et_mobilenumber.setText(Utils.getNodalofficerMobileNo(UpdateDistrictSurveillanceOfficers.this));

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order: name empty, email empty, mobile empty, then mobile format,
                // then email format, and the first failure shows an alert and stops. For example,
                // with the name filled, the email "a@b" and the mobile empty, the user sees the
                // mobile-empty alert, because emptiness is checked before any format.
                if (et_fullname.getText().length() == 0) {
                    Utils.showAlertDialog(UpdateDistrictSurveillanceOfficers.this, "Alert", "Please Enter Nodal Officer Full Name", false);
                    et_fullname.requestFocus();
                } else if (et_emailid.getText().length() == 0) {
                    Utils.showAlertDialog(UpdateDistrictSurveillanceOfficers.this, "Alert", "Please Enter Nodal Officer Email Id", false);
                    et_emailid.requestFocus();
                } else if (et_mobilenumber.getText().length() == 0) {
                    Utils.showAlertDialog(UpdateDistrictSurveillanceOfficers.this, "Alert", "Please Enter Nodal Officer Mobile Number", false);
                    et_mobilenumber.requestFocus();
                } else {
                    // Only input that passes both format checks in Utils reaches the request; a
                    // failed check shows an alert and sends nothing.
                    if (!Utils.checkmobileformat(UpdateDistrictSurveillanceOfficers.this, et_mobilenumber.getText().toString()))
                        Utils.showAlertDialog(UpdateDistrictSurveillanceOfficers.this, "Alert", "Please Enter Valid  Mobile Number", false);
                    else {
                        if (!Utils.checkemailformat(UpdateDistrictSurveillanceOfficers.this, et_emailid.getText().toString()))
                            Utils.showAlertDialog(UpdateDistrictSurveillanceOfficers.this, "Alert", "Please Enter Valid Email Id", false);
                        else {
                            UpdateNodalOfficerDetails_JsonArrayResponse();
                        }
                    }
                }
            }
        });

    }

    private void findViewByIds() {
        et_fullname = (EditText) findViewById(R.id.et_fullname);
        et_emailid = (EditText) findViewById(R.id.et_emailid);
        et_mobilenumber = (EditText) findViewById(R.id.et_mobilenumber);
        btn_submit = (AppCompatButton) findViewById(R.id.btn_submit);
    }

    /**
     * The progress dialog is shown first and is hidden only in one of the two Volley callbacks.
     */
    private void UpdateNodalOfficerDetails_JsonArrayResponse() {
        showpDialog();
        String URL_TO_HIT = Utils.urlmain + Utils.UpdateOfficerDetails;
        JSONArray jsonArray = new JSONArray();
        JSONObject obj = new JSONObject();
        try {
            obj.put("oldemailid", Utils.getNodalofficerEmail(UpdateDistrictSurveillanceOfficers.this));
            obj.put("oldmobileno", Utils.getNodalofficerMobileNo(UpdateDistrictSurveillanceOfficers.this));
            obj.put("name", et_fullname.getText().toString());
            obj.put("mobileno", et_mobilenumber.getText().toString());
            obj.put("emailid", et_emailid.getText().toString());
            // The record id and the modifier's user name come from Utils, not from the form.
            obj.put("id", Utils.getNodalofficerId(UpdateDistrictSurveillanceOfficers.this));
            obj.put("modified_by", Utils.getUserName(UpdateDistrictSurveillanceOfficers.this));
            // String.valueOf turns a double such as 12.5 into "12.5", so the coordinates are
            // posted as strings.
            obj.put("lat", String.valueOf(latitude));
            obj.put("lng", String.valueOf(longitude));
            // The ANDROID_ID value is sent under the key "ipaddr".
            obj.put("ipaddr", android_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        jsonArray.put(obj);
        if (Utils.showLogs==0) {
            Log.e("Req_GeneralInfo--->", jsonArray.toString());
        }
        JsonArrayRequest jsonObjectRequest = new JsonArrayRequest(Request.Method.POST, URL_TO_HIT, jsonArray, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                // This log line runs whatever the value of Utils.showLogs.
                Log.e("Insert_GeneralInfo===>", response.toString());
                try {
                    String json_message = "";
                    String message = "";
                    // json_message keeps only the last element's message, while message collects
                    // them all for logging. For example,
                    // [{"message":"failure"},{"message":"success"}] leaves json_message as
                    // "success". An empty array leaves it as "", which falls through to the final
                    // else.
                    for (int i = 0; i < response.length(); i++) {
                        JSONObject json_obj = (JSONObject) response.get(i);
                        json_message = json_obj.getString("message");
                        message = message + "Message: " + json_message + "\n\n";
                    }
                    // The comparison ignores case, so "SUCCESS" also matches, and the title shows
                    // the server's own spelling.
                    if (json_message.equalsIgnoreCase("success")) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(UpdateDistrictSurveillanceOfficers.this);
                        builder.setTitle(json_message);
                        builder.setMessage("District Surveillance Officer Details Has Been Updated Successfully");
                        builder.setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                Intent in = new Intent(UpdateDistrictSurveillanceOfficers.this, ListofDistrictSurveillanceOfficers.class);
                                startActivity(in);
                                finish();
                            }
                        });
                        AlertDialog alert = builder.create();
                        alert.show();
                    }else if (json_message.equalsIgnoreCase("failure")) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(UpdateDistrictSurveillanceOfficers.this);
                        builder.setTitle("Alert");
                        builder.setMessage(json_message).setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                Intent in = new Intent(UpdateDistrictSurveillanceOfficers.this, ListofDistrictSurveillanceOfficers.class);
                                startActivity(in);
                                finish();
                            }
                        });
                        AlertDialog alert = builder.create();
                        alert.show();
                    }else if (json_message.equalsIgnoreCase("Already Registered Cannot Edit the Details")) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(UpdateDistrictSurveillanceOfficers.this);
                        builder.setTitle("Alert");
                        builder.setIcon(R.drawable.ic_cancel);
                        builder.setMessage(json_message).setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                Intent in = new Intent(UpdateDistrictSurveillanceOfficers.this, ListofDistrictSurveillanceOfficers.class);
                                startActivity(in);
                                finish();
                            }
                        });
                        AlertDialog alert = builder.create();
                        alert.show();
                    } else {
                        // Any other text, including "", is shown as received.
                        AlertDialog.Builder builder = new AlertDialog.Builder(UpdateDistrictSurveillanceOfficers.this);
                        builder.setTitle("Alert");
                        builder.setMessage(json_message).setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                Intent in = new Intent(UpdateDistrictSurveillanceOfficers.this, ListofDistrictSurveillanceOfficers.class);
                                startActivity(in);
                                finish();
                            }
                        });
                        AlertDialog alert = builder.create();
                        alert.show();
                    }

                    if (Utils.showLogs==0) {
                        Log.e("Response>>>>>>", message);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(UpdateDistrictSurveillanceOfficers.this, "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                }
                // Runs after the try or the catch, so the progress dialog closes whichever alert
                // or toast appeared.
                hidepDialog();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a transport failure or error HTTP status, the user gets a short toast and
                // stays on the form so they can submit again.
                VolleyLog.d("Error: " + error.getMessage());
                Toast.makeText(UpdateDistrictSurveillanceOfficers.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                hidepDialog();
            }
        });

        /* Add your Requests to the RequestQueue to execute */
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    @Override
    public void onBackPressed() {
        // This handler does not call finish(). With CLEAR_TOP, if a
        // ListofDistrictSurveillanceOfficers instance is already below in the task, this screen is
        // cleared along with everything else above it.
        Intent in = new Intent(UpdateDistrictSurveillanceOfficers.this, ListofDistrictSurveillanceOfficers.class);
        in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(in);
    }


    /**
     * Both guards make repeated show or hide calls harmless.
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
