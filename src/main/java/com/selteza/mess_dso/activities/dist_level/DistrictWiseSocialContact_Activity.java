/*
 * Shows one person's social-contact events in a scrolling list, fetched from the server for the
 * person chosen on DistrictPersonMenu_Activity. onCreate binds the views, reads the device id and
 * location, and builds the progress dialog. If the network is up, it then starts one Volley POST.
 * The response callback turns each JSON object into a DistwiseSocialcontact, puts the list behind
 * a PersonDistrictWiseSocialContactAdapter, and hides the progress dialog. When the device is
 * offline, the response is empty or it cannot be parsed, a non-cancelable dialog sends the user
 * back to Login_Activity and closes this screen.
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
import com.selteza.mess_dso.adapters.PersonDistrictWiseSocialContactAdapter;
import com.selteza.mess_dso.model.DistwiseSocialcontact;
import com.selteza.mess_dso.service.LocationTrack;
import com.selteza.mess_dso.utils.AppController;
import com.selteza.mess_dso.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DistrictWiseSocialContact_Activity extends AppCompatActivity {

    TextView tv_username, tv_activity_name;
    PersonDistrictWiseSocialContactAdapter listofPersonDistrictWiseAdapter;
    RecyclerView recycler_view_persons;
    String android_id;
    double longitude;
    double latitude;
    /**
     * Filled only by the response callback and then handed to the adapter. It is replaced with a
     * fresh list on each fetch.
     */
    ArrayList<DistwiseSocialcontact> DistwiseSocialcontactArrayList;
    private static final String TAG = DistrictWiseSocialContact_Activity.class.getSimpleName();
    /**
     * Must exist before showpDialog or hidepDialog runs, because both call it without a null
     * check.
     */
    private ProgressDialog pDialog;

    LocationTrack locationTrack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listof_person_district_wise);

        // Hides the soft keyboard as soon as the screen opens.
        Utils.callHideKeyBoard(DistrictWiseSocialContact_Activity.this);

        // Must run before the request starts, because the response callback sets the adapter on
        // recycler_view_persons.
        findViewByIds();//----Finding Views by ids;

        tv_activity_name=(TextView) findViewById(R.id.tv_activity_name);
        tv_activity_name.setText("Person Social  Contact");

        tv_username=(TextView) findViewById(R.id.tv_username);
        // The heading shows the static name left by DistrictPersonMenu_Activity, so that screen is
        // expected to have set it first.
        tv_username.setText(DistrictPersonMenu_Activity.nameofperson);


        android_id = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);

        locationTrack = new LocationTrack(DistrictWiseSocialContact_Activity.this);
        // When no location is available, the settings prompt is shown and longitude and latitude
        // keep their default 0.0.
        if (locationTrack.canGetLocation()) {

            longitude = locationTrack.getLongitude();
            latitude = locationTrack.getLatitude();


        } else {
            locationTrack.showSettingsAlert();
        }


        // Created ahead of the fetch below, which shows this dialog straight away. It is not
        // cancelable, so the user cannot dismiss it while the request is in flight.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);

        //------------Method to Load Social Contacts Json Response;
        if (Utils.isNetworkAvaliable(DistrictWiseSocialContact_Activity.this)) {

            // Runs only when Utils reports a network. Otherwise the dialog below takes over.
            GetListofPersonsDistWise_JsonArrayResponse();

        } else {


            // Offline at start: pressing Ok opens Login_Activity and finishes this activity, so
            // the user cannot stay on an empty list.
            AlertDialog.Builder h = new AlertDialog.Builder(DistrictWiseSocialContact_Activity.this);
            h.setTitle("Alert");

            h.setIcon(R.drawable.ic_cancel);
            h.setCancelable(false)
                    .setMessage("Please make sure you are connected to the internet and restart app")
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            Intent in = new Intent(DistrictWiseSocialContact_Activity.this, Login_Activity.class);
                            startActivity(in);
                            finish();
                        }
                    });


            AlertDialog alert = h.create();
            alert.show();


        }

    }


    /**
     * Sets up the list with a vertical LinearLayoutManager and default item animations.
     * setHasFixedSize tells RecyclerView that item changes do not alter the view's own size.
     */
    private void findViewByIds() {

        recycler_view_persons=(RecyclerView) findViewById(R.id.recycler_view_persons);
        recycler_view_persons.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recycler_view_persons.setLayoutManager(layoutManager);
        recycler_view_persons.setItemAnimator(new DefaultItemAnimator());
    }


    /**
     * Posts the selected person's id and fills the list from the JSON array that comes back. The
     * method checks connectivity itself, so calling it while offline shows the same restart dialog
     * instead of sending a request.
     */
    private void GetListofPersonsDistWise_JsonArrayResponse() {

        if(Utils.isNetworkAvaliable(DistrictWiseSocialContact_Activity.this)) {

            // A new list on every call, so results from an earlier fetch are never appended to.
            DistwiseSocialcontactArrayList=new ArrayList<>();
            showpDialog();

            String url  = Utils.urlmain + "GetPerson_SocialContacts";

            JSONArray jb = new JSONArray();
            JSONObject jbr = new JSONObject();

            try {
                // Reads the static personid from DistrictPersonMenu_Activity. If put fails, the
                // stack trace is printed and the request is still sent.
                jbr.put("persondetailsid", DistrictPersonMenu_Activity.personid);


            } catch (Exception e) {
                e.printStackTrace();
            }

            // The body is a one-element array wrapping the object, for example
            // [{"persondetailsid": <id>}].
            jb.put(jbr);


            // Request and response logging happens only when Utils.showLogs is 0.
            if (Utils.showLogs == 0)
                Log.e("AppointmentsList---->>", String.valueOf(jb));

            // Volley sends the request off the main thread and delivers both listeners on the main
            // thread, which is why they can touch views and dialogs directly.
            JsonArrayRequest req = new JsonArrayRequest(Request.Method.POST, url,
                    jb, new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray resp) {

                    // Parsing json array response
                    // loop through each json object
                    if (Utils.showLogs == 0)
                        Log.e("RespJsonList---->>", String.valueOf(resp));

                    try {

                        // Each array element must be a JSON object. getString throws JSONException
                        // when a key is missing, which abandons the loop and jumps to the catch
                        // path, so a half-built list is never shown.
                        for (int i = 0; i < resp.length(); i++) {

                            JSONObject activity = (JSONObject) resp.get(i);

                            String noOfContacts = activity.getString("noofotherattendees");
                            String contactLocation = activity.getString("eventloc");
                            String contactDate = activity.getString("eventtime");
                            // The value is read but not stored, yet the call still requires a
                            // "message" key in every element.
                            activity.getString("message");
                            String eventVenue = activity.getString("seatno");
                            String category = activity.getString("eventcatg");
                            String eventName = activity.getString("eventname");
                            String eventDate = activity.getString("eventdate");
                            String remarks = activity.getString("remarks");
                            String person = activity.getString("personname");
                            String contactNo = activity.getString("mobileno_person");
                            String pincode = activity.getString("eventlocpincode");


                            // The constructor takes eleven values in this order. Keep it in step
                            // with DistwiseSocialcontact when fields are added or removed.
                            DistwiseSocialcontact distwiseSocialcontact=new DistwiseSocialcontact(noOfContacts,contactLocation,contactDate,eventVenue,category,eventName,eventDate,remarks,person,contactNo,pincode);

                            DistwiseSocialcontactArrayList.add(distwiseSocialcontact);

                        }

                        // For example, a reply of two objects gives two rows. A reply of [] leaves
                        // the list empty and takes the else branch.
                        if(DistwiseSocialcontactArrayList.size()>0){


                            // A new adapter is built around the freshly filled list on every
                            // successful fetch.
                            listofPersonDistrictWiseAdapter=new PersonDistrictWiseSocialContactAdapter(DistrictWiseSocialContact_Activity.this,DistwiseSocialcontactArrayList);
                            recycler_view_persons.setAdapter(listofPersonDistrictWiseAdapter);

                            listofPersonDistrictWiseAdapter.notifyDataSetChanged();


                        }else {

                            // An empty reply is treated as the server being unavailable. Ok sends
                            // the user to Login_Activity and finishes this screen.
                            AlertDialog.Builder h = new AlertDialog.Builder(DistrictWiseSocialContact_Activity.this);

                            h.setTitle(resp.toString());
                            h.setTitle("Alert")
                                    .setMessage("Server is updating,please try again...")
                                    .setCancelable(false)
                                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {

                                            dialogInterface.dismiss();
                                            Intent in = new Intent(getApplicationContext(), Login_Activity.class);
                                            startActivity(in);
                                            finish();

                                        }
                                    });


                            AlertDialog alert1 = h.create();
                            alert1.show();

                        }

                    }catch (JSONException e) {

                        e.printStackTrace();

                        // Parse failures are logged under the same showLogs switch, then handled
                        // like an empty reply.
                        if (Utils.showLogs == 0)
                            Log.e("RESP_CATCH-->>", e.toString());

                        AlertDialog.Builder h = new AlertDialog.Builder(DistrictWiseSocialContact_Activity.this);

                        h.setTitle("Alert");
                        h.setMessage("Server is updating,please try again...")
                                .setCancelable(false)
                                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {

                                        dialogInterface.dismiss();
                                        Intent in = new Intent(getApplicationContext(), Login_Activity.class);
                                        startActivity(in);
                                        finish();

                                    }
                                });


                        AlertDialog alert1 = h.create();
                        alert1.show();

                    }

                    // Placed after the try/catch so the progress dialog is dismissed on success,
                    // on an empty reply and on a parse error alike.
                    hidepDialog();



                }
            }, new Response.ErrorListener() {
                // Network or HTTP failure: an alert is shown through Utils and the spinner is
                // cleared. Unlike the parse-failure path, this handler does not navigate away.
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (Utils.showLogs == 0)
                        VolleyLog.e("Volley_Error:===> " + error.getMessage());
                    Utils.showAlertDialog(DistrictWiseSocialContact_Activity.this, "Alert", "Server is updating,please try again....", false);
                    hidepDialog();

                }
            });

            // Adding request to request queue
            AppController.getInstance().addToRequestQueue(req);

        }else {



            // Offline when the method is called: the request is not sent, and Ok leads back to
            // Login_Activity.
            AlertDialog.Builder h = new AlertDialog.Builder(this);
            h.setTitle("Alert");
            h.setMessage("Please make sure you are connected to the internet and restart app")
                    .setCancelable(false)
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                            dialogInterface.dismiss();
                            Intent in = new Intent(getApplicationContext(), Login_Activity.class);
                            startActivity(in);
                            finish();

                        }
                    });


            AlertDialog alert1 = h.create();
            alert1.show();



        }
    }






    /**
     * Guarded so that a repeated call does not show the dialog twice.
     */
    private void showpDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    /**
     * Guarded so that it can be called from every callback path, even when the dialog is already
     * gone.
     */
    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    /**
     * Back just closes this screen, returning to whatever activity is below it on the stack.
     */
    @Override
    public void onBackPressed() {


        finish();

    }



}
