/*
 * Fetches the persons the server returns for status code "13" for the stored state user and shows
 * them in a vertical list that the user can search. onCreate sets the headers, reads the user name
 * from preferences, binds the views and builds the progress dialog before calling
 * GetListofPersons_JsonArrayResponse. The response callback turns each reply element into a
 * StateLevelPersonsListModelNew and binds a StateLevelPersonsDiedListAdapter. The SearchView
 * passes every query to that adapter's filter. An empty or unreadable reply sends the user back to
 * Login_Activity, and Back goes to StateLevelNoDetailsDashboard_Activity.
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
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonArrayRequest;
import com.selteza.mess_dso.Login_Activity;
import com.selteza.mess_dso.R;
import com.selteza.mess_dso.adapters.StateLevelPersonsDiedListAdapter;
import com.selteza.mess_dso.model.StateLevelPersonsListModelNew;
import com.selteza.mess_dso.service.LocationTrack;
import com.selteza.mess_dso.utils.AppController;
import com.selteza.mess_dso.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class StateLevelPersonsDiedList_Activity extends AppCompatActivity {
    private static final String TAG = StateLevelPersonsDiedList_Activity.class.getSimpleName();

    /**
     * Opened on the "STATE_LEVEL_USER_NAME" preferences file, in private mode.
     */
    SharedPreferences prefs;
    /**
     * Sent as "userid" in the request body. If nothing is stored under "shrd_user_name_state", it
     * holds the literal text "null".
     */
    String shrd_user_name_state;

    TextView tv_subhead,tv_activity_name;

    /**
     * These are set only when location can be obtained in onCreate; otherwise they stay 0.0.
     */
    double longitude;
    double latitude;
    LocationTrack locationTrack;
    String android_id;
    RecyclerView recycler_view_persons;
    StateLevelPersonsDiedListAdapter stateLevelPersonsDiedListAdapter;
    /**
     * Replaced by a new empty list at the start of each request, then filled row by row in
     * onResponse.
     */
    ArrayList<StateLevelPersonsListModelNew> stateLevelPersonsListModelArrayList;
    private ProgressDialog pDialog;

    /**
     * Assigned in findViewByIds, which onCreate calls before it attaches the query listener
     * further down.
     */
    SearchView searchView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_state_level_persons_died_list_);

        tv_activity_name = (TextView) findViewById(R.id.tv_activity_name);
        tv_activity_name.setText(R.string.list_infected_died);

        tv_subhead = (TextView) findViewById(R.id.tv_subhead);
        tv_subhead.setText("State Name: " + Utils.getStateName(this));

        prefs = getSharedPreferences(
                "STATE_LEVEL_USER_NAME", MODE_PRIVATE);
        shrd_user_name_state = prefs.getString("shrd_user_name_state", "null");

        Utils.callHideKeyBoard(this);

        // Must run before the SearchView listener is attached and before any request can bind its
        // adapter to recycler_view_persons.
        findViewByIds();

        android_id =  Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);

        // If no location is available, LocationTrack shows its settings prompt and the screen
        // still loads.
        locationTrack = new LocationTrack(this);
        if (locationTrack.canGetLocation()) {
            longitude = locationTrack.getLongitude();
            latitude = locationTrack.getLatitude();

        } else {
            locationTrack.showSettingsAlert();
        }

        // Built before the request, because showpDialog runs as soon as the request starts.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);

        // When offline, a dialog that cannot be dismissed replaces the load, and its button
        // returns to Login_Activity.
        if (Utils.isNetworkAvaliable(this)) {
            GetListofPersons_JsonArrayResponse();
        } else {
            AlertDialog.Builder builder;
            builder = new AlertDialog.Builder(this);
            builder.setTitle("Alert");
            builder.setIcon(R.drawable.ic_cancel);
            builder
                    .setCancelable(false)
                    .setMessage("Please make sure you are connected to the internet and restart app")
                    .setPositiveButton("Ok",   new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            Intent ii = new Intent(StateLevelPersonsDiedList_Activity.this, Login_Activity.class);
                            startActivity(ii);
                            finish();
                        }
                    })
            ;
            AlertDialog alert = builder.create();
            alert.show();
        }

        // The adapter is only created once a non-empty response has been bound, so typing before
        // the list has loaded filters nothing.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String newText) {
                if (stateLevelPersonsDiedListAdapter != null) {
                    stateLevelPersonsDiedListAdapter.getFilter().filter(newText);
                }
                // Returning false leaves the SearchView's own default submit handling in place.
                // Submitting and typing both run the same filter.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (stateLevelPersonsDiedListAdapter != null) {
                    stateLevelPersonsDiedListAdapter.getFilter().filter(newText);
                }
                return false;
            }
        });

    }



    private void findViewByIds() {
        recycler_view_persons  = findViewById(R.id.recycler_view_persons);
        // The list size does not depend on its content, so adapter changes skip a full relayout.
        recycler_view_persons.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recycler_view_persons.setLayoutManager(layoutManager);
        recycler_view_persons.setItemAnimator(new DefaultItemAnimator());

        searchView = (SearchView)findViewById(R.id.searchView);
    }

    /**
     * Posts [{"userid": <stored user name>, "statuscode": "13"}] to Utils.urlmain +
     * Utils.GetDashBoard_State_New_4 and expects an array of person objects in reply.
     */
    private void GetListofPersons_JsonArrayResponse() {
        if (Utils.isNetworkAvaliable(this)) {
            stateLevelPersonsListModelArrayList = new ArrayList<>();
            showpDialog();
            String url = Utils.urlmain + Utils.GetDashBoard_State_New_4;
            JSONArray userarray = new JSONArray();
            JSONObject jsonObj = new JSONObject();
            try {
                jsonObj.put("userid", shrd_user_name_state);
                // The status code is sent as the string "13", not as a number.
                jsonObj.put("statuscode", "13");
            } catch (Exception e) {
                e.printStackTrace();
            }
            userarray.put(jsonObj);
            if (Utils.showLogs == 0) {
                Log.e("AppointmentsList---->>", userarray.toString());
            }

            final JsonArrayRequest jsonArrReq = new JsonArrayRequest(Request.Method.POST, url, userarray, new com.android.volley.Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {

                    if (Utils.showLogs == 0) {
                        Log.e("RespJsonList---->>", response.toString());
                    }

                    JSONObject jso = null;
                    try {
                        // Every element must contain all ten keys, including "Status Code" and
                        // "current location", which have spaces in them. One missing key aborts
                        // the whole list and leads to the catch block.
                        for (int i = 0; i < response.length(); i++) {

                            jso = (JSONObject) response.get(i);

                            String str_status = jso.getString("Status");
                            String str_phone = jso.getString("Phone");
                            String str_status_code = jso.getString("Status Code");
                            String str_street = jso.getString("street");
                            String str_landmark_one = jso.getString("landmark_one");
                            String str_locality = jso.getString("locality");
                            String str_houseno = jso.getString("houseno");
                            String str_id = jso.getString("ID");
                            String str_name = jso.getString("Name");
                            String str_cur_location = jso.getString("current location");

                            // The arguments are passed by position, so they must stay in the
                            // constructor's order. For example, an element with "ID":"7" and
                            // "Name":"A" passes "7" as the eighth argument and "A" as the ninth.
                            StateLevelPersonsListModelNew districtDetailsDashboardModel = new StateLevelPersonsListModelNew(str_status, str_phone,
                                    str_status_code, str_street, str_landmark_one, str_locality, str_houseno, str_id, str_name, str_cur_location);
                            stateLevelPersonsListModelArrayList.add(districtDetailsDashboardModel);

                        }
                        // An adapter exists only when at least one row was read. Until then,
                        // search queries are ignored.
                        if (stateLevelPersonsListModelArrayList.size() > 0) {
                            stateLevelPersonsDiedListAdapter = new StateLevelPersonsDiedListAdapter(StateLevelPersonsDiedList_Activity.this, stateLevelPersonsListModelArrayList);
                            recycler_view_persons.setAdapter(stateLevelPersonsDiedListAdapter);
                            stateLevelPersonsDiedListAdapter.notifyDataSetChanged();
                        } else {
                            AlertDialog.Builder builder1;
                            builder1 = new AlertDialog.Builder(StateLevelPersonsDiedList_Activity.this);
                            builder1.setTitle(response.toString());
                            builder1.setTitle("Alert").setMessage("Server is updating,please try again...").setCancelable(false)
                                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.dismiss();
                                            Intent ii1 = new Intent(getApplicationContext(), Login_Activity.class);
                                            startActivity(ii1);
                                            finish();
                                        }
                                    });
                            AlertDialog alert = builder1.create();
                            alert.show();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        if (Utils.showLogs == 0) {
                            Log.e("RESP_CATCH-->>", e.toString());
                        }
                        AlertDialog.Builder builder;
                        builder = new AlertDialog.Builder(StateLevelPersonsDiedList_Activity.this);
                        builder.setTitle("Alert");
                        builder
                                .setMessage("Server is updating,please try again...")
                                .setCancelable(false)
                                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.dismiss();
                                        Intent ii1 = new Intent(getApplicationContext(), Login_Activity.class);
                                        startActivity(ii1);
                                        finish();
                                    }
                                });
                        AlertDialog alert = builder.create();
                        alert.show();
                    }
                    // Called after success, after an empty reply and after a parse failure, so the
                    // spinner closes whenever a response arrives.
                    hidepDialog();
                }
            }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (Utils.showLogs == 0) {
                        VolleyLog.e("Volley_Error:===> " + error.getMessage());
                    }
                    // Network and HTTP errors only show an alert and close the spinner. Unlike the
                    // empty-reply path, this handler starts no other activity.
                    Utils.showAlertDialog(StateLevelPersonsDiedList_Activity.this, "Alert", "Server is updating,please try again....", false);
                    hidepDialog();
                }
            });
            // Added to the shared AppController queue; its callbacks run later on the main thread.
            AppController.getInstance().addToRequestQueue(jsonArrReq);
        } else {
            AlertDialog.Builder builder;
            builder = new AlertDialog.Builder(this);
            builder.setTitle("Alert");
            builder
                    .setMessage("Please make sure you are connected to the internet and restart app")
                    .setCancelable(false)
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            Intent ii = new Intent(getApplicationContext(), Login_Activity.class);
                            startActivity(ii);
                            finish();
                        }
                    })
            ;
            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    //Method to show the  progress bar
    private void showpDialog() {
        // Showing twice is avoided by the isShowing check.
        if (!pDialog.isShowing())
            pDialog.show();
    }

    //Method to hide/ dismiss the progress bar
    private void hidepDialog() {
        // Dismisses only when the spinner is visible, so calling it twice does nothing.
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    @Override
    public void onBackPressed() {
        // CLEAR_TOP brings back an existing StateLevelNoDetailsDashboard_Activity in the task and
        // closes everything above it. This screen then finishes itself, so it is not left on the
        // back stack.
        Intent intent = new Intent(StateLevelPersonsDiedList_Activity.this, StateLevelNoDetailsDashboard_Activity.class);
        intent.addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
