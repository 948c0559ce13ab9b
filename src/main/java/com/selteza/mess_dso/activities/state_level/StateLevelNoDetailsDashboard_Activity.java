/*
 * Shows the nodal officers and their case counts for the district code saved in the
 * STATE_LEVEL_DIST_CODE preferences, or a no-record message. onCreate binds the views, reads the
 * stored district code and name, takes the device id and a location fix, builds a non-cancelable
 * progress dialog, and calls GetNoDashboardDetails_JsonArrayResponse when the network is
 * available. That method POSTs the state and district codes and parses each reply element into a
 * model. It also overwrites shared fields for the state name, district name and message, so the
 * last element decides what is displayed. Back goes to StateLevelDSODetails_Activity.
 */
package com.selteza.mess_dso.activities.state_level;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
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
import com.selteza.mess_dso.adapters.StateLevelNoDetailsDashboardAdapter;
import com.selteza.mess_dso.model.NodalOfficerDetailsModel;
import com.selteza.mess_dso.service.LocationTrack;
import com.selteza.mess_dso.utils.AppController;
import com.selteza.mess_dso.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class StateLevelNoDetailsDashboard_Activity extends AppCompatActivity {

    private static final String TAG = StateLevelNoDetailsDashboard_Activity.class.getSimpleName();

    TextView tv_activity_name, tv_subhead, tv_no_record_avail;
    RecyclerView recycler_view_dashboard;
    StateLevelNoDetailsDashboardAdapter stateLevelNoDetailsDashboardAdapter;
    /**
     * Rebuilt on each fetch, so results never accumulate across calls.
     */
    ArrayList<NodalOfficerDetailsModel> nodalOfficerDetailsModelArrayList;
    private ProgressDialog pDialog;
    String android_id;
    double longitude;
    double latitude;
    LocationTrack locationTrack;
    SharedPreferences prefs;
    String shrd_dist_code_new, shrd_dist_Name_new;
    /**
     * These are fields, not locals, and each reply element overwrites them. After the loop they
     * hold the last element's values, which is what the success check and the subhead read.
     */
    String message_nodal, State_Name, District_Name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_state_level_no_details_dashboard);
        // Must run before any fetch, because the response callback uses the recycler view and the
        // no-record text that this binds.
        findViewByIds();
        tv_activity_name = findViewById(R.id.tv_activity_name);
        tv_activity_name.setText("List of Nodal Officers");
        tv_subhead = findViewById(R.id.tv_subhead);
        prefs = getSharedPreferences("STATE_LEVEL_DIST_CODE", MODE_PRIVATE);
        // Both defaults are null. A null district code makes JSONObject.put remove the "distcode"
        // key, so the request then carries only "statecode".
        shrd_dist_code_new = prefs.getString("shrd_dist_code_new", null);
        shrd_dist_Name_new = prefs.getString("shrd_dist_Name_new", null);
        android_id = Settings.Secure.getString(getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);

        locationTrack = new LocationTrack(StateLevelNoDetailsDashboard_Activity.this);

        // When no fix can be obtained, a settings prompt is shown, and longitude and latitude
        // remain 0.0.
        if (locationTrack.canGetLocation()) {
            longitude = locationTrack.getLongitude();
            latitude = locationTrack.getLatitude();
        } else {
            locationTrack.showSettingsAlert();
        }


        (pDialog = new ProgressDialog(StateLevelNoDetailsDashboard_Activity.this)).setMessage("Please wait...");
        // Non-cancelable, so only hidepDialog in a callback closes it.
        pDialog.setCancelable(false);


        if (Utils.isNetworkAvaliable(StateLevelNoDetailsDashboard_Activity.this)) {


            //get list of persons
            GetNoDashboardDetails_JsonArrayResponse();


        } else {

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(StateLevelNoDetailsDashboard_Activity.this);

            // set title
            alertDialogBuilder.setTitle("Alert");
            alertDialogBuilder.setIcon(R.drawable.ic_cancel);

            // set dialog message
            alertDialogBuilder
                    .setCancelable(false)
                    .setMessage("Please make sure you are connected to the internet and restart app")
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        // Opens the login screen and finishes here, so back from login does not
                        // land on this empty dashboard.
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                            Intent in = new Intent(StateLevelNoDetailsDashboard_Activity.this, Login_Activity.class);
                            startActivity(in);
                            finish();

                        }
                    });

            // create alert dialog
            AlertDialog alertDialog = alertDialogBuilder.create();

            // show it
            alertDialog.show();

        }


    }

    private void findViewByIds() {
        recycler_view_dashboard = findViewById(R.id.recycler_view_dashboard);
        recycler_view_dashboard.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recycler_view_dashboard.setLayoutManager(linearLayoutManager);
        recycler_view_dashboard.setItemAnimator(new DefaultItemAnimator());

        tv_no_record_avail = findViewById(R.id.tv_no_record_avail);
        // Starts hidden; the response callback decides later whether the no-record text or the
        // list is visible.
        tv_no_record_avail.setVisibility(View.GONE);

    }

    // Get Dashboard details
    @SuppressLint("HardwareIds")
    private void GetNoDashboardDetails_JsonArrayResponse() {
        if (Utils.isNetworkAvaliable(StateLevelNoDetailsDashboard_Activity.this)) {

            nodalOfficerDetailsModelArrayList = new ArrayList<>();

            showpDialog();


            String _url = Utils.urlmain + Utils.GetDashBoard_State_New_2;
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObject = new JSONObject();


            try {
                // The body is an array with one object, for example
                // [{"statecode":"<state>","distcode":"<district>"}].
                jsonObject.put("statecode", Utils.getStateCode(this));
                jsonObject.put("distcode", shrd_dist_code_new);

            } catch (Exception e) {
                e.printStackTrace();

            }

            jsonArray.put(jsonObject);

            // Logging happens only when Utils.showLogs equals 0.
            if (Utils.showLogs == 0)
                Log.e("AppointmentsList---->>", jsonArray.toString());


            JsonArrayRequest req = new JsonArrayRequest(Request.Method.POST, _url, jsonArray, new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {
                    if (Utils.showLogs == 0)
                        Log.e("RespJsonList---->>", response.toString());

                    try {

                        // Each element needs all ten keys, including "message". A missing key
                        // throws JSONException, which jumps to the catch block and leaves the list
                        // partly filled and never shown.
                        for (int i = 0; i < response.length(); i++) {
                            JSONObject jsonObject1 = (JSONObject) response.get(i);

                            String Nodal_Officer_Mobile = jsonObject1.getString("Nodal Officer Mobile");
                            // Written to the field, so after the loop the subhead shows the state
                            // name of the last element.
                            State_Name = jsonObject1.getString("State Name");
                            String User_Name = jsonObject1.getString("User Name");
                            String No_of_Persons_Infected = jsonObject1.getString("No of Persons Infected");
                            String No_of_Persons_Suspected = jsonObject1.getString("No of Persons Suspected");
                            District_Name = jsonObject1.getString("District Name");
                            String No_of_Persons_Recovered = jsonObject1.getString("No of Persons Recovered");
                            String No_of_Persons_Died = jsonObject1.getString("No of Persons Died");
                            String Nodal_Officer_Name = jsonObject1.getString("Nodal Officer Name");
                            // Only the value from the last iteration survives to the check below.
                            message_nodal = jsonObject1.getString("message");

                            NodalOfficerDetailsModel nodalOfficerDetailsModel = new NodalOfficerDetailsModel(Nodal_Officer_Mobile, State_Name, User_Name,
                                    No_of_Persons_Infected, No_of_Persons_Suspected, District_Name, No_of_Persons_Recovered, No_of_Persons_Died,
                                    Nodal_Officer_Name);
                            nodalOfficerDetailsModelArrayList.add(nodalOfficerDetailsModel);

                        }
                        // Only the last element's "message" decides the outcome, compared
                        // case-insensitively. With messages "success", "success", "fail", nothing
                        // is listed and the no-record text shows; so it does for an empty array.
                        if ("success".equalsIgnoreCase(message_nodal)) {
                            // No space after "State Name", unlike the subhead format used on the
                            // persons list screen.
                            tv_subhead.setText("State Name :"+State_Name);
                            tv_no_record_avail.setVisibility(View.GONE);
                            recycler_view_dashboard.setVisibility(View.VISIBLE);

                            stateLevelNoDetailsDashboardAdapter = new StateLevelNoDetailsDashboardAdapter(StateLevelNoDetailsDashboard_Activity.this, nodalOfficerDetailsModelArrayList);
                            recycler_view_dashboard.setAdapter(stateLevelNoDetailsDashboardAdapter);
                            stateLevelNoDetailsDashboardAdapter.notifyDataSetChanged();

                        } else {
                            // The list is hidden rather than cleared, so a previously set adapter
                            // keeps its rows but is not visible.
                            tv_no_record_avail.setVisibility(View.VISIBLE);
                            recycler_view_dashboard.setVisibility(View.GONE);

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (Utils.showLogs == 0)
                            Log.e("RESP_CATCH-->>", e.toString());

                        // Any parse failure leads to an alert whose OK opens Login_Activity and
                        // finishes this screen.
                        AlertDialog.Builder alertDialogBuilder4 = new AlertDialog.Builder(StateLevelNoDetailsDashboard_Activity.this);
                        alertDialogBuilder4.setTitle("Alert");
                        alertDialogBuilder4.setMessage("Server is updating,please try again...")
                                .setCancelable(false)
                                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.dismiss();
                                        Intent in = new Intent(getApplicationContext(), Login_Activity.class);
                                        startActivity(in);
                                        finish();


                                    }
                                });

                        // create alert dialog
                        AlertDialog alertDialog4 = alertDialogBuilder4.create();

                        // show it
                        alertDialog4.show();
                    }
                    // Runs after both the success path and the catch path, closing the progress
                    // dialog either way.
                    hidepDialog();


                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {


                    if (Utils.showLogs == 0)
                        VolleyLog.e("Volley_Error:===> " + error.getMessage());
                    // A network or server error shows the Utils alert and leaves the no-record
                    // text hidden, so the screen shows neither list nor message.
                    Utils.showAlertDialog(StateLevelNoDetailsDashboard_Activity.this, "Alert", "Server is updating,please try again....", false);

                    hidepDialog();

                }
            });
            AppController.getInstance().addToRequestQueue(req);
        } else {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(StateLevelNoDetailsDashboard_Activity.this);
            // set title
            alertDialogBuilder.setTitle("Alert");
            // set dialog message
            alertDialogBuilder
                    .setMessage("Please make sure you are connected to the internet and restart app")
                    .setCancelable(false)
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                            Intent in = new Intent(StateLevelNoDetailsDashboard_Activity.this.getApplicationContext(), Login_Activity.class);
                            startActivity(in);
                            finish();

                        }
                    });

            // create alert dialog
            AlertDialog alertDialog = alertDialogBuilder.create();

            // show it
            alertDialog.show();

        }
    }

    /**
     * Guarded so a second call while the dialog is open does nothing.
     */
    private void showpDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    /**
     * Safe to call from either callback even if the dialog was never shown.
     */
    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();

    }

    @Override
    public void onBackPressed() {
        // Returns to the DSO details screen. CLEAR_TOP reuses an existing instance and drops the
        // activities above it, and finish removes this one.
        Intent intent = new Intent(StateLevelNoDetailsDashboard_Activity.this, StateLevelDSODetails_Activity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

}
