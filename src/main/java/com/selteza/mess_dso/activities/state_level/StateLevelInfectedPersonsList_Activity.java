/*
 * Fetches the state user's list of persons from the server, shows it in a list and filters it as
 * the user types in the search box. onCreate binds the views, reads the stored state user name,
 * takes the device id and a location fix, and prepares a non-cancelable progress dialog. If the
 * network is available, it then calls GetListofPersons_JsonArrayResponse, which POSTs a
 * one-element JSON array and turns each reply element into a model for the adapter. No network, an
 * empty reply or a parse failure each show a non-cancelable alert whose OK opens Login_Activity
 * and finishes this screen; a Volley error shows a Utils alert instead.
 */
package com.selteza.mess_dso.activities.state_level;

import android.annotation.SuppressLint;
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
import com.selteza.mess_dso.adapters.StateLevelInfectedPersonsListAdapter;
import com.selteza.mess_dso.model.StateLevelPersonsListModelNew;
import com.selteza.mess_dso.service.LocationTrack;
import com.selteza.mess_dso.utils.AppController;
import com.selteza.mess_dso.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class StateLevelInfectedPersonsList_Activity extends AppCompatActivity {

    private static final String TAG = StateLevelInfectedPersonsList_Activity.class.getSimpleName();
    RecyclerView recycler_view_persons;
    TextView tv_activity_name, tv_subhead;
    //declare adapter and model
    StateLevelInfectedPersonsListAdapter stateLevelInfectedPersonsListAdapter;
    /**
     * Holds the parsed persons. It is replaced by a new list on every fetch, so repeated calls do
     * not append to earlier results.
     */
    ArrayList<StateLevelPersonsListModelNew> stateLevelPersonsListModelArrayList;
    /**
     * Created in onCreate before the fetch starts, because showpDialog and hidepDialog dereference
     * it without a null check.
     */
    private ProgressDialog pDialog;
    String android_id;
    double longitude;
    double latitude;
    LocationTrack locationTrack;
    SearchView searchView;
    SharedPreferences prefs;
    /**
     * Sent as "userid" in the request body.
     */
    String shrd_user_name_state;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_state_level_infected_persons_list);
        tv_activity_name = findViewById(R.id.tv_activity_name);
        tv_activity_name.setText(R.string.list_infected);

        prefs = getSharedPreferences("STATE_LEVEL_USER_NAME", MODE_PRIVATE);
        // When no name has been stored under this preferences file, the literal text "null"
        // becomes the userid that is sent.
        shrd_user_name_state = prefs.getString("shrd_user_name_state", "null");
        tv_subhead = findViewById(R.id.tv_subhead);
        tv_subhead.setText("State Name: " + Utils.getStateName(this));
        Utils.callHideKeyBoard(this);
        // Must run before the search listener is attached further down, because it is the step
        // that looks up searchView; otherwise that call would hit a null field.
        findViewByIds();

        android_id = Settings.Secure.getString(getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);

        locationTrack = new LocationTrack(StateLevelInfectedPersonsList_Activity.this);


        // When no fix can be obtained, a settings prompt is shown instead, and longitude and
        // latitude keep the double default of 0.0.
        if (locationTrack.canGetLocation()) {


            longitude = locationTrack.getLongitude();
            latitude = locationTrack.getLatitude();

        } else {

            locationTrack.showSettingsAlert();
        }


        (pDialog = new ProgressDialog(StateLevelInfectedPersonsList_Activity.this)).setMessage("Please wait...");
        // The dialog cannot be dismissed by the user, so hidepDialog in the response or error
        // callback is the only way it closes.
        pDialog.setCancelable(false);


        // The first call is made only when connected. The method checks the network again, so it
        // also works if it is called on its own.
        if (Utils.isNetworkAvaliable(StateLevelInfectedPersonsList_Activity.this)) {
            //get list of persons
            GetListofPersons_JsonArrayResponse();
        } else {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(StateLevelInfectedPersonsList_Activity.this);
            // set title
            alertDialogBuilder.setTitle("Alert");
            alertDialogBuilder.setIcon(R.drawable.ic_cancel);
            // set dialog message
            alertDialogBuilder
                    .setCancelable(false)
                    .setMessage("Please make sure you are connected to the internet and restart app")
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        // Opens the login screen and finishes this one, so pressing back from
                        // login does not return to this empty list.
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                            Intent in = new Intent(StateLevelInfectedPersonsList_Activity.this, Login_Activity.class);
                            startActivity(in);
                            finish();

                        }
                    });

            // create alert dialog
            AlertDialog alertDialog = alertDialogBuilder.create();

            // show it
            alertDialog.show();


        }


        // Both callbacks filter through the adapter, which is assigned only after a response with
        // at least one person has been parsed; until then typing filters nothing. Returning false
        // leaves the SearchView's default handling in place.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                if (stateLevelInfectedPersonsListAdapter != null) {
                    stateLevelInfectedPersonsListAdapter.getFilter().filter(s);
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                if (stateLevelInfectedPersonsListAdapter != null) {
                    stateLevelInfectedPersonsListAdapter.getFilter().filter(s);
                }
                return false;
            }
        });

    }

    /**
     * Sets up the list with a vertical LinearLayoutManager. setHasFixedSize tells RecyclerView
     * that content changes do not resize the view itself.
     */
    private void findViewByIds() {
        recycler_view_persons = findViewById(R.id.recycler_view_persons);
        recycler_view_persons.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        recycler_view_persons.setLayoutManager(linearLayoutManager);
        recycler_view_persons.setItemAnimator(new DefaultItemAnimator());
        searchView = findViewById(R.id.searchView);
    }


    // Get List of Persons details
    @SuppressLint("HardwareIds")
    private void GetListofPersons_JsonArrayResponse() {
        // Each run starts from a fresh list and shows the blocking progress dialog until a
        // callback hides it.
        if (Utils.isNetworkAvaliable(StateLevelInfectedPersonsList_Activity.this)) {
            stateLevelPersonsListModelArrayList = new ArrayList<>();
            showpDialog();
            String _url = Utils.urlmain + Utils.GetDashBoard_State_New_4;
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("userid", shrd_user_name_state);
                // The request body is an array holding one object, for example [{"userid":"<stored
                // name>","statuscode":"12"}], with the status code fixed at "12".
                jsonObject.put("statuscode", "12");

            } catch (Exception e) {
                e.printStackTrace();

            }
            jsonArray.put(jsonObject);

            // Request and response are logged only when Utils.showLogs equals 0.
            if (Utils.showLogs == 0)
                Log.e("AppointmentsList---->>", jsonArray.toString());


            // Volley delivers both listeners on the main thread, which is why they can touch views
            // and show dialogs directly.
            JsonArrayRequest req = new JsonArrayRequest(Request.Method.POST, _url, jsonArray, new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {
                    if (Utils.showLogs == 0)
                        Log.e("RespJsonList---->>", response.toString());

                    try {

                        // Every element must be a JSON object holding all ten keys. A non-object
                        // element fails the cast, and a missing key makes getString throw
                        // JSONException. Either failure skips the rest of the loop and goes to the
                        // catch block.
                        for (int i = 0; i < response.length(); i++) {
                            JSONObject jsonObject1 = (JSONObject) response.get(i);

                            String Status = jsonObject1.getString("Status");
                            String Phone = jsonObject1.getString("Phone");
                            String Status_code = jsonObject1.getString("Status Code");
                            String street = jsonObject1.getString("street");
                            String landmark_one = jsonObject1.getString("landmark_one");
                            String locality = jsonObject1.getString("locality");
                            String houseno = jsonObject1.getString("houseno");
                            String ID = jsonObject1.getString("ID");
                            String Name = jsonObject1.getString("Name");
                            String current_location = jsonObject1.getString("current location");
                            StateLevelPersonsListModelNew stateLevelPersonsListModel = new StateLevelPersonsListModelNew(Status, Phone, Status_code, street, landmark_one,
                                    locality, houseno, ID, Name, current_location);
                            stateLevelPersonsListModelArrayList.add(stateLevelPersonsListModel);

                        }
                        // The adapter is assigned only here. With an empty array it stays null, so
                        // search does nothing, and the alert sends the user back to login.
                        if (stateLevelPersonsListModelArrayList.size() > 0) {
                            stateLevelInfectedPersonsListAdapter = new StateLevelInfectedPersonsListAdapter(StateLevelInfectedPersonsList_Activity.this, stateLevelPersonsListModelArrayList);
                            recycler_view_persons.setAdapter(stateLevelInfectedPersonsListAdapter);
                            stateLevelInfectedPersonsListAdapter.notifyDataSetChanged();
                        } else {
                            AlertDialog.Builder alertDialogBuilder4 = new AlertDialog.Builder(StateLevelInfectedPersonsList_Activity.this);
                            alertDialogBuilder4.setTitle(response.toString());
                            alertDialogBuilder4.setTitle("Alert")
                                    .setMessage("Server is updating,please try again...")
                                    .setCancelable(false)
                                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.dismiss();
                                            Intent in = new Intent(getApplicationContext(), Login_Activity.class);
                                            startActivity(in);
                                            finish();
                                        }
                                    });

                            // create alert dialog
                            AlertDialog alertDialog4 = alertDialogBuilder4.create();

                            // show it
                            alertDialog4.show();
                        }
                    } catch (Exception e) {
                        // Any parse failure ends on the login screen via the alert's OK, the same
                        // as an empty reply.
                        e.printStackTrace();
                        if (Utils.showLogs == 0)
                            Log.e("RESP_CATCH-->>", e.toString());

                        AlertDialog.Builder alertDialogBuilder4 = new AlertDialog.Builder(StateLevelInfectedPersonsList_Activity.this);
                        alertDialogBuilder4.setTitle("Alert");
                        alertDialogBuilder4.setMessage("Server is updating,please try again...")
                                .setCancelable(false)
                                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.dismiss();
                                        Intent in = new Intent(getApplicationContext(), Login_Activity.class);
                                        startActivity(in);
                                        finish();
                                    }
                                });

                        // create alert dialog
                        AlertDialog alertDialog4 = alertDialogBuilder4.create();

                        // show it
                        alertDialog4.show();
                    }
                    // Reached after both the success path and the catch path, so the progress
                    // dialog closes whichever way parsing ends.
                    hidepDialog();


                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {


                    if (Utils.showLogs == 0)
                        VolleyLog.e("Volley_Error:===> " + error.getMessage());
                    // Unlike the parse failures, this alert comes from Utils and does not navigate
                    // from here; the list simply stays empty.
                    Utils.showAlertDialog(StateLevelInfectedPersonsList_Activity.this, "Alert", "Server is updating,please try again....", false);


                    hidepDialog();
                }
            });
            AppController.getInstance().addToRequestQueue(req);
        } else {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(StateLevelInfectedPersonsList_Activity.this);
            // set title
            alertDialogBuilder.setTitle("Alert");
            // set dialog message
            alertDialogBuilder
                    .setMessage("Please make sure you are connected to the internet and restart app")
                    .setCancelable(false)
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                            Intent in = new Intent(StateLevelInfectedPersonsList_Activity.this.getApplicationContext(), Login_Activity.class);
                            startActivity(in);
                            finish();

                        }
                    });

            // create alert dialog
            AlertDialog alertDialog = alertDialogBuilder.create();
            // show it
            alertDialog.show();


        }
    }


    /**
     * The isShowing guard makes repeated calls harmless.
     */
    private void showpDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    /**
     * The guard lets both callbacks call this without checking whether the dialog is open.
     */
    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();

    }

    @Override
    public void onBackPressed() {
        // FLAG_ACTIVITY_CLEAR_TOP brings an existing dashboard instance forward and removes
        // activities above it. finish then removes this screen as well.
        Intent intent = new Intent(StateLevelInfectedPersonsList_Activity.this, StateLevelNoDetailsDashboard_Activity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

}
