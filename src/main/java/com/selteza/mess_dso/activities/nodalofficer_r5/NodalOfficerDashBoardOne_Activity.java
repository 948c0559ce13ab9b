/*
 * Runs the nodal officer dashboard. On create it fills the headers with district and full name,
 * then posts the user id and turns the response into count tiles in a two-column grid. Each tile's
 * label is a TILE_KEYS entry and its value is the matching string from the response object.
 * fab_list opens the persons list, and both the logout icon and the back key go through the same
 * logout confirmation. An offline start or an unreadable response ends in an alert that sends the
 * user to Login_Activity.
 */
package com.selteza.mess_dso.activities.nodalofficer_r5;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.selteza.mess_dso.Login_Activity;
import com.selteza.mess_dso.R;
import com.selteza.mess_dso.adapters.NodalOfficerDashBoardOneAdapter;
import com.selteza.mess_dso.model.NodalOfficerDashMenu;
import com.selteza.mess_dso.service.LocationTrack;
import com.selteza.mess_dso.utils.AppController;
import com.selteza.mess_dso.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Home of the nodal officer: four count tiles, the persons list (fab_list) and logout.
 */
public class NodalOfficerDashBoardOne_Activity extends AppCompatActivity {

    // Tile order must match NodalOfficerDashBoardOneAdapter: infected, suspected, recovered, died.
    static final String[] TILE_KEYS = {"No of Persons Infected", "No of Persons Suspected", "No of Persons Recovered", "No of Persons Died"};

