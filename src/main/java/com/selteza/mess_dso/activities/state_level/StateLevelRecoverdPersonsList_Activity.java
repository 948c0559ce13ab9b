/*
 * Lists the recovered persons for the state-level user and lets a search box narrow the list.
 * onCreate sets the heading and the state subheading, reads the user id from preferences, wires
 * the RecyclerView and SearchView, takes a location fix when one is available, prepares the
 * progress dialog and, when online, starts the fetch before attaching the search listener. The
 * fetch posts the user id with a fixed status code, parses each returned object into a
 * StateLevelPersonsListModelNew row and shows the rows through a
 * StateLevelRecoverdPersonsListAdapter, which also supplies the filter the search listener calls.
 * Empty replies and parse failures end in an alert that leads to Login_Activity, and back returns
 * to the no-details dashboard.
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
import com.selteza.mess_dso.adapters.StateLevelRecoverdPersonsListAdapter;
import com.selteza.mess_dso.model.StateLevelPersonsListModelNew;
import com.selteza.mess_dso.service.LocationTrack;
import com.selteza.mess_dso.utils.AppController;
import com.selteza.mess_dso.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class StateLevelRecoverdPersonsList_Activity extends AppCompatActivity {

    private static final String TAG = StateLevelRecoverdPersonsList_Activity.class.getSimpleName();
    /**
     * Both views are set once in onCreate, one from a string resource and the other from the
     * stored state name.
     */
    TextView tv_activity_name,tv_subhead;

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
     * Set up in findViewByIds; it gets an adapter only after a non-empty response.
     */
    RecyclerView recycler_view_persons;

    /**
     * Found in findViewByIds, which runs before the query listener is attached; calling
     * findViewByIds later would leave this field null when setOnQueryTextListener runs.
     */
    SearchView searchView;

    /**
     * Only the user-name file is read; the status code sent in the request is fixed in code rather
     * than taken from preferences.
     */
    SharedPreferences prefs;
    String shrd_user_name_state,android_id;
    /**
     * Stays null until the first non-empty response, and it is the adapter whose filter the search
     * box uses.
     */
    StateLevelRecoverdPersonsListAdapter stateLevelRecoverdPersonsListAdapter;
    /**
     * Replaced by a new empty list at the start of every fetch, so a repeated fetch does not
     * append to earlier rows.
     */
    ArrayList<StateLevelPersonsListModelNew> stateLevelPersonsListModelArrayList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_state_level_recoverd_persons_list_);

        tv_activity_name = findViewById(R.id.tv_activity_name);
        tv_activity_name.setText(R.string.list_recovered);
        tv_subhead = findViewById(R.id.tv_subhead);
        // For a stored state name of X the subheading reads "State Name: X".
        tv_subhead.setText("State Name: "+ Utils.getStateName(StateLevelRecoverdPersonsList_Activity.this));
        prefs = getSharedPreferences("STATE_LEVEL_USER_NAME", MODE_PRIVATE);
        // The default is the four-letter text "null", not a Java null, so when nothing is stored
        // the request still carries a "userid" key holding that text.
        shrd_user_name_state = prefs.getString("shrd_user_name_state", "null");

        //hides keyboard
        Utils.callHideKeyBoard(StateLevelRecoverdPersonsList_Activity.this);

        //Initialising all variable to corresponding view Ids
        findViewByIds();
        // Device identifier read from secure settings; it is not part of the request built below.
        android_id = Settings.Secure.getString(getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        //**** get Instance of LocationTrack service class *******
        locationTrack = new LocationTrack(StateLevelRecoverdPersonsList_Activity.this);
        //check if GPS is enabled
        if (locationTrack.canGetLocation()) {
            // Coordinates are copied once and not refreshed; when no location can be obtained, the
            // settings alert is shown instead and both fields stay at 0.0.
            longitude = locationTrack.getLongitude();
            latitude = locationTrack.getLatitude();
        } else {
            locationTrack.showSettingsAlert();
        }
        // Progress dialog
        pDialog = new ProgressDialog(StateLevelRecoverdPersonsList_Activity.this);
        pDialog.setMessage("Please wait...");
        // Not cancelable, so while the request runs only hidepDialog in a listener closes it.
        pDialog.setCancelable(false);

        //Api call
        if (Utils.isNetworkAvaliable(StateLevelRecoverdPersonsList_Activity.this)) {
            GetListofPersons_JsonArrayResponse();
        } else {
            final AlertDialog.Builder alertDialog =
                    new AlertDialog.Builder(StateLevelRecoverdPersonsList_Activity.this);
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
                            // Starting the login screen and then finishing removes this activity
                            // from the back stack.
                            Intent mainIntent = new Intent(StateLevelRecoverdPersonsList_Activity.this,
                                    Login_Activity.class);
                            startActivity(mainIntent);
                            finish();
                        }
                    });
            AlertDialog alert = alertDialog.create();
            alert.show();
        }
        // Filtering goes through stateLevelRecoverdPersonsListAdapter. That field is assigned only
        // after a non-empty response arrives, while this listener is attached as soon as the
        // request is queued; until then typing filters nothing.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                if (stateLevelRecoverdPersonsListAdapter != null) {
                    // Filter.filter runs its work asynchronously and publishes the result to the
                    // adapter, so the visible list changes slightly after the call returns.
                    stateLevelRecoverdPersonsListAdapter.getFilter().filter(query);
                }
                // Returning false leaves the SearchView's own default submit handling in place
                // after filtering.
                return false;
            }
            @Override
            public boolean onQueryTextChange(String query) {
                if (stateLevelRecoverdPersonsListAdapter != null) {
                    // Each edit, including clearing the box, passes the current text to the
                    // filter; the adapter decides what an empty query shows.
                    stateLevelRecoverdPersonsListAdapter.getFilter().filter(query);
                }
                return false;
            }
        });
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
        // This is the platform android.widget.SearchView named in the imports, not the AndroidX
        // one, so the layout must hold that widget type for the cast to succeed.
        searchView = (SearchView) findViewById(R.id.searchView);

    }

    /**
     * Fetches the list of recovered persons (status code 6) for the stored user
     */
    private void GetListofPersons_JsonArrayResponse() {
        // The connectivity test is repeated so the method can be called on its own; when offline,
        // the else branch shows its own alert.
        if (Utils.isNetworkAvaliable(StateLevelRecoverdPersonsList_Activity.this)) {
            stateLevelPersonsListModelArrayList = new ArrayList<>();
            showpDialog();
            String url = Utils.urlmain + Utils.GetDashBoard_State_New_4;
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObject = new JSONObject();
            try {
                // The body sent is [{"userid": stored id, "statuscode": "6"}], an array wrapping
                // one object.
                jsonObject.put("userid", shrd_user_name_state);
                // Put as a String, so the JSON holds "6" in quotes rather than the number 6.
                jsonObject.put("statuscode", "6");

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
                                    // An element that is not a JSON object fails this cast and
                                    // jumps to the catch alert.
                                    JSONObject jsonResp = (JSONObject) response.get(i);

                                    // getString throws on a missing key, so one object lacking any
                                    // of these ten keys, including "Status Code" and "current
                                    // location" with their spaces, discards the whole response.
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
                                    // The adapter field is assigned here and nowhere else; from
                                    // this point the search listener's null checks pass and
                                    // queries reach this adapter's filter.
                                    stateLevelRecoverdPersonsListAdapter = new
                                            StateLevelRecoverdPersonsListAdapter(
                                            StateLevelRecoverdPersonsList_Activity.this, stateLevelPersonsListModelArrayList);

                                    recycler_view_persons.setAdapter(stateLevelRecoverdPersonsListAdapter);
                                    // The adapter is new and holds the full list, so the first
                                    // display shows every row until a query is typed.
                                    stateLevelRecoverdPersonsListAdapter.notifyDataSetChanged();
                                } else {
                                    AlertDialog.Builder alertDialogBuilder =
                                            new AlertDialog.Builder(StateLevelRecoverdPersonsList_Activity.this);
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
                                        new AlertDialog.Builder(StateLevelRecoverdPersonsList_Activity.this);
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
                    // the adapter stays as it was, so an earlier list remains searchable.
                    if (Utils.showLogs == 0) {
                        VolleyLog.e("Volley_Error:===> " + error.getMessage());
                    }
                    Utils.showAlertDialog(StateLevelRecoverdPersonsList_Activity.this, "Alert", "Server is updating,please try again....", false);
                    hidepDialog();
                }
            });
            // Adding JsonArrayRequest to Request Queue
            AppController.getInstance().addToRequestQueue(personsListRequest);
        } else {
            // The offline alert's button leads to the login screen and finishes this one, so no
            // retry is offered from here.
            AlertDialog.Builder alertDialogBuilder =
                    new AlertDialog.Builder(StateLevelRecoverdPersonsList_Activity.this);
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
        // Back opens the no-details dashboard regardless of which screen started this one;
        // CLEAR_TOP reuses an existing instance of it in the task and drops the activities above
        // it.
        Intent intent = new Intent(StateLevelRecoverdPersonsList_Activity.this, StateLevelNoDetailsDashboard_Activity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TOP);

        startActivity(intent);
        finish();
    }
} //Main closed
