/*
 * Loads the user's district status counts and shows them in a two-column grid. onCreate sets up
 * the hidden grid, the title, the device ID, the location and a progress dialog. If online, it
 * posts the state and district codes as a one-element JSON array to the district dashboard
 * endpoint. Each response object becomes one DashBoard_Dist with thirteen string fields read by
 * exact key. The grid is made visible only when at least one object was parsed; any other outcome
 * shows an alert whose OK opens Login_Activity. Back returns to
 * DistrictLevelDashboardOne_Activity.
 */
package com.selteza.mess_dso.activities.dist_level;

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
import com.selteza.mess_dso.adapters.DistrictLevelOfficerDashBoard2Adapter;
import com.selteza.mess_dso.model.DashBoard_Dist;
import com.selteza.mess_dso.service.LocationTrack;
import com.selteza.mess_dso.utils.AppController;
import com.selteza.mess_dso.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Status counts of the user's district in a two-column grid.
 */
public class DistrictWiseDashBoard_Activity extends AppCompatActivity {
    private static final String TAG = DistrictWiseDashBoard_Activity.class.getSimpleName();
    private ProgressDialog pDialog;
    LocationTrack locationTrack;
    /**
     * Filled only when LocationTrack can get a location; otherwise both stay 0.0.
     */
    double longitude, latitude;
    String android_id;
    TextView tv_activity_name;
    DistrictLevelOfficerDashBoard2Adapter districtLevelOfficerDashBoard2Adapter;
    /**
     * Recreated for each request and filled in onResponse before it reaches the adapter.
     */
    ArrayList<DashBoard_Dist> dashBoard_distArrayList;
    RecyclerView recycler_view_dashboard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_district_level_officer_dash_board);
        // Must run before the request so the grid exists when onResponse sets its adapter.
        findViewByIds();
        tv_activity_name = findViewById(R.id.tv_activity_name);
        tv_activity_name.setText("District Abstract");
        android_id = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        locationTrack = new LocationTrack(this);
        // Without a location the settings prompt is shown and the request still proceeds.
        if (locationTrack.canGetLocation()) {
            longitude = locationTrack.getLongitude();
            latitude = locationTrack.getLatitude();
        } else {
            locationTrack.showSettingsAlert();
        }
        // Created before the request because showpDialog uses it immediately.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        if (Utils.isNetworkAvaliable(this)) {
            GetDistDashboardDetails_JsonArrayResponse();
        } else {
            // The offline alert's OK opens Login_Activity and finishes this screen.
            showAlert("Alert", "Please make sure you are connected to the internet and restart app");
        }
    }

    private void findViewByIds() {
        recycler_view_dashboard = findViewById(R.id.recycler_view_dashboard);
        // Kept hidden until at least one row is parsed, so failures never show an empty grid.
        recycler_view_dashboard.setVisibility(View.GONE);
        recycler_view_dashboard.setHasFixedSize(true);
        // Two columns, so the cards fill row by row; five cards, for example, take three rows with
        // the last half empty.
        recycler_view_dashboard.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
        recycler_view_dashboard.setItemAnimator(new DefaultItemAnimator());
    }

    private void GetDistDashboardDetails_JsonArrayResponse() {
        // A new list per request keeps earlier results out of the grid.
        dashBoard_distArrayList = new ArrayList<>();
        showpDialog();
        String url = Utils.urlmain + Utils.GetDashBoard_Dist;
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        // A failing put is only printed, and the request is still sent.
        try {
            jsonObject.put("statecode", Utils.getStateCode(this));
            jsonObject.put("distcode", Utils.getDistCode(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The server takes an array, so the parameter object is its only element.
        jsonArray.put(jsonObject);
        if (Utils.showLogs == 0)
            Log.e("AppointmentsList---->>", jsonArray.toString());
        JsonArrayRequest jsonArrayReq = new JsonArrayRequest(Request.Method.POST, url, jsonArray, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                if (Utils.showLogs == 0) {
                    Log.e("RespJsonList---->>", response.toString());
                }
                try {
                    // The cast assumes every element is an object; a ClassCastException is not
                    // among the exceptions caught below.
                    for (int i = 0; i < response.length(); i++) {
                        JSONObject object = (JSONObject) response.get(i);
                        // Keys must match exactly, spaces included, as in "Quarantined at
                        // Facility". One missing key throws JSONException and skips the rest.
                        dashBoard_distArrayList.add(new DashBoard_Dist(object.getString("Recovered"),
                                object.getString("Quarantined at Facility"), object.getString("Discharged"),
                                object.getString("Surveyed"), object.getString("Hospitalized"), object.getString("Normal"),
                                object.getString("Left Country"), object.getString("Home Quarantined"),
                                object.getString("Diceased"), object.getString("Suspected"), object.getString("Migrated Out"),
                                object.getString("Not Traceable"), object.getString("dist_name")));
                    }
                    // An empty array shows the "Server is updating" alert instead of an empty
                    // grid.
                    if (dashBoard_distArrayList.size() > 0) {
                        recycler_view_dashboard.setVisibility(View.VISIBLE);
                        districtLevelOfficerDashBoard2Adapter = new DistrictLevelOfficerDashBoard2Adapter(DistrictWiseDashBoard_Activity.this, dashBoard_distArrayList);
                        recycler_view_dashboard.setAdapter(districtLevelOfficerDashBoard2Adapter);
                        districtLevelOfficerDashBoard2Adapter.notifyDataSetChanged();
                    } else {
                        showAlert("Alert", "Server is updating,please try again...");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // The raw response text is used as the dialog title.
                    showAlert(response.toString(), "Server is updating,please try again...");
                }
                // Runs after both the success and the alert paths, closing the progress dialog.
                hidepDialog();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (Utils.showLogs == 0)
                    VolleyLog.e("Volley_Error:===> " + error.getMessage());
                // Network and HTTP errors use the Utils dialog and do not leave this screen.
                Utils.showAlertDialog(DistrictWiseDashBoard_Activity.this, "Alert", "Server is updating,please try again....", false);
                hidepDialog();
            }
        });
        // Queued on the app-wide Volley queue; the callbacks run on the main thread.
        AppController.getInstance().addToRequestQueue(jsonArrayReq);
    }

    /**
     * Every alert from this screen ends by opening Login_Activity and finishing, whatever the
     * message. The dialog cannot be cancelled, so OK is the only way out.
     */
    private void showAlert(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setIcon(R.drawable.ic_cancel);
        builder.setMessage(message).setCancelable(false)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        startActivity(new Intent(getApplicationContext(), Login_Activity.class));
                        finish();
                    }
                });
        builder.create().show();
    }

    private void showpDialog() {
        // Shows the dialog only if it is not already showing.
        if (!pDialog.isShowing())
            pDialog.show();
    }

    private void hidepDialog() {
        // Dismisses only a showing dialog, so calling it twice is harmless.
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, DistrictLevelDashboardOne_Activity.class);
        // CLEAR_TOP reuses an existing dashboard by removing the activities above it, so no
        // duplicate is stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
