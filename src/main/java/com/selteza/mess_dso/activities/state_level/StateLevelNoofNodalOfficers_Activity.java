/*
 * Lists nodal officers returned by the server for the signed-in user's state, district, role and
 * user name. onCreate reads the location, creates the progress dialog and starts
 * GetDosList_JsonArrayResponse when a network is available. It then sets up the RecyclerView,
 * which starts hidden. The request's listener builds Nodallist entries from the response array and
 * uses the message field to pick one of three outcomes: show the list through NOSListAdapter, keep
 * it hidden, or raise an alert that leads back to Login_Activity. Back returns to the state-level
 * dashboard.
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
import com.selteza.mess_dso.adapters.NOSListAdapter;
import com.selteza.mess_dso.model.Nodallist;
import com.selteza.mess_dso.service.LocationTrack;
import com.selteza.mess_dso.utils.AppController;
import com.selteza.mess_dso.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StateLevelNoofNodalOfficers_Activity extends AppCompatActivity {
    private static final String TAG = StateLevelNoofNodalOfficers_Activity.class.getSimpleName();

    private RecyclerView recycler_view;
    private ProgressDialog pDialog;
    NOSListAdapter dosListAdapter;
    ArrayList<Nodallist> nodallist;
    /**
     * message is overwritten for every response element, so after parsing it holds the last
     * element's value; it stays null until a non-empty response arrives.
     */
    String android_id, message;
    TextView tv_activity_name;
    LocationTrack locationTrack;
    /**
     * Filled from LocationTrack in onCreate; they stay 0.0 when no location is available.
     */
    double latitude,longitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_state_level_noof_nodal_officers_);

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

        tv_activity_name = findViewById(R.id.tv_activity_name);
        tv_activity_name.setText("List of Nodal Officers");

        // Created before the request is started, because GetDosList_JsonArrayResponse calls
        // showpDialog as soon as it runs.
        pDialog = new ProgressDialog(StateLevelNoofNodalOfficers_Activity.this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);

        // The else branch's alert is not cancelable, so its only exit is Ok, which opens the login
        // screen and finishes this activity.
        if (Utils.isNetworkAvaliable(StateLevelNoofNodalOfficers_Activity.this)) {
            GetDosList_JsonArrayResponse();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(StateLevelNoofNodalOfficers_Activity.this);
            builder.setTitle("Alert");
            builder.setIcon(R.drawable.ic_cancel);
            builder.setCancelable(false)
                    .setMessage("Please make sure you are connected to the internet and restart app")
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface dialog, int id)
                        {
                            dialog.cancel();
                            Intent intent = new Intent(StateLevelNoofNodalOfficers_Activity.this, Login_Activity.class);
                            startActivity(intent);
                            finish();
                        }
                    });
            AlertDialog alert11 = builder.create();
            alert11.show();
        }

        // recycler_view is assigned after the request is queued. This works because Volley
        // delivers the response later on the main thread, after onCreate returns. The view starts
        // hidden and becomes visible only on a success message.
        recycler_view = findViewById(R.id.recycler_view);
        recycler_view.setVisibility(View.GONE);

        recycler_view.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recycler_view.setLayoutManager(layoutManager);
        recycler_view.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * The isShowing guards here and in hidepDialog make repeated show or hide calls do nothing.
     */
    private void showpDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }
    /**
     * Posts the request and returns at once; the progress dialog shown here is hidden at the end
     * of both listeners.
     */
    private void GetDosList_JsonArrayResponse() {
        if (Utils.isNetworkAvaliable(StateLevelNoofNodalOfficers_Activity.this)) {

            nodallist = new ArrayList<>();
            showpDialog();

            // The endpoint URL is the base address from Utils joined with the nodal officers path
            // constant.
            String urlJsonArry = Utils.urlmain + Utils.GetNoofNodalOfficers;
            JSONArray reqArray = new JSONArray();
            JSONObject reqObject;
            reqObject = new JSONObject();
            // The body is a one-object JSON array with the state, district, role and stored user
            // name. If a put throws, the exception is only printed and the object is sent as
            // filled so far.
            try {
                reqObject.put("statecode", Utils.getStateCode(this));
                reqObject.put("distcode", Utils.getDistCode(StateLevelNoofNodalOfficers_Activity.this));
                reqObject.put("roleid", Utils.getRoleID(this));
                reqObject.put("userid", Utils.getUserName(this));

            } catch (Exception e) {
                e.printStackTrace();
            }

            reqArray.put(reqObject);

            // Request and response bodies are logged only when Utils.showLogs equals 0.
            if (Utils.showLogs == 0) {
                Log.e("AppointmentsList---->>", reqArray.toString());
            }

            JsonArrayRequest nodalOfficersReq = new JsonArrayRequest(Request.Method.POST, urlJsonArry, reqArray,
                    new Response.Listener<JSONArray>() {
                        @Override
                        public void onResponse(JSONArray response) {
                            if (Utils.showLogs == 0) {
                                Log.e("RespJsonList---->>", response.toString());
                            }
                            try {

                                // Each element is cast to a JSON object and must have all seven
                                // keys read below. A missing key raises JSONException, which stops
                                // parsing and shows the login alert.
                                for (int i = 0; i < response.length(); i++) {

                                    JSONObject obj = (JSONObject) response.get(i);

                                    String distname = obj.getString("distname");
                                    String dsoname = obj.getString("dsoname");
                                    String personname = obj.getString("personname");
                                    String mobileno = obj.getString("mobileno");
                                    String emailid = obj.getString("emailid");
                                    String Onboarded = obj.getString("Onboarded");
                                    // Only the last element's value survives the loop, and that
                                    // one value decides below how the whole list is treated.
                                    message = obj.getString("message");

                                    Nodallist nodalLists = new Nodallist(distname, dsoname, personname, mobileno, emailid, Onboarded);
                                    nodallist.add(nodalLists);
                                }

                                // The check ignores case, so "Success" also shows the list.
                                // "failure" only keeps the list hidden, with no message. Any other
                                // value, including null from an empty response [], shows the alert
                                // that leads to login.
                                if ("success".equalsIgnoreCase(message)) {
                                    recycler_view.setVisibility(View.VISIBLE);
                                    dosListAdapter = new NOSListAdapter(StateLevelNoofNodalOfficers_Activity.this, nodallist);
                                    recycler_view.setAdapter(dosListAdapter);
                                    dosListAdapter.notifyDataSetChanged();
                                } else  if ("failure".equalsIgnoreCase(message)) {
                                    recycler_view.setVisibility(View.GONE);
                                } else {

                                    AlertDialog.Builder builder = new AlertDialog.Builder(StateLevelNoofNodalOfficers_Activity.this);
                                    builder.setTitle(response.toString());
                                    builder.setTitle("Alert").setMessage("Server is updating,please try again...").setCancelable(false).setPositiveButton("Ok",
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    dialog.dismiss();
                                                    Intent in = new Intent(StateLevelNoofNodalOfficers_Activity.this.getApplicationContext(), Login_Activity.class);
                                                    startActivity(in);
                                                    finish();
                                                }
                                            });
                                    AlertDialog alert11 = builder.create();
                                    alert11.show();

                                }
                            } catch (JSONException e) {
                                // Only JSONException is caught here. The raw response is logged
                                // rather than the exception, and the user is sent to login through
                                // the same alert as for an unknown message.
                                e.printStackTrace();
                                if (Utils.showLogs == 0) {
                                    Log.e("RESP_CATCH-->>", response.toString());

                                }

                                AlertDialog.Builder builder = new AlertDialog.Builder(StateLevelNoofNodalOfficers_Activity.this);
                                builder.setTitle("Alert");
                                builder.setMessage("Server is updating,please try again...").setCancelable(false).setPositiveButton("Ok",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                dialog.dismiss();
                                                Intent in = new Intent(StateLevelNoofNodalOfficers_Activity.this.getApplicationContext(), Login_Activity.class);
                                                startActivity(in);
                                                finish();
                                            }
                                        });
                                AlertDialog alert11 = builder.create();
                                alert11.show();
                            }
                            // Reached after every handled parsing outcome, so the progress dialog
                            // closes whether the list was shown, hidden or replaced by an alert.
                            hidepDialog();
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (Utils.showLogs == 0) {
                        VolleyLog.e("Volley_Error:===> " + error.getMessage());
                    }
                    // Network and HTTP errors use Utils.showAlertDialog instead of the login alert
                    // built elsewhere in this class; this listener itself does not leave the
                    // screen.
                    Utils.showAlertDialog(StateLevelNoofNodalOfficers_Activity.this, "Alert", "Server is updating,please try again....", false);

                    hidepDialog();
                }
            });

            // The request goes onto the application-wide Volley queue held by AppController.
            AppController.getInstance().addToRequestQueue(nodalOfficersReq);
        }
        else
        {AlertDialog.Builder builder = new AlertDialog.Builder(StateLevelNoofNodalOfficers_Activity.this);
            // Reached only if connectivity is lost between the check in onCreate and this one; the
            // same non-cancelable alert sends the user to login.
            builder.setTitle("Alert");
            builder.setMessage("Please make sure you are connected to the internet and restart app").setCancelable(false).setPositiveButton("Ok",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                            Intent in = new Intent(StateLevelNoofNodalOfficers_Activity.this.getApplicationContext(), Login_Activity.class);
                            startActivity(in);
                            finish();
                        }
                    });
            AlertDialog alert11 = builder.create();
            alert11.show();
        }

    }

    @Override
    public void onBackPressed() {
        // Back always goes to StateLevelOfficerDashBoard_Activity. CLEAR_TOP removes any
        // activities above an existing dashboard instance, and this screen finishes.
        Intent in=new Intent(this, StateLevelOfficerDashBoard_Activity.class);
        in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(in);
        finish();
    }
}
