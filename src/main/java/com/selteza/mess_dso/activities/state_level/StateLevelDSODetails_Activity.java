/*
 * Lists per-district DSO figures for the state stored in Utils. onCreate sets up the views,
 * location and progress dialog, then, when online, posts the state code with Volley. Each object
 * in the returned JSON array becomes a DSODetailsModel, and the subhead takes its state name from
 * the parsed rows. The resulting list feeds a RecyclerView adapter that the search box filters.
 * Empty replies, JSON errors and offline starts show alerts that return to Login_Activity, while
 * Volley errors show a Utils alert and stay on the screen.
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
import com.selteza.mess_dso.adapters.StateLevelDSODetailsAdapter;
import com.selteza.mess_dso.model.DSODetailsModel;
import com.selteza.mess_dso.service.LocationTrack;
import com.selteza.mess_dso.utils.AppController;
import com.selteza.mess_dso.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StateLevelDSODetails_Activity extends AppCompatActivity {

    private static final String TAG = StateLevelDSODetails_Activity.class.getSimpleName();
    private ProgressDialog pDialog;
    String android_id;
    /**
     * Only used in onCreate; when it can give a location, longitude and latitude are copied from
     * it, otherwise they stay 0.0.
     */
    LocationTrack locationTrack;
    double longitude;
    double latitude;
    TextView tv_activity_name,tv_subhead;
    RecyclerView recycler_view_dashboard;
    SearchView searchView;
    StateLevelDSODetailsAdapter stateLevelDSODetailsAdapter;
    /**
     * Recreated empty by each fetch; it becomes the adapter's data only when at least one row was
     * parsed.
     */
    ArrayList<DSODetailsModel> dsoDetailsModelArrayList;
    /**
     * Overwritten by every row in the reply, so the subhead shows the last row's "State Name". For
     * example, if rows carry "A" and then "B", it shows "State Name: B".
     */
    String state_Name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_state_level_d_s_o_details);
        // Assigns searchView and sets up the RecyclerView; it must come before the listener is
        // attached at the end of onCreate.
        findViewByIds();



        tv_activity_name=(TextView)findViewById(R.id.tv_activity_name);
        tv_subhead=(TextView)findViewById(R.id.tv_subhead);
        // The subhead stays hidden until a non-empty reply supplies a state name.
        tv_subhead.setVisibility(View.GONE);
        tv_activity_name.setText(R.string.list_dso_dashboard);

        android_id = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);

        locationTrack = new LocationTrack(StateLevelDSODetails_Activity.this);
        if (locationTrack.canGetLocation()) {
            longitude = locationTrack.getLongitude();
            latitude = locationTrack.getLatitude();
        } else {
            locationTrack.showSettingsAlert();
        }
        // Not cancelable, so the spinner blocks input until hidepDialog runs in one of the
        // response callbacks.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);

        // check for Internet status
        if (Utils.isNetworkAvaliable(this)) {
            // The request is only queued here; the list appears later, when onResponse runs.
            GetDistDashboardDetails_JsonArrayResponse();
        } else {
            // Without a connection nothing is fetched, and Ok sends the user to Login_Activity and
            // finishes this screen.
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(StateLevelDSODetails_Activity.this);
            alertDialogBuilder.setTitle("Alert");
            alertDialogBuilder.setIcon(R.drawable.ic_cancel);
            alertDialogBuilder.setCancelable(false)
                    .setMessage("Please make sure you are connected to the internet and restart app")
                    .setPositiveButton("Ok",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                    Intent returnIntent = new Intent(StateLevelDSODetails_Activity.this, Login_Activity.class);
                                    startActivity(returnIntent);
                                    finish();
                                }
                            });
            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();

        }


        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // the adapter exists only once the list has loaded
                if (stateLevelDSODetailsAdapter != null) {
                    stateLevelDSODetailsAdapter.getFilter().filter(s);
                }
                // Returning false leaves SearchView's default handling in place after filtering.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                if (stateLevelDSODetailsAdapter != null) {
                    stateLevelDSODetailsAdapter.getFilter().filter(s);
                }
                return false;
            }
        });
    }

    private void findViewByIds() {
        recycler_view_dashboard=(RecyclerView)findViewById(R.id.recycler_view_dashboard);

        // Unlike the patient list, the RecyclerView is not hidden here; it simply has no adapter
        // until data arrives.
        recycler_view_dashboard.setHasFixedSize(true);
        // use a linear layout manager
        LinearLayoutManager mLayoutManager= new LinearLayoutManager(getApplicationContext());
        recycler_view_dashboard.setLayoutManager(mLayoutManager);
        recycler_view_dashboard.setItemAnimator(new DefaultItemAnimator());
        searchView = (SearchView) findViewById(R.id.searchView);
    }
    /**
     * Posts [{"statecode": ...}] and turns the reply into DSO rows. It repeats the network check
     * so it stays correct if it is called again later.
     */
    private void GetDistDashboardDetails_JsonArrayResponse() {
        if (Utils.isNetworkAvaliable(this)) {
            // A fresh list per call keeps a repeat fetch from duplicating rows.
            dsoDetailsModelArrayList = new ArrayList<>();


            showpDialog();
            String url = Utils.urlmain + Utils.GetDashBoard_State_New_1;

            JSONArray jsonarr = new JSONArray();
            JSONObject jsonobj = new JSONObject();


            try {
                // The state code comes from Utils rather than from an intent extra or this
                // screen's preferences.
                jsonobj.put("statecode", Utils.getStateCode(StateLevelDSODetails_Activity.this));


            } catch (Exception e) {
                e.printStackTrace();
            }
            // The body is a JSON array holding one object, the shape JsonArrayRequest posts.
            jsonarr.put(jsonobj);
            if (Utils.showLogs==0)
            {
                Log.e("AppointmentsList---->>", jsonarr.toString());
            }
            // Volley runs both listeners on the main thread, so view updates inside them are
            // allowed.
            JsonArrayRequest jsonArrayReq = new JsonArrayRequest(Request.Method.POST, url,jsonarr,
                    new com.android.volley.Response.Listener<JSONArray>() {
                        @Override
                        public void onResponse(JSONArray response) {
                            if (Utils.showLogs==0)
                            {
                                Log.e("RespJsonList---->>", response.toString());
                            }
                            try {
                                for (int i = 0; i < response.length(); i++) {
                                    JSONObject obj = null;
                                    // Each element is cast to JSONObject, and every key below must
                                    // be present. getString throws JSONException on the first
                                    // missing key, so no partial list is shown.
                                    obj = (JSONObject) response.get(i);

                                    // Most keys are human-readable phrases with spaces, for
                                    // example "No of Persons Infected", while "dist_name" and
                                    // "dist_code" use underscores; each must match the server
                                    // exactly.
                                    String ou_dso_name =  obj.getString("DSO Name");
                                    state_Name =  obj.getString("State Name");
                                    String ou_no_of_persons_infected =  obj.getString("No of Persons Infected");
                                    String ou_dist_name =  obj.getString("dist_name");
                                    String ou_dso_mobile =  obj.getString("DSO Mobile");
                                    String ou_no_of_persons_suspected =  obj.getString("No of Persons Suspected");
                                    String ou_dist_code =  obj.getString("dist_code");
                                    String ou_total_districts =  obj.getString("Total Districts");
                                    String ou_no_of_persons_recovered =  obj.getString("No of Persons Recovered");
                                    String ou_no_of_persons_died =  obj.getString("No of Persons Died");
                                    // "Nodal Officers" and "Nodel Officers Logged at least once"
                                    // are spelled differently and must stay as written to match
                                    // the reply.
                                    String ou_nodel_officers =  obj.getString("Nodal Officers");
                                    String ou_nodel_officers_logged_at_least_once =  obj.getString("Nodel Officers Logged at least once");


                                    DSODetailsModel dsoDetailsModel = new DSODetailsModel(ou_dso_name, state_Name,
                                            ou_no_of_persons_infected, ou_dist_name, ou_dso_mobile,
                                            ou_no_of_persons_suspected, ou_dist_code, ou_total_districts,
                                            ou_no_of_persons_recovered, ou_no_of_persons_died, ou_nodel_officers,
                                            ou_nodel_officers_logged_at_least_once);

                                    dsoDetailsModelArrayList.add(dsoDetailsModel);

                                }
                                // Zero rows, for example an empty array [], lead to the "Server is
                                // updating" alert and a return to login instead of an empty list.
                                if (dsoDetailsModelArrayList.size()>0)
                                {
                                    tv_subhead.setVisibility(View.VISIBLE);
                                    // state_Name holds the value from the last parsed row at this
                                    // point.
                                    tv_subhead.setText("State Name: "+state_Name);
                                    recycler_view_dashboard.setVisibility(View.VISIBLE);
                                    // The adapter exists only from here on, which the search
                                    // listener's null checks depend on.
                                    stateLevelDSODetailsAdapter = new StateLevelDSODetailsAdapter(StateLevelDSODetails_Activity.this, dsoDetailsModelArrayList);
                                    recycler_view_dashboard.setAdapter(stateLevelDSODetailsAdapter);
                                    stateLevelDSODetailsAdapter.notifyDataSetChanged();
                                } else {
                                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(StateLevelDSODetails_Activity.this);
                                    alertDialogBuilder.setTitle(response.toString());
                                    alertDialogBuilder.setTitle("Alert")
                                            .setMessage("Server is updating,please try again...")
                                            .setCancelable(false)
                                            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    dialog.dismiss();
                                                    Intent intent = new Intent(getApplicationContext(), Login_Activity.class);
                                                    startActivity(intent);
                                                    finish();
                                                }
                                            });
                                    AlertDialog alertDialog = alertDialogBuilder.create();
                                    alertDialog.show();


                                }

                            } catch (JSONException e) {
                                // Only JSONException is caught here. Ok returns to Login_Activity.
                                e.printStackTrace();
                                if (Utils.showLogs==0)
                                {
                                    // The catch logs the raw response rather than the exception,
                                    // so the malformed payload can be seen in logcat.
                                    Log.e("RESP_CATCH-->>", response.toString());
                                }
                                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(StateLevelDSODetails_Activity.this);
                                alertDialogBuilder.setTitle("Alert");
                                alertDialogBuilder.setMessage("Server is updating,please try again...")
                                        .setCancelable(false)
                                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                dialog.dismiss();
                                                Intent intent = new Intent(getApplicationContext(), Login_Activity.class);
                                                startActivity(intent);
                                                finish();
                                            }
                                        });
                                AlertDialog alertDialog = alertDialogBuilder.create();
                                alertDialog.show();
                            }

                            // Runs after the list is shown or a JSON error alert is raised,
                            // closing the spinner.
                            hidepDialog();
                        }
                    }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (Utils.showLogs==0)
                    {
                        VolleyLog.e("Volley_Error:===> " + error.getMessage());
                    }
                    // A Volley failure keeps the user on this screen with a non-cancelable Utils
                    // alert.
                    Utils.showAlertDialog(StateLevelDSODetails_Activity.this, "Alert", "Server is updating,please try again....", false);
                    hidepDialog();

                }
            });

            // The request goes into the app-wide queue that AppController provides; this method
            // returns right away.
            AppController.getInstance().addToRequestQueue(jsonArrayReq);
        } else {
            // Reached only if connectivity drops between onCreate's check and this call, or if the
            // method is called from elsewhere while offline.
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(StateLevelDSODetails_Activity.this);
            alertDialogBuilder.setTitle("Alert");
            alertDialogBuilder.setMessage("Please make sure you are connected to the internet and restart app")
                    .setCancelable(false)
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                            Intent intent = new Intent(getApplicationContext(), Login_Activity.class);
                            startActivity(intent);
                            finish();
                        }
                    });
            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        }
    }



    private void showpDialog() {
        // Each helper checks isShowing first, so calling it twice does nothing extra.
        if (!pDialog.isShowing())
            pDialog.show();
    }

    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    @Override
    public void onBackPressed() {

        // Back returns to StateLevelOfficerDashBoard_Activity, clearing anything above an existing
        // copy of it, and finishes this screen.
        Intent intent = new Intent(this, StateLevelOfficerDashBoard_Activity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

}
