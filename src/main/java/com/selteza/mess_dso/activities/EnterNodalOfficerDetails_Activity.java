/*
 * Collects an officer's name, email and mobile number plus a sub district choice, and posts them
 * to the server. onCreate wires the views and reads the device id and location once. If a network
 * is available, it fetches the sub district list for the stored state and district codes into two
 * parallel lists that back the spinner. The spinner listener keeps the chosen code in a field that
 * the submit handler checks and the insert request sends. Both requests share one progress dialog,
 * shown before each request and hidden in every response and error callback, and the server's
 * reply decides which screen opens next.
 */
package com.selteza.mess_dso.activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonArrayRequest;
import com.selteza.mess_dso.Login_Activity;
import com.selteza.mess_dso.R;
import com.selteza.mess_dso.service.LocationTrack;
import com.selteza.mess_dso.utils.AppController;
import com.selteza.mess_dso.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EnterNodalOfficerDetails_Activity extends AppCompatActivity {

    Spinner sp_mandal;
    ArrayAdapter<String> adap_sp_mandal;
    /**
     * Parallel lists: index i of the names matches index i of the codes. Index 0 holds the
     * placeholder pair "Select"/"0", so a spinner position maps straight to its code.
     */
    ArrayList<String> arr_mandal_name, arr_mandal_code;
    LinearLayout linear_mandal;
    EditText et_fullname, et_emailid, et_mobilenumber;
    /**
     * "0" marks that no sub district is chosen, and the submit handler refuses to send while the
     * field holds it.
     */
    String selected_sp_mandal_code = "0", selected_sp_mandal_name;
    AppCompatButton btn_submit;
    private static final String TAG = EnterNodalOfficerDetails_Activity.class.getSimpleName();
    private ProgressDialog pDialog;
    /**
     * Read only once in onCreate. If location is unavailable they stay 0.0, and the insert request
     * then sends "0.0" for both.
     */
    double longitude, latitude;
    LocationTrack locationTrack;
    String android_id;
    TextView tv_activity_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_nodal_officer_details);
        findViewByIds();

        // Sent as the "imei" field of the insert request.
        android_id = Settings.Secure.getString(getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);

        locationTrack = new LocationTrack(EnterNodalOfficerDetails_Activity.this);
        // Location is captured only when the screen is created, so movement before submitting is
        // not reflected in the sent coordinates.
        if (locationTrack.canGetLocation()) {
            longitude = locationTrack.getLongitude();
            latitude = locationTrack.getLatitude();
        } else {
            locationTrack.showSettingsAlert();
        }


        // Not cancelable, so the user cannot dismiss it with back while a request is still
        // running.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);

        tv_activity_name = (TextView) findViewById(R.id.tv_activity_name);
        // The stored role id picks the heading; any role other than "3" or "4" keeps whatever text
        // the layout gives.
        if (Utils.getRoleID(EnterNodalOfficerDetails_Activity.this).equals("3")) {
            tv_activity_name.setText("Enter District Surveillance Officer Details");
        } else if (Utils.getRoleID(EnterNodalOfficerDetails_Activity.this).equals("4")) {
            tv_activity_name.setText("Enter Nodal Officer Details");
        }


        if (Utils.showLogs == 0) {
            Log.e("ROLE_ID", Utils.getRoleID(EnterNodalOfficerDetails_Activity.this));
        }


        // The sub district list is fetched only when online. Otherwise a non-cancelable dialog
        // offers only "Ok", which opens Login_Activity and closes this screen.
        if (Utils.isNetworkAvaliable(this)) {
            Utils.callHideKeyBoard(this);
            GetMandal_JsonArrayResponse();
        } else {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setTitle("Alert");
            alertDialog.setIcon(R.drawable.ic_cancel);
            alertDialog
                    .setCancelable(false)
                    .setMessage("Please make sure you are connected to the internet and restart app")
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.cancel();
                            Intent intent = new Intent(EnterNodalOfficerDetails_Activity.this, Login_Activity.class);
                            startActivity(intent);
                            finish();
                        }
                    });
            AlertDialog alert11 = alertDialog.create();
            alert11.show();
        }
        sp_mandal.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the "Select" placeholder, so picking it again resets the code and
                // blocks submit. Example: picking position 2 takes arr_mandal_code.get(2), the
                // code of the second entry the server returned.
                if (position == 0) {
                    selected_sp_mandal_code = "0";
                } else {
                    selected_sp_mandal_code = arr_mandal_code.get(position);
                    selected_sp_mandal_name = sp_mandal.getSelectedItem().toString();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checks stop at the first failure, in this order: sub district, the three empty
                // fields, mobile format, then email format. Empty-field failures move focus to
                // that field, but format failures do not. Only when every check passes is the
                // insert request sent.
                if (selected_sp_mandal_code == "0") {
                    Utils.showAlertDialog(EnterNodalOfficerDetails_Activity.this, "Alert", "Please Select Sub District", false);
                } else if (et_fullname.getText().length() == 0) {
                    Utils.showAlertDialog(EnterNodalOfficerDetails_Activity.this, "Alert", "Please Enter Nodal Officer Full Name", false);
                    et_fullname.requestFocus();
                } else if (et_emailid.getText().length() == 0) {
                    Utils.showAlertDialog(EnterNodalOfficerDetails_Activity.this, "Alert", "Please Enter Nodal Officer Email Id", false);
                    et_emailid.requestFocus();
                } else if (et_mobilenumber.getText().length() == 0) {
                    Utils.showAlertDialog(EnterNodalOfficerDetails_Activity.this, "Alert", "Please Enter Nodal Officer Mobile Number", false);
                    et_mobilenumber.requestFocus();
                } else if (!Utils.checkmobileformat(EnterNodalOfficerDetails_Activity.this, et_mobilenumber.getText().toString())) {
                    Utils.showAlertDialog(EnterNodalOfficerDetails_Activity.this, "Alert", "Please Enter Valid  Mobile Number", false);
                } else if (!Utils.checkemailformat(EnterNodalOfficerDetails_Activity.this, et_emailid.getText().toString())) {
                    Utils.showAlertDialog(EnterNodalOfficerDetails_Activity.this, "Alert", "Please Enter Valid Email Id", false);
                } else {
                    InsertNodalOfficerDetails_JsonArrayResponse();
                }
            }
        });
    }

    private void findViewByIds() {
        et_fullname = (EditText) findViewById(R.id.et_fullname);
        et_emailid = (EditText) findViewById(R.id.et_emailid);
        et_mobilenumber = (EditText) findViewById(R.id.et_mobilenumber);
        btn_submit = (AppCompatButton) findViewById(R.id.btn_submit);
        sp_mandal = (Spinner) findViewById(R.id.sp_mandal);
        linear_mandal = (LinearLayout) findViewById(R.id.linear_mandal);
    }

    private void GetMandal_JsonArrayResponse() {
        // Both lists are rebuilt on each call with the placeholder first, so list indexes line up
        // with spinner positions.
        arr_mandal_name = new ArrayList<>();
        arr_mandal_name.add("Select");

        arr_mandal_code = new ArrayList<>();
        arr_mandal_code.add("0");

        showpDialog();
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        // If adding a code fails, the exception is only printed, and the request still goes out
        // with the fields set so far.
        try {

            jsonObject.put("statecode", Utils.getStateCode(EnterNodalOfficerDetails_Activity.this));
            jsonObject.put("district_code", Utils.getDistCode(EnterNodalOfficerDetails_Activity.this));

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The server takes the body as a JSON array, so the single object is wrapped in one.
        jsonArray.put(jsonObject);

        String urlmain = Utils.urlmain + Utils.GetMandal_Mst;
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.POST, urlmain, jsonArray,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        if (Utils.showLogs == 0) {
                            Log.e("Rep_FormName====>", response.toString());
                        }
                        try {
                            // Each element must carry "mandal_code" and "mandal_name". A missing
                            // key throws a JSONException, which ends the loop, skips building the
                            // spinner and shows a toast, while entries already added stay in the
                            // lists.
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject jsonObject = (JSONObject) response.get(i);
                                String mandal_code = jsonObject.getString("mandal_code");
                                String mandal_name = jsonObject.getString("mandal_name");

                                arr_mandal_code.add(mandal_code);
                                arr_mandal_name.add(mandal_name);


                            }
                            // The size is at least 1 because of the placeholder, so even an empty
                            // response array builds a spinner holding only "Select".
                            if (arr_mandal_name.size() > 0) {
                                addMandalSpinner();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(),
                                    "Error: " + e.getMessage(),
                                    Toast.LENGTH_LONG).show();
                        }
                        // Runs after both a successful parse and a caught JSONException, so the
                        // dialog never stays up after a reply arrives.
                        hidepDialog();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or server error, a toast shows and the dialog is hidden, but no
                // adapter is set from this request, so the spinner offers nothing to choose.
                VolleyLog.e(TAG, "Error: " + error.getMessage());
                Toast.makeText(getApplicationContext(),
                        error.getMessage(), Toast.LENGTH_SHORT).show();
                hidepDialog();
            }
        });

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonArrayRequest);
    }


    private void addMandalSpinner() {
        // The adapter reads arr_mandal_name directly. It uses one layout for the closed spinner
        // and another for its drop-down rows.
        adap_sp_mandal = new ArrayAdapter<>(this, R.layout.custom_spinner_item_, arr_mandal_name);
        adap_sp_mandal.setDropDownViewResource(R.layout.spinner_text);
        sp_mandal.setAdapter(adap_sp_mandal);
    }

    private void InsertNodalOfficerDetails_JsonArrayResponse() {

        // The non-cancelable dialog covers the form until the response or error callback hides it,
        // which keeps the user from pressing submit again meanwhile.
        showpDialog();

        String res_url = Utils.urlmain + Utils.AddOfficerDetails;

        if (Utils.showLogs == 0) {
            Log.e("URL_MAIN==>", res_url);
        }

        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("state", Utils.getStateCode(EnterNodalOfficerDetails_Activity.this));
            jsonObject.put("name", et_fullname.getText().toString());
            jsonObject.put("mobileno", et_mobilenumber.getText().toString());
            jsonObject.put("emailid", et_emailid.getText().toString());
            // Role "4" adds the district, the selected sub district and the village codes. Other
            // roles send only the state, contact fields, location, device id and user name.
            jsonObject.put("roleid", Utils.getRoleID(EnterNodalOfficerDetails_Activity.this));
            if (Utils.getRoleID(EnterNodalOfficerDetails_Activity.this).equals("4")) {
                jsonObject.put("distcode", Utils.getDistCode(EnterNodalOfficerDetails_Activity.this));
                jsonObject.put("mandalcode", selected_sp_mandal_code);
                jsonObject.put("villagecode", Utils.getVilageCode(EnterNodalOfficerDetails_Activity.this));
            }
            // Coordinates are sent as strings, for example "0.0" and "0.0" when no location was
            // available at creation.
            jsonObject.put("lat", String.valueOf(latitude));
            jsonObject.put("lng", String.valueOf(longitude));
            jsonObject.put("imei", android_id);
            jsonObject.put("userid", Utils.getUserName(EnterNodalOfficerDetails_Activity.this));


        } catch (Exception e) {
            e.printStackTrace();
        }

        jsonArray.put(jsonObject);
        if (Utils.showLogs == 0) {
            Log.e("Req_GeneralInfo--->", jsonArray.toString());
        }
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.POST, res_url, jsonArray, new Response.Listener<JSONArray>() {

            @Override
            public void onResponse(JSONArray response) {
                String message = "";
                Log.e("Insert_GeneralInfo===>", response.toString());
                try {
                    String consolidatedMessage = "";
                    // Every message is appended to consolidatedMessage, which is used only for
                    // logging. The variable message keeps just the last element's value, so the
                    // last element alone decides which dialog shows. An empty array leaves message
                    // as "", which falls to the final branch and shows an empty alert.
                    for (int i = 0; i < response.length(); i++) {
                        JSONObject jsonObject = (JSONObject) response.get(i);
                        message = jsonObject.getString("message");
                        consolidatedMessage += "Message: " + message + "\n\n";

                    }

                    // The match ignores case, so "Success" or "SUCCESS" also leads to the officer
                    // list screen.
                    if (message.equalsIgnoreCase("success")) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(EnterNodalOfficerDetails_Activity.this);
                        builder.setTitle(message);
                        builder.setMessage("Nodal Officer Details Has Been Added Successfully")
                                .setCancelable(false)
                                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {

                                        Intent intent = new Intent(EnterNodalOfficerDetails_Activity.this, NodalOfficerList_Activity.class);
                                        startActivity(intent);
                                        finish();

                                    }
                                });
                        AlertDialog alert = builder.create();
                        alert.show();
                    } else if (message.equalsIgnoreCase("failure")) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(EnterNodalOfficerDetails_Activity.this);
                        builder.setTitle(message);
                        builder.setMessage("Details Are Not Inserted...Please Try again")
                                .setCancelable(false)
                                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {

                                        Intent intent = new Intent(EnterNodalOfficerDetails_Activity.this, EnterNodalOfficerDetails_Activity.class);
                                        startActivity(intent);
                                        finish();

                                    }
                                });
                        AlertDialog alert = builder.create();
                        alert.show();

                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(EnterNodalOfficerDetails_Activity.this);
                        builder.setTitle("Alert");
                        builder.setMessage(message)
                                .setCancelable(false)
                                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {

                                        Intent intent = new Intent(EnterNodalOfficerDetails_Activity.this, NodalOfficerList_Activity.class);
                                        startActivity(intent);
                                        finish();

                                    }
                                });
                        AlertDialog alert = builder.create();
                        alert.show();
                    }

                    if (Utils.showLogs == 0) {
                        Log.e("Response>>>>>>", consolidatedMessage);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(EnterNodalOfficerDetails_Activity.this, "Error: " + e.getMessage(),
                            Toast.LENGTH_LONG).show();
                }
                hidepDialog();
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                // On a request error, the form keeps its entries and the dialog is hidden, so the
                // user can press submit again.
                VolleyLog.d("Error: " + error.getMessage());
                Toast.makeText(EnterNodalOfficerDetails_Activity.this,
                        error.getMessage(), Toast.LENGTH_SHORT).show();
                hidepDialog();
            }
        });

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonArrayRequest);
    }

    @Override
    public void onBackPressed() {
        // Back only finishes this activity; where the user lands depends on what is below it in
        // the back stack.
        finish();
    }

    /**
     * Shared by both requests. The check keeps a second show call from acting while the dialog is
     * already up.
     */
    private void showpDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    /**
     * Dismisses only when showing, so the response and error paths can call this without first
     * checking the dialog's state.
     */
    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }
}
