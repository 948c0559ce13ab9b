/*
 * Loads the signed-in user's nodal officer counts and shows them in a list. onCreate builds the
 * hidden RecyclerView, reads the location when it can, prepares the progress dialog and, only when
 * the network is up, posts the user id to the GetDashBoard_NodalOfficer endpoint. Each object of
 * the JSON array answer becomes one DashBoard_NodalOfficer built from twelve named count fields,
 * and NodalOfficerDashboardAdapter is attached only if at least one row arrived. No network, an
 * empty answer or a parse error ends in an alert whose Ok goes to Login_Activity, while a Volley
 * error only shows Utils.showAlertDialog and leaves the screen open.
 */
package com.selteza.mess_dso.activities.nodalofficer_r5;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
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
import com.selteza.mess_dso.adapters.NodalOfficerDashboardAdapter;
import com.selteza.mess_dso.model.DashBoard_NodalOfficer;
import com.selteza.mess_dso.service.LocationTrack;
import com.selteza.mess_dso.utils.AppController;
import com.selteza.mess_dso.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The signed-in nodal officer's status counts as cards; a card opens ListofPersonNodalWise_Activity.
 */
public class NodalOfficerDashboard_Activity extends AppCompatActivity {
    /**
     * Non-cancelable "Please wait..." dialog, shown before the request and dismissed at the end of
     * either callback; the isShowing checks in showpDialog and hidepDialog make repeated calls
     * harmless.
     */
    private ProgressDialog pDialog;
    LocationTrack locationTrack;
    /**
     * Read once in onCreate; both stay 0.0 when the location cannot be got.
     */
    double longitude, latitude;
    TextView tv_activity_name;
    NodalOfficerDashboardAdapter nodalOfficerDashboardAdapter;
    /**
     * Recreated at the start of each fetch, so rows from an earlier answer never mix in.
     */
    ArrayList<DashBoard_NodalOfficer> dashBoard_nodalOfficerArrayList;
    RecyclerView recycler_view_dashboard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_district_level_officer_dash_board);
        // Must run before the request, whose answer makes recycler_view_dashboard visible; the
        // list starts GONE so nothing empty shows while loading.
        findViewByIds();
        tv_activity_name = findViewById(R.id.tv_activity_name);
        tv_activity_name.setText("Nodal Officer Abstract");
        locationTrack = new LocationTrack(this);
        if (locationTrack.canGetLocation()) {
            longitude = locationTrack.getLongitude();
            latitude = locationTrack.getLatitude();
        } else {
            locationTrack.showSettingsAlert();
        }
        // The dialog has to exist before GetNodalDashboardDetails_JsonArrayResponse runs, because
        // its showpDialog calls isShowing on pDialog.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        // Without a network no request is sent, and the only way on is the alert's Ok, which leads
        // back to login.
        if (Utils.isNetworkAvaliable(this)) {
            GetNodalDashboardDetails_JsonArrayResponse();
        } else {
            goToLoginAlert("Alert", "Please make sure you are connected to the internet and restart app");
        }
    }

    private void findViewByIds() {
        recycler_view_dashboard = findViewById(R.id.recycler_view_dashboard);
        recycler_view_dashboard.setVisibility(View.GONE);
        recycler_view_dashboard.setHasFixedSize(true);
        recycler_view_dashboard.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recycler_view_dashboard.setItemAnimator(new DefaultItemAnimator());
    }

    private void GetNodalDashboardDetails_JsonArrayResponse() {
        dashBoard_nodalOfficerArrayList = new ArrayList<>();
        showpDialog();
        String url = Utils.urlmain + Utils.GetDashBoard_NodalOfficer;
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            // The body is an array holding one object, for example [{"userid":"<name>"}]; an
            // exception while filling it is only printed and the request is still sent.
            jsonObject.put("userid", Utils.getUserName(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        jsonArray.put(jsonObject);
        // Logging happens only when Utils.showLogs is 0.
        if (Utils.showLogs == 0)
            Log.e("AppointmentsList---->>", jsonArray.toString());
        JsonArrayRequest jsonArrayReq = new JsonArrayRequest(Request.Method.POST, url, jsonArray, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                if (Utils.showLogs == 0) {
                    Log.e("RespJsonList---->>", response.toString());
                }
                try {
                    // Every element must carry all twelve keys; a missing key makes getString
                    // throw JSONException, which skips the display step even for rows already
                    // added.
                    for (int i = 0; i < response.length(); i++) {
                        JSONObject object = (JSONObject) response.get(i);
                        dashBoard_nodalOfficerArrayList.add(new DashBoard_NodalOfficer(
                                object.getString("Home Quarantined"), object.getString("Recovered"),
                                object.getString("Diceased"), object.getString("Quarantined at Facility"),
                                object.getString("Suspected"), object.getString("Discharged"),
                                object.getString("Migrated Out"), object.getString("Not Traceable"),
                                object.getString("Surveyed"), object.getString("Hospitalized"),
                                object.getString("Normal"), object.getString("Left Country")));
                    }
                    // An empty array is handled like a failure and leads to the login alert rather
                    // than to an empty list.
                    if (dashBoard_nodalOfficerArrayList.size() > 0) {
                        recycler_view_dashboard.setVisibility(View.VISIBLE);
                        nodalOfficerDashboardAdapter = new NodalOfficerDashboardAdapter(NodalOfficerDashboard_Activity.this, dashBoard_nodalOfficerArrayList);
                        recycler_view_dashboard.setAdapter(nodalOfficerDashboardAdapter);
                        nodalOfficerDashboardAdapter.notifyDataSetChanged();
                    } else {
                        goToLoginAlert("Alert", "Server is updating,please try again...");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (Utils.showLogs == 0)
                        Log.e("RESP_CATCH-->>", response.toString());
                    // In this path the raw answer text becomes the dialog title.
                    goToLoginAlert(response.toString(), "Server is updating,please try again...");
                }
                // Runs after both the success path and the parse-error path, so the dialog closes
                // once the answer is handled.
                hidepDialog();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (Utils.showLogs == 0)
                    VolleyLog.e("Volley_Error:===> " + error.getMessage());
                // Unlike the other failures this alert does not return to login; the screen stays
                // open with its list hidden.
                Utils.showAlertDialog(NodalOfficerDashboard_Activity.this, "Alert", "Server is updating,please try again....", false);
                hidepDialog();
            }
        });
        // Queued on the shared AppController queue; the method returns at once and the listeners
        // run later on the main thread.
        AppController.getInstance().addToRequestQueue(jsonArrayReq);
    }

    /**
     * The dialog cannot be cancelled, so Ok is the only way out: it starts Login_Activity and
     * finishes this screen.
     */
    private void goToLoginAlert(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        startActivity(new Intent(getApplicationContext(), Login_Activity.class));
                        finish();
                    }
                });
        builder.create().show();
    }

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
        // Back opens NodalOfficerDashBoardOne_Activity with CLEAR_TOP and NEW_TASK, which removes
        // any activities stacked above an existing instance of it, then finishes this one.
        Intent intent = new Intent(this, NodalOfficerDashBoardOne_Activity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
