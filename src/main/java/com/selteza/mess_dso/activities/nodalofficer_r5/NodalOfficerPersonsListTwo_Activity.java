/*
 * Fetches every person of the signed-in user from GetDashBoard_NodalOfficer_New_1 and shows them
 * in a filterable list. onCreate builds the hidden RecyclerView and the search box, reads the
 * location when it can, prepares the progress dialog and, only with a network, posts the user id.
 * Each object of the answer becomes a StateLevelActualListModel built from ten named fields; a
 * non-empty result sets the district subheading and attaches NodalOfficerPersonsListTwoAdapter,
 * whose filter the SearchView drives. No network, an empty answer or any exception while reading
 * the answer leads to an alert whose Ok returns to Login_Activity, while a Volley error only shows
 * an alert.
 */
package com.selteza.mess_dso.activities.nodalofficer_r5;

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
import com.selteza.mess_dso.Login_Activity;
import com.selteza.mess_dso.R;
import com.selteza.mess_dso.adapters.NodalOfficerPersonsListTwoAdapter;
import com.selteza.mess_dso.model.StateLevelActualListModel;
import com.selteza.mess_dso.service.LocationTrack;
import com.selteza.mess_dso.utils.AppController;
import com.selteza.mess_dso.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * All persons of the signed-in nodal officer, searchable, as the state's patient list.
 */
