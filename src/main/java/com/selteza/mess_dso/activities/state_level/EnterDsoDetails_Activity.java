/*
 * Lets a state-level user add a district surveillance officer. onCreate fetches the districts for
 * the stored state code into a spinner, and submit posts the name, email, mobile and chosen
 * district code to Utils.urlmain + Utils.AddOfficerDetails. The district name and code lists are
 * parallel and each starts with a "Select"/"0" entry. The spinner listener turns a position into
 * selected_sp_district_code, which both the submit check and the request read. Both requests go
 * through the app-wide Volley queue behind one non-cancelable progress dialog. The server's
 * message decides whether the form reopens empty or the officers list is shown.
 */
package com.selteza.mess_dso.activities.state_level;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonArrayRequest;
import com.selteza.mess_dso.Login_Activity;
import com.selteza.mess_dso.R;
import com.selteza.mess_dso.service.LocationTrack;
import com.selteza.mess_dso.utils.AppController;
import com.selteza.mess_dso.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EnterDsoDetails_Activity extends AppCompatActivity {

    private static final String TAG = EnterDsoDetails_Activity.class.getSimpleName();
    LocationTrack locationTrack;
    /**
     * Read once in onCreate. Without a fix they stay 0.0 and are posted as "0.0".
     */
    double longitude, latitude;
    String android_id;
    TextView tv_activity_name;
    LinearLayout linear_district;
    EditText et_fullname, et_emailid, et_mobilenumber;
    AppCompatButton btn_submit;
    private ProgressDialog pDialog;
    Spinner sp_district;

    /**
     * The two lists are kept index-aligned: the name at index i, shown in the spinner, has its
     * code at index i of the code list. Index 0 is the "Select"/"0" placeholder.
     */
    ArrayList<String> arr_district_name, arr_district_code;
    ArrayAdapter<String> adap_sp_district;
    /**
     * selected_sp_district_code starts at "0", meaning no district is chosen. The name stays null
     * until a real district is picked.
     */
    String selected_sp_district_name, selected_sp_district_code = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_dso_details_);

        // Must run before the listeners below are attached, because they use sp_district and
        // btn_submit.
        findViewByIds();

        android_id = Settings.Secure.getString(this.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        locationTrack = new LocationTrack(EnterDsoDetails_Activity.this);
        // Location is taken only here, so the submitted coordinates are those of this moment and
        // not of the submit.
        if (locationTrack.canGetLocation()) {
            longitude = locationTrack.getLongitude();
            latitude = locationTrack.getLatitude();
        } else {
            locationTrack.showSettingsAlert();
        }
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        // Non-cancelable, so it cannot be dismissed while either request runs.
        pDialog.setCancelable(false);
        tv_activity_name = (TextView) findViewById(R.id.tv_activity_name);
        tv_activity_name.setText("Enter District Surveillance Officer Details");

        // Like the other logs in this screen, the role id is logged only when Utils.showLogs is 0.
        if (Utils.showLogs==0)
        {
            Log.e("ROLE_ID",Utils.getRoleID(EnterDsoDetails_Activity.this));
        }

        // Districts are fetched only when a network connection exists. Without one, the dialog's
        // Ok opens Login_Activity and closes this screen, and the spinner never gets an adapter.
        if (Utils.isNetworkAvaliable(EnterDsoDetails_Activity.this)) {

            Utils.callHideKeyBoard(EnterDsoDetails_Activity.this);

            GetDistrict_JsonArrayResponse();

        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(EnterDsoDetails_Activity.this);
            builder.setTitle("Alert");
            builder.setIcon(R.drawable.ic_cancel);
            builder.setCancelable(false)
                    .setMessage("Please make sure you are connected to the internet and restart app")
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                            Intent intent = new Intent(EnterDsoDetails_Activity.this, Login_Activity.class);
                            startActivity(intent);
                            finish();
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
        }

        sp_district.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the placeholder and resets the code to "0". Any other position
                // takes the code at the same index of arr_district_code; with codes ["0", "12",
                // "15"], picking position 2 stores "15".
                if (position == 0) {
                    selected_sp_district_code = "0";
                } else {
                    selected_sp_district_code = arr_district_code.get(position);
                    selected_sp_district_name = sp_district.getSelectedItem().toString();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Checks run in this order and stop at the first failure: district, empty name, empty
        // email, empty mobile, mobile format, email format. The empty-field checks also move focus
        // to that field; the format checks do not.
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The district is checked first. While the code is still the "0" placeholder, no
                // other field is validated.
                if (selected_sp_district_code == "0") {
                    Utils.showAlertDialog(EnterDsoDetails_Activity.this, "Alert", "Please Select District", false);
                } else if (et_fullname.getText().length() == 0) {
                    Utils.showAlertDialog(EnterDsoDetails_Activity.this, "Alert", "Please Enter Nodal Officer Full Name", false);
                    et_fullname.requestFocus();
                } else if (et_emailid.getText().length() == 0) {
                    Utils.showAlertDialog(EnterDsoDetails_Activity.this, "Alert", "Please Enter Nodal Officer Email Id", false);
                    et_emailid.requestFocus();
                } else if (et_mobilenumber.getText().length() == 0) {
                    Utils.showAlertDialog(EnterDsoDetails_Activity.this, "Alert", "Please Enter Nodal Officer Mobile Number", false);
                    et_mobilenumber.requestFocus();
                } else if (!Utils.checkmobileformat(EnterDsoDetails_Activity.this, et_mobilenumber.getText().toString())) {
                    Utils.showAlertDialog(EnterDsoDetails_Activity.this, "Alert", "Please Enter Valid  Mobile Number", false);
                } else if (!Utils.checkemailformat(EnterDsoDetails_Activity.this, et_emailid.getText().toString())) {
                    Utils.showAlertDialog(EnterDsoDetails_Activity.this, "Alert", "Please Enter Valid Email Id", false);
                } else {
                    // Reached only when all six checks pass.
                    InsertNodalOfficerDetails_JsonArrayResponse();
                }
            }
        });

    }

    private void findViewByIds() {
        et_fullname = (EditText) findViewById(R.id.et_fullname);
        et_emailid = (EditText) findViewById(R.id.et_emailid);
        et_mobilenumber = (EditText) findViewById(R.id.et_mobilenumber);
        btn_submit = (AppCompatButton) findViewById(R.id.btn_submit);
        sp_district = (Spinner) findViewById(R.id.sp_district);
        linear_district = (LinearLayout) findViewById(R.id.linear_district);
    }

    /**
     * Both lists are rebuilt from the placeholder before each fetch, so a second call replaces
     * earlier results instead of appending to them.
     */
    private void GetDistrict_JsonArrayResponse() {

        arr_district_name = new ArrayList<String>();
        arr_district_name.add("Select");
        arr_district_code = new ArrayList<String>();
        arr_district_code.add("0");

        showpDialog();
        final String URL_Main = Utils.urlmain + Utils.GetDist_Mst;
        JSONArray jsonArray = new JSONArray();
        JSONObject jObject_param = new JSONObject();
        try {

            // The only parameter is the stored state code, sent inside a one-element array.
            jObject_param.put("statecode", Utils.getStateCode(EnterDsoDetails_Activity.this));

        } catch (Exception e) {
            e.printStackTrace();
        }

        jsonArray.put(jObject_param);
        if (Utils.showLogs == 0) {
            Log.e("REQ_STATE_URL--->", URL_Main);
            Log.e("REQ_STATE_PARAMS--->", jsonArray.toString());
        }
        // Creating volley request obj
        JsonArrayRequest districtsReq = new JsonArrayRequest(Request.Method.POST,
                URL_Main, jsonArray,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        if (Utils.showLogs == 0) {
                            Log.e("Rep_FormName====>", response.toString());
                        }
                        try {
                            // Parsing json array response
                            // loop through each json object
                            String district_code = "";
                            String district_name = "";

                            // Each element adds one code and one name at the same index. A missing
                            // "dist_code" or "dist_name" throws, which leaves the earlier entries
                            // in the lists but sets no adapter.
                            for (int i = 0; i < response.length(); i++) {

                                JSONObject person = (JSONObject) response.get(i);
                                district_code = person.getString("dist_code");
                                district_name = person.getString("dist_name");
                                arr_district_code.add(district_code);
                                arr_district_name.add(district_name);
                            }
                            // The placeholder keeps the list non-empty. After a successful parse
                            // the adapter is therefore set even for an empty response, and the
                            // spinner shows only "Select".
                            if (arr_district_name.size() > 0) {
                                addDistrictSpinner();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(),
                                    "Error: " + e.getMessage(),
                                    Toast.LENGTH_LONG).show();
                        }
                        // Reached after parsing or after a JSON error. The error listener hides
                        // the dialog itself.
                        hidepDialog();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.e(TAG, "Error: " + error.getMessage());
                Toast.makeText(getApplicationContext(),
                        error.getMessage(), Toast.LENGTH_SHORT).show();
                hidepDialog();
            }
        });
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(districtsReq);
    }

    /**
     * The adapter wraps arr_district_name itself, so spinner positions line up with
     * arr_district_code indices.
     */
    private void addDistrictSpinner() {
        adap_sp_district = new ArrayAdapter<String>(EnterDsoDetails_Activity.this, R.layout.custom_spinner_item_, arr_district_name);
        adap_sp_district.setDropDownViewResource(R.layout.spinner_text);
        sp_district.setAdapter(adap_sp_district);
    }

    /**
     * Builds one object from the form text, posted as typed without trimming, plus the spinner's
     * district code. The state, role, mandal, village and user values are read through Utils.
     */
    private void InsertNodalOfficerDetails_JsonArrayResponse() {

        showpDialog();
        final String URL_Main = Utils.urlmain + Utils.AddOfficerDetails;

        if (Utils.showLogs == 0) {
            Log.e("URL_MAIN==>", URL_Main);
        }
        JSONArray jsonArray = new JSONArray();
        JSONObject jObject_param = new JSONObject();
        try {

            // The state, mandal and village codes come from stored user values and not from the
            // form. Only the district comes from the spinner.
            jObject_param.put("state", Utils.getStateCode(EnterDsoDetails_Activity.this));
            jObject_param.put("name", et_fullname.getText().toString());
            jObject_param.put("mobileno", et_mobilenumber.getText().toString());
            jObject_param.put("emailid", et_emailid.getText().toString());
            jObject_param.put("roleid", Utils.getRoleID(EnterDsoDetails_Activity.this));
            // Read when the request is built, so this is the code from the last spinner selection.
            jObject_param.put("distcode", selected_sp_district_code);
            jObject_param.put("mandalcode", Utils.getMandalCode(EnterDsoDetails_Activity.this));
            jObject_param.put("villagecode", Utils.getVilageCode(EnterDsoDetails_Activity.this));
            jObject_param.put("lat", String.valueOf(latitude));
            jObject_param.put("lng", String.valueOf(longitude));
            jObject_param.put("imei", android_id);
            jObject_param.put("userid", Utils.getUserName(EnterDsoDetails_Activity.this));

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sent as a one-element array even if building the object threw partway, in which case the
        // object holds only the keys put before the failure.
        jsonArray.put(jObject_param);
        if (Utils.showLogs == 0) {
            Log.e("Req_GeneralInfo--->", jsonArray.toString());
        }
        // Creating volley request obj
        JsonArrayRequest addDsoReq = new JsonArrayRequest(Request.Method.POST,
                URL_Main, jsonArray,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.e("Insert_GeneralInfo===>", response.toString());
                        try {
                            // Parsing json array response
                            // loop through each json object
                            String jsonResponse = "";
                            String message = "";
                            // message keeps only the last element's value and decides the branch,
                            // while jsonResponse gathers every message for the log. With messages
                            // "a" and "success", the branch is success and the log text is
                            // "Message: a\n\nMessage: success\n\n". An empty array leaves message
                            // as "", which takes the final branch.
                            for (int i = 0; i < response.length(); i++) {

                                JSONObject person = (JSONObject) response.get(i);
                                message = person.getString("message");
                                jsonResponse = jsonResponse + "Message: " + message + "\n\n";
                            }
                            // Every comparison ignores case. Success and failure both start a new
                            // instance of this screen and finish this one, giving an empty form
                            // and a fresh district fetch.
                            if (message.equalsIgnoreCase("success")) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(EnterDsoDetails_Activity.this);
                                builder.setTitle(message);
                                builder.setMessage("DSO Details Has Been Added Successfully")
                                        .setCancelable(false)
                                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // The new instance repeats onCreate, so all fields
                                                // clear and the district list is loaded again.
                                                Intent intent = new Intent(EnterDsoDetails_Activity.this, EnterDsoDetails_Activity.class);
                                                startActivity(intent);
                                                finish();
                                            }
                                        });
                                AlertDialog alert = builder.create();
                                alert.show();
                            } else if (message.equalsIgnoreCase("failure")) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(EnterDsoDetails_Activity.this);
                                builder.setTitle(message);
                                builder.setMessage("Details Are Not Inserted...Please Try again")
                                        .setCancelable(false)
                                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                Intent intent = new Intent(EnterDsoDetails_Activity.this, EnterDsoDetails_Activity.class);
                                                startActivity(intent);
                                                finish();
                                            }
                                        });
                                AlertDialog alert = builder.create();
                                alert.show();
                            } else if (message.equalsIgnoreCase("DSO already there in this District")) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(EnterDsoDetails_Activity.this);
                                builder.setTitle(message);
                                builder.setMessage("Details Are Not Inserted...Please Try again")
                                        .setCancelable(false)
                                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                Intent intent = new Intent(EnterDsoDetails_Activity.this, ListofDistrictSurveillanceOfficers.class);
                                                startActivity(intent);
                                                finish();
                                            }
                                        });
                                AlertDialog alert = builder.create();
                                alert.show();
                            } else {
                                AlertDialog.Builder builder = new AlertDialog.Builder(EnterDsoDetails_Activity.this);
                                builder.setTitle("Alert");
                                builder.setMessage(message)
                                        .setCancelable(false)
                                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                Intent intent = new Intent(EnterDsoDetails_Activity.this, ListofDistrictSurveillanceOfficers.class);
                                                startActivity(intent);
                                                finish();
                                            }
                                        });
                                AlertDialog alert = builder.create();
                                alert.show();
                            }
                            if (Utils.showLogs == 0) {
                                Log.e("Response>>>>>>", jsonResponse);
                            }

                        } catch (JSONException e) {
                            // A missing "message" key ends here. No dialog appears, only a toast,
                            // and the progress dialog is hidden below.
                            e.printStackTrace();
                            Toast.makeText(EnterDsoDetails_Activity.this, "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                        hidepDialog();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP errors show Volley's message in a toast. The form stays filled,
                // so the user can submit again.
                VolleyLog.d("Error: " + error.getMessage());
                Toast.makeText(EnterDsoDetails_Activity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                hidepDialog();
            }
        });

        // Queued asynchronously; the listeners run later, after this method has returned.
        AppController.getInstance().addToRequestQueue(addDsoReq);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(EnterDsoDetails_Activity.this, ListofDistrictSurveillanceOfficers.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Both requests share this one dialog. The isShowing checks stop a second show or dismiss from
     * acting again.
     */
    private void showpDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }
}
