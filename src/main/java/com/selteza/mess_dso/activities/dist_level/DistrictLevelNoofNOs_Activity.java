/*
 * Lists the district's nodal officers fetched from the GetNoofNodalOfficers endpoint. onCreate
 * keeps the list hidden, reads the device ID and location and, when online, posts the state code,
 * district code, role ID and user name as a one-element JSON array. Each response object becomes a
 * DistrictNoofNOs row and also overwrites a shared message field. After the loop, that field alone
 * decides between showing the list, a "No Records Found" alert or a retry alert. showAlert takes
 * the screen to open when OK is pressed, so the outcomes lead either to
 * DistrictLevelDashboardOne_Activity or to Login_Activity.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonArrayRequest;
import com.selteza.mess_dso.Login_Activity;
import com.selteza.mess_dso.R;
import com.selteza.mess_dso.adapters.DistrictLevelNoofNOsAdapter;
import com.selteza.mess_dso.model.DistrictNoofNOs;
import com.selteza.mess_dso.service.LocationTrack;
import com.selteza.mess_dso.utils.AppController;
import com.selteza.mess_dso.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the nodal officers of the user's district and whether each has onboarded.
 */
public class DistrictLevelNoofNOs_Activity extends AppCompatActivity {
    private static final String TAG = DistrictLevelNoofNOs_Activity.class.getSimpleName();

    private RecyclerView recycler_view;
    private ProgressDialog pDialog;
    DistrictLevelNoofNOsAdapter districtLevelNoofNOsAdapter;
    /**
     * Created fresh in each request and filled in onResponse before being handed to the adapter.
     */
    ArrayList<DistrictNoofNOs> districtNoofNOsArrayList;
    /**
     * message holds the "message" value of the last response object read. It stays null until a
     * response with at least one object arrives.
     */
    String android_id, message;
    TextView tv_activity_name;
    LocationTrack locationTrack;
    /**
     * Filled only when LocationTrack reports a location; otherwise both stay 0.0.
     */
    double latitude, longitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_state_level_noof_nodal_officers_);

        recycler_view = findViewById(R.id.recycler_view);
        // Hidden until a "success" response arrives, so a failed load never shows an empty list.
        recycler_view.setVisibility(View.GONE);
        recycler_view.setHasFixedSize(true);
        recycler_view.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recycler_view.setItemAnimator(new DefaultItemAnimator());

        android_id = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);

        locationTrack = new LocationTrack(this);
        if (locationTrack.canGetLocation()) {
            longitude = locationTrack.getLongitude();
            latitude = locationTrack.getLatitude();
        } else {
            // The settings prompt does not stop the screen; the request still follows.
            locationTrack.showSettingsAlert();
        }

        tv_activity_name = findViewById(R.id.tv_activity_name);
        tv_activity_name.setText("List of Nodal Officers");

        // Must be created before the request, since showpDialog uses it straight away.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);

        if (Utils.isNetworkAvaliable(this)) {
            GetNosList_JsonArrayResponse();
        } else {
            // The offline case sends the user to Login_Activity once OK is tapped.
            showAlert("Please make sure you are connected to the internet and restart app", Login_Activity.class);
        }
    }

    private void GetNosList_JsonArrayResponse() {
        // A new list per call means rows from an earlier response are never mixed in.
        districtNoofNOsArrayList = new ArrayList<>();
        showpDialog();
        String url = Utils.urlmain + Utils.GetNoofNodalOfficers;
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        // A failing put is only printed, and the request goes out with whatever fields were added.
        try {
            jsonObject.put("statecode", Utils.getStateCode(this));
            jsonObject.put("distcode", Utils.getDistCode(this));
            jsonObject.put("roleid", Utils.getRoleID(this));
            jsonObject.put("userid", Utils.getUserName(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        jsonArray.put(jsonObject);
        // The request array is logged only while Utils.showLogs is 0.
        if (Utils.showLogs == 0) {
            Log.e("AppointmentsList---->>", jsonArray.toString());
        }

        JsonArrayRequest req = new JsonArrayRequest(Request.Method.POST, url, jsonArray,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        if (Utils.showLogs == 0) {
                            Log.e("RespJsonList---->>", response.toString());
                        }
                        try {
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject obj = (JSONObject) response.get(i);
                                // Overwritten on each pass, so only the last object's "message"
                                // counts. For example, with [success, failure] the list is not
                                // shown.
                                message = obj.getString("message");
                                // A missing key in any object throws JSONException, which skips
                                // the status check and goes to the catch below.
                                districtNoofNOsArrayList.add(new DistrictNoofNOs(obj.getString("distname"), obj.getString("dsoname"),
                                        obj.getString("emailid"), obj.getString("mobileno"), obj.getString("Onboarded"), obj.getString("personname")));
                            }
                            // equalsIgnoreCase accepts "SUCCESS" or "Success". An empty array
                            // leaves message null, which matches neither branch and falls to the
                            // final else.
                            if ("success".equalsIgnoreCase(message)) {
                                recycler_view.setVisibility(View.VISIBLE);
                                districtLevelNoofNOsAdapter = new DistrictLevelNoofNOsAdapter(DistrictLevelNoofNOs_Activity.this, districtNoofNOsArrayList);
                                recycler_view.setAdapter(districtLevelNoofNOsAdapter);
                                districtLevelNoofNOsAdapter.notifyDataSetChanged();
                            } else if ("failure".equalsIgnoreCase(message)) {
                                // A reported "failure" means no records; OK returns to the
                                // district dashboard rather than the login screen.
                                showAlert("No Records Found", DistrictLevelDashboardOne_Activity.class);
                            } else {
                                // Any other status, including the null left by an empty array,
                                // also returns to the dashboard.
                                showAlert("Server is updating,please try again...", DistrictLevelDashboardOne_Activity.class);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showAlert("Server is updating,please try again...", Login_Activity.class);
                        }
                        // Reached after every branch of the try, so the progress dialog always
                        // closes once a response is handled.
                        hidepDialog();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (Utils.showLogs == 0) {
                    VolleyLog.e("Volley_Error:===> " + error.getMessage());
                }
                // Transport errors use the Utils dialog and do not navigate away from this screen.
                Utils.showAlertDialog(DistrictLevelNoofNOs_Activity.this, "Alert", "Server is updating,please try again....", false);
                hidepDialog();
            }
        });
        // The request runs on the app-wide Volley queue; its callbacks arrive on the main thread.
        AppController.getInstance().addToRequestQueue(req);
    }

    /**
     * next is the activity class that OK opens before this activity finishes. The dialog cannot be
     * cancelled, so OK is the only way out.
     */
    private void showAlert(String message, final Class<?> next) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Alert");
        builder.setIcon(R.drawable.ic_cancel);
        builder.setMessage(message).setCancelable(false)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        startActivity(new Intent(getApplicationContext(), next));
                        finish();
                    }
                });
        builder.create().show();
    }

    /**
     * Shows the dialog only when it is not already showing, so repeated calls are harmless.
     */
    private void showpDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    /**
     * Dismisses only a showing dialog, so it can be called from every callback path.
     */
    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    @Override
    public void onBackPressed() {
        Intent in = new Intent(this, DistrictLevelDashboardOne_Activity.class);
        // CLEAR_TOP drops the activities above an existing dashboard instance instead of stacking
        // another copy.
        in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(in);
        finish();
    }
}
