/*
 * Fetches a state-level user's list of persons from the server and shows it in a RecyclerView that
 * the user can search. onCreate reads the stored user name, tries to read the device location, and
 * builds a non-cancelable progress dialog. It then checks the network: if it is available,
 * onCreate starts the fetch; if not, it shows an alert that returns to Login_Activity. The fetch
 * posts the user id with status code "2". It turns each returned object into a
 * StateLevelPersonsListModelNew and installs the adapter only when at least one row arrived. The
 * progress dialog is shown before the request and hidden in both Volley callbacks.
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
import com.selteza.mess_dso.adapters.StateLevelSuspectedPersonsListAdapter;
import com.selteza.mess_dso.model.StateLevelPersonsListModelNew;
import com.selteza.mess_dso.service.LocationTrack;
import com.selteza.mess_dso.utils.AppController;
import com.selteza.mess_dso.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class StateLevelSuspectedPersonsList_Activity extends AppCompatActivity {

    RecyclerView recycler_view_persons;
    /**
     * Replaced with a new list at the start of each fetch and filled inside the response callback;
     * the adapter receives this same list instance.
     */
    ArrayList<StateLevelPersonsListModelNew> stateLevelPersonsListModelArrayList;
    /**
     * Stays null until a response with at least one row arrives, which is why the search callbacks
     * check it before filtering.
     */
    StateLevelSuspectedPersonsListAdapter stateLevelSuspectedPersonsListAdapter;
    TextView tv_activity_name,tv_subhead;
    /**
     * shrd_user_name_state holds the literal four-letter string "null" when the preference is
     * absent, and that text is then posted as userid.
     */
    String android_id,shrd_user_name_state;
    SharedPreferences prefs;
    SearchView searchView;

    LocationTrack locationTrack;
    /**
     * These are assigned only when canGetLocation() returns true; otherwise they keep their
     * default of 0.0.
     */
    double latitude, longitude;
    private static final String TAG = StateLevelSuspectedPersonsList_Activity.class.getSimpleName();
    private ProgressDialog pDialog;// Creating Object Of ProgressDialog


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_state_level_suspected_persons_list_);
        tv_activity_name = findViewById(R.id.tv_activity_name);
        tv_activity_name.setText(R.string.list_suspected);
        tv_subhead=findViewById(R.id.tv_subhead);
        tv_subhead.setText("State Name: "+Utils.getStateName(StateLevelSuspectedPersonsList_Activity.this));
        prefs = getSharedPreferences("STATE_LEVEL_USER_NAME", MODE_PRIVATE);
        // Reads the user name from the private "STATE_LEVEL_USER_NAME" preferences file, which
        // must be written before this screen opens.
        shrd_user_name_state = prefs.getString("shrd_user_name_state", "null");

        Utils.callHideKeyBoard(StateLevelSuspectedPersonsList_Activity.this);

        // Must run before setOnQueryTextListener below and before any response arrives, because
        // both use the views it assigns.
        findViewByIds();

        android_id = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        locationTrack = new LocationTrack(StateLevelSuspectedPersonsList_Activity.this);
        if (locationTrack.canGetLocation()) {
            longitude = locationTrack.getLongitude();
            latitude = locationTrack.getLatitude();
        } else {
            locationTrack.showSettingsAlert();
        }

        // The dialog must exist before GetListofPersons_JsonArrayResponse runs, since showpDialog
        // calls isShowing() on it.
        pDialog = new ProgressDialog(StateLevelSuspectedPersonsList_Activity.this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);

        if (Utils.isNetworkAvaliable(StateLevelSuspectedPersonsList_Activity.this)) {//checking if internet connection is available or not

            GetListofPersons_JsonArrayResponse();

        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(StateLevelSuspectedPersonsList_Activity.this);
            builder.setTitle("Alert");
            builder.setIcon(R.drawable.ic_cancel);
            // The alert cannot be dismissed except through Ok, which opens Login_Activity and
            // finishes this screen so the user cannot return to an empty list.
            builder.setCancelable(false).setMessage("Please make sure you are connected to the internet and restart app").setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                    Intent in = new Intent(StateLevelSuspectedPersonsList_Activity.this, Login_Activity.class);
                    startActivity(in);
                    finish();
                }
            });
            AlertDialog alert = builder.create();
            alert.show();
        }

        // Both callbacks pass the text to the adapter filter, so the list narrows as the user
        // types; before a non-empty answer has made the adapter, typing filters nothing.
        // Returning false lets SearchView also run its default handling.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                if (stateLevelSuspectedPersonsListAdapter != null) {
                    stateLevelSuspectedPersonsListAdapter.getFilter().filter(query);
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (stateLevelSuspectedPersonsListAdapter != null) {
                    stateLevelSuspectedPersonsListAdapter.getFilter().filter(newText);
                }
                return false;
            }
        });

    }

    /**
     * Binds the list and search views; setHasFixedSize tells RecyclerView that item changes do not
     * resize the list itself.
     */
    private void findViewByIds(){
        recycler_view_persons=findViewById(R.id.recycler_view_persons);
        recycler_view_persons.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recycler_view_persons.setLayoutManager(layoutManager);
        recycler_view_persons.setItemAnimator(new DefaultItemAnimator());
        searchView=findViewById(R.id.searchView);
    }

    /**
     * Repeats the network check, then sends one asynchronous POST; the method returns right after
     * queuing it, and all UI updates happen later in the Volley callbacks.
     */
    private void GetListofPersons_JsonArrayResponse() {
        if (Utils.isNetworkAvaliable(StateLevelSuspectedPersonsList_Activity.this)) {//checking if internet connection is available or not

            // A new list on every call keeps rows from an earlier fetch from piling up.
            stateLevelPersonsListModelArrayList = new ArrayList<>();

            showpDialog();
            String URL_TO_HIT = Utils.urlmain + Utils.GetDashBoard_State_New_4;
            JSONArray jsonArray = new JSONArray();
            JSONObject obj = new JSONObject();

            // put with a String key and value does not fail here; the catch only logs, and the
            // object is added to the array whatever happens.
            try {
                obj.put("userid", shrd_user_name_state);
                obj.put("statuscode", "2");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The request body is a one-element array, for example
            // [{"userid":"abc","statuscode":"2"}].
            jsonArray.put(obj);

            // Request and response bodies are logged only when Utils.showLogs equals 0.
            if (Utils.showLogs==0) {
                Log.e("AppointmentsList---->>", jsonArray.toString());
            }
            // Volley sends the JSONArray as the POST body, parses the reply as a JSONArray, and
            // delivers both callbacks on the main thread, so views can be touched directly.
            JsonArrayRequest jsonObjectRequest = new JsonArrayRequest(Request.Method.POST, URL_TO_HIT, jsonArray, new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {

                    if (Utils.showLogs==0) {
                        Log.e("RespJsonList---->>", response.toString());
                    }

                    try {

                        // Every element must be a JSON object containing all ten keys, spelled
                        // exactly, including "Status Code" and "current location" with their
                        // spaces. If getString misses one key, control jumps to the catch, and no
                        // adapter is set for any row.
                        for (int i = 0; i < response.length(); i++) {
                            JSONObject info_responseobj = (JSONObject) response.get(i);
                            String Status = info_responseobj.getString("Status");
                            String Phone = info_responseobj.getString("Phone");
                            String StatusCode = info_responseobj.getString("Status Code");
                            String Street = info_responseobj.getString("street");
                            String LandMark = info_responseobj.getString("landmark_one");
                            String Locality = info_responseobj.getString("locality");
                            String HouseNo = info_responseobj.getString("houseno");
                            String ID = info_responseobj.getString("ID");
                            String Name = info_responseobj.getString("Name");
                            String CurrentLocation = info_responseobj.getString("current location");

                            StateLevelPersonsListModelNew model = new StateLevelPersonsListModelNew(Status, Phone, StatusCode, Street, LandMark, Locality, HouseNo, ID, Name, CurrentLocation);
                            stateLevelPersonsListModelArrayList.add(model);
                        }
                        // An empty array, [], skips the adapter and sends the user back to login
                        // through the alert below.
                        if (stateLevelPersonsListModelArrayList.size() > 0) {
                            stateLevelSuspectedPersonsListAdapter = new StateLevelSuspectedPersonsListAdapter(StateLevelSuspectedPersonsList_Activity.this, stateLevelPersonsListModelArrayList);
                            recycler_view_persons.setAdapter(stateLevelSuspectedPersonsListAdapter);
                            stateLevelSuspectedPersonsListAdapter.notifyDataSetChanged();
                        } else {
                            AlertDialog.Builder builder = new AlertDialog.Builder(StateLevelSuspectedPersonsList_Activity.this);
                            builder.setTitle(response.toString());
                            builder.setTitle("Alert").setMessage("Server is updating,please try again...").setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                    Intent in = new Intent(getApplicationContext(), Login_Activity.class);
                                    startActivity(in);
                                    finish();
                                }
                            });
                            AlertDialog alert = builder.create();
                            alert.show();
                        }


                    } catch (Exception ex) {
                        ex.printStackTrace();
                        if (Utils.showLogs==0) {
                            Log.e("RESP_CATCH-->>", ex.toString());
                        }
                        AlertDialog.Builder builder = new AlertDialog.Builder(StateLevelSuspectedPersonsList_Activity.this);
                        builder.setTitle("Alert");
                        builder.setMessage("Server is updating,please try again...").setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                                Intent in = new Intent(getApplicationContext(), Login_Activity.class);
                                startActivity(in);
                                finish();
                            }
                        });
                        AlertDialog alert = builder.create();
                        alert.show();
                    }

                    // Runs after either branch of the try, so the progress dialog closes on both
                    // the success and parse-failure paths.
                    hidepDialog();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (Utils.showLogs==0) {
                        VolleyLog.e("Volley_Error:===> " + error.getMessage());
                    }
                    Utils.showAlertDialog(StateLevelSuspectedPersonsList_Activity.this, "Alert", "Server is updating,please try again....", false);
                    hidepDialog();
                }
            });

            // Queues the request on the app-wide queue; execution and the callbacks happen later.
            AppController.getInstance().addToRequestQueue(jsonObjectRequest);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(StateLevelSuspectedPersonsList_Activity.this);
            builder.setTitle("Alert");
            builder.setMessage("Please make sure you are connected to the internet and restart app").setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                    Intent in = new Intent(getApplicationContext(), Login_Activity.class);
                    startActivity(in);
                    finish();
                }
            });
            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    /**
     * Both guards make repeated show or hide calls harmless.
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
        // CLEAR_TOP removes any activities above an existing dashboard instance in the task, and
        // finish() drops this screen as well.
        Intent in = new Intent(StateLevelSuspectedPersonsList_Activity.this, StateLevelNoDetailsDashboard_Activity.class);
        in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(in);
        finish();
    }


}
