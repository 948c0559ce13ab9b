/*
 * Shows the nodal officer abstract: a list of persons with name, father name, gender, age and
 * today's status. onCreate hides the keyboard, binds the RecyclerView, reads the location once,
 * builds the progress dialog, and then, if online, posts the user id to the endpoint named by
 * Utils.GetDashBoard_NodalOfficer_1. The response listener turns each row into a DashBoard_Dist1
 * and shows the list through ListofPersonNodalWiseAdapter. An empty answer, a bad field, or no
 * network ends in an alert that returns the user to Login_Activity, while a request error only
 * shows an alert. pDialog has to be built before the load starts, because showpDialog uses it.
 */
package com.selteza.mess_dso.activities.nodalofficer_r5;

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
import com.selteza.mess_dso.adapters.ListofPersonNodalWiseAdapter;
import com.selteza.mess_dso.model.DashBoard_Dist1;
import com.selteza.mess_dso.service.LocationTrack;
import com.selteza.mess_dso.utils.AppController;
import com.selteza.mess_dso.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListofPersonNodalWise_Activity extends AppCompatActivity {
    private static final String TAG = ListofPersonNodalWise_Activity.class.getSimpleName();
    RecyclerView recycler_view_persons;
    ArrayList<DashBoard_Dist1> dashBoard_dist1ArrayList;
    private ProgressDialog pDialog;
    ListofPersonNodalWiseAdapter listofPersonNodalWiseAdapter;
    String android_id;
    double longitude, latitude;
    LocationTrack locationTrack;
    TextView tv_activity_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listof_person_nodal_wise_);
        Utils.callHideKeyBoard(ListofPersonNodalWise_Activity.this);
        // Only the RecyclerView is bound here. It gets a vertical LinearLayoutManager and a fixed
        // size.
        findViewByIds();
        tv_activity_name = findViewById(R.id.tv_activity_name);
        tv_activity_name.setText("Nodal Officer Abstract");
        android_id = Settings.Secure.getString(this.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        locationTrack = new LocationTrack(ListofPersonNodalWise_Activity.this);
        // When the location is unavailable, the settings alert is shown and both coordinates keep
        // their default of 0.0.
        if (locationTrack.canGetLocation()) {
            longitude = locationTrack.getLongitude();
            latitude = locationTrack.getLatitude();
        } else {
            locationTrack.showSettingsAlert();
        }
        // Built before the load call just below, which shows this dialog at once.
        pDialog = new ProgressDialog(ListofPersonNodalWise_Activity.this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        if (Utils.isNetworkAvaliable(ListofPersonNodalWise_Activity.this)) {
            GetListofPersonsDistWise_JsonArrayResponse();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(ListofPersonNodalWise_Activity.this);
            builder.setTitle("Alert");
            builder.setIcon(R.drawable.ic_cancel);
            // Not cancelable, so the only way out is Ok, which opens Login_Activity and finishes
            // this screen.
            builder.setCancelable(false).setMessage("Please make sure you are connected to the internet and restart app").setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                public void onClick(final DialogInterface dialog, int id) {
                    dialog.cancel();
                    Intent intent = new Intent(ListofPersonNodalWise_Activity.this, Login_Activity.class);
                    startActivity(intent);
                    finish();
                }
            });
            final AlertDialog alert = builder.create();
            alert.show();
        }
    }

    private void findViewByIds() {
        recycler_view_persons = findViewById(R.id.recycler_view_persons);
        recycler_view_persons.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recycler_view_persons.setLayoutManager(mLayoutManager);
        recycler_view_persons.setItemAnimator(new DefaultItemAnimator());
    }

    private void GetListofPersonsDistWise_JsonArrayResponse() {
        if (Utils.isNetworkAvaliable(ListofPersonNodalWise_Activity.this)) {
            // A new list on each call, so results from an earlier load are never mixed in.
            dashBoard_dist1ArrayList = new ArrayList<>();
            showpDialog();
            String url = Utils.urlmain + Utils.GetDashBoard_NodalOfficer_1;
            JSONArray jsonArrayparams = new JSONArray();
            JSONObject jsonObjectInside = new JSONObject();
            try {
                // The server is keyed by the stored user name, sent as userid. If put throws, the
                // request is still sent without it.
                jsonObjectInside.put("userid", Utils.getUserName(ListofPersonNodalWise_Activity.this));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The body is a one-element array, for example [{"userid": ...}].
            jsonArrayparams.put(jsonObjectInside);
            if (Utils.showLogs == 0) {
                Log.e("AppointmentsList---->>", jsonArrayparams.toString());
            }
            JsonArrayRequest jsArrayRequest = new JsonArrayRequest(Request.Method.POST, url, jsonArrayparams, new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {
                    if (Utils.showLogs == 0) {
                        Log.e("RespJsonList---->>", response.toString());
                    }
                    try {
                        for (int i = 0; i < response.length(); i++) {
                            JSONObject jsonObject = (JSONObject) response.get(i);
                            String fathername = jsonObject.getString("fathername");
                            String gender = jsonObject.getString("gender");
                            String todaystatus = jsonObject.getString("todaystatus");
                            // The value is not kept, but getString still throws JSONException if
                            // the key is absent. A row without message therefore lands in the
                            // catch alert, and the whole list is dropped.
                            jsonObject.getString("message");
                            String age = jsonObject.getString("age");
                            String personname = jsonObject.getString("personname");
                            DashBoard_Dist1 dashBoard_dist1 = new DashBoard_Dist1(fathername, gender, todaystatus, age, personname);
                            dashBoard_dist1ArrayList.add(dashBoard_dist1);
                        }
                        // Here the outcome depends only on the row count, never on a message
                        // value. For example, a response of [] gives size 0, which shows the
                        // alert, and Ok then returns to Login_Activity.
                        if (dashBoard_dist1ArrayList.size() > 0) {
                            // The adapter is created only when there is at least one row. Until
                            // then, the RecyclerView has no adapter.
                            listofPersonNodalWiseAdapter = new ListofPersonNodalWiseAdapter(ListofPersonNodalWise_Activity.this, dashBoard_dist1ArrayList);
                            recycler_view_persons.setAdapter(listofPersonNodalWiseAdapter);
                            listofPersonNodalWiseAdapter.notifyDataSetChanged();
                        } else {
                            AlertDialog.Builder builder = new AlertDialog.Builder(ListofPersonNodalWise_Activity.this);
                            builder.setTitle(response.toString());
                            builder.setTitle("Alert").setMessage("Server is updating,please try again...").setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                public void onClick(final DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                    Intent intent = new Intent(getApplicationContext(), Login_Activity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            });
                            final AlertDialog alert = builder.create();
                            alert.show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (Utils.showLogs == 0) {
                            Log.e("RESP_CATCH-->>", response.toString());
                        }
                        // Malformed rows get the same server-update text as an empty answer, and
                        // also send the user back to login.
                        AlertDialog.Builder builder = new AlertDialog.Builder(ListofPersonNodalWise_Activity.this);
                        builder.setTitle("Alert");
                        builder.setMessage("Server is updating,please try again...").setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, int id) {
                                dialog.dismiss();
                                Intent intent = new Intent(getApplicationContext(), Login_Activity.class);
                                startActivity(intent);
                                finish();
                            }
                        });
                        final AlertDialog alert = builder.create();
                        alert.show();
                    }
                    // Reached after both the success path and the JSONException path, so the
                    // progress dialog closes in either case.
                    hidepDialog();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (Utils.showLogs == 0) {
                        VolleyLog.e("Volley_Error:===> " + error.getMessage());
                    }
                    // A network or HTTP error shows a generic alert and, unlike a parse failure,
                    // leaves the user on this screen.
                    Utils.showAlertDialog(ListofPersonNodalWise_Activity.this, "Alert", "Server is updating,please try again....", false);
                    hidepDialog();
                }
            });
            // The request runs in the background. onResponse or onErrorResponse fires later on the
            // main thread.
            AppController.getInstance().addToRequestQueue(jsArrayRequest);
        } else {
            AlertDialog.Builder builder1 = new AlertDialog.Builder(ListofPersonNodalWise_Activity.this);
            builder1.setTitle("Alert");
            // This branch repeats the connectivity message from onCreate and, after Ok, moves the
            // user to Login_Activity.
            builder1.setMessage("Please make sure you are connected to the internet and restart app").setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                public void onClick(final DialogInterface dialog, int id) {
                    dialog.dismiss();
                    Intent intent = new Intent(getApplicationContext(), Login_Activity.class);
                    startActivity(intent);
                    finish();
                }
            });
            final AlertDialog alert11 = builder1.create();
            alert11.show();
        }
    }

    private void showpDialog() {
        // The guard keeps show from being called on a dialog that is already visible.
        if (!pDialog.isShowing()) pDialog.show();
    }

    private void hidepDialog() {
        if (pDialog.isShowing()) pDialog.dismiss();
    }

    @Override
    public void onBackPressed() {
        // Back returns to NodalOfficerDashboard_Activity, clearing anything above it if it is
        // already in the task. finish then removes this screen in every case.
        Intent intent = new Intent(this, NodalOfficerDashboard_Activity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