public class NodalOfficerPersonsListTwo_Activity extends AppCompatActivity {
    /**
     * Non-cancelable dialog shown before the request and dismissed at the end of either callback;
     * the isShowing checks make repeated show or hide calls harmless.
     */
    private ProgressDialog pDialog;
    LocationTrack locationTrack;
    /**
     * Read once in onCreate; both stay 0.0 when the location cannot be got.
     */
    double longitude, latitude;
    TextView tv_activity_name, tv_subhead;
    RecyclerView recycler_view_dashboard;
    SearchView searchView;
    /**
     * Stays null until a non-empty answer arrives, which is why both search callbacks check it
     * first.
     */
    NodalOfficerPersonsListTwoAdapter nodalOfficerPersonsListTwoAdapter;
    /**
     * Recreated at the start of each fetch, so rows from an earlier answer never mix in.
     */
    ArrayList<StateLevelActualListModel> stateLevelActualListModelArrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_state_level_actual_list_details_dashboard);
        // Must come before the search listener is set, because searchView is only assigned inside
        // findViewByIds.
        findViewByIds();

        tv_activity_name = (TextView) findViewById(R.id.tv_activity_name);
        tv_activity_name.setText(R.string.list_patients);
        // Keeps its layout text until a non-empty answer fills it with the district name.
        tv_subhead = (TextView) findViewById(R.id.tv_subhead);

        locationTrack = new LocationTrack(this);
        if (locationTrack.canGetLocation()) {
            longitude = locationTrack.getLongitude();
            latitude = locationTrack.getLatitude();
        } else {
            locationTrack.showSettingsAlert();
        }

        // The dialog has to exist before GetPersonsList_JsonArrayResponse, whose showpDialog calls
        // isShowing on it.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);

        if (Utils.isNetworkAvaliable(this)) {
            GetPersonsList_JsonArrayResponse();
        } else {
            goToLoginAlert("Please make sure you are connected to the internet and restart app");
        }

        // Submit and every keystroke both run the adapter's filter with the current text, so the
        // list narrows while typing; before the list has loaded the calls do nothing.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                if (nodalOfficerPersonsListTwoAdapter != null)
                    nodalOfficerPersonsListTwoAdapter.getFilter().filter(s);
                // Returning false leaves SearchView's own default handling in place.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                if (nodalOfficerPersonsListTwoAdapter != null)
                    nodalOfficerPersonsListTwoAdapter.getFilter().filter(s);
                return false;
            }
        });
    }

    private void findViewByIds() {
        recycler_view_dashboard = (RecyclerView) findViewById(R.id.recycler_view_dashboard);
        recycler_view_dashboard.setHasFixedSize(true);
        recycler_view_dashboard.setVisibility(View.GONE);
        recycler_view_dashboard.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recycler_view_dashboard.setItemAnimator(new DefaultItemAnimator());
        searchView = (SearchView) findViewById(R.id.searchView);
    }

    private void GetPersonsList_JsonArrayResponse() {
        stateLevelActualListModelArrayList = new ArrayList<>();
        showpDialog();
        String url = Utils.urlmain + Utils.GetDashBoard_NodalOfficer_New_1;
        JSONArray jsonarr = new JSONArray();
        JSONObject jsonobj = new JSONObject();
        try {
            // The body is an array holding one object, for example [{"userid":"<name>"}]; an
            // exception while filling it is only printed and the request still goes out.
            jsonobj.put("userid", Utils.getUserName(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        jsonarr.put(jsonobj);
        if (Utils.showLogs == 0)
            Log.e("AppointmentsList---->>", jsonarr.toString());

        JsonArrayRequest jsonArrayReq = new JsonArrayRequest(Request.Method.POST, url, jsonarr,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        if (Utils.showLogs == 0)
                            Log.e("RespJsonList---->>", response.toString());
                        try {
                            // Every element must be an object carrying all ten keys; a missing key
                            // or a non-object element throws, and because the catch takes any
                            // Exception the list is then not shown even for rows already read.
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject obj = (JSONObject) response.get(i);
                                stateLevelActualListModelArrayList.add(new StateLevelActualListModel(
                                        obj.getString("Status"), obj.getString("Phone"),
                                        obj.getString("Status Code"), obj.getString("street"),
                                        obj.getString("landmark_one"), obj.getString("locality"),
                                        obj.getString("houseno"), obj.getString("ID"),
                                        obj.getString("Name"), obj.getString("current location")));
                            }
                            if (stateLevelActualListModelArrayList.size() > 0) {
                                // The district name comes from Utils, not from the answer.
                                tv_subhead.setText("Dist Name: " + Utils.getDistrictName(NodalOfficerPersonsListTwo_Activity.this));
                                recycler_view_dashboard.setVisibility(View.VISIBLE);
                                nodalOfficerPersonsListTwoAdapter = new NodalOfficerPersonsListTwoAdapter(NodalOfficerPersonsListTwo_Activity.this, stateLevelActualListModelArrayList);
                                recycler_view_dashboard.setAdapter(nodalOfficerPersonsListTwoAdapter);
                                nodalOfficerPersonsListTwoAdapter.notifyDataSetChanged();
                            } else {
                                // An empty array is handled like a failure and leads to the login
                                // alert rather than to an empty list.
                                goToLoginAlert("Server is updating,please try again...");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (Utils.showLogs == 0)
                                Log.e("RESP_CATCH-->>", e.toString());
                            goToLoginAlert("Server is updating,please try again...");
                        }
                        // Runs after both the success path and the catch, so the dialog closes
                        // once the answer is handled.
                        hidepDialog();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (Utils.showLogs == 0)
                    VolleyLog.e("Volley_Error:===> " + error.getMessage());
                // This path does not return to login; the screen stays open with its list hidden.
                Utils.showAlertDialog(NodalOfficerPersonsListTwo_Activity.this, "Alert", "Server is updating,please try again....", false);
                hidepDialog();
            }
        });
        AppController.getInstance().addToRequestQueue(jsonArrayReq);
    }

    /**
     * Title is always "Alert" with the cancel icon; the dialog cannot be cancelled, so Ok, which
     * starts Login_Activity and finishes this screen, is the only way out.
     */
    private void goToLoginAlert(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Alert");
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
        // activities stacked above an existing instance of it, then finishes this one.
        Intent intent = new Intent(this, NodalOfficerDashBoardOne_Activity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }
}
