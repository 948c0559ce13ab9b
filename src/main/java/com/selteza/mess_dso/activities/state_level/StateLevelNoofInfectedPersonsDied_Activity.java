/*
 * Shows a list of records fetched from the server for the signed-in officer's role, state and
 * district, under the title "Number of Infected Persons Died". onCreate sets up the views and a
 * progress dialog. If a network is available, it calls GetNumofInfectedPerson_JsonArrayResponse,
 * which posts a one-object JSON array through the shared Volley queue. The response listener turns
 * each returned object into a NumofInfectedPersonsDiedModel, collects them in
 * numofInfectedPersonsDiedModels and hands that list to a StateLevelNoDiedPersonAdapter on the
 * RecyclerView. Empty or unparsable responses and a missing network show an alert whose Ok button
 * opens Login_Activity and finishes this screen, and Back returns to the state-level dashboard.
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
import com.selteza.mess_dso.adapters.StateLevelNoDiedPersonAdapter;
import com.selteza.mess_dso.model.NumofInfectedPersonsDiedModel;
import com.selteza.mess_dso.service.LocationTrack;
import com.selteza.mess_dso.utils.AppController;
import com.selteza.mess_dso.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class StateLevelNoofInfectedPersonsDied_Activity extends AppCompatActivity {
    RecyclerView recycler_view_noofinfected;
    StateLevelNoDiedPersonAdapter stateLevelNoDiedPersonAdapter;
    /**
     * A new list is created on each request, filled by the response listener and then handed to
     * the adapter built from it.
     */
    ArrayList<NumofInfectedPersonsDiedModel> numofInfectedPersonsDiedModels;
    private static final String TAG = StateLevelNoDiedPersonAdapter.class.getSimpleName();
    /**
     * Non-cancelable progress dialog that stays up while the request is in flight; showpDialog and
     * hidepDialog use it without a null check.
     */
    private ProgressDialog pDialog;
    String android_id;
    TextView tv_activity_name;
    LocationTrack locationTrack;
    /**
     * Filled from LocationTrack in onCreate; when no location can be obtained they keep the Java
     * default of 0.0.
     */
    double latitude,longitude;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_state_level_noof_infected_persons_died);
        Utils.callHideKeyBoard(this);
        //init all views
        findViewByIds();
        android_id = Settings.Secure.getString(this.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);

        // creating GPS Class object
        locationTrack = new LocationTrack(this);
        // check if GPS location can get
        if (locationTrack.canGetLocation()) {
            longitude = locationTrack.getLongitude();
            latitude = locationTrack.getLatitude();
        } else {
            // Can't get user's current location
            locationTrack.showSettingsAlert();
        }

        // Created before the network check below, because the request method calls showpDialog as
        // soon as it runs.
        pDialog = new ProgressDialog(StateLevelNoofInfectedPersonsDied_Activity.this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);

        tv_activity_name = findViewById(R.id.tv_activity_name);
        tv_activity_name.setText("Number of Infected Persons Died");


        // The network is checked here and again inside the request method. The alert is not
        // cancelable, so its only exit is Ok, which opens the login screen and finishes this
        // activity.
        if (Utils.isNetworkAvaliable(StateLevelNoofInfectedPersonsDied_Activity.this)) {
            GetNumofInfectedPerson_JsonArrayResponse();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(StateLevelNoofInfectedPersonsDied_Activity.this);
            builder.setTitle("Alert");
            builder.setIcon(R.drawable.ic_cancel);
            builder.setCancelable(false)
                    .setMessage("Please make sure you are connected to the internet and restart app")
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface dialog, int id)
                        {
                            dialog.cancel();
                            Intent intent = new Intent(StateLevelNoofInfectedPersonsDied_Activity.this, Login_Activity.class);
                            startActivity(intent);
                            finish();
                        }
                    });
            AlertDialog alert11 = builder.create();
            alert11.show();
        }

    }

    /**
     * Gives the RecyclerView a vertical LinearLayoutManager and default item animations; no
     * adapter is attached until data arrives, so the list stays empty until then.
     */
    private void findViewByIds() {
        recycler_view_noofinfected = findViewById(R.id.recycler_view_noofinfected);

        // Fixed size tells RecyclerView that changes to its items never change its own dimensions,
        // so it can skip re-measuring itself.
        recycler_view_noofinfected.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recycler_view_noofinfected.setLayoutManager(layoutManager);
        recycler_view_noofinfected.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Builds and queues one POST request and returns at once; the progress dialog shown here is
     * hidden at the end of both the success and the error listener.
     */
    private void GetNumofInfectedPerson_JsonArrayResponse() {
        if (Utils.isNetworkAvaliable(StateLevelNoofInfectedPersonsDied_Activity.this)) {

            numofInfectedPersonsDiedModels = new ArrayList<>();

            showpDialog();

            // The endpoint URL is the base address from Utils joined with the GetTodaysStatus path
            // constant.
            String urlJsonArry = Utils.urlmain + Utils.GetTodaysStatus;
            JSONArray reqArray = new JSONArray();
            JSONObject reqObject;
            reqObject = new JSONObject();
            // The body is a JSON array holding one object with the role, state and district read
            // through Utils, plus a code value sent as the string "13". If a put throws, the
            // exception is only printed and the object is sent as filled so far.
            try {
                reqObject.put("roleid", Utils.getRoleID(this));
                reqObject.put("statecode", Utils.getStateCode(this));
                reqObject.put("distcode", Utils.getDistCode(StateLevelNoofInfectedPersonsDied_Activity.this));
                reqObject.put("code", "13");

            } catch (Exception e) {
                e.printStackTrace();
            }

            reqArray.put(reqObject);

            // Request and response bodies are logged only when Utils.showLogs equals 0.
            if (Utils.showLogs == 0) {
                Log.e("AppointmentsList---->>", reqArray.toString());
            }

            JsonArrayRequest NumberofInfectedPersonsDiedJsonArry = new JsonArrayRequest(Request.Method.POST, urlJsonArry, reqArray,
                    new Response.Listener<JSONArray>() {
                        @Override
                        public void onResponse(JSONArray response) {
                            if (Utils.showLogs == 0) {
                                Log.e("RespJsonList---->>", response.toString());
                            }
                            try {

                                // Each element must be a JSON object with all five keys read
                                // below. getString throws on a missing key and the cast fails on a
                                // non-object; either lands in the catch block, and the partly
                                // filled list is not shown.
                                for (int i = 0; i < response.length(); i++) {

                                    JSONObject obj = (JSONObject) response.get(i);

                                    String distname = obj.getString("distname");
                                    String personname = obj.getString("personname");
                                    String contactno = obj.getString("contactno");
                                    String message = obj.getString("message");
                                    String category = obj.getString("category");

                                    // The message key must be present because it is read above,
                                    // but the model gets an empty string in its place. The
                                    // arguments go in the order district, person, contact, that
                                    // empty value, category.
                                    NumofInfectedPersonsDiedModel numofInfectedPersonsDiedModel = new NumofInfectedPersonsDiedModel(distname,personname,contactno,"",category);

                                    numofInfectedPersonsDiedModels.add(numofInfectedPersonsDiedModel);
                                }

                                // An empty array such as [] creates no adapter and instead shows
                                // the alert that leads back to login.
                                if (numofInfectedPersonsDiedModels.size() > 0) {
                                    stateLevelNoDiedPersonAdapter = new StateLevelNoDiedPersonAdapter(StateLevelNoofInfectedPersonsDied_Activity.this,numofInfectedPersonsDiedModels);
                                    recycler_view_noofinfected.setAdapter(stateLevelNoDiedPersonAdapter);
                                    stateLevelNoDiedPersonAdapter.notifyDataSetChanged();
                                } else {

                                    AlertDialog.Builder builder = new AlertDialog.Builder(StateLevelNoofInfectedPersonsDied_Activity.this);
                                    builder.setTitle(response.toString());
                                    builder.setTitle("Alert").setMessage("Server is updating,please try again...").setCancelable(false).setPositiveButton("Ok",
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    dialog.dismiss();
                                                    Intent in = new Intent(StateLevelNoofInfectedPersonsDied_Activity.this.getApplicationContext(), Login_Activity.class);
                                                    startActivity(in);
                                                    finish();
                                                }
                                            });
                                    AlertDialog alert11 = builder.create();
                                    alert11.show();

                                }
                            } catch (Exception e) {
                                // Catching Exception covers both JSON errors and a failed cast,
                                // and sends both to the same alert as an empty result.
                                e.printStackTrace();
                                if (Utils.showLogs == 0) {
                                    Log.e("RESP_CATCH-->>", e.toString());

                                }

                                AlertDialog.Builder builder = new AlertDialog.Builder(StateLevelNoofInfectedPersonsDied_Activity.this);
                                builder.setTitle("Alert");
                                builder.setMessage("Server is updating,please try again...").setCancelable(false).setPositiveButton("Ok",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                dialog.dismiss();
                                                Intent in = new Intent(StateLevelNoofInfectedPersonsDied_Activity.this.getApplicationContext(), Login_Activity.class);
                                                startActivity(in);
                                                finish();
                                            }
                                        });
                                AlertDialog alert11 = builder.create();
                                alert11.show();
                            }
                            // Runs after the list, empty and exception paths alike, so the
                            // progress dialog is dismissed whatever the response contained.
                            hidepDialog();
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network and HTTP failures use Utils.showAlertDialog instead of the login
                    // alert; this listener itself does not start Login_Activity or finish the
                    // screen.
                    if (Utils.showLogs == 0) {
                        VolleyLog.e("Volley_Error:===> " + error.getMessage());
                    }
                    Utils.showAlertDialog(StateLevelNoofInfectedPersonsDied_Activity.this, "Alert", "Server is updating,please try again....", false);
                    hidepDialog();
                }
            });

            // The request goes onto the application-wide Volley queue held by AppController, which
            // delivers its callbacks later on the main thread.
            AppController.getInstance().addToRequestQueue(NumberofInfectedPersonsDiedJsonArry);

        }
        else
        {AlertDialog.Builder builder = new AlertDialog.Builder(StateLevelNoofInfectedPersonsDied_Activity.this);
            builder.setTitle("Alert");
            builder.setMessage("Please make sure you are connected to the internet and restart app").setCancelable(false).setPositiveButton("Ok",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                            Intent in = new Intent(StateLevelNoofInfectedPersonsDied_Activity.this.getApplicationContext(), Login_Activity.class);
                            startActivity(in);
                            finish();
                        }
                    });
            AlertDialog alert11 = builder.create();
            alert11.show();
        }

    }

    /**
     * The isShowing check makes a repeated show call do nothing, and hidepDialog below guards
     * dismiss the same way.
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
        // Back always goes to StateLevelOfficerDashBoard_Activity rather than the previous screen.
        // CLEAR_TOP removes any activities above an existing dashboard instance, and this screen
        // finishes.
        Intent in=new Intent(this, StateLevelOfficerDashBoard_Activity.class);
        in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(in);
        finish();
    }
}
