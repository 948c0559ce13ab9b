/*
 * Loads and lists the close contacts of one person chosen earlier at nodal level. onCreate reads
 * that person's id and name from the NODAL_SELECTED_PERSON_ID preferences, sets up the recycler
 * view and a non-cancellable progress dialog, and then posts the id to the GetPerson_CloseContacts
 * endpoint if the network check passes. The Volley response listener turns each returned object
 * into a Distwiseclosecontact row. The final message value then decides what happens next: the
 * rows are shown through PersonDistrictWiseCloseContactAdapter, a "No Record Found" dialog closes
 * the screen, or the user is sent back to the nodal person menu. A failed network check sends the
 * user to Login_Activity instead.
 */
package com.selteza.mess_dso.activities.viewinfo_nodal;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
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
import com.selteza.mess_dso.adapters.PersonDistrictWiseCloseContactAdapter;
import com.selteza.mess_dso.model.Distwiseclosecontact;
import com.selteza.mess_dso.service.LocationTrack;
import com.selteza.mess_dso.utils.AppController;
import com.selteza.mess_dso.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

    public class NodallevelCloseContact_Activity extends AppCompatActivity {
        private static final String TAG = NodallevelCloseContact_Activity.class.getSimpleName();

        TextView tv_activity_name;
        TextView tv_username;
        /**
         * Set to "failure" before parsing and overwritten by each element in turn, so after the
         * loop it holds only the last element's message.
         */
        String message;
        /**
         * Created in onCreate before any request starts and shared by showpDialog and hidepDialog,
         * which keep it on screen while a request is in flight.
         */
        private ProgressDialog pDialog;

        /**
         * Replaced with a new empty list at the start of every request, so rows from an earlier
         * response never end up in a new adapter.
         */
        ArrayList<Distwiseclosecontact> DistwiseclosecontactArrayList;
        PersonDistrictWiseCloseContactAdapter listofPersonDistrictWiseAdapter;
        LocationTrack locationTrack;
        double longitude;
        double latitude;
        String android_id;
        /**
         * Sent as persondetailsid in the request body. If the preference was never written, this
         * holds the literal string "null", and that string is what gets sent.
         */
        String shrd_selected_person_id;
        String shrd_selected_person_name;
        SharedPreferences prefs;

        RecyclerView recycler_view_persons;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_listof_person_district_wise);

            Utils.callHideKeyBoard(NodallevelCloseContact_Activity.this);

            // Both values are read once per onCreate, so this screen does not see later changes to
            // these preferences until it is created again.
            prefs = getSharedPreferences("NODAL_SELECTED_PERSON_ID", MODE_PRIVATE);
            shrd_selected_person_id = prefs.getString("shrd_selected_person_id", "null");
            shrd_selected_person_name = prefs.getString("shrd_selected_person_name", "null");

            // Must run before the request starts, because the response listener sets the adapter
            // on recycler_view_persons.
            findViewByIds();
            tv_activity_name = (TextView) findViewById(R.id.tv_activity_name);
            tv_activity_name.setText("Person Close Contact");

            tv_username = (TextView) findViewById(R.id.tv_username);
            tv_username.setText(shrd_selected_person_name);

            android_id = Settings.Secure.getString(getApplicationContext()
                    .getContentResolver(), Settings.Secure.ANDROID_ID);

            // gets latitude and longitude, or asks the user to enable location
            locationTrack = new LocationTrack(NodallevelCloseContact_Activity.this);
            if (locationTrack.canGetLocation()) {
                longitude = locationTrack.getLongitude();
                latitude = locationTrack.getLatitude();
            } else {
                locationTrack.showSettingsAlert();
            }

            // Built before GetListofPersonsDistWise_JsonArrayResponse is called, because
            // showpDialog dereferences pDialog. setCancelable(false) keeps the dialog up until a
            // listener calls hidepDialog.
            pDialog = new ProgressDialog(NodallevelCloseContact_Activity.this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);

            // Without a network the request is never sent. The dialog's only button opens
            // Login_Activity and finishes this screen.
            if (Utils.isNetworkAvaliable(NodallevelCloseContact_Activity.this)) {
                GetListofPersonsDistWise_JsonArrayResponse();
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(
                        NodallevelCloseContact_Activity.this);
                builder.setTitle("Alert");
                builder.setIcon(R.drawable.ic_cancel);
                builder.setCancelable(false)
                        .setMessage("Please make sure you are connected to the internet and restart app")
                        .setPositiveButton("Ok",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                        Intent i = new Intent(
                                                NodallevelCloseContact_Activity.this,
                                                Login_Activity.class);
                                        startActivity(i);
                                        finish();
                                    }
                                });
                builder.create().show();
            }

        }

        // Sets up the recycler view's layout manager and item animation
        private void findViewByIds() {
            recycler_view_persons = (RecyclerView) findViewById(R.id.recycler_view_persons);
            // Tells RecyclerView that its own size does not change when the adapter's contents
            // change, so data changes do not force the parent to re-layout.
            recycler_view_persons.setHasFixedSize(true);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(
                    getApplicationContext());
            recycler_view_persons.setLayoutManager(layoutManager);
            recycler_view_persons.setItemAnimator(new DefaultItemAnimator());
        }

        // Gets the close contacts of the selected person from the server using a Json Array Request
        private void GetListofPersonsDistWise_JsonArrayResponse() {
            // The network is checked again here, so this method is safe to call on its own. Its
            // else branch repeats onCreate's route to Login_Activity.
            if (Utils.isNetworkAvaliable(NodallevelCloseContact_Activity.this)) {
                DistwiseclosecontactArrayList = new ArrayList<>();
                showpDialog();
                String Person_JsonUrl = Utils.urlmain + "GetPerson_CloseContacts";
                // The body is a JSON array holding one object, for example
                // [{"persondetailsid":"42"}] when the stored id is 42.
                JSONArray jsonArray = new JSONArray();

                JSONObject postobj = new JSONObject();
                try {

                    postobj.put("persondetailsid", shrd_selected_person_id);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                jsonArray.put(postobj);
                // Logging happens only when Utils.showLogs equals 0. Any other value silences both
                // the request and response logs.
                if (Utils.showLogs == 0) {
                    Log.e("AppointmentsList---->>", jsonArray.toString());
                }

                // Volley delivers both listeners on the main thread, which is why they can change
                // views and show dialogs directly.
                JsonArrayRequest jsonArraryReq = new JsonArrayRequest(Request.Method.POST, Person_JsonUrl, jsonArray,
                        new Response.Listener<JSONArray>() {
                            @Override
                            public void onResponse(JSONArray response) {
                                if (Utils.showLogs == 0) {
                                    Log.e("RespJsonList---->>", response.toString());
                                }
                                try {
                                    // Every element must carry all five keys. A missing key makes
                                    // getString throw, and the catch below then shows the "Server
                                    // is updating" dialog, with no rows displayed.
                                    // An empty array is a person with no close contacts.
                                    message = "failure";
                                    // A row is added for every element whatever its message, but
                                    // only the last element's message picks the branch below. For
                                    // example, with two elements whose messages are "success" then
                                    // "error", both rows are collected, yet the text "error" is
                                    // shown instead of the list.
                                    for (int i = 0; i < response.length(); i++) {
                                        JSONObject obj = (JSONObject) response.get(i);
                                        String eventtime = obj.getString("eventtime");
                                        String personalname = obj.getString("personalname");
                                        String mobileno = obj.getString("mobileno");
                                        message = obj.getString("message");
                                        String eventdate = obj.getString("eventdate");

                                        // The element's message is not stored in the row; the
                                        // adapter gets only the time, name, mobile number and
                                        // date.
                                        Distwiseclosecontact Distwiseclosecontact = new Distwiseclosecontact(
                                                eventtime,
                                                personalname,
                                                mobileno,
                                                eventdate);

                                        DistwiseclosecontactArrayList.add(Distwiseclosecontact);
                                    }
                                    // The comparison ignores case, so "SUCCESS" or "Success" also
                                    // shows the list.
                                    if (message.equalsIgnoreCase("success")) {
                                        // A new adapter is built for each response, over the list
                                        // created at the start of this request.
                                        listofPersonDistrictWiseAdapter = new PersonDistrictWiseCloseContactAdapter(
                                                NodallevelCloseContact_Activity.this, DistwiseclosecontactArrayList);
                                        recycler_view_persons.setAdapter(listofPersonDistrictWiseAdapter);
                                        listofPersonDistrictWiseAdapter.notifyDataSetChanged();

                                    } else if(message.equalsIgnoreCase("failure")) {
                                        androidx.appcompat.app.AlertDialog.Builder builder1 = new androidx.appcompat.app.AlertDialog.Builder(NodallevelCloseContact_Activity.this);
                                        builder1.setTitle("Alert");
                                        builder1.setMessage("No Record Found")
                                                .setCancelable(false)
                                                .setPositiveButton("Ok",
                                                        new DialogInterface.OnClickListener() {
                                                            public void onClick(DialogInterface dialog, int id) {
                                                                dialog.cancel();
                                                                finish();
                                                            }
                                                        });
                                        builder1.create();
                                        builder1.show();
                                    }
                                    else {
                                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(NodallevelCloseContact_Activity.this);
                                        // set title
                                        alertDialogBuilder.setTitle("Alert")
                                                .setIcon(R.drawable.ic_cancel)
                                                .setMessage(message)
                                                .setCancelable(false)
                                                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                        Intent i = new Intent(getApplicationContext(),
                                                                NodalLlevelPersonMenu_Activity.class);
                                                        startActivity(i);
                                                        finish();
                                                    }
                                                });

                                        // create alert dialog
                                        alertDialogBuilder.create();

                                        // show it
                                        alertDialogBuilder.show();


                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    if (Utils.showLogs == 0) {
                                        Log.e("RESP_CATCH-->>", e.toString());
                                    }
                                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(NodallevelCloseContact_Activity.this);
                                    // set title
                                    alertDialogBuilder.setTitle("Alert");
                                    // set dialog message
                                    alertDialogBuilder
                                            .setIcon(R.drawable.ic_cancel)
                                            .setMessage("Server is updating,please try again...")
                                            .setCancelable(false)
                                            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                    Intent i = new Intent(getApplicationContext(),
                                                            NodalLlevelPersonMenu_Activity.class);
                                                    startActivity(i);
                                                    finish();
                                                }
                                            });

                                    // create alert dialog
                                    alertDialogBuilder.create();

                                    // show it
                                    alertDialogBuilder.show();
                                }
                                // Runs after every branch of the try and after the catch, so the
                                // progress dialog closes whichever result dialog was shown.
                                hidepDialog();
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (Utils.showLogs == 0) {
                            VolleyLog.e("Volley_Error:===> " + error.getMessage());
                        }
                        Utils.showAlertDialog(NodallevelCloseContact_Activity.this, "Alert", "Server is updating,please try again....", false);
                        hidepDialog();
                    }
                });
                // The request is queued through AppController, so onCreate returns before any
                // response arrives.
                AppController.getInstance().addToRequestQueue(jsonArraryReq);

            } else {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(NodallevelCloseContact_Activity.this);
                // set title
                alertDialogBuilder.setTitle("Alert");
                // set dialog message
                alertDialogBuilder
                        .setMessage("Please make sure you are connected to the internet and restart app")
                        .setCancelable(false)
                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                Intent i = new Intent(getApplicationContext(),
                                        Login_Activity.class);
                                startActivity(i);
                                finish();
                            }
                        });

                // create alert dialog
                alertDialogBuilder.create();

                // show it
                alertDialogBuilder.show();
            }
        }

        private void showpDialog() {
            // The isShowing guard stops a repeated call from showing the dialog twice.
            if (!pDialog.isShowing())
                pDialog.show();
        }

        private void hidepDialog() {
            // Guarded so that calling it when nothing is showing has no effect.
            if (pDialog.isShowing())
                pDialog.dismiss();
        }


        @Override
        public void onBackPressed() { //to finish activity when we click back button

            // Starts no other activity, so the user returns to whatever is below this screen in
            // the back stack.
            finish();
        }
    }