    TextView tv_activity_name, tv_subhead_1, tv_subhead_2;
    ImageView im_logout;
    FloatingActionButton fab_list;
    double longitude, latitude;
    LocationTrack locationTrack;
    RecyclerView recycler_view_dashboard;
    /**
     * Replaced at the start of each request and again for each response element; the adapter is
     * built from whichever list is current after the loop.
     */
    ArrayList<NodalOfficerDashMenu> nodalOfficerDashMenuArrayList;
    NodalOfficerDashBoardOneAdapter nodalOfficerDashBoardOneAdapter;
    private ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_state_level_officer_dash_board);
        // Runs first so that fab_list and im_logout exist before their listeners are set below;
        // the header views are looked up separately afterwards.
        findViewByIds();

        tv_activity_name = (TextView) findViewById(R.id.tv_activity_name);
        tv_activity_name.setText("Nodal Officer Dashboard");
        tv_subhead_1 = (TextView) findViewById(R.id.tv_subhead_1);
        tv_subhead_1.setText(Utils.getDistrictName(this));
        tv_subhead_2 = (TextView) findViewById(R.id.tv_subhead_2);
        tv_subhead_2.setText(Utils.getFullName(this));

        // Location is read once here; when it can't be, LocationTrack shows its settings prompt
        // and both fields stay 0.0.
        locationTrack = new LocationTrack(this);
        if (locationTrack.canGetLocation()) {
            longitude = locationTrack.getLongitude();
            latitude = locationTrack.getLatitude();
        } else {
            locationTrack.showSettingsAlert();
        }

        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);

        // Offline: no request is sent, and goToLoginAlert leads back to login.
        if (Utils.isNetworkAvaliable(this)) {
            GetDashboardDetails_JsonArrayResponse();
        } else {
            goToLoginAlert("Alert", "Please make sure you are connected to the internet and restart app");
        }

        // The list button opens PersonalDetailsList_Activity on top of the dashboard, without
        // finishing it.
        fab_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(NodalOfficerDashBoardOne_Activity.this, PersonalDetailsList_Activity.class));
            }
        });

        // The logout icon reuses onBackPressed, so it shows the same confirmation instead of
        // leaving directly.
        im_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void findViewByIds() {
        recycler_view_dashboard = findViewById(R.id.recycler_view_dashboard);
        recycler_view_dashboard.setHasFixedSize(true);
        // Two columns, so four tiles form a 2 by 2 grid.
        recycler_view_dashboard.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
        recycler_view_dashboard.setItemAnimator(new DefaultItemAnimator());
        fab_list = (FloatingActionButton) findViewById(R.id.fab_list);
        im_logout = (ImageView) findViewById(R.id.im_logout);
    }

    private void GetDashboardDetails_JsonArrayResponse() {
        nodalOfficerDashMenuArrayList = new ArrayList<>();
        showpDialog();
        String url = Utils.urlmain + Utils.GetDashBoard_NodalOfficer_New;
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            // The body is a JSON array holding one object with userid.
            jsonObject.put("userid", Utils.getUserName(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        jsonArray.put(jsonObject);
        if (Utils.showLogs == 0) {
            Log.e("AppointmentsList---->>", jsonArray.toString());
        }

        JsonArrayRequest jsonArrReq = new JsonArrayRequest(Request.Method.POST, url, jsonArray, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                if (Utils.showLogs == 0) {
                    Log.e("RespJsonList---->>", response.toString());
                }
                try {
                    // One object carries this officer's counts; the last one wins if more arrive.
                    for (int i = 0; i < response.length(); i++) {
                        JSONObject jso = (JSONObject) response.get(i);
                        nodalOfficerDashMenuArrayList = new ArrayList<>();
                        // Each tile takes its label from TILE_KEYS and its value as the string
                        // under that key; a missing key throws JSONException into the catch.
                        // Example: one complete object gives four tiles in TILE_KEYS order.
                        for (String key : TILE_KEYS) {
                            nodalOfficerDashMenuArrayList.add(new NodalOfficerDashMenu(key, jso.getString(key)));
                        }
                    }
                    // An empty array skips the loop, so the list made at the start of the request
                    // stays empty and only an alert shows, leaving the user on the dashboard.
                    if (nodalOfficerDashMenuArrayList.size() > 0) {
                        nodalOfficerDashBoardOneAdapter = new NodalOfficerDashBoardOneAdapter(NodalOfficerDashBoardOne_Activity.this, nodalOfficerDashMenuArrayList);
                        recycler_view_dashboard.setAdapter(nodalOfficerDashBoardOneAdapter);
                        nodalOfficerDashBoardOneAdapter.notifyDataSetChanged();
                    } else {
                        Utils.showAlertDialog(NodalOfficerDashBoardOne_Activity.this, "Alert", "Server is updating,please try again...", false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (Utils.showLogs == 0) {
                        Log.e("RESP_CATCH-->>", response.toString());
                    }
                    // The raw response text becomes the dialog title, and Ok returns to login.
                    goToLoginAlert(response.toString(), "Server is updating,please try again...");
                }
                // Runs after either branch, so the progress dialog closes whether or not parsing
                // threw.
                hidepDialog();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (Utils.showLogs == 0) {
                    VolleyLog.e("Volley_Error:===> " + error.getMessage());
                }
                // On a network or server error only an alert shows, and no tiles are built.
                Utils.showAlertDialog(NodalOfficerDashBoardOne_Activity.this, "Alert", "Server is updating,please try again....", false);
                hidepDialog();
            }
        });
        AppController.getInstance().addToRequestQueue(jsonArrReq);
    }

    /**
     * A non-cancelable alert whose Ok dismisses it, opens Login_Activity and finishes the
     * dashboard.
     */
    private void goToLoginAlert(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setCancelable(false)
                .setMessage(message)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        startActivity(new Intent(getApplicationContext(), Login_Activity.class));
                        finish();
                    }
                });
        builder.create().show();
    }

    /**
     * Back never closes the dashboard directly: Ok opens Login_Activity and finishes, Cancel only
     * dismisses the dialog, and super is not called.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(NodalOfficerDashBoardOne_Activity.this);
        builder.setTitle("Alert");
        builder.setMessage("Are You Sure,Do you want to logout")
                .setCancelable(false)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        startActivity(new Intent(NodalOfficerDashBoardOne_Activity.this, Login_Activity.class));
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
     * The guard avoids showing the dialog twice.
     */
    private void showpDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    /**
     * Dismisses only when showing, so it is harmless on both callback paths.
     */
    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }
}
