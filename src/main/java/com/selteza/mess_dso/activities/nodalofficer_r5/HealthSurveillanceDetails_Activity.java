/*
 * Collects one health surveillance record for a person through spinners, radio groups and date
 * fields, then checks it and posts it as JSON to the server. onCreate binds the views, reads the
 * location and device ID once, fetches the today's-status list and wires listeners. Those
 * listeners store each choice in fields and show or hide the dependent sections. The lab list is
 * fetched only when "sample taken" is set to Yes. Submit runs a chain of checks, and only a full
 * pass sends the insert request, whose reply decides which screen comes next.
 */
package com.selteza.mess_dso.activities.nodalofficer_r5;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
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

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The selected_* fields are the shared state here: spinner and radio listeners write them, the
 * submit checks read them, and InsertHealthSurveillance_JsonArrayResponse copies them into the
 * request.
 */
public class HealthSurveillanceDetails_Activity extends AppCompatActivity {

    /**
     * Used as the tag in the VolleyLog calls inside the error listeners of the two master-list
     * requests.
     */
    private final static String TAG = HealthSurveillanceDetails_Activity.class.getSimpleName();

    /**
     * One non-cancelable progress dialog is shared by all three network calls. Each call shows it
     * before queuing its request, and each response or error listener hides it.
     */
    private ProgressDialog pDialog;
    TextView tv_todaystatus;
    Spinner sp_category,sp_symptoms,sp_isolated,sp_personcategory,sp_nationality,sp_country,sp_labsample,sp_result,sp_todaysstatus;
    EditText et_dateofonset,et_dateofresult,et_dateofcompletion28,et_mobilenocouncillor;
    LocationTrack locationTrack;
    /**
     * Filled once in onCreate when a location is available. Otherwise they keep the Java default
     * 0.0, and that value is sent as "0.0" in the lat and lng fields.
     */
    double longitude,latitude;
    String android_id;
    AppCompatButton btn_submit_health;
    LinearLayout linear_dateofset,linear_sampletakenyes,linear_dateofresult,linear_councillortagged;

    RadioGroup rg_sampletaken,rg_councillortagged,rg_interviewpersn;
    RadioButton rb_sampletakenyes,rb_sampletakenno,rb_councillortaggedyes,rb_councillortaggedno,rb_interviewpersnyes,rb_interviewpersnno;
    /**
     * Each starts empty and becomes "Yes" or "No" when its radio group changes. Submit checks the
     * groups' checked IDs to tell whether an answer was given, but the insert request sends these
     * strings.
     */
    String selected_rg_sampletaken="",selected_rg_councillortagged="",selected_rg_interviewpersn="";

    ArrayAdapter<String> adap_sp_category;
    ArrayAdapter<String> adap_sp_symptoms;
    ArrayAdapter<String> adap_sp_isolated;
    ArrayAdapter<String> adap_sp_result;
    ArrayAdapter<String> adap_sp_todaysstatus;
    ArrayAdapter<String> adap_sp_labsample;

    /**
     * Index 0 of each fixed list is the "Select" placeholder. The listeners map position 0 to the
     * sentinel "select", which the submit checks compare without regard to case.
     */
    String[] category_type = { "Select","High Risk","Low Risk"};
    String[] symptoms_type = { "Select","Apparent","Not yet Apparent"};
    String[] isloated_type = { "Select","Home","Hospital","Other"};
    String[] result_type = { "Select","Not yet received","Positive","Negative"};
    String[] todaystatus_type = { "Select","Currently admitted","Home Quarantined","Migrated Out","Left country","Discharged","Deceased"};
    /**
     * Parallel lists filled from the server: the name at index i and the code at index i describe
     * the same entry. Index 0 holds the "Select"/"0" placeholder, so a spinner position can be
     * used directly as a code index.
     */
    ArrayList<String> arr_lab_name,arr_lab_code,arr_todaystatus_code,arr_todaystatus_name;

    /**
     * The code "0" means no choice. It matches the placeholder code at index 0 and is what the
     * submit checks look for to show the "Please Select" alerts.
     */
    String selected_sp_todaysstatus_code="0",selected_sp_todaysstatus_name,selected_sp_labsample_code="0",selected_sp_labsample_name;

