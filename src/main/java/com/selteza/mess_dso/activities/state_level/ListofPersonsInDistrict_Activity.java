/*
 * Fetches and lists the people of one district. onCreate sets up the list and a non-cancelable
 * progress dialog, and reads the district code from the launching intent. If the network is
 * available, it posts the saved state code and that district code to the server; otherwise it
 * shows an alert whose Ok leads to the login screen. The Volley listener turns each returned
 * object into a DashBoard_State_2 row and hands the rows to ListofPersonsInDistrictAdapter. An
 * empty or unreadable answer gets the same login-bound alert. Back always returns to the
 * state/district officer dashboard.
 */
package com.selteza.mess_dso.activities.state_level;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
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
import com.selteza.mess_dso.adapters.ListofPersonsInDistrictAdapter;
import com.selteza.mess_dso.model.DashBoard_State_2;
import com.selteza.mess_dso.service.LocationTrack;
import com.selteza.mess_dso.utils.AppController;
import com.selteza.mess_dso.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The persons of the district whose code comes in the "shrd_dist_code" extra.
 */
public class ListofPersonsInDistrict_Activity extends AppCompatActivity {
    private static final String TAG = ListofPersonsInDistrict_Activity.class.getSimpleName();
    RecyclerView recycler_view_persons;
    ListofPersonsInDistrictAdapter listofPersonsInDistrictAdapter;
    private ProgressDialog pDialog;
    /**
     * Rebuilt at the start of each request so rows from an earlier call are never mixed in; this
     * same list object is then passed to the adapter.
     */
    ArrayList<DashBoard_State_2> dashBoard_state_2ArrayList;
    LocationTrack locationTrack;
    double longitude, latitude;
    TextView tv_activity_name;
    /**
     * Null when the intent has no "shrd_dist_code" extra; org.json's put then drops the distcode
     * key from the request body instead of sending a value.
     */
    String shrd_dist_code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listof_person_district_wise);
        Utils.callHideKeyBoard(ListofPersonsInDistrict_Activity.this);
        // Must run before the request starts, because the response listener sets the adapter on
        // the recycler_view_persons field assigned here.
        findViewByIds();
        shrd_dist_code = getIntent().getStringExtra("shrd_dist_code");
        tv_activity_name = findViewById(R.id.tv_activity_name);
        tv_activity_name.setText("List of Persons");

        // If a location is available, the current coordinates are copied into longitude and
        // latitude; otherwise LocationTrack shows its settings alert. The list is requested in
        // both cases.
        locationTrack = new LocationTrack(ListofPersonsInDistrict_Activity.this);
        if (locationTrack.canGetLocation()) {
            longitude = locationTrack.getLongitude();
            latitude = locationTrack.getLatitude();
        } else {
            locationTrack.showSettingsAlert();
        }

        // The dialog has to exist before GetListofPersonsInDistrict_JsonArrayResponse runs, since
        // showpDialog and hidepDialog call isShowing on it.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);

        // Without a connection no request is made, and the alert's Ok opens Login_Activity and
        // finishes this screen.
        if (Utils.isNetworkAvaliable(ListofPersonsInDistrict_Activity.this)) {
            GetListofPersonsInDistrict_JsonArrayResponse();
        } else {
            showLoginAlert("Alert", "Please make sure you are connected to the internet and restart app");
        }
    }

    /**
     * Lays the list out as a vertical linear list; setHasFixedSize tells RecyclerView that adapter
     * changes do not alter the view's own size.
     */
    private void findViewByIds() {
        recycler_view_persons = findViewById(R.id.recycler_view_persons);
        recycler_view_persons.setHasFixedSize(true);
        recycler_view_persons.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recycler_view_persons.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Posts a one-element JSON array such as [{"statecode":S,"distcode":D}] to Utils.urlmain
     * joined with Utils.GetDashBoard_State_2. The progress dialog stays up until one of the two
     * callbacks runs.
     */
    private void GetListofPersonsInDistrict_JsonArrayResponse() {
        dashBoard_state_2ArrayList = new ArrayList<>();
        showpDialog();
        String reqUrl = Utils.urlmain + Utils.GetDashBoard_State_2;
        JSONArray jsonArray = new JSONArray();
        JSONObject obj = new JSONObject();
        // A failure while filling the object is only printed; the request still goes out with
        // whatever keys were set.
        try {
            obj.put("statecode", Utils.getStateCode(ListofPersonsInDistrict_Activity.this));
            obj.put("distcode", shrd_dist_code);
        } catch (Exception e) {
            e.printStackTrace();
        }
        jsonArray.put(obj);
        // Request and response bodies are logged only when Utils.showLogs equals 0.
        if (Utils.showLogs == 0) {
            Log.e("PersonsInDistrict---->>", jsonArray.toString());
        }
        JsonArrayRequest jsonArrReq = new JsonArrayRequest(Request.Method.POST, reqUrl, jsonArray,
                new Response.Listener<JSONArray>() {
                    // Volley delivers this on the main thread, so views and dialogs are touched
                    // directly. Each element must be a JSON object with fathername, gender,
                    // todaystatus, age and personname readable as strings; a missing key throws
                    // JSONException.
                    @Override
                    public void onResponse(JSONArray response) {
                        if (Utils.showLogs == 0) {
                            Log.e("RespJsonList---->>", response.toString());
                        }
                        try {
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject jsonObject = (JSONObject) response.get(i);
                                dashBoard_state_2ArrayList.add(new DashBoard_State_2(jsonObject.getString("fathername"), jsonObject.getString("gender"),
                                        jsonObject.getString("todaystatus"), jsonObject.getString("age"), jsonObject.getString("personname")));
                            }
                            // An empty reply [] builds no adapter and shows the alert that leads
                            // to the login screen, so the list is never shown empty.
                            if (dashBoard_state_2ArrayList.size() > 0) {
                                listofPersonsInDistrictAdapter = new ListofPersonsInDistrictAdapter(ListofPersonsInDistrict_Activity.this, dashBoard_state_2ArrayList);
                                recycler_view_persons.setAdapter(listofPersonsInDistrictAdapter);
                                listofPersonsInDistrictAdapter.notifyDataSetChanged();
                            } else {
                                showLoginAlert("Alert", "Server is updating,please try again...");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // On a parse failure the raw response text becomes the alert's title,
                            // and Ok again leads to Login_Activity.
                            showLoginAlert(response.toString(), "Server is updating,please try again...");
                        }
                        // Runs after either branch and after the catch, so the spinner is hidden
                        // even when an alert is shown.
                        hidepDialog();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (Utils.showLogs == 0) {
                    VolleyLog.e("Volley_Error:===> " + error.getMessage());
                }
                // Network or HTTP failures use Utils.showAlertDialog rather than the login-bound
                // alert, then hide the spinner.
                Utils.showAlertDialog(ListofPersonsInDistrict_Activity.this, "Alert", "Server is updating,please try again....", false);
                hidepDialog();
            }
        });
        AppController.getInstance().addToRequestQueue(jsonArrReq);
    }

    /**
     * Non-cancelable alert whose only button dismisses it, starts Login_Activity and finishes this
     * screen, so every path through it leaves this activity.
     */
    private void showLoginAlert(String title, String text) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ListofPersonsInDistrict_Activity.this);
        builder.setTitle(title);
        builder.setMessage(text).setCancelable(false).setPositiveButton("Ok",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        Intent intent = new Intent(getApplicationContext(), Login_Activity.class);
                        startActivity(intent);
                        finish();
                    }
                });
        builder.create().show();
    }

    /**
     * The isShowing checks make show and hide safe to call repeatedly without stacking or failing
     * on an already hidden dialog.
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
        // FLAG_ACTIVITY_CLEAR_TOP clears any activities above an existing dashboard instance in
        // the task, and finish removes this screen, so back lands on the dashboard instead of just
        // popping this screen.
        Intent intent = new Intent(this, StateDistrictLevelOfficerDashBoard_Activity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
