/*
 * Loads the state's dashboard tiles from the server and shows them in a two-column grid, with
 * header text for the state and user taken from Utils. onCreate binds the views through
 * findViewByIds, builds the progress dialog and then calls GetDashboardDetails_JsonArrayResponse.
 * That method's Volley callbacks fill dashboardMenuArrayList and hand it to a new
 * StateLevelOfficerDashBoardAdapter. A confirmed logout from the icon or the Back button, a start
 * without a connection, and a reply that cannot be parsed all open Login_Activity and finish this
 * screen. The floating button opens the district officers list on top of the dashboard.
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
import com.selteza.mess_dso.adapters.StateLevelOfficerDashBoardAdapter;
import com.selteza.mess_dso.model.DashboardMenu;
import com.selteza.mess_dso.service.LocationTrack;
import com.selteza.mess_dso.utils.AppController;
import com.selteza.mess_dso.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the view references, the location fix and the tile list in fields, so the values set in
 * onCreate are still there when the Volley callbacks run later.
 */
public class StateLevelOfficerDashBoard_Activity extends AppCompatActivity {

    private static final String TAG = StateLevelOfficerDashBoard_Activity.class.getSimpleName();

    TextView tv_activity_name,tv_subhead_1,tv_subhead_2;

    ImageView im_logout;

    /**
     * These are set only when locationTrack.canGetLocation() is true in onCreate; otherwise they
     * keep the default 0.0.
     */
    double longitude;
    double latitude;
    LocationTrack locationTrack;

    /**
     * Read once in onCreate from Settings.Secure.ANDROID_ID.
     */
    String android_id;
    RecyclerView recycler_view_dashboard;
    /**
     * Replaced by a new empty list at the start of each request and filled in onResponse, so a
     * second load never adds to the tiles of the first.
     */
    ArrayList<DashboardMenu> dashboardMenuArrayList;
    StateLevelOfficerDashBoardAdapter stateLevelOfficerDashBoardAdapter;
    /**
     * Created in onCreate before the first request, because showpDialog, hidepDialog and onDestroy
     * all call it without a null check.
     */
    private ProgressDialog pDialog;

