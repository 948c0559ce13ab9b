/*
 * Collects a nodal officer's address details and posts them to the server. On creation it reads
 * the stored nationality and shows one of two forms. The Indian form has a current address, plus a
 * permanent address that appears only when the user says the two differ. The non-Indian form has a
 * country spinner and a free-text address. A state request is queued on creation; choosing a state
 * fills the district spinner and choosing a district fills the sub-district spinner. Submitting
 * runs the Validation checks in order and posts one JSON object only when all pass, and the
 * reply's message picks the next screen.
 */
package com.selteza.mess_dso.activities.nodalofficer_r5;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.format.Formatter;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Selections are held as codes in the selected_* string fields, where "0" means the placeholder
 * row is chosen. Radio, spinner and button listeners and the Volley callbacks all read and write
 * these fields.
 */
public class PersonalaAddress_Activity extends AppCompatActivity {

    /**
     * Log tag passed to VolleyLog in the request error callbacks.
     */
    private static final String TAG = PersonalaAddress_Activity.class.getSimpleName();
    ImageView im_selfie_pic;
    Button btn_take_pic_selfie;
    AppCompatButton btn_signup;
    EditText houseno,street, village, pincode,mark1,mark2,person,sp_locality,
    prem_houseno,prem_street, prem_village, prem_pincode,prem_markk1,prem_mark2,prem_person,sp_premlocality,
    et_current_state,et_current_district,et_current_subdistrict;
    RadioButton rb_indianyes,rb_indianno,rb_addyes,rb_addno;
    LinearLayout indian,nonindian;
    RadioGroup rg_indian,rg_add;
    EditText address;
    /**
     * Request code for the camera intent. It is only ever set to 0 here, so the check on 0 in
     * onActivityResult matches this request.
     */
    int TAKE_PICTURE_ONE = 0;
    String ip;
    /**
     * Longitude and latitude are read once in onCreate and stay 0.0 when no location is available.
     */
    double longitude;
    double latitude;
    LocationTrack locationTrack;
    TextView tv_activity_name;
    private ProgressDialog pDialog;

    /**
     * Each name list and its code list are index-aligned: index 0 holds "Select" and "0", and
     * server rows follow in arrival order, so a spinner position maps straight to its code.
     */
    ArrayList<String> arr_state_name;
    ArrayList<String> arr_state_code;
    ArrayList<String> arr_district_name;
    ArrayList<String> arr_district_code;
    ArrayList<String> arr_subdistrict_name;
    ArrayList<String> arr_subdistrict_code;
    ArrayAdapter<String> adap_sp_stateanization;
    /**
     * This field holds the country adapter or the district adapter, whichever was built last. Each
     * spinner keeps the adapter it was given through setAdapter.
     */
    ArrayAdapter<String>  adap_sp_distanization;
    ArrayAdapter<String> adap_sp_subdistanization;
    Spinner state,sp_district,sp_subdistrict;
    Spinner sp_country;
    ArrayList<String> arr_country_name;
    ArrayList<String> arr_country_code;

