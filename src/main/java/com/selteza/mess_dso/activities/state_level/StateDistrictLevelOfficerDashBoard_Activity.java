/*
 * Shows a per-district summary for the user's state as a two-column grid. onCreate sets up the
 * grid through findViewByIds, reads the device ID and location and prepares the progress spinner,
 * then calls GetDistDashboardDetails_JsonArrayResponse when the network check passes, or shows an
 * alert leading to the login screen. That method posts the state code, maps each returned object's
 * fifteen string fields into a DashBoard_State_1 in dashBoard_state_1ArrayList and attaches a new
 * DistrictLevelOfficerDashBoardAdapter to the grid. An empty or unparsable answer shows an alert
 * that returns to login, a network error shows a plain alert, and Back returns to the state-level
 * dashboard.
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
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonArrayRequest;
import com.selteza.mess_dso.Login_Activity;
import com.selteza.mess_dso.R;
import com.selteza.mess_dso.adapters.DistrictLevelOfficerDashBoardAdapter;
import com.selteza.mess_dso.model.DashBoard_State_1;
import com.selteza.mess_dso.service.LocationTrack;
import com.selteza.mess_dso.utils.AppController;
import com.selteza.mess_dso.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The grid is requested once from onCreate; there is no other path that reloads it.
 */
public class StateDistrictLevelOfficerDashBoard_Activity extends AppCompatActivity {
    private static final String TAG = StateDistrictLevelOfficerDashBoard_Activity.class.getSimpleName();
    private ProgressDialog pDialog;
    LocationTrack locationTrack;
    /**
     * Set only in onCreate when LocationTrack can supply a location; otherwise they stay at Java's
     * default of 0.0.
     */
    double longitude, latitude;
    String android_id;
    TextView tv_activity_name;
    DistrictLevelOfficerDashBoardAdapter districtLevelOfficerDashBoardAdapter;
    /**
     * Rebuilt as a new list each time the request method runs, then handed to the adapter once the
     * answer is parsed.
     */
    ArrayList<DashBoard_State_1> dashBoard_state_1ArrayList;
    RecyclerView recycler_view_dashboard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_district_level_officer_dash_board);
        // Must run before the request starts, because the response listener makes
        // recycler_view_dashboard visible and sets its adapter.
        findViewByIds();
        tv_activity_name = findViewById(R.id.tv_activity_name);
        tv_activity_name.setText("DSO Abstract");
        android_id = Settings.Secure.getString(getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // Without a location only the settings prompt appears; the request below still proceeds.
        locationTrack = new LocationTrack(this);
        if (locationTrack.canGetLocation()) {
            longitude = locationTrack.getLongitude();
            latitude = locationTrack.getLatitude();
        } else {
            locationTrack.showSettingsAlert();
        }
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        // Non-cancellable, so the spinner stays until a listener calls hidepDialog.
        pDialog.setCancelable(false);
        //Back End Calling
        if (Utils.isNetworkAvaliable(StateDistrictLevelOfficerDashBoard_Activity.this)) {
            GetDistDashboardDetails_JsonArrayResponse();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(StateDistrictLevelOfficerDashBoard_Activity.this);
            builder.setTitle("Alert");
            builder.setIcon(R.drawable.ic_cancel);
            builder.setCancelable(false)
                    .setMessage("Please make sure you are connected to the internet and restart app")
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Cancels the alert, opens login and finishes this screen, so Back
                            // cannot return to an empty grid.
                            dialog.cancel();
                            Intent refresh = new Intent(StateDistrictLevelOfficerDashBoard_Activity.this, Login_Activity.class);
                            startActivity(refresh);
                            finish();
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    /**
     * Prepares the grid and keeps it hidden until a non-empty answer arrives.
     */
    private void findViewByIds() {
        //For RecyclerView
        recycler_view_dashboard = findViewById(R.id.recycler_view_dashboard);
        recycler_view_dashboard.setVisibility(View.GONE);
        // Lets RecyclerView skip re-measuring itself on item changes, as its size does not depend
        // on the adapter.
        recycler_view_dashboard.setHasFixedSize(true);
        // Two columns, so each summary cell takes half the width; for example five districts fill
        // three rows with the last row half empty.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getApplicationContext(), 2);
        recycler_view_dashboard.setLayoutManager(mLayoutManager);
        recycler_view_dashboard.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Posts the stored state code to the dashboard endpoint through the shared AppController queue
     * and fills the grid from the reply. The spinner is shown before queuing and hidden by both
     * listeners.
     */
    private void GetDistDashboardDetails_JsonArrayResponse() {
        if (Utils.isNetworkAvaliable(this)) {
            // making fresh volley request and getting json
            dashBoard_state_1ArrayList = new ArrayList<>();
            showpDialog();
            // The endpoint path is appended to the base address held in Utils.
            final String url = Utils.urlmain + Utils.GetDashBoard_State_New_1;
            final JSONArray jsonArray = new JSONArray();
            JSONObject jsonObject = new JSONObject();
            // A failed put is only printed; the request is still sent, with an empty object if the
            // state code could not be added.
            try {
                jsonObject.put("statecode", Utils.getStateCode(StateDistrictLevelOfficerDashBoard_Activity.this));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The body is an array wrapping the single object, in the form [{"statecode":…}].
            jsonArray.put(jsonObject);
            // Request and response bodies are logged only while Utils.showLogs is 0.
            if (Utils.showLogs == 0)
                Log.e("AppointmentsList---->>", jsonArray.toString());
            // The reply must be a JSON array; anything else goes to the error listener.
            JsonArrayRequest jsonArrayReq = new JsonArrayRequest(Request.Method.POST, url, jsonArray, new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {
                    if (Utils.showLogs == 0) {
                        Log.e("RespJsonList---->>", response.toString());
                    }
                    try {
                        for (int i = 0; i < response.length(); i++) {
                            JSONObject object = (JSONObject) response.get(i);
                            // Keys are read exactly as the server sends them, including spaces and
                            // capitals, such as "Quarantined at Facility"; getString throws
                            // JSONException for any missing key, ending the loop.
                            String recovered = object.getString("Recovered");
                            String quarantinedatFacility = object.getString("Quarantined at Facility");
                            String discharged = object.getString("Discharged");
                            String dist_name = object.getString("dist_name");
                            String surveyed = object.getString("Surveyed");
                            String hospitalized = object.getString("Hospitalized");
                            String normal = object.getString("Normal");
                            String leftcountry = object.getString("Left Country");
                            String homeQuarantined = object.getString("Home Quarantined");
                            String diceased = object.getString("Diceased");
                            String suspected = object.getString("Suspected");
                            String migratedOut = object.getString("Migrated Out");
                            String notTraceable = object.getString("Not Traceable");
                            String dist_code = object.getString("dist_code");
                            String infected = object.getString("No of Persons Infected");
                            // Argument order must match the DashBoard_State_1 constructor, since
                            // all fifteen values are strings and a swap would not fail to compile.
                            DashBoard_State_1 df = new DashBoard_State_1(recovered, quarantinedatFacility, discharged, dist_name,
                                    surveyed, hospitalized, normal, leftcountry,
                                    homeQuarantined, diceased, suspected, migratedOut,
                                    notTraceable, dist_code, infected);
                            dashBoard_state_1ArrayList.add(df);
                        }
                        // One grid cell per returned object; a fresh adapter replaces any earlier
                        // one.
                        if (dashBoard_state_1ArrayList.size() > 0) {
                            recycler_view_dashboard.setVisibility(View.VISIBLE);
                            districtLevelOfficerDashBoardAdapter = new DistrictLevelOfficerDashBoardAdapter(StateDistrictLevelOfficerDashBoard_Activity.this, dashBoard_state_1ArrayList);
                            recycler_view_dashboard.setAdapter(districtLevelOfficerDashBoardAdapter);
                            districtLevelOfficerDashBoardAdapter.notifyDataSetChanged();
                        } else {
                            // json array response is empty
                            AlertDialog.Builder alertDialog = new AlertDialog.Builder(StateDistrictLevelOfficerDashBoard_Activity.this);
                            alertDialog.setTitle(response.toString());
                            alertDialog.setTitle("Alert")
                                    .setMessage("Server is updating,please try again...")
                                    .setCancelable(false)
                                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.dismiss();
                                            Intent refresh = new Intent(getApplicationContext(), Login_Activity.class);
                                            startActivity(refresh);
                                            finish();
                                        }
                                    });
                            // create alert dialog
                            AlertDialog alertDialogs = alertDialog.create();
                            // show alert dialog
                            alertDialogs.show();
                        }
                    } catch (JSONException e) {
                        // Objects parsed before the failing one stay in the list, but the grid
                        // stays hidden because no adapter is set on this path.
                        e.printStackTrace();
                        if (Utils.showLogs == 0)
                            Log.e("RESP_CATCH-->>", response.toString());
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(StateDistrictLevelOfficerDashBoard_Activity.this);
                        alertDialog.setTitle("Alert");
                        alertDialog.setMessage("Server is updating,please try again...")
                                .setCancelable(false)
                                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.dismiss();
                                        Intent refresh = new Intent(getApplicationContext(), Login_Activity.class);
                                        startActivity(refresh);
                                        finish();
                                    }
                                });
                        // create alert dialog
                        AlertDialog alertDialogs = alertDialog.create();
                        // show alert dialog
                        alertDialogs.show();
                    }
                    // Runs after the success and JSONException branches, so the spinner closes
                    // once the grid or alert is shown.
                    hidepDialog();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (Utils.showLogs == 0)
                        VolleyLog.e("Volley_Error:===> " + error.getMessage());
                    // Timeouts, HTTP errors and non-array replies share this alert, and the user
                    // stays on this screen.
                    Utils.showAlertDialog(StateDistrictLevelOfficerDashBoard_Activity.this, "Alert", "Server is updating,please try again....", false);
                    hidepDialog();
                }
            });
            AppController.getInstance().addToRequestQueue(jsonArrayReq);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(StateDistrictLevelOfficerDashBoard_Activity.this);
            builder.setTitle("Alert");
            builder.setMessage("Please make sure you are connected to the internet and restart app")
                    .setCancelable(false)
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                            Intent refresh = new Intent(getApplicationContext(), Login_Activity.class);
                            startActivity(refresh);
                            finish();
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    /**
     * The guards make repeated calls harmless when the spinner is already in the wanted state.
     */
    private void showpDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    @Override
    public void onBackPressed() {
        // CLEAR_TOP brings an existing dashboard in the task forward and removes screens above it;
        // finish closes this one.
        Intent intent = new Intent(this, StateLevelOfficerDashBoard_Activity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
