/*
 * Lists people returned for one user id and a fixed status code, with a search box that filters
 * the loaded rows. onCreate sets the header, reads the location when allowed, prepares the
 * progress dialog and starts GetNoofInfectedPersons_JsonArrayResponse when a connection is
 * reported. It then wires the SearchView to the adapter's filter. The request method posts the
 * userid taken from the launching intent, maps each reply object to a DistModelonetwo and binds
 * the rows to the RecyclerView. An empty reply, an unparsable reply or no connection each end in
 * an alert that sends the user to login, and back returns to
 * DistrictLevelDashboardOne_one_Activity.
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
import android.widget.SearchView;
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
import com.selteza.mess_dso.adapters.DistrictLevelNoofPersononeAdapter;
import com.selteza.mess_dso.model.DistModelonetwo;
import com.selteza.mess_dso.service.LocationTrack;
import com.selteza.mess_dso.utils.AppController;
import com.selteza.mess_dso.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DistrictLevelDashboardOne_rec_Activity extends AppCompatActivity {


    private static final String TAG = DistrictLevelDashboardOne_rec_Activity.class.getSimpleName();
    /**
     * Set only when LocationTrack can get a location; otherwise both stay 0.0.
     */
    double latitude, longitude;
    LocationTrack locationTrack;

    String android_id;
    RecyclerView recycler_view;
    DistrictLevelNoofPersononeAdapter districtLevelNoofPersononeAdapter;
    /**
     * Recreated empty at the start of each request and passed as-is to the adapter, which filters
     * over it.
     */
    ArrayList<DistModelonetwo> DistModelonetwoArrayList;
    private ProgressDialog pDialog;
    /**
     * Assigned in findViewByIds. The listener registration at the end of onCreate dereferences it,
     * so findViewByIds must run before that point.
     */
    SearchView searchView;
    TextView tv_activity_name,tv_subhead_1,tv_subhead_2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_district_level_noof_infected_person_);
        tv_activity_name = findViewById(R.id.tv_activity_name);
        tv_activity_name.setText(R.string.list_recovered);
        // Sets up recycler_view and searchView. The response callback and the search listener both
        // need these views in place.
        findViewByIds();

        tv_subhead_1 = findViewById(R.id.tv_subhead_1);
        tv_subhead_1.setText("State: "+Utils.getStateName(DistrictLevelDashboardOne_rec_Activity.this));
        tv_subhead_2 = findViewById(R.id.tv_subhead_2);
        tv_subhead_2.setText("Dist: "+Utils.getDistrictName(DistrictLevelDashboardOne_rec_Activity.this));

        android_id = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);

        locationTrack = new LocationTrack(DistrictLevelDashboardOne_rec_Activity.this);
        // A missing location only shows the settings prompt. The list still loads, with
        // coordinates of 0.0.
        if (locationTrack.canGetLocation()) {
            longitude = locationTrack.getLongitude();
            latitude = locationTrack.getLatitude();
        } else {
            locationTrack.showSettingsAlert();
        }

        pDialog = new ProgressDialog(DistrictLevelDashboardOne_rec_Activity.this);
        pDialog.setMessage("Please wait...");
        // Not cancelable by the user, so only hidepDialog closes it once a listener finishes.
        pDialog.setCancelable(false);

        // Without a reported network, no request is made, and Ok on the alert opens Login_Activity
        // and finishes this screen.
        if (Utils.isNetworkAvaliable(DistrictLevelDashboardOne_rec_Activity.this)) {
            GetNoofInfectedPersons_JsonArrayResponse();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(DistrictLevelDashboardOne_rec_Activity.this);
            builder.setTitle("Alert");
            builder.setIcon(R.drawable.ic_cancel);
            builder.setCancelable(false).setMessage("Please make sure you are connected to the internet and restart app").setPositiveButton("Ok",
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            Intent intent = new Intent(DistrictLevelDashboardOne_rec_Activity.this, Login_Activity.class);
                            startActivity(intent);
                            finish();
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
        }


        // Registered whether or not the request was started. Returning false from both callbacks
        // leaves SearchView's own default handling in place after the filter call.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            public boolean onQueryTextChange(String query) {
                // the adapter only exists once the list has loaded
                if (districtLevelNoofPersononeAdapter != null) {
                    districtLevelNoofPersononeAdapter.getFilter().filter(query);
                }
                return false;
            }

            // Submitting applies the same filter as typing, so pressing search on an unchanged
            // query gives the same rows.
            public boolean onQueryTextSubmit(String query) {
                if (districtLevelNoofPersononeAdapter != null) {
                    districtLevelNoofPersononeAdapter.getFilter().filter(query);
                }
                return false;
            }
        });
    }

    private void findViewByIds() {
        recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
        // Declares that the view's own size does not change with its contents, letting item
        // updates skip a full relayout.
        recycler_view.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recycler_view.setLayoutManager(layoutManager);
        recycler_view.setItemAnimator(new DefaultItemAnimator());



        searchView = (SearchView) findViewById(R.id.searchView);

    }

    /**
     * Posts a one-element array holding the user id and status code, and fills the list from the
     * reply. It repeats the connection check from onCreate; its offline branch leads to login the
     * same way. The progress dialog is shown before the request is queued and hidden by whichever
     * listener runs.
     */
    private void GetNoofInfectedPersons_JsonArrayResponse() {
        if (Utils.isNetworkAvaliable(DistrictLevelDashboardOne_rec_Activity.this)) {
            DistModelonetwoArrayList = new ArrayList<>();
            // Showing progress dialog before making http request
            showpDialog();
            String url = Utils.urlmain + Utils.GetDashBoard_State_New_4;
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObject = new JSONObject();
            // Read from the extras of the intent that opened this screen. If the extra is absent,
            // getStringExtra returns null, and org.json's put with a null value removes the key,
            // so the request goes out without a userid.
            String nodalId = getIntent().getStringExtra("userid");
            try {
                jsonObject.put("userid", nodalId);
                // The status code is sent as a fixed string, not as a number.
                jsonObject.put("statuscode", "6");


            } catch (Exception e) {
                // The exception is only printed, and the object is still wrapped and sent as built
                // so far.
                e.printStackTrace();
            }
            jsonArray.put(jsonObject);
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
                                // Ten keys are read from each object. One missing key makes
                                // getString throw, so a single incomplete element sends the whole
                                // reply to the catch and no rows are bound. For [] the loop is
                                // skipped and the empty branch runs.
                                for (int i = 0; i < response.length(); i++) {
                                    JSONObject responseObj = (JSONObject) response.get(i);
                                    String currenlocation = responseObj.getString("current location");
                                    String status = responseObj.getString("Status");
                                    String phone = responseObj.getString("Phone");
                                    // Not read from the reply, so every row gets an empty string
                                    // for this constructor slot.
                                    String userminetype = "";
                                    String statuscode = responseObj.getString("Status Code");
                                    String street = responseObj.getString("street");
                                    String landmark_one = responseObj.getString("landmark_one");
                                    String locality = responseObj.getString("locality");
                                    String houseno = responseObj.getString("houseno");
                                    String id = responseObj.getString("ID");
                                    String name = responseObj.getString("Name");
                                    // All eleven arguments are Strings passed by position, so
                                    // their order must match the constructor's parameters. A
                                    // mismatch compiles and quietly mislabels fields.
                                    DistModelonetwo distModelonetwo = new DistModelonetwo(currenlocation, status, phone,userminetype,statuscode,street,landmark_one,locality,houseno,id,name);
                                    DistModelonetwoArrayList.add(distModelonetwo);

                                }
                                // Binding a new adapter here is what lets the search listener
                                // start filtering. An empty reply shows the same server message as
                                // a parse failure, and Ok goes to login rather than back to the
                                // previous list.
                                if (DistModelonetwoArrayList.size() > 0) {
                                    districtLevelNoofPersononeAdapter = new DistrictLevelNoofPersononeAdapter(DistrictLevelDashboardOne_rec_Activity.this, DistModelonetwoArrayList);
                                    recycler_view.setAdapter(districtLevelNoofPersononeAdapter);
                                    districtLevelNoofPersononeAdapter.notifyDataSetChanged();
                                } else {
                                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(DistrictLevelDashboardOne_rec_Activity.this);
                                    alertDialog.setTitle(response.toString());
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
                            } catch (Exception e) {
                                // A malformed reply leaves the adapter null, so later search input
                                // does nothing. Ok sends the user to Login_Activity.
                                e.printStackTrace();
                                if (Utils.showLogs == 0) {
                                    Log.e("RESP_CATCH-->>", e.toString());
                                }
                                AlertDialog.Builder alertDialog = new AlertDialog.Builder(DistrictLevelDashboardOne_rec_Activity.this);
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
                    Utils.showAlertDialog(DistrictLevelDashboardOne_rec_Activity.this, "Alert", "Server is updating,please try again....", false);
                    // hide the progress dialog
                    hidepDialog();
                }
            });

            // Adding request to request queue
            AppController.getInstance().addToRequestQueue(req);
        } else {
            // This offline branch runs only when the check inside the method fails, and it also
            // ends at the login screen.
            AlertDialog.Builder builder = new AlertDialog.Builder(DistrictLevelDashboardOne_rec_Activity.this);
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


    /**
     * Shows the dialog only if it is not already visible, so overlapping calls do not re-show it.
     */
    private void showpDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    /**
     * Dismisses the dialog only while it is visible, so both listeners can call it safely.
     */
    private void hidepDialog() {
        if(pDialog.isShowing())
            pDialog.dismiss();
    }

    @Override
    public void onBackPressed() {
        // Back always opens DistrictLevelDashboardOne_one_Activity. CLEAR_TOP removes screens
        // stacked above an existing instance of it, and finish removes this one.
        Intent myIntent = new Intent(DistrictLevelDashboardOne_rec_Activity.this, DistrictLevelDashboardOne_one_Activity.class);
        myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(myIntent);
        finish();
    }
}
