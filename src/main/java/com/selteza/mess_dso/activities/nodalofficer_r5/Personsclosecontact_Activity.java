/*
 * Collects people in close contact by name and optional mobile number, then sends them to a server
 * as one JSON array and routes the user based on the reply. The Add button checks the input and
 * appends it to two parallel lists, which a RecyclerView shows. The Submit button turns those
 * lists into JSON objects. Each object also carries the device ID and coordinates read once in
 * onCreate, plus user details from Utils. A Volley POST sends the array. Its response callback
 * picks a dialog from the returned message, and its OK button opens another screen. A single
 * progress dialog is shown before the request and hidden in both the success and error callbacks.
 */
package com.selteza.mess_dso.activities.nodalofficer_r5;

import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonArrayRequest;
import com.selteza.mess_dso.R;
import com.selteza.mess_dso.adapters.PersonsclosecontactAdapter;
import com.selteza.mess_dso.service.LocationTrack;
import com.selteza.mess_dso.utils.AppController;
import com.selteza.mess_dso.utils.MyDividerItemDecoration;
import com.selteza.mess_dso.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen that gathers the close-contact entries and submits them in one request.
 */
public class Personsclosecontact_Activity extends AppCompatActivity {
    private static final String TAG = Personsclosecontact_Activity.class.getSimpleName();
    EditText et_nameofperson,et_mobilenumber;
    AppCompatButton btn_add,btn_submit;
    RecyclerView recycler_view;
    LinearLayout linear_recyclerview;
    LocationTrack locationTrack;
    double longitude,latitude;
    String android_id;
    private ProgressDialog pDialog;
    /**
     * Parallel lists: the name at index i belongs with the mobile number at index i. Both lists
     * only grow together, in AddDataToRecyclerView, so they always have the same size.
     */
    ArrayList<String> arr_nameofperson,arr_mobilnumber;
    PersonsclosecontactAdapter personsclosecontactAdapter;
    /**
     * Payload built by the Submit handler and read later by InsertCloseContact_JsonArrayResponse.
     * The build must finish before the request is made.
     */
    JSONArray objsend_closecontact;

