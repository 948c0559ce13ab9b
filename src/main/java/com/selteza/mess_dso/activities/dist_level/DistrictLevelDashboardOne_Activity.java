/*
 * Loads the district officer's dashboard. onCreate fills the header from values read through
 * Utils, then posts the state and district codes to the district dashboard endpoint and shows each
 * returned name and count as a tile in a two-column grid. The floating button opens the nodal
 * officer list. The logout icon reuses the back handler, which asks for confirmation before
 * returning to login. No network, an empty reply or an unreadable reply shows an alert whose only
 * button leads to login, while a Volley error shows an alert through Utils.showAlertDialog
 * instead.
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonArrayRequest;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.selteza.mess_dso.Login_Activity;
import com.selteza.mess_dso.R;
import com.selteza.mess_dso.activities.NodalOfficerList_Activity;
import com.selteza.mess_dso.adapters.DistrictLevelDashboardOneAdapter;
import com.selteza.mess_dso.model.DashboardMenu;
import com.selteza.mess_dso.service.LocationTrack;
import com.selteza.mess_dso.utils.AppController;
import com.selteza.mess_dso.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Home of the district officer: count tiles for the district, the nodal officers' list and logout.
 */
public class DistrictLevelDashboardOne_Activity extends AppCompatActivity {

    private static final String TAG = DistrictLevelDashboardOne_Activity.class.getSimpleName();

    TextView tv_activity_name, tv_subhead_1, tv_subhead_2;
    ImageView im_logout;
    FloatingActionButton fab_list;

    double longitude;
    double latitude;
    LocationTrack locationTrack;

    String android_id;
    RecyclerView recycler_view_dashboard;
    ArrayList<DashboardMenu> dashboardMenuArrayList;
    DistrictLevelDashboardOneAdapter districtLevelDashboardOneAdapter;
    private ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_state_level_officer_dash_board);
        // Must run before the click listeners below, because it assigns fab_list and im_logout,
        // which they are set on.
        findViewByIds();

        tv_activity_name = (TextView) findViewById(R.id.tv_activity_name);
        tv_activity_name.setText("DSO Dashboard");

        tv_subhead_1 = (TextView) findViewById(R.id.tv_subhead_1);
        tv_subhead_1.setText("Dist: " + Utils.getDistrictName(this));

        tv_subhead_2 = (TextView) findViewById(R.id.tv_subhead_2);
        tv_subhead_2.setText(Utils.getFullName(this));

        android_id = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);

        locationTrack = new LocationTrack(this);
        if (locationTrack.canGetLocation()) {
            longitude = locationTrack.getLongitude();
            latitude = locationTrack.getLatitude();
        } else {
            locationTrack.showSettingsAlert();
        }

        // The progress dialog has to exist before the request starts, since
        // GetDashboardDetails_JsonArrayResponse calls showpDialog at once.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);

        // Without a network no request is made, and the alert's Ok button sends the user back to
        // login.
        if (Utils.isNetworkAvaliable(this)) {
            GetDashboardDetails_JsonArrayResponse();
        } else {
            showAlert("Alert", "Please make sure you are connected to the internet and restart app");
        }

        fab_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(DistrictLevelDashboardOne_Activity.this, NodalOfficerList_Activity.class);
                startActivity(it);
            }
        });

        im_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logout goes through onBackPressed, so both paths share the same confirmation
                // dialog.
                onBackPressed();
            }
        });
    }

    private void findViewByIds() {
        recycler_view_dashboard = findViewById(R.id.recycler_view_dashboard);
        recycler_view_dashboard.setHasFixedSize(true);
        // Two tiles per row; setHasFixedSize above tells the RecyclerView that item changes do not
        // resize it.
        recycler_view_dashboard.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
        recycler_view_dashboard.setItemAnimator(new DefaultItemAnimator());

        fab_list = (FloatingActionButton) findViewById(R.id.fab_list);
        im_logout = (ImageView) findViewById(R.id.im_logout);
    }

    /**
     * A fresh list is made on each call, so tiles from an earlier load are not kept.
     */
    private void GetDashboardDetails_JsonArrayResponse() {
        dashboardMenuArrayList = new ArrayList<>();
        showpDialog();
        String url = Utils.urlmain + Utils.GetDashBoard_Dist_New;
        JSONArray userarray = new JSONArray();
        JSONObject jsonObj = new JSONObject();
        // The body is a one-element array holding one object with statecode and distcode; if a put
        // throws, the object is still sent with whatever keys were already added.
        try {
            jsonObj.put("statecode", Utils.getStateCode(this));
            jsonObj.put("distcode", Utils.getDistCode(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        userarray.put(jsonObj);
        if (Utils.showLogs == 0) {
            Log.e("AppointmentsList---->>", userarray.toString());
        }

        JsonArrayRequest jsonArrReq = new JsonArrayRequest(Request.Method.POST, url, userarray, new com.android.volley.Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                if (Utils.showLogs == 0) {
                    Log.e("RespJsonList---->>", response.toString());
                }
                try {
                    // Each element must be an object with "Name" and "Count". getString returns
                    // numbers as text, so a Count of 5 arrives as "5". A missing key throws
                    // JSONException, which skips the adapter and jumps to the catch.
                    for (int i = 0; i < response.length(); i++) {
                        JSONObject jso = (JSONObject) response.get(i);
                        dashboardMenuArrayList.add(new DashboardMenu(jso.getString("Name"), jso.getString("Count")));
                    }
                    // An empty reply array is treated as a server problem rather than an empty
                    // dashboard.
                    if (dashboardMenuArrayList.size() > 0) {
                        districtLevelDashboardOneAdapter = new DistrictLevelDashboardOneAdapter(DistrictLevelDashboardOne_Activity.this, dashboardMenuArrayList);
                        recycler_view_dashboard.setAdapter(districtLevelDashboardOneAdapter);
                        districtLevelDashboardOneAdapter.notifyDataSetChanged();
                    } else {
                        showAlert("Alert", "Server is updating,please try again...");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // The whole raw response becomes the dialog title here.
                    showAlert(response.toString(), "Server is updating,please try again...");
                }
                // Runs after both the success branch and the parse-failure branch, so the spinner
                // closes either way.
                hidepDialog();
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (Utils.showLogs == 0) {
                    VolleyLog.e("Volley_Error:===> " + error.getMessage());
                }
                // Volley failures use the shared Utils dialog rather than showAlert, so this class
                // attaches no navigation to login on this path.
                Utils.showAlertDialog(DistrictLevelDashboardOne_Activity.this, "Alert", "Server is updating,please try again....", false);
                hidepDialog();
            }
        });
        AppController.getInstance().addToRequestQueue(jsonArrReq);
    }

    /**
     * Used where the screen cannot go on. The dialog cannot be cancelled, and its only button
     * opens login and finishes this activity.
     */
    private void showAlert(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setIcon(R.drawable.ic_cancel);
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

    @Override
    public void onBackPressed() {
        // Cancel only closes the dialog and keeps the dashboard; Ok opens login and finishes this
        // activity.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Alert");
        builder.setMessage("Are You Sure,Do you want to logout")
                .setCancelable(false)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        startActivity(new Intent(DistrictLevelDashboardOne_Activity.this, Login_Activity.class));
                        finish();
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    /**
     * The isShowing checks turn a repeated show or hide into a no-op.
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
