/*
 * Lists persons of one status for the current user id, with a search box. onCreate sets the title
 * from titleRes and the state and district headers, then posts the user id and statusCode to the
 * server. Each response row becomes a StateLevelPersonsListModelNew, and the rows go into the
 * adapter that newAdapter returns. Subclasses can change the list by overriding those three hooks,
 * while fetching, parsing, search and navigation stay here. An empty or unreadable response ends
 * in an alert that sends the user to login; a network error only shows an alert.
 */
package com.selteza.mess_dso.activities.nodalofficer_r5;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Filterable;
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
import com.selteza.mess_dso.adapters.NodalLevelNoofInfectedPersonsAdapter;
import com.selteza.mess_dso.model.StateLevelPersonsListModelNew;
import com.selteza.mess_dso.service.LocationTrack;
import com.selteza.mess_dso.utils.AppController;
import com.selteza.mess_dso.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The nodal officer's infected persons (status code 12), searchable. The suspected and recovered
 * lists extend this with their own title, status code and adapter.
 */
public class NodalLevelNoofInfectedPersons_Activity extends AppCompatActivity {

    private ProgressDialog pDialog;
    RecyclerView recycler_view_persons;
    LocationTrack locationTrack;
    double longitude, latitude;
    /**
     * Rebuilt empty at the start of each request.
     */
    ArrayList<StateLevelPersonsListModelNew> stateLevelPersonsListModelArrayList;
    /**
     * Typed as RecyclerView.Adapter so an override of newAdapter can supply its own class; it
     * stays null until a response with at least one row arrives.
     */
    RecyclerView.Adapter<?> personsAdapter;
    SearchView searchView;

    /**
     * Returns a string resource id, which onCreate passes to setText(int).
     */
    protected int titleRes() {
        return R.string.list_infected;
    }

    /**
     * Sent as the statuscode field of the request body.
     */
    protected String statusCode() {
        return "12";
    }

    /**
     * Whatever this returns must also implement Filterable, because the search listener casts it;
     * otherwise typing a query throws ClassCastException.
     */
    protected RecyclerView.Adapter<?> newAdapter(ArrayList<StateLevelPersonsListModelNew> list) {
        return new NodalLevelNoofInfectedPersonsAdapter(this, list);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nodal_officer_noof_infected_persons_died_);

        ((TextView) findViewById(R.id.tv_activity_name)).setText(titleRes());
        ((TextView) findViewById(R.id.tv_subhead_1)).setText("State: " + Utils.getStateName(this));
        ((TextView) findViewById(R.id.tv_subhead_2)).setText("Dist: " + Utils.getDistrictName(this));

        Utils.callHideKeyBoard(this);
        // Must come before the search listener setup, since it assigns searchView.
        findViewByIds();

        locationTrack = new LocationTrack(this);
        if (locationTrack.canGetLocation()) {
            longitude = locationTrack.getLongitude();
            latitude = locationTrack.getLatitude();
        } else {
            locationTrack.showSettingsAlert();
        }

        // Created before the request below, which shows it at once.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);

        // Offline: no request is sent, and the alert's only button opens Login_Activity and
        // finishes this screen.
        if (Utils.isNetworkAvaliable(this)) {
            GetListofPersons_JsonArrayResponse();
        } else {
            goToLoginAlert("Alert", "Please make sure you are connected to the internet and restart app");
        }

        // Returning false leaves SearchView's default handling on; while personsAdapter is null a
        // query is ignored.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                if (personsAdapter != null)
                    ((Filterable) personsAdapter).getFilter().filter(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (personsAdapter != null)
                    ((Filterable) personsAdapter).getFilter().filter(newText);
                return false;
            }
        });
    }

    private void findViewByIds() {
        recycler_view_persons = (RecyclerView) findViewById(R.id.recycler_view_persons);
        recycler_view_persons.setHasFixedSize(true);
        recycler_view_persons.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recycler_view_persons.setItemAnimator(new DefaultItemAnimator());
        searchView = (SearchView) findViewById(R.id.searchView);
    }

    private void GetListofPersons_JsonArrayResponse() {
        stateLevelPersonsListModelArrayList = new ArrayList<>();
        showpDialog();
        String url = Utils.urlmain + Utils.GetDashBoard_State_New_4;

        // The body is a JSON array holding one object with userid and statuscode.
        JSONArray jsonArray = new JSONArray();
        JSONObject parent = new JSONObject();
        try {
            parent.put("userid", Utils.getUserName(this));
            parent.put("statuscode", statusCode());
        } catch (Exception e) {
            e.printStackTrace();
        }
        jsonArray.put(parent);

        if (Utils.showLogs == 0)
            Log.e("AppointmentsList---->>", jsonArray.toString());

        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.POST, url, jsonArray,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        if (Utils.showLogs == 0)
                            Log.e("RespJsonList---->>", response.toString());
                        try {
                            // Every row must carry all ten keys read here, including the spaced
                            // "Status Code" and "current location"; one missing key throws into
                            // the catch, and no adapter is set.
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject jsonObject = (JSONObject) response.get(i);
                                stateLevelPersonsListModelArrayList.add(new StateLevelPersonsListModelNew(
                                        jsonObject.getString("Status"), jsonObject.getString("Phone"),
                                        jsonObject.getString("Status Code"), jsonObject.getString("street"),
                                        jsonObject.getString("landmark_one"), jsonObject.getString("locality"),
                                        jsonObject.getString("houseno"), jsonObject.getString("ID"),
                                        jsonObject.getString("Name"), jsonObject.getString("current location")));
                            }
                            // Zero rows counts as a server problem rather than an empty list, so
                            // the alert sends the user to login. Example: [] leaves size 0 and
                            // takes this branch, while one complete row gives a one-item list.
                            if (stateLevelPersonsListModelArrayList.size() > 0) {
                                personsAdapter = newAdapter(stateLevelPersonsListModelArrayList);
                                recycler_view_persons.setAdapter(personsAdapter);
                                personsAdapter.notifyDataSetChanged();
                            } else {
                                goToLoginAlert("Alert", "Server is updating,please try again...");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (Utils.showLogs == 0)
                                Log.e("RESP_CATCH-->>", e.toString());
                            // The raw response text becomes the dialog title here.
                            goToLoginAlert(response.toString(), "Server is updating,please try again...");
                        }
                        // Runs after either branch, so the progress dialog closes even when
                        // parsing throws.
                        hidepDialog();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (Utils.showLogs == 0)
                    VolleyLog.e("Volley_Error:===> " + error.getMessage());
                // On a network or server error the user stays on this screen and nothing is
                // listed.
                Utils.showAlertDialog(NodalLevelNoofInfectedPersons_Activity.this, "Alert", "Server is updating,please try again....", false);
                hidepDialog();
            }
        });
        AppController.getInstance().addToRequestQueue(jsonArrayRequest);
    }

    /**
     * A non-cancelable alert whose Ok dismisses it, opens Login_Activity and finishes this screen;
     * used for offline start and for empty or unreadable responses.
     */
    private void goToLoginAlert(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        startActivity(new Intent(getApplicationContext(), Login_Activity.class));
                        finish();
                    }
                });
        builder.create().show();
    }

    /**
     * The guard avoids showing the dialog twice.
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
        // Back returns to the dashboard, clears activities above an existing instance of it, and
        // finishes this screen.
        Intent intent = new Intent(this, NodalOfficerDashBoardOne_Activity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
