/*
 * Shows the people in the user's district returned by the server's today's-status endpoint as a
 * vertical list. onCreate reads the device ID and location and prepares a non-cancelable progress
 * dialog. If the network is up, it posts a one-element JSON array holding the role, state code,
 * district code and a fixed "code" value through the shared Volley queue. The response array is
 * turned into NumofInfectedPersonsModel rows and handed to the adapter. An empty or unparsable
 * response, or no network at start, shows a dialog whose OK opens Login_Activity and closes this
 * screen. Back returns to DistrictLevelDashboardOne_Activity.
 */
package com.selteza.mess_dso.activities.dist_level;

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
import com.selteza.mess_dso.adapters.DistrictLevelNoofInfectedPersonAdapter;
import com.selteza.mess_dso.model.NumofInfectedPersonsModel;
import com.selteza.mess_dso.service.LocationTrack;
import com.selteza.mess_dso.utils.AppController;
import com.selteza.mess_dso.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lists the infected persons in the user's district.
 */
public class DistrictLevelNoofInfectedPerson_Activity extends AppCompatActivity {

    RecyclerView recycler_view_noofinfected;
    DistrictLevelNoofInfectedPersonAdapter districtLevelNoofInfectedPersonAdapter;
    /**
     * Replaced with a new list at the start of each request and filled only in onResponse, so the
     * adapter always gets rows from the latest response alone.
     */
    ArrayList<NumofInfectedPersonsModel> numofInfectedPersonsModelArrayList;
    private static final String TAG = DistrictLevelNoofInfectedPerson_Activity.class.getSimpleName();
    /**
     * Progress dialog created in onCreate; it must exist before the request starts, because
     * showpDialog and hidepDialog dereference it.
     */
    private ProgressDialog pDialog;

    String android_id;
    /**
     * Set only when LocationTrack can get a location; otherwise both keep their default of 0.0.
     */
    double longitude, latitude;
    LocationTrack locationTrack;
    TextView tv_activity_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_district_level_noof_infected_prns_died_);

        Utils.callHideKeyBoard(this);
        // Must run before the request is queued, because onResponse calls setAdapter on the
        // RecyclerView set up here.
        findViewByIds();

        android_id = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);

        locationTrack = new LocationTrack(this);
        // When no location is available, the settings prompt is shown but the screen carries on
        // and still makes the request.
        if (locationTrack.canGetLocation()) {
            longitude = locationTrack.getLongitude();
            latitude = locationTrack.getLatitude();
        } else {
            locationTrack.showSettingsAlert();
        }

        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);

        tv_activity_name = (TextView) findViewById(R.id.tv_activity_name);
        tv_activity_name.setText("Number of Infected Persons");

        // Without a network the request is never sent, and the alert's OK sends the user to the
        // login screen.
        if (Utils.isNetworkAvaliable(this)) {
            GetNumofInfectedPerson_JsonArrayResponse();
        } else {
            showAlert("Alert", "Please make sure you are connected to the internet and restart app");
        }
    }

    private void findViewByIds() {
        recycler_view_noofinfected = (RecyclerView) findViewById(R.id.recycler_view_noofinfected);
        // setHasFixedSize tells the RecyclerView that adapter changes do not change its own size,
        // so it can skip re-measuring.
        recycler_view_noofinfected.setHasFixedSize(true);
        recycler_view_noofinfected.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recycler_view_noofinfected.setItemAnimator(new DefaultItemAnimator());
    }

    private void GetNumofInfectedPerson_JsonArrayResponse() {
        numofInfectedPersonsModelArrayList = new ArrayList<>();
        showpDialog();
        // The URL is the shared base address from Utils joined to the today's-status path.
        String url = Utils.urlmain + Utils.GetTodaysStatus;
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        // If a put fails, the exception is only printed and the request is still sent with the
        // fields added before the failure.
        try {
            jsonObject.put("roleid", Utils.getRoleID(this));
            jsonObject.put("statecode", Utils.getStateCode(this));
            jsonObject.put("distcode", Utils.getDistCode(this));
            // Sent as the literal string "12", exactly as written.
            jsonObject.put("code", "12");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The server takes a JSON array, so the single parameter object is wrapped as its only
        // element.
        jsonArray.put(jsonObject);
        // Logging runs only when Utils.showLogs is 0.
        if (Utils.showLogs == 0)
            Log.e("AppointmentsList---->>", jsonArray.toString());

        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.POST, url, jsonArray,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        if (Utils.showLogs == 0)
                            Log.e("RespJsonList---->>", response.toString());
                        try {
                            for (int i = 0; i < response.length(); i++) {
                                // The cast assumes every element is an object; a
                                // ClassCastException is caught by the general catch below.
                                JSONObject obj = (JSONObject) response.get(i);
                                // The fourth model argument is always an empty string. If any of
                                // the four keys is missing, getString throws, the loop stops and
                                // the catch shows an alert.
                                numofInfectedPersonsModelArrayList.add(new NumofInfectedPersonsModel(obj.getString("distname"),
                                        obj.getString("personname"), obj.getString("contactno"), "", obj.getString("category")));
                            }
                            // An empty array leaves the list empty and shows the "Server is
                            // updating" alert instead of a blank list.
                            if (numofInfectedPersonsModelArrayList.size() > 0) {
                                districtLevelNoofInfectedPersonAdapter = new DistrictLevelNoofInfectedPersonAdapter(DistrictLevelNoofInfectedPerson_Activity.this,
                                        numofInfectedPersonsModelArrayList);
                                recycler_view_noofinfected.setAdapter(districtLevelNoofInfectedPersonAdapter);
                                districtLevelNoofInfectedPersonAdapter.notifyDataSetChanged();
                            } else {
                                showAlert("Alert", "Server is updating,please try again...");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // The raw response text becomes the dialog title. For example, the
                            // response [{"distname":"X"}] fails on "personname" and is shown as
                            // the title.
                            showAlert(response.toString(), "Server is updating,please try again...");
                        }
                        // Runs after either branch, so the progress dialog closes whether rows
                        // were shown or an alert opened.
                        hidepDialog();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (Utils.showLogs == 0)
                    VolleyLog.e("Volley_Error:===> " + error.getMessage());
                // The transport-error path uses the Utils dialog instead of showAlert, so it does
                // not send the user to Login_Activity.
                Utils.showAlertDialog(DistrictLevelNoofInfectedPerson_Activity.this, "Alert", "Server is updating,please try again....", false);
                hidepDialog();
            }
        });
        // Volley delivers both callbacks on the main thread, which allows them to touch views
        // directly.
        AppController.getInstance().addToRequestQueue(jsonArrayRequest);
    }

    /**
     * Every use of this alert ends the same way: its single OK button opens Login_Activity and
     * finishes this activity, and setCancelable(false) stops it being dismissed any other way.
     */
    private void showAlert(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setIcon(R.drawable.ic_cancel);
        builder.setMessage(message).setCancelable(false)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        startActivity(new Intent(getApplicationContext(), Login_Activity.class));
                        finish();
                    }
                });
        builder.create().show();
    }

    private void showpDialog() {
        // The guard avoids calling show on a dialog that is already showing.
        if (!pDialog.isShowing())
            pDialog.show();
    }

    private void hidepDialog() {
        // The guard makes hiding safe when the dialog has already been dismissed.
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, DistrictLevelDashboardOne_Activity.class);
        // CLEAR_TOP removes the activities stacked above an existing dashboard instance, so going
        // back does not pile up copies.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