    FloatingActionButton fab_list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_state_level_officer_dash_board);
        // Must run before the listeners below are attached: it is what assigns fab_list and
        // im_logout, and without it both would still be null.
        findViewByIds();

        tv_activity_name = (TextView) findViewById(R.id.tv_activity_name);
        tv_activity_name.setText(R.string.sso_dashboard);

        tv_subhead_1 = (TextView) findViewById(R.id.tv_subhead_1);
        tv_subhead_1.setText(Utils.getStateName(this));

        tv_subhead_2 = (TextView) findViewById(R.id.tv_subhead_2);
        tv_subhead_2.setText(Utils.getFullName(this));

        android_id =  Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);

        locationTrack = new LocationTrack(this);
        // When no location can be obtained, LocationTrack shows its own settings prompt, but the
        // dashboard still goes on to load.
        if (locationTrack.canGetLocation()) {
            longitude = locationTrack.getLongitude();
            latitude = locationTrack.getLatitude();

        } else {
            locationTrack.showSettingsAlert();
        }

        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        // Not cancelable, so the spinner stays until a callback calls hidepDialog.
        pDialog.setCancelable(false);

        // When no connection is reported, a dialog that cannot be dismissed shows instead, and its
        // only button returns to Login_Activity.
        if (Utils.isNetworkAvaliable(this)) {
            GetDashboardDetails_JsonArrayResponse();
        } else {
            AlertDialog.Builder builder;
            builder = new AlertDialog.Builder(this);
            builder.setTitle("Alert");
            builder.setIcon(R.drawable.ic_cancel);
            builder
                    .setCancelable(false)
                    .setMessage("Please make sure you are connected to the internet and restart app")
                    .setPositiveButton("Ok",   new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            // Starting Login_Activity and then calling finish takes the dashboard
                            // off the back stack, so Back from the login screen does not return
                            // here.
                            Intent ii = new Intent(StateLevelOfficerDashBoard_Activity.this, Login_Activity.class);
                            startActivity(ii);
                            finish();
                        }
                    })
            ;
            AlertDialog alert = builder.create();
            alert.show();
        }

        fab_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This screen is not finished here, so Back from the officers list comes back to
                // the dashboard.
                Intent it = new Intent(StateLevelOfficerDashBoard_Activity.this,ListofDistrictSurveillanceOfficers.class);
                startActivity(it);
            }
        });

        // Asks for confirmation with the same dialog as onBackPressed; only "Ok" leaves the
        // screen.
        im_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlertDialog.Builder builder = new AlertDialog.Builder(StateLevelOfficerDashBoard_Activity
                        .this);
                builder.setTitle("Alet");
                builder
                        .setMessage("Are You Sure,Do you want to logout")
                        .setCancelable(false)
                        .setPositiveButton("Ok",  new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();

                                Intent it = new Intent(StateLevelOfficerDashBoard_Activity.this, Login_Activity.class);
                                startActivity(it);
                                finish();
                            }
                        })
                        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        })
                ;
                AlertDialog alert = builder.create();
                alert.show();
            }
        });

    }

    private void findViewByIds() {
        recycler_view_dashboard = findViewById(R.id.recycler_view_dashboard);
        // Tells the RecyclerView that adapter changes do not change its own size, so it can skip a
        // full layout pass.
        recycler_view_dashboard.setHasFixedSize(true);
        // Two columns: for example, five tiles fill three rows, and the last row holds a single
        // tile.
        GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 2);
        recycler_view_dashboard.setLayoutManager(layoutManager);
        recycler_view_dashboard.setItemAnimator(new DefaultItemAnimator());

        fab_list = (FloatingActionButton)findViewById(R.id.fab_list);

        im_logout = (ImageView)findViewById(R.id.im_logout);

    }

    /**
     * Posts a JSON array holding one object, {"statecode": <state code from Utils>}, to
     * Utils.urlmain + Utils.GetDashBoard_State_New and expects a JSON array in reply. It checks
     * the connection again, so a call made while offline shows the same back-to-login dialog that
     * onCreate uses.
     */
    private void GetDashboardDetails_JsonArrayResponse() {
        if (Utils.isNetworkAvaliable(this)) {
            dashboardMenuArrayList = new ArrayList<>();
            showpDialog();
            String url = Utils.urlmain + Utils.GetDashBoard_State_New;
            JSONArray userarray = new JSONArray();
            JSONObject jsonObj = new JSONObject();
            try {
                // If put throws, the trace is only printed and the object is sent without
                // statecode.
                jsonObj.put("statecode", Utils.getStateCode(this));

            } catch (Exception e) {
                e.printStackTrace();
            }
            userarray.put(jsonObj);
            // Request and reply bodies are logged only when Utils.showLogs equals 0.
            if (Utils.showLogs == 0) {
                Log.e("AppointmentsList---->>", userarray.toString());
            }

            final JsonArrayRequest jsonArrReq = new JsonArrayRequest(Request.Method.POST, url, userarray, new com.android.volley.Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {

                    if (Utils.showLogs == 0) {
                        Log.e("RespJsonList---->>", response.toString());
                    }

                    JSONObject jso = null;
                    try {
                        // Each element is read as an object with "Count" and "Name". For example,
                        // [{"Name":"Cases","Count":"4"}] gives one DashboardMenu("Cases","4").
                        // Note that the constructor takes the name first and the count second.
                        for (int i = 0; i < response.length(); i++) {
                            jso = (JSONObject) response.get(i);

                            String str_count = jso.getString("Count");
                            // A missing key throws JSONException and stops the loop. The tiles
                            // read so far are never shown, because the adapter is attached only
                            // after the loop ends.
                            String str_name = jso.getString("Name");

                            DashboardMenu dashboardMenu = new DashboardMenu(str_name, str_count);
                            dashboardMenuArrayList.add(dashboardMenu);
                        }
                        // If the reply is an empty array, no adapter is set and no message
                        // appears.
                        if (dashboardMenuArrayList.size() > 0) {
                            recycler_view_dashboard.setVisibility(View.VISIBLE);
                            // A new adapter is built over the list on each load instead of reusing
                            // the old one.
                            stateLevelOfficerDashBoardAdapter = new StateLevelOfficerDashBoardAdapter(StateLevelOfficerDashBoard_Activity.this, dashboardMenuArrayList);
                            recycler_view_dashboard.setAdapter(stateLevelOfficerDashBoardAdapter);
                            stateLevelOfficerDashBoardAdapter.notifyDataSetChanged();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (Utils.showLogs == 0) {
                            Log.e("RESP_CATCH-->>", response.toString());
                        }
                        // On a parse failure the only way forward is "Ok", which returns to
                        // Login_Activity and closes the dashboard.
                        AlertDialog.Builder builder;
                        builder = new AlertDialog.Builder(StateLevelOfficerDashBoard_Activity.this);
                        builder.setTitle("Alert");
                        builder
                                .setMessage("Server is updating,please try again...")
                                .setCancelable(false)
                                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.dismiss();
                                        Intent ii1 = new Intent(getApplicationContext(), Login_Activity.class);
                                        startActivity(ii1);
                                        finish();
                                    }
                                });
                        AlertDialog alert = builder.create();
                        alert.show();
                    }
                    // Runs after both the success path and the parse-failure path, so the spinner
                    // never outlives the reply.
                    hidepDialog();
                }
            }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (Utils.showLogs == 0) {
                        VolleyLog.e("Volley_Error:===> " + error.getMessage());
                    }
                    Utils.showAlertDialog(StateLevelOfficerDashBoard_Activity.this, "Alert", "Server is updating,please try again....", false);
                    hidepDialog();
                }
            });
            // Tagged with this screen, so that onDestroy can cancel it.
            jsonArrReq.setTag(this);
            // The request is added to the app-wide queue held by AppController. Volley calls the
            // listeners back on the main thread, so they can touch views directly.
            AppController.getInstance().addToRequestQueue(jsonArrReq);
        } else {
            // Reached only if the connection was lost between the check in onCreate and this
            // check.
            AlertDialog.Builder builder;
            builder = new AlertDialog.Builder(this);
            builder.setTitle("Alert");
            builder
                    .setMessage("Please make sure you are connected to the internet and restart app")
                    .setCancelable(false)
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            Intent ii = new Intent(getApplicationContext(), Login_Activity.class);
                            startActivity(ii);
                            finish();
                        }
                    })
            ;
            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    /**
     * Replaces the default Back action with the logout confirmation. super is never called, so
     * "Cancel" keeps the screen open and only "Ok" leaves it for Login_Activity.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(StateLevelOfficerDashBoard_Activity
                .this);
        builder.setTitle("Alet");
        builder
                .setMessage("Are You Sure,Do you want to logout")
                .setCancelable(false)
                .setPositiveButton("Ok",  new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();

                        Intent it = new Intent(StateLevelOfficerDashBoard_Activity.this, Login_Activity.class);
                        startActivity(it);
                        finish();
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                })

        ;
        AlertDialog alert = builder.create();
        alert.show();
    }

    //Method to show the  progress bar
    private void showpDialog() {
        // The isShowing guard means a second call while the spinner is already visible does
        // nothing.
        if (!pDialog.isShowing())
            pDialog.show();
    }

    //Method to hide/ dismiss the progress bar
    private void hidepDialog() {
        // Safe to call even when nothing is showing, which is why onDestroy can call it
        // unconditionally.
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    /**
     * A destroyed screen (a rotated one too, whose successor asks again) drops its pending request
     * and its spinner, so no answer reaches it.
     */
    @Override
    protected void onDestroy() {
        AppController.getInstance().getRequestQueue().cancelAll(this);
        hidepDialog();
        super.onDestroy();
    }
}
