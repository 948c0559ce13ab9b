/*
 * Shows the officers for the signed-in user's area as a searchable list loaded from the server.
 * onCreate binds the views, sets the heading from the stored role id, and wires the add button and
 * the search box. When online, it sends one POST built from the stored role, state, district and
 * mandal codes. The Volley response callback turns each JSON row into an OfficersListModel, then
 * either installs a new NodalOfficerListAdapter, shows the empty label, or shows a dialog that
 * returns to login. Search depends on the adapter field, which stays null until a success response
 * arrives, and the progress dialog closes in both callbacks.
 */
package com.selteza.mess_dso.activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.selteza.mess_dso.Login_Activity;
import com.selteza.mess_dso.R;
import com.selteza.mess_dso.activities.dist_level.DistrictLevelDashboardOne_Activity;
import com.selteza.mess_dso.adapters.NodalOfficerListAdapter;
import com.selteza.mess_dso.model.OfficersListModel;
import com.selteza.mess_dso.service.LocationTrack;
import com.selteza.mess_dso.utils.AppController;
import com.selteza.mess_dso.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NodalOfficerList_Activity extends AppCompatActivity {
    RecyclerView recycler_view;
    SearchView searchView;
    /**
     * Status text of the last row parsed; the response handler resets it to "failure" before each
     * parse.
     */
    String message;
    NodalOfficerListAdapter nodalOfficerListAdapter;
    TextView tv_activity_name;
    FloatingActionButton fab_add;
    TextView tv_empty;
    /**
     * Rows from the latest response; the same list object is handed to the adapter.
     */
    ArrayList<OfficersListModel> officersListModelArrayList;

    private static final String TAG = NodalOfficerList_Activity.class.getSimpleName();
    /**
     * Created in onCreate; showpDialog and hidepDialog only toggle it.
     */
    private ProgressDialog pDialog;
    String android_id;
    LocationTrack locationTrack;
    double longitude, latitude;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nodal_officer_list);
        // Must run before the add-button and search listeners below are attached, because it
        // assigns fab_add and searchView.
        findViewByIds();
        Utils.callHideKeyBoard(NodalOfficerList_Activity.this);
        android_id = android.provider.Settings.Secure.getString(this.getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID);
        // Coordinates are read once, here; when no location is available the settings prompt is
        // shown and both fields keep their default 0.0.
        locationTrack = new LocationTrack(NodalOfficerList_Activity.this);
        if (locationTrack.canGetLocation()) {
            longitude = locationTrack.getLongitude();
            latitude = locationTrack.getLatitude();
        } else {
            locationTrack.showSettingsAlert();
        }
        pDialog = new ProgressDialog(NodalOfficerList_Activity.this);
        pDialog.setMessage("Please wait...");
        // Not cancelable, so back cannot close it while the request runs; only hidepDialog closes
        // it.
        pDialog.setCancelable(false);
        tv_activity_name = findViewById(R.id.tv_activity_name);
        // Role id is compared as a string; any role other than "3" or "4" keeps the heading from
        // the layout.
        if (Utils.getRoleID(NodalOfficerList_Activity.this).equals("3")) {
            tv_activity_name.setText("List of District Surveillance Officers");
        } else if (Utils.getRoleID(NodalOfficerList_Activity.this).equals("4")) {
            tv_activity_name.setText("List of Nodal Officers");
        }
        // The list is fetched only from onCreate, so an officer added on the entry screen appears
        // only when this screen is created again.
        fab_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(NodalOfficerList_Activity.this, EnterNodalOfficerDetails_Activity.class);
                startActivity(intent);
            }
        });
        boolean isOnline = Utils.isNetworkAvaliable(NodalOfficerList_Activity.this);
        if (isOnline) {
            GetNodalOfficersList_JsonArrayResponse();
        } else {
            // Offline at start: no request is sent, and Ok sends the user to Login_Activity and
            // finishes this screen.
            AlertDialog.Builder alert = new AlertDialog.Builder(NodalOfficerList_Activity.this);
            alert.setTitle("Alert");
            alert.setIcon(R.drawable.ic_cancel);
            alert.setCancelable(false).setMessage("Please make sure you are connected to the internet and restart app")
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            Intent intent = new Intent(NodalOfficerList_Activity.this, Login_Activity.class);
                            startActivity(intent);
                            finish();
                        }
                    });
            alert.create().show();
        }
        // Each keystroke and each submit runs the adapter's filter; before a success response
        // there is no adapter, so input is ignored.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // The adapter only exists once a successful list has been loaded
                if (nodalOfficerListAdapter != null) {
                    nodalOfficerListAdapter.getFilter().filter(query);
                }
                // Returning false leaves the SearchView to its default handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (nodalOfficerListAdapter != null) {
                    nodalOfficerListAdapter.getFilter().filter(newText);
                }
                return false;
            }
        });
    }

    /**
     * Hides both the list and the empty label; the response handler later makes exactly one of
     * them visible.
     */
    private void findViewByIds() {
        recycler_view = findViewById(R.id.recycler_view);
        recycler_view.setVisibility(View.GONE);
        recycler_view.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recycler_view.setLayoutManager(layoutManager);
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        fab_add = findViewById(R.id.fab_add);
        tv_empty = findViewById(R.id.tv_empty);
        tv_empty.setVisibility(View.GONE);
        searchView = findViewById(R.id.searchView);
    }

    /**
     * Builds and queues the list request; its result arrives later in the Volley callbacks, which
     * update the views.
     */
    private void GetNodalOfficersList_JsonArrayResponse() {
        boolean isOnline1 = Utils.isNetworkAvaliable(NodalOfficerList_Activity.this);

        if (isOnline1) {
            // A fresh list per call keeps a repeated fetch from appending to rows of an earlier
            // one.
            officersListModelArrayList = new ArrayList<>();
            showpDialog();
            String officersListUrl = Utils.urlmain + Utils.GetOfficersList;
            JSONArray officersListReqArray = new JSONArray();
            JSONObject officersListJsonObject = new JSONObject();
            try {
                // The body is a JSON array holding one object of four stored codes taken from
                // Utils.
                officersListJsonObject.put("roleid", Utils.getRoleID(NodalOfficerList_Activity.this));
                officersListJsonObject.put("state", Utils.getStateCode(NodalOfficerList_Activity.this));
                officersListJsonObject.put("distcode", Utils.getDistCode(NodalOfficerList_Activity.this));
                officersListJsonObject.put("mandalcode", Utils.getMandalCode(NodalOfficerList_Activity.this));
            } catch (Exception e) {
                e.printStackTrace();
            }
            officersListReqArray.put(officersListJsonObject);
            // Request and response logs are written only when Utils.showLogs is 0.
            if (Utils.showLogs == 0) {
                Log.e("AppointmentsList---->>", officersListReqArray.toString());
            }
            // POST with a JSON array body; Volley delivers both callbacks on the main thread, so
            // they can touch views directly.
            JsonArrayRequest officersListReq = new JsonArrayRequest(Request.Method.POST, officersListUrl,
                    officersListReqArray,
                    new Response.Listener<JSONArray>() {
                        @Override
                        public void onResponse(JSONArray response) {
                            if (Utils.showLogs == 0) {
                                Log.e("RespJsonList---->>", response.toString());
                            }
                            try {
                                // Every element must carry all seven keys. A missing key throws
                                // JSONException, which jumps to the catch block before any adapter
                                // is set. An answer with no rows is an area with no officers.
                                message = "failure";
                                // The last row's message decides the outcome. For example, rows
                                // carrying "success" and "success" leave "success", and a last row
                                // with any other text overrides earlier ones.
                                for (int i = 0; i < response.length(); i++) {
                                    JSONObject obj = (JSONObject) response.get(i);
                                    String name = obj.getString("name");
                                    String emailid = obj.getString("emailid");
                                    String id = obj.getString("id");
                                    String mobileno = obj.getString("mobileno");
                                    String distname = obj.getString("distname");
                                    String subdistrict = obj.getString("subdistrict");
                                    message = obj.getString("message");
                                    OfficersListModel officersListModel = new OfficersListModel(name, emailid, id, mobileno, distname, subdistrict);
                                    officersListModelArrayList.add(officersListModel);
                                }
                                // Only here is the adapter created, which also makes the search
                                // listener start filtering.
                                if (message.equalsIgnoreCase("success")) {
                                    tv_empty.setVisibility(View.GONE);
                                    recycler_view.setVisibility(View.VISIBLE);
                                    nodalOfficerListAdapter = new NodalOfficerListAdapter(NodalOfficerList_Activity.this, officersListModelArrayList);
                                    recycler_view.setAdapter(nodalOfficerListAdapter);
                                    nodalOfficerListAdapter.notifyDataSetChanged();
                                } else if (message.equalsIgnoreCase("failure")) {
                                    tv_empty.setVisibility(View.VISIBLE);
                                    recycler_view.setVisibility(View.GONE);
                                } else {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(NodalOfficerList_Activity.this);
                                    builder.setTitle(response.toString());
                                    builder.setTitle("Alert").setMessage("Server is updating,please try again...").setCancelable(false).setPositiveButton("Ok",
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    dialog.dismiss();
                                                    Intent intent = new Intent(getApplicationContext(), Login_Activity.class);
                                                    startActivity(intent);
                                                    finish();
                                                }
                                            });
                                    AlertDialog alert = builder.create();
                                    alert.show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                if (Utils.showLogs == 0) {
                                    Log.e("RESP_CATCH-->>", response.toString());
                                }
                                AlertDialog.Builder builder = new AlertDialog.Builder(NodalOfficerList_Activity.this);
                                // The title is "Alert", and the body carries a
                                // fixed retry message.
                                builder.setTitle("Alert");
                                builder.setMessage("Server is updating,please try again...").setCancelable(false).setPositiveButton("Ok",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                dialog.dismiss();
                                                Intent intent = new Intent(getApplicationContext(), Login_Activity.class);
                                                startActivity(intent);
                                                finish();
                                            }
                                        });

                                AlertDialog alert = builder.create();
                                alert.show();
                            }
                            // Reached after every branch above, including the catch, so the
                            // progress dialog always closes on a response.
                            hidepDialog();
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (Utils.showLogs == 0) {
                        VolleyLog.e("Volley_Error:===> " + error.getMessage());
                    }
                    Utils.showAlertDialog(NodalOfficerList_Activity.this, "Alert", "Server is updating,please try again....", false);
                    hidepDialog();
                }
            });
            // Queues on the app-wide request queue and returns at once; results come through the
            // listeners above.
            AppController.getInstance().addToRequestQueue(officersListReq);
        } else {
            // Offline at call time: same outcome as the offline path in onCreate, Ok goes to
            // login.
            AlertDialog.Builder builder1 = new AlertDialog.Builder(NodalOfficerList_Activity.this);
            builder1.setTitle("Alert");
            builder1.setMessage("Please make sure you are connected to the internet and restart app").setCancelable(false).setPositiveButton("Ok",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                            Intent intent = new Intent(getApplicationContext(), Login_Activity.class);
                            startActivity(intent);
                            finish();
                        }
                    });
            AlertDialog alert11 = builder1.create();
            alert11.show();

        }
    }

    /**
     * Back always goes to the district dashboard. FLAG_ACTIVITY_CLEAR_TOP removes activities above
     * an existing dashboard in the task, and this screen is finished.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(NodalOfficerList_Activity.this, DistrictLevelDashboardOne_Activity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();

    }


    /**
     * The isShowing checks make show and hide safe to call repeatedly from either callback.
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
