/*
 * Shows the persons reported dead from infection in the signed-in user's district. onCreate sets
 * up the RecyclerView, reads the device ID and location, and builds a blocking progress dialog.
 * When the network is up, it posts one JSON request built from the role, state and district codes
 * that Utils stores. The response listener turns each array element into a
 * NumofInfectedPersonsDiedModel and then either attaches a StateLevelNoDiedPersonAdapter or shows
 * an alert that leads back to login. The progress dialog must exist before the request starts,
 * because the request shows it and the callbacks hide it.
 */
package com.selteza.mess_dso.activities.dist_level;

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

public class DistrictLevelNoofInfectedPrnsDied_Activity extends AppCompatActivity {

    RecyclerView recycler_view_noofinfected;
    /**
     * Created fresh for each non-empty response and null until then.
     */
    StateLevelNoDiedPersonAdapter stateLevelNoDiedPersonAdapter;
    /**
     * Replaced by a new empty list in GetNumofInfectedPerson_JsonArrayResponse before each
     * request, so rows from an earlier call are not carried over.
     */
    ArrayList<NumofInfectedPersonsDiedModel> numofInfectedPersonsDiedModels;
    private static final String TAG = DistrictLevelNoofInfectedPrnsDied_Activity.class.getSimpleName();
    /**
     * Built in onCreate before the request is sent, because showpDialog and hidepDialog use it
     * without a null check.
     */
    private ProgressDialog pDialog;

    String android_id;

    /**
     * Set only when LocationTrack reports that a location can be obtained; otherwise both keep
     * their default of 0.0.
     */
    double longitude, latitude;

    LocationTrack locationTrack;

