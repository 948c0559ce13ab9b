/*
 * Shows the address details of one selected person, fetched from a server. onCreate reads the
 * person's id and name from the NODAL_SELECTED_PERSON_ID preferences, binds the views, reads the
 * device location and, when the network is up, calls GetAddressDetails_JsonArrayResponse. That
 * method POSTs the id through AppController's request queue. Its response callback fills the text
 * views and uses two flags to pick which address panels are visible. A progress dialog is shown
 * before the request and hidden in both callbacks; being offline or getting a malformed record
 * leads to Login_Activity.
 */
package com.selteza.mess_dso.activities.viewinfo_nodal;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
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

public class NodalLevelViewAddress_Activity extends AppCompatActivity {
    TextView tv_activity_name;
    ImageView im_logout;
    FloatingActionButton fab_list;
    TextView tv_username,prem_address,prem_landmark,prem_totalnumber,curr_address,
            curr_landmark,curr_totalnumber,non_address,non_natinality;
    LinearLayout indian,curradress,premadress,nonindian;
    SharedPreferences prefs;
    LocationTrack locationTrack;
    /**
     * Both coordinates are read once in onCreate and stay 0.0 when the location cannot be
     * obtained.
     */
    double longitude;
    double latitude;
    String android_id;
    AppCompatButton btn_done;
    private static final String TAG = DistrictViewAddress.class.getSimpleName();
    private ProgressDialog pDialog;
    /**
     * When a key is missing, these hold the four-letter string "null" rather than a Java null, and
     * that text is shown as the name and sent as persondetailsid.
     */
    String shrd_selected_person_id,shrd_selected_person_name;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nodal_level_view_address_);


        prefs=getSharedPreferences("NODAL_SELECTED_PERSON_ID",MODE_PRIVATE);

        shrd_selected_person_id=prefs.getString("shrd_selected_person_id","null");
        shrd_selected_person_name=prefs.getString("shrd_selected_person_name","null");

        tv_activity_name=findViewById(R.id.tv_activity_name);
        tv_username=findViewById(R.id.tv_username);
        tv_username.setText(shrd_selected_person_name);

        non_natinality=findViewById(R.id.non_natinality);
        tv_activity_name.setText("View Address Details");


        indian=findViewById(R.id.indian);
        curradress=findViewById(R.id.curradress);
        premadress=findViewById(R.id.premadress);
        nonindian=findViewById(R.id.nonindian);

        curr_address=findViewById(R.id.curr_address);
        curr_landmark=findViewById(R.id.curr_landmark);
        curr_totalnumber=findViewById(R.id.curr_totalnumber);

        prem_address=findViewById(R.id.prem_address);
        prem_landmark=findViewById(R.id.prem_landmark);
        prem_totalnumber=findViewById(R.id.prem_totalnumber);

        non_address=findViewById(R.id.non_address);

        btn_done=findViewById(R.id.btn_done);
        btn_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        android_id = android.provider.Settings.Secure.getString(getApplicationContext().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID);

        // If the location cannot be obtained, only the settings alert is shown; loading the
        // address still goes ahead below.
        locationTrack = new LocationTrack(NodalLevelViewAddress_Activity.this);
        if (locationTrack.canGetLocation()) {
            longitude = locationTrack.getLongitude();
            latitude = locationTrack.getLatitude();
        } else {
            locationTrack.showSettingsAlert();
        }

        // The dialog must exist before the request is made, because showpDialog and hidepDialog
        // dereference it. Making it non-cancelable stops the user from dismissing it while the
        // request runs.
        pDialog = new ProgressDialog(NodalLevelViewAddress_Activity.this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);


        // When offline, the request is never built, and Ok on the alert opens Login_Activity and
        // finishes this screen.
        if (Utils.isNetworkAvaliable(NodalLevelViewAddress_Activity.this)) {
            GetAddressDetails_JsonArrayResponse();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(NodalLevelViewAddress_Activity.this);
            builder.setTitle("Alert");
            builder.setIcon(R.drawable.ic_cancel);
            builder.setCancelable(false)
                    .setMessage("Please make sure you are connected to the internet and restart app")
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                            Intent i = new Intent(NodalLevelViewAddress_Activity.this, Login_Activity.class);
                            startActivity(i);
                            finish();
                        }
                    });
            builder.create().show();
        }
    }





    /**
     * Checks the network again, then sends one POST whose body is a one-element array. The reply
     * is handled on Volley's callbacks, so nothing is filled in when this method returns.
     */
    private void GetAddressDetails_JsonArrayResponse() {

        if (Utils.isNetworkAvaliable(NodalLevelViewAddress_Activity.this)) {
            showpDialog();

            String url = Utils.urlmain+ "GetPerson_AddressDetails";
            // Body shape: [{"persondetailsid": <id>}], a JSON array wrapping a single object.
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObjDistrict = new JSONObject();
            try {
                jsonObjDistrict.put("persondetailsid", shrd_selected_person_id);

            } catch (Exception e) {
                e.printStackTrace();
            }
            jsonArray.put(jsonObjDistrict);
            // Request and response are logged only when Utils.showLogs equals 0.
            if (Utils.showLogs==0) {
                Log.e("AppointmentsList---->>", jsonArray.toString());
            }
            JsonArrayRequest req = new JsonArrayRequest(Request.Method.POST, url, jsonArray, new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {

                    if (Utils.showLogs==0) {
                        Log.e("RespJsonList---->>", response.toString());
                    }

                    try {
                        // Every element writes to the same views, so with several records only the
                        // last one remains on screen. An empty array leaves the layout's default
                        // texts and shows no alert.
                        for (int i = 0; i < response.length(); i++) {
                            JSONObject object = (JSONObject) response.get(i);

                            // getString throws JSONException for any absent key, so all eighteen
                            // keys are required. A record missing one stops before any of its
                            // views are set.
                            String street_currentaddr = object.getString("street_currentaddr");
                            String pincode = object.getString("pincode");
                            String locality_currentaddr = object.getString("locality_currentaddr");
                            String resident_india = object.getString("resident_india");
                            String landmark_two_currentaddr = object.getString("landmark_two_currentaddr");
                            String landmark_one = object.getString("landmark_one");
                            String homecountry = object.getString("homecountry");
                            String locality = object.getString("locality");
                            String totalno = object.getString("totalno");
                            String landmark_one_currentaddr = object.getString("landmark_one_currentaddr");
                            String pincode_currentaddr = object.getString("pincode_currentaddr");
                            String message = object.getString("message");
                            String street = object.getString("street");
                            String isaddr_same = object.getString("isaddr_same");
                            String totalno_currentaddr = object.getString("totalno_currentaddr");
                            String homecountryaddr= object.getString("homecountryaddr");

                            String houseno = object.getString("houseno");
                            String houseno_currentaddr = object.getString("houseno_currentaddr");
                            String landmark_two = object.getString("landmark_two");

                            // Only "No", in any letter case, selects the non-resident panel. Any
                            // other value, including an empty string, shows the resident panel.
                            if(resident_india.equalsIgnoreCase("No"))
                            {
                                indian.setVisibility(View.GONE);
                                nonindian.setVisibility(View.VISIBLE);
                            }
                            else
                            {
                                nonindian.setVisibility(View.GONE);
                                indian.setVisibility(View.VISIBLE);
                            }


                            // The current-address panel is visible in both branches. The permanent
                            // one is added only when isaddr_same is "No", in any letter case.
                            if(isaddr_same.equalsIgnoreCase("No"))
                            {
                                curradress.setVisibility(View.VISIBLE);
                                premadress.setVisibility(View.VISIBLE);
                            }
                            else
                            {
                                curradress.setVisibility(View.VISIBLE);
                                premadress.setVisibility(View.GONE);
                            }




                            // Parts are joined with two spaces, e.g. houseno "12", street "Main
                            // Rd", locality "East", pincode "500001" gives "Address :- 12  Main Rd
                            // East  500001".
                            curr_address.setText("Address :- "+houseno_currentaddr+"  "+street_currentaddr+"  "+locality_currentaddr+"  "+pincode_currentaddr);
                            // The two landmarks go on separate lines of the same view.
                            curr_landmark.setText("Land Marks :- "+landmark_one_currentaddr+ "\n"+landmark_two_currentaddr);
                            curr_totalnumber.setText("Total no of people House :- "+totalno_currentaddr);


                            // All panels get their text whatever their visibility, so a panel
                            // hidden above still holds this record's values.
                            prem_address.setText("Address :- "+houseno+"  "+ street+"  "+locality+"  "+pincode);
                            prem_landmark.setText("Land Marks :- "+landmark_one+ "\n"+landmark_two);
                            prem_totalnumber.setText("Total no of people House  :- "+totalno);


                            // Only the home-country address and nationality are shown for a
                            // non-resident.
                            non_address.setText("Address :- "+homecountryaddr);
                            non_natinality.setText("Nationality :- "+homecountry);

                        }

                    } catch (JSONException e) {
                        // A malformed or incomplete record shows an alert,
                        // and Ok sends the user to Login.
                        e.printStackTrace();
                        // Views already filled from earlier records stay as they are when a later
                        // record fails.
                        if (Utils.showLogs==0) {
                            Log.e("RESP_CATCH-->>", response.toString());
                        }

                        // Ok dismisses the alert, opens Login_Activity and finishes this screen.
                        AlertDialog.Builder builder = new AlertDialog.Builder(NodalLevelViewAddress_Activity.this);
                        builder.setTitle("Alert");
                        builder.setMessage("Server is updating,please try again...").setCancelable(false)
                                .setPositiveButton("Ok",new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        Intent i = new Intent(getApplicationContext(), Login_Activity.class);
                                        startActivity(i);
                                        finish();
                                    }
                                });
                        //Creating dialog box
                        AlertDialog alert = builder.create();
                        alert.show();

                    }

                    // Placed after the try/catch, so the dialog closes both after a successful
                    // parse and after a parse failure.
                    hidepDialog();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (Utils.showLogs==0) {
                        VolleyLog.e("Volley_Error:===> " + error.getMessage());
                    }
                    // Unlike a parse failure, a network or server error only shows an alert and
                    // leaves the user on this screen.
                    Utils.showAlertDialog(NodalLevelViewAddress_Activity.this, "Alert", "Server is updating,please try again....", false);
                    hidepDialog();
                }
            });
            // Adding request to request queue
            AppController.getInstance().addToRequestQueue(req);
        }
        else {
            // Reached if connectivity drops between onCreate's check and this one. It behaves like
            // the offline alert in onCreate.
            AlertDialog.Builder builder = new AlertDialog.Builder(NodalLevelViewAddress_Activity.this);
            builder.setTitle("Alert");
            builder.setMessage("Please make sure you are connected to the internet and restart app").setCancelable(false)
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            Intent i = new Intent(getApplicationContext(), Login_Activity.class);
                            startActivity(i);
                            finish();
                        }
                    });
            //Creating dialog box
            AlertDialog alert = builder.create();
            alert.show();
        }

    }


    @Override
    public void onBackPressed() {
        // Back just closes the screen, the same as the Done button.
        finish();

    }
    private void showpDialog() {
        // The guard keeps a repeated call from showing the dialog twice.
        if (!pDialog.isShowing())
            pDialog.show();
    }

    private void hidepDialog() {
        // The guard lets this run after the dialog is already gone without error.
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

}
