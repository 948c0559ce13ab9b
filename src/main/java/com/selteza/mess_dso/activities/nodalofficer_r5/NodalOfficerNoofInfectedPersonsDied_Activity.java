/*
 * Loads from the server a list of persons for the stored user and a fixed status code, shows them
 * in a vertical list, and filters them as the user types in the SearchView. onCreate sets the
 * header texts from the stored state and district, binds views, reads location and prepares the
 * progress dialog. It then queues the request or shows an offline dialog, and finally registers
 * the search listener. The response listener turns each reply object into a
 * StateLevelPersonsListModelNew; a non-empty list gets a new adapter, while an empty list or any
 * parse failure shows an alert whose Ok goes to login. Back returns to
 * NodalOfficerDashBoardOne_Activity and closes this screen.
 */
package com.selteza.mess_dso.activities.nodalofficer_r5;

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
import com.selteza.mess_dso.adapters.NodalOfficerNoofInfectedPersonsDiedAdapter;
import com.selteza.mess_dso.model.StateLevelPersonsListModelNew;
import com.selteza.mess_dso.service.LocationTrack;
import com.selteza.mess_dso.utils.AppController;
import com.selteza.mess_dso.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class NodalOfficerNoofInfectedPersonsDied_Activity extends AppCompatActivity {

    /**
     * Created in onCreate before the request is queued, since showpDialog and hidepDialog
     * dereference it.
     */
    private ProgressDialog pDialog;
    private static final String TAG = NodalOfficerNoofInfectedPersonsDied_Activity.class.getSimpleName();
    RecyclerView recycler_view_persons;
    String android_id;

    LocationTrack locationTrack;
    /**
     * Read once in onCreate; they stay 0.0 when no location is available.
     */
    double longitude, latitude;
    TextView tv_activity_name;
    /**
     * Recreated at the start of each request and filled by the response listener; the adapter is
     * built over this same list.
     */
    ArrayList<StateLevelPersonsListModelNew> stateLevelPersonsListModelArrayList;
    /**
     * Stays null after an empty reply, a parse failure or a network error, since only a reply with
     * at least one person creates it.
     */
    NodalOfficerNoofInfectedPersonsDiedAdapter nodalOfficerNoofInfectedPersonsDiedAdapter;
    SearchView searchView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nodal_officer_noof_infected_persons_died_);

        ((TextView) findViewById(R.id.tv_activity_name)).setText(R.string.list_infected_died);

        TextView tv_subhead1 = (TextView) findViewById(R.id.tv_subhead_1);
        TextView tv_subhead2 = (TextView) findViewById(R.id.tv_subhead_2);

        // Both subheads come from values Utils keeps for the signed-in user; they are set once
        // here and not refreshed.
        tv_subhead1.setText("State: " + Utils.getStateName(NodalOfficerNoofInfectedPersonsDied_Activity.this));
        tv_subhead2.setText("Dist: " + Utils.getDistrictName(NodalOfficerNoofInfectedPersonsDied_Activity.this));

        // The keyboard is hidden on entry, before findViewByIds binds the SearchView.
        Utils.callHideKeyBoard(NodalOfficerNoofInfectedPersonsDied_Activity.this);

        // Must run before the search listener is registered below, which dereferences searchView.
        findViewByIds();

        android_id = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);

        locationTrack = new LocationTrack(NodalOfficerNoofInfectedPersonsDied_Activity.this);

        // If location is unavailable, the settings alert is shown and onCreate continues without
        // waiting.
        if (locationTrack.canGetLocation()) {

            longitude = locationTrack.getLongitude();
            latitude = locationTrack.getLatitude();

        } else {

            locationTrack.showSettingsAlert();

        }

        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);

        // The request only goes out while online; the offline dialog cannot be cancelled, and its
        // Ok leads to Login_Activity.
        if (Utils.isNetworkAvaliable(this)) {

            GetListofPersons_JsonArrayResponse();
        } else {

            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
            builder.setTitle("Alert");
            builder.setIcon(R.drawable.ic_cancel);
            builder.setCancelable(false)
                    .setMessage("Please make sure you are connected to the internet and restart app")
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, int id) {
                            dialog.cancel();
                            Intent intent = new Intent(NodalOfficerNoofInfectedPersonsDied_Activity.this, Login_Activity.class);
                            startActivity(intent);
                            finish();
                        }
                    });
            android.app.AlertDialog alert = builder.create();
            alert.show();

        }

        // Registered after the request is queued, so typing before the reply arrives filters
        // nothing. Returning false from both callbacks leaves the SearchView's own handling in
        // place, and submit reapplies the same text that onQueryTextChange already filtered on.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // The adapter exists only once the list has been loaded
                if (nodalOfficerNoofInfectedPersonsDiedAdapter != null)
                    nodalOfficerNoofInfectedPersonsDiedAdapter.getFilter().filter(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (nodalOfficerNoofInfectedPersonsDiedAdapter != null)
                    nodalOfficerNoofInfectedPersonsDiedAdapter.getFilter().filter(newText);
                return false;
            }
        });

    }

    private void findViewByIds() {

        recycler_view_persons = (RecyclerView) findViewById(R.id.recycler_view_persons);
        // The list is told its size does not depend on its contents, and the LinearLayoutManager
        // stacks rows vertically.
        recycler_view_persons.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recycler_view_persons.setLayoutManager(layoutManager);
        recycler_view_persons.setItemAnimator(new DefaultItemAnimator());

        searchView = (SearchView) findViewById(R.id.searchView);
    }

    /**
     * Asks the server for the persons list and builds the adapter from the reply. It returns right
     * after queueing; parsing, adapter setup and hiding the progress dialog happen later in the
     * listeners.
     */
    private void GetListofPersons_JsonArrayResponse() {

        if (Utils.isNetworkAvaliable(this)) {

            // A fresh list per call, so a repeated call does not append to earlier results.
            stateLevelPersonsListModelArrayList = new ArrayList<>();

            showpDialog();

            // The endpoint is the shared base URL joined with the GetDashBoard_State_New_4 path
            // from Utils.
            String otp_url = Utils.urlmain + Utils.GetDashBoard_State_New_4;

            JSONArray jsonArray = new JSONArray();
            JSONObject parent = new JSONObject();

            // The body is a one-element array, for example [{"userid":"user1","statuscode":"13"}];
            // the status code goes out as the string "13", not a number. A failed put is only
            // printed.
            try {
                parent.put("userid", Utils.getUserName(NodalOfficerNoofInfectedPersonsDied_Activity.this));
                parent.put("statuscode", "13");
            } catch (Exception e) {
                e.printStackTrace();
            }

            jsonArray.put(parent);

            if (Utils.showLogs == 0)
                Log.e("AppointmentsList---->>", jsonArray.toString());

            final JsonArrayRequest jsonObjReq12 = new JsonArrayRequest(Request.Method.POST, otp_url, jsonArray,
                    new Response.Listener<JSONArray>() {

                        @Override
                        public void onResponse(JSONArray response) {

                            if (Utils.showLogs == 0)
                                Log.e("RespJsonList---->>", response.toString());

                            try {

                                // Each element becomes one row, in reply order, with ten keys read
                                // per element.
                                for (int i = 0; i < response.length(); i++) {

                                    JSONObject jsonObject = (JSONObject) response.get(i);

                                    // Keys must match exactly, spaces and case included, as in
                                    // "Status Code" and "current location". Any missing key makes
                                    // getString throw and sends control to the catch below, so no
                                    // adapter is set even for rows parsed before it.
                                    String Status = jsonObject.getString("Status");
                                    String Phone = jsonObject.getString("Phone");
                                    String statuscode = jsonObject.getString("Status Code");
                                    String Street = jsonObject.getString("street");
                                    String Landmark = jsonObject.getString("landmark_one");
                                    String locality = jsonObject.getString("locality");
                                    String houseno = jsonObject.getString("houseno");
                                    String ID = jsonObject.getString("ID");
                                    String Name = jsonObject.getString("Name");
                                    String CurrentLocation = jsonObject.getString("current location");

                                    // The ten values are passed by position, so their order here
                                    // must match the constructor's parameter order.
                                    StateLevelPersonsListModelNew stateLevelPersonsListModelNew = new StateLevelPersonsListModelNew(Status, Phone, statuscode, Street, Landmark, locality, houseno, ID, Name, CurrentLocation);

                                    stateLevelPersonsListModelArrayList.add(stateLevelPersonsListModelNew);

                                }

                                // An empty reply is handled like a server fault: [] gives size 0,
                                // no adapter is set, and the alert below sends the user to login.
                                if (stateLevelPersonsListModelArrayList.size() > 0) {

                                    nodalOfficerNoofInfectedPersonsDiedAdapter = new NodalOfficerNoofInfectedPersonsDiedAdapter(NodalOfficerNoofInfectedPersonsDied_Activity.this, stateLevelPersonsListModelArrayList);
                                    recycler_view_persons.setAdapter(nodalOfficerNoofInfectedPersonsDiedAdapter);
                                    nodalOfficerNoofInfectedPersonsDiedAdapter.notifyDataSetChanged();

                                } else {

                                    AlertDialog.Builder alertDialogBuilder12 = new AlertDialog.Builder(NodalOfficerNoofInfectedPersonsDied_Activity.this);

                                    // This title is replaced by setTitle("Alert") in the chain
                                    // that follows, so the dialog shows Alert.
                                    alertDialogBuilder12.setTitle(response.toString());
                                    alertDialogBuilder12
                                            .setTitle("Alert").setMessage("Server is updating,please try again...").setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.dismiss();
                                            Intent in = new Intent(getApplicationContext(), Login_Activity.class);
                                            startActivity(in);
                                            finish();
                                        }
                                    });

                                    android.app.AlertDialog alertDialog12 = alertDialogBuilder12.create();
                                    alertDialog12.show();

                                }

                            } catch (Exception e) {

                                // This catch takes any Exception, so a reply element that is not a
                                // JSON object, which fails the cast above, also lands here and
                                // leads to the same alert.
                                e.printStackTrace();


                                // The exception text is logged here, not the response.
                                if (Utils.showLogs == 0)
                                    Log.e("RESP_CATCH-->>", e.toString());


                                AlertDialog.Builder alertDialogBuilder12 = new AlertDialog.Builder(NodalOfficerNoofInfectedPersonsDied_Activity.this);

                                alertDialogBuilder12.setTitle("Alert");
                                alertDialogBuilder12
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

                                android.app.AlertDialog alertDialog12 = alertDialogBuilder12.create();
                                alertDialog12.show();
                            }

                            // Placed after both branches, so the progress dialog closes whether
                            // the reply was shown, empty or unparsable; any alert stays on screen.
                            hidepDialog();
                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {

                    if (Utils.showLogs == 0)
                        VolleyLog.e("Volley_Error:===> " + error.getMessage());

                    // There is no navigation on a network error: the list gets no adapter and
                    // search stays inert.
                    Utils.showAlertDialog(NodalOfficerNoofInfectedPersonsDied_Activity.this, "Alert", "Server is updating,please try again....", false);

                    hidepDialog();
                }
            });

            // Queued on the shared queue from AppController; the listeners run later when the
            // reply or error arrives.
            AppController.getInstance().addToRequestQueue(jsonObjReq12);

        } else {

            // Reached only if this method is called while offline; Ok leads to Login_Activity and
            // closes this screen.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Alert");
            builder.setMessage("Please make sure you are connected to the internet and restart app")
                    .setCancelable(false)
                    .setPositiveButton("Ok",
                            new DialogInterface.OnClickListener() {
                                public void onClick(final DialogInterface dialog, final int id) {
                                    dialog.dismiss();

                                    Intent intent = new Intent(getApplicationContext(), Login_Activity.class);
                                    startActivity(intent);
                                    finish();


                                }
                            });
            android.app.AlertDialog alert = builder.create();
            alert.show();

        }

    }

    /**
     * Both guards make repeated calls no-ops, so hidepDialog can run from either listener without
     * checking state first.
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
     * CLEAR_TOP closes the activities above NodalOfficerDashBoardOne_Activity when it is already
     * in the task; otherwise a new one starts. finish closes this screen in either case, and super
     * is not called.
     */
    @Override
    public void onBackPressed() {

        Intent intent = new Intent(NodalOfficerNoofInfectedPersonsDied_Activity.this, NodalOfficerDashBoardOne_Activity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();

    }
}
