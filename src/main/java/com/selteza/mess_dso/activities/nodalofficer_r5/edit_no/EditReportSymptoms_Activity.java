/*
 * Loads a stored symptom report from the "Edit_Symptoms_info" shared preferences into a form, lets
 * the user change the answers, and posts them to the server's symptom-report endpoint. onCreate
 * binds the views and reads the device id and location once. It then fills the text fields and
 * radio buttons from the stored strings and seeds the selected_rg_* answers from the checked
 * buttons before attaching listeners that keep those answers in step with taps. The submit button
 * checks each group and the severity spinner in a fixed order. When all checks pass,
 * InsertReportSymptoms_JsonArrayResponse builds a one-element JSON array and queues it on
 * AppController's Volley queue, and the response handler shows a dialog whose OK button opens the
 * symptom list screen and closes this one.
 */
package com.selteza.mess_dso.activities.nodalofficer_r5.edit_no;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonArrayRequest;
import com.selteza.mess_dso.R;
import com.selteza.mess_dso.activities.nodalofficer_r5.ListofReportSymptomsEntryView_Activity;
import com.selteza.mess_dso.service.LocationTrack;
import com.selteza.mess_dso.utils.AppController;
import com.selteza.mess_dso.utils.Utils;

import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every view and answer is a field, so the anonymous listeners created in onCreate and the request
 * method read and write the same state.
 */
public class EditReportSymptoms_Activity extends AppCompatActivity {
    private static final String TAG = EditReportSymptoms_Activity.class.getSimpleName();
    /**
     * showpDialog shows it before the request is queued, and hidepDialog dismisses it in both the
     * response and error callbacks; setCancelable(false) in onCreate keeps the user from closing
     * it while the request runs.
     */
    private ProgressDialog pDialog;
    AppCompatButton btn_submit;
    TextView tv_todaystatus;
    /**
     * Raw strings read from the preferences. A missing key yields the literal text "null", which
     * the Yes/No checks treat as No and the text fields display as it is.
     */
    String shrd_severity, shrd_contactcovidpat, shrd_fever, shrd_eventtime,
            shrd_cough, shrd_bodypains, shrd_eventdate, shrd_soarthroat,
            shrd_retunrabroad, shrd_headache, shrd_breathlessness, shrd_others_specify;
    /**
     * Answers sent to the server, each "Yes" or "No" once onCreate has seeded them; the radio
     * group listeners overwrite them on every change.
     */
    String selected_rg_fever = "", selected_rg_cough = "", selected_rg_breathing = "",
            selected_rg_soarthrot = "", selected_rg_headach = "", selected_rg_body = "",
            selected_rg_abroad = "", selected_rg_patients = "";
    RadioGroup rg_fever, rg_cough, rg_breathing, rg_soarthrot,
            rg_headach, rg_body, rg_abroad, rg_patients;
    RadioButton rb_feveryes, rb_feverno, rb_coughyes, rb_coughno, rb_breathingyes, rb_breathingno,
            rb_soaryes, rb_soarno, rb_bodyyes, rb_bodyno, rb_headyes, rb_headno,
            rb_abroadyes, rb_abroadno, rb_patientsyes, rb_patientsno;
    EditText et_date, et_time, et_otherspecify;
    Spinner sp_severity;
    /**
     * Severity value sent to the server, set only by the spinner listener: "select" for the prompt
     * row, otherwise the chosen label.
     */
    String selected_sp_severity_name;
    /**
     * Index 0 is the prompt row, which the spinner listener maps to "select" and the submit check
     * rejects.
     */
    String[] severe_types = {"Select", "Normal", "Severe"};
    ArrayAdapter<String> adap_sp_severity;
    SharedPreferences prefs;
    /**
     * Captured once in onCreate. They stay 0.0 when LocationTrack cannot supply a location, and
     * are sent as text such as "0.0".
     */
    double latitude, longitude;
    LocationTrack locationTrack;
    /**
     * Settings.Secure.ANDROID_ID of the device, sent under the "imei" key.
     */
    String android_id;
    /**
     * Recreated on each tap of the time field, together with the calendar and the current hour and
     * minute that set its starting time.
     */
    TimePickerDialog timePickerDialog_time;
    Calendar calendar_time;
    int currentHour_time;
    int currentMinute_time;
    /**
     * Set to "AM" or "PM" by the time listener from the 24-hour value; the text written to et_time
     * does not use it.
     */
    String amPm_time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // findViewByIds must run right after setContentView, because every field it assigns is
        // used in the rest of onCreate.
        setContentView(R.layout.activity_edit_report_symptoms);
        findViewByIds();
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        TextView tv_activity = findViewById(R.id.tv_activity_name);
        tv_activity.setText("Edit Report Symptoms");
        TextView tv_username = findViewById(R.id.tv_username);
        tv_username.setText(Utils.getPersonName(this));
        tv_todaystatus = findViewById(R.id.tv_todaystatus);
        tv_todaystatus.setText(Utils.getPersonCategory(this));