    TextView tv_activity_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_district_level_noof_infected_prns_died_);

        Utils.callHideKeyBoard(this);

        // Must run before the request is queued, since the response handler sets an adapter on the
        // RecyclerView found here.
        findViewByIds();

        this.android_id = Settings.Secure.getString(this.getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);

        locationTrack = new LocationTrack(DistrictLevelNoofInfectedPrnsDied_Activity.this);

        // When no location is available, LocationTrack shows its settings prompt instead, and the
        // coordinates stay at zero.
        if (locationTrack.canGetLocation()) {
            longitude = locationTrack.getLongitude();
            latitude = locationTrack.getLatitude();
        } else {
            locationTrack.showSettingsAlert();
        }

        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        // Back presses and outside taps cannot close it while the request is pending; only
        // hidepDialog dismisses it.
        pDialog.setCancelable(false);

        tv_activity_name = (TextView) findViewById(R.id.tv_activity_name);
        tv_activity_name.setText("Number of Infected Persons Died");

        // When offline at start, no request is sent and a non-cancelable alert appears; its only
        // button opens Login_Activity and finishes this screen.
        if (Utils.isNetworkAvaliable(this)) {
            GetNumofInfectedPerson_JsonArrayResponse();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(DistrictLevelNoofInfectedPrnsDied_Activity.this);
            builder.setTitle("Alert");
            builder.setIcon(R.drawable.ic_cancel);
            builder.setCancelable(false)
                    .setMessage("Please make sure you are connected to the internet and restart app")
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                            Intent intent = new Intent(DistrictLevelNoofInfectedPrnsDied_Activity.this, Login_Activity.class);
                            startActivity(intent);
                            DistrictLevelNoofInfectedPrnsDied_Activity.this.finish();
                        }
                    });
            final AlertDialog alert = builder.create();
            alert.show();
        }
    }

    /**
     * Fixed size tells RecyclerView that content changes do not resize the view itself; the linear
     * manager lays the rows out as a vertical list.
     */
    private void findViewByIds() {
        recycler_view_noofinfected = (RecyclerView) findViewById(R.id.recycler_view_noofinfected);
        recycler_view_noofinfected.setHasFixedSize(true);
        LinearLayoutManager mTFLayoutManager = new LinearLayoutManager(getApplicationContext());
        recycler_view_noofinfected.setLayoutManager(mTFLayoutManager);
        recycler_view_noofinfected.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Builds and queues one POST. The body is a JSON array holding a single object with roleid,
     * statecode, distcode and the fixed code "13". If a put throws, the trace is printed and the
     * partly filled object is still sent. Volley calls back later: parsed rows are listed, an
     * empty array or a parse error leads to an alert that goes to login, and a network error shows
     * a Utils alert that keeps the user here.
     */
    private void GetNumofInfectedPerson_JsonArrayResponse() {
        // Checked again here, so the method itself never queues a request while offline and shows
        // the same restart alert instead.
        if (Utils.isNetworkAvaliable(this)) {
            numofInfectedPersonsDiedModels = new ArrayList<>();
            showpDialog();
            String url = Utils.urlmain + Utils.GetTodaysStatus;
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("roleid", Utils.getRoleID(DistrictLevelNoofInfectedPrnsDied_Activity.this));
                jsonObject.put("statecode", Utils.getStateCode(DistrictLevelNoofInfectedPrnsDied_Activity.this));
                jsonObject.put("distcode", Utils.getDistCode(DistrictLevelNoofInfectedPrnsDied_Activity.this));
                jsonObject.put("code", "13");
            } catch (Exception e) {
                e.printStackTrace();
            }
            jsonArray.put(jsonObject);

            // Request and response bodies are logged only when Utils.showLogs equals 0.
            if (Utils.showLogs == 0)
                Log.e("AppointmentsList---->>", jsonArray.toString());
            JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.POST, url, jsonArray,
                    new Response.Listener<JSONArray>() {
                        @Override
                        public void onResponse(JSONArray response) {
                            if (Utils.showLogs == 0)
                                Log.e("RespJsonList---->>", response.toString());
                            try {
                                // Each element must be a JSON object with distname, personname,
                                // contactno, message and category. If a key is missing, getString
                                // throws and control jumps to the catch branch. Example: with
                                // three elements where the second lacks category, one model is
                                // added, then the alert appears and the list is never shown.
                                for (int i = 0; i < response.length(); i++) {
                                    JSONObject jsonObject = (JSONObject) response.get(i);

                                    String distname = jsonObject.getString("distname");
                                    String personname = jsonObject.getString("personname");
                                    String contactno = jsonObject.getString("contactno");
                                    // The value is not kept, but the call still makes a missing
                                    // message key throw into the catch branch.
                                    jsonObject.getString("message");
                                    String category = jsonObject.getString("category");

                                    // The fourth constructor argument is always an empty string
                                    // here.
                                    NumofInfectedPersonsDiedModel numofInfectedPersonsDiedModel = new NumofInfectedPersonsDiedModel(distname, personname, contactno, "", category);
                                    numofInfectedPersonsDiedModels.add(numofInfectedPersonsDiedModel);
                                }
                                // A zero-length response array produces no models and takes the
                                // else branch.
                                if (numofInfectedPersonsDiedModels.size() > 0) {
                                    stateLevelNoDiedPersonAdapter = new StateLevelNoDiedPersonAdapter(DistrictLevelNoofInfectedPrnsDied_Activity.this,
                                            numofInfectedPersonsDiedModels);
                                    recycler_view_noofinfected
                                            .setAdapter(stateLevelNoDiedPersonAdapter);
                                    stateLevelNoDiedPersonAdapter.notifyDataSetChanged();

                                } else {
                                    // The alert is non-cancelable, so the user can leave it only
                                    // through Ok, which opens Login_Activity and finishes this
                                    // screen.
                                    AlertDialog.Builder builder = new AlertDialog.Builder(DistrictLevelNoofInfectedPrnsDied_Activity.this);
                                    builder.setTitle(response.toString());
                                    builder.setTitle("Alert").setMessage("Server is updating,please try again...").setCancelable(false)
                                            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                    Intent intent = new Intent(DistrictLevelNoofInfectedPrnsDied_Activity.this.getApplicationContext(), Login_Activity.class);
                                                    startActivity(intent);
                                                    DistrictLevelNoofInfectedPrnsDied_Activity.this.finish();
                                                }
                                            });
                                    final AlertDialog alert = builder.create();
                                    alert.show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                if (Utils.showLogs == 0)
                                    Log.e("RESP_CATCH-->>", e.toString());
                                AlertDialog.Builder builder = new AlertDialog.Builder(DistrictLevelNoofInfectedPrnsDied_Activity.this);
                                builder.setTitle("Alert");

                                builder.setMessage("Server is updating,please try again...").setCancelable(false)
                                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();

                                                Intent intent = new Intent(DistrictLevelNoofInfectedPrnsDied_Activity.this.getApplicationContext(), Login_Activity.class);
                                                startActivity(intent);
                                                DistrictLevelNoofInfectedPrnsDied_Activity.this.finish();
                                            }
                                        });
                                final AlertDialog alert = builder.create();
                                alert.show();
                            }

                            // Runs after both the list path and the catch path, so the progress
                            // dialog closes however parsing ends, while any alert stays up.
                            hidepDialog();
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (Utils.showLogs == 0)
                        VolleyLog.e("Volley_Error:===> " + error.getMessage());
                    Utils.showAlertDialog(DistrictLevelNoofInfectedPrnsDied_Activity.this, "Alert", "Server is updating,please try again....", false);
                    hidepDialog();
                }
            });
            // The request goes on the app-wide Volley queue held by the AppController singleton.
            AppController.getInstance().addToRequestQueue(jsonArrayRequest);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(DistrictLevelNoofInfectedPrnsDied_Activity.this);
            builder.setTitle("Alert");
            builder.setMessage("Please make sure you are connected to the internet and restart app")
                    .setCancelable(false)
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                            Intent intent = new Intent(DistrictLevelNoofInfectedPrnsDied_Activity.this.getApplicationContext(), Login_Activity.class);
                            startActivity(intent);
                            DistrictLevelNoofInfectedPrnsDied_Activity.this.finish();
                        }
                    });
            final AlertDialog alert = builder.create();
            alert.show();
        }
    }

    private void showpDialog() {
        // The guard makes a repeated call harmless.
        if (!pDialog.isShowing())
            pDialog.show();
    }

    private void hidepDialog() {
        // The guard lets both the response and error paths call this without checking first.
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    @Override
    public void onBackPressed() {
        // CLEAR_TOP removes any activities above an existing dashboard instance in the task, and
        // finish then drops this screen.
        Intent intent = new Intent(DistrictLevelNoofInfectedPrnsDied_Activity.this, DistrictLevelDashboardOne_Activity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
