/*
 * Lists the nodal officers in the signed-in user's district who have logged in at least once, and
 * lets the user filter the list with a search box. onCreate sets up the views, fills the state and
 * district subheadings from Utils, reads the device ID and location, and prepares a progress
 * dialog. It then sends one POST with the state, district and role codes and registers the search
 * listener. The response handler builds DsoLoggedModel rows, and the message field of the last
 * element decides between showing the list and an alert that returns to the district dashboard;
 * parse errors send the user to login instead. The adapter field is shared by the response handler
 * and the search listener.
 */
package com.selteza.mess_dso.activities.dist_level;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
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
import com.selteza.mess_dso.adapters.DistrictLevelNoofNOsLoggedInAdapter;
import com.selteza.mess_dso.model.DsoLoggedModel;
import com.selteza.mess_dso.service.LocationTrack;
import com.selteza.mess_dso.utils.AppController;
import com.selteza.mess_dso.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DistrictLevelNoofNOsLoggedIn_Activity extends AppCompatActivity {

    RecyclerView recycler_view_dsolog;
    /**
     * Null until a response whose final message is "success"; the search listener checks for that
     * before filtering.
     */
    DistrictLevelNoofNOsLoggedInAdapter districtLevelNoofNOsLoggedInAdapter;
    /**
     * Replaced by a new empty list before each request, so an earlier load's rows are not appended
     * to.
     */
    ArrayList<DsoLoggedModel> dsoLoggedModelArrayList;
    private static final String TAG = DistrictLevelNoofNOsLoggedIn_Activity.class.getSimpleName();
    /**
     * Built in onCreate before the request, because showpDialog and hidepDialog use it without a
     * null check.
     */
    private ProgressDialog pDialog;

    String android_id;

    double longitude, latitude;

    LocationTrack locationTrack;

    /**
     * The subheadings show the stored state and district names; a null name would appear as the
     * text "null" through string concatenation.
     */
    TextView tv_activity_name,tv_subhead_1,tv_subhead_2;

    /**
     * Found in findViewByIds; the listener registration at the end of onCreate relies on that
     * having run.
     */
    SearchView searchView;

    /**
     * Holds the message value of the element parsed last and is reset to "failure" at the start of
     * each response.
     */
    String message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_district_level_noof_d_s_os_logged_in_);

        Utils.callHideKeyBoard(this);

        // Must run before the search listener is attached at the end of onCreate, otherwise
        // searchView is null there. It also finds the RecyclerView that the response handler
        // fills.
        findViewByIds();

        tv_subhead_1=(TextView)findViewById(R.id.tv_subhead_1);
        tv_subhead_2=(TextView)findViewById(R.id.tv_subhead_2);

        tv_subhead_1.setText("State: "+Utils.getStateName(this));
        tv_subhead_2.setText("Dist: "+ Utils.getDistrictName(this));

        this.android_id = Settings.Secure.getString(this.getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);

        locationTrack = new LocationTrack(DistrictLevelNoofNOsLoggedIn_Activity.this);

        // When no location is available, LocationTrack shows its settings prompt, and longitude
        // and latitude stay at 0.0.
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
        tv_activity_name.setText("Number of Nodal Officers Logged AtLeast Once");

        // When offline at start, no request is sent and a non-cancelable alert's only button goes
        // to Login_Activity. The search listener below is still attached, but its adapter stays
        // null.
        if (Utils.isNetworkAvaliable(this)) {
            GetDSOsLoggedIn_JsonArrayResponse();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(DistrictLevelNoofNOsLoggedIn_Activity.this);
            builder.setTitle("Alert");
            builder.setIcon(R.drawable.ic_cancel);
            builder.setCancelable(false)
                    .setMessage("Please make sure you are connected to the internet and restart app")
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                            Intent intent = new Intent(DistrictLevelNoofNOsLoggedIn_Activity.this, Login_Activity.class);
                            startActivity(intent);
                            DistrictLevelNoofNOsLoggedIn_Activity.this.finish();
                        }
                    });
            final AlertDialog alert = builder.create();
            alert.show();
        }

        // Attached after the request is queued; Volley delivers the response later on the main
        // thread, so the listener is in place before the adapter can exist.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener(){
            @Override
            public boolean onQueryTextSubmit(String query) {
                // the adapter exists only after the list has loaded
                if (districtLevelNoofNOsLoggedInAdapter != null)
                    districtLevelNoofNOsLoggedInAdapter.getFilter().filter(query);
                // Returning false leaves SearchView's default handling of the submitted query in
                // place.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // Filters on every keystroke, the same way as a submitted query.
                if (districtLevelNoofNOsLoggedInAdapter != null)
                    districtLevelNoofNOsLoggedInAdapter.getFilter().filter(query);
                return false;
            }
        });

    }

    private void findViewByIds() {
        recycler_view_dsolog = (RecyclerView) findViewById(R.id.recycler_view_dsolog);
        // Fixed size tells RecyclerView that content changes do not resize the view itself; the
        // linear manager stacks rows vertically.
        recycler_view_dsolog.setHasFixedSize(true);
        LinearLayoutManager mTFLayoutManager = new LinearLayoutManager(getApplicationContext());
        recycler_view_dsolog.setLayoutManager(mTFLayoutManager);
        recycler_view_dsolog.setItemAnimator(new DefaultItemAnimator());

        searchView=(SearchView)findViewById(R.id.searchView);
    }

    /**
     * Builds and queues one POST whose body is a JSON array holding a single object with
     * statecode, distcode and roleid. If a put throws, the trace is printed and the partly filled
     * object is still sent. The response handler picks one of four outcomes: list shown, failure
     * alert, generic alert, or parse-error alert; a Volley error shows a Utils alert and keeps the
     * user here.
     */
    private void GetDSOsLoggedIn_JsonArrayResponse() {
        // Checked again so that this method alone never queues a request while offline; it shows
        // the restart alert instead.
        if (Utils.isNetworkAvaliable(this)) {
            dsoLoggedModelArrayList = new ArrayList<>();
            showpDialog();
            String url = Utils.urlmain + Utils.GetNoofDOsLoggedonce;
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("statecode", Utils.getStateCode(DistrictLevelNoofNOsLoggedIn_Activity.this));
                jsonObject.put("distcode", Utils.getDistCode(DistrictLevelNoofNOsLoggedIn_Activity.this));
                jsonObject.put("roleid", Utils.getRoleID(DistrictLevelNoofNOsLoggedIn_Activity.this));
            } catch (Exception e) {
                e.printStackTrace();
            }
            jsonArray.put(jsonObject);

            // Logging happens only when Utils.showLogs equals 0.
            if (Utils.showLogs == 0)
                Log.e("AppointmentsList---->>", jsonArray.toString());
            JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.POST, url, jsonArray,
                    new Response.Listener<JSONArray>() {
                        @Override
                        public void onResponse(JSONArray response) {
                            if (Utils.showLogs == 0)
                                Log.e("RespJsonList---->>", response.toString());
                            try {
                                // Each element must carry distname, emailid, mobileno, message and
                                // personname. A missing key throws and goes to the catch branch.
                                // An answer with no rows is a district where no nodal officer has
                                // logged in yet.
                                message = "failure";
                                for (int i = 0; i < response.length(); i++) {
                                    JSONObject jsonObject = (JSONObject) response.get(i);

                                    String distname = jsonObject.getString("distname");
                                    String emailid = jsonObject.getString("emailid");
                                    String mobileno = jsonObject.getString("mobileno");
                                    // Overwritten for each element, so only the last element's
                                    // value reaches the branch below.
                                    message = jsonObject.getString("message");
                                    String personname = jsonObject.getString("personname");

                                    // The constructor takes person name, mobile number and email
                                    // in a different order from the keys read above, so keep the
                                    // argument order when changing either.
                                    DsoLoggedModel dsoLoggedModel = new DsoLoggedModel(distname, personname, mobileno, emailid);
                                    dsoLoggedModelArrayList.add(dsoLoggedModel);
                                }

                                // For an empty array, message stays "failure".
                                if (message.equalsIgnoreCase("success")) {
                                    // Example: elements with messages "success" then "failure" are
                                    // both parsed into the list, but message ends as "failure", so
                                    // the failure alert is shown and the list is not.
                                    districtLevelNoofNOsLoggedInAdapter = new DistrictLevelNoofNOsLoggedInAdapter(DistrictLevelNoofNOsLoggedIn_Activity.this,
                                            dsoLoggedModelArrayList);
                                    recycler_view_dsolog
                                            .setAdapter(districtLevelNoofNOsLoggedInAdapter);
                                    districtLevelNoofNOsLoggedInAdapter.notifyDataSetChanged();
                                } else if (message.equalsIgnoreCase("failure")) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(DistrictLevelNoofNOsLoggedIn_Activity.this);
                                    builder.setIcon(R.drawable.ic_cancel).setTitle("Alert").
                                            setMessage(message).setCancelable(false)
                                            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                    Intent intent = new Intent(DistrictLevelNoofNOsLoggedIn_Activity.this.getApplicationContext(), DistrictLevelDashboardOne_Activity.class);
                                                    startActivity(intent);
                                                    DistrictLevelNoofNOsLoggedIn_Activity.this.finish();
                                                }
                                            });
                                    final AlertDialog alert = builder.create();
                                    alert.show();
                                } else {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(DistrictLevelNoofNOsLoggedIn_Activity.this);
                                    builder.setTitle("Alert").setMessage("Server is updating,please try again...").setCancelable(false)
                                            .setIcon(R.drawable.ic_cancel)
                                            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                    Intent intent = new Intent(DistrictLevelNoofNOsLoggedIn_Activity.this.getApplicationContext(), DistrictLevelDashboardOne_Activity.class);
                                                    startActivity(intent);
                                                    DistrictLevelNoofNOsLoggedIn_Activity.this.finish();
                                                }
                                            });
                                    final AlertDialog alert = builder.create();
                                    alert.show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                if (Utils.showLogs == 0)
                                    Log.e("RESP_CATCH-->>", e.toString());
                                AlertDialog.Builder builder = new AlertDialog.Builder(DistrictLevelNoofNOsLoggedIn_Activity.this);
                                builder.setTitle("Alert");

                                builder.setMessage("Server is updating,please try again...").setCancelable(false)
                                        .setIcon(R.drawable.ic_cancel)
                                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                Intent intent = new Intent(DistrictLevelNoofNOsLoggedIn_Activity.this.getApplicationContext(), Login_Activity.class);
                                                startActivity(intent);
                                                DistrictLevelNoofNOsLoggedIn_Activity.this.finish();
                                            }
                                        });
                                final AlertDialog alert = builder.create();
                                alert.show();
                            }

                            // Runs after every branch above, including the catch, so the progress
                            // dialog closes however parsing ends.
                            hidepDialog();
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (Utils.showLogs == 0)
                        VolleyLog.e("Volley_Error:===> " + error.getMessage());
                    Utils.showAlertDialog(DistrictLevelNoofNOsLoggedIn_Activity.this, "Alert", "Server is updating,please try again....", false);
                    hidepDialog();
                }
            });
            // The request goes on the app-wide Volley queue held by the AppController singleton.
            AppController.getInstance().addToRequestQueue(jsonArrayRequest);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(DistrictLevelNoofNOsLoggedIn_Activity.this);
            builder.setTitle("Alert");
            builder.setMessage("Please make sure you are connected to the internet and restart app")
                    .setCancelable(false)
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                            Intent intent = new Intent(DistrictLevelNoofNOsLoggedIn_Activity.this.getApplicationContext(), Login_Activity.class);
                            startActivity(intent);
                            DistrictLevelNoofNOsLoggedIn_Activity.this.finish();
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
        // The guard lets both response and error paths call this unconditionally.
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    @Override
    public void onBackPressed() {
        // CLEAR_TOP removes any activities above an existing dashboard instance in the task, and
        // finish drops this screen.
        Intent intent = new Intent(DistrictLevelNoofNOsLoggedIn_Activity.this, DistrictLevelDashboardOne_Activity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
