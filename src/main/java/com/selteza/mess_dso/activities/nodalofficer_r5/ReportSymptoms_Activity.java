/*
 * Collects a dated symptom report (eight Yes/No answers, a severity choice and free text) from the
 * signed-in person and posts it to the server as JSON. onCreate binds the views, reads the device
 * ID and a one-time GPS fix, and attaches listeners that copy each radio choice and the severity
 * into string fields. The submit button checks every required input in a fixed order and, only
 * when all pass, calls InsertReportSymptoms_JsonArrayResponse. That method sends one JSON object
 * inside an array through Volley and shows a dialog built from the server's "message". Every
 * dialog's Ok button opens ListofReportSymptomsEntryView_Activity and finishes this screen.
 */
package com.selteza.mess_dso.activities.nodalofficer_r5;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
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
import com.selteza.mess_dso.service.LocationTrack;
import com.selteza.mess_dso.utils.AppController;
import com.selteza.mess_dso.utils.Utils;

import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReportSymptoms_Activity extends AppCompatActivity {
    private static final String TAG = ReportSymptoms_Activity.class.getSimpleName();
    /**
     * Index 0, "Select", is a placeholder; the spinner listener turns it into the "select"
     * sentinel that submit validation rejects.
     */
    String[] severe_types = {"Select", "Normal", "Severe"};
    String android_id;
    /**
     * Filled once in onCreate from LocationTrack; if no fix is available they keep their default
     * 0.0, which is what gets sent.
     */
    double longitude, latitude;
    LocationTrack locationTrack;
    private ProgressDialog pDialog;
    RadioButton rb_feveryes, rb_feverno, rb_coughyes, rb_coughno,
            rb_breathingyes, rb_breathingno, rb_soaryes, rb_soarno,
            rb_bodyyes, rb_bodyno, rb_headyes, rb_headno,
            rb_abroadyes, rb_abroadno, rb_patientsyes, rb_patientsno;
    RadioGroup rg_fever, rg_cough, rg_breathing, rg_soarthrot, rg_body, rg_headach, rg_abroad, rg_patients;
    /**
     * Each starts empty and is set only by its RadioGroup listener to "Yes" or "No"; these
     * strings, not the buttons, are what go into the request.
     */
    String selected_rg_fever = "", selected_rg_cough = "", selected_rg_breathing = "",
            selected_rg_soarthrot = "", selected_rg_headach = "", selected_rg_body = "",
            selected_rg_abroad = "", selected_rg_patients = "";
    AppCompatButton btn_submit;
    Spinner sp_severity;
    ArrayAdapter<String> adap_sp_severity;
    EditText et_date, et_time, et_otherspecify;
    Calendar calendar_time;
    TimePickerDialog timePickerDialog_time;
    String amPm_time;
    TextView tv_todaystatus;
    /**
     * Holds "select" while the placeholder is chosen, otherwise the chosen label ("Normal" or
     * "Severe"); submit compares it case-insensitively with "select".
     */
    String selected_sp_severity_name;
    int currentHour_time, currentMinute_time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_symptoms);
        // Must run right after setContentView and before any listener is attached below, because
        // every view field stays null until it runs.
        findViewByIds();
        // Not cancelable, so the user cannot dismiss it by tapping away; only hidepDialog in the
        // Volley callbacks removes it.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);

        TextView tv_title = (TextView) findViewById(R.id.tv_activity_name);
        tv_title.setText("Report Symptoms");
        TextView textView_username = (TextView) findViewById(R.id.tv_username);
        textView_username.setText(Utils.getPersonName(this));
        tv_todaystatus = (TextView) findViewById(R.id.tv_todaystatus);
        tv_todaystatus.setText(Utils.getPersonCategory(this));

//Get device ID
        android_id = Settings.Secure.getString(getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);

//GPS Call
        locationTrack = new LocationTrack(this);
        // The position is read only here, not refreshed before submit, so the coordinates reflect
        // where the screen was opened.
        if (locationTrack.canGetLocation()) {
            longitude = locationTrack.getLongitude();
            latitude = locationTrack.getLatitude();
        } else {
            // When no location is available the user is only prompted; lat and lng stay 0.0 and
            // are sent as "0.0".
            locationTrack.showSettingsAlert();
        }

//Severity
        adap_sp_severity = new ArrayAdapter<String>(ReportSymptoms_Activity.this, android.R.layout.simple_spinner_item, severe_types);
        adap_sp_severity.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_severity.setAdapter(adap_sp_severity);
        sp_severity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
                // Position 0 is the "Select" placeholder, so it is stored as the lowercase
                // sentinel instead of its label.
                if (pos == 0) {
                    selected_sp_severity_name = "select";
                } else {
                    selected_sp_severity_name = sp_severity.getSelectedItem().toString();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });


//Date

        et_date.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

// Process to get Current Date
                final Calendar c = Calendar.getInstance();
                int mYear = c.get(Calendar.YEAR);
                int mMonth = c.get(Calendar.MONTH);
                int mDay = c.get(Calendar.DAY_OF_MONTH);

// Launch Date Picker Dialog
                DatePickerDialog dpd = new DatePickerDialog(ReportSymptoms_Activity.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                // monthOfYear is zero-based, so choosing the 5th of March gives
                                // dayOfMonth 5 and monthOfYear 2, producing "5-3-" plus the year
                                // before Utils.dateFormat_disp formats it.
                                et_date.setText(Utils.dateFormat_disp(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year));
                            }
                        }, mYear, mMonth, mDay);
                // Limits the picker to today or earlier, so a report cannot be dated in the
                // future.
                dpd.getDatePicker().setMaxDate(System.currentTimeMillis());
                dpd.show();
            }
        });

//Time
        et_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendar_time = Calendar.getInstance();
                currentHour_time = calendar_time.get(Calendar.HOUR_OF_DAY);
                currentMinute_time = calendar_time.get(Calendar.MINUTE);
                // The last argument false shows a 12-hour clock, but the result below is written
                // as 24-hour text.
                timePickerDialog_time = new TimePickerDialog(ReportSymptoms_Activity.this, AlertDialog.THEME_HOLO_LIGHT, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                        if (hourOfDay >= 12) {
                            amPm_time = "PM";
                        } else {
                            amPm_time = "AM";
                        }
                        // Zero-padded 24-hour form: picking 2:05 PM gives hourOfDay 14 and minute
                        // 5, written as "14:05".
                        et_time.setText(String.format("%02d:%02d", hourOfDay, minute));
                    }
                }, currentHour_time, currentMinute_time, false);
                timePickerDialog_time.show();
            }
        });

//Fever
        rg_fever.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int selectedId) {

                // Maps the checked button's ID to "Yes" or "No"; any other ID, such as -1 after
                // the group is cleared, leaves the earlier value in place. The seven groups below
                // follow the same pattern.
                if (selectedId == R.id.rb_feveryes) {
                    selected_rg_fever = "Yes";
                } else if (selectedId == R.id.rb_feverno) {
                    selected_rg_fever = "No";
                }
            }
        });

//Cough
        rg_cough.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int selectedId) {

                if (selectedId == R.id.rb_coughyes) {
                    selected_rg_cough = "Yes";
                } else if (selectedId == R.id.rb_coughno) {
                    selected_rg_cough = "No";
                }
            }
        });

//Breathlessness
        rg_breathing.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int selectedId) {

                if (selectedId == R.id.rb_breathingyes) {
                    selected_rg_breathing = "Yes";
                } else if (selectedId == R.id.rb_breathingno) {
                    selected_rg_breathing = "No";
                }
            }
        });

//Soar Throat
        rg_soarthrot.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int selectedId) {

                if (selectedId == R.id.rb_soaryes) {
                    selected_rg_soarthrot = "Yes";
                } else if (selectedId == R.id.rb_soarno) {
                    selected_rg_soarthrot = "No";
                }
            }
        });

//Body Pains
        rg_body.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int selectedId) {

                if (selectedId == R.id.rb_bodyyes) {
                    selected_rg_body = "Yes";
                } else if (selectedId == R.id.rb_bodyno) {
                    selected_rg_body = "No";
                }
            }
        });

//Head Ache
        rg_headach.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int selectedId) {

                if (selectedId == R.id.rb_headyes) {
                    selected_rg_headach = "Yes";
                } else if (selectedId == R.id.rb_headno) {
                    selected_rg_headach = "No";
                }
            }
        });

//Abroad
        rg_abroad.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int selectedId) {

                if (selectedId == R.id.rb_abroadyes) {
                    selected_rg_abroad = "Yes";
                } else if (selectedId == R.id.rb_abroadno) {
                    selected_rg_abroad = "No";
                }
            }
        });

//COVID Patients
        rg_patients.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int selectedId) {

                if (selectedId == R.id.rb_patientsyes) {
                    selected_rg_patients = "Yes";
                } else if (selectedId == R.id.rb_patientsno) {
                    selected_rg_patients = "No";
                }
            }
        });


