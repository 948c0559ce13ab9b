/*
 * Shows the persons recorded under one state-level user and status code. onCreate reads the user
 * id and status code from two preference files, sets up the list view, takes a location fix when
 * one is available, prepares a non-cancelable progress dialog and, if the device is online, calls
 * GetListofPersons_JsonArrayResponse. That method posts the two values as a one-element JSON
 * array, turns each object in the returned array into a StateLevelPersonsListModelNew row and
 * binds the rows to the RecyclerView through a new adapter. An empty result or a parse failure
 * shows an alert whose button opens Login_Activity and finishes this screen. Pressing back returns
 * to the details dashboard.
 */
package com.selteza.mess_dso.activities.state_level;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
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
import com.selteza.mess_dso.adapters.StateLevelPersonsListNewAdapter;
import com.selteza.mess_dso.model.StateLevelPersonsListModelNew;
import com.selteza.mess_dso.service.LocationTrack;
import com.selteza.mess_dso.utils.AppController;
import com.selteza.mess_dso.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class StateLevelPersonsListNew_Activity extends AppCompatActivity{

    private static final String TAG = StateLevelPersonsListNew_Activity.class.getSimpleName();
    TextView tv_activity_name;

    //-------------Location variables----------------
    LocationTrack locationTrack;
    /**
     * Keeps its default of 0.0 unless LocationTrack reports in onCreate that it can get a
     * location; latitude below behaves the same way.
     */
    double longitude;
    double latitude;
    //----------------------------------------------
    //ProgressDialog
    private ProgressDialog pDialog;
    /**
     * Configured in findViewByIds, but it receives an adapter only after a non-empty response.
     */
    RecyclerView recycler_view_persons;

    /**
     * Two separate preference files, each holding one value; both are read once in onCreate and
     * are not re-read on later fetches.
     */
    SharedPreferences prefs_username,prefs_status_code;
    String shrd_userName,shrd_statusCode,android_id;
    StateLevelPersonsListNewAdapter stateLevelPersonsListNewAdapter;
    /**
     * Replaced by a new empty list at the start of every fetch and filled by the response
     * listener; the adapter is handed this same list.
     */
    ArrayList<StateLevelPersonsListModelNew> stateLevelPersonsListModelArrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_state_level_persons_list_new);

        prefs_username = getSharedPreferences("STATE_LEVEL_USER_NAME", MODE_PRIVATE);
        // Defaults to null when nothing is stored under this key; Android's org.json removes a key
        // when put is given a null value, so the request would then carry no "userid".
        shrd_userName = prefs_username.getString("shrd_user_name_state", null);

        prefs_status_code = getSharedPreferences("STATE_LEVEL_STATUS_CODE", MODE_PRIVATE);
        // Read with the same null default as the user name and sent as "statuscode" in the
        // request.
        shrd_statusCode = prefs_status_code.getString("shrd_status_code", null);

        //hides keyboard
        Utils.callHideKeyBoard(StateLevelPersonsListNew_Activity.this);

        //Initialising all variable to corresponding view Ids
        findViewByIds();
        // Device identifier read from secure settings; it is not part of the request built below.
        android_id = Settings.Secure.getString(getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        //**** get Instance of LocationTrack service class *******
        locationTrack = new LocationTrack(StateLevelPersonsListNew_Activity.this);
        //check if GPS is enabled
        if (locationTrack.canGetLocation()) {
            // Coordinates are copied once here and not refreshed; when no location can be
            // obtained, the settings alert is shown instead and both fields stay at 0.0.
            longitude = locationTrack.getLongitude();
            latitude = locationTrack.getLatitude();
        } else {
            locationTrack.showSettingsAlert();
        }
        // Progress dialog
        pDialog = new ProgressDialog(StateLevelPersonsListNew_Activity.this);
        pDialog.setMessage("Please wait...");
        // Not cancelable, so while the request is in flight only hidepDialog, called from the
        // response or error listener, closes it.
        pDialog.setCancelable(false);

        tv_activity_name = findViewById(R.id.tv_activity_name);
        // For a stored state name of X the heading reads "X Persons Details".
        tv_activity_name.setText(Utils.getStateName(StateLevelPersonsListNew_Activity.this)+" Persons Details");


        //Api call
        if (Utils.isNetworkAvaliable(StateLevelPersonsListNew_Activity.this)) {
            GetListofPersons_JsonArrayResponse();
        } else {
            final AlertDialog.Builder alertDialog =
                    new AlertDialog.Builder(StateLevelPersonsListNew_Activity.this);
            //Setting Dialog Title
            alertDialog.setTitle("Alert");
            //Icon Of Dialog
            alertDialog.setIcon(R.drawable.ic_cancel);
            //Setting Dialog Message
            alertDialog.setCancelable(false)
                    .setMessage("Please make sure you are connected to the " +
                            "internet and restart app")
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                            // Finishing after starting the login screen removes this activity from
                            // the back stack, so back does not return to an empty list.
                            Intent mainIntent = new Intent(StateLevelPersonsListNew_Activity.this,
                                    Login_Activity.class);
                            startActivity(mainIntent);
                            finish();
                        }
                    });
            AlertDialog alert = alertDialog.create();
            alert.show();
        }
    } //Oncreate closed

    /******
     * Initiallising View Ids to corrrsopding xml id
     *******/
    private void findViewByIds() {

        recycler_view_persons = (RecyclerView) findViewById(R.id.recycler_view_persons);
        // Tells the RecyclerView that changes to its items do not change its own size, so it can
        // skip relayout of itself.
        recycler_view_persons.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recycler_view_persons.setLayoutManager(mLayoutManager);
        recycler_view_persons.setItemAnimator(new DefaultItemAnimator());

    }

    /**
     * Fetches the list of persons for the stored user and status code
     */
    private void GetListofPersons_JsonArrayResponse() {
        // The connectivity test is repeated here so the method can be called on its own; when
        // offline, the else branch shows its own alert.
        if (Utils.isNetworkAvaliable(StateLevelPersonsListNew_Activity.this)) {
            // Because each call starts a new list, a second fetch begins with no rows instead of
            // appending to the earlier ones.
            stateLevelPersonsListModelArrayList = new ArrayList<>();
            showpDialog();
            String url = Utils.urlmain + Utils.GetDashBoard_State_New_4;
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("userid", shrd_userName);
                // The body sent is [{"userid": user, "statuscode": code}], an array wrapping one
                // object rather than a bare object.
                jsonObject.put("statuscode",shrd_statusCode);

            } catch (Exception e) {
                // The exception is only printed; the array is still sent with whatever keys were
                // put before the failure.
                e.printStackTrace();
            }
            jsonArray.put(jsonObject);
            // Request and response logging happens only when Utils.showLogs equals 0.
            if (Utils.showLogs == 0) {
                Log.e("AppointmentsList---->>", jsonArray.toString());
            }

            // The JsonArrayRequest constructor
            JsonArrayRequest personsListRequest = new JsonArrayRequest(Request.Method.POST, url,
                    jsonArray,
                    new Response.Listener<JSONArray>() {
                        @Override
                        public void onResponse(final JSONArray response) {
                            if (Utils.showLogs == 0) {
                                Log.e("RespJsonList---->>", response.toString());
                            }
                            try {
                                for (int i = 0; i < response.length(); i++) {
                                    // An element that is not a JSON object fails this cast and,
                                    // like any exception in the loop, jumps to the catch alert.
                                    JSONObject jsonResp = (JSONObject) response.get(i);

                                    // getString throws when a key is absent, so one object missing
                                    // any of these ten keys ends the loop and no rows are shown;
                                    // "Status Code" and "current location" contain spaces.
                                    String Status =  jsonResp.getString("Status");
                                    String Phone = jsonResp.getString("Phone");
                                    String statuscode = jsonResp.getString("Status Code");
                                    String street = jsonResp.getString("street");
                                    String landmark_one = jsonResp.getString("landmark_one");
                                    String locality = jsonResp.getString("locality");
                                    String houseno = jsonResp.getString("houseno");
                                    String id = jsonResp.getString("ID");
                                    String name = jsonResp.getString("Name");
                                    String currentlocation = jsonResp.getString("current location");


                                    // Argument order must match the model constructor: status,
                                    // phone, status code, street, landmark, locality, house
                                    // number, id, name, current location.
                                    StateLevelPersonsListModelNew stateLevelPersonsListModel=new StateLevelPersonsListModelNew(Status,Phone,
                                            statuscode,street,landmark_one,locality,houseno,
                                            id,name,currentlocation);


                                    stateLevelPersonsListModelArrayList.add(stateLevelPersonsListModel);
                                }

                                // Set values to RecyclerView at the end
                                // after getting response from api
                                if (stateLevelPersonsListModelArrayList.size() > 0) {
                                    stateLevelPersonsListNewAdapter = new StateLevelPersonsListNewAdapter(
                                            StateLevelPersonsListNew_Activity.this, stateLevelPersonsListModelArrayList);

                                    // A new adapter is attached on every successful fetch rather
                                    // than updating an existing one.
                                    recycler_view_persons.setAdapter(stateLevelPersonsListNewAdapter);
                                    stateLevelPersonsListNewAdapter.notifyDataSetChanged();
                                } else {
                                    AlertDialog.Builder alertDialogBuilder =
                                            new AlertDialog.Builder(StateLevelPersonsListNew_Activity.this);
                                    // set title
                                    alertDialogBuilder.setTitle(response.toString());
                                    alertDialogBuilder.setTitle("Alert")
                                            .setMessage("Server is updating,please try again...")
                                            .setCancelable(false)
                                            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                    Intent intent = new Intent(getApplicationContext(), Login_Activity.class);
                                                    startActivity(intent);
                                                    finish();

                                                }
                                            });
                                    // create alert dialog
                                    AlertDialog alertDialog = alertDialogBuilder.create();
                                    // show it
                                    alertDialog.show();
                                }
                            } catch (Exception e) {
                                // Reached for JSON errors and bad casts; this path leads to the
                                // login screen when its button is pressed.
                                e.printStackTrace();
                                if (Utils.showLogs == 0) {
                                    Log.e("RESP_CATCH-->>", e.toString());
                                }
                                AlertDialog.Builder alertDialogBuilder =
                                        new AlertDialog.Builder(StateLevelPersonsListNew_Activity.this);
                                // set title
                                alertDialogBuilder.setTitle("Alert");
                                // set dialog message
                                alertDialogBuilder
                                        .setMessage("Server is updating,please try again...")
                                        .setCancelable(false)
                                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                Intent intent = new Intent(getApplicationContext(), Login_Activity.class);
                                                startActivity(intent);
                                                finish();
                                            }
                                        });
                                // create alert dialog
                                AlertDialog alertDialog = alertDialogBuilder.create();
                                // show it
                                alertDialog.show();
                            }
                            // Runs after the populated branch, the empty branch and the catch, so
                            // the progress dialog closes for every delivered response.
                            hidepDialog();
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network failures and HTTP error statuses arrive here instead of onResponse;
                    // the progress dialog is closed after the alert is requested.
                    if (Utils.showLogs == 0) {
                        VolleyLog.e("Volley_Error:===> " + error.getMessage());
                    }
                    Utils.showAlertDialog(StateLevelPersonsListNew_Activity.this, "Alert", "Server is updating,please try again....", false);
                    hidepDialog();
                }
            });
            // Adding JsonArrayRequest to Request Queue
            AppController.getInstance().addToRequestQueue(personsListRequest);
        } else {
            AlertDialog.Builder alertDialogBuilder =
                    new AlertDialog.Builder(StateLevelPersonsListNew_Activity.this);
            // set title
            alertDialogBuilder.setTitle("Alert");
            // set dialog message
            alertDialogBuilder
                    .setMessage("Please make sure you are connected to the internet" +
                            " and restart app")
                    .setCancelable(false)
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            Intent intent = new Intent(getApplicationContext(), Login_Activity.class);
                            startActivity(intent);
                            finish();

                        }
                    });
            // create alert dialog
            AlertDialog alertDialog = alertDialogBuilder.create();
            // show it
            alertDialog.show();
        }
    }

    private void showpDialog() {
        // The guard keeps a repeated call from showing the dialog again while it is already up.
        if (!pDialog.isShowing()) {
            pDialog.show();
        }
    }

    private void hidepDialog() {
        // Does nothing when the dialog is not showing, so both listeners can call it without
        // checking first.
        if (pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }
    @Override
    public void onBackPressed() {
        // Back opens the details dashboard regardless of which screen started this one; CLEAR_TOP
        // reuses an existing instance of it in the task and drops the activities above it.
        Intent intent = new Intent(StateLevelPersonsListNew_Activity.this,
                StateLevelActualListDetailsDashboard_Activity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();

    }

} //Main closed
