/*
 * Shows a state-level user's patient list. onCreate wires the views and reads the stored user id
 * from the STATE_LEVEL_USER_NAME preferences. When the network is up, it posts that id to the
 * server with Volley. Each object in the returned JSON array becomes a StateLevelActualListModel,
 * and the list fills a RecyclerView whose adapter also backs the search box filter. An empty reply
 * or a parse failure shows an alert whose Ok button leaves for another screen, while a network
 * error shows a Utils alert; the progress dialog is hidden after each of these outcomes.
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
import android.view.View;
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
import com.selteza.mess_dso.adapters.StateLevelActualListDetailsDashboardAdapter;
import com.selteza.mess_dso.model.StateLevelActualListModel;
import com.selteza.mess_dso.service.LocationTrack;
import com.selteza.mess_dso.utils.AppController;
import com.selteza.mess_dso.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class StateLevelActualListDetailsDashboard_Activity extends AppCompatActivity {
    private static final String TAG = StateLevelActualListDetailsDashboard_Activity.class.getSimpleName();
    private ProgressDialog pDialog;
    String android_id;
    LocationTrack locationTrack;
    /**
     * Both coordinates are set only when LocationTrack reports it can get a location; otherwise
     * they keep their default of 0.0.
     */
    double longitude;
    double latitude;
    TextView tv_activity_name, tv_subhead;
    RecyclerView recycler_view_dashboard;
    SearchView searchView;
    StateLevelActualListDetailsDashboardAdapter stateLevelActualListDetailsDashboardAdapter;
    /**
     * Replaced with a new empty list at the start of each fetch, so a second fetch never appends
     * to old rows; it is handed to the adapter only when it holds at least one row.
     */
    ArrayList<StateLevelActualListModel> stateLevelActualListModelArrayList;
    SharedPreferences prefs_dist;
    /**
     * Sent as "userid" in the request body; it is null when the preference was never written.
     */
    String shrd_user_name_state;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_state_level_actual_list_details_dashboard);
        // Must run before the search listener is attached below, because this is where searchView
        // is assigned.
        findViewByIds();


        tv_activity_name=(TextView)findViewById(R.id.tv_activity_name);
        tv_activity_name.setText(R.string.list_patients);

        tv_subhead=(TextView)findViewById(R.id.tv_subhead);

        prefs_dist = getSharedPreferences("STATE_LEVEL_USER_NAME", MODE_PRIVATE);
        shrd_user_name_state = prefs_dist.getString("shrd_user_name_state", null);

        android_id = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);


        locationTrack = new LocationTrack(StateLevelActualListDetailsDashboard_Activity.this);
        // When location is unavailable, the settings alert is shown, but loading the list still
        // goes ahead.
        if (locationTrack.canGetLocation()) {
            longitude = locationTrack.getLongitude();
            latitude = locationTrack.getLatitude();
        } else {
            locationTrack.showSettingsAlert();
        }

        // Built before the fetch because showpDialog and hidepDialog use it. Not cancelable, so
        // the user cannot dismiss it while the request is in flight.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);

        // check for Internet status
        if (Utils.isNetworkAvaliable(this)) {
            GetNoDashboardDetails_JsonArrayResponse();
        } else {
            // Offline at start: no request is made, and the only way out of this non-cancelable
            // dialog is Ok, which returns to Login_Activity and closes this screen.
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(StateLevelActualListDetailsDashboard_Activity.this);
            alertDialogBuilder.setTitle("Alert");
            alertDialogBuilder.setIcon(R.drawable.ic_cancel);
            alertDialogBuilder.setCancelable(false)
                    .setMessage("Please make sure you are connected to the internet and restart app")
                    .setPositiveButton("Ok",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                    Intent returnIntent = new Intent(StateLevelActualListDetailsDashboard_Activity.this, Login_Activity.class);
                                    startActivity(returnIntent);
                                    finish();
                                }
                            });
            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();

        }


        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // the adapter exists only once the list has loaded
                if (stateLevelActualListDetailsDashboardAdapter != null) {
                    stateLevelActualListDetailsDashboardAdapter.getFilter().filter(s);
                }
                // Returning false lets SearchView keep its default behaviour after the filter has
                // been applied.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                if (stateLevelActualListDetailsDashboardAdapter != null) {
                    stateLevelActualListDetailsDashboardAdapter.getFilter().filter(s);
                }
                return false;
            }
        });

    }




    private void findViewByIds() {
        recycler_view_dashboard = (RecyclerView) findViewById(R.id.recycler_view_dashboard);

        recycler_view_dashboard.setHasFixedSize(true);
        // Kept hidden until a non-empty reply arrives, so an empty or failed load never shows a
        // blank list.
        recycler_view_dashboard.setVisibility(View.GONE);
        // use a linear layout manager
        LinearLayoutManager mLayoutManager= new LinearLayoutManager(getApplicationContext());
        recycler_view_dashboard.setLayoutManager(mLayoutManager);
        recycler_view_dashboard.setItemAnimator(new DefaultItemAnimator());
        searchView = (SearchView) findViewById(R.id.searchView);
    }


    /**
     * Builds a one-element JSON array body, posts it, and parses the reply in the listener. The
     * call returns as soon as the request is queued; all UI updates happen later, in the
     * callbacks.
     */
    private void GetNoDashboardDetails_JsonArrayResponse() {
        // Checks the network again, so the method works even when it is called from somewhere
        // other than onCreate.
        if (Utils.isNetworkAvaliable(this)) {
            stateLevelActualListModelArrayList = new ArrayList<>();


            showpDialog();
            String url = Utils.urlmain + Utils.GetDashBoard_State_New_3;

            JSONArray jsonarr = new JSONArray();
            JSONObject jsonobj = new JSONObject();


            try {
                // With org.json, putting a null value removes the key, so a missing user id sends
                // [{}] rather than a null field.
                jsonobj.put("userid", shrd_user_name_state);


            } catch (Exception e) {
                e.printStackTrace();
            }
            // Example body: [{"userid":"abc"}], an array wrapping a single object, which matches
            // what JsonArrayRequest posts.
            jsonarr.put(jsonobj);
            // Logging happens only when Utils.showLogs is 0; any other value keeps the request and
            // response out of logcat.
            if (Utils.showLogs==0)
            {
                Log.e("AppointmentsList---->>", jsonarr.toString());
            }
            // Volley delivers both listeners on the main thread, so the callbacks below can change
            // views directly.
            JsonArrayRequest jsonArrayReq = new JsonArrayRequest(Request.Method.POST, url,jsonarr,
                    new com.android.volley.Response.Listener<JSONArray>() {
                        @Override
                        public void onResponse(JSONArray response) {
                            if (Utils.showLogs==0)
                            {
                                Log.e("RespJsonList---->>", response.toString());
                            }
                            try {
                                // Each element must be an object with all ten keys. A missing key
                                // makes getString throw, which skips the remaining rows and lands
                                // in the catch below. For example, in a 3-row reply where row 2
                                // lacks "street", the error alert is shown instead of the list.
                                for (int i = 0; i < response.length(); i++) {
                                    JSONObject obj = null;
                                    obj = (JSONObject) response.get(i);

                                    String ou_Status =  obj.getString("Status");
                                    String ou_Phone =  obj.getString("Phone");
                                    // Keys such as "Status Code" and "current location" contain
                                    // spaces and must match the server's spelling exactly.
                                    String ou_StatusCode =  obj.getString("Status Code");
                                    String ou_street =  obj.getString("street");
                                    String ou_landmark =  obj.getString("landmark_one");
                                    String ou_Locality =  obj.getString("locality");
                                    String ou_HouseNumber =  obj.getString("houseno");
                                    String ou_ID =  obj.getString("ID");
                                    String ou_Name =  obj.getString("Name");
                                    String ou_current_Location =  obj.getString("current location");

                                    StateLevelActualListModel stateLevelActualListModel = new StateLevelActualListModel(ou_Status,
                                            ou_Phone,
                                            ou_StatusCode,
                                            ou_street,ou_landmark ,
                                            ou_Locality, ou_HouseNumber,
                                            ou_ID,ou_Name,ou_current_Location);

                                    stateLevelActualListModelArrayList.add(stateLevelActualListModel);

                                }
                                // An empty array ([]) is not treated as an error. Instead it shows
                                // the "Server is updating" alert and sends the user back to login.
                                if (stateLevelActualListModelArrayList.size()>0)
                                {
                                    // The state name comes from Utils rather than from the reply,
                                    // which carries no state field.
                                    tv_subhead.setText("State Name: "+Utils.getStateName(StateLevelActualListDetailsDashboard_Activity.this));
                                    recycler_view_dashboard.setVisibility(View.VISIBLE);
                                    // The adapter is created only here, which is why the search
                                    // callbacks check it for null.
                                    stateLevelActualListDetailsDashboardAdapter = new StateLevelActualListDetailsDashboardAdapter(StateLevelActualListDetailsDashboard_Activity.this, stateLevelActualListModelArrayList);
                                    recycler_view_dashboard.setAdapter(stateLevelActualListDetailsDashboardAdapter);
                                    stateLevelActualListDetailsDashboardAdapter.notifyDataSetChanged();
                                } else {
                                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(StateLevelActualListDetailsDashboard_Activity.this);
                                    alertDialogBuilder.setTitle(response.toString());
                                    alertDialogBuilder.setTitle("Alert")
                                            .setMessage("Server is updating,please try again...")
                                            .setCancelable(false)
                                            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    dialog.dismiss();
                                                    // Ok on the empty-list alert clears this screen and
                                                    // opens Login_Activity.
                                                    Intent intent = new Intent(getApplicationContext(), Login_Activity.class);
                                                    startActivity(intent);
                                                    finish();
                                                }
                                            });
                                    AlertDialog alertDialog = alertDialogBuilder.create();
                                    alertDialog.show();


                                }

                            } catch (Exception e) {
                                // This catch takes any Exception, including a ClassCastException
                                // when an element is not a JSONObject, so hidepDialog below still
                                // runs.
                                e.printStackTrace();
                                if (Utils.showLogs==0)
                                {
                                    Log.e("RESP_CATCH-->>", e.toString());
                                }
                                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(StateLevelActualListDetailsDashboard_Activity.this);
                                alertDialogBuilder.setTitle("Alert");
                                alertDialogBuilder.setIcon(R.drawable.ic_cancel);
                                alertDialogBuilder.setMessage("Server is updating,please try again...")
                                        .setCancelable(false)
                                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                dialog.dismiss();
                                                // Unlike the other alerts, a parse failure returns
                                                // to StateLevelOfficerDashBoard_Activity rather than
                                                // to login.
                                                Intent intent = new Intent(getApplicationContext(), StateLevelOfficerDashBoard_Activity.class);
                                                startActivity(intent);
                                                finish();
                                            }
                                        });
                                AlertDialog alertDialog = alertDialogBuilder.create();
                                alertDialog.show();
                            }

                            // Reached after either the try or the catch branch, so the progress
                            // dialog closes on every parsed or failed reply.
                            hidepDialog();
                        }
                    }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (Utils.showLogs==0)
                    {
                        VolleyLog.e("Volley_Error:===> " + error.getMessage());
                    }
                    // Network and server errors show only an alert and stay on this screen; no
                    // navigation happens here.
                    Utils.showAlertDialog(StateLevelActualListDetailsDashboard_Activity.this, "Alert", "Server is updating,please try again....", false);
                    hidepDialog();

                }
            });

            // Adds the request to the app-wide Volley queue held by AppController.
            AppController.getInstance().addToRequestQueue(jsonArrayReq);
        } else {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(StateLevelActualListDetailsDashboard_Activity.this);
            alertDialogBuilder.setTitle("Alert");
            alertDialogBuilder.setMessage("Please make sure you are connected to the internet and restart app")
                    .setCancelable(false)
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                            Intent intent = new Intent(getApplicationContext(), Login_Activity.class);
                            startActivity(intent);
                            finish();
                        }
                    });
            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        }
    }


    private void showpDialog() {
        // The isShowing guards make both helpers safe to call repeatedly; for example, hidepDialog
        // after an error does nothing if the dialog is already gone.
        if (!pDialog.isShowing())
            pDialog.show();
    }

    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    @Override
    public void onBackPressed() {

        // Back always goes to StateLevelNoDetailsDashboard_Activity. CLEAR_TOP removes any screens
        // above an existing copy of it, and finish closes this one.
        Intent intent = new Intent(this, StateLevelNoDetailsDashboard_Activity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

}
