/*
 * Fetches the persons of the signed-in user from GetPersonsList and shows them in a filterable
 * list, or an empty-state text when there are none. onCreate builds the hidden list, the empty
 * text and the search box, reads the location when it can, prepares the progress dialog, wires the
 * add button and, only with a network, posts the user id. The message field of each reply row
 * decides between the list, the empty text and an alert that returns to Login_Activity; a Volley
 * error only shows an alert and leaves the screen open.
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
import com.selteza.mess_dso.adapters.PersonalDetailsListAdapter;
import com.selteza.mess_dso.model.PersonsListModel;
import com.selteza.mess_dso.service.LocationTrack;
import com.selteza.mess_dso.utils.AppController;
import com.selteza.mess_dso.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The persons the signed-in nodal officer has entered, searchable; the add button opens
 * AddPersonalDetails_Activity and a row opens NodalOfficerMenu_Activity.
 */
public class PersonalDetailsList_Activity extends AppCompatActivity {
    RecyclerView recycler_view;
    SearchView searchView;
    /**
     * Overwritten by each reply row's message field and read once the loop ends.
     */
    String message;
    /**
     * Stays null until a reply ends in success; the search callbacks check it for that reason.
     */
    PersonalDetailsListAdapter personalDetailsListAdapter;
    TextView tv_activity_name, tv_empty;
    FloatingActionButton fab_add;
    /**
     * Recreated at the start of each fetch, so rows from an earlier reply never mix in.
     */
    ArrayList<PersonsListModel> personsListModelArrayList;
    private ProgressDialog pDialog;
    LocationTrack locationTrack;
    double longitude, latitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nodal_officer_list);
        findViewByIds();
        Utils.callHideKeyBoard(this);
        locationTrack = new LocationTrack(this);
        if (locationTrack.canGetLocation()) {
            longitude = locationTrack.getLongitude();
            latitude = locationTrack.getLatitude();
        } else {
            locationTrack.showSettingsAlert();
        }
        // The dialog has to exist before GetPersonsList_JsonArrayResponse, whose showpDialog calls
        // isShowing on it.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        tv_activity_name = findViewById(R.id.tv_activity_name);
        tv_activity_name.setText("List of Persons");

        // This screen is not finished here, so it stays below the add screen.
        fab_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(PersonalDetailsList_Activity.this, AddPersonalDetails_Activity.class));
            }
        });

        if (Utils.isNetworkAvaliable(this)) {
            GetPersonsList_JsonArrayResponse();
        } else {
            goToLoginAlert("Alert", "Please make sure you are connected to the internet and restart app");
        }

        // Submit and every keystroke both run the adapter's filter with the current text;
        // returning false keeps SearchView's default handling.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                if (personalDetailsListAdapter != null)
                    personalDetailsListAdapter.getFilter().filter(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (personalDetailsListAdapter != null)
                    personalDetailsListAdapter.getFilter().filter(newText);
                return false;
            }
        });
    }

    private void findViewByIds() {
        recycler_view = findViewById(R.id.recycler_view);
        // Both the list and the empty text start GONE so neither shows while the request is
        // loading.
        recycler_view.setVisibility(View.GONE);
        recycler_view.setHasFixedSize(true);
        recycler_view.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        fab_add = findViewById(R.id.fab_add);
        tv_empty = findViewById(R.id.tv_empty);
        tv_empty.setVisibility(View.GONE);
        searchView = findViewById(R.id.searchView);
    }

    private void GetPersonsList_JsonArrayResponse() {
        personsListModelArrayList = new ArrayList<>();
        showpDialog();
        String url = Utils.urlmain + Utils.GetPersonsList;
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            // The body is an array holding one object, for example [{"userid":"<name>"}]; an
            // exception while filling it is only printed.
            jsonObject.put("userid", Utils.getUserName(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        jsonArray.put(jsonObject);
        if (Utils.showLogs == 0)
            Log.e("AppointmentsList---->>", jsonArray.toString());

        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.POST, url, jsonArray,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        if (Utils.showLogs == 0)
                            Log.e("RespJsonList---->>", response.toString());
                        try {
                            // An empty answer means no persons yet; the last row's message decides.
                            message = "failure";
                            // Only rows whose own message is success are kept, yet the final
                            // message chooses the view: two success rows show two persons, a
                            // success row followed by a failure row shows the empty text although
                            // one person was kept, and a single row with any other message leads
                            // to the login alert.
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject obj = (JSONObject) response.get(i);
                                message = obj.getString("message");
                                // A success row must carry all ten person keys; a missing one
                                // throws and jumps to the catch, so nothing is shown.
                                if (message.equalsIgnoreCase("success"))
                                    personsListModelArrayList.add(new PersonsListModel(obj.getString("fathername"),
                                            obj.getString("gender"), obj.getString("id"), obj.getString("age"),
                                            obj.getString("personname"), obj.getString("contactno"),
                                            obj.getString("personcategory"), obj.getString("lastmodifieddt"),
                                            obj.getString("ts"), obj.getString("nationality")));
                            }
                            if (message.equalsIgnoreCase("success")) {
                                tv_empty.setVisibility(View.GONE);
                                recycler_view.setVisibility(View.VISIBLE);
                                personalDetailsListAdapter = new PersonalDetailsListAdapter(PersonalDetailsList_Activity.this, personsListModelArrayList);
                                recycler_view.setAdapter(personalDetailsListAdapter);
                                personalDetailsListAdapter.notifyDataSetChanged();
                            } else if (message.equalsIgnoreCase("failure")) {
                                // Failure, including an empty reply, shows the empty text instead
                                // of the list.
                                tv_empty.setVisibility(View.VISIBLE);
                                recycler_view.setVisibility(View.GONE);
                            } else {
                                goToLoginAlert("Alert", "Server is updating,please try again...");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (Utils.showLogs == 0)
                                Log.e("RESP_CATCH-->>", response.toString());
                            // In this path the raw reply text becomes the dialog title.
                            goToLoginAlert(response.toString(), "Server is updating,please try again...");
                        }
                        // Runs after both the handled reply and the catch, so the dialog closes
                        // either way.
                        hidepDialog();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (Utils.showLogs == 0)
                    VolleyLog.e("Volley_Error:===> " + error.getMessage());
                // This path does not return to login; the screen stays with both views hidden.
                Utils.showAlertDialog(PersonalDetailsList_Activity.this, "Alert", "Server is updating,please try again....", false);
                hidepDialog();
            }
        });
        AppController.getInstance().addToRequestQueue(jsonArrayRequest);
    }

    /**
     * The dialog cannot be cancelled, so Ok, which starts Login_Activity and finishes this screen,
     * is the only way out.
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

    @Override
    public void onBackPressed() {
        // Back opens NodalOfficerDashBoardOne_Activity with CLEAR_TOP and NEW_TASK, which removes
        // activities stacked above an existing instance of it, then finishes this one.
        Intent intent = new Intent(this, NodalOfficerDashBoardOne_Activity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    private void showpDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }
}