    Calendar calendar_time;
    TimePickerDialog timePickerDialog_time;
    int currentHour_time, currentMinute_time;
    String amPm_time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personsclosecontact);
        findViewByIds();

        TextView tv_username = findViewById(R.id.tv_username);
        tv_username.setText(Utils.getPersonName(Personsclosecontact_Activity.this));

        // Sent as the "imei" field of every submitted entry.
        android_id= Settings.Secure.getString(getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        locationTrack = new LocationTrack(Personsclosecontact_Activity.this);
        // Location is read only here, once per screen creation. If it can't be read, latitude and
        // longitude keep their default 0.0, and every entry is sent with "lat" and "lng" set to
        // "0.0".
        if (locationTrack.canGetLocation())
        {
            longitude = locationTrack.getLongitude();
            latitude = locationTrack.getLatitude();
        } else {
            locationTrack.showSettingsAlert();
        }
        // The dialog can't be cancelled, so it stays up until hidepDialog runs from a Volley
        // callback.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);

        TextView tv_activity_name = findViewById(R.id.tv_activity_name);
        tv_activity_name.setText("Persons in Close Contact");

        arr_nameofperson = new ArrayList<>();
        arr_mobilnumber = new ArrayList<>();

        btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name must be at least 4 characters, checked on the trimmed text that is stored.
                if (et_nameofperson.getText().toString().trim().length() == 0)
                {
                    Utils.showAlertDialog(Personsclosecontact_Activity.this,"Alert","Please Enter Name of Person",false);
                }else if (et_nameofperson.getText().toString().trim().length() < 4)
                {
                    Utils.showAlertDialog(Personsclosecontact_Activity.this,"Alert","Please Enter Valid Name",false);
                } else if (et_mobilenumber.getText().toString().length() > 0 && !Utils.checkmobileformat(Personsclosecontact_Activity.this,et_mobilenumber.getText().toString())) {
                    Utils.showAlertDialog(Personsclosecontact_Activity.this,"Alert","Please Enter Valid Mobile Number",false);
                }
                else {
                    AddDataToRecyclerView();
                }
            }
        });

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both lists have the same size, so this simply means at least one person was
                // added. With no entries, Submit does nothing and shows no message.
                if (arr_nameofperson.size() > 0 && arr_mobilnumber.size() > 0)
                {
                    // A fresh array is built on every tap, so a repeated submit sends the whole
                    // current list again rather than only new entries.
                    objsend_closecontact = new JSONArray();
                    try {
                        for(int i = 0; i < arr_nameofperson.size(); i++) {
                            JSONObject object = new JSONObject();
                            object.put("personalname", arr_nameofperson.get(i));
                            object.put("eventdate", "04-04-2020");
                            object.put("eventtime", "");
                            object.put("mobileno", arr_mobilnumber.get(i));
                            object.put("role_id", Utils.getRoleID(Personsclosecontact_Activity.this));
                            // The coordinates are sent as strings. For example, a latitude of 12.5
                            // becomes "12.5".
                            object.put("lat", String.valueOf(latitude));
                            object.put("lng", String.valueOf(longitude));
                            object.put("imei", android_id);
                            object.put("userid", Utils.getUserName(Personsclosecontact_Activity.this));
                            object.put("personaldetailsid", Utils.getPersonId(Personsclosecontact_Activity.this));
                            objsend_closecontact.put(object);
                        }
                    }catch(Exception e){
                        e.printStackTrace();
                    }

                    // Logging is on only when Utils.showLogs equals 0.
                    if (Utils.showLogs == 0)
                    {
                        Log.e("JSON_ARRAY_Closecontact==>> ",""+objsend_closecontact);
                    }

                    InsertCloseContact_JsonArrayResponse();
                }
            }
        });
    }

    /**
     * Looks up the views and sets up the list. The list container starts hidden and is shown by
     * the first successful Add.
     */
    private void findViewByIds() {
        et_nameofperson = findViewById(R.id.et_nameofperson);
        et_mobilenumber = findViewById(R.id.et_mobilenumber);
        btn_add = findViewById(R.id.btn_add);
        btn_submit = findViewById(R.id.btn_submit);

        recycler_view = findViewById(R.id.recycler_view);
        // Tells the RecyclerView that its own size does not depend on its items, so adding rows
        // does not resize it.
        recycler_view.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recycler_view.setLayoutManager(mLayoutManager);
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        recycler_view.addItemDecoration(new MyDividerItemDecoration(Personsclosecontact_Activity.this, DividerItemDecoration.VERTICAL, 16));

        linear_recyclerview = findViewById(R.id.linear_recyclerview);
        linear_recyclerview.setVisibility(View.GONE);
    }

    /**
     * Stores the validated input as a new row, refreshes the list and clears the fields for the
     * next person. Only the Add handler calls this, after its checks pass.
     */
    private void AddDataToRecyclerView()
    {
        Utils.callHideKeyBoard(Personsclosecontact_Activity.this);
        linear_recyclerview.setVisibility(View.VISIBLE);

        // Both values are trimmed before storing. For example, " Ravi " is saved as "Ravi".
        arr_nameofperson.add(et_nameofperson.getText().toString().trim());
        arr_mobilnumber.add(et_mobilenumber.getText().toString().trim());

        // A new adapter is built on every add over the same two lists, so the view always shows
        // every entry added so far.
        personsclosecontactAdapter = new PersonsclosecontactAdapter(this, arr_nameofperson, arr_mobilnumber);
        recycler_view.setAdapter(personsclosecontactAdapter);
        personsclosecontactAdapter.notifyDataSetChanged();

        // Clearing the fields afterwards stops the same person from being added twice by accident.
        et_nameofperson.setText("");
        et_mobilenumber.setText("");
    }

    /**
     * Posts objsend_closecontact to the close-contact endpoint and reacts to the reply. The Submit
     * handler must fill the array before calling this.
     */
    private void InsertCloseContact_JsonArrayResponse()
    {
        showpDialog();
        String url_submit_closecontact = Utils.urlmain + Utils.CloseContactDetails;

        if (Utils.showLogs == 0)
        {
            Log.e("Req_Params_close",""+objsend_closecontact);
        }

        // A JsonArrayRequest sends a JSON array as the body and expects a JSON array back. A reply
        // that isn't an array reaches the error listener.
        JsonArrayRequest req = new JsonArrayRequest(Request.Method.POST,url_submit_closecontact, objsend_closecontact,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        if (Utils.showLogs == 0) {
                            Log.e("Resp_Insert_close===>",response.toString());
                        }
                        try {
                            String msg = "";
                            String data = "";
                            // Every element's "message" is added to the logged text, but msg ends
                            // up holding only the last element's message. For example,
                            // [{"message":"failure"},{"message":"success"}] is treated as success.
                            for(int i=0;i<response.length();i++) {
                                JSONObject person = (JSONObject) response.get(i);
                                msg = person.getString("message");
                                data = data + "Message: " + msg + "\n\n";
                            }
                            // The message is matched without regard to case. Success, failure and
                            // "Record already submitted" all lead to the entry list screen on OK.
                            // Any other message leads to the menu screen.
                            if (msg.equalsIgnoreCase("success"))
                            {
                                AlertDialog.Builder builder=new AlertDialog.Builder(Personsclosecontact_Activity.this);
                                builder.setTitle(msg);
                                builder.setMessage("Details Inserted Successfully").setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        Intent intent = new Intent(Personsclosecontact_Activity.this, ListofCloseContactEntryView_Activity.class);
                                        startActivity(intent);
                                        finish();
                                    }
                                });
                                AlertDialog alert11 = builder.create();
                                alert11.show();
                            }
                            else if(msg.equalsIgnoreCase("failure"))
                            {
                                AlertDialog.Builder builder=new AlertDialog.Builder(Personsclosecontact_Activity.this);
                                builder.setTitle(msg);
                                builder.setMessage("Details Are Not Inserted...Please Try again").setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        Intent intent = new Intent(Personsclosecontact_Activity.this, ListofCloseContactEntryView_Activity.class);
                                        startActivity(intent);
                                        finish();
                                    }
                                });
                                AlertDialog alert11 = builder.create();
                                alert11.show();
                            }
                            else if (msg.equalsIgnoreCase("Record already submitted"))
                            {
                                android.app.AlertDialog.Builder builder=new android.app.AlertDialog.Builder(Personsclosecontact_Activity.this);
                                builder.setTitle("Alert");
                                builder.setIcon(R.drawable.ic_cancel);
                                builder.setMessage(msg).setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        Intent intent = new Intent(Personsclosecontact_Activity.this, ListofCloseContactEntryView_Activity.class);
                                        startActivity(intent);
                                        finish();
                                    }
                                });
                                android.app.AlertDialog alert11 = builder.create();
                                alert11.show();
                            }
                            else {
                                android.app.AlertDialog.Builder builder=new android.app.AlertDialog.Builder(Personsclosecontact_Activity.this);
                                builder.setTitle("Alert");
                                builder.setMessage(msg).setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        Intent intent = new Intent(Personsclosecontact_Activity.this, NodalOfficerMenu_Activity.class);
                                        startActivity(intent);
                                        finish();
                                    }
                                });
                                android.app.AlertDialog alert11 = builder.create();
                                alert11.show();
                            }

                            if (Utils.showLogs == 0) {
                                Log.e("Response>>>>>>", data);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(Personsclosecontact_Activity.this, "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                        // Runs after both the dialog path and the JSONException path, so the
                        // progress dialog is always closed once a response arrives.
                        hidepDialog();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failures, server errors and unparsable replies end up here. The user
                // sees a toast with the error text and can try again, because the entries are
                // kept.
                VolleyLog.d("Error: " + error.getMessage());
                Toast.makeText(Personsclosecontact_Activity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                hidepDialog();
            }
        });

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(req);
    }

    /**
     * Back always opens the entry list screen with CLEAR_TOP set, instead of simply returning to
     * the previous screen.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, ListofCloseContactEntryView_Activity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * The isShowing check stops show from being called again while the dialog is already visible.
     */
    private void showpDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    /**
     * The isShowing check makes this safe to call from any callback path, even if the dialog is
     * already closed.
     */
    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }
}
