/*
 * Shows the district surveillance officers visible to the logged-in state user, with a search box
 * and a button that opens the entry form for a new officer. On create it sets up the views, takes
 * one location fix and, if online, posts the user's role, state, district and mandal codes to
 * fetch the list. The reply's message field picks the outcome. "success" fills the recycler view
 * and "failure" shows the empty-state text. Any other value, or a parse error, raises an alert
 * that leads to the login screen. Search text reaches the adapter's filter only once the adapter
 * exists.
 */
package com.selteza.mess_dso.activities.state_level;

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
import com.selteza.mess_dso.adapters.ListofDistrictSurveillanceOfficersAdapter;
import com.selteza.mess_dso.model.OfficersListModel;
import com.selteza.mess_dso.service.LocationTrack;
import com.selteza.mess_dso.utils.AppController;
import com.selteza.mess_dso.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The state officer's list of district surveillance officers, searchable, with an add button.
 */
public class ListofDistrictSurveillanceOfficers extends AppCompatActivity {
    RecyclerView recycler_view;
    SearchView searchView;
    /**
     * Holds the "message" of the last element parsed; it stays null until a reply with at least
     * one element arrives.
     */
    String message;
    ListofDistrictSurveillanceOfficersAdapter listofDistrictSurveillanceOfficersAdapter;
    TextView tv_activity_name;
    FloatingActionButton fab_add;
    TextView tv_empty;
    /**
     * Replaced with a new list on each fetch, so a reload does not append to earlier results.
     */
    ArrayList<OfficersListModel> officersListModelArrayList;

