/*
 * Lists the rows returned by one POST request for the stored state, district and role, each with a
 * district name, person name, contact number and category, under the title "Number of Infected
 * Persons". onCreate binds the RecyclerView, reads the location when it can, and creates the
 * non-cancelable spinner before it calls GetNumofInfectedPerson_JsonArrayResponse. That method
 * sends a single JSON object inside an array; its response callback parses every element into
 * numofInfectedPersonsModelArrayList and hands that list to a new adapter. An empty reply, a
 * malformed row or no network shows an alert whose Ok button opens Login_Activity, a request error
 * goes to Utils.showAlertDialog, and the back button returns to the state dashboard.
 */
package com.selteza.mess_dso.activities.state_level;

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
import com.selteza.mess_dso.adapters.StateLevelNoofInfectedPersonAdapter;
import com.selteza.mess_dso.model.NumofInfectedPersonsModel;
import com.selteza.mess_dso.service.LocationTrack;
import com.selteza.mess_dso.utils.AppController;
import com.selteza.mess_dso.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class StateLevelNoofInfectedPerson_Activity extends AppCompatActivity {

    private static final String TAG = StateLevelNoofInfectedPerson_Activity.class.getSimpleName();
    /**
     * Filled once in onCreate, and only when LocationTrack can get a location; otherwise latitude
     * and longitude stay at their default 0.0.
     */
    LocationTrack locationTrack;
    double latitude, longitude;
    /**
     * Used by showpDialog and hidepDialog. It is created in onCreate before the request method
     * runs, because showpDialog dereferences it straight away.
     */
    private ProgressDialog pDialog;
    TextView tv_activity_name;
    RecyclerView recycler_view_noofinfected;
    /**
     * Assigned only after a non-empty response; before that the RecyclerView has no adapter and
     * shows nothing.
     */
    StateLevelNoofInfectedPersonAdapter stateLevelNoofInfectedPersonAdapter;
    /**
     * Replaced by a new empty list at the start of each request and filled in onResponse, so a
     * repeat call never mixes in old rows.
     */
    ArrayList<NumofInfectedPersonsModel> numofInfectedPersonsModelArrayList;
    String android_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_noof_infected_person_);

        Utils.callHideKeyBoard(StateLevelNoofInfectedPerson_Activity.this);
        // Binds the RecyclerView and gives it a layout manager before the request is queued, so
        // the response callback can attach an adapter directly.
        findViewByIds();

        android_id = Settings.Secure.getString(getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);

        locationTrack = new LocationTrack(StateLevelNoofInfectedPerson_Activity.this);

        // When no location is available, only the settings prompt appears; the data still loads,
        // and the coordinates stay at 0.0.
        if (locationTrack.canGetLocation()) {
            longitude = locationTrack.getLongitude();
            latitude = locationTrack.getLatitude();
        } else {
            locationTrack.showSettingsAlert();
        }
        pDialog = new ProgressDialog(StateLevelNoofInfectedPerson_Activity.this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);

        tv_activity_name = findViewById(R.id.tv_activity_name);
        tv_activity_name.setText("Number of Infected Persons");

        // Offline at start, nothing is requested: the non-cancelable alert's Ok button opens
        // Login_Activity and finishes this screen.
        if (Utils.isNetworkAvaliable(StateLevelNoofInfectedPerson_Activity.this)) {
            GetNumofInfectedPerson_JsonArrayResponse();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(StateLevelNoofInfectedPerson_Activity.this);
            builder.setTitle("Alert");
            builder.setIcon(R.drawable.ic_cancel);
            builder.setCancelable(false).setMessage(
                    "Please make sure you are connected to the internet and restart app")
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                            Intent mainIntent = new Intent(StateLevelNoofInfectedPerson_Activity.this, Login_Activity.class);
                            startActivity(mainIntent);
                            finish();
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    /**
     * setHasFixedSize tells the RecyclerView that adapter changes do not alter its own size, and
     * the linear manager stacks the rows vertically.
     */
    private void findViewByIds() {
        recycler_view_noofinfected = findViewById(R.id.recycler_view_noofinfected);
        recycler_view_noofinfected.setHasFixedSize(true);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recycler_view_noofinfected.setLayoutManager(mLayoutManager);
        recycler_view_noofinfected.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Shows the spinner, builds the body and queues one POST. Results arrive only through the two
     * callbacks, and each of them hides the spinner.
     */
    private void GetNumofInfectedPerson_JsonArrayResponse() {

        if (Utils.isNetworkAvaliable(StateLevelNoofInfectedPerson_Activity.this)) {

            numofInfectedPersonsModelArrayList = new ArrayList<>();
            String URL;
            showpDialog();
            URL = Utils.urlmain + Utils.GetTodaysStatus;

            // The body is a JSON array holding one object with the keys roleid, statecode and
            // distcode, whose values come from Utils, plus a fixed string "code" of "12". If a put
            // throws, the exception is printed and the object is sent with the keys added so far.
            JSONArray arr_Location = new JSONArray();
            JSONObject obj_loc = new JSONObject();
            try {
                obj_loc.put("roleid", Utils.getRoleID(StateLevelNoofInfectedPerson_Activity.this));
                obj_loc.put("statecode", Utils.getStateCode(StateLevelNoofInfectedPerson_Activity.this));
                obj_loc.put("distcode", Utils.getDistCode(StateLevelNoofInfectedPerson_Activity.this));
                obj_loc.put("code", "12");
            } catch (Exception e) {
                e.printStackTrace();
            }

            arr_Location.put(obj_loc);

            // Logging happens only when Utils.showLogs equals 0; the same check guards the later
            // logs.
            if (Utils.showLogs == 0) {
                Log.e("AppointmentsList---->>", arr_Location.toString());
            }

            // The callbacks arrive later on the main thread.
            JsonArrayRequest jsonObjReq = new JsonArrayRequest(Request.Method.POST, URL, arr_Location,
                    new Response.Listener<JSONArray>() {
                        @Override
                        public void onResponse(JSONArray response) {
                            if (Utils.showLogs == 0) {
                                Log.e("RespJsonList---->>", response.toString());
                            }
                            try {
                                // Each element must be a JSON object with the keys distname,
                                // personname, contactno, message and category. A non-object
                                // element fails the cast, and a missing key makes getString throw;
                                // both land in the catch below.
                                for (int i = 0; i < response.length(); i++) {

                                    JSONObject object = (JSONObject) response.get(i);

                                    String distname = object.getString("distname");
                                    String personname = object.getString("personname");
                                    String contactno = object.getString("contactno");
                                    // Read only to require the key: a row without "message" aborts
                                    // parsing even though the value is discarded.
                                    object.getString("message");
                                    String category = object.getString("category");

                                    // The fourth constructor argument is always an empty string
                                    // here; no response field supplies it.
                                    NumofInfectedPersonsModel numofInfectedPersonsModel = new NumofInfectedPersonsModel(distname,personname,
                                            contactno,"",category);
                                    numofInfectedPersonsModelArrayList.add(numofInfectedPersonsModel);
                                }

                                // An empty array such as [] creates no adapter. The alert's Ok
                                // button sends the user to Login_Activity and finishes this
                                // screen.
                                if (numofInfectedPersonsModelArrayList.size() > 0) {

                                    // A new adapter is built for every non-empty response and set
                                    // on the RecyclerView.
                                    stateLevelNoofInfectedPersonAdapter = new StateLevelNoofInfectedPersonAdapter(StateLevelNoofInfectedPerson_Activity.this, numofInfectedPersonsModelArrayList);
                                    recycler_view_noofinfected.setAdapter(stateLevelNoofInfectedPersonAdapter);
                                    stateLevelNoofInfectedPersonAdapter.notifyDataSetChanged();

                                } else {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(StateLevelNoofInfectedPerson_Activity.this);
                                    builder.setTitle(response.toString());
                                    builder.setTitle("Alert").setMessage("Server is updating,please try again...")
                                            .setCancelable(false)
                                            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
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

                            } catch (Exception e) {
                                // Reached on a malformed row or a failed cast. Rows parsed before
                                // the failure stay in the list but are never shown, since no
                                // adapter is set on this path.
                                e.printStackTrace();
                                if (Utils.showLogs == 0) {
                                    Log.e("RESP_CATCH-->>", e.toString());
                                }
                                AlertDialog.Builder builder = new AlertDialog.Builder(StateLevelNoofInfectedPerson_Activity.this);
                                builder.setTitle("Alert");
                                builder.setMessage("Server is updating,please try again...")
                                        .setCancelable(false)
                                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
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
                            // Sits after the try/catch, so the spinner closes on both the success
                            // path and the failure path.
                            hidepDialog();
                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    if (Utils.showLogs == 0) {
                        VolleyLog.e("Volley_Error:===> " + error.getMessage());
                    }
                    Utils.showAlertDialog(StateLevelNoofInfectedPerson_Activity.this, "Alert",
                            "Server is updating,please try again....", false);
                    hidepDialog();
                }
            });
            AppController.getInstance().addToRequestQueue(jsonObjReq);

        } else {
            // Reached only if connectivity is lost between the check in onCreate and the check at
            // the top of this method; the Ok button then leads to Login_Activity.
            AlertDialog.Builder builder = new AlertDialog.Builder(StateLevelNoofInfectedPerson_Activity.this);
            builder.setTitle("Alert");
            builder.setMessage(
                    "Please make sure you are connected to the internet and restart app")
                    .setCancelable(false)
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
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
    }

    /**
     * The isShowing guards let show and hide be called repeatedly without error or a second
     * spinner.
     */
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
        // Overrides the default back behaviour. NEW_TASK with CLEAR_TOP brings an existing
        // dashboard forward and removes the activities above it in that task, and finish closes
        // this screen regardless.
        Intent mainIntent = new Intent(StateLevelNoofInfectedPerson_Activity.this, StateLevelOfficerDashBoard_Activity.class);
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(mainIntent);
        finish();
    }

}
