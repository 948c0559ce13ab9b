/*
 * Shows the nodal officers for the signed-in state and district as a vertical list fetched from
 * the server. onCreate fills the header from Utils, reads the location if allowed, builds the
 * progress dialog and, when a connection is reported, calls GetNoofDosList_JsonArrayResponse. That
 * method posts the state and district codes, turns each returned object into a DistrictDashoneone
 * row and binds the rows to the RecyclerView. The views and the dialog must exist before the
 * request starts, because the response callback uses both. An empty reply returns to the district
 * dashboard, while no connection or an unparsable reply leads through an alert to the login
 * screen.
 */
package com.selteza.mess_dso.activities.dist_level;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonArrayRequest;
import com.selteza.mess_dso.Login_Activity;
import com.selteza.mess_dso.R;
import com.selteza.mess_dso.adapters.DistrictLevelOneoneAdapter;
import com.selteza.mess_dso.model.DistrictDashoneone;
import com.selteza.mess_dso.service.LocationTrack;
import com.selteza.mess_dso.utils.AppController;
import com.selteza.mess_dso.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DistrictLevelDashboardOne_one_Activity extends AppCompatActivity {

    private static final String TAG = DistrictLevelDashboardOne_one_Activity.class.getSimpleName();
    /**
     * Filled from LocationTrack only when it reports it can get a location; otherwise both keep
     * their default of 0.0.
     */
    double latitude, longitude;
    String message;
    LocationTrack locationTrack;

    String android_id;
    RecyclerView recycler_view;
    DistrictLevelOneoneAdapter DistrictLevelOneoneAdapter;
    /**
     * Replaced by a new empty list each time a request starts, so rows from an earlier reply are
     * not carried over. The adapter is handed this same list instance.
     */
    ArrayList<DistrictDashoneone> DistrictDashoneoneArrayList;
    /**
     * Non-cancelable progress dialog shared by showpDialog and hidepDialog. It is created in
     * onCreate before the first request, because showpDialog dereferences it.
     */
    private ProgressDialog pDialog;
    TextView tv_activity_name,tv_subhead_1,tv_subhead_2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_district_level_noof_nos_one);
        tv_activity_name = findViewById(R.id.tv_activity_name);
        tv_activity_name.setText("List of Nodal Officers");
        // Must run before the request below, because the response callback sets the adapter on
        // recycler_view.
        findViewByIds();

        tv_subhead_1 = findViewById(R.id.tv_subhead_1);
        tv_subhead_1.setText("State: "+Utils.getStateName(DistrictLevelDashboardOne_one_Activity.this));
        tv_subhead_2 = findViewById(R.id.tv_subhead_2);
        tv_subhead_2.setText("Dist: "+Utils.getDistrictName(DistrictLevelDashboardOne_one_Activity.this));

        android_id = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);

        locationTrack = new LocationTrack(DistrictLevelDashboardOne_one_Activity.this);
        // When location is unavailable, the settings prompt is shown and loading still continues
        // with coordinates of 0.0.
        if (locationTrack.canGetLocation()) {
            longitude = locationTrack.getLongitude();
            latitude = locationTrack.getLatitude();
        } else {
            locationTrack.showSettingsAlert();
        }

        pDialog = new ProgressDialog(DistrictLevelDashboardOne_one_Activity.this);
        pDialog.setMessage("Please wait...");
        // With cancelling turned off, back cannot close the dialog. It closes only through
        // hidepDialog, which both response listeners call.
        pDialog.setCancelable(false);

        // The list is requested only when Utils reports a network. Otherwise a non-cancelable
        // alert offers just Ok, which opens Login_Activity and finishes this screen.
        if (Utils.isNetworkAvaliable(DistrictLevelDashboardOne_one_Activity.this)) {
            GetNoofDosList_JsonArrayResponse();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(DistrictLevelDashboardOne_one_Activity.this);
            builder.setTitle("Alert");
            builder.setIcon(R.drawable.ic_cancel);
            builder.setCancelable(false).setMessage("Please make sure you are connected to the internet and restart app").setPositiveButton("Ok",
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            Intent intent = new Intent(DistrictLevelDashboardOne_one_Activity.this, Login_Activity.class);
                            startActivity(intent);
                            finish();
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    private void findViewByIds() {
        recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
        // Tells RecyclerView that its own size does not depend on the adapter's contents, so item
        // changes need not trigger a full relayout.
        recycler_view.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recycler_view.setLayoutManager(layoutManager);
        recycler_view.setItemAnimator(new DefaultItemAnimator());


    }

    /**
     * Posts a one-element JSON array holding the state and district codes to the dashboard
     * endpoint and fills the list from the reply. The network check repeats the one in onCreate,
     * and its offline branch shows the same alert without the icon. The progress dialog stays up
     * until either listener calls hidepDialog.
     */
    private void GetNoofDosList_JsonArrayResponse() {
        if (Utils.isNetworkAvaliable(DistrictLevelDashboardOne_one_Activity.this)) {
            DistrictDashoneoneArrayList = new ArrayList<>();
            // Showing progress dialog before making http request
            showpDialog();
            String url = Utils.urlmain + Utils.GetDashBoard_State_New_2;
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObject = new JSONObject();

            // A failure while filling the object is only printed. The object, possibly missing a
            // code, is still wrapped and sent.
            try {
                jsonObject.put("statecode", Utils.getStateCode(DistrictLevelDashboardOne_one_Activity.this));
                jsonObject.put("distcode", Utils.getDistCode(DistrictLevelDashboardOne_one_Activity.this));


            } catch (Exception e) {
                e.printStackTrace();
            }
            jsonArray.put(jsonObject);
            // Request and response bodies are logged only while Utils.showLogs is 0.
            if (Utils.showLogs == 0) {
                Log.e("AppointmentsList---->>", jsonArray.toString());
            }
            JsonArrayRequest req = new JsonArrayRequest(Request.Method.POST, url, jsonArray,
                    new Response.Listener<JSONArray>() {
                        @SuppressLint("LongLogTag")
                        @Override
                        public void onResponse(JSONArray response) {
                            if (Utils.showLogs == 0) {
                                Log.e("RespJsonList---->>", response.toString());
                            }
                            try {
                                // Each element must be an object carrying all nine keys. A missing
                                // key makes getString throw, and a non-object makes the cast
                                // throw, either of which abandons the whole list and falls into
                                // the catch below. A reply of two complete objects adds two rows
                                // in reply order; for [] the loop does nothing.
                                for (int i = 0; i < response.length(); i++) {
                                    JSONObject responseObj = (JSONObject) response.get(i);
                                    String nodalOfficerMobile = responseObj.getString("Nodal Officer Mobile");
                                    String stateName = responseObj.getString("State Name");
                                    String userName = responseObj.getString("User Name");
                                    String infectedPersons = responseObj.getString("No of Persons Infected");
                                    String suspectedPersons = responseObj.getString("No of Persons Suspected");
                                    String districtName = responseObj.getString("District Name");
                                    String recoveredPersons = responseObj.getString("No of Persons Recovered");
                                    String diedPersons = responseObj.getString("No of Persons Died");
                                    String nodalOfficerName = responseObj.getString("Nodal Officer Name");

                                    // The constructor takes nine Strings by position, so this
                                    // argument order must match its parameter order. A swap would
                                    // still compile and would silently put values in the wrong
                                    // fields.
                                    DistrictDashoneone districtDashoneone = new DistrictDashoneone(nodalOfficerMobile, stateName, userName, infectedPersons, suspectedPersons, districtName, recoveredPersons, diedPersons, nodalOfficerName);
                                    DistrictDashoneoneArrayList.add(districtDashoneone);

                                }
                                // A fresh adapter is bound on every successful load. An empty
                                // reply instead shows "No Records Found", and Ok returns to
                                // DistrictLevelDashboardOne_Activity and finishes this screen.
                                if (DistrictDashoneoneArrayList.size() > 0) {
                                    DistrictLevelOneoneAdapter = new DistrictLevelOneoneAdapter(DistrictLevelDashboardOne_one_Activity.this, DistrictDashoneoneArrayList);
                                    recycler_view.setAdapter(DistrictLevelOneoneAdapter);
                                    DistrictLevelOneoneAdapter.notifyDataSetChanged();
                                } else {
                                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(DistrictLevelDashboardOne_one_Activity.this);
                                    alertDialog.setTitle(response.toString());
                                    alertDialog.setTitle("Alert");
                                    alertDialog.setMessage("No Records Found").setCancelable(false)
                                            .setPositiveButton("Ok",
                                                    new DialogInterface.OnClickListener() {

                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            dialog.dismiss();
                                                            Intent iv = new Intent(getApplicationContext(), DistrictLevelDashboardOne_Activity.class);
                                                            startActivity(iv);
                                                            finish();
                                                        }
                                                    });
                                    AlertDialog alert = alertDialog.create();
                                    alert.show();
                                }
                            } catch (Exception e) {
                                // Any parse failure leaves the list unbound, and pressing Ok sends
                                // the user to Login_Activity. The progress dialog is still hidden
                                // after this block.
                                e.printStackTrace();
                                if (Utils.showLogs == 0) {
                                    Log.e("RESP_CATCH-->>", e.toString());
                                }
                                AlertDialog.Builder alertDialog = new AlertDialog.Builder(DistrictLevelDashboardOne_one_Activity.this);
                                alertDialog.setTitle("Alert");
                                alertDialog.setMessage("Server is updating,please try again...").setCancelable(false)
                                        .setPositiveButton("Ok",
                                                new DialogInterface.OnClickListener() {

                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                        Intent iv = new Intent(getApplicationContext(), Login_Activity.class);
                                                        startActivity(iv);
                                                        finish();
                                                    }
                                                });
                                AlertDialog alert = alertDialog.create();
                                alert.show();
                            }
                            // hide the progress dialog
                            hidepDialog();
                        }

                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (Utils.showLogs == 0) {
                        VolleyLog.e("Volley_Error:===> " + error.getMessage());
                    }
                    Utils.showAlertDialog(DistrictLevelDashboardOne_one_Activity.this, "Alert", "Server is updating,please try again....", false);
                    // hide the progress dialog
                    hidepDialog();
                }
            });

            // Adding request to request queue
            AppController.getInstance().addToRequestQueue(req);
        } else {
            // Reached only if the connection check fails here. It leads to the login screen, the
            // same way the onCreate branch does.
            AlertDialog.Builder builder = new AlertDialog.Builder(DistrictLevelDashboardOne_one_Activity.this);
            builder.setTitle("Alert");
            builder.setMessage("Please make sure you are connected to the internet and restart app").setCancelable(false).setPositiveButton("Ok",
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            Intent iv = new Intent(getApplicationContext(), Login_Activity.class);
                            startActivity(iv);
                            finish();
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();

        }
    }

    @Override
    public void onBackPressed() {
        Intent myIntent = new Intent(DistrictLevelDashboardOne_one_Activity.this, DistrictLevelDashboardOne_Activity.class);
        myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(myIntent);
        finish();
    }

    /**
     * The isShowing guards let showpDialog and hidepDialog be called whatever the dialog's current
     * state is.
     */
    private void showpDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    private void hidepDialog() {
        if(pDialog.isShowing())
            pDialog.dismiss();
    }

}
