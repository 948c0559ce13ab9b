/*
 * Fetches the officer records for the user's state, district and role and shows them as a vertical
 * list. onCreate reads the device ID and location, sets up the progress spinner and a hidden list,
 * then calls GetDosList_JsonArrayResponse when the network check passes; otherwise an alert sends
 * the user to the login screen. That method posts a one-element JSON array and, in its Volley
 * listener, turns each returned object into a Dosliist, collects them in dosliists and attaches a
 * new DOSListAdapter. Empty or unparsable answers and network errors end in alerts, and Back
 * returns to the state-level dashboard.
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
import com.selteza.mess_dso.adapters.DOSListAdapter;
import com.selteza.mess_dso.model.Dosliist;
import com.selteza.mess_dso.service.LocationTrack;
import com.selteza.mess_dso.utils.AppController;
import com.selteza.mess_dso.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The screen has no refresh action; the list is requested once from onCreate, and a recreated
 * screen requests it again.
 */
public class StatLevelNoofDsos_Activity extends AppCompatActivity {
    private static final String TAG = StatLevelNoofDsos_Activity.class.getSimpleName();
    private ProgressDialog pDialog;
    LocationTrack locationTrack;
    /**
     * Filled only in onCreate and only when LocationTrack reports a location; otherwise they keep
     * Java's default of 0.0.
     */
    double longitude, latitude;
    /**
     * message is overwritten by each parsed object, so after the loop it holds the last object's
     * value, or its earlier value when nothing was parsed.
     */
    String android_id, message;
    TextView tv_activity_name;
    private RecyclerView recycler_view;
    DOSListAdapter dosListAdapter;
    /**
     * Replaced by a new list on each request, so answers never pile up across calls; the adapter
     * is built over this same list.
     */
    ArrayList<Dosliist> dosliists;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stat_level_noof_dso);
        tv_activity_name = findViewById(R.id.tv_activity_name);
        tv_activity_name.setText("Number of District Surveillance Officers");
        android_id = Settings.Secure.getString(getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // When no location is available, only the settings prompt is shown; the data request below
        // still runs without coordinates.
        locationTrack = new LocationTrack(this);
        if (locationTrack.canGetLocation()) {
            longitude = locationTrack.getLongitude();
            latitude = locationTrack.getLatitude();
        } else {
            locationTrack.showSettingsAlert();
        }
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        // The dialog cannot be cancelled, so the user cannot dismiss the spinner while the request
        // is pending. Both Volley listeners hide it, and so does onDestroy.
        pDialog.setCancelable(false);
        //For RecyclerView
        recycler_view = findViewById(R.id.recycler_view);
        // Kept hidden until a non-empty answer arrives, so an empty or failed load leaves the
        // screen blank behind the alert.
        recycler_view.setVisibility(View.GONE);
        // Lets RecyclerView skip re-measuring itself when items change, since its own size does
        // not depend on the adapter's contents.
        recycler_view.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recycler_view.setLayoutManager(mLayoutManager);
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        // The request method repeats this check itself, so this branch only decides which alert
        // the user sees when offline.
        if (Utils.isNetworkAvaliable(StatLevelNoofDsos_Activity.this)) {
            GetDosList_JsonArrayResponse();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(StatLevelNoofDsos_Activity.this);
            builder.setTitle("Alert");
            builder.setIcon(R.drawable.ic_cancel);
            builder.setCancelable(false)
                    .setMessage("Please make sure you are connected to the internet and restart app")
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Cancels the alert, opens the login screen and finishes this one, so
                            // Back does not return to the empty list.
                            dialog.cancel();
                            Intent refresh = new Intent(StatLevelNoofDsos_Activity.this, Login_Activity.class);
                            startActivity(refresh);
                            finish();
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    /**
     * Builds the request body from values Utils stores for the signed-in user, queues a POST
     * through the shared AppController queue and handles the answer in two listeners. The spinner
     * is shown before queuing, and every listener path that finishes normally hides it again.
     */
    private void GetDosList_JsonArrayResponse() {
        if (Utils.isNetworkAvaliable(this)) {
            // making fresh volley request and getting json
            dosliists = new ArrayList<>();
            showpDialog();
            // The endpoint path is appended to the shared base address from Utils.
            final String url = Utils.urlmain + Utils.GetNoofDOs;
            final JSONArray jsonArray = new JSONArray();
            JSONObject jsonObject = new JSONObject();
            // If any put fails, the error is only printed and the request still goes out with the
            // keys added so far.
            try {
                jsonObject.put("statecode", Utils.getStateCode(StatLevelNoofDsos_Activity.this));
                jsonObject.put("distcode", Utils.getDistCode(StatLevelNoofDsos_Activity.this));
                jsonObject.put("roleid", Utils.getRoleID(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The server receives an array holding this one object, in the form
            // [{"statecode":…,"distcode":…,"roleid":…}].
            jsonArray.put(jsonObject);
            // Request and response bodies are logged only while Utils.showLogs is 0.
            if (Utils.showLogs == 0)
                Log.e("AppointmentsList---->>", jsonArray.toString());
            // JsonArrayRequest parses the reply as a JSON array; a reply that is not an array
            // reaches the error listener instead.
            JsonArrayRequest jsonArrayReq = new JsonArrayRequest(Request.Method.POST, url, jsonArray, new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {
                    if (Utils.showLogs == 0) {
                        Log.e("RespJsonList---->>", response.toString());
                    }
                    try {
                        for (int i = 0; i < response.length(); i++) {
                            JSONObject object = (JSONObject) response.get(i);
                            // getString throws JSONException when a key is missing, which abandons
                            // the whole loop and jumps to the catch block below.
                            String distname = object.getString("distname");
                            String personname = object.getString("personname");
                            String mobileno = object.getString("mobileno");
                            String emailid = object.getString("emailid");
                            String onboarded = object.getString("onboarded");
                            message = object.getString("message");
                            Dosliist d = new Dosliist(distname, personname, mobileno, emailid, onboarded);
                            dosliists.add(d);
                        }
                        // A new adapter is attached on each successful answer, so the list always
                        // shows exactly the objects from this reply.
                        if (dosliists.size() > 0) {
                            recycler_view.setVisibility(View.VISIBLE);
                            dosListAdapter = new DOSListAdapter(StatLevelNoofDsos_Activity.this, dosliists);
                            recycler_view.setAdapter(dosListAdapter);
                            dosListAdapter.notifyDataSetChanged();
                        } else {
                            // Putting the literal first means a null message does not throw; null,
                            // or any text other than "failure", leads to the alert branch.
                            if ("failure".equalsIgnoreCase(message)) {
                                recycler_view.setVisibility(View.GONE);
                            } else {
                                // json array response is empty
                                AlertDialog.Builder alertDialog = new AlertDialog.Builder(StatLevelNoofDsos_Activity.this);
                                alertDialog.setTitle(response.toString());
                                alertDialog.setTitle("Alert")
                                        .setMessage("Server is updating,please try again...")
                                        .setCancelable(false)
                                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int id) {
                                                dialog.dismiss();
                                                Intent refresh = new Intent(getApplicationContext(), Login_Activity.class);
                                                startActivity(refresh);
                                                finish();
                                            }
                                        });
                                // create alert dialog
                                AlertDialog alertDialogs = alertDialog.create();
                                // show alert dialog
                                alertDialogs.show();
                            }
                        }
                    } catch (JSONException e) {
                        // Objects parsed before the bad one stay in dosliists, but no adapter is
                        // attached, so the list stays hidden while the alert sends the user to
                        // login.
                        e.printStackTrace();
                        if (Utils.showLogs == 0)
                            Log.e("RESP_CATCH-->>", response.toString());
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(StatLevelNoofDsos_Activity.this);
                        alertDialog.setTitle("Alert");
                        alertDialog.setMessage("Server is updating,please try again...")
                                .setCancelable(false)
                                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.dismiss();
                                        Intent refresh = new Intent(getApplicationContext(), Login_Activity.class);
                                        startActivity(refresh);
                                        finish();
                                    }
                                });
                        // create alert dialog
                        AlertDialog alertDialogs = alertDialog.create();
                        // show alert dialog
                        alertDialogs.show();
                    }
                    // Reached after both the success branches and the JSONException branch, so the
                    // spinner closes once the alert or list is shown.
                    hidepDialog();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (Utils.showLogs == 0)
                        VolleyLog.e("Volley_Error:===> " + error.getMessage());
                    // Network failures, timeouts and non-array replies all show the same message;
                    // the user stays on this screen.
                    Utils.showAlertDialog(StatLevelNoofDsos_Activity.this, "Alert", "Server is updating,please try again....", false);
                    hidepDialog();
                }
            });
            // Tagged with this screen, so that onDestroy can cancel it.
            jsonArrayReq.setTag(this);
            AppController.getInstance().addToRequestQueue(jsonArrayReq);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(StatLevelNoofDsos_Activity.this);
            builder.setTitle("Alert");
            builder.setMessage("Please make sure you are connected to the internet and restart app")
                    .setCancelable(false)
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                            Intent refresh = new Intent(getApplicationContext(), Login_Activity.class);
                            startActivity(refresh);
                            finish();
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    /**
     * The isShowing guards make repeated show or hide calls harmless, which matters because
     * hidepDialog runs from both listeners and from onDestroy.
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
        // With CLEAR_TOP, an existing dashboard instance in the task is brought forward and the
        // screens above it are removed; finish then closes this one.
        Intent intent = new Intent(this, StateLevelOfficerDashBoard_Activity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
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
