/*
 * Lists the social contact entries recorded for the signed-in person, loaded from the
 * GetPerson_SocialContacts endpoint with one POST request. onCreate binds the views, sets up the
 * progress dialog, reads the location and wires the add button to ReportSocialcontact_Activity. It
 * then starts the request when the network is up; the request method checks the network again
 * itself. The listener builds DistwiseSocialcontact rows and uses the last row's message field,
 * which starts out as "failure", to choose between the list, the empty text and an alert that
 * sends the user to Login_Activity. The listener and the error callback both end by calling
 * hidepDialog.
 */
package com.selteza.mess_dso.activities.nodalofficer_r5;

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
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.selteza.mess_dso.Login_Activity;
import com.selteza.mess_dso.R;
import com.selteza.mess_dso.adapters.listviewno.ListofSocialContactsEntryViewAdapter;
import com.selteza.mess_dso.model.DistwiseSocialcontact;
import com.selteza.mess_dso.service.LocationTrack;
import com.selteza.mess_dso.utils.AppController;
import com.selteza.mess_dso.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListofSocialContactsEntryView_Activity extends AppCompatActivity {

    private static final String TAG = ListofSocialContactsEntryView_Activity.class.getSimpleName();
    RecyclerView recycler_view;
    FloatingActionButton fab_add;
    TextView tv_activity_name, tv_empty;

    /**
     * Adapter for the contact list; a new instance is set on each successful load.
     */
    ListofSocialContactsEntryViewAdapter listofTravelHistoryEntryViewAdapter;
    /**
     * Rebuilt at the start of each request, then handed to the adapter as its data.
     */
    ArrayList<DistwiseSocialcontact> DistwiseSocialcontactArrayList;

    /**
     * Status of the last parsed row. It is reset before each parse, so its value always comes from
     * the current response.
     */
    String message;

    private ProgressDialog pDialog;

    LocationTrack locationTrack;
    double latitude, longitude;
    String android_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listof_social_contacts_entry_view_);
        tv_activity_name = findViewById(R.id.tv_activity_name);
        tv_activity_name.setText("List of Social Contact Details");
        TextView tv_username = findViewById(R.id.tv_username);
        tv_username.setText(Utils.getPersonName(this));

        findViewByIds();

        // Created before any request is sent, so showpDialog and hidepDialog can rely on it. It is
        // not cancelable while the request runs.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);

        android_id = Settings.Secure.getString(getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);

        // Location is read once, here. Without a provider, latitude and longitude keep their
        // default of 0.0.
        locationTrack = new LocationTrack(this);
        if (locationTrack.canGetLocation()) {
            longitude = locationTrack.getLongitude();
            latitude = locationTrack.getLatitude();

        } else {
            // Ask user to enable GPS/network in settings.
            locationTrack.showSettingsAlert();
        }

        fab_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ListofSocialContactsEntryView_Activity.this, ReportSocialcontact_Activity.class);
                startActivity(intent);
            }
        });

        // The request method repeats this network check. This dialog adds the cancel icon;
        // otherwise it behaves like the one in the method's own else branch.
        if (Utils.isNetworkAvaliable(this)) {
            GetListofSocailContacts_JsonArrayResponse();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(ListofSocialContactsEntryView_Activity.this);
            builder.setTitle("Alert");
            builder.setIcon(R.drawable.ic_cancel);
            //Setting message manually and performing action on button click
            builder.setCancelable(false)
                    .setMessage("Please make sure you are connected to the internet and restart app")
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                            dialog.cancel();
                            Intent intent = new Intent(ListofSocialContactsEntryView_Activity.this, Login_Activity.class);
                            startActivity(intent);
                            finish();

                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
        }

    }

    /**
     * Must run before the fab_add listener is set in onCreate, because it assigns fab_add. It also
     * hides the list and the empty text until a response arrives.
     */
    private void findViewByIds() {
        recycler_view = findViewById(R.id.recycler_view);
        recycler_view.setVisibility(View.GONE);
        recycler_view.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recycler_view.setLayoutManager(mLayoutManager);
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        fab_add = findViewById(R.id.fab_add);

        tv_empty = findViewById(R.id.tv_empty);
        tv_empty.setVisibility(View.GONE);
    }

    private void GetListofSocailContacts_JsonArrayResponse() {

        // Checked again here, so the method stands on its own if it is called from elsewhere.
        // Without network, the else branch below shows the same route to Login_Activity.
        if (Utils.isNetworkAvaliable(this)) {

            DistwiseSocialcontactArrayList = new ArrayList<>();

            showpDialog();

            // The URL is Utils.urlmain with the endpoint name appended. The body is a one-element
            // array shaped like [{"persondetailsid": <id>}].
            String main_url = Utils.urlmain + "GetPerson_SocialContacts";
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObject = new JSONObject();
            try {
                // If put throws, the exception is only printed, and the object is sent without the
                // id.
                jsonObject.put("persondetailsid", Utils.getPersonId(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
            jsonArray.put(jsonObject);

            // Logging is on when Utils.showLogs equals 0.
            if (Utils.showLogs == 0) {
                Log.e("AppointmentsList---->>", jsonArray.toString());
            }

            JsonArrayRequest req = new JsonArrayRequest(Request.Method.POST, main_url, jsonArray,
                    new Response.Listener<JSONArray>() {
                        @Override
                        public void onResponse(JSONArray response) {
                            if (Utils.showLogs == 0) {
                                Log.e("RespJsonList---->>", response.toString());
                            }
                            try {
                                // An answer with no rows is a person with no social contacts.
                                message = "failure";
                                for (int i = 0; i < response.length(); i++) {

                                    // Each row needs all twelve keys read below. A missing key
                                    // throws JSONException, which the catch below turns into the
                                    // "Server is updating" alert.
                                    JSONObject object = (JSONObject) response.get(i);
                                    String noofotherattendees = object.getString("noofotherattendees");
                                    String eventloc = object.getString("eventloc");
                                    String eventtime = object.getString("eventtime");
                                    message = object.getString("message");
                                    String seatno = object.getString("seatno");
                                    String eventcatg = object.getString("eventcatg");
                                    String eventname = object.getString("eventname");
                                    String eventdate = object.getString("eventdate");
                                    String remarks = object.getString("remarks");
                                    String personname = object.getString("personname");
                                    String mobileno_person = object.getString("mobileno_person");
                                    String eventlocpincode = object.getString("eventlocpincode");

                                    // message is read from each row but not stored in the model;
                                    // it only drives the status check after the loop.
                                    DistwiseSocialcontact distwiseSocialcontact = new DistwiseSocialcontact(noofotherattendees, eventloc, eventtime,
                                            seatno, eventcatg, eventname, eventdate,remarks,personname,mobileno_person,eventlocpincode);
                                    DistwiseSocialcontactArrayList.add(distwiseSocialcontact);
                                }

                                // Only the last row's message counts. For example, rows reading
                                // success, success, failure show the empty text. Any other value
                                // shows an alert whose Ok opens Login_Activity and finishes this
                                // screen.
                                if (message.equalsIgnoreCase("success")) {
                                    tv_empty.setVisibility(View.GONE);
                                    recycler_view.setVisibility(View.VISIBLE);
                                    listofTravelHistoryEntryViewAdapter = new ListofSocialContactsEntryViewAdapter(ListofSocialContactsEntryView_Activity.this, DistwiseSocialcontactArrayList);
                                    recycler_view.setAdapter(listofTravelHistoryEntryViewAdapter);
                                    listofTravelHistoryEntryViewAdapter.notifyDataSetChanged();
                                } else if (message.equalsIgnoreCase("failure")) {
                                    tv_empty.setVisibility(View.VISIBLE);
                                    recycler_view.setVisibility(View.GONE);
                                } else {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(ListofSocialContactsEntryView_Activity.this);
                                    // This title is replaced by the setTitle("Alert") call on the
                                    // next line, so the response text is not what the dialog
                                    // shows.
                                    builder.setTitle(response.toString());
                                    builder.setTitle("Alert").setMessage("Server is updating,please try again...").setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            Intent intent = new Intent(getApplicationContext(), Login_Activity.class);
                                            startActivity(intent);
                                            finish();
                                        }
                                    });
                                    //Creating dialog box
                                    AlertDialog alert = builder.create();
                                    alert.show();
                                }
                            } catch (JSONException e) {
                                // Only JSONException is caught here. It leads to the same alert
                                // and the same route to Login_Activity as an unknown status.
                                e.printStackTrace();
                                if (Utils.showLogs == 0) {
                                    Log.e("RESP_CATCH-->>", e.toString());
                                }
                                AlertDialog.Builder builder = new AlertDialog.Builder(ListofSocialContactsEntryView_Activity.this);
                                builder.setTitle("Alert");
                                builder.setMessage("Server is updating,please try again...").setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        Intent intent = new Intent(getApplicationContext(), Login_Activity.class);
                                        startActivity(intent);
                                        finish();
                                    }
                                });
                                //Creating dialog box
                                AlertDialog alert = builder.create();
                                alert.show();
                            }
                            // Reached after the status handling and after the JSONException branch
                            // alike.
                            hidepDialog();
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (Utils.showLogs == 0) {
                        // Volley errors are logged only when Utils.showLogs is 0. The failure is
                        // then reported through Utils.showAlertDialog instead of the local
                        // dialogs, and the progress dialog is dismissed.
                        VolleyLog.e("Volley_Error:===> " + error.getMessage());
                    }
                    Utils.showAlertDialog(ListofSocialContactsEntryView_Activity.this, "Alert", "Server is updating,please try again....", false);
                    hidepDialog();
                }
            });

            // Adding request to request queue
            AppController.getInstance().addToRequestQueue(req);
        } else {

            // Same non-cancelable message as the one in onCreate, without the icon. Ok opens
            // Login_Activity and finishes this screen.
            AlertDialog.Builder builder = new AlertDialog.Builder(ListofSocialContactsEntryView_Activity.this);
            builder.setTitle("Alert");
            builder.setMessage("Please make sure you are connected to the internet and restart app").setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    Intent intent = new Intent(getApplicationContext(), Login_Activity.class);
                    startActivity(intent);
                    finish();
                }
            });
            //Creating dialog box
            AlertDialog alert = builder.create();
            alert.show();
        }

    }

    /**
     * The isShowing checks make repeated show or hide calls harmless.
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
     * This does not call super, so Back does not finish this activity. CLEAR_TOP clears the
     * activities above NodalOfficerMenu_Activity when that menu is already in the task.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(ListofSocialContactsEntryView_Activity.this, NodalOfficerMenu_Activity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

}
