/*
 * Displays one person's address details fetched from the server, using a person id and name read
 * from the "STATE_SELECTED_PERSON_ID" shared preferences. onCreate binds the views, stores the
 * device id and location, and, if a network check passes, calls
 * GetAddressDetails_JsonArrayResponse. That method POSTs a one-element JSON array through the
 * app-wide Volley queue. Its response listener fills the text views and switches which address
 * sections are visible, while parse or network failures end in an alert. The progress dialog shown
 * before the request is dismissed on the success path, the parse-failure path and the error path.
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
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonArrayRequest;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.selteza.mess_dso.Login_Activity;
import com.selteza.mess_dso.R;
import com.selteza.mess_dso.activities.dist_level.DistrictViewAddress;
import com.selteza.mess_dso.service.LocationTrack;
import com.selteza.mess_dso.utils.AppController;
import com.selteza.mess_dso.utils.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen that reads its input only from shared preferences, so whatever screen opens it must write
 * the selected person's id and name there first.
 */
public class StateWiseViewAddress_Activity extends AppCompatActivity {
    private static final String TAG = DistrictViewAddress.class.getSimpleName();
    FloatingActionButton fab_list;
    SharedPreferences prefs;
    double latitude;
    double longitude;
    LocationTrack locationTrack;
    String android_id;
    ImageView im_logout;
    TextView tv_activity_name, tv_username;
    /**
     * Filled in onCreate; when a key is absent the value is the four-letter text "null", not a
     * Java null, so later string use cannot throw.
     */
    String shrd_selected_person_id, shrd_selected_person_name;
    AppCompatButton btn_done;
    private ProgressDialog pDialog;
    /**
     * Section containers whose visibility is decided per response: indian versus nonindian by
     * residency, and curradress versus premadress by whether the two addresses are the same.
     */
    LinearLayout indian,curradress,premadress,nonindian;
    TextView non_address,non_natinality,curr_address,curr_landmark,curr_totalnumber,prem_address,prem_landmark,prem_totalnumber;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_state_wise_view_address_);

        // Private preferences file shared with the screen that selects a person; both keys must be
        // read before the request, because the id goes into its body.
        prefs = getSharedPreferences("STATE_SELECTED_PERSON_ID", MODE_PRIVATE);
        shrd_selected_person_id = prefs.getString("shrd_selected_person_id", "null");
        shrd_selected_person_name = prefs.getString("shrd_selected_person_name", "null");

        tv_activity_name = findViewById(R.id.tv_activity_name);
        tv_activity_name.setText("View Patient Address Details ");

        tv_username = findViewById(R.id.tv_username);
        // The stored name is shown as is, so a missing entry displays the text "null".
        tv_username.setText(shrd_selected_person_name);

        indian=findViewById(R.id.indian);
        curradress=findViewById(R.id.curradress);
        premadress=findViewById(R.id.premadress);

        nonindian=findViewById(R.id.nonindian);

        non_natinality=findViewById(R.id.non_natinality);
        curr_address=findViewById(R.id.curr_address);
        curr_landmark=findViewById(R.id.curr_landmark);
        curr_totalnumber=findViewById(R.id.curr_totalnumber);
        prem_address=findViewById(R.id.prem_address);
        prem_landmark=findViewById(R.id.prem_landmark);
        prem_totalnumber=findViewById(R.id.prem_totalnumber);
        non_address=findViewById(R.id.non_address);



        btn_done = findViewById(R.id.btn_done);
        btn_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });
        //To get device id
        android_id = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);


        locationTrack = new LocationTrack(StateWiseViewAddress_Activity.this);
        // When no location is available a settings prompt is shown instead, and latitude and
        // longitude keep their default 0.0.
        if (locationTrack.canGetLocation()) {
            longitude = locationTrack.getLongitude();
            latitude = locationTrack.getLatitude();

        } else {
            locationTrack.showSettingsAlert();
        }
        // Created here, before any request, because showpDialog and hidepDialog dereference it;
        // not cancelable, so the user cannot dismiss it while the request is pending.
        pDialog = new ProgressDialog(StateWiseViewAddress_Activity.this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        // Without a connection no request is sent; the only way forward is the alert's Ok button,
        // which opens Login_Activity and finishes this screen.
        if (Utils.isNetworkAvaliable(StateWiseViewAddress_Activity.this)) {
            GetAddressDetails_JsonArrayResponse();
        } else {
            // display message
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(StateWiseViewAddress_Activity.this);
            dialogBuilder.setTitle("Alert");
            dialogBuilder.setIcon(R.drawable.ic_cancel);
            dialogBuilder.setCancelable(false)
                    .setMessage("Please make sure you are connected to the internet and restart app")
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                            Intent i = new Intent(StateWiseViewAddress_Activity.this, Login_Activity.class);
                            startActivity(i);
                            finish();
                        }
                    });
            final AlertDialog alertDialog = dialogBuilder.create();
            alertDialog.show();
        }

    }

    /**
     * Builds the request body from shrd_selected_person_id, sends it, and on reply fills the views
     * from each returned object. Every outcome ends by hiding the progress dialog. Connectivity is
     * checked again here, so a connection lost after onCreate still ends in the login-redirect
     * alert.
     */
    private void GetAddressDetails_JsonArrayResponse() {
        if (Utils.isNetworkAvaliable(StateWiseViewAddress_Activity.this)) {
            showpDialog();
            String url = Utils.urlmain + "GetPerson_AddressDetails";

            // The body is an array holding a single object whose only key is persondetailsid.
            JSONArray reqArray = new JSONArray();
            JSONObject jobject = new JSONObject();

            // If put fails, the stack trace is printed and the empty object is still added and
            // sent.
            try {

                jobject.put("persondetailsid", shrd_selected_person_id);


            } catch (Exception e) {
                e.printStackTrace();
            }
            reqArray.put(jobject);

            // Request and response logging happens only when Utils.showLogs equals 0.
            if (Utils.showLogs == 0) {
                Log.e("AppointmentsList---->>", reqArray.toString());
            }

            // Expects a JSON array in reply; Volley runs both listeners on the main thread, so
            // they may touch views directly.
            JsonArrayRequest jsonObjReq = new JsonArrayRequest(Request.Method.POST,
                    url, reqArray,
                    new Response.Listener<JSONArray>() {

                        @Override
                        public void onResponse(JSONArray response) {
                            if (Utils.showLogs == 0) {
                                Log.e("RespJsonList---->>", response.toString());
                            }
                            try {
                                // Every element writes to the same views, so with several elements
                                // the last one's values stay on screen; an empty array changes
                                // nothing and only hides the dialog.
                                for (int i = 0; i < response.length(); i++) {
                                    JSONObject obj = (JSONObject) response.get(i);

                                    // getString throws JSONException when any of these keys is
                                    // missing, jumping to the catch block before this element
                                    // changes any view.
                                    String street_currentaddr = obj.getString("street_currentaddr");
                                    String pincode = obj.getString("pincode");
                                    String locality_currentaddr = obj.getString("locality_currentaddr");
                                    String resident_india = obj.getString("resident_india");
                                    String landmark_two_currentaddr = obj.getString("landmark_two_currentaddr");
                                    String landmark_one = obj.getString("landmark_one");
                                    String homecountry = obj.getString("homecountry");
                                    String locality = obj.getString("locality");
                                    String totalno = obj.getString("totalno");
                                    String landmark_one_currentaddr = obj.getString("landmark_one_currentaddr");
                                    String pincode_currentaddr = obj.getString("pincode_currentaddr");
                                    String message = obj.getString("message");
                                    String street = obj.getString("street");
                                    String isaddr_same = obj.getString("isaddr_same");
                                    String totalno_currentaddr = obj.getString("totalno_currentaddr");
                                    String homecountryaddr = obj.getString("homecountryaddr");
                                    String houseno = obj.getString("houseno");
                                    String houseno_currentaddr = obj.getString("houseno_currentaddr");
                                    String landmark_two = obj.getString("landmark_two");

                                    // Only "No", in any letter case, selects the non-resident
                                    // section; any other value, including an empty string, shows
                                    // the Indian sections.
                                    if(resident_india.equalsIgnoreCase("No")){
                                        indian.setVisibility(View.GONE);
                                        nonindian.setVisibility(View.VISIBLE);
                                    }else{
                                        nonindian.setVisibility(View.GONE);
                                        indian.setVisibility(View.VISIBLE);
                                    }

                                    // Current address is always shown; permanent address appears
                                    // only for "No". For example "no" shows both sections, while
                                    // "Yes" or "" hides the permanent one.
                                    if(isaddr_same.equalsIgnoreCase("No")){

                                        curradress.setVisibility(View.VISIBLE);
                                        premadress.setVisibility(View.VISIBLE);
                                    }else{
                                        curradress.setVisibility(View.VISIBLE);
                                        premadress.setVisibility(View.GONE);
                                    }

                                    // Parts are joined with two spaces, e.g. house "12", street
                                    // "MG Road", locality "Central", pincode "500001" gives
                                    // "Address :- 12  MG Road  Central  500001".
                                    curr_address.setText("Address :- "+houseno_currentaddr+ "  " +street_currentaddr + "  " + locality_currentaddr + "  " + pincode_currentaddr);
                                    // The two landmarks are placed on separate lines.
                                    curr_landmark.setText("Land Marks :- "+landmark_one_currentaddr +"\n"+landmark_two_currentaddr);
                                    curr_totalnumber.setText("Total no of people House :- "+totalno_currentaddr);
                                    // Permanent and non-resident texts are set even when their
                                    // sections are hidden, so switching visibility alone would
                                    // reveal current data.
                                    prem_address.setText("Address :- "+houseno+ "  " +street + "  " + locality + "  " + pincode);
                                    prem_landmark.setText("Land Marks :- "+landmark_one +"\n"+landmark_two);
                                    prem_totalnumber.setText("Total no of people House  :- "+totalno);
                                    non_address.setText("Address :- "+homecountryaddr);
                                    non_natinality.setText("Nationality :- "+homecountry);


                                }

                            } catch (JSONException e) {
                                // A parse failure is treated as a server problem: the alert's Ok
                                // button dismisses it, opens Login_Activity and finishes this
                                // screen.
                                e.printStackTrace();
                                if (Utils.showLogs == 0) {
                                    Log.e("RESP_CATCH-->>", response.toString());
                                }

                                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(StateWiseViewAddress_Activity.this);
                                dialogBuilder.setTitle("Alert");
                                dialogBuilder.setMessage("Server is updating,please try again...")
                                        .setCancelable(false)
                                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                dialog.dismiss();
                                                Intent intent = new Intent(getApplicationContext(),
                                                        Login_Activity.class);
                                                StateWiseViewAddress_Activity.this.startActivity(intent);
                                                StateWiseViewAddress_Activity.this.finish();
                                            }
                                        });
                                final AlertDialog alert = dialogBuilder.create();
                                alert.show();
                            }
                            // Runs after both the normal loop and the catch block, so the dialog
                            // is hidden whether or not parsing succeeded.
                            hidepDialog();
                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    if (Utils.showLogs == 0) {
                        // Only the error message is logged, and only when logs are enabled.
                        VolleyLog.e("Volley_Error:===> " + error.getMessage());
                    }
                    // Unlike a parse failure, a network or HTTP error leaves the user on this
                    // screen with the alert from Utils.
                    Utils.showAlertDialog(StateWiseViewAddress_Activity.this, "Alert", "Server is updating,please try again....", false);
                    hidepDialog();
                }
            });
            // Adding request to request queue
            AppController.getInstance().addToRequestQueue(jsonObjReq);
        } else {


            // Same login-redirect alert as in onCreate.
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(StateWiseViewAddress_Activity.this);
            dialogBuilder.setTitle("Alert");
            dialogBuilder.setMessage("Please make sure you are connected to the internet and restart app")
                    .setCancelable(false)
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                            Intent intent = new Intent(getApplicationContext(),
                                    Login_Activity.class);
                            StateWiseViewAddress_Activity.this.startActivity(intent);
                            StateWiseViewAddress_Activity.this.finish();
                        }
                    });
            final AlertDialog alert = dialogBuilder.create();
            alert.show();

        }
    }


    @Override
    public void onBackPressed() {
        // Back simply closes this screen.
        finish();
    }

    /**
     * The isShowing guard keeps a second call from showing the dialog again.
     */
    private void showpDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    /**
     * Guarded the same way, so hiding is harmless when the dialog is not showing.
     */
    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

}