    /**
     * Written only by the spinner listeners, as either the chosen label or "select". The submit
     * checks and the insert request read them.
     */
    String selected_sp_category_name,selected_sp_symptoms_name,selected_sp_isolated_name,selected_sp_result_name;
    ArrayAdapter<String> adap_sp_nationality;
    ArrayAdapter<String> adap_sp_country;
    ArrayAdapter<String> adap_sp_personcategory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_surveillance_details_);

        // Must run before anything else here. Every later statement uses the view fields it sets,
        // and it hides the dependent sections so the form starts with only the top-level questions
        // visible.
        findViewByIds();

        // The Settings.Secure.ANDROID_ID value goes into the "imei" field of the insert request.
        android_id = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);

        // creating location tracker object
        locationTrack = new LocationTrack(HealthSurveillanceDetails_Activity.this);

        // check if GPS enabled
        if (locationTrack.canGetLocation()) {
            // The location is read only at this point and is never refreshed, so the submitted
            // coordinates are those from when the screen opened.
            longitude = locationTrack.getLongitude();
            latitude = locationTrack.getLatitude();
        } else {
            // Can't get location.
            // GPS or network is not enabled.
            // Ask user to enable GPS/network in settings.
            locationTrack.showSettingsAlert();
        }

        //*****set header name*****//
        TextView txt_headername=(TextView)findViewById(R.id.tv_activity_name);
        txt_headername.setText("Health Surveillance Details");
        //*****set user name*****//
        TextView txt_username=(TextView)findViewById(R.id.tv_username);
        txt_username.setText(Utils.getPersonName(this));

        // Shows the value returned by Utils.getPersonCategory in the tv_todaystatus view.
        tv_todaystatus.setText(Utils.getPersonCategory(this));


        // The dialog has to exist before the status request below, because that request calls
        // showpDialog, which uses pDialog straight away.
        pDialog = new ProgressDialog(HealthSurveillanceDetails_Activity.this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);

        //check for network connection

        if (Utils.isNetworkAvaliable(this)) {
            // code to hide the keyboard
            Utils.callHideKeyBoard(HealthSurveillanceDetails_Activity.this);
            // The request runs asynchronously. The today's-status spinner gets its adapter only
            // when the response arrives, after the rest of onCreate has finished wiring the
            // listeners.
            GetTodaysStatusMst_JsonArrayResponse();// call todays status spinner service

        } else {
            // When there is no network, a non-cancelable alert sends the user to the login screen
            // and finishes this activity. The dialog does not block, so the rest of onCreate still
            // binds adapters and listeners behind it.
            AlertDialog.Builder builder = new AlertDialog.Builder(HealthSurveillanceDetails_Activity.this);
            builder.setTitle("Alert");
            builder.setIcon(R.drawable.ic_cancel);
            builder.setCancelable(false)
                    .setMessage("Please make sure you are connected to the internet and restart app")
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, final int id) {
                            dialog.cancel();
                            //click ok button navigate to login page
                            Intent intent_main = new Intent(HealthSurveillanceDetails_Activity.this, Login_Activity.class);
                            startActivity(intent_main);
                            finish();
                        }
                    });

            // Create the AlertDialog object and return it
            builder.create().show();
        }

        //bind spinner list String to Adapter
        adap_sp_category = new ArrayAdapter<String>(HealthSurveillanceDetails_Activity.this, android.R.layout.simple_spinner_item, category_type);
        // The fixed lists use the platform's built-in spinner layouts, while the server-fed lists
        // use the app's custom_spinner_item_ and spinner_text layouts.
        adap_sp_category.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_category.setAdapter(adap_sp_category);

        adap_sp_symptoms = new ArrayAdapter<String>(HealthSurveillanceDetails_Activity.this, android.R.layout.simple_spinner_item, symptoms_type);
        adap_sp_symptoms.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_symptoms.setAdapter(adap_sp_symptoms);

        adap_sp_isolated = new ArrayAdapter<String>(HealthSurveillanceDetails_Activity.this, android.R.layout.simple_spinner_item, isloated_type);
        adap_sp_isolated.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_isolated.setAdapter(adap_sp_isolated);

        adap_sp_result = new ArrayAdapter<String>(HealthSurveillanceDetails_Activity.this, android.R.layout.simple_spinner_item, result_type);
        adap_sp_result.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_result.setAdapter(adap_sp_result);


        sp_category.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
                // Position 0 is the "Select" placeholder and is stored as the lowercase sentinel
                // "select". Any other position stores the visible label, for example "High Risk".
                if (position == 0) {
                    selected_sp_category_name = "select";
                } else {
                    selected_sp_category_name = sp_category.getSelectedItem().toString();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        sp_symptoms.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
                if (position == 0) {
                    selected_sp_symptoms_name = "select";
                } else {
                    selected_sp_symptoms_name = sp_symptoms.getSelectedItem().toString();
                    // The onset date row is shown only for "Apparent". "Not yet Apparent" hides
                    // it, and the insert request then sends an empty dateofonset, so a date typed
                    // earlier is not submitted.
                    if(selected_sp_symptoms_name.equalsIgnoreCase("Apparent"))
                    {
                        linear_dateofset.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        linear_dateofset.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        sp_isolated.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
                if (position == 0) {
                    selected_sp_isolated_name = "select";
                } else {
                    selected_sp_isolated_name = sp_isolated.getSelectedItem().toString();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        sp_result.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
                if (position == 0) {

                    selected_sp_result_name = "select";
                } else {

                    selected_sp_result_name = sp_result.getSelectedItem().toString();
                    // The result date row appears for "Positive" or "Negative" and is hidden for
                    // "Not yet received". This matches the submit checks, which require a result
                    // date only for the two shown cases.
                    if(selected_sp_result_name.equalsIgnoreCase("Positive") || selected_sp_result_name.equalsIgnoreCase("Negative"))
                    {
                        linear_dateofresult.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        linear_dateofresult.setVisibility(View.GONE);
                    }

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });


        sp_todaysstatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
                if (position == 0) {

                    selected_sp_todaysstatus_code = "0";
                } else {

                    // Because index 0 of arr_todaystatus_code is the placeholder, position n picks
                    // the code of the n-th server entry. For example, position 1 gives the first
                    // entry's code.
                    selected_sp_todaysstatus_code = arr_todaystatus_code.get(position);
                    selected_sp_todaysstatus_name = sp_todaysstatus.getSelectedItem().toString();

                    // "Migrated Out" and "Left country" hide the completion date field. The insert
                    // request sends an empty dateofcompletion for the same two labels, so both
                    // places must name the same statuses, compared without regard to case.
                    if(selected_sp_todaysstatus_name.equalsIgnoreCase("Migrated Out"))
                    {
                        et_dateofcompletion28.setVisibility(View.GONE);
                    }
                    else if(selected_sp_todaysstatus_name.equalsIgnoreCase("Left country"))
                    {
                        et_dateofcompletion28.setVisibility(View.GONE);
                    }
                    else
                    {
                        et_dateofcompletion28.setVisibility(View.VISIBLE);
                    }

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });


        sp_labsample.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
                if (position == 0) {

                    selected_sp_labsample_code = "0";
                } else {

                    // The same position-to-index pairing as the status list applies here: position
                    // 2 gives the id of the second lab returned by the server.
                    selected_sp_labsample_code = arr_lab_code.get(position);
                    selected_sp_labsample_name = sp_labsample.getSelectedItem().toString();

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });


        rg_sampletaken.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i)
            {
                // Choosing Yes shows the lab and result section and fetches the lab list again
                // each time. The fetch rebuilds arr_lab_name and arr_lab_code from the placeholder
                // and replaces the spinner's adapter.
                if (i == R.id.rb_sampletakenyes) {
                    selected_rg_sampletaken = "Yes";
                    linear_sampletakenyes.setVisibility(View.VISIBLE);
                    //this lab api call
                    //check for network connection
                    if (Utils.isNetworkAvaliable(HealthSurveillanceDetails_Activity.this)) {
                        // code to hide the keyboard
                        Utils.callHideKeyBoard(HealthSurveillanceDetails_Activity.this);
                        GetLab_Mst_JsonArrayResponse();// call lab spinner service

                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(HealthSurveillanceDetails_Activity.this);
                        builder.setTitle("Alert");
                        builder.setIcon(R.drawable.ic_cancel);
                        builder.setCancelable(false)
                                .setMessage("Please make sure you are connected to the internet and restart app")
                                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                    public void onClick(final DialogInterface dialog, final int id) {
                                        dialog.cancel();
                                        //click ok button navigate to login page
                                        Intent intent_main = new Intent(HealthSurveillanceDetails_Activity.this, Login_Activity.class);
                                        startActivity(intent_main);
                                        finish();
                                    }
                                });

                        // Create the AlertDialog object and return it
                        builder.create().show();
                    }
                }
                else if (i == R.id.rb_sampletakenno) {
                    // No only hides the section. Values chosen earlier stay in the fields, but the
                    // insert request sends empty lab, result and dateofresult whenever the answer
                    // is not Yes.
                    selected_rg_sampletaken = "No";
                    linear_sampletakenyes.setVisibility(View.GONE);

                }
            }

        });

        rg_councillortagged.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Yes reveals the councillor mobile number row, which submit then requires to be
                // non-empty. No hides it, and an empty mobile number is sent.
                if (i == R.id.rb_councillortaggedyes) {
                    selected_rg_councillortagged = "Yes";
                    linear_councillortagged.setVisibility(View.VISIBLE);
                } else if (i == R.id.rb_councillortaggedno) {
                    selected_rg_councillortagged = "No";
                    linear_councillortagged.setVisibility(View.GONE);
                }
            }
        });

        rg_interviewpersn.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.rb_interviewpersnyes) {
                    // This group only records its answer. No section depends on it.
                    selected_rg_interviewpersn = "Yes";

                } else if (i == R.id.rb_interviewpersnno) {
                    selected_rg_interviewpersn = "No";

                }

            }
        });



        et_dateofonset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Get Current Date
                final Calendar c = Calendar.getInstance();
                // The picker opens on the current date. Calendar.MONTH is zero-based, which
                // matches what DatePickerDialog expects.
                int mYear = c.get(Calendar.YEAR);
                int mMonth = c.get(Calendar.MONTH);
                int mDay = c.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(HealthSurveillanceDetails_Activity.this,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {



                                // DatePicker reports the month zero-based, so 1 is added. Day 7
                                // with month index 0 gives "7-1-" followed by the year, with no
                                // zero padding, before Utils.dateFormat_disp converts it for
                                // display.
                                et_dateofonset.setText(Utils.dateFormat_disp(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year));

                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });


        et_dateofcompletion28.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Get Current Date
                final Calendar c = Calendar.getInstance();
                int mYear = c.get(Calendar.YEAR);
                int mMonth = c.get(Calendar.MONTH);
                int mDay = c.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(HealthSurveillanceDetails_Activity.this,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {



                                // Unlike the result date picker, no max date is set here, so any
                                // date the picker offers can be chosen, including ones after
                                // today.
                                et_dateofcompletion28.setText(Utils.dateFormat_disp(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year));

                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });

        et_dateofresult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Get Current Date
                final Calendar c = Calendar.getInstance();
                int mYear = c.get(Calendar.YEAR);
                int mMonth = c.get(Calendar.MONTH);
                int mDay = c.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(HealthSurveillanceDetails_Activity.this,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {


                                et_dateofresult.setText(Utils.dateFormat_disp(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year));

                            }
                        }, mYear, mMonth, mDay);
                // The result date is limited to today or earlier by capping the picker at the
                // current time in milliseconds.
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                datePickerDialog.show();
            }
        });


        btn_submit_health.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order, and the first failure shows one alert and stops. For
                // example, with a category chosen and symptoms "Apparent" but no onset date, only
                // "Please Select Date of onset" appears, even if later answers are also missing.
                if (selected_sp_category_name.equalsIgnoreCase("select")) {
                    Utils.showAlertDialog(HealthSurveillanceDetails_Activity.this, "Alert", "Please Select Category", false);
                }
                else if (selected_sp_symptoms_name.equalsIgnoreCase("select")) {
                    Utils.showAlertDialog(HealthSurveillanceDetails_Activity.this, "Alert", "Please Select Symptoms", false);
                }
                else if (selected_sp_symptoms_name.equalsIgnoreCase("Apparent") && (et_dateofonset.getText().length()==0)) {
                    Utils.showAlertDialog(HealthSurveillanceDetails_Activity.this, "Alert", "Please Select Date of onset", false);
                }
                else if (selected_sp_isolated_name.equalsIgnoreCase("select")) {
                    Utils.showAlertDialog(HealthSurveillanceDetails_Activity.this, "Alert", "Please Select Isloated", false);
                }
                else if (rg_sampletaken.getCheckedRadioButtonId() == -1) {
                    Utils.showAlertDialog(HealthSurveillanceDetails_Activity.this, "Message", "Please Select Sample Taken", false);
                }
                else if (rb_sampletakenyes.isChecked() && (selected_sp_labsample_code=="0")) {
                    Utils.showAlertDialog(HealthSurveillanceDetails_Activity.this, "Message", "Please Select Lab where sample sent", false);
                }
                else if (rb_sampletakenyes.isChecked() && (selected_sp_result_name.equalsIgnoreCase("select"))) {
                    Utils.showAlertDialog(HealthSurveillanceDetails_Activity.this, "Message", "Please Select Result", false);
                }
                else if (rb_sampletakenyes.isChecked() && (selected_sp_result_name.equalsIgnoreCase("Positive")) && (et_dateofresult.getText().length()==0)) {
                    Utils.showAlertDialog(HealthSurveillanceDetails_Activity.this, "Message", "Please Select Date of Result", false);
                }
                else if (rb_sampletakenyes.isChecked() && (selected_sp_result_name.equalsIgnoreCase("Negative")) && (et_dateofresult.getText().length()==0)) {
                    Utils.showAlertDialog(HealthSurveillanceDetails_Activity.this, "Message", "Please Select Date of Result", false);
                }
                else if (selected_sp_todaysstatus_code.equalsIgnoreCase("0")) {
                    Utils.showAlertDialog(HealthSurveillanceDetails_Activity.this, "Alert", "Please Select Today's Status", false);
                }
                else if (rg_councillortagged.getCheckedRadioButtonId() == -1) {
                    Utils.showAlertDialog(HealthSurveillanceDetails_Activity.this, "Message", "Please Select If any councillor tagged with Person", false);
                }
                else if (rb_councillortaggedyes.isChecked() && (et_mobilenocouncillor.getText().length()==0))
                {
                    // Only emptiness is checked here. The length and digits of the number are not
                    // checked on this screen.
                    Utils.showAlertDialog(HealthSurveillanceDetails_Activity.this, "Message", "Please Enter Mobile number of the such councillor", false);
                }
                else if (rg_interviewpersn.getCheckedRadioButtonId() == -1) {
                    Utils.showAlertDialog(HealthSurveillanceDetails_Activity.this, "Message", "Please Select Is above data is being captured by interview with person", false);
                }
                else {
                    //call insert health surveillance details service
                    InsertHealthSurveillance_JsonArrayResponse();

                }
            }
        });



    }


    /**
     * Binds every view field and hides the four dependent sections and the completion date field.
     * The listeners in onCreate reveal them later based on the answers.
     */
    private void findViewByIds() {

        sp_category=(Spinner)findViewById(R.id.sp_category);
        sp_symptoms=(Spinner)findViewById(R.id.sp_symptoms);
        sp_isolated=(Spinner)findViewById(R.id.sp_isolated);
        sp_result=(Spinner)findViewById(R.id.sp_result);
        sp_todaysstatus=(Spinner)findViewById(R.id.sp_todaysstatus);
        sp_personcategory = (Spinner) findViewById(R.id.sp_personcategory);
        sp_nationality = (Spinner) findViewById(R.id.sp_nationality);
        sp_country = (Spinner) findViewById(R.id.sp_country);
        sp_labsample=(Spinner)findViewById(R.id.sp_labsample);

        et_dateofonset=(EditText)findViewById(R.id.et_dateofonset);
        et_dateofresult=(EditText)findViewById(R.id.et_dateofresult);
        et_dateofcompletion28 = (EditText) findViewById(R.id.et_dateofcompletion28);
        // Stays hidden until a today's status other than "Migrated Out" or "Left country" is
        // chosen.
        et_dateofcompletion28.setVisibility(View.GONE);
        et_mobilenocouncillor = (EditText) findViewById(R.id.et_mobilenocouncillor);

        linear_dateofset=(LinearLayout)findViewById(R.id.linear_dateofset);
        linear_dateofset.setVisibility(View.GONE);
        linear_sampletakenyes=(LinearLayout)findViewById(R.id.linear_sampletakenyes);
        linear_sampletakenyes.setVisibility(View.GONE);
        linear_dateofresult=(LinearLayout)findViewById(R.id.linear_dateofresult);
        linear_dateofresult.setVisibility(View.GONE);
        linear_councillortagged=(LinearLayout)findViewById(R.id.linear_councillortagged);
        linear_councillortagged.setVisibility(View.GONE);


        rg_sampletaken= (RadioGroup)findViewById(R.id.rg_sampletaken);
        rg_councillortagged=(RadioGroup)findViewById(R.id.rg_councillortagged);
        rg_interviewpersn=(RadioGroup)findViewById(R.id.rg_interviewpersn);
        rb_sampletakenyes = (RadioButton) findViewById(R.id.rb_sampletakenyes);
        rb_sampletakenno = (RadioButton) findViewById(R.id.rb_sampletakenno);
        rb_councillortaggedyes = (RadioButton) findViewById(R.id.rb_councillortaggedyes);
        rb_councillortaggedno = (RadioButton) findViewById(R.id.rb_councillortaggedno);
        rb_interviewpersnyes = (RadioButton) findViewById(R.id.rb_interviewpersnyes);
        rb_interviewpersnno = (RadioButton) findViewById(R.id.rb_interviewpersnno);

        btn_submit_health=(AppCompatButton)findViewById(R.id.btn_submit_health);

        tv_todaystatus = (TextView) findViewById(R.id.tv_todaystatus);
    }


    //call service to get todays status master details
    private void GetTodaysStatusMst_JsonArrayResponse() {

        // Both lists are rebuilt on each call and start with the placeholder, which keeps index 0
        // as "Select"/"0" and the name and code lists the same length.
        arr_todaystatus_name= new ArrayList<>();
        arr_todaystatus_name.add(0,"Select");

        arr_todaystatus_code= new ArrayList<>();
        arr_todaystatus_code.add(0,"0");

        showpDialog();

        // The endpoint is built from Utils.urlmain plus the path constant for this master list.
        String url_Role = Utils.urlmain + Utils.GetTodaysStatus_Mst;

        // A POST with no body. Each element of the reply must be an object with "label" and "code"
        // strings, or getString throws a JSONException.
        JsonArrayRequest req = new JsonArrayRequest(Request.Method.POST, url_Role, null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        // Logging is enabled when Utils.showLogs is 0.
                        if(Utils.showLogs==0)
                        Log.e("Rep_FormName====>", response.toString());
                        try {
                            for (int i = 0; i < response.length(); i++) {

                                JSONObject person = (JSONObject) response.get(i);

                                String label = person.getString("label");
                                String code = person.getString("code");

                                arr_todaystatus_code.add(code);
                                arr_todaystatus_name.add(label);
                            }

                            // Always true because of the placeholder, so an empty reply still
                            // binds an adapter that holds only "Select".
                            if (arr_todaystatus_name.size() > 0) {
                                addTodayStatusListSpinner();

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(HealthSurveillanceDetails_Activity.this.getApplicationContext(), "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                        // The dialog is hidden after both a successful parse and a parse failure.
                        hidepDialog();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On network or server errors, the message is logged and shown, and the dialog is
                // closed. The spinner keeps whatever adapter it had.
                VolleyLog.e(TAG, "Error: " + error.getMessage());
                Toast.makeText(HealthSurveillanceDetails_Activity.this.getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                hidepDialog();
            }
        });
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(req);

    }

    //bind todays status list to spinner
    private void addTodayStatusListSpinner() {

        // The adapter wraps arr_todaystatus_name, whose order matches arr_todaystatus_code, which
        // the listener indexes by position.
        adap_sp_todaysstatus = new ArrayAdapter<String>(HealthSurveillanceDetails_Activity.this,
                R.layout.custom_spinner_item_, arr_todaystatus_name);
        adap_sp_todaysstatus.setDropDownViewResource(R.layout.spinner_text);

        sp_todaysstatus.setAdapter(adap_sp_todaysstatus);
    }

    //call service to get lab details
    private void GetLab_Mst_JsonArrayResponse() {

        // Same pattern as the status list, but the labs come from the "lab_name" and "id" keys,
        // and index 0 again holds the "Select"/"0" placeholder.
        arr_lab_name= new ArrayList<>();
        arr_lab_name.add(0,"Select");

        arr_lab_code= new ArrayList<>();
        arr_lab_code.add(0,"0");

        showpDialog();

        // The lab endpoint uses the same base URL as the other requests, with the lab master path
        // from Utils.
        String url_Role = Utils.urlmain + Utils.GetLab_Mst;

        JsonArrayRequest req = new JsonArrayRequest(Request.Method.POST, url_Role, null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        if(Utils.showLogs==0)
                        Log.e("Rep_Lab====>", response.toString());
                        try {
                            // A lab missing "lab_name" or "id" throws and ends the loop, so the
                            // adapter is not rebuilt for that reply.
                            for (int i = 0; i < response.length(); i++) {

                                JSONObject person = (JSONObject) response.get(i);

                                String lab_name = person.getString("lab_name");
                                String lab_id = person.getString("id");

                                arr_lab_code.add(lab_id);
                                arr_lab_name.add(lab_name);
                            }

                            if (arr_lab_name.size() > 0) {
                                addLabListSpinner();

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(HealthSurveillanceDetails_Activity.this.getApplicationContext(), "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                        hidepDialog();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.e(TAG, "Error: " + error.getMessage());
                Toast.makeText(HealthSurveillanceDetails_Activity.this.getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                hidepDialog();
            }
        });
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(req);

    }

    //bind lab list to spinner
    private void addLabListSpinner() {

        adap_sp_labsample = new ArrayAdapter<String>(HealthSurveillanceDetails_Activity.this,
                R.layout.custom_spinner_item_, arr_lab_name);
        adap_sp_labsample.setDropDownViewResource(R.layout.spinner_text);

        // Setting a new adapter replaces the previous lab list shown by the spinner.
        sp_labsample.setAdapter(adap_sp_labsample);
    }


    //Insert Health surveillance details
    private void InsertHealthSurveillance_JsonArrayResponse()
    {
        // Builds one JSON object from the stored choices, wraps it in a one-element array and
        // posts it. The array returned by the server drives the dialog that follows.
        showpDialog();
        String url_General_Info = Utils.urlmain + Utils.Upd_PersonalDetails_NodelOfficer;

        JSONArray req_array = new JSONArray();
        // The request body is an array holding a single object, which is the shape
        // JsonArrayRequest sends.
        JSONObject req_obj = new JSONObject();
        try
        {
            req_obj.put("catg",selected_sp_category_name);
            req_obj.put("symptoms",selected_sp_symptoms_name);
            // Dependent fields are filled only when their parent answer asks for them. Otherwise
            // they are sent as empty strings, so text left in hidden fields is not submitted.
            if(selected_sp_symptoms_name.equalsIgnoreCase("Apparent"))
            {
                req_obj.put("dateofonset",et_dateofonset.getText().toString());
            }
            else
            {
                req_obj.put("dateofonset","");
            }
            req_obj.put("ifisolated",selected_sp_isolated_name);
            req_obj.put("sampletaken",selected_rg_sampletaken);
            // Compared without regard to case against the "Yes" set by the radio listener.
            if(selected_rg_sampletaken.equalsIgnoreCase("yes"))
            {
                // The lab is sent as its server id from arr_lab_code, not as its display name.
                req_obj.put("lab",selected_sp_labsample_code);
                req_obj.put("result",selected_sp_result_name);
                req_obj.put("dateofresult",et_dateofresult.getText().toString());
            }
            else
            {
                req_obj.put("lab","");
                req_obj.put("result","");
                req_obj.put("dateofresult","");
            }
            // The status is sent as its server code, while the completion date decision below uses
            // the display name.
            req_obj.put("todaysstatus",selected_sp_todaysstatus_code);
            // These are the same two labels that hide the completion field in the status listener.
            // Any other status sends the field's text, which may be empty.
            if(selected_sp_todaysstatus_name.equalsIgnoreCase("Migrated Out"))
            {
                req_obj.put("dateofcompletion","");
            }
            else if(selected_sp_todaysstatus_name.equalsIgnoreCase("Left country"))
            {
                req_obj.put("dateofcompletion","");
            }
            else
            {
                req_obj.put("dateofcompletion",et_dateofcompletion28.getText().toString());
            }
            req_obj.put("councillortagged",selected_rg_councillortagged);
            if(selected_rg_councillortagged.equalsIgnoreCase("yes"))
            {
                req_obj.put("mobilenocouncillor",et_mobilenocouncillor.getText().toString());
            }
            else
            {
                req_obj.put("mobilenocouncillor","");
            }
            req_obj.put("interview_person",selected_rg_interviewpersn);

            // The role, user name and person ID are read from values that Utils keeps for the
            // logged-in session.
            req_obj.put("role_id", Utils.getRoleID(HealthSurveillanceDetails_Activity.this));
            // Coordinates are sent as strings. They are "0.0" when no location was obtained in
            // onCreate.
            req_obj.put("lat",String.valueOf(latitude));
            req_obj.put("lng",String.valueOf(longitude));
            req_obj.put("imei",android_id);
            req_obj.put("userid",Utils.getUserName(HealthSurveillanceDetails_Activity.this));
            // rdate is always sent empty from this screen.
            req_obj.put("rdate","");
            req_obj.put("personaldetailsid", Utils.getPersonId(HealthSurveillanceDetails_Activity.this));

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        req_array.put(req_obj);
        if(Utils.showLogs==0)
        Log.e("Req_GeneralInfo--->", req_array.toString());

        // making fresh volley request and getting json
        JsonArrayRequest jsonReq = new JsonArrayRequest(Request.Method.POST,
                url_General_Info, req_array, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response)
            {
                // Unlike the other logs in this class, this one is not gated by Utils.showLogs.
                Log.e("Insert_GeneralInfo===>", response.toString());
                String resp= "";
                String message = "";
                try {
                    // resp collects every element's message, but message keeps only the last one.
                    // Elements "saved" and "success" give resp "Message: saved\n\nMessage:
                    // success\n\n" and take the success branch.
                    for (int i = 0; i < response.length(); i++) {

                        JSONObject person = (JSONObject) response.get(i);
                        message = person.getString("message");

                        resp = resp+"Message: " + message + "\n\n";
                    }

                    // Only the final message is used for the branch: "success" opens the nodal
                    // officer menu, "failure" restarts this form, and anything else is shown as
                    // is. An empty reply leaves message as "", so a blank alert appears.
                    if(message.equalsIgnoreCase("success"))
                    {
                        AlertDialog.Builder builder = new AlertDialog.Builder(HealthSurveillanceDetails_Activity.this);
                        builder.setTitle("Alert");
                        builder.setIcon(R.drawable.ic_check);
                        builder.setMessage("Health Surveillance Detials Has Been Updated Successfully").setCancelable(false)
                                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                    public void onClick(final DialogInterface dialog, final int id) {//click ok button navigate to nodal officer menu

                                        // Ok opens the nodal officer menu and finishes this
                                        // screen, so Back does not return to the submitted form.
                                        Intent camera_intent = new Intent(HealthSurveillanceDetails_Activity.this, NodalOfficerMenu_Activity.class);
                                        startActivity(camera_intent);
                                        finish();
                                    }
                                });

                        // Create the AlertDialog object and return it
                        builder.create().show();

                    }
                    else if(message.equalsIgnoreCase("failure"))
                    {
                        AlertDialog.Builder builder = new AlertDialog.Builder(HealthSurveillanceDetails_Activity.this);
                        builder.setTitle(message);
                        builder.setMessage("Details Are Not Inserted...Please Try again").setCancelable(false)
                                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                    public void onClick(final DialogInterface dialog, final int id) {
                                        //click ok button navigate to Health surveillance details  page
                                        Intent intent = new Intent(HealthSurveillanceDetails_Activity.this, HealthSurveillanceDetails_Activity.class);
                                        startActivity(intent);
                                        finish();

                                    }
                                });

                        // Create the AlertDialog object and return it
                        builder.create().show();

                    }
                    else
                    {
                        AlertDialog.Builder builder = new AlertDialog.Builder(HealthSurveillanceDetails_Activity.this);
                        builder.setTitle("Alert");
                        builder.setMessage(message).setCancelable(false)
                                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                    public void onClick(final DialogInterface dialog, final int id) {
                                        // For an unknown message, the text is shown and Ok simply
                                        // finishes this activity, returning to whatever screen is
                                        // below it.
                                        finish();
                                    }
                                });

                        // Create the AlertDialog object and return it
                        builder.create().show();
                    }

                    if(Utils.showLogs==0)
                    Log.e("Response>>>>>>", resp);


                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(HealthSurveillanceDetails_Activity.this, "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                }

                // Reached after both a parsed reply and a JSONException, so the dialog always
                // closes once a reply arrives.
                hidepDialog();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or server error, the message is logged and shown, and the form
                // stays filled so it can be submitted again.
                VolleyLog.d("Error: " + error.getMessage());
                Toast.makeText(HealthSurveillanceDetails_Activity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                hidepDialog();
            }
        });
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonReq);

    }



    @Override
    public void onBackPressed() {
        // Back always goes to the nodal officer menu. CLEAR_TOP removes any activities above an
        // existing menu instance, and finish removes this form.
        Intent intent_back = new Intent(this, NodalOfficerMenu_Activity.class);
        intent_back.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent_back);
        finish();
    }


    /**
     * The isShowing guard stops a second show when requests overlap. The first listener to finish
     * then hides the shared dialog for all of them.
     */
    private void showpDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    /**
     * The isShowing guard makes it harmless to call this from several listeners, or when the
     * dialog was never shown.
     */
    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }


}
