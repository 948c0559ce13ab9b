/*
 * Shows the persons of the signed-in user's district, fetched from the server, in a scrolling
 * list. onCreate sets up the list view, reads the device id and location, and creates the progress
 * dialog. It then posts the state and district codes through the shared Volley queue. The response
 * callback turns each JSON element into a DashBoard_Dist1, builds the adapter and hides the
 * dialog. An empty response, a parse failure or no network shows an alert whose OK button returns
 * to Login_Activity; a Volley error shows an alert but keeps this screen.
 */
package com.selteza.mess_dso.activities.dist_level;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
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
import com.selteza.mess_dso.adapters.ListofPersonDistrictWiseAdapter;
import com.selteza.mess_dso.model.DashBoard_Dist1;
import com.selteza.mess_dso.service.LocationTrack;
import com.selteza.mess_dso.utils.AppController;
import com.selteza.mess_dso.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListofPersonDistrictWise_Activity extends AppCompatActivity {
private static final String TAG = ListofPersonDistrictWise_Activity.class.getSimpleName();
    RecyclerView recycler_view_persons;
    ListofPersonDistrictWiseAdapter listofPersonDistrictWiseAdapter;
    private ProgressDialog pDialog;
    /**
     * Filled only by the response callback and then handed to the adapter; it is replaced with a
     * new list on each request, so results from an earlier call are never mixed in.
     */
    ArrayList<DashBoard_Dist1> dashBoard_dist1ArrayList;
    String android_id;
    LocationTrack locationTrack;
    /**
     * Set only when LocationTrack reports that a location is available; otherwise both keep their
     * default of 0.0.
     */
    double longitude,latitude;
    TextView tv_activity_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listof_person_district_wise);
        Utils.callHideKeyBoard(ListofPersonDistrictWise_Activity.this);

        // The RecyclerView must have its layout manager before the response callback attaches an
        // adapter.
        findViewByIds();

        tv_activity_name = findViewById(R.id.tv_activity_name);
        tv_activity_name.setText("Nodal Officer Abstract");

        // ANDROID_ID is the per-device identifier from the system secure settings.
        android_id = Settings.Secure.getString(getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);


        locationTrack = new LocationTrack(ListofPersonDistrictWise_Activity.this);
        if (locationTrack.canGetLocation()) {
            longitude = +locationTrack.getLongitude();
            latitude = +locationTrack.getLatitude();

        } else {
            // The settings alert is shown, but loading continues and the coordinates stay at 0.0.
            locationTrack.showSettingsAlert();
        }

        // The dialog is created before any request, because showpDialog and hidepDialog
        // dereference it. Making it non-cancelable keeps it on screen until a callback hides it.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);



        if (Utils.isNetworkAvaliable(ListofPersonDistrictWise_Activity.this)) {
            GetListofPersonsDistWise_JsonArrayResponse();
        } else {

            AlertDialog.Builder alert = new AlertDialog.Builder(ListofPersonDistrictWise_Activity.this);
            alert.setTitle("Alert");
            alert.setIcon(R.drawable.ic_cancel);
            alert.setCancelable(false).setMessage("Please make sure you are connected to the internet and restart app")
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            //close the dialog
                            dialog.cancel();
                            // OK leaves for the login screen, and finish removes this screen from
                            // the back stack.
                            Intent intent = new Intent(ListofPersonDistrictWise_Activity.this, Login_Activity.class);
                            startActivity(intent);
                            finish();
                        }
                    });
            AlertDialog alertDialog = alert.create();
            alertDialog.show();
        }
    }

    private void findViewByIds() {
        recycler_view_persons = findViewById(R.id.recycler_view_persons);
        // The RecyclerView's own size does not depend on the number of items, so it is not
        // re-measured on each change.
        recycler_view_persons.setHasFixedSize(true);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recycler_view_persons.setLayoutManager(layoutManager);
        recycler_view_persons.setItemAnimator(new DefaultItemAnimator());

    }

    private void GetListofPersonsDistWise_JsonArrayResponse() {

        // The method checks connectivity again itself, so it can be called on its own.
        if (Utils.isNetworkAvaliable(ListofPersonDistrictWise_Activity.this)) {
            dashBoard_dist1ArrayList = new ArrayList<DashBoard_Dist1>();
            showpDialog();

            // The endpoint is the base URL from Utils with the dashboard path appended.
            String reqUrl = Utils.urlmain + Utils.GetDashBoard_Dist1;
            JSONArray jsonArray = new JSONArray();

            JSONObject obj = new JSONObject();
            try {
                // Both codes come from values stored by Utils. If put throws, the exception is
                // only printed and the object is sent with whatever was added before the failure.
                obj.put("statecode", Utils.getStateCode(ListofPersonDistrictWise_Activity.this));
                obj.put("distcode", Utils.getDistCode(ListofPersonDistrictWise_Activity.this));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The body is a one-element array, for example [{"statecode":…,"distcode":…}],
            // matching JsonArrayRequest's array payload.
            jsonArray.put(obj);

            // Request and response logging happens only when Utils.showLogs equals 0.
            if (Utils.showLogs == 0) {
                Log.e("AppointmentsList---->>", jsonArray.toString());
            }

            // Volley runs these listeners on the main thread, so they can touch views and dialogs
            // directly.
            JsonArrayRequest jsonArrReq = new JsonArrayRequest(Request.Method.POST,
                    reqUrl, jsonArray, new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {
                    if (Utils.showLogs == 0) {
                        Log.e("RespJsonList---->>", response.toString());
                    }

                    try {

                        DashBoard_Dist1 notifyUsers;
                        for (int i = 0; i < response.length(); i++) {

                            // Each element must be a JSON object. getString throws JSONException
                            // for a missing key, which jumps to the catch, so the list is not
                            // shown even if earlier elements were parsed.
                            JSONObject jsonObject = (JSONObject) response.get(i);

                            String fathername = jsonObject.getString("fathername");
                            String gender = jsonObject.getString("gender");
                            String todaystatus = jsonObject.getString("todaystatus");
                            String message = jsonObject.getString("message");
                            String age = jsonObject.getString("age");
                            String personname = jsonObject.getString("personname");

                             // The constructor takes the fields in this exact order: fathername,
                             // gender, todaystatus, age, personname.
                             notifyUsers = new DashBoard_Dist1(fathername, gender,  todaystatus,
                                     age, personname);
                            dashBoard_dist1ArrayList.add(notifyUsers);
                        }
                        // An adapter is attached only for a non-empty result. An empty array such
                        // as [] takes the alert branch instead.
                        if (dashBoard_dist1ArrayList.size() > 0){
                            listofPersonDistrictWiseAdapter = new ListofPersonDistrictWiseAdapter(ListofPersonDistrictWise_Activity.this,
                                    dashBoard_dist1ArrayList);
                            recycler_view_persons.setAdapter(listofPersonDistrictWiseAdapter);
                            listofPersonDistrictWiseAdapter.notifyDataSetChanged();
                        }
                        else {
                            // An empty result is reported with the same message as a parse
                            // failure, and OK sends the user to login.
                            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ListofPersonDistrictWise_Activity.this);
                            alertDialogBuilder.setTitle(response.toString());
                            alertDialogBuilder.setTitle("Alert")
                                    .setMessage("Server is updating,please try again...")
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


                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (Utils.showLogs==0){
                            Log.e("RESP_CATCH-->>", e.toString());
                        }
                        // A parse failure shows the same alert as an empty result and also leads
                        // back to login.
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ListofPersonDistrictWise_Activity.this);
                        alertDialogBuilder.setTitle("Alert");

                        alertDialogBuilder.setMessage("Server is updating,please try again...")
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
                    // This runs after both the try and the catch, so every parsed response
                    // dismisses the progress dialog.
                    hidepDialog();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    if (Utils.showLogs==0){
                        VolleyLog.e("Volley_Error:===> " + error.getMessage());
                    }

                    // Unlike the other failure paths, a network or server error leaves the user on
                    // this screen, with no route to login.
                    Utils.showAlertDialog(ListofPersonDistrictWise_Activity.this, "Alert","Server is updating,please try again....", false);

                    // The error path must also dismiss the dialog, or the non-cancelable dialog
                    // would stay up.
                    hidepDialog();
                }
            });

            // Adding request to volley request queue
            AppController.getInstance().addToRequestQueue(jsonArrReq);

        }else{
            // No connection at request time: the user is sent back to login.
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ListofPersonDistrictWise_Activity.this);
            alertDialogBuilder.setTitle("Alert");
            alertDialogBuilder
                    .setMessage("Please make sure you are connected to the internet and restart app")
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
        // The isShowing check keeps a second call from re-showing a dialog that is already
        // visible.
        if (!pDialog.isShowing())
            pDialog.show();
    }

    private void hidepDialog() {
        // The check lets this be called safely from any callback path, even if the dialog is
        // already gone.
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    @Override
    public void onBackPressed() {
        // Back always goes to DistrictWiseDashBoard_Activity. CLEAR_TOP drops any activities above
        // an existing instance of it, and finish closes this screen.
        Intent intent = new Intent(this, DistrictWiseDashBoard_Activity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