        // Read once here and reused for every submit from this screen.
        android_id = android.provider.Settings.Secure.getString(getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // To give Current Location//
        locationTrack = new LocationTrack(this);

        // The coordinates are read only here, so turning location on later from the settings alert
        // does not update latitude and longitude for this screen.
        if (locationTrack.canGetLocation()) {
            longitude = locationTrack.getLongitude();
            latitude = locationTrack.getLatitude();
        } else {
            locationTrack.showSettingsAlert();
        }
        // To get Shared Preferences//
        prefs = getSharedPreferences("Edit_Symptoms_info", MODE_PRIVATE);
        // Each getString falls back to the string "null" when its key is absent, so absent keys
        // never give a null receiver to the equalsIgnoreCase calls below.
        shrd_severity = prefs.getString("severity", "null");
        shrd_contactcovidpat = prefs.getString("contactcovidpat", "null");
        shrd_fever = prefs.getString("fever", "null");
        shrd_eventtime = prefs.getString("eventtime", "null");
        shrd_cough = prefs.getString("cough", "null");
        shrd_bodypains = prefs.getString("bodypains", "null");
        shrd_eventdate = prefs.getString("eventdate", "null");
        shrd_soarthroat = prefs.getString("soarthroat", "null");
        shrd_retunrabroad = prefs.getString("retunrabroad", "null");
        shrd_headache = prefs.getString("headache", "null");
        shrd_breathlessness = prefs.getString("breathlessness", "null");
        shrd_others_specify= prefs.getString("others_specify","null");

        // To set Shared Preferences //
        et_date.setText(shrd_eventdate);
        et_time.setText(shrd_eventtime);
        et_otherspecify.setText(shrd_others_specify);
        // Only a case-insensitive "Yes" checks the Yes button; anything else, including "null" for
        // a missing key, checks No. Each of the eight groups follows this rule, so every group
        // starts with one button checked.
        if (shrd_fever.equalsIgnoreCase("Yes")) {
            rb_feveryes.setChecked(true);
            rb_feverno.setChecked(false);
        } else {
            rb_feveryes.setChecked(false);
            rb_feverno.setChecked(true);
        }
        if (shrd_cough.equalsIgnoreCase("Yes")) {
            rb_coughyes.setChecked(true);
            rb_coughno.setChecked(false);
        } else {
            rb_coughyes.setChecked(false);
            rb_coughno.setChecked(true);
        }
        // The stored key is breathlessness while the form group is rg_breathing; the request sends
        // the answer back under breathlessness.
        if (shrd_breathlessness.equalsIgnoreCase("Yes")) {
            rb_breathingyes.setChecked(true);
            rb_breathingno.setChecked(false);
        } else {
            rb_breathingyes.setChecked(false);
            rb_breathingno.setChecked(true);
        }
        if (shrd_soarthroat.equalsIgnoreCase("Yes")) {
            rb_soaryes.setChecked(true);
            rb_soarno.setChecked(false);
        } else {
            rb_soaryes.setChecked(false);
            rb_soarno.setChecked(true);
        }
        if (shrd_bodypains.equalsIgnoreCase("Yes")) {
            rb_bodyyes.setChecked(true);
            rb_bodyno.setChecked(false);
        } else {
            rb_bodyyes.setChecked(false);
            rb_bodyno.setChecked(true);
        }
        if (shrd_headache.equalsIgnoreCase("Yes")) {
            rb_headyes.setChecked(true);
            rb_headno.setChecked(false);
        } else {
            rb_headyes.setChecked(false);
            rb_headno.setChecked(true);
        }
        // The stored key is spelled retunrabroad, and the request writes the answer back under
        // that same spelling.
        if (shrd_retunrabroad.equalsIgnoreCase("Yes")) {
            rb_abroadyes.setChecked(true);
            rb_abroadno.setChecked(false);
        } else {
            rb_abroadyes.setChecked(false);
            rb_abroadno.setChecked(true);
        }
        if (shrd_contactcovidpat.equalsIgnoreCase("Yes")) {
            rb_patientsyes.setChecked(true);
            rb_patientsno.setChecked(false);
        } else {
            rb_patientsyes.setChecked(false);
            rb_patientsno.setChecked(true);
        }
        // To bind the Spinner---
        adap_sp_severity = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, severe_types);
        adap_sp_severity.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_severity.setAdapter(adap_sp_severity);
        // getPosition looks the stored label up in severe_types, so "Normal" gives position 1 and
        // the spinner opens on that row.
        if (shrd_severity != null) {
            int spinnerPosition = adap_sp_severity.getPosition(shrd_severity);
            sp_severity.setSelection(spinnerPosition);
        }
        // Once laid out, the spinner calls onItemSelected for its initial selection, and that
        // first call is how selected_sp_severity_name gets its starting value.
        sp_severity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // The test uses the position rather than the label, and the lowercase "select" it
                // stores is what the submit check matches, ignoring case.
                if (arg2 == 0) {
                    selected_sp_severity_name = "select";
                } else {
                    selected_sp_severity_name = sp_severity.getSelectedItem().toString();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        et_date.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                final Calendar cal = Calendar.getInstance();
                int year = cal.get(Calendar.YEAR);
                int month = cal.get(Calendar.MONTH);
                int day = cal.get(Calendar.DAY_OF_MONTH);
                // The picker opens on today's date, not on the stored date already shown in
                // et_date.
                DatePickerDialog mDatePicker = new DatePickerDialog(EditReportSymptoms_Activity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datepicker, int selectedyear,
                                          int selectedmonth, int selectedday) {
                        // selectedmonth is zero-based, so day 7 with month index 2 becomes "7-3-"
                        // followed by the year before Utils.dateFormat_disp formats it for
                        // display.
                        String date = selectedday + "-" + (selectedmonth + 1) + "-" + selectedyear;
                        et_date.setText(Utils.dateFormat_disp(date));
                    }
                }, year, month, day);
                // Caps the picker at the current moment, so a future event date cannot be chosen.
                mDatePicker.getDatePicker().setMaxDate(System.currentTimeMillis());
                mDatePicker.show();
            }
        });
        // To open time picker--
        et_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts from the current time, not from the stored value in et_time.
                calendar_time = Calendar.getInstance();
                currentHour_time = calendar_time.get(Calendar.HOUR_OF_DAY);
                currentMinute_time = calendar_time.get(Calendar.MINUTE);
                // The final false opens the dialog in 12-hour mode, but onTimeSet still receives
                // hourOfDay from 0 to 23.
                timePickerDialog_time = new TimePickerDialog(EditReportSymptoms_Activity.this, AlertDialog.THEME_HOLO_LIGHT, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        // hourOfDay 12 through 23 count as PM; 0 through 11 count as AM.
                        if (hourOfDay >= 12) {
                            amPm_time = "PM";
                        } else {
                            amPm_time = "AM";
                        }
                        // Writes zero-padded 24-hour text, so choosing 2:05 PM gives hourOfDay 14
                        // and the text "14:05".
                        et_time.setText(String.format("%02d:%02d", hourOfDay, minute));
                    }
                }, currentHour_time, currentMinute_time, false);
                timePickerDialog_time.show();
            }
        });
        // The stored answers were checked above, before these listeners existed, so they start as
        // the answers sent; a tap on a radio then changes them.
        selected_rg_fever = rb_feveryes.isChecked() ? "Yes" : "No";
        selected_rg_cough = rb_coughyes.isChecked() ? "Yes" : "No";
        selected_rg_breathing = rb_breathingyes.isChecked() ? "Yes" : "No";
        selected_rg_soarthrot = rb_soaryes.isChecked() ? "Yes" : "No";
        selected_rg_body = rb_bodyyes.isChecked() ? "Yes" : "No";
        selected_rg_headach = rb_headyes.isChecked() ? "Yes" : "No";
        selected_rg_abroad = rb_abroadyes.isChecked() ? "Yes" : "No";
        selected_rg_patients = rb_patientsyes.isChecked() ? "Yes" : "No";
        // To get Fever Status//
        rg_fever.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Matching by button id means only the two known buttons change the answer; a
                // cleared group reports -1 and leaves the previous answer unchanged. The seven
                // listeners below follow the same pattern.
                if (checkedId == R.id.rb_feveryes) {
                    selected_rg_fever = "Yes";
                } else if (checkedId == R.id.rb_feverno) {
                    selected_rg_fever = "No";
                }
            }
        });
        /// To get Cough Status//
        rg_cough.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_coughyes) {
                    selected_rg_cough = "Yes";
                } else if (checkedId == R.id.rb_coughno) {
                    selected_rg_cough = "No";
                }
            }
        });
        /// To get Breathing Status//
        rg_breathing.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_breathingyes) {
                    selected_rg_breathing = "Yes";
                } else if (checkedId == R.id.rb_breathingno) {
                    selected_rg_breathing = "No";
                }
            }
        });
        /// To get Soar Throat Status//
        rg_soarthrot.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_soaryes) {
                    selected_rg_soarthrot = "Yes";
                } else if (checkedId == R.id.rb_soarno) {
                    selected_rg_soarthrot = "No";
                }
            }
        });
        /// To get Body Pains Status//
        rg_body.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_bodyyes) {
                    selected_rg_body = "Yes";
                } else if (checkedId == R.id.rb_bodyno) {
                    selected_rg_body = "No";
                }
            }
        });
        /// To get Headache Status//
        rg_headach.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_headyes) {
                    selected_rg_headach = "Yes";
                } else if (checkedId == R.id.rb_headno) {
                    selected_rg_headach = "No";
                }
            }
        });
        /// To get Abroad Status//
        rg_abroad.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_abroadyes) {
                    selected_rg_abroad = "Yes";
                } else if (checkedId == R.id.rb_abroadno) {
                    selected_rg_abroad = "No";
                }
            }
        });
        /// To get Patient Status//
        rg_patients.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_patientsyes) {
                    selected_rg_patients = "Yes";
                } else if (checkedId == R.id.rb_patientsno) {
                    selected_rg_patients = "No";
                }
            }
        });
        // The checks run in a fixed order and only the first failing one is reported; the request
        // is sent only when all of them pass.
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // -1 means no button in the group is checked.
                if (rg_fever.getCheckedRadioButtonId() == -1) {
                    Utils.showAlertDialog(EditReportSymptoms_Activity.this, "Message", "Please Select Having Fever", false);
                } else if (rg_cough.getCheckedRadioButtonId() == -1) {
                    Utils.showAlertDialog(EditReportSymptoms_Activity.this, "Message", "Please Select Having Cough", false);
                } else if (rg_breathing.getCheckedRadioButtonId() == -1) {
                    Utils.showAlertDialog(EditReportSymptoms_Activity.this, "Message", "Please Select Difficulty in Breathing", false);
                } else if (rg_soarthrot.getCheckedRadioButtonId() == -1) {
                    Utils.showAlertDialog(EditReportSymptoms_Activity.this, "Message", "Please Select Having Soar Throat ", false);
                } else if (rg_body.getCheckedRadioButtonId() == -1) {
                    Utils.showAlertDialog(EditReportSymptoms_Activity.this, "Message", "Please Select Having Body Pains", false);
                } else if (rg_headach.getCheckedRadioButtonId() == -1) {
                    Utils.showAlertDialog(EditReportSymptoms_Activity.this, "Message", "Please Select Having Headache", false);
                } else if ((selected_sp_severity_name).equalsIgnoreCase("select")) {
                    Utils.showAlertDialog(EditReportSymptoms_Activity.this, "Message", "Please Select Severity", false);
                } else if (rg_abroad.getCheckedRadioButtonId() == -1) {
                    Utils.showAlertDialog(EditReportSymptoms_Activity.this, "Message", "Please Select Did you return from Abroad Recently", false);
                } else if (rg_patients.getCheckedRadioButtonId() == -1) {
                    Utils.showAlertDialog(EditReportSymptoms_Activity.this, "Message", "Please Select Did you come in contact wth any COVID patients", false);
                } else {
                    InsertReportSymptoms_JsonArrayResponse();
                }
            }
        });

    }

    /**
     * Binds every view field. A missing id in activity_edit_report_symptoms would leave its field
     * null, and the first call on that field in onCreate would throw.
     */
    private void findViewByIds() {
        sp_severity = (Spinner) findViewById(R.id.sp_severity);
        rg_fever = (RadioGroup) findViewById(R.id.rg_fever);
        rg_cough = (RadioGroup) findViewById(R.id.rg_cough);
        rg_breathing = (RadioGroup) findViewById(R.id.rg_breathing);
        rg_soarthrot = (RadioGroup) findViewById(R.id.rg_soarthrot);
        rg_body = (RadioGroup) findViewById(R.id.rg_body);
        rg_headach = (RadioGroup) findViewById(R.id.rg_headach);
        rg_abroad = (RadioGroup) findViewById(R.id.rg_abroad);
        rg_patients = (RadioGroup) findViewById(R.id.rg_patients);
        rb_feveryes = (RadioButton) findViewById(R.id.rb_feveryes);
        rb_feverno = (RadioButton) findViewById(R.id.rb_feverno);
        rb_coughyes = (RadioButton) findViewById(R.id.rb_coughyes);
        rb_coughno = (RadioButton) findViewById(R.id.rb_coughno);
        rb_breathingyes = (RadioButton) findViewById(R.id.rb_breathingyes);
        rb_breathingno = (RadioButton) findViewById(R.id.rb_breathingno);
        rb_soaryes = (RadioButton) findViewById(R.id.rb_soaryes);
        rb_soarno = (RadioButton) findViewById(R.id.rb_soarno);
        rb_bodyyes = (RadioButton) findViewById(R.id.rb_bodyyes);
        rb_bodyno = (RadioButton) findViewById(R.id.rb_bodyno);
        rb_headyes = (RadioButton) findViewById(R.id.rb_headyes);
        rb_headno = (RadioButton) findViewById(R.id.rb_headno);
        rb_abroadyes = (RadioButton) findViewById(R.id.rb_abroadyes);
        rb_abroadno = (RadioButton) findViewById(R.id.rb_abroadno);
        rb_patientsyes = (RadioButton) findViewById(R.id.rb_patientsyes);
        rb_patientsno = (RadioButton) findViewById(R.id.rb_patientsno);
        btn_submit = (AppCompatButton) findViewById(R.id.btn_submit);
        et_date = (EditText) findViewById(R.id.et_date);
        et_time = (EditText) findViewById(R.id.et_time);
        et_otherspecify =(EditText)findViewById(R.id.et_otherspecify);
    }

    // To Update the Symptoms Details //
    private void InsertReportSymptoms_JsonArrayResponse() {
        // The progress dialog goes up before the body is built and stays until one of the Volley
        // callbacks calls hidepDialog.
        showpDialog();
        // The endpoint is the shared base URL from Utils joined with the symptom-report path.
        String url = Utils.urlmain + Utils.ReportSymptoms;
        // The body is a JSON array, and this method always puts exactly one object in it.
        JSONArray ReportSymptoms_jsonarray = new JSONArray();
        JSONObject ReportSymptoms_jsonobj = new JSONObject();
        try {
            // personid is always sent as "0", while role_id, userid and personaldetailsid carry
            // values read through Utils.
            ReportSymptoms_jsonobj.put("personid", "0");
            // Date and time are sent as the text currently in the fields, whether it was loaded
            // from preferences or chosen in the pickers.
            ReportSymptoms_jsonobj.put("eventdate", et_date.getText().toString());
            ReportSymptoms_jsonobj.put("eventtime", et_time.getText().toString());
            ReportSymptoms_jsonobj.put("fever", selected_rg_fever);
            ReportSymptoms_jsonobj.put("cough", selected_rg_cough);
            ReportSymptoms_jsonobj.put("breathlessness", selected_rg_breathing);
            ReportSymptoms_jsonobj.put("soarthroat", selected_rg_soarthrot);
            ReportSymptoms_jsonobj.put("bodypains", selected_rg_body);
            ReportSymptoms_jsonobj.put("headache", selected_rg_headach);
            // The submit check blocks "select" before this method is called, so the value here is
            // a label from severe_types.
            ReportSymptoms_jsonobj.put("severity", selected_sp_severity_name);
            ReportSymptoms_jsonobj.put("retunrabroad", selected_rg_abroad);
            ReportSymptoms_jsonobj.put("contactcovidpat", selected_rg_patients);
            ReportSymptoms_jsonobj.put("role_id", Utils.getRoleID(this));
            // Coordinates go as decimal strings, for example "0.0" when no location was captured.
            ReportSymptoms_jsonobj.put("lat", String.valueOf(latitude));
            ReportSymptoms_jsonobj.put("lng", String.valueOf(longitude));
            ReportSymptoms_jsonobj.put("imei", android_id);
            ReportSymptoms_jsonobj.put("userid", Utils.getUserName(this));
            ReportSymptoms_jsonobj.put("personaldetailsid", Utils.getPersonId(this));
            ReportSymptoms_jsonobj.put("others_specify",et_otherspecify.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        ReportSymptoms_jsonarray.put(ReportSymptoms_jsonobj);
        // Request logging happens only when Utils.showLogs equals 0.
        if (Utils.showLogs == 0) {
            Log.e("Req_Sysmptoms--->", ReportSymptoms_jsonarray.toString());
        }
        // POSTs the array as the body. A reply that cannot be parsed as a JSON array goes to
        // onErrorResponse instead of onResponse.
        final JsonArrayRequest jsonreq = new JsonArrayRequest(Request.Method.POST, url, ReportSymptoms_jsonarray, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                Log.e("Insert_Symptoms===>", response.toString());
                String message = "";
                try {
                    String jsonResponse = "";
                    // message ends up holding the last element's value, while jsonResponse
                    // collects every message for the log. An empty array leaves message as "",
                    // which reaches the final else branch and shows an alert with no text.
                    for (int i = 0; i < response.length(); i++) {
                        JSONObject person = (JSONObject) response.get(i);
                        message = person.getString("message");
                        jsonResponse += "Message: " + message + "\n\n";
                    }
                    // Matching ignores case. "success", "failure" and "Record already submitted"
                    // each get their own title and text, and any other message is shown as the
                    // server sent it.
                    if (message.equalsIgnoreCase("success")) {
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(EditReportSymptoms_Activity.this);
                        alertDialogBuilder.setTitle(message);
                        alertDialogBuilder.setIcon(R.drawable.ic_check);
                        alertDialogBuilder.setMessage("Symptoms Details Has Been Updated Successfully")
                                .setCancelable(false)
                                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface arg0, int arg1) {
                                        // Every OK button in these dialogs opens the list screen
                                        // and finishes this activity, so the user leaves the form
                                        // whatever the outcome.
                                        Intent i_disinfected = new Intent(EditReportSymptoms_Activity.this, ListofReportSymptomsEntryView_Activity.class);
                                        startActivity(i_disinfected);
                                        finish();
                                    }
                                });
                        AlertDialog alert = alertDialogBuilder.create();
                        alert.show();
                    } else if (message.equalsIgnoreCase("failure")) {
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(EditReportSymptoms_Activity.this);
                        alertDialogBuilder.setTitle(message);
                        alertDialogBuilder.setMessage("Details Are Not Inserted...Please Try again")
                                .setCancelable(false)
                                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface arg0, int arg1) {
                                        Intent i_disinfected = new Intent(EditReportSymptoms_Activity.this, ListofReportSymptomsEntryView_Activity.class);
                                        startActivity(i_disinfected);
                                        finish();
                                    }
                                });
                        AlertDialog alert = alertDialogBuilder.create();
                        alert.show();
                    } else if (message.equalsIgnoreCase("Record already submitted")) {
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(EditReportSymptoms_Activity.this);
                        alertDialogBuilder.setTitle("Alert");
                        alertDialogBuilder.setIcon(R.drawable.ic_cancel);
                        alertDialogBuilder.setMessage(message)
                                .setCancelable(false)
                                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface arg0, int arg1) {
                                        Intent i_disinfected = new Intent(EditReportSymptoms_Activity.this, ListofReportSymptomsEntryView_Activity.class);
                                        startActivity(i_disinfected);
                                        finish();
                                    }
                                });
                        AlertDialog alert = alertDialogBuilder.create();
                        alert.show();
                    } else {
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(EditReportSymptoms_Activity.this);
                        alertDialogBuilder.setTitle("Alert");
                        alertDialogBuilder.setMessage(message)
                                .setCancelable(false)
                                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface arg0, int arg1) {
                                        Intent i_disinfected = new Intent(EditReportSymptoms_Activity.this, ListofReportSymptomsEntryView_Activity.class);
                                        startActivity(i_disinfected);
                                        finish();
                                    }
                                });
                        AlertDialog alert = alertDialogBuilder.create();
                        alert.show();
                    }
                    if (Utils.showLogs == 0) {
                        Log.e("Response>>>>>>", jsonResponse);
                    }
                } catch (JSONException e) {
                    // Reached when an element lacks a message field or cannot be read. Only a
                    // toast is shown, and the form stays open for another submit.
                    e.printStackTrace();
                    Toast.makeText(EditReportSymptoms_Activity.this,
                            "Error: " + e.getMessage(),
                            Toast.LENGTH_LONG).show();
                }
                // Runs after both the dialog branches and the catch, so the progress dialog closes
                // whatever the parse outcome.
                hidepDialog();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and parse errors only show a toast and leave the form as it is, so the
                // user can submit again.
                VolleyLog.d("Error: " + error.getMessage());
                Toast.makeText(EditReportSymptoms_Activity.this,
                        error.getMessage(), Toast.LENGTH_SHORT).show();
                hidepDialog();
            }
        });
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonreq);
    }

    @Override
    public void onBackPressed() {
        Intent i_backpress = new Intent(EditReportSymptoms_Activity.this, ListofReportSymptomsEntryView_Activity.class);
        i_backpress.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i_backpress);
    }

    private void showpDialog() {
        // The isShowing guard lets this run while the dialog is already up without showing it a
        // second time.
        if (!pDialog.isShowing())
            pDialog.show();
    }

    private void hidepDialog() {
        // The guard makes a second hide, or a hide before any show, do nothing.
        if (pDialog.isShowing())
            pDialog.dismiss();
    }
}
