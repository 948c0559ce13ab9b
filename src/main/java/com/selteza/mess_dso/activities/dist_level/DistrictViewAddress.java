/*
 * Shows the current, permanent and home-country address of the person whose id
 * DistrictPersonMenu_Activity left in its static personid field, with that class's static
 * nameofperson as the header name. onCreate binds every view and then, when a network is
 * available, calls GetAddressDetails_JsonArrayResponse. That method shows the progress dialog and
 * queues a Volley POST through AppController. The response listener fills the address views and
 * chooses which blocks are visible, and both listeners hide the progress dialog. A failed network
 * check or an unparseable response ends in a non-cancelable alert whose Ok opens Login_Activity
 * and finishes this screen.
 */
package com.selteza.mess_dso.activities.dist_level;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonArrayRequest;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.selteza.mess_dso.Login_Activity;
import com.selteza.mess_dso.R;
import com.selteza.mess_dso.service.LocationTrack;
import com.selteza.mess_dso.utils.AppController;
import com.selteza.mess_dso.utils.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DistrictViewAddress extends AppCompatActivity {

    private static final String TAG = DistrictViewAddress.class.getSimpleName();


    RecyclerView recycler_view_dashboard;


    TextView tv_username, tv_activity_name;
    private ProgressDialog pDialog;
    String android_id;
    ImageView im_logout;
    FloatingActionButton fab_list;
    LocationTrack locationTrack;
    double longitude, latitude;
    /**
     * Visibility groups switched by the response: resident_india chooses indian or nonindian, and
     * isaddr_same shows or hides premadress. curradress is made visible in both isaddr_same cases.
     */
    LinearLayout indian,curradress,premadress,nonindian ;
    /**
     * Text targets rewritten for each response element. The prem_ views are seen only while
     * premadress is visible, and the non_ views only while nonindian is.
     */
    TextView curr_address,curr_landmark,curr_totalnumber,prem_address,prem_landmark,prem_totalnumber,non_address,non_natinality;
    AppCompatButton btn_done;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dist_viewaddress);

        non_natinality=(TextView)findViewById(R.id.non_natinality);
        tv_username = (TextView) findViewById(R.id.tv_username);
        // Reads the static set by DistrictPersonMenu_Activity, so the name shown is whichever
        // person that activity last received.
        tv_username.setText(DistrictPersonMenu_Activity.nameofperson);
        indian=(LinearLayout)findViewById(R.id.indian);
        curradress=(LinearLayout)findViewById(R.id.curradress);
        premadress=(LinearLayout)findViewById(R.id.premadress);
        nonindian=(LinearLayout)findViewById(R.id.nonindian) ;
        curr_address=(TextView)findViewById(R.id.curr_address);
        curr_landmark=(TextView)findViewById(R.id.curr_landmark);
        curr_totalnumber=(TextView)findViewById(R.id.curr_totalnumber);
        prem_address=(TextView)findViewById(R.id.prem_address);
        prem_landmark=(TextView)findViewById(R.id.prem_landmark);
        prem_totalnumber=(TextView)findViewById(R.id.prem_totalnumber);
        non_address=(TextView)findViewById(R.id.non_address);
        btn_done=(AppCompatButton)findViewById(R.id.btn_done);
        // Done just finishes this activity, the same as back.
        btn_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // The second setText on the same view replaces the first, so the header reads " Person
        // Address Details ".
        tv_activity_name = (TextView) findViewById(R.id.tv_activity_name);
        tv_activity_name.setText(" DSO DashBoard " );
        tv_activity_name = (TextView) findViewById(R.id.tv_activity_name);
        tv_activity_name.setText(" Person Address Details ");

        android_id = Settings.Secure.getString(getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);

        // fetching current longitude and latitude
        locationTrack = new LocationTrack(this);
        // Coordinates stay 0.0 when canGetLocation is false; showSettingsAlert is called instead
        // and onCreate carries on to the network check.
        if (locationTrack.canGetLocation()) {
            longitude = locationTrack.getLongitude();
            latitude = locationTrack.getLatitude();
        } else {
            locationTrack.showSettingsAlert();
        }
        // Built before the network check so that showpDialog inside the request method has a
        // dialog to show; creating it later would leave pDialog null there.
        pDialog = new ProgressDialog(DistrictViewAddress.this);

        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);


        // When online, the details load at once. When offline, no request is queued and the
        // alert's Ok sends the user to Login_Activity.
        if (Utils.isNetworkAvaliable(DistrictViewAddress.this)) {
            GetAddressDetails_JsonArrayResponse();

        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(DistrictViewAddress.this);
            builder.setTitle("Alert");
            builder.setIcon(R.drawable.ic_cancel);
            builder.setCancelable(false).setMessage("Please make sure you are connected to the internet and restart app").setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();

                    Intent intent = new Intent(DistrictViewAddress.this, Login_Activity.class);
                    startActivity(intent);
                    finish();
                }
            });
            AlertDialog alert = builder.create();
            alert.show();

        }
    }


    private void GetAddressDetails_JsonArrayResponse() {
        // Repeats onCreate's check. When it fails here, a similar non-cancelable alert leads back
        // to Login_Activity and no progress dialog is shown.
        if (Utils.isNetworkAvaliable(DistrictViewAddress.this)) {
            // Shown before queueing, and both listeners hide it again, so it covers the whole
            // round trip.
            showpDialog();
            String urlmain = Utils.urlmain + "GetPerson_AddressDetails";

            // The body is a JSON array holding one object, e.g. [{"persondetailsid":"42"}] for
            // personid "42". With Android's org.json a null personid removes the key, so the
            // object would be sent empty.
            JSONArray jsonArray_data = new JSONArray();
            JSONObject data_obj = new JSONObject();
            try {
                data_obj.put("persondetailsid", DistrictPersonMenu_Activity.personid);
            } catch (Exception e) {
                e.printStackTrace();
            }
            jsonArray_data.put(data_obj);
            if (Utils.showLogs == 0) {
                Log.e("AppointmentsList---->>", jsonArray_data.toString());
            }
            // Request a JSON response from the provided URL.
            JsonArrayRequest obreq = new JsonArrayRequest(Request.Method.POST, urlmain, jsonArray_data, new Response.Listener<JSONArray>() {

                @Override
                public void onResponse(JSONArray response) {

                    if (Utils.showLogs == 0) {
                        Log.e("RespJsonList---->>", response.toString());
                    }

                    try {

                        // Each element writes to the same views, so with several elements the last
                        // one's values stay on screen. An empty array leaves every view as the
                        // layout set it, and the progress dialog is still hidden after the loop.
                        for (int i = 0; i < response.length(); i++) {
                            JSONObject obj_response = (JSONObject) response.get(i);
                            // getString throws JSONException for any of these keys that is absent,
                            // which jumps to the catch below and skips all remaining view updates.
                            String street_currentaddr = obj_response.getString("street_currentaddr");
                            String pincode = obj_response.getString("pincode");
                            String locality_currentaddr = obj_response.getString("locality_currentaddr");
                            String resident_india = obj_response.getString("resident_india");

                            String landmark_two_currentaddr = obj_response.getString("landmark_two_currentaddr");
                            String landmark_one = obj_response.getString("landmark_one");
                            String homecountry = obj_response.getString("homecountry");
                            String locality = obj_response.getString("locality");
                            String totalno = obj_response.getString("totalno");
                            String landmark_one_currentaddr = obj_response.getString("landmark_one_currentaddr");
                            String pincode_currentaddr = obj_response.getString("pincode_currentaddr");
                            String message = obj_response.getString("message");
                            String street = obj_response.getString("street");
                            String isaddr_same = obj_response.getString("isaddr_same");
                            String totalno_currentaddr = obj_response.getString("totalno_currentaddr");
                            String homecountryaddr = obj_response.getString("homecountryaddr");
                            String houseno = obj_response.getString("houseno");
                            String houseno_currentaddr = obj_response.getString("houseno_currentaddr");
                            String landmark_two = obj_response.getString("landmark_two");


                            // Only "No" (any case) shows the nonindian block. Any other value,
                            // including an empty string, shows the indian block.
                            if (resident_india.equalsIgnoreCase("No")) {
                                nonindian.setVisibility(View.VISIBLE);
                                indian.setVisibility(View.GONE);

                            } else {
                                indian.setVisibility(View.VISIBLE);
                                nonindian.setVisibility(View.GONE);
                            }

                            // "No" shows both the current and the permanent address blocks. Any
                            // other value hides the permanent block.
                            if (isaddr_same.equalsIgnoreCase("No")) {
                                curradress.setVisibility(View.VISIBLE);
                                premadress.setVisibility(View.VISIBLE);
                            } else {
                                curradress.setVisibility(View.VISIBLE);
                                premadress.setVisibility(View.GONE);
                            }
                            // The parts are joined with two spaces. For example,
                            // houseno_currentaddr "12", street "Main St", locality "Ward 5" and
                            // pincode "500001" give "Address :- 12  Main St  Ward 5  500001".
                            curr_address.setText("Address :- "+houseno_currentaddr+"  "+ street_currentaddr +"  "+locality_currentaddr+"  "+pincode_currentaddr);
                            // The newline puts the two landmarks on separate lines.
                            curr_landmark.setText("Land Marks :- "+landmark_one_currentaddr+"\n"+landmark_two_currentaddr);
                            curr_totalnumber.setText("Total no of people House :- "+totalno_currentaddr);

                            // Filled in every case; isaddr_same above only decides whether this
                            // block is visible.
                            prem_address.setText("Address :- "+houseno+"  "+street+"  "+locality+"  "+pincode);
                            prem_landmark.setText("Land Marks :- "+landmark_one+"\n"+landmark_two);
                            prem_totalnumber.setText("Total no of people House  :- "+totalno);

                            // Written whatever resident_india holds; the block switch above
                            // decides whether they are seen.
                            non_address.setText("Address :- "+homecountryaddr);
                            non_natinality.setText("Nationality :- "+homecountry);



                        }

                    } catch (JSONException e) {
                        // A parse failure shows an alert. Ok opens the
                        // login screen and closes this one.
                        e.printStackTrace();
                        if (Utils.showLogs == 0) {
                            Log.e("RESP_CATCH-->>", response.toString());
                        }
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(DistrictViewAddress.this);
                        // Setting Dialog Title
                        alertDialog.setTitle("Alert");
                        // Setting Dialog Message
                        alertDialog.setMessage("Server is updating,please try again...").setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                Intent openMainActivity = new Intent(getApplicationContext(), Login_Activity.class);
                                startActivity(openMainActivity);
                                finish();

                            }
                        });
                        // Create Alert Dialog
                        AlertDialog dialog = alertDialog.create();
                        // Showing Alert Message
                        dialog.show();

                    }

                    // Placed after the try/catch so the progress dialog closes whether parsing
                    // succeeded or took the alert path.
                    hidepDialog();
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    if (Utils.showLogs == 0) {
                        VolleyLog.e("Volley_Error:===> " + error.getMessage());
                    }
                    // Network or server errors get only an alert through Utils.showAlertDialog.
                    // Unlike the parse-failure path, this one does not open Login_Activity, so the
                    // user stays on this screen and the views keep their layout values.
                    Utils.showAlertDialog(DistrictViewAddress.this, "Alert", "Server is updating,please try again....", false);
                    hidepDialog();
                }
            });
            // AppController's shared queue sends the request asynchronously. This method returns
            // at once, and the views are filled later in onResponse.
            AppController.getInstance().addToRequestQueue(obreq);

        } else {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(DistrictViewAddress.this);
            // Setting Dialog Title
            alertDialog.setTitle("Alert");
            // Setting Dialog Message
            alertDialog.setMessage("Please make sure you are connected to the internet and restart app").setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    Intent openMainActivity = new Intent(getApplicationContext(), Login_Activity.class);
                    startActivity(openMainActivity);
                    finish();

                }
            });
            // Create Alert Dialog
            AlertDialog dialog = alertDialog.create();
            // Showing Alert Message
            dialog.show();

        }

    }

    /**
     * The isShowing guards make repeated calls no-ops, so a second show or hide does nothing.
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
     * Back only finishes this activity, like the Done button.
     */
    @Override
    public void onBackPressed() {
        finish();

    }
}
