/*
 * Collects a report of one social event and the people met there, then posts it to a web service
 * as a JSON array with one record per person. On creation the screen reads the device location
 * once, loads event categories from the server into the spinner, and wires the date, time,
 * add-person and submit handlers. Submit runs Validation, which calls Buildservice once every
 * check passes. Buildservice fills the shared array arr and calls Insert_socialcontact to send it.
 * Person names and mobiles live in the public static lists arr_name and arr_mobile, which are
 * reset on each creation and read by index when the request is built. One progress dialog is
 * shared by the category load and the submit.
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

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReportSocialcontact_Activity extends AppCompatActivity {

    /**
     * Shared by both network calls, and not cancelable, so it stays up until a response or error
     * handler hides it.
     */
    private ProgressDialog pDialog;
    EditText personsmet, eventname, locationname, eventdate, eventtime, otherttendies, seat, remark,pincode;
    Spinner sp_eventtype;
    /**
     * Parallel lists: the name and the code at the same index describe one category, and index 0
     * is the "Select" placeholder whose code is "0".
     */
    ArrayList<String> arr_event_name, arr_event_code;
    ArrayAdapter<String> adap_sp_event;
    /**
     * Static, so the lists are shared across instances and reachable from other classes. Entry i
     * of arr_mobile belongs with entry i of arr_name, and Buildservice reads both by the same
     * index, so they must grow together.
     */
    public static ArrayList<String> arr_mobile;
    public static ArrayList<String> arr_name;
    AppCompatButton btn_submit,addperson;
    TextView tv_activity_name;
    public static TextView tv_entered_data;
    LocationTrack locationTrack;
    /**
     * Set only in onCreate. If no location is available they stay at the default 0.0 and are sent
     * as the string "0.0".
     */
    double longitude, latitude;

    String android_id;
    /**
     * Request body for the submit call; Buildservice replaces it with a new array before each
     * send.
     */
    JSONArray arr = new JSONArray();
    /**
     * Null until the spinner reports a selection, "0" for the placeholder, otherwise the server
     * code of the chosen category.
     */
    String selected_eventype;

    TimePickerDialog timePickerDialog_time;
    Calendar calendar_time;
    String amPm_time;
    int currentHour_time, currentMinute_time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reportcontact);

        tv_activity_name = findViewById(R.id.tv_activity_name);
        tv_activity_name.setText("Report Social Contacts");


        // Fresh lists on each creation, so persons from an earlier report do not carry into this
        // one.
        arr_name = new ArrayList<>();
        arr_mobile = new ArrayList<>();

        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        addperson = findViewById(R.id.addperson);

        TextView tv_username = findViewById(R.id.tv_username);
        tv_username.setText(Utils.getPersonName(this));

        personsmet = findViewById(R.id.personsmet);
        eventname = findViewById(R.id.eventname);
        locationname = findViewById(R.id.locationname);
        pincode = findViewById(R.id.pincode);
        eventdate = findViewById(R.id.eventdate);
        eventtime = findViewById(R.id.eventtime);
        otherttendies = findViewById(R.id.otherttendies);
        seat = findViewById(R.id.seat);
        remark = findViewById(R.id.remark);
        btn_submit = findViewById(R.id.btn_submit);

        tv_entered_data = findViewById(R.id.tv_entered_data);

        android_id = Settings.Secure.getString(getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);


        locationTrack = new LocationTrack(ReportSocialcontact_Activity.this);


        // Location is sampled only here, so moving after the screen opens does not change the
        // coordinates sent on submit.
        if (locationTrack.canGetLocation()) {


            longitude = locationTrack.getLongitude();
            latitude = locationTrack.getLatitude();


        } else {
            // Latitude and longitude keep their 0.0 defaults on this path.
            locationTrack.showSettingsAlert();
        }

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Validation();

            }
        });

        sp_eventtype = findViewById(R.id.sp_eventtype);
        // Starts the category request asynchronously; the spinner holds no items until the
        // response arrives.
        GetEvent();


        // Not focusable, so a tap opens the matching picker instead of the keyboard and the text
        // is filled only by the pickers.
        eventdate.setFocusable(false);
        eventtime.setFocusable(false);

        eventdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Calendar mcurrentDate = Calendar.getInstance();
                int mYear = mcurrentDate.get(Calendar.YEAR);
                int mMonth = mcurrentDate.get(Calendar.MONTH);
                int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog mDatePicker = new DatePickerDialog(ReportSocialcontact_Activity.this,
                        new DatePickerDialog.OnDateSetListener() {
                            public void onDateSet(DatePicker datepicker, int selectedyear,
                                                  int selectedmonth, int selectedday) {
                                // The picker's month is zero-based, so day 5 of month 2 is passed
                                // as "5-3-" followed by the year, before Utils formats it for
                                // display.
                                eventdate.setText(Utils.dateFormat_disp((selectedday) + "-" + (selectedmonth + 1) + "-" + selectedyear));


                            }
                        }, mYear, mMonth, mDay);

                // Events cannot be dated in the future
                mDatePicker.getDatePicker().setMaxDate(System.currentTimeMillis());

                mDatePicker.show();
            }
        });

        eventtime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                calendar_time = Calendar.getInstance();
                currentHour_time = calendar_time.get(Calendar.HOUR_OF_DAY);
                currentMinute_time = calendar_time.get(Calendar.MINUTE);

                // The picker shows a 12-hour clock (last argument false), but hourOfDay still
                // arrives in the range 0 to 23.
                timePickerDialog_time = new TimePickerDialog(ReportSocialcontact_Activity.this, AlertDialog.THEME_HOLO_LIGHT, new TimePickerDialog.OnTimeSetListener() {

                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        if (hourOfDay >= 12) {
                            amPm_time = "PM";
                        } else {
                            amPm_time = "AM";
                        }

                        // Stored as 24-hour zero-padded text: 2:05 PM gives hourOfDay 14 and
                        // minute 5, so the field reads "14:05".
                        eventtime.setText(String.format("%02d:%02d", hourOfDay, minute));
                    }
                }, currentHour_time, currentMinute_time, false);

                timePickerDialog_time.show();


            }
        });

        sp_eventtype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {


                // Position 0 is the placeholder; mapping it to "0" makes Validation reject it.
                if (position == 0) {
                    selected_eventype = "0";

                } else {
                    // Correct because arr_event_code was seeded with the placeholder, so its
                    // indices line up with the adapter's names.
                    selected_eventype = arr_event_code.get(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        addperson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty count and a count that is not above zero get the same alert; only a
                // positive count opens the person entry screen.
                if (personsmet.getText().toString().length() == 0) {
                    Utils.showAlertDialog(ReportSocialcontact_Activity.this, "Alert", "Please Enter Number of People Met", false);
                }
                else
                {if (personsmet.getText().toString().length() > 0 && Integer.valueOf(personsmet.getText().toString()) > 0) {
                    Intent addmember = new Intent(getApplicationContext(), EventContat_List.class);
                    // The count is passed as text under "add_person_numbers".
                    addmember.putExtra("add_person_numbers", personsmet.getText().toString());
                    startActivity(addmember);

                }else

                {
                    Utils.showAlertDialog(ReportSocialcontact_Activity.this, "Alert", "Please Enter Number of People Met", false);

                }}


            }
        });

    }

    /**
     * Resets both category lists to the placeholder alone, then POSTs with no body. Each returned
     * object adds its "code" and "label" in the same order, which keeps the two lists aligned for
     * the spinner listener.
     */
    private void GetEvent() {
        arr_event_name = new ArrayList<>();
        arr_event_name.add("Select");
        arr_event_code = new ArrayList<>();
        arr_event_code.add("0");

        showpDialog();

        String url_event = Utils.urlmain + "GetEventCategory_Mst";


        JsonArrayRequest jArr_event = new JsonArrayRequest(Request.Method.POST, url_event,
                null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                if (Utils.showLogs == 0) {
                    Log.e("Rep_FormName====>", response.toString());
                }

                try {
                    for (int i = 0; i < response.length(); i++) {

                        JSONObject person = (JSONObject) response.get(i);
                        String formname = person.getString("code");
                        String label_name = person.getString("label");

                        arr_event_code.add(formname);
                        arr_event_name.add(label_name);

                    }

                    // The placeholder keeps the name list non-empty, so the adapter is set even
                    // when the server returns no categories, leaving only "Select".
                    if (arr_event_name.size() > 0) {
                        addeventListSpinner();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(),
                            "Error: " + e.getMessage(),
                            Toast.LENGTH_LONG).show();
                }

                // Reached after a parsed response and after a JSON error alike, so the dialog does
                // not stay up when parsing fails.
                hidepDialog();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a failed first load no adapter is ever set, selected_eventype stays null, and
                // Validation blocks submission with the category alert.
                VolleyLog.e("TAG", "Error: " + error.getMessage());
                Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                hidepDialog();
            }
        });


        AppController.getInstance().addToRequestQueue(jArr_event);


    }

    /**
     * Binds the name list; each position maps to arr_event_code through the same index.
     */
    private void addeventListSpinner() {

        adap_sp_event = new ArrayAdapter<>(ReportSocialcontact_Activity.this, R.layout.custom_spinner_item_, arr_event_name);
        adap_sp_event.setDropDownViewResource(R.layout.spinner_text);
        sp_eventtype.setAdapter(adap_sp_event);
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure with an alert, moving
     * focus to the text field involved where one applies. Buildservice is called only when every
     * check passes. Seat is never checked, so it can be sent empty.
     */
    public void Validation() {

        if (personsmet.getText().toString().length() == 0) {
            Utils.showAlertDialog(ReportSocialcontact_Activity.this, "Alert", "Please Enter Number of People Met", false);
        } else if (personsmet.getText().toString().length() > 0 && Integer.valueOf(personsmet.getText().toString()) == 0) {
            Utils.showAlertDialog(ReportSocialcontact_Activity.this, "Alert", "Number of People Met cannot be 0", false);
        } else if (selected_eventype == null || selected_eventype.equals("0")) {
            Utils.showAlertDialog(ReportSocialcontact_Activity.this, "Alert", "Please Select Event category", false);
        } else if (eventname.getText().length() == 0) {
            Utils.showAlertDialog(ReportSocialcontact_Activity.this, "Alert", "Please Enter Event Name", false);
            eventname.requestFocus();
        } else if (locationname.getText().length() == 0) {
            Utils.showAlertDialog(ReportSocialcontact_Activity.this, "Alert", "Please Enter Location Name", false);
            locationname.requestFocus();
        } else if (pincode.getText().length() == 0) {
            Utils.showAlertDialog(ReportSocialcontact_Activity.this, "Alert", "Please Enter Pincode", false);
            pincode.requestFocus();
        } else if (eventdate.getText().length() == 0) {
            Utils.showAlertDialog(ReportSocialcontact_Activity.this, "Alert", "Please Enter Event Date", false);
            eventdate.requestFocus();
        } else if (eventtime.getText().length() == 0) {
            Utils.showAlertDialog(ReportSocialcontact_Activity.this, "Alert", "Please Enter Event time", false);
            eventtime.requestFocus();
        } else if (otherttendies.getText().length() == 0) {
            Utils.showAlertDialog(ReportSocialcontact_Activity.this, "Alert", "Please Enter Number of attendees", false);
            otherttendies.requestFocus();
        } else if (remark.getText().length() == 0) {
            Utils.showAlertDialog(ReportSocialcontact_Activity.this, "Alert", "Please Enter Remarks ", false);
            remark.requestFocus();
        }else if(arr_mobile.size()==0){
            Log.e("ekfvkefvjk",""+arr_mobile.size());
            Utils.showAlertDialog(ReportSocialcontact_Activity.this, "Alert", "Please add person details ", false);
        }else if(pincode.getText().length() != 6){
            Utils.showAlertDialog(ReportSocialcontact_Activity.this, "Alert", "Please Enter Valid Pincode", false);

        } else {

            Buildservice();

        }


    }

    /**
     * Builds arr from the form and the person lists, then sends it. If either list is empty
     * nothing is built or sent, although Validation has already required arr_mobile to be
     * non-empty.
     */
    private void Buildservice() {

        JSONObject json_params = new JSONObject();

        if (arr_mobile.size() > 0 && arr_name.size() > 0) {
            // A new array each time, so a second submit does not append to the records of the
            // first.
            arr = new JSONArray();

            try {

                // One record per person met, each carrying the shared event details
                for (int i = 0; i < arr_name.size(); i++) {

                    JSONObject obj = new JSONObject();

                    // personalname is the logged-in user's name from Utils, as opposed to
                    // personname, which is the person met.
                    obj.put("personalname",Utils.getPersonName(this));
                    obj.put("personname", arr_name.get(i).toString());
                    obj.put("mobileno_person", arr_mobile.get(i).toString());

                    obj.put("eventcatg",selected_eventype);
                    obj.put("eventname",eventname.getText().toString());
                    obj.put("eventloc",locationname.getText().toString());
                    obj.put("eventlocpincode",pincode.getText().toString());

                    obj.put("eventdate",eventdate.getText().toString());
                    obj.put("eventtime",eventtime.getText().toString());
                    // Seat and attendee count go as raw text; noofotherattendees is not converted
                    // to a number.
                    obj.put("seatno",seat.getText().toString());
                    obj.put("noofotherattendees",otherttendies.getText().toString());
                    obj.put("remarks",remark.getText().toString());

                    obj.put("role_id",Utils.getRoleID(this));
                    obj.put("lat",String.valueOf(latitude));
                    obj.put("lng",String.valueOf(longitude));
                    // The "imei" key carries the ANDROID_ID value read again here, not the
                    // android_id field.
                    obj.put("imei",Settings.Secure.getString(this.getContentResolver(),
                            Settings.Secure.ANDROID_ID));
                    obj.put("userid",Utils.getUserName(this));
                    obj.put("personaldetailsid",Utils.getPersonId(this));

                    arr.put(obj);

                }

            } catch (Exception e) {
                // An exception while filling records is only printed, and the send still goes
                // ahead with whatever records were added before it.
                e.printStackTrace();
            }

            if (Utils.showLogs == 0) {
                Log.e("JSON_ARRAY_> ", "" + arr);
            }

            Insert_socialcontact();


        }


    }

    /**
     * POSTs arr as the body and turns the server's reply into one dialog. Every dialog's Ok button
     * opens the list of social contact entries and closes this screen.
     */
    private void Insert_socialcontact() {

        showpDialog();

        String url_PERSONAL = Utils.urlmain + Utils.SocialContactDetails;
        if (Utils.showLogs == 0) {
            Log.e("Req_PERSONAL--->", arr.toString());
        }

        JsonArrayRequest jArr = new JsonArrayRequest(Request.Method.POST, url_PERSONAL,
                arr, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                if (Utils.showLogs == 0) {
                    Log.e("Resp_Insert===>", response.toString());
                }

                String message = "";
                try {

                    String resMsg = "";


                    // Each element's "message" is appended to resMsg for the log, but message
                    // keeps only the last one, and that alone picks the dialog. A reply with a
                    // "failure" object followed by a "success" object shows the success dialog.
                    for (int i = 0; i < response.length(); i++) {

                        JSONObject person = (JSONObject) response.get(i);
                        message = person.getString("message");

                        resMsg += "Message: " + message + "\n\n";
                    }

                    // Compared ignoring case, so "SUCCESS" also counts.
                    if (message.equalsIgnoreCase("success")) {

                        AlertDialog.Builder builder = new AlertDialog.Builder(ReportSocialcontact_Activity.this);
                        builder.setTitle(message);
                        builder.setMessage("Details Inserted Successfully").setCancelable(false).
                                setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {


                                        Intent it = new Intent(ReportSocialcontact_Activity.this, ListofSocialContactsEntryView_Activity.class);
                                        startActivity(it);
                                        finish();

                                    }
                                });
                        AlertDialog alert = builder.create();
                        alert.show();

                    } else if (message.equalsIgnoreCase("failure")) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(ReportSocialcontact_Activity.this);
                        builder.setTitle(message);
                        builder.setMessage("Details Are Not Inserted...Please Try again").setCancelable(false).
                                setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {


                                        Intent it = new Intent(ReportSocialcontact_Activity.this, ListofSocialContactsEntryView_Activity.class);
                                        startActivity(it);
                                        finish();

                                    }
                                });
                        AlertDialog alert = builder.create();
                        alert.show();

                    } else {
                        // Any other text is shown as is, including an empty message when the reply
                        // array is empty.
                        AlertDialog.Builder builder = new AlertDialog.Builder(ReportSocialcontact_Activity.this);
                        builder.setTitle("Alert");
                        builder.setMessage(message).setCancelable(false).
                                setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {

                                        Intent it = new Intent(ReportSocialcontact_Activity.this, ListofSocialContactsEntryView_Activity.class);
                                        startActivity(it);
                                        finish();

                                    }

                                });
                        AlertDialog alert = builder.create();
                        alert.show();

                    }

                    if (Utils.showLogs == 0) {
                        Log.e("Response>>>>>>", resMsg);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(ReportSocialcontact_Activity.this,
                            "Error: " + e.getMessage(),
                            Toast.LENGTH_LONG).show();


                }


                // Hidden after the dialog is built, and also after a JSON error.
                hidepDialog();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error no dialog opens and the screen stays, so the user can submit
                // again; arr is rebuilt on that retry.
                VolleyLog.d("Error: " + error.getMessage());
                Toast.makeText(ReportSocialcontact_Activity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                hidepDialog();
            }
        });

        AppController.getInstance().addToRequestQueue(jArr);


    }


    /**
     * Does not call the superclass, so back does not close this screen directly. It opens the
     * entry list with NEW_TASK and CLEAR_TOP, which clears the activities above an existing entry
     * list in the task, this one included.
     */
    @Override
    public void onBackPressed() {

        Intent intent = new Intent(ReportSocialcontact_Activity.this, ListofSocialContactsEntryView_Activity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);


    }

    /**
     * The isShowing checks make repeated show or hide calls harmless when the two requests
     * overlap.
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
