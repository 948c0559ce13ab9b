/*
 * Loads and lists the close contacts recorded for the signed-in person, with a search box that
 * filters them and a button that opens Personsclosecontact_Activity to add one. onCreate binds the
 * views, builds the progress dialog, reads the location once, wires the button and the search box,
 * and then, if a network is available, starts the load. The load posts the person id to the
 * GetPerson_CloseContacts endpoint, and its listener fills closecontactArrayList. The message of
 * the last row then decides whether the list, the empty text or an alert is shown. The adapter is
 * created only by that listener, so the search box can filter only after a successful load.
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
import com.selteza.mess_dso.adapters.listviewno.ListofCloseContactEntryViewAdapter;
import com.selteza.mess_dso.model.Distwiseclosecontact;
import com.selteza.mess_dso.service.LocationTrack;
import com.selteza.mess_dso.utils.AppController;
import com.selteza.mess_dso.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ListofCloseContactEntryView_Activity extends AppCompatActivity {
    private static final String TAG = ListofCloseContactEntryView_Activity.class.getSimpleName();
    RecyclerView recycler_view;
    TextView tv_activity_name, tv_empty;
    ArrayList<Distwiseclosecontact> closecontactArrayList;
    private ProgressDialog pDialog;
    ListofCloseContactEntryViewAdapter listofCloseContactEntryViewAdapter;
    String android_id;
    FloatingActionButton fab_add;
    SearchView searchView;
    double longitude, latitude;
    LocationTrack locationTrack;
    String message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listof_close_contact_entry_view);
        tv_activity_name = findViewById(R.id.tv_activity_name);
        tv_activity_name.setText("List of Close Contacts");
        TextView tv_username = findViewById(R.id.tv_username);
        tv_username.setText(Utils.getPersonName(ListofCloseContactEntryView_Activity.this));
        // Must run before the listeners below are set on fab_add and searchView, which it looks
        // up. It also hides both the list and the empty text until a response decides which one to
        // show.
        findViewByIds();
        // Created before the load at the network check further down, because showpDialog
        // dereferences pDialog.
        pDialog = new ProgressDialog(ListofCloseContactEntryView_Activity.this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        android_id = Settings.Secure.getString(this.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        locationTrack = new LocationTrack(ListofCloseContactEntryView_Activity.this);
        // The location is read once, at creation. When canGetLocation is false, the settings alert
        // is shown and longitude and latitude keep their default of 0.0.
        if (locationTrack.canGetLocation()) {
            longitude = locationTrack.getLongitude();
            latitude = locationTrack.getLatitude();
        } else {
            locationTrack.showSettingsAlert();
        }
        fab_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ListofCloseContactEntryView_Activity.this, Personsclosecontact_Activity.class);
                startActivity(intent);
            }
        });
        if (Utils.isNetworkAvaliable(ListofCloseContactEntryView_Activity.this)) {
            GetListofCloseContact_JsonArrayResponse();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(ListofCloseContactEntryView_Activity.this);
            builder.setTitle("Alert");
            builder.setIcon(R.drawable.ic_cancel);
            // The dialog cannot be cancelled, so Ok is the only way out. It opens Login_Activity
            // and finishes this activity.
            builder.setCancelable(false).setMessage("Please make sure you are connected to the internet and restart app").setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                public void onClick(final DialogInterface dialog, int id) {
                    dialog.cancel();
                    Intent intent = new Intent(ListofCloseContactEntryView_Activity.this, Login_Activity.class);
                    startActivity(intent);
                    finish();
                }
            });
            final AlertDialog alert = builder.create();
            alert.show();
        }
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // the adapter exists only after a successful load
                if (listofCloseContactEntryViewAdapter != null) {
                    listofCloseContactEntryViewAdapter.getFilter().filter(query);
                }
                // Returning false leaves the SearchView's default submit handling in place.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (listofCloseContactEntryViewAdapter != null) {
                    // Filtering runs on every keystroke, so the list narrows as the user types.
                    listofCloseContactEntryViewAdapter.getFilter().filter(newText);
                }
                return false;
            }
        });
    }

    private void findViewByIds() {
        recycler_view = findViewById(R.id.recycler_view);
        recycler_view.setVisibility(View.GONE);
        recycler_view.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recycler_view.setLayoutManager(mLayoutManager);
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        searchView = findViewById(R.id.searchView);
        fab_add = findViewById(R.id.fab_add);
        tv_empty = findViewById(R.id.tv_empty);
        tv_empty.setVisibility(View.GONE);
    }

    private void GetListofCloseContact_JsonArrayResponse() {
        if (Utils.isNetworkAvaliable(ListofCloseContactEntryView_Activity.this)) {
            // A fresh list on each call, so a repeated load does not append to rows from an
            // earlier one.
            closecontactArrayList = new ArrayList<>();
            showpDialog();
            String url = Utils.urlmain + "GetPerson_CloseContacts";
            JSONArray jsonArrayparams = new JSONArray();
            JSONObject jsonObjectInside = new JSONObject();
            try {
                // If put throws, only the stack trace is printed, and the request still goes out
                // without persondetailsid.
                jsonObjectInside.put("persondetailsid", Utils.getPersonId(ListofCloseContactEntryView_Activity.this));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The body is a one-element array wrapping that object, for example
            // [{"persondetailsid": ...}].
            jsonArrayparams.put(jsonObjectInside);
            // Request and response bodies are logged only while Utils.showLogs is 0.
            if (Utils.showLogs == 0) {
                Log.e("AppointmentsList---->>", jsonArrayparams.toString());
            }
            JsonArrayRequest jsArrayRequest = new JsonArrayRequest(Request.Method.POST, url, jsonArrayparams, new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {
                    if (Utils.showLogs == 0) {
                        Log.e("RespJsonList---->>", response.toString());
                    }
                    try {
                        // Volley delivers this on the main thread, so views can be changed
                        // directly. Every row needs all five keys; a missing one makes getString
                        // throw, and the catch shows the retry alert. An answer with no rows is a
                        // person with no close contacts.
                        message = "failure";
                        for (int i = 0; i < response.length(); i++) {
                            JSONObject jsonObject = (JSONObject) response.get(i);
                            String eventtime = jsonObject.getString("eventtime");
                            String personalname = jsonObject.getString("personalname");
                            String mobileno = jsonObject.getString("mobileno");
                            // Each row overwrites message. For example, rows carrying "success"
                            // and then "failure" leave "failure", so the empty text is shown even
                            // though both rows were added to the list.
                            message = jsonObject.getString("message");
                            String eventdate = jsonObject.getString("eventdate");
                            Distwiseclosecontact distwiseclosecontact = new Distwiseclosecontact(eventtime, personalname, mobileno, eventdate);
                            closecontactArrayList.add(distwiseclosecontact);
                        }
                        // The outcome follows the message of the last row only, or "failure" for an
                        // empty array.
                        if (message.equalsIgnoreCase("success")) {
                            tv_empty.setVisibility(View.GONE);
                            recycler_view.setVisibility(View.VISIBLE);
                            // A new adapter is built on each success and replaces any earlier one
                            // on the RecyclerView. It is also what the search listeners filter.
                            listofCloseContactEntryViewAdapter = new ListofCloseContactEntryViewAdapter(ListofCloseContactEntryView_Activity.this, closecontactArrayList);
                            recycler_view.setAdapter(listofCloseContactEntryViewAdapter);
                            listofCloseContactEntryViewAdapter.notifyDataSetChanged();
                        } else if (message.equalsIgnoreCase("failure")) {
                            tv_empty.setVisibility(View.VISIBLE);
                            recycler_view.setVisibility(View.GONE);
                        } else {
                            // Any message other than success or failure is shown verbatim as the
                            // alert text, with the empty text left visible behind it.
                            tv_empty.setVisibility(View.VISIBLE);
                            recycler_view.setVisibility(View.GONE);
                            AlertDialog.Builder builder = new AlertDialog.Builder(ListofCloseContactEntryView_Activity.this);
                            builder.setTitle("Alert").setMessage(message).setCancelable(false).setIcon(R.drawable.ic_cancel).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                public void onClick(final DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                }
                            });
                            final AlertDialog alert = builder.create();
                            alert.show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (Utils.showLogs == 0) {
                            Log.e("RESP_CATCH-->>", e.toString());
                        }
                        // A parse failure is reported as a server update. The empty text appears
                        // only after the user presses Ok.
                        AlertDialog.Builder builder = new AlertDialog.Builder(ListofCloseContactEntryView_Activity.this);
                        builder.setTitle("Alert");
                        builder.setMessage("Server is updating,please try again...").setCancelable(false).setIcon(R.drawable.ic_cancel).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, int id) {
                                dialog.dismiss();
                                tv_empty.setVisibility(View.VISIBLE);
                                recycler_view.setVisibility(View.GONE);
                            }
                        });
                        final AlertDialog alert = builder.create();
                        alert.show();
                    }
                    // Runs after both the try path and the catch path, so the spinner closes
                    // whether or not parsing succeeded.
                    hidepDialog();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (Utils.showLogs == 0) {
                        VolleyLog.e("Volley_Error:===> " + error.getMessage());
                    }
                    // A network or HTTP error shows a generic alert. On a first load, the list and
                    // the empty text both stay hidden, as findViewByIds left them.
                    Utils.showAlertDialog(ListofCloseContactEntryView_Activity.this, "Alert", "Server is updating,please try again....", false);
                    hidepDialog();
                }
            });
            // Only queues the request. The listeners above run later, when the answer or the error
            // arrives.
            AppController.getInstance().addToRequestQueue(jsArrayRequest);
        } else {
            // With no network, the user is sent back to Login_Activity after pressing Ok, and this
            // activity finishes.
            AlertDialog.Builder builder1 = new AlertDialog.Builder(ListofCloseContactEntryView_Activity.this);
            builder1.setTitle("Alert");
            builder1.setMessage("Please make sure you are connected to the internet and restart app").setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                public void onClick(final DialogInterface dialog, int id) {
                    dialog.dismiss();
                    Intent intent = new Intent(getApplicationContext(), Login_Activity.class);
                    startActivity(intent);
                    finish();
                }
            });
            final AlertDialog alert11 = builder1.create();
            alert11.show();
        }
    }

    private void showpDialog() {
        // The isShowing guards make showpDialog and hidepDialog harmless to call twice.
        if (!pDialog.isShowing()) pDialog.show();
    }

    private void hidepDialog() {
        if (pDialog.isShowing()) pDialog.dismiss();
    }

    @Override
    public void onBackPressed() {
        // Back opens NodalOfficerMenu_Activity instead of calling super. With
        // FLAG_ACTIVITY_CLEAR_TOP, if the menu is already in the task, every activity above it,
        // this one included, is cleared.
        Intent intent = new Intent(this, NodalOfficerMenu_Activity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