//Submit
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Checks run in screen order and stop at the first gap, so the user sees one alert
                // naming the first missing answer. Radio groups are tested through
                // getCheckedRadioButtonId, where -1 means none checked.
                if (et_date.getText().length() == 0) {
                    Utils.showAlertDialog(ReportSymptoms_Activity.this, "Message", "Please Select Date", false);
                } else if (et_time.getText().length() == 0) {
                    Utils.showAlertDialog(ReportSymptoms_Activity.this, "Message", "Please Select Time", false);
                } else if (rg_fever.getCheckedRadioButtonId() == -1) {
                    Utils.showAlertDialog(ReportSymptoms_Activity.this, "Message", "Please Select Having Fever", false);
                } else if (rg_cough.getCheckedRadioButtonId() == -1) {
                    Utils.showAlertDialog(ReportSymptoms_Activity.this, "Message", "Please Select Having Cough", false);
                } else if (rg_breathing.getCheckedRadioButtonId() == -1) {
                    Utils.showAlertDialog(ReportSymptoms_Activity.this, "Message", "Please Select Difficulty in Breathing", false);
                } else if (rg_soarthrot.getCheckedRadioButtonId() == -1) {
                    Utils.showAlertDialog(ReportSymptoms_Activity.this, "Message", "Please Select Having Soar Throat ", false);
                } else if (rg_body.getCheckedRadioButtonId() == -1) {
                    Utils.showAlertDialog(ReportSymptoms_Activity.this, "Message", "Please Select Having Body Pains", false);
                } else if (rg_headach.getCheckedRadioButtonId() == -1) {
                    Utils.showAlertDialog(ReportSymptoms_Activity.this, "Message", "Please Select Having Headache", false);
                } else if (selected_sp_severity_name.equalsIgnoreCase("select")) {
                    Utils.showAlertDialog(ReportSymptoms_Activity.this, "Message", "Please Select Severity", false);
                } else if (rg_abroad.getCheckedRadioButtonId() == -1) {
                    Utils.showAlertDialog(ReportSymptoms_Activity.this, "Message", "Please Select Did you return from Abroad Recently", false);
                } else if (rg_patients.getCheckedRadioButtonId() == -1) {
                    Utils.showAlertDialog(ReportSymptoms_Activity.this, "Message", "Please Select Did you come in contact wth any COVID patients", false);
                } else {
                    // Reached only when every check above passes.
                    InsertReportSymptoms_JsonArrayResponse();
                }
            }
        });

    }

    /**
     * Binds every view field used elsewhere; the RadioButton fields are bound here, while the
     * listeners identify buttons by their R.id values.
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
        et_otherspecify = (EditText) findViewById(R.id.et_otherspecify);
    }

    /**
     * Shows the progress dialog, builds one JSON object from the current field values, wraps it in
     * a JSONArray and queues a POST; the response or error callback later hides the dialog and
     * reports the outcome.
     */
    private void InsertReportSymptoms_JsonArrayResponse() {
        showpDialog();
        // Endpoint is the base URL from Utils with the ReportSymptoms path appended.
        String uurl = Utils.urlmain + Utils.ReportSymptoms;

        JSONArray jsonArray_req = new JSONArray();
        JSONObject jsonObject = new JSONObject();

        try {

            // Key names are sent exactly as spelled here, so they must match what the server
            // reads.
            jsonObject.put("personid", "0");
            jsonObject.put("eventdate", et_date.getText().toString());
            jsonObject.put("eventtime", et_time.getText().toString());
            jsonObject.put("fever", selected_rg_fever);
            jsonObject.put("cough", selected_rg_cough);
            jsonObject.put("breathlessness", selected_rg_breathing);
            jsonObject.put("soarthroat", selected_rg_soarthrot);
            jsonObject.put("bodypains", selected_rg_body);
            jsonObject.put("headache", selected_rg_headach);
            jsonObject.put("severity", selected_sp_severity_name);
            jsonObject.put("retunrabroad", selected_rg_abroad);
            jsonObject.put("contactcovidpat", selected_rg_patients);
            jsonObject.put("role_id", Utils.getRoleID(ReportSymptoms_Activity.this));
            // Coordinates go as strings, for example "0.0" when no location fix was taken.
            jsonObject.put("lat", String.valueOf(latitude));
            jsonObject.put("lng", String.valueOf(longitude));
            jsonObject.put("imei", android_id);
            jsonObject.put("userid", Utils.getUserName(ReportSymptoms_Activity.this));
            jsonObject.put("personaldetailsid", Utils.getPersonId(ReportSymptoms_Activity.this));
            jsonObject.put("others_specify", et_otherspecify.getText().toString());

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The server receives an array holding just this one object.
        jsonArray_req.put(jsonObject);
        // Request logging happens only when Utils.showLogs is 0.
        if (Utils.showLogs == 0) {
            Log.e("Req_Sysmptoms--->", jsonArray_req.toString());
        }
        JsonArrayRequest req = new JsonArrayRequest(Request.Method.POST, uurl, jsonArray_req,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.e("Insert_Symptoms===>", response.toString());
                        String message = "";
                        String results = "";
                        try {
                            // Every element's message is added to results for the log, but message
                            // keeps only the last element's value, and that alone picks the dialog
                            // below.
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject person = (JSONObject) response.get(i);
                                message = person.getString("message");
                                results += "Message: " + message + "\n\n";
                            }

                            // Matching ignores case, so "SUCCESS" and "success" both take this
                            // branch.
                            if (message.equalsIgnoreCase("success")) {
                                AlertDialog.Builder alertdialog =
                                        new AlertDialog.Builder(ReportSymptoms_Activity.this);
                                alertdialog.setTitle(message);
                                alertdialog.setIcon(R.drawable.ic_check);
                                alertdialog.setMessage("Symptoms Details Has Been Added Successfully").setCancelable(
                                        false).setPositiveButton("Ok",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(
                                                    DialogInterface dialog, int id) {
                                                // Each of the four branches ends the same way: Ok
                                                // opens the entry list and finishes this screen, so
                                                // the user cannot resubmit from here.
                                                Intent edit = new Intent(ReportSymptoms_Activity.this,
                                                        ListofReportSymptomsEntryView_Activity.class);
                                                startActivity(edit);
                                                ReportSymptoms_Activity.this.finish();
                                            }
                                        });
                                alertdialog.create().show();
                            } else if (message.equalsIgnoreCase("failure")) {
                                AlertDialog.Builder alertdialog =
                                        new AlertDialog.Builder(ReportSymptoms_Activity.this);
                                alertdialog.setTitle(message);

                                alertdialog.setMessage("Details Are Not Inserted...Please Try again").setCancelable(
                                        false).setPositiveButton("Ok",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(
                                                    DialogInterface dialog, int id) {
                                                Intent edit = new Intent(ReportSymptoms_Activity.this,
                                                        ListofReportSymptomsEntryView_Activity.class);
                                                startActivity(edit);
                                                ReportSymptoms_Activity.this.finish();
                                            }
                                        });
                                alertdialog.create().show();
                            } else if (message.equalsIgnoreCase("Record already submitted")) {
                                AlertDialog.Builder alertdialog =
                                        new AlertDialog.Builder(ReportSymptoms_Activity.this);
                                alertdialog.setTitle("Alert");
                                alertdialog.setIcon(R.drawable.ic_cancel);
                                alertdialog.setMessage(message).setCancelable(false).setPositiveButton(
                                        "Ok",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(
                                                    DialogInterface dialog, int id) {
                                                Intent edit = new Intent(ReportSymptoms_Activity.this,
                                                        ListofReportSymptomsEntryView_Activity.class);
                                                startActivity(edit);
                                                ReportSymptoms_Activity.this.finish();
                                            }
                                        });
                                alertdialog.create().show();
                            } else {
                                // Also covers an empty response array: message is still "", so an
                                // "Alert" dialog with an empty body appears.
                                AlertDialog.Builder alertdialog =
                                        new AlertDialog.Builder(ReportSymptoms_Activity.this);
                                alertdialog.setTitle("Alert");
                                alertdialog.setMessage(message).setCancelable(false).setPositiveButton(
                                        "Ok",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(
                                                    DialogInterface dialog, int id) {
                                                Intent edit = new Intent(ReportSymptoms_Activity.this,
                                                        ListofReportSymptomsEntryView_Activity.class);
                                                startActivity(edit);
                                                ReportSymptoms_Activity.this.finish();
                                            }
                                        });
                                alertdialog.create().show();
                            }
                            if (Utils.showLogs == 0) {
                                Log.e("Response>>>>>>", results);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(ReportSymptoms_Activity.this, "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                        // Runs after the dialog is built, and also after a JSONException has been
                        // shown as a toast.
                        hidepDialog();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On any network or server error only a short toast appears; the user stays on the
                // form with their answers intact and can submit again.
                VolleyLog.d("Error: " + error.getMessage());
                Toast.makeText(ReportSymptoms_Activity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                hidepDialog();
            }
        });
        // The request goes to the app-wide queue held by AppController; Volley delivers both
        // callbacks on the main thread, so they can touch views directly.
        AppController.getInstance().addToRequestQueue(req);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, ListofReportSymptomsEntryView_Activity.class);
        // CLEAR_TOP means that if an entry list instance already sits below in the task, the
        // activities above it, this one included, are finished.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    private void showpDialog() {
        // Guarded so a second submit while a request is pending does not try to show the same
        // dialog twice.
        if (!pDialog.isShowing()) pDialog.show();
    }

    private void hidepDialog() {
        // Guarded because both the success and error paths call this.
        if (pDialog.isShowing()) pDialog.dismiss();
    }
}
