/*
 * Shows the travel history of the person whose id Utils.getPersonId returns, fetched from the
 * server in one POST request and shown in a searchable list. onCreate wires the views and reads a
 * location fix. If the network is available it calls GetListofTravelHistory_JsonArrayResponse;
 * otherwise a blocking alert returns to login. The response callback fills
 * viewTravelHistoryNewArrayList and then either builds the adapter and shows the list, or shows
 * tv_empty. The search box filters through that adapter, so it does nothing until a successful
 * response has created it.
 */
package com.selteza.mess_dso.activities.nodalofficer_r5;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.selteza.mess_dso.Login_Activity;
import com.selteza.mess_dso.R;
import com.selteza.mess_dso.adapters.listviewno.ListofTravelHistoryEntryViewAdapter;
import com.selteza.mess_dso.model.ViewTravelHistoryNew;
import com.selteza.mess_dso.service.LocationTrack;
import com.selteza.mess_dso.utils.AppController;
import com.selteza.mess_dso.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The selected person's travel history, searchable; the add button opens TravelHistory_Activity.
 */
public class ListofTravelHistoryEntryView_Activity extends AppCompatActivity {
    RecyclerView recycler_view;
    TextView tv_activity_name, tv_empty;
    /**
     * Rebuilt empty at the start of each request; only rows whose own message is "success" are
     * added to it.
     */
    ArrayList<ViewTravelHistoryNew> viewTravelHistoryNewArrayList;
    private ProgressDialog pDialog;
    ListofTravelHistoryEntryViewAdapter listofTravelHistoryEntryViewAdapter;
    FloatingActionButton fab_add;
    SearchView searchView;
    /**
     * Set once in onCreate from LocationTrack when it can get a location; they stay 0.0 otherwise.
     */
    double longitude, latitude;
    LocationTrack locationTrack;
    /**
     * Holds the last row's message after a response; it is a field because the anonymous response
     * listener assigns it.
     */
    String message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listof_close_contact_entry_view);
        tv_activity_name = findViewById(R.id.tv_activity_name);
        tv_activity_name.setText("List of Travel History");
        TextView tv_username = findViewById(R.id.tv_username);
        tv_username.setText(Utils.getPersonName(this));
        // Must run before fab_add and searchView get their listeners below, since it assigns them;
        // it also hides both the list and the empty text until a response decides which one to
        // show.
        findViewByIds();
        // Built before the request starts, because GetListofTravelHistory_JsonArrayResponse shows
        // it straight away; it is not cancelable, so the user waits for a response or an error.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        locationTrack = new LocationTrack(this);
        if (locationTrack.canGetLocation()) {
            longitude = locationTrack.getLongitude();
            latitude = locationTrack.getLatitude();
        } else {
            locationTrack.showSettingsAlert();
        }
        // The add button opens the entry screen whether or not the list has loaded.
        fab_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(ListofTravelHistoryEntryView_Activity.this, TravelHistory_Activity.class));
            }
        });
        // Offline: no request is sent, and the alert can only be closed with Ok, which opens
        // Login_Activity and finishes this screen.
        if (Utils.isNetworkAvaliable(this)) {
            GetListofTravelHistory_JsonArrayResponse();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Alert");
            builder.setIcon(R.drawable.ic_cancel);
            builder.setCancelable(false).setMessage("Please make sure you are connected to the internet and restart app").setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                public void onClick(final DialogInterface dialog, int id) {
                    dialog.cancel();
                    startActivity(new Intent(ListofTravelHistoryEntryView_Activity.this, Login_Activity.class));
                    finish();
                }
            });
            builder.create().show();
        }
        // Both callbacks return false so SearchView keeps its default handling; the null check
        // covers typing before the first successful response, when no adapter exists yet.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                if (listofTravelHistoryEntryViewAdapter != null)
                    listofTravelHistoryEntryViewAdapter.getFilter().filter(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (listofTravelHistoryEntryViewAdapter != null)
                    listofTravelHistoryEntryViewAdapter.getFilter().filter(newText);
                return false;
            }
        });
    }

    private void findViewByIds() {
        recycler_view = findViewById(R.id.recycler_view);
        // Hidden until onResponse picks either the list or the empty text; setHasFixedSize tells
        // RecyclerView that item changes don't change its own size.
        recycler_view.setVisibility(View.GONE);
        recycler_view.setHasFixedSize(true);
        recycler_view.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        searchView = findViewById(R.id.searchView);
        fab_add = findViewById(R.id.fab_add);
        tv_empty = findViewById(R.id.tv_empty);
        tv_empty.setVisibility(View.GONE);
    }

    private void GetListofTravelHistory_JsonArrayResponse() {
        // A new list on each call, so a repeated request never appends to old rows.
        viewTravelHistoryNewArrayList = new ArrayList<>();
        showpDialog();
        String url = Utils.urlmain + Utils.GetPerson_TravelHistory_New;
        // The body is a JSON array holding one object with persondetailsid; if the put throws, the
        // error is only printed and the object goes out without that field.
        JSONArray jsonArrayparams = new JSONArray();
        JSONObject jsonObjectInside = new JSONObject();
        try {
            jsonObjectInside.put("persondetailsid", Utils.getPersonId(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        jsonArrayparams.put(jsonObjectInside);
        // Logs only while Utils.showLogs equals 0.
        if (Utils.showLogs == 0)
            Log.e("AppointmentsList---->>", jsonArrayparams.toString());
        JsonArrayRequest jsArrayRequest = new JsonArrayRequest(Request.Method.POST, url, jsonArrayparams, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                if (Utils.showLogs == 0)
                    Log.e("RespJsonList---->>", response.toString());
                try {
                    // An empty answer means no trips yet; the last row's message decides.
                    message = "failure";
                    // A row whose message is success must carry all eight travel keys read below,
                    // while other rows need only message; a missing key throws JSONException into
                    // the catch.
                    for (int i = 0; i < response.length(); i++) {
                        JSONObject person = (JSONObject) response.get(i);
                        message = person.getString("message");
                        if (message.equalsIgnoreCase("success"))
                            viewTravelHistoryNewArrayList.add(new ViewTravelHistoryNew(person.getString("travel_fromothercountry"),
                                    person.getString("dateoftravel_india"), person.getString("modeoftravel"),
                                    person.getString("fromcity_india"), person.getString("tocity_india"),
                                    person.getString("dateofarrival"), person.getString("frmcnt"),
                                    person.getString("modeoftravel_india")));
                    }
                    // Example: rows with messages success, success and then No data leave two
                    // items in the list but message No data, so the empty text and an alert
                    // reading No data appear; an empty array keeps failure and shows the empty
                    // text with no alert.
                    if (message.equalsIgnoreCase("success")) {
                        tv_empty.setVisibility(View.GONE);
                        recycler_view.setVisibility(View.VISIBLE);
                        // A fresh adapter per response over this list; creating it is what enables
                        // the search box.
                        listofTravelHistoryEntryViewAdapter = new ListofTravelHistoryEntryViewAdapter(ListofTravelHistoryEntryView_Activity.this, viewTravelHistoryNewArrayList);
                        recycler_view.setAdapter(listofTravelHistoryEntryViewAdapter);
                        listofTravelHistoryEntryViewAdapter.notifyDataSetChanged();
                    } else {
                        tv_empty.setVisibility(View.VISIBLE);
                        recycler_view.setVisibility(View.GONE);
                        // failure is the silent case, from an empty answer or a last row saying
                        // failure; any other text is shown to the user as it is.
                        if (!message.equalsIgnoreCase("failure"))
                            Utils.showAlertDialog(ListofTravelHistoryEntryView_Activity.this, "Alert", message, false);
                    }
                } catch (Exception e) {
                    // Any exception, such as a missing key or a row that isn't an object, shows
                    // the empty text and a retry alert, and the activity stays open.
                    e.printStackTrace();
                    if (Utils.showLogs == 0)
                        Log.e("RESP_CATCH-->>", e.toString());
                    tv_empty.setVisibility(View.VISIBLE);
                    recycler_view.setVisibility(View.GONE);
                    Utils.showAlertDialog(ListofTravelHistoryEntryView_Activity.this, "Alert", "Server is updating,please try again...", false);
                }
                // Runs after both branches, so the progress dialog closes whether parsing
                // succeeded or threw.
                hidepDialog();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (Utils.showLogs == 0)
                    VolleyLog.e("Volley_Error:===> " + error.getMessage());
                // Network or server error: only an alert, and the list views keep whatever
                // visibility they had.
                Utils.showAlertDialog(ListofTravelHistoryEntryView_Activity.this, "Alert", "Server is updating,please try again....", false);
                hidepDialog();
            }
        });
        // Nothing is shown until the queued request calls back; the progress dialog stays up
        // meanwhile.
        AppController.getInstance().addToRequestQueue(jsArrayRequest);
    }

    /**
     * The guard keeps repeated calls from showing the dialog twice.
     */
    private void showpDialog() {
        if (!pDialog.isShowing()) pDialog.show();
    }

    /**
     * Dismisses only when showing, so it is harmless after either callback path.
     */
    private void hidepDialog() {
        if (pDialog.isShowing()) pDialog.dismiss();
    }

    @Override
    public void onBackPressed() {
        // Back goes to NodalOfficerMenu_Activity, and FLAG_ACTIVITY_CLEAR_TOP removes activities
        // above an existing instance of it in the task; super is not called, so the default back
        // handling doesn't run.
        Intent intent = new Intent(this, NodalOfficerMenu_Activity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