    /**
     * The selected_* codes are "" until a spinner selection event sets them, and "0" while the
     * placeholder row is chosen. selected_rg_add is "Yes" when the permanent address is the same
     * as the current one.
     */
    String encoded_im_selfie_pic = "",selected_state ="",
            selected_sp_district = "",selected_sp_subdistrict = "",selected_country="",selected_rg_add= "Yes";
    /**
     * Set to true once a captured picture has been stamped and encoded.
     */
    boolean image = false;
    /**
     * When true, the permanent-address section is hidden and its checks are skipped. It is kept in
     * step with rg_add by that group's listener.
     */
    boolean dontdisplay=true;
    /**
     * Mirrors selected_rg_indian. It decides which form ToggleIndian shows and which checks in
     * Validation can fire.
     */
    Boolean INDIAN=true;
    String selected_rg_indian= "Yes";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal);
        // Debug output is written only while Utils.showLogs is 0; the same gate guards every log
        // call below.
        if (Utils.showLogs == 0) {
            Log.e("Nationality==>", Utils.getNationality(PersonalaAddress_Activity.this));
        }
        indian=(LinearLayout) findViewById(R.id.indian);
        nonindian=(LinearLayout) findViewById(R.id.nonindian);
        rb_indianyes=(RadioButton) findViewById(R.id.rb_indianyes);
        rb_indianno=(RadioButton) findViewById(R.id.rb_indianno);
        rg_indian=(RadioGroup) findViewById(R.id.rg_indian);
        rb_addyes=(RadioButton) findViewById(R.id.rb_addyes);
        rb_addno=(RadioButton) findViewById(R.id.rb_addno);
        rg_add=(RadioGroup) findViewById(R.id.rg_add);
        address= (EditText)findViewById(R.id.address);
        sp_country=(Spinner)findViewById(R.id.sp_country);
        et_current_state=(EditText)findViewById(R.id.et_current_state);
        et_current_district=(EditText)findViewById(R.id.et_current_district);
        et_current_subdistrict=(EditText)findViewById(R.id.et_current_subdistrict);
        // The current state, district and sub-district are filled from the stored profile rather
        // than picked from spinners.
        et_current_state.setText( Utils.getStateName(PersonalaAddress_Activity.this));
        et_current_district.setText( Utils.getDistrictName(PersonalaAddress_Activity.this));
        et_current_subdistrict.setText( Utils.getMandalName(PersonalaAddress_Activity.this));



        // Choosing No sets dontdisplay to false, which shows the permanent section and makes
        // Validation require its fields. Choosing Yes hides the section again and drops those
        // checks.
        rg_add.setOnCheckedChangeListener( new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_addyes) {
                    selected_rg_add = "Yes";
                    dontdisplay=true;
                } else if (checkedId == R.id.rb_addno) {
                    selected_rg_add = "No";
                    dontdisplay=false;
                }
                Toggle();
            }
        });
        // Each time No is checked, Getcountry runs again, rebuilding the country lists and putting
        // the country spinner back on its placeholder row.
        rg_indian.setOnCheckedChangeListener( new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_indianyes) {
                    selected_rg_indian = "Yes";
                    INDIAN=true;

                } else if (checkedId == R.id.rb_indianno) {
                    selected_rg_indian = "No";
                    INDIAN=false;
                    Getcountry();
                }
                ToggleIndian();
            }
        });

        TextView tv_userName = (TextView) findViewById(R.id.tv_username);
        tv_userName.setText(Utils.getPersonName(PersonalaAddress_Activity.this));
        tv_activity_name = (TextView) findViewById(R.id.tv_activity_name);
        tv_activity_name.setText("Address Details");

        // One non-cancelable progress dialog is shared by every request in this screen, so the
        // user cannot act while it is showing.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);

        im_selfie_pic = (ImageView) findViewById(R.id.im_selfie_pic);
        btn_take_pic_selfie = (Button) findViewById(R.id.btn_take_pic_selfie);


        houseno= (EditText)  findViewById(R.id.houseno);
        street= (EditText)  findViewById(R.id.street);
        village= (EditText)  findViewById(R.id.village);
        pincode= (EditText)  findViewById(R.id.pincode);
        mark1= (EditText)  findViewById(R.id.mark1);
        mark2= (EditText)  findViewById(R.id.mark2);
        person= (EditText)  findViewById(R.id.person);
        sp_locality= (EditText)  findViewById(R.id.sp_locality);

        prem_houseno= (EditText)  findViewById(R.id.prem_houseno);
        prem_street= (EditText)  findViewById(R.id.prem_street);
        prem_village= (EditText)  findViewById(R.id.prem_village);
        prem_pincode= (EditText)  findViewById(R.id.prem_pincode);
        prem_markk1= (EditText)  findViewById(R.id.prem_mark1);
        prem_mark2= (EditText)  findViewById(R.id.prem_mark2);
        prem_person= (EditText)  findViewById(R.id.prem_person);
        sp_premlocality= (EditText)  findViewById(R.id.sp_premlocality);


        btn_signup=(AppCompatButton)  findViewById(R.id.btn_signup);
        state = (Spinner)findViewById(R.id.sp_state);
        sp_district=(Spinner)findViewById(R.id.sp_district);
        sp_subdistrict=(Spinner)findViewById(R.id.sp_subdistrict);

        WifiManager wm = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        // Formatter.formatIpAddress turns the integer address from the Wi-Fi connection info into
        // dotted text.
        ip = Formatter.formatIpAddress(wm.getConnectionInfo().getIpAddress());
        locationTrack= new LocationTrack(PersonalaAddress_Activity.this);
        // If no location is available, a settings alert is shown and the coordinates stay 0.0, so
        // the payload later carries "0.0" for lat and lng.
        if (locationTrack.canGetLocation()) {
            longitude = locationTrack.getLongitude();
            latitude = locationTrack.getLatitude();
        } else {
            locationTrack.showSettingsAlert();
        }


        // Posting to a Handler defers the state request until the main thread has finished
        // onCreate. When offline, a non-cancelable alert sends the user back to the login screen
        // and finishes this activity.
        Handler handler =new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (Utils.isNetworkAvaliable(PersonalaAddress_Activity.this)) {
                    Utils.callHideKeyBoard(PersonalaAddress_Activity.this);
                    GetState();
                }else{
                    AlertDialog.Builder builder = new AlertDialog.Builder(PersonalaAddress_Activity.this);
                    builder.setTitle("Alert");
                    builder.setIcon(R.drawable.ic_cancel);
                    builder.setCancelable(false).setMessage("Please make sure you are connected to the internet and restart app")
                            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                    Intent menuIntent = new Intent(PersonalaAddress_Activity.this, Login_Activity.class);
                                    PersonalaAddress_Activity.this.startActivity(menuIntent);
                                    PersonalaAddress_Activity.this.finish();
                                }
                            });
                    builder.create().show();

                }
            }
        });

        // Position 0 is the placeholder, so it records "0" and fetches nothing. Any other position
        // takes the code at the same index and requests that state's districts. For example, rows
        // "Select", "A", "B" with codes "0", "a1", "b1": picking position 2 stores "b1".
        state.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()               {
            @Override
            public void onItemSelected(AdapterView<?> perantView, View v, int pos, long id)      {
                if (pos==0)                {
                    selected_state="0";
                }else   {
                    selected_state=arr_state_code.get(pos);
                    GetDistrict();
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        // Picking a country only stores its code; no follow-up request is made.
        sp_country.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()               {
            @Override
            public void onItemSelected(AdapterView<?> perantView, View v, int pos, long id)      {
                if (pos==0)                {
                    selected_country="0";
                }else   {
                    selected_country=arr_country_code.get(pos);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });
        // A real district choice triggers GetsubDistrict, which sends both the stored state code
        // and this district code.
        sp_district.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> perentView, View v, int pos, long id)      {
                if(pos==0){
                    selected_sp_district = "0";
                }else{
                    selected_sp_district = arr_district_code.get(pos);
                    GetsubDistrict();
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        // The sub-district is the last level of the chain, so a choice here only stores the code.
        sp_subdistrict.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> perentView, View v, int pos, long id)      {
                if(pos==0){
                    selected_sp_subdistrict = "0";
                }else{
                    selected_sp_subdistrict = arr_subdistrict_code.get(pos);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        btn_signup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The form is submitted only through Validation, which posts the data once every
                // check passes.
                Validation();
            }
        });


        btn_take_pic_selfie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request code is reset to 0 before the camera is launched, so the result is
                // matched by the 0 check in onActivityResult.
                TAKE_PICTURE_ONE = 0;
                FirstTakePic();
            }
        });
        // The nationality in the stored profile decides the starting branch. Non-Indian profiles
        // are locked to "No": the radio group is disabled and checking No fetches the country list
        // at once through the group's listener, because the country spinner is their only location
        // input.
        if(Utils.getNationality(PersonalaAddress_Activity.this).equalsIgnoreCase("Indian"))
        {
            indian.setVisibility(View.VISIBLE);
            nonindian.setVisibility(View.GONE);

            rb_indianyes.setChecked(true);
            rb_indianno.setChecked(false);
            selected_rg_indian = "Yes";
            rg_indian.setEnabled(true);
            rb_indianyes.setEnabled(true);
            rb_indianno.setEnabled(true);
            INDIAN = true;
        }else {
            indian.setVisibility(View.GONE);
            nonindian.setVisibility(View.VISIBLE);

            rb_indianyes.setChecked(false);
            rb_indianno.setChecked(true);
            selected_rg_indian = "No";
            INDIAN = false;
            rg_indian.setEnabled(false);
            rb_indianyes.setEnabled(false);
            rb_indianno.setEnabled(false);
        }
        // Applies the starting flags to the views. Toggle hides the permanent section because
        // dontdisplay starts as true. ToggleIndian repeats the visibility set above, so the forms
        // match INDIAN even when the radio checks raised no change event.
        Toggle();  ToggleIndian();
    }

    /**
     * Visibility of the permanent-address container depends only on dontdisplay: it is hidden
     * while true and shown while false.
     */
    public void Toggle()
    {
        if(dontdisplay)
        {
            findViewById(R.id.prem).setVisibility(View.GONE);

        }else{
            findViewById(R.id.prem).setVisibility(View.VISIBLE);

        }
    }

    /**
     * Shows exactly one of the two forms, chosen by INDIAN.
     */
    public void ToggleIndian()
    {
        if(INDIAN)
        {
            indian.setVisibility(View.VISIBLE);
            nonindian.setVisibility(View.GONE);

        }else{
            indian.setVisibility(View.GONE);
            nonindian.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Checks run top to bottom, and the first one that fails shows its alert and ends the method,
     * so the user sees one problem at a time. Because & binds more loosely than ==, each test
     * reads as (field invalid) & (INDIAN is true), and && then adds dontdisplay == false for the
     * permanent fields. With INDIAN false, no Indian check can fire; with INDIAN true, the two
     * country/address checks cannot fire.
     */
    public void Validation()
    {
        Boolean alrt = false;
        if ((houseno.getText().toString().length() == 0)&INDIAN == true) {
            Utils.showAlertDialog(PersonalaAddress_Activity.this, "Alert", "Please Enter House Number", alrt);

        }else if (street.getText().toString().length() == 0&INDIAN == true) {
            Utils.showAlertDialog(PersonalaAddress_Activity.this, "Alert", "Please Enter Street Details", alrt);

        }
        else if(sp_locality.getText().toString().length() == 0&INDIAN == true) {
            Utils.showAlertDialog(PersonalaAddress_Activity.this,"Alert","Please Enter Locality",alrt);
        }
        else if(pincode.getText().toString().length() !=6&INDIAN == true) {
            Utils.showAlertDialog(PersonalaAddress_Activity.this,"Alert","Please Enter the right  Pin code",alrt);
        }
        else if(person.getText().toString().length() == 0&INDIAN == true) {
            Utils.showAlertDialog(PersonalaAddress_Activity.this,"Alert","Please Enter Number of persons staying",alrt);
        }

//PERMANENT ADDRESS
        else if(prem_houseno.getText().toString().length() == 0&INDIAN == true && dontdisplay ==false) {
            Utils.showAlertDialog(PersonalaAddress_Activity.this,"Alert","Please Enter Permanent House Number",alrt);
        }
        else if(prem_street.getText().toString().length() == 0&INDIAN == true && dontdisplay ==false) {
            Utils.showAlertDialog(PersonalaAddress_Activity.this,"Alert","Please Enter Permanent Street Details",alrt);
        }
        else if (selected_state.equals("0")&INDIAN == true && dontdisplay ==false) {
            Utils.showAlertDialog(PersonalaAddress_Activity.this, "Alert", "Please Select State", alrt);

        }else if (selected_sp_district.equals("0")&INDIAN == true && dontdisplay ==false) {
            Utils.showAlertDialog(PersonalaAddress_Activity.this, "Alert", "Please Select District", alrt);

        }else if (selected_sp_subdistrict.equals("0")&INDIAN == true && dontdisplay ==false) {
            Utils.showAlertDialog(PersonalaAddress_Activity.this, "Alert", "Please Select Sub District", alrt);

        }
        else if(sp_premlocality.getText().toString().length() == 0&INDIAN == true && dontdisplay ==false) {
            Utils.showAlertDialog(PersonalaAddress_Activity.this,"Alert","Please Enter  Locality",alrt);
        }
        else if(prem_pincode.getText().toString().length() !=6&INDIAN == true && dontdisplay ==false) {
            Utils.showAlertDialog(PersonalaAddress_Activity.this,"Alert","Please Enter the right Pin code",alrt);
        }
        else if(prem_markk1.getText().toString().length() == 0&INDIAN == true && dontdisplay ==false) {
            Utils.showAlertDialog(PersonalaAddress_Activity.this,"Alert","Please Enter Land Mark 1",alrt);
        }
        else if(prem_person.getText().toString().length() == 0&INDIAN == true && dontdisplay ==false) {
            Utils.showAlertDialog(PersonalaAddress_Activity.this,"Alert","Please Enter Number of persons staying",alrt);
        }
//NON  INDIAN ONLY
        else if (selected_country.equals("0")&INDIAN == false  ) {
            Utils.showAlertDialog(PersonalaAddress_Activity.this, "Alert", "Please select Country", alrt);

        }
        else if (address.getText().toString().length() == 0 &INDIAN == false   ) {
            Utils.showAlertDialog(PersonalaAddress_Activity.this, "Alert", "Please Enter address", alrt);

        }
        else {
                       // Reached only when no earlier branch matched, so the request is sent only
                       // after every applicable check has passed.
                       InsertAddress_JsonArrayResponse();
        }


    }

    /**
     * Resets the country lists to just the placeholder before the request goes out, then fills
     * them from the reply's label and code keys. A missing key throws JSONException. The rows read
     * so far then stay in the lists, but no adapter is set, and a toast shows the error.
     */
    private void Getcountry()
    {

        arr_country_name = new ArrayList<String>();
        arr_country_name.add("Select");
        arr_country_code = new ArrayList<String>();
        arr_country_code.add("0");
        showpDialog();
        // The request is a POST with no body; the endpoint path is appended to the shared base
        // URL.
        String url = Utils.urlmain + Utils.GetCountrytype_Mst;
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.POST, url, null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        if (Utils.showLogs == 0) {
                            Log.e("Rep_FormName====>", response.toString());
                        }

                        try {
                            for (int i = 0; i < response.length(); i++) {

                                JSONObject object = (JSONObject) response.get(i);
                                String label = object.getString("label");
                                String code = object.getString("code");
                                arr_country_code.add(code);
                                arr_country_name.add(label);
                            }
                            // The list always holds at least the placeholder, so this is true even
                            // for an empty reply and the spinner is rebuilt with just "Select".
                            if (arr_country_name.size() > 0) {
                                addcountryListSpinner();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), "Error: "+ e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                        // The dialog is closed after the try/catch, so a parse failure also closes
                        // it.
                        hidepDialog();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.e(TAG, "Error: "+ error.getMessage());
                Toast.makeText(getApplicationContext(),   error.getMessage(), Toast.LENGTH_SHORT).show();
                hidepDialog();
            }
        });

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonArrayRequest);
    }


    /**
     * Wraps the country names in a fresh adapter; the spinner then shows row 0, the placeholder.
     */
    private void addcountryListSpinner() {
        adap_sp_distanization  =  new ArrayAdapter<String>(this, R.layout.custom_spinner_item_, arr_country_name);
        adap_sp_distanization.setDropDownViewResource(R.layout.spinner_text);
        sp_country.setAdapter(adap_sp_distanization);
    }





    /**
     * Works the same way as Getcountry, reading the statename and statecode keys. It is called
     * once from the posted runnable in onCreate.
     */
    private void GetState()
    {
        arr_state_name = new ArrayList<String>();
        arr_state_name.add("Select");
        arr_state_code = new ArrayList<String>();
        arr_state_code.add("0");
        showpDialog();
        String url = Utils.urlmain+Utils.GetState_Mst;
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.POST,
                url,
                null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                if (Utils.showLogs == 0) {
                    Log.e("Rep_FormName====>", response.toString());
                }

                try {
                    for(int i =0;i < response.length();i++) {
                        JSONObject object = (JSONObject) response.get(i);
                        String statename = object.getString("statename");
                        String statecode = object.getString("statecode");
                        arr_state_code.add(statecode);
                        arr_state_name.add(statename);
                    }
                    if(arr_state_name.size()>0) {
                        addstatListSpinner();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(),   "Error: "+ e.getMessage(), Toast.LENGTH_LONG).show();
                }
                hidepDialog();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.e(TAG, "Error: "+ error.getMessage());
                Toast.makeText(getApplicationContext(),  error.getMessage(), Toast.LENGTH_SHORT).show();
                hidepDialog();
            }
        });
        AppController.getInstance().addToRequestQueue(jsonArrayRequest);
    }
    /**
     * Installing this adapter puts the state spinner on its placeholder row.
     */
    private void addstatListSpinner() {
        adap_sp_stateanization  =  new ArrayAdapter<String>(this, R.layout.custom_spinner_item_, arr_state_name);
        adap_sp_stateanization.setDropDownViewResource(R.layout.spinner_text);
        state.setAdapter(adap_sp_stateanization);

    }

    /**
     * Sends a one-element array whose object carries the current state code. The listener sets
     * selected_state before calling this, so the code matches the chosen row.
     */
    private void GetDistrict()
    {
        arr_district_name = new ArrayList<String>();
        arr_district_name.add("Select");
        arr_district_code = new ArrayList<String>();
        arr_district_code.add("0");
        showpDialog();
        String url = Utils.urlmain+Utils.GetDist_Mst;
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        // If put fails, the error is only printed and the request is still sent with whatever the
        // object holds.
        try {
            jsonObject.put("statecode", selected_state);
        } catch (Exception e) {
            e.printStackTrace();
        }
        jsonArray.put(jsonObject);
        if (Utils.showLogs == 0) {
            Log.e("Req_PERSONAL--->", jsonArray.toString());
        }
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.POST,
                url,
                jsonArray, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                if (Utils.showLogs == 0) {
                    Log.e("Rep_FormName====>", response.toString());
                }

                try {
                    // Each reply row must carry dist_name and dist_code; both are appended
                    // together so the name and code lists stay aligned.
                    for(int i =0;i < response.length();i++) {
                        JSONObject object = (JSONObject) response.get(i);
                        String dist_name = object.getString("dist_name");
                        String dist_code = object.getString("dist_code");
                        arr_district_code.add(dist_code);
                        arr_district_name.add(dist_name);
                    }
                    if(arr_district_name.size()>0) {
                        adddistListSpinner();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(),   "Error: "+ e.getMessage(), Toast.LENGTH_LONG).show();
                }
                hidepDialog();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.e(TAG, "Error: "+ error.getMessage());
                Toast.makeText(getApplicationContext(),  error.getMessage(), Toast.LENGTH_SHORT).show();
                hidepDialog();
            }
        });
        AppController.getInstance().addToRequestQueue(jsonArrayRequest);
    }
    /**
     * The new adapter starts the district spinner on its placeholder row.
     */
    private void adddistListSpinner() {
        adap_sp_distanization  =  new ArrayAdapter<String>(this, R.layout.custom_spinner_item_, arr_district_name);
        adap_sp_distanization.setDropDownViewResource(R.layout.spinner_text);
        sp_district.setAdapter(adap_sp_distanization);

    }

    /**
     * Sends both the state code and the district code, under the keys statecode and district_code,
     * and fills the lists from mandal_name and mandal_code.
     */
    private void GetsubDistrict()
    {
        arr_subdistrict_name = new ArrayList<String>();
        arr_subdistrict_name.add("Select");
        arr_subdistrict_code = new ArrayList<String>();
        arr_subdistrict_code.add("0");
        showpDialog();
        String url = Utils.urlmain+Utils.GetMandal_Mst;
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("statecode", selected_state);
            jsonObject.put("district_code", selected_sp_district);
        } catch (Exception e) {
            e.printStackTrace();
        }
        jsonArray.put(jsonObject);
        if (Utils.showLogs == 0) {
            Log.e("Req_PERSONAL--->", jsonArray.toString());
        }
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.POST,
                url,
                jsonArray, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                if (Utils.showLogs == 0) {
                    Log.e("Rep_FormName====>", response.toString());
                }

                try {
                    for(int i =0;i < response.length();i++) {
                        JSONObject object = (JSONObject) response.get(i);
                        String mandal_name = object.getString("mandal_name");
                        String mandal_code = object.getString("mandal_code");
                        arr_subdistrict_code.add(mandal_code);
                        arr_subdistrict_name.add(mandal_name);
                    }
                    if(arr_subdistrict_name.size()>0) {
                        addsubListSpinner();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(),   "Error: "+ e.getMessage(), Toast.LENGTH_LONG).show();
                }
                hidepDialog();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.e(TAG, "Error: "+ error.getMessage());
                Toast.makeText(getApplicationContext(),  error.getMessage(), Toast.LENGTH_SHORT).show();
                hidepDialog();
            }
        });
        AppController.getInstance().addToRequestQueue(jsonArrayRequest);
    }
    /**
     * The new adapter starts the sub-district spinner on its placeholder row.
     */
    private void addsubListSpinner() {
        adap_sp_subdistanization  =  new ArrayAdapter<String>(this, R.layout.custom_spinner_item_, arr_subdistrict_name);
        adap_sp_subdistanization.setDropDownViewResource(R.layout.spinner_text);
        sp_subdistrict.setAdapter(adap_sp_subdistanization);

    }



    /**
     * No output location is given to the camera intent, so the result carries only a small preview
     * bitmap in the "data" extra.
     */
    private void FirstTakePic() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(takePictureIntent, TAKE_PICTURE_ONE);
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        if (requestCode == TAKE_PICTURE_ONE && resultCode == RESULT_OK) {
            if (requestCode == TAKE_PICTURE_ONE && resultCode == RESULT_OK) {
                try {
                    // A missing data intent or extras throws here, and the catch below turns that
                    // into a toast.
                    Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                    if (TAKE_PICTURE_ONE == 0) {
                        // The stamp shows the day, the short month name, the year and a 12-hour
                        // time with an AM/PM marker.
                        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss aa");
                        String strDate = sdf.format(new Date()).toString();

                        // Canvas needs a mutable bitmap, so the camera bitmap is copied into a new
                        // ARGB_8888 bitmap of the same size before text is drawn on it.
                        Bitmap.Config config = Bitmap.Config.ARGB_8888;
                        Bitmap bitmap_new = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), config);
                        Canvas canvas = new Canvas(bitmap_new);
                        canvas.drawBitmap(bitmap, 0, 0, null);
                        Paint paintText = new Paint();
                        paintText.setTextSize(8);
                        paintText.setStyle(Paint.Style.FILL);
                        paintText.setTextAlign(Paint.Align.LEFT);
                        paintText.setTypeface(Typeface.create("Arial", Typeface.NORMAL));
                        paintText.setColor(Color.YELLOW);
                        paintText.setAntiAlias(true);
                        // measureText returns the width of "yY", and that width is used as a
                        // vertical offset: the text baseline sits at that width plus 10 pixels, 8
                        // pixels from the left edge.
                        float height = paintText.measureText("yY");
                        canvas.drawText(strDate, 8, height + 10, paintText);
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        // JPEG quality 100 keeps the most detail. Base64.DEFAULT inserts line
                        // breaks into the encoded text.
                        bitmap_new.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                        byte[] bytes = stream.toByteArray();
                        image = true;
                        im_selfie_pic.setImageBitmap(bitmap_new);
                        encoded_im_selfie_pic = Base64.encodeToString(bytes, Base64.DEFAULT);
                    }
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }

        }
    }


    /**
     * Builds one JSON object and posts it inside a one-element array. Unsuffixed keys come from
     * the permanent-address fields and the _currentaddr keys come from the current-address fields.
     * Both sets, and the country fields, are always sent whatever the radio choices, so hidden
     * sections send whatever text they hold.
     */
    private void InsertAddress_JsonArrayResponse() {
        showpDialog();
        String url = Utils.urlmain+ Utils.Addrdetails_NodelOfficer;
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("personaldetailsid",  Utils.getPersonId(PersonalaAddress_Activity.this));
            jsonObject.put("houseno", prem_houseno.getText().toString());
            jsonObject.put("state", selected_state);
            jsonObject.put("dist", selected_sp_district);
            jsonObject.put("subdist", selected_sp_subdistrict);
            jsonObject.put("locality", sp_premlocality.getText().toString());
            jsonObject.put("village", prem_village.getText().toString());
            jsonObject.put("pincode", prem_pincode.getText().toString());
            jsonObject.put("landmark_one", prem_markk1.getText().toString());
            jsonObject.put("landmark_two", prem_mark2.getText().toString());
            // An empty persons field is sent as "0", and the same rule applies to the
            // current-address count below.
            if (prem_person.getText().toString().length() != 0)
                jsonObject.put("totalno",prem_person.getText().toString());
            else
                jsonObject.put("totalno","0");

            // The coordinates are sent as strings, so an unset location goes out as "0.0". The
            // imei key carries the Settings.Secure ANDROID_ID value.
            jsonObject.put("role_id", Utils.getRoleID(PersonalaAddress_Activity.this));
            jsonObject.put("lat", String.valueOf(latitude));
            jsonObject.put("lng", String.valueOf(longitude));
            jsonObject.put("imei", Settings.Secure.getString(PersonalaAddress_Activity.this.getContentResolver(),Settings.Secure.ANDROID_ID));
            jsonObject.put("street", prem_street.getText().toString());
            jsonObject.put("userid", Utils.getUserName(PersonalaAddress_Activity.this));
            jsonObject.put("houseno_currentaddr", houseno.getText().toString());
            jsonObject.put("street_currentaddr", street.getText().toString());
            jsonObject.put("locality_currentaddr", sp_locality.getText().toString());
            jsonObject.put("village_currentaddr", village.getText().toString());
            jsonObject.put("pincode_currentaddr", pincode.getText().toString());
            jsonObject.put("landmark_one_currentaddr", mark1.getText().toString());
            jsonObject.put("landmark_two_currentaddr", mark2.getText().toString());
            if (person.getText().toString().length() != 0)
                jsonObject.put("totalno_currentaddr",person.getText().toString());
            else
                jsonObject.put("totalno_currentaddr","0");
            // The radio choices go out as "Yes"/"No", and homecountry is the country code, or ""
            // or "0" when none was picked.
            jsonObject.put("isaddr_same", selected_rg_add);
            jsonObject.put("resident_india", selected_rg_indian);
            jsonObject.put("homecountry", selected_country);
            jsonObject.put("homecountryaddr", address.getText().toString());


        } catch (Exception e) {
            e.printStackTrace();
            }
        jsonArray.put(jsonObject);
        if (Utils.showLogs == 0) {
            Log.e("Req_PERSONALaddress--->", jsonArray.toString());
        }
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.POST, url, jsonArray, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {

                if (Utils.showLogs == 0) {
                    Log.e("Resp_Insert===>", response.toString());
                }
                // message ends up holding the last object's message, which alone picks the branch
                // below, while msg_pass collects all of them for the log. For example, replies "x"
                // then "success" take the success branch.
                String message = "";
                try {
                    String msg_pass = "";
                    for (int i = 0; i < response.length(); i++) {
                        JSONObject object = (JSONObject) response.get(i);
                        message = object.getString("message");
                        msg_pass += "Message: " + message + "\n\n";
                    }
                    // On success, the menu screen is opened and this activity is finished.
                    if (message.equalsIgnoreCase("success")) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(PersonalaAddress_Activity.this);
                        builder.setTitle(message);
                        builder.setMessage("Details Inserted Successfully").setCancelable(false)
                                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {

                                        Intent menuIntent = new Intent(PersonalaAddress_Activity.this, NodalOfficerMenu_Activity.class);
                                        PersonalaAddress_Activity.this.startActivity(menuIntent);
                                        PersonalaAddress_Activity.this.finish();

                                    }
                                });
                        builder.create().show();
                    } else if (message.equalsIgnoreCase("failure")) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(PersonalaAddress_Activity.this);
                        builder.setTitle(message);
                        builder.setMessage("Details Are Not Inserted...Please Try again").setCancelable(false)
                                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        Intent menuIntent = new Intent(PersonalaAddress_Activity.this, PersonalaAddress_Activity.class);
                                        PersonalaAddress_Activity.this.startActivity(menuIntent);
                                        PersonalaAddress_Activity.this.finish();
                                    }
                                });
                        builder.create().show();
                    }
                    else if(message.equalsIgnoreCase("Record already submitted")){
                        AlertDialog.Builder builder = new AlertDialog.Builder(PersonalaAddress_Activity.this);
                        builder.setTitle("Alert");
                        builder.setIcon(R.drawable.ic_cancel);
                        builder.setMessage(message).setCancelable(false)
                                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        Intent intent = new Intent(PersonalaAddress_Activity.this, NodalOfficerMenu_Activity.class);
                                        PersonalaAddress_Activity.this.startActivity(intent);
                                        PersonalaAddress_Activity.this.finish();
                                    }
                                });
                        builder.create().show();
                    }

                    else{
                        AlertDialog.Builder builder = new AlertDialog.Builder(PersonalaAddress_Activity.this);
                        builder.setTitle("Alert");
                        builder.setMessage(message).setCancelable(false)
                                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        Intent intent = new Intent(PersonalaAddress_Activity.this, NodalOfficerMenu_Activity.class);
                                        PersonalaAddress_Activity.this.startActivity(intent);
                                        PersonalaAddress_Activity.this.finish();
                                    }
                                });
                        builder.create().show();
                    }
                    if (Utils.showLogs == 0) {
                        Log.e("Response>>>>>>", msg_pass);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(PersonalaAddress_Activity.this, "Error: "+ e.getMessage(), Toast.LENGTH_LONG).show();
                }
                // Runs after the try/catch, so the dialog closes even if reading the reply failed.
                hidepDialog();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("Error: "+ error.getMessage());
                Toast.makeText(PersonalaAddress_Activity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                hidepDialog();
            }
        });

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonArrayRequest);
    }

    /**
     * The guard avoids showing the dialog twice when requests overlap. Because the dialog is
     * shared, the first request to finish hides it even while another request is still pending.
     */
    private void showpDialog() {
        if (!pDialog.isShowing()) {
            pDialog.show();
        }
    }

    private void hidepDialog() {
        if (pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }



}
