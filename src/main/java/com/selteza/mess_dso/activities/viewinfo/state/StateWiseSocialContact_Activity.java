/*
 * Shows the social contacts recorded for one person, whose id and name are read from the
 * "STATE_SELECTED_PERSON_ID" preferences. onCreate sets up the list view and the header labels. If
 * a network is available, it posts the person id to the GetPerson_SocialContacts endpoint through
 * the shared Volley queue. Each element of the reply array becomes a DistwiseSocialcontact, and
 * the whole list is handed to PersonDistrictWiseSocialContactAdapter. A non-cancelable progress
 * dialog covers the request and is hidden in both callbacks. No network, an empty reply or an
 * unreadable row each show an alert whose Ok button opens Login_Activity and closes this screen.
 */
package com.selteza.mess_dso.activities.viewinfo.state;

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
import com.selteza.mess_dso.adapters.PersonDistrictWiseSocialContactAdapter;
import com.selteza.mess_dso.model.DistwiseSocialcontact;
import com.selteza.mess_dso.service.LocationTrack;
import com.selteza.mess_dso.utils.AppController;
import com.selteza.mess_dso.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class StateWiseSocialContact_Activity extends AppCompatActivity {

    private static final String TAG = StateWiseSocialContact_Activity.class.getSimpleName();
    /**
     * Created in onCreate before the request starts, because showpDialog and hidepDialog both use
     * it; sending the request earlier would reach a null dialog.
     */
    private ProgressDialog pDialog;

    TextView tv_username, tv_activity_name;

    RecyclerView recycler_view_persons;
    /**
     * Replaced with a new empty list on each request and filled in reply order; the adapter is
     * given this same list object.
     */
    ArrayList<DistwiseSocialcontact> DistwiseSocialcontactArrayList;
    PersonDistrictWiseSocialContactAdapter listofPersonDistrictWiseAdapter;

    String android_id;
    /**
     * Set only when LocationTrack reports it can get a location; otherwise both keep their default
     * of 0.0.
     */
    double longitude, latitude;
    SharedPreferences prefs;
    LocationTrack locationTrack;
    /**
     * Read from the preferences in onCreate. If a key is absent, the field holds the
     * four-character text "null", which is then shown as the name or sent as the id.
     */
    String shrd_selected_person_id,shrd_selected_person_name;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listof_person_district_wise);

        // The travel history screen reads the same preferences file and keys, so both screens act
        // on whatever person id and name are stored there.
        prefs = getSharedPreferences("STATE_SELECTED_PERSON_ID", MODE_PRIVATE);
        shrd_selected_person_id = prefs.getString("shrd_selected_person_id", "null");
        shrd_selected_person_name = prefs.getString("shrd_selected_person_name", "null");
        Utils.callHideKeyBoard(StateWiseSocialContact_Activity.this);
        // The RecyclerView has to exist before any reply arrives, since onResponse attaches the
        // adapter to it.
        findViewByIds();


        tv_username = findViewById(R.id.tv_username);
        tv_username.setText(shrd_selected_person_name);

        tv_activity_name = findViewById(R.id.tv_activity_name);
        tv_activity_name.setText("Patient Social  Contact");

        android_id = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);

        locationTrack = new LocationTrack(StateWiseSocialContact_Activity.this);

        // When location is unavailable, the settings prompt is shown but the request below still
        // runs, and the coordinates stay at zero.
        if (locationTrack.canGetLocation()) {
            longitude = locationTrack.getLongitude();
            latitude = locationTrack.getLatitude();

        } else {
            locationTrack.showSettingsAlert();
        }

        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);

        // Without a network, the blocking alert is the only way forward: its Ok button opens
        // Login_Activity and finishes this screen.
        if (Utils.isNetworkAvaliable(StateWiseSocialContact_Activity.this)) {
            GetListofPersonsDistWise_JsonArrayResponse();
        } else {
            final AlertDialog.Builder alert = new AlertDialog.Builder(StateWiseSocialContact_Activity.this);
            alert.setTitle("Alert");
            alert.setIcon(R.drawable.ic_cancel);
            alert
                    .setCancelable(false)
                    .setMessage("Please make sure you are connected to the internet and restart app")
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                            Intent mIntent = new Intent(StateWiseSocialContact_Activity.this, Login_Activity.class);
                            startActivity(mIntent);
                            finish();
                        }
                    });

            AlertDialog internetalert = alert.create();
            internetalert.show();
        }
    }

    private void findViewByIds() {
        recycler_view_persons = findViewById(R.id.recycler_view_persons);
        // A fixed size lets RecyclerView skip re-measuring itself when item contents change; the
        // LinearLayoutManager stacks rows vertically.
        recycler_view_persons.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recycler_view_persons.setLayoutManager(layoutManager);
        recycler_view_persons.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Posts a one-element array [{"persondetailsid": id}] and fills the list from the reply array.
     * It repeats the network check so it can be called on its own, and falls back to the same
     * restart alert.
     */
    private void GetListofPersonsDistWise_JsonArrayResponse() {
        if (Utils.isNetworkAvaliable(StateWiseSocialContact_Activity.this)) {

            DistwiseSocialcontactArrayList = new ArrayList<>();
            showpDialog();
            String URL=Utils.urlmain+"GetPerson_SocialContacts";

            JSONArray jsonarray=new JSONArray();
            JSONObject jsonObject=new JSONObject();
            try {
                // JSONObject.put throws only for a null key or a non-finite number, and neither
                // can occur with a String value here. The object goes into the array either way.
                jsonObject.put("persondetailsid",shrd_selected_person_id);
            }
            catch (Exception e){
                e.printStackTrace();
            }
            jsonarray.put(jsonObject);

            // Request and reply logging happens only while Utils.showLogs is 0.
            if (Utils.showLogs == 0) Log.e("AppointmentsList---->>", jsonarray.toString());


            // Volley delivers both callbacks on the main thread, so they can touch views directly.
            JsonArrayRequest socialContactsReq = new JsonArrayRequest(Request.Method.POST, URL,jsonarray, new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray resp) {
                    if (Utils.showLogs == 0) Log.e("RespJsonList---->>", resp.toString());

                    try {
                        // Every row must carry all twelve keys read below. getString throws on a
                        // missing key and jumps to the catch, so none of the rows already parsed
                        // are shown.
                        for (int i = 0; i < resp.length(); i++) {
                            JSONObject person = (JSONObject) resp.get(i);

                            String noofotherattendees = person.getString("noofotherattendees");
                            String eventloc = person.getString("eventloc");
                            String eventtime = person.getString("eventtime");

                            // read only to require the field; its value is not used
                            person.getString("message");
                            String seatno = person.getString("seatno");
                            String eventcatg = person.getString("eventcatg");
                            String eventname = person.getString("eventname");

                            String eventdate = person.getString("eventdate");
                            String remarks = person.getString("remarks");
                            String personname = person.getString("personname");
                            String mobileno_person = person.getString("mobileno_person");
                            String eventlocpincode = person.getString("eventlocpincode");



                            // Eleven values go in, in this order; message is left out.
                            DistwiseSocialcontact listofPerson_obj = new DistwiseSocialcontact(noofotherattendees,eventloc,eventtime,seatno,eventcatg,
                                    eventname,eventdate,remarks,personname,mobileno_person,eventlocpincode);
                            DistwiseSocialcontactArrayList.add(listofPerson_obj);
                        }

                        // An empty reply array skips the loop and lands in the else branch. It is
                        // handled like an outage, and the Ok button sends the user back to
                        // Login_Activity.
                        if (DistwiseSocialcontactArrayList.size() > 0) {
                            listofPersonDistrictWiseAdapter = new PersonDistrictWiseSocialContactAdapter(StateWiseSocialContact_Activity.this, DistwiseSocialcontactArrayList);
                            recycler_view_persons.setAdapter(listofPersonDistrictWiseAdapter);
                            listofPersonDistrictWiseAdapter.notifyDataSetChanged();
                        } else {
                            AlertDialog.Builder builder = new AlertDialog.Builder(StateWiseSocialContact_Activity.this);
                            builder.setTitle(resp.toString());
                            builder.setTitle("Alert")
                                    .setMessage("Server is updating,please try again...")
                                    .setCancelable(false)
                                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.dismiss();
                                            Intent mintent = new Intent(getApplicationContext(), Login_Activity.class);
                                            startActivity(mintent);
                                            finish();
                                        }
                                    });
                            AlertDialog alert = builder.create();
                            alert.show();
                        }
                    } catch (Exception e) {
                        // Reached when an element is not a JSONObject (the cast fails) or a key is
                        // missing. The same Login_Activity alert as the empty case follows.
                        e.printStackTrace();
                        if (Utils.showLogs == 0)
                            Log.e("RESP_CATCH-->>", e.toString());

                        AlertDialog.Builder alert1 = new AlertDialog.Builder(StateWiseSocialContact_Activity.this);
                        alert1.setTitle("Alert");
                        alert1.setIcon(R.drawable.ic_cancel);
                        alert1.setMessage("Server is updating,please try again...")
                                .setCancelable(false)
                                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.dismiss();
                                        Intent mintent = new Intent(getApplicationContext(), Login_Activity.class);
                                        startActivity(mintent);
                                        finish();
                                    }
                                });
                        AlertDialog alert = alert1.create();
                        alert.show();
                    }
                    // Runs after both the success path and the catch, so the progress dialog does
                    // not stay up once a reply has been handled.
                    hidepDialog();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Volley delivers timeouts, connection failures and replies that do not parse
                    // as a JSON array here. The dialog is hidden after the alert is raised.
                    if (Utils.showLogs == 0) {
                        VolleyLog.e("Volley_Error:" + "===> " + error.getMessage());
                    }

                    Utils.showAlertDialog(StateWiseSocialContact_Activity.this, "Alert", "Server is updating,please try again....", false);
                    hidepDialog();
                }
            });
            // Queuing returns at once; the list and the dialogs change only when one of the
            // callbacks fires.
            AppController.getInstance().addToRequestQueue(socialContactsReq);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(StateWiseSocialContact_Activity.this);
            builder.setTitle("Alert");
            builder.setMessage("Please make sure you are connected to the internet and restart app")
                    .setCancelable(false)
                    .setIcon(R.drawable.ic_cancel)
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                            Intent mintent = new Intent(getApplicationContext(), Login_Activity.class);
                            startActivity(mintent);
                            finish();
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    @Override
    public void onBackPressed() {
        // Ends only this activity, returning to whichever activity is beneath it in the task.
        finish();
    }

    private void showpDialog() {
        // Guarded so that a second call while the dialog is already showing does nothing.
        if (!pDialog.isShowing())
            pDialog.show();
    }

    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }
}
