/*
 * Shows a two-column grid of seven fixed menu entries for the person whose id Utils holds. The
 * grid is attached only after a POST returns five check flags for that person. onCreate binds
 * views, reads device location and prepares the progress dialog, then either queues the request or
 * shows an offline dialog that sends the user to login. The response listener copies the flags
 * into fields and hands them, with the menu list built in onCreate, to NodalOfficerMenuAdapter; on
 * a network error or an unparsable reply the grid gets no adapter. Back goes to
 * PersonalDetailsList_Activity, and the logout icon, after confirmation, goes to login.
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonArrayRequest;
import com.selteza.mess_dso.Login_Activity;
import com.selteza.mess_dso.R;
import com.selteza.mess_dso.adapters.NodalOfficerMenuAdapter;
import com.selteza.mess_dso.model.RegisterMenu;
import com.selteza.mess_dso.service.LocationTrack;
import com.selteza.mess_dso.utils.AppController;
import com.selteza.mess_dso.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NodalOfficerMenu_Activity extends AppCompatActivity {

    /**
     * Created in onCreate before the request is queued; showpDialog and hidepDialog dereference
     * it, so it must exist before GetModuleInsertedList_JsonArrayResponse runs.
     */
    private ProgressDialog pDialog;
    private static final String TAG = TravelHistory_Activity.class.getSimpleName();
    RecyclerView recyclerview_menu;
    String android_id;

    LocationTrack locationTrack;
    /**
     * Read once in onCreate; if no location is available they keep the double default 0.0.
     */
    double longitude, latitude;
    TextView tv_version, tv_username;
    ImageView im_logout;
    NodalOfficerMenuAdapter citizenMenuAdapter;
    ArrayList<RegisterMenu> menuArrayList;
    /**
     * Filled only by the response listener, one value per reply key. They stay null until then and
     * are passed to the adapter as they stand, so an empty reply array gives the adapter five
     * nulls.
     */
    String travelhistory_check, closecontactdtls_check, socialcontactdtls_check, addressdetails_check, reportsymptoms_check;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before findViewByIds, which looks up every view this
        // activity later touches.
        setContentView(R.layout.activity_citizen_menu);
        findViewByIds();

        // Logging here and below runs only when Utils.showLogs equals 0.
        if (Utils.showLogs == 0)
            Log.e("AUTO_LOGIN_3==>", Utils.getAutoLogin(this));

        android_id = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);

        locationTrack = new LocationTrack(NodalOfficerMenu_Activity.this);

        // If location cannot be read, the settings alert is shown and onCreate carries on; nothing
        // here waits for the user's choice.
        if (locationTrack.canGetLocation()) {

            longitude = locationTrack.getLongitude();
            latitude = locationTrack.getLatitude();

        } else {

            locationTrack.showSettingsAlert();

        }

        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);

        tv_version.setText("Version : 1.9.1");
        tv_username.setText("Patient Name: "+Utils.getPersonName(this));

        // The request is only queued while online; the method rechecks connectivity itself and has
        // its own offline dialog.
        if (Utils.isNetworkAvaliable(this)) {

            GetModuleInsertedList_JsonArrayResponse();
        } else {

            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
            builder.setTitle("Alert");
            builder.setIcon(R.drawable.ic_cancel);
            // Not cancelable, so Ok is the only way out: it opens Login_Activity and finishes this
            // screen.
            builder.setCancelable(false)
                    .setMessage("Please make sure you are connected to the internet and restart app")
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, int id) {
                            dialog.cancel();
                            Intent intent = new Intent(NodalOfficerMenu_Activity.this, Login_Activity.class);
                            startActivity(intent);
                            finish();
                        }
                    });
            android.app.AlertDialog alert = builder.create();
            alert.show();

        }

        // The response listener reads this list when it builds the adapter, so it must exist by
        // the time the reply is handled; it is assigned here, after the request was queued above.
        menuArrayList = new ArrayList<>();

        // The order here is the order of the grid cells; each entry has a title, an icon and an
        // empty third value.
        menuArrayList.add(new RegisterMenu("Address Details", R.drawable.ic_address, ""));
        menuArrayList.add(new RegisterMenu("Travel History", R.drawable.ic_plane, ""));
        menuArrayList.add(new RegisterMenu("Persons In Close Contacts", R.drawable.ic_identification_card, ""));
        menuArrayList.add(new RegisterMenu("Report Social Contacts", R.drawable.ic_network, ""));
        menuArrayList.add(new RegisterMenu("Report Symptoms", R.drawable.ic_cough, ""));
        menuArrayList.add(new RegisterMenu("Health Surveillance Details", R.drawable.ic_doctor, ""));
        menuArrayList.add(new RegisterMenu("Update Person Status", R.drawable.ic_report, ""));

        // Confirmation dialog: Ok opens Login_Activity and finishes this activity, while Cancel
        // only closes the dialog.
        im_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AlertDialog.Builder logout_Builder = new AlertDialog.Builder(NodalOfficerMenu_Activity.this);
                logout_Builder.setTitle("Alet");
                logout_Builder
                        .setMessage("Are You Sure,Do you want to logout")
                        .setCancelable(false)
                        .setPositiveButton("Ok",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {

                                        dialog.dismiss();

                                        Intent intent = new Intent(NodalOfficerMenu_Activity.this, Login_Activity.class);
                                        startActivity(intent);
                                        finish();

                                    }
                                })

                        .setNegativeButton("Cancel",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.dismiss();
                                    }
                                });

                logout_Builder.create().show();

            }
        });

    }

    /**
     * Looks up the views and configures the grid; onCreate calls it right after setContentView so
     * these fields are non-null before use.
     */
    private void findViewByIds() {

        recyclerview_menu = (RecyclerView) findViewById(R.id.recyclerview_menu);

        // Two columns laid out top to bottom, so seven entries fill three full rows and one half
        // row.
        GridLayoutManager layout = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        recyclerview_menu.setLayoutManager(layout);
        recyclerview_menu.setItemAnimator(new DefaultItemAnimator());

        tv_username = (TextView) findViewById(R.id.tv_username);
        tv_version = (TextView) findViewById(R.id.tv_version);
        im_logout = (ImageView) findViewById(R.id.im_logout);
    }

    /**
     * Sends the stored person id and turns the reply into the adapter. It returns right after
     * queueing, and the listeners later fill the flags, set the adapter and hide the progress
     * dialog.
     */
    private void GetModuleInsertedList_JsonArrayResponse() {

        if (Utils.isNetworkAvaliable(this)) {

            showpDialog();

            // The endpoint is the shared base URL joined with the CheckList path from Utils.
            String otp_url = Utils.urlmain + Utils.CheckList;

            JSONArray jsonArray = new JSONArray();
            JSONObject parent = new JSONObject();

            // The body is a one-element array, for example [{"personaldetailsid":42}] for person
            // id 42. If put fails, the error is only printed and the array still carries an empty
            // object.
            try {
                parent.put("personaldetailsid", Utils.getPersonId(this));
            } catch (Exception e) {
                e.printStackTrace();
            }

            jsonArray.put(parent);

            if (Utils.showLogs == 0)
                Log.e("REQ_List_inst---->>", jsonArray.toString());

            final JsonArrayRequest jsonObjReq12 = new JsonArrayRequest(Request.Method.POST, otp_url, jsonArray,
                    new Response.Listener<JSONArray>() {

                        @Override
                        public void onResponse(JSONArray response) {

                            if (Utils.showLogs == 0)
                                Log.e("RespJsonList---->>", response.toString());


                            try {

                                // Each element overwrites the same five fields, so with two
                                // objects in the reply only the second one's values reach the
                                // adapter.
                                for (int i = 0; i < response.length(); i++) {

                                    JSONObject jsonObject = (JSONObject) response.get(i);
                                    // getString throws JSONException when a key is missing, which
                                    // skips the adapter and goes to the catch below.
                                    travelhistory_check = jsonObject.getString("travelhistory");
                                    closecontactdtls_check = jsonObject.getString("closecontactdtls");
                                    socialcontactdtls_check = jsonObject.getString("socialcontactdtls");
                                    addressdetails_check = jsonObject.getString("addressdetails");
                                    reportsymptoms_check = jsonObject.getString("reportsymptoms");

                                }

                                // A new adapter is created on every reply, with the five flags in
                                // the order its constructor takes them.
                                citizenMenuAdapter = new NodalOfficerMenuAdapter(NodalOfficerMenu_Activity.this, menuArrayList, travelhistory_check, closecontactdtls_check, socialcontactdtls_check,addressdetails_check,reportsymptoms_check);
                                recyclerview_menu.setAdapter(citizenMenuAdapter);
                                citizenMenuAdapter.notifyDataSetChanged();

                            } catch (JSONException e) {

                                e.printStackTrace();


                                // The raw response is logged here, not the exception.
                                if (Utils.showLogs == 0)
                                    Log.e("RESP_CATCH-->>", response.toString());


                                AlertDialog.Builder alertDialogBuilder12 = new AlertDialog.Builder(NodalOfficerMenu_Activity.this);

                                // Ok leads to
                                // PersonalDetailsList_Activity and closes this screen.
                                alertDialogBuilder12.setTitle("Alert");
                                alertDialogBuilder12
                                        .setMessage("Server is updating,please try again...")
                                        .setCancelable(false)
                                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                dialog.dismiss();
                                                Intent in = new Intent(getApplicationContext(), PersonalDetailsList_Activity.class);
                                                startActivity(in);
                                                finish();
                                            }
                                        });

                                android.app.AlertDialog alertDialog12 = alertDialogBuilder12.create();
                                alertDialog12.show();
                            }

                            // Placed after the try/catch so the progress dialog closes on both a
                            // parsed reply and a parse failure.
                            hidepDialog();
                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {

                    if (Utils.showLogs == 0)
                        VolleyLog.e("Volley_Error:===> " + error.getMessage());

                    // The error path neither sets an adapter nor navigates, so the grid stays
                    // empty while this screen is open.
                    Utils.showAlertDialog(NodalOfficerMenu_Activity.this, "Alert", "Server is updating,please try again....", false);

                    hidepDialog();
                }
            });

            // Queued on the shared request queue from AppController; control returns at once and
            // the listeners above run when the reply or error arrives.
            AppController.getInstance().addToRequestQueue(jsonObjReq12);

        } else {

            // Reached only when the method is called offline; Ok opens Login_Activity and closes
            // this screen.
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
     * Both guards make repeated show or hide calls no-ops, which matters because hidepDialog runs
     * from two different listener paths.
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
     * super is not called and this activity does not finish itself. With CLEAR_TOP, if
     * PersonalDetailsList_Activity is already in the task, the activities above it, this one
     * included, are closed; otherwise a new instance starts on top.
     */
    @Override
    public void onBackPressed() {

        Intent intent = new Intent(NodalOfficerMenu_Activity.this, PersonalDetailsList_Activity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

    }


}