    private static final String TAG = ListofDistrictSurveillanceOfficers.class.getSimpleName();
    private ProgressDialog pDialog;
    LocationTrack locationTrack;
    double longitude, latitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nodal_officer_list);
        findViewByIds();
        Utils.callHideKeyBoard(ListofDistrictSurveillanceOfficers.this);
        locationTrack = new LocationTrack(ListofDistrictSurveillanceOfficers.this);
        if (locationTrack.canGetLocation()) {
            longitude = locationTrack.getLongitude();
            latitude = locationTrack.getLatitude();
        } else {
            locationTrack.showSettingsAlert();
        }
        pDialog = new ProgressDialog(ListofDistrictSurveillanceOfficers.this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        tv_activity_name = findViewById(R.id.tv_activity_name);
        tv_activity_name.setText("List of District Surveillance Officers");
        fab_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The add form is opened on top of this screen, which stays in the back stack.
                Intent intent = new Intent(ListofDistrictSurveillanceOfficers.this, EnterDsoDetails_Activity.class);
                startActivity(intent);
            }
        });
        // When offline the user gets an alert whose OK button leaves for the login screen.
        if (Utils.isNetworkAvaliable(ListofDistrictSurveillanceOfficers.this)) {
            GetDsoList_JsonArrayResponse();
        } else {
            showLoginAlert("Alert", "Please make sure you are connected to the internet and restart app");
        }
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // The adapter is null until a successful reply, so typing before then filters
                // nothing.
                if (listofDistrictSurveillanceOfficersAdapter != null) {
                    listofDistrictSurveillanceOfficersAdapter.getFilter().filter(query);
                }
                // Returning false keeps the SearchView's default submit handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (listofDistrictSurveillanceOfficersAdapter != null) {
                    listofDistrictSurveillanceOfficersAdapter.getFilter().filter(newText);
                }
                return false;
            }
        });
    }

    private void findViewByIds() {
        recycler_view = findViewById(R.id.recycler_view);
        // The list and the empty-state text both start hidden; the server reply decides which one
        // becomes visible.
        recycler_view.setVisibility(View.GONE);
        recycler_view.setHasFixedSize(true);
        recycler_view.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        fab_add = findViewById(R.id.fab_add);
        tv_empty = findViewById(R.id.tv_empty);
        tv_empty.setVisibility(View.GONE);
        searchView = findViewById(R.id.searchView);
    }

    private void GetDsoList_JsonArrayResponse() {
        officersListModelArrayList = new ArrayList<>();
        showpDialog();
        String url = Utils.urlmain + Utils.GetOfficersList;
        JSONArray reqArray = new JSONArray();
        JSONObject reqObject = new JSONObject();
        try {
            // Sent as a one-element array holding the user's role and location codes, all read
            // from stored user data.
            reqObject.put("roleid", Utils.getRoleID(ListofDistrictSurveillanceOfficers.this));
            reqObject.put("state", Utils.getStateCode(ListofDistrictSurveillanceOfficers.this));
            reqObject.put("distcode", Utils.getDistCode(ListofDistrictSurveillanceOfficers.this));
            reqObject.put("mandalcode", Utils.getMandalCode(ListofDistrictSurveillanceOfficers.this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        reqArray.put(reqObject);
        if (Utils.showLogs == 0) {
            Log.e("DsoList---->>", reqArray.toString());
        }
        JsonArrayRequest req = new JsonArrayRequest(Request.Method.POST, url, reqArray,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        if (Utils.showLogs == 0) {
                            Log.e("RespJsonList---->>", response.toString());
                        }
                        try {
                            // Every element must carry message, name, emailid, id, mobileno,
                            // distname and subdistrict; any missing key throws and goes to the
                            // catch below.
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject obj = (JSONObject) response.get(i);
                                message = obj.getString("message");
                                officersListModelArrayList.add(new OfficersListModel(obj.getString("name"), obj.getString("emailid"),
                                        obj.getString("id"), obj.getString("mobileno"), obj.getString("distname"), obj.getString("subdistrict")));
                            }
                            // Comparing from the constant side is null-safe: an empty array leaves
                            // message null, which matches neither branch, so the alert path runs.
                            if ("success".equalsIgnoreCase(message)) {
                                tv_empty.setVisibility(View.GONE);
                                recycler_view.setVisibility(View.VISIBLE);
                                // A fresh adapter is built on each success, so the search listener
                                // filters the latest data.
                                listofDistrictSurveillanceOfficersAdapter = new ListofDistrictSurveillanceOfficersAdapter(ListofDistrictSurveillanceOfficers.this, officersListModelArrayList);
                                recycler_view.setAdapter(listofDistrictSurveillanceOfficersAdapter);
                                listofDistrictSurveillanceOfficersAdapter.notifyDataSetChanged();
                            } else if ("failure".equalsIgnoreCase(message)) {
                                tv_empty.setVisibility(View.VISIBLE);
                                recycler_view.setVisibility(View.GONE);
                            } else {
                                // Replies other than "success" or "failure" are treated as server
                                // trouble and lead out to the login screen.
                                showLoginAlert("Alert", "Server is updating,please try again...");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Shows the raw response as the alert title, so the user sees what the
                            // server returned.
                            showLoginAlert(response.toString(), "Server is updating,please try again...");
                        }
                        hidepDialog();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (Utils.showLogs == 0) {
                    VolleyLog.e("Volley_Error:===> " + error.getMessage());
                }
                // Unlike the other error paths, a network error only shows an alert and stays on
                // this screen.
                Utils.showAlertDialog(ListofDistrictSurveillanceOfficers.this, "Alert", "Server is updating,please try again....", false);
                hidepDialog();
            }
        });
        AppController.getInstance().addToRequestQueue(req);
    }

    /**
     * The alert cannot be cancelled, so the OK button is the only way out: it dismisses the alert,
     * opens the login screen and finishes this activity.
     */
    private void showLoginAlert(String title, String text) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ListofDistrictSurveillanceOfficers.this);
        builder.setTitle(title);
        builder.setMessage(text).setCancelable(false).setPositiveButton("Ok",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        Intent intent = new Intent(getApplicationContext(), Login_Activity.class);
                        startActivity(intent);
                        finish();
                    }
                });
        builder.create().show();
    }

    @Override
    public void onBackPressed() {
        // Back always returns to the state-level dashboard, clearing any activities stacked above
        // an existing dashboard instance.
        Intent intent = new Intent(ListofDistrictSurveillanceOfficers.this, StateLevelOfficerDashBoard_Activity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * The isShowing checks make repeated show or hide calls harmless.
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
