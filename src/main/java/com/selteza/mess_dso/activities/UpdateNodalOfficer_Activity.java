/*
 * Lets the user edit one officer's name, email and mobile number, prefilled from officer values
 * that Utils stores. Submit runs the checks in order; when all pass it sends one POST pairing the
 * stored old email and mobile with the edited values, plus the officer id, user name, the
 * coordinates read in onCreate and the device's ANDROID_ID. The response handler picks a dialog
 * from the last row's message, and every dialog's Ok opens NodalOfficerList_Activity and finishes
 * this screen. The progress dialog opens before the request and closes in both Volley callbacks.
 */
package com.selteza.mess_dso.activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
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

public class UpdateNodalOfficer_Activity extends AppCompatActivity {
    EditText et_fullname, et_emailid, et_mobilenumber;
    AppCompatButton btn_submit;
    private static final String TAG = UpdateNodalOfficer_Activity.class.getSimpleName();
    private ProgressDialog pDialog;
    LocationTrack locationTrack;
    double latitude, longitude;
    String android_id;
    TextView tv_activity_name;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_nodal_officer);
        // Must run before the fields are prefilled and the submit listener attached, since it
        // assigns them.
        findViewByIds();
        tv_activity_name = findViewById(R.id.tv_activity_name);
        // Role "3" and "4" pick the heading; other roles keep the layout's text.
        if (Utils.getRoleID(UpdateNodalOfficer_Activity.this).equals("3")) {
            tv_activity_name.setText("Update District Surveillance Officer Details");
        } else if (Utils.getRoleID(UpdateNodalOfficer_Activity.this).equals("4")) {
            tv_activity_name.setText("Update Nodal Officer Details");
        }
        // Sent later as the "ipaddr" field of the update request.
        android_id = android.provider.Settings.Secure.getString(this.getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID);
        // Read once here; without a location the settings prompt shows and both coordinates stay
        // 0.0, which is what the request then carries.
        locationTrack = new LocationTrack(UpdateNodalOfficer_Activity.this);
        if (locationTrack.canGetLocation()) {
            longitude = locationTrack.getLongitude();
            latitude = locationTrack.getLatitude();
        } else {
            locationTrack.showSettingsAlert();
        }
        pDialog = new ProgressDialog(UpdateNodalOfficer_Activity.this);
        pDialog.setMessage("Please wait...");
        // Not cancelable, so back cannot close it mid-request; only hidepDialog closes it.
        pDialog.setCancelable(false);
        // The same stored email and mobile are sent as the old values, so edits in these fields do
        // not change what the request reports as old.
        et_fullname.setText(Utils.getNodalOfficerName(UpdateNodalOfficer_Activity.this));
        et_emailid.setText(Utils.getNodalofficerEmail(UpdateNodalOfficer_Activity.this));
        et_mobilenumber.setText(Utils.getNodalofficerMobileNo(UpdateNodalOfficer_Activity.this));

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks stop at the first failure. Empty checks come first, so a blank email
                // reports the missing-email message, not the invalid-format one. Only the empty
                // checks move focus.
                if (et_fullname.getText().length() == 0) {
                    Utils.showAlertDialog(UpdateNodalOfficer_Activity.this, "Alert", "Please Enter Nodal Officer Full Name", false);
                    et_fullname.requestFocus();
                } else if (et_emailid.getText().length() == 0) {
                    Utils.showAlertDialog(UpdateNodalOfficer_Activity.this, "Alert", "Please Enter Nodal Officer Email Id", false);
                    et_emailid.requestFocus();
                } else if (et_mobilenumber.getText().length() == 0) {
                    Utils.showAlertDialog(UpdateNodalOfficer_Activity.this, "Alert", "Please Enter Nodal Officer Mobile Number", false);
                    et_mobilenumber.requestFocus();
                } else if (!Utils.checkmobileformat(UpdateNodalOfficer_Activity.this, et_mobilenumber.getText().toString())) {
                    Utils.showAlertDialog(UpdateNodalOfficer_Activity.this, "Alert", "Please Enter Valid  Mobile Number", false);
                } else if (!Utils.checkemailformat(UpdateNodalOfficer_Activity.this, et_emailid.getText().toString())) {
                    Utils.showAlertDialog(UpdateNodalOfficer_Activity.this, "Alert", "Please Enter Valid Email Id", false);
                } else {
                    // Reached only when all five checks pass.
                    UpdateNodalOfficerDetails_JsonArrayResponse();
                }
            }
        });
    }

    private void findViewByIds() {
        et_fullname = findViewById(R.id.et_fullname);
        et_emailid = findViewById(R.id.et_emailid);
        et_mobilenumber = findViewById(R.id.et_mobilenumber);
        btn_submit = findViewById(R.id.btn_submit);
    }

    private void UpdateNodalOfficerDetails_JsonArrayResponse() {
        // Shown before the body is built; each callback below hides it.
        showpDialog();
        String updateOfficerUrl = Utils.urlmain + Utils.UpdateOfficerDetails;
        JSONArray updateOfficerReqArray = new JSONArray();
        JSONObject updateOfficerJsonObject = new JSONObject();
        try {
            // Old email and mobile come from Utils, new ones from the edit fields.
            updateOfficerJsonObject.put("oldemailid", Utils.getNodalofficerEmail(UpdateNodalOfficer_Activity.this));
            updateOfficerJsonObject.put("oldmobileno", Utils.getNodalofficerMobileNo(UpdateNodalOfficer_Activity.this));
            updateOfficerJsonObject.put("name", et_fullname.getText().toString());
            updateOfficerJsonObject.put("mobileno", et_mobilenumber.getText().toString());
            updateOfficerJsonObject.put("emailid", et_emailid.getText().toString());
            updateOfficerJsonObject.put("id", Utils.getNodalofficerId(UpdateNodalOfficer_Activity.this));
            updateOfficerJsonObject.put("modified_by", Utils.getUserName(UpdateNodalOfficer_Activity.this));
            // Coordinates go as strings, for example "0.0" when no location was available.
            updateOfficerJsonObject.put("lat", String.valueOf(latitude));
            updateOfficerJsonObject.put("lng", String.valueOf(longitude));
            updateOfficerJsonObject.put("ipaddr", android_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The body is a one-element JSON array.
        updateOfficerReqArray.put(updateOfficerJsonObject);
        if (Utils.showLogs == 0) {
            Log.e("Req_GeneralInfo--->", updateOfficerReqArray.toString());
        }
        // POST with a JSON array body; Volley runs these callbacks on the main thread.
        JsonArrayRequest updateOfficerReq = new JsonArrayRequest(Request.Method.POST, updateOfficerUrl,
                updateOfficerReqArray,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response_InsertAll) {
                        Log.e("Insert_GeneralInfo===>", response_InsertAll.toString());
                        try {
                            String message = "";
                            String Message = "";
                            // message ends as the last row's text; Message gathers every row for
                            // the log. For example, rows "failure" then "success" give message
                            // "success" and Message "Message: failure\n\nMessage: success\n\n". An
                            // empty array leaves message "" and falls to the final else.
                            for (int i = 0; i < response_InsertAll.length(); i++) {
                                JSONObject obj = (JSONObject) response_InsertAll.get(i);
                                message = obj.getString("message");
                                Message += "Message: " + message + "\n\n";
                            }
                            // Compared ignoring case; the title shows the server's text as sent,
                            // and the body depends on role, so other roles get a title-only
                            // dialog.
                            if (message.equalsIgnoreCase("success")) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(UpdateNodalOfficer_Activity.this);
                                builder.setTitle(message);
                                if (Utils.getRoleID(UpdateNodalOfficer_Activity.this).equals("3")) {
                                    builder.setMessage("District Surveillance Officer Details Has Been Updated Successfully");
                                } else if (Utils.getRoleID(UpdateNodalOfficer_Activity.this).equals("4")) {
                                    builder.setMessage("Nodal Officer Details Has Been Updated Successfully");
                                }
                                builder.setCancelable(false).setPositiveButton("Ok",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                Intent intent = new Intent(UpdateNodalOfficer_Activity.this, NodalOfficerList_Activity.class);
                                                startActivity(intent);
                                                finish();
                                            }
                                        });
                                AlertDialog alert = builder.create();
                                alert.show();

                            } else if (message.equalsIgnoreCase("failure")) {
                                AlertDialog.Builder builder1 = new AlertDialog.Builder(UpdateNodalOfficer_Activity.this);
                                builder1.setTitle("Alert");
                                builder1.setMessage(message).setCancelable(false).setPositiveButton("Ok",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                Intent intent = new Intent(UpdateNodalOfficer_Activity.this, NodalOfficerList_Activity.class);
                                                startActivity(intent);
                                                finish();
                                            }
                                        });
                                AlertDialog alert11 = builder1.create();
                                alert11.show();
                            } else if (message.equalsIgnoreCase("Already Registered Cannot Edit the Details")) {
                                AlertDialog.Builder builder1 = new AlertDialog.Builder(UpdateNodalOfficer_Activity.this);
                                builder1.setTitle("Alert");
                                builder1.setIcon(R.drawable.ic_cancel);
                                builder1.setMessage(message).setCancelable(false).setPositiveButton("Ok",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                Intent intent = new Intent(UpdateNodalOfficer_Activity.this, NodalOfficerList_Activity.class);
                                                startActivity(intent);
                                                finish();
                                            }
                                        });
                                AlertDialog alert11 = builder1.create();
                                alert11.show();
                            } else {
                                AlertDialog.Builder builder1 = new AlertDialog.Builder(UpdateNodalOfficer_Activity.this);
                                builder1.setTitle("Alert");
                                builder1.setMessage(message).setCancelable(false).setPositiveButton("Ok",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                Intent intent = new Intent(UpdateNodalOfficer_Activity.this, NodalOfficerList_Activity.class);
                                                startActivity(intent);
                                                finish();
                                            }
                                        });
                                AlertDialog alert11 = builder1.create();
                                alert11.show();
                            }

                            // Logged only when Utils.showLogs is 0.
                            if (Utils.showLogs == 0) {
                                Log.e("Response>>>>>>", Message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(UpdateNodalOfficer_Activity.this, "Error: " + e.getMessage(),
                                    Toast.LENGTH_LONG).show();
                        }
                        // Runs after every branch and the catch, so a response always closes the
                        // progress dialog.
                        hidepDialog();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("Error: " + error.getMessage());
                Toast.makeText(UpdateNodalOfficer_Activity.this, error.getMessage(),
                        Toast.LENGTH_SHORT).show();
                hidepDialog();
            }
        });
        // Queues on the app-wide request queue and returns at once.
        AppController.getInstance().addToRequestQueue(updateOfficerReq);
    }


    /**
     * Back opens the list screen in place of the default back handling. super is not called and
     * this activity is not finished here, so it leaves the stack only if FLAG_ACTIVITY_CLEAR_TOP
     * finds a list instance below it in the task.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, NodalOfficerList_Activity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * The isShowing checks make show and hide safe to call repeatedly from either callback.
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
