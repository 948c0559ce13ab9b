/*
 * Fetches per-subdistrict dashboard figures for the stored state and district codes and shows them
 * as cards in a two-column grid. onCreate binds the grid, sets the title, reads the device id and
 * location, prepares a non-cancelable progress dialog, then either posts the request or shows an
 * alert that leads back to the login screen. The response listener builds one
 * DistrictNodalOfficerModel per JSON object into nodalOfficerDetailsModelArrayList and attaches a
 * new adapter only when at least one row was read. An empty array, a JSONException while reading
 * rows, or a Volley error each shows an alert and hides the progress dialog.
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonArrayRequest;
import com.selteza.mess_dso.Login_Activity;
import com.selteza.mess_dso.R;
import com.selteza.mess_dso.adapters.DistrictLevelDashboardTwoAdapter;
import com.selteza.mess_dso.model.DistrictNodalOfficerModel;
import com.selteza.mess_dso.service.LocationTrack;
import com.selteza.mess_dso.utils.AppController;
import com.selteza.mess_dso.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DistrictLevelDashboardTwo_Activity extends AppCompatActivity {

    private static final String TAG = DistrictLevelDashboardTwo_Activity.class.getSimpleName();

    String android_id;

    DistrictLevelDashboardTwoAdapter districtLevelDashboardTwoAdapter;

    double latitude;
    LocationTrack locationTrack;
    double longitude;
    /**
     * Replaced by a new empty list at the start of each request, then filled in the response
     * listener before the adapter is built from it.
     */
    ArrayList<DistrictNodalOfficerModel> nodalOfficerDetailsModelArrayList;
    /**
     * Created in onCreate before the request method can call showpDialog on it.
     */
    private ProgressDialog pDialog;
    RecyclerView recycler_view_dashboard;
    TextView tv_activity_name;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_district_level_dashboard_two);

        // Called before the title is set; it only binds and configures the grid, so this order
        // does not affect the header.
        findViewByIds();
        this.tv_activity_name = (TextView) findViewById(R.id.tv_activity_name);
        this.tv_activity_name.setText("State Name " + Utils.getStateName(this) + " Nodal Officer Details ");
        this.android_id = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        this.locationTrack = new LocationTrack(this);
        // Without a location the settings prompt is shown, latitude and longitude stay 0.0, and
        // the request still proceeds.
        if (this.locationTrack.canGetLocation()) {
            this.longitude = this.locationTrack.getLongitude();
            this.latitude = this.locationTrack.getLatitude();
        } else {
            this.locationTrack.showSettingsAlert();
        }
        this.pDialog = new ProgressDialog(this);
        this.pDialog.setMessage("Please wait...");
        this.pDialog.setCancelable(false);
        // On success onCreate returns here, so the offline alert below is built only when there is
        // no network.
        if (Utils.isNetworkAvaliable(this)) {
            GetNoDashboardDetails_JsonArrayResponse();
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Alert");
        builder.setIcon(R.drawable.ic_cancel);
        // Non-cancelable, so the only way out is Ok, which opens Login_Activity and finishes this
        // screen.
        builder.setCancelable(false).setMessage("Please make sure you are connected to the internet and restart app").setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                Intent intent = new Intent(DistrictLevelDashboardTwo_Activity.this, Login_Activity.class);
                DistrictLevelDashboardTwo_Activity.this.startActivity(intent);
                DistrictLevelDashboardTwo_Activity.this.finish();
            }
        });
        builder.create().show();
    }

    private void findViewByIds() {
        this.recycler_view_dashboard = (RecyclerView) findViewById(R.id.recycler_view_dashboard);
        this.recycler_view_dashboard.setHasFixedSize(true);
        // Two columns filled row by row; for example, five subdistricts give three rows with a
        // single card in the last one.
        this.recycler_view_dashboard.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
        this.recycler_view_dashboard.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Posts one request and returns at once; the grid is filled later on the main thread by the
     * response listener.
     */
    private void GetNoDashboardDetails_JsonArrayResponse() {
        if (Utils.isNetworkAvaliable(this)) {
            this.nodalOfficerDetailsModelArrayList = new ArrayList<>();
            showpDialog();

            String url = Utils.urlmain + Utils.GetDashBoard_State_New_2;
            JSONArray req = new JSONArray();
            JSONObject jsonObject = new JSONObject();
            try {
                // Both codes come from values Utils already stores, not from the intent, so the
                // body is [{"statecode":...,"distcode":...}].
                jsonObject.put("statecode", Utils.getStateCode(this));
                jsonObject.put("distcode", Utils.getDistCode(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
            req.put(jsonObject);
            if (Utils.showLogs == 0) {
                Log.e("AppointmentsList---->>", req.toString());
            }
            JsonArrayRequest jsonObjReq = new JsonArrayRequest(Request.Method.POST, url, req, new Response.Listener<JSONArray>() {
                public void onResponse(JSONArray response) {
                    // Left unassigned on purpose: it is set only in the catch, and the code after
                    // the loop is reachable only through that catch's break, so it is always
                    // assigned there.
                    JSONException e;
                    if (Utils.showLogs == 0) {
                        Log.e("RespJsonList---->>", response.toString());
                    }
                    // The loop ends either by the return once every row is read or by the break
                    // when a JSONException occurs.
                    int i = 0;
                    while (true) {
                        try {
                            if (i >= response.length()) {
                                if (DistrictLevelDashboardTwo_Activity.this.nodalOfficerDetailsModelArrayList.size() > 0) {
                                    // The grid is made visible only when there is at least one row
                                    // to show.
                                    DistrictLevelDashboardTwo_Activity.this.recycler_view_dashboard.setVisibility(View.VISIBLE);
                                    DistrictLevelDashboardTwo_Activity.this.districtLevelDashboardTwoAdapter = new DistrictLevelDashboardTwoAdapter(DistrictLevelDashboardTwo_Activity.this, DistrictLevelDashboardTwo_Activity.this.nodalOfficerDetailsModelArrayList);
                                    DistrictLevelDashboardTwo_Activity.this.recycler_view_dashboard.setAdapter(DistrictLevelDashboardTwo_Activity.this.districtLevelDashboardTwoAdapter);
                                    DistrictLevelDashboardTwo_Activity.this.districtLevelDashboardTwoAdapter.notifyDataSetChanged();
                                } else {
                                    AlertDialog.Builder dialog = new AlertDialog.Builder(DistrictLevelDashboardTwo_Activity.this);
                                    dialog.setTitle(response.toString());
                                    dialog.setTitle("Alert").setMessage("Server is updating,please try again...").setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.dismiss();
                                            Intent intent = new Intent(DistrictLevelDashboardTwo_Activity.this.getApplicationContext(), Login_Activity.class);
                                            DistrictLevelDashboardTwo_Activity.this.startActivity(intent);
                                            DistrictLevelDashboardTwo_Activity.this.finish();
                                        }
                                    });
                                    dialog.create().show();
                                }
                                // Hidden in both branches before returning, so the dialog does not
                                // stay on screen after a successful parse.
                                DistrictLevelDashboardTwo_Activity.this.hidepDialog();
                                return;
                            }
                            // Only JSONException is caught in this loop; it is the only exception
                            // that leads to the break below.
                            JSONObject obj = (JSONObject) response.get(i);
                            // All eight figures are kept as strings exactly as sent; none is
                            // parsed into a number.
                            String str_SubDistrictName = obj.getString("SubDistrict Name");
                            String str_NoofInfectedPerson = obj.getString("No of Infected Person");
                            String str_SubDistrictCode = obj.getString("SubDistrict Code");
                            String str_No_of_Nodal_Officers_LoggedatleastOnce = obj.getString("No of Nodal Officers Logged at least once");
                            String str_No_of_Persons_Recovered = obj.getString("No of Persons Recovered");
                            String str_No_of_Suspectedto_beInfected_Persons = obj.getString("No of Suspected to be Infected Persons");
                            String str_No_of_Nodal_Officers = obj.getString("No of Nodal Officers");
                            String str_No_of_Infected_Persons_Died = obj.getString("No of Infected Persons Died");
                            // The constructor takes these eight strings positionally, so
                            // reordering them here changes which value each card field shows.
                            DistrictNodalOfficerModel model = new DistrictNodalOfficerModel(str_SubDistrictName, str_NoofInfectedPerson, str_SubDistrictCode, str_No_of_Nodal_Officers_LoggedatleastOnce, str_No_of_Persons_Recovered, str_No_of_Suspectedto_beInfected_Persons, str_No_of_Nodal_Officers, str_No_of_Infected_Persons_Died);
                            DistrictLevelDashboardTwo_Activity.this.nodalOfficerDetailsModelArrayList.add(model);
                            i++;
                        } catch (JSONException e2) {
                            e = e2;
                            break;
                        }
                    }
                    // Reached only after a JSONException; rows read before the failure stay in the
                    // list but are never displayed.
                    e.printStackTrace();
                    if (Utils.showLogs == 0) {
                        Log.e("RESP_CATCH-->>", e.toString());
                    }
                    AlertDialog.Builder dialog2 = new AlertDialog.Builder(DistrictLevelDashboardTwo_Activity.this);
                    dialog2.setTitle("Alert");
                    dialog2.setMessage("Server is updating,please try again...").setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                            Intent intent = new Intent(DistrictLevelDashboardTwo_Activity.this.getApplicationContext(), Login_Activity.class);
                            DistrictLevelDashboardTwo_Activity.this.startActivity(intent);
                            DistrictLevelDashboardTwo_Activity.this.finish();
                        }
                    });
                    dialog2.create().show();
                    DistrictLevelDashboardTwo_Activity.this.hidepDialog();
                }
            }, new Response.ErrorListener() {
                // Handles transport and HTTP failures; this alert does not redirect to the login
                // screen.
                public void onErrorResponse(VolleyError error) {
                    if (Utils.showLogs == 0) {
                        VolleyLog.e("Volley_Error:===> " + error.getMessage());
                    }
                    Utils.showAlertDialog(DistrictLevelDashboardTwo_Activity.this, "Alert", "Server is updating,please try again....", false);
                    DistrictLevelDashboardTwo_Activity.this.hidepDialog();
                }
            });
            // The request joins the shared Volley queue held by AppController, which runs it off
            // the main thread.
            AppController.getInstance().addToRequestQueue(jsonObjReq);
            return;
        }
        // Reached only when the connectivity check at the top of this method fails.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Alert");
        builder.setMessage("Please make sure you are connected to the internet and restart app").setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent(DistrictLevelDashboardTwo_Activity.this.getApplicationContext(), Login_Activity.class);
                DistrictLevelDashboardTwo_Activity.this.startActivity(intent);
                DistrictLevelDashboardTwo_Activity.this.finish();
            }
        });
        builder.create().show();
    }

    private void showpDialog() {
        // Guarded so that repeated calls never show the dialog twice.
        if (!this.pDialog.isShowing()) {
            this.pDialog.show();
        }
    }

    private void hidepDialog() {
        // Guarded so a dismiss on a dialog that is not showing does nothing.
        if (this.pDialog.isShowing()) {
            this.pDialog.dismiss();
        }
    }

    public void onBackPressed() {
        // Back always returns to DistrictLevelDashboardOne_Activity, not necessarily the screen
        // that started this one.
        Intent i = new Intent(this, DistrictLevelDashboardOne_Activity.class);
        // Any activities above the target in its task are cleared.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Combined with CLEAR_TOP so the target can start in a new task when none already holds
        // it.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
        finish();
    }
}
