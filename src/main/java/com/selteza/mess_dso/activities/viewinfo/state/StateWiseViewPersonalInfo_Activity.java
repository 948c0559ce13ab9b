/*
 * Shows the stored personal and case details of one person picked in the state-wise view. onCreate
 * reads the person id from the STATE_SELECTED_PERSON_ID preferences and binds the text views. If
 * the network is up, it posts that id to the person-details endpoint through the shared Volley
 * queue; otherwise it sends the user back to the login screen. The response listener copies each
 * JSON field into a String field, then either fills the views or shows a dialog that closes the
 * screen, depending on the returned message. A modal progress dialog covers the screen from the
 * request until either listener runs.
 */
package com.selteza.mess_dso.activities.viewinfo.state;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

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

import org.json.JSONArray;
import org.json.JSONObject;

public class StateWiseViewPersonalInfo_Activity extends AppCompatActivity {
    private static final String TAG = StateWiseViewPersonalInfo_Activity.class.getSimpleName();
    /**
     * Non-cancelable spinner shown while the request is in flight; it is built in onCreate, so
     * showpDialog and hidepDialog must not run before that.
     */
    private ProgressDialog pDialog;
    SharedPreferences prefs;
    /**
     * Sent as persondetailsid; holds the literal text "null" when no person was stored, and that
     * text is then sent as is.
     */
    String shrd_selected_person_id;
    TextView tv_activity_name;
    TextView tv_personname, tv_personage, tv_persongender, tv_parentsname, tv_spoucename, tv_contactnumber;
    TextView tv_nationality, tv_occupation, tv_typeofcontact, tv_category, tv_symptoms, tv_dateofonset;
    TextView tv_isloated, tv_labname, tv_sampleresult, tv_dateofresult, tv_datacapinterviewer;
    TextView tv_todaystatus, tv_dateofcompletion28, tv_councillortaggedperson, tv_councillormobile, tv_sampletaken;
    /**
     * Hold the values of the last object parsed from the response; message decides which branch
     * onResponse takes and stays null until a response has been parsed.
     */
    String  personname,dateofonset,sampletaken,lab,result,todaysstatus,interview_person,dateofresult,
            occupation,contactno,fathername,husbandname,nationality,mobilenocouncillor,catg,symptoms,typeofcontact,
            dateofcompletion,ifisolated,message,age,
            gender,councillortagged;


    LocationTrack locationTrack;
    double latitude, longitude;
    String android_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_personal_info_);
        // Same preference file the state-wise person menu reads, so both screens act on the same
        // selected person.
        prefs = getSharedPreferences("STATE_SELECTED_PERSON_ID", Context.MODE_PRIVATE);
        shrd_selected_person_id = prefs.getString("shrd_selected_person_id", "null");
        tv_activity_name = findViewById(R.id.tv_activity_name);
        tv_activity_name.setText("View Personal Details");
        // Views must be bound before the request starts, since the success branch writes to all of
        // them.
        findViewByIds();
        // Created before the request because GetPerson_PersonalDetails_JsonArrayResponse calls
        // showpDialog as its first step.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        if (Utils.isNetworkAvaliable(this)) {
            Utils.callHideKeyBoard(this);
            GetPerson_PersonalDetails_JsonArrayResponse();
        } else {
            // Without a connection no request is made; the dialog can only be closed with Ok,
            // which opens the login screen and finishes this one.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Alert");
            builder.setIcon(R.drawable.ic_cancel);
            builder.setCancelable(false)
                    .setMessage("Please make sure you are connected to the internet and restart app")
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                            Intent i = new Intent(StateWiseViewPersonalInfo_Activity.this, Login_Activity.class);
                            startActivity(i);
                            finish();
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
        }
    }


    private void findViewByIds() {
        tv_personname = findViewById(R.id.tv_personname);
        tv_personage = findViewById(R.id.tv_personage);
        tv_persongender = findViewById(R.id.tv_persongender);
        tv_parentsname = findViewById(R.id.tv_parentsname);
        tv_spoucename = findViewById(R.id.tv_spoucename);
        tv_contactnumber = findViewById(R.id.tv_contactnumber);
        tv_nationality = findViewById(R.id.tv_nationality);
        tv_occupation = findViewById(R.id.tv_occupation);
        tv_typeofcontact = findViewById(R.id.tv_typeofcontact);
        tv_category = findViewById(R.id.tv_category);
        tv_symptoms = findViewById(R.id.tv_symptoms);
        tv_isloated = findViewById(R.id.tv_isloated);
        tv_sampletaken = findViewById(R.id.tv_sampletaken);
        tv_labname = findViewById(R.id.tv_labname);
        tv_sampleresult = findViewById(R.id.tv_sampleresult);
        tv_todaystatus = findViewById(R.id.tv_todaystatus);
        tv_councillortaggedperson = findViewById(R.id.tv_councillortaggedperson);
        tv_councillormobile = findViewById(R.id.tv_councillormobile);
        tv_datacapinterviewer = findViewById(R.id.tv_datacapinterviewer);
        tv_dateofresult = findViewById(R.id.tv_dateofresult);
        tv_dateofonset = findViewById(R.id.tv_dateofonset);
        tv_dateofcompletion28 = findViewById(R.id.tv_dateofcompletion28);
    }

    /**
     * Back finishes this activity and returns to whatever lies below it in the task.
     */
    @Override
    public void onBackPressed() {
        finish();
    }


    /**
     * Builds a one-element JSON array body, e.g. [{"persondetailsid":"42"}] for a stored id of 42,
     * and posts it; Volley runs the listeners later on the main thread, so this method returns
     * while the progress dialog is still showing.
     */
    private void GetPerson_PersonalDetails_JsonArrayResponse() {
        showpDialog();
        String url = Utils.urlmain + Utils.GetPerson_PersonalDetails;
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        // If put fails, the trace is printed and the object is sent without the id.
        try {
            jsonObject.put("persondetailsid", shrd_selected_person_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        jsonArray.put(jsonObject);

        // The request body is logged only when Utils.showLogs is 0.
        if (Utils.showLogs == 0) {
            Log.e("Req_GeneralInfo--->", jsonArray.toString());
        }
        JsonArrayRequest req = new JsonArrayRequest(Request.Method.POST, url, jsonArray,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        // The response is logged whatever the value of Utils.showLogs.
                        Log.e("Insert_GeneralInfo===>", response.toString());
                        try {
                            // Each object overwrites the same fields, so with several objects only
                            // the last one is shown. Every key must be present, since getString
                            // throws for a missing key and control jumps to the catch below. An
                            // empty array leaves message null, so the equalsIgnoreCase call fails
                            // and is caught as well.
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject object = (JSONObject) response.get(i);
                                interview_person =object.getString("interview_person");
                                occupation=object.getString("occupation");
                                ifisolated = object.getString("ifisolated");
                                gender = object.getString("gender");
                                councillortagged = object.getString("councillortagged");
                                dateofonset = object.getString("dateofonset");
                                todaysstatus = object.getString("todaysstatus");
                                lab = object.getString("lab");
                                message = object.getString("message");
                                result = object.getString("result");
                                fathername = object.getString("fathername");
                                dateofcompletion = object.getString("dateofcompletion");
                                nationality=object.getString("nationality");
                                husbandname = object.getString("husbandname");
                                typeofcontact = object.getString("typeofcontact");
                                sampletaken = object.getString("sampletaken");
                                dateofresult = object.getString("dateofresult");
                                age = object.getString("age");
                                mobilenocouncillor = object.getString("mobilenocouncillor");
                                personname = object.getString("personname");
                                contactno = object.getString("contactno");
                                catg = object.getString("catg");
                                symptoms = object.getString("symptoms");
                            }

                            // The comparison ignores case, so "SUCCESS" also fills the views.
                            if (message.equalsIgnoreCase("success")) {
                                tv_personname.setText(personname);
                                tv_personage.setText(age);
                                tv_persongender.setText(gender);
                                tv_parentsname.setText(fathername);
                                tv_spoucename.setText(husbandname);
                                tv_contactnumber.setText(contactno);
                                tv_nationality.setText(nationality);
                                tv_occupation.setText(occupation);
                                tv_typeofcontact.setText(typeofcontact);
                                tv_category.setText(catg);
                                tv_symptoms.setText(symptoms);
                                tv_dateofonset.setText(dateofonset);
                                tv_isloated.setText(ifisolated);
                                tv_sampletaken.setText(sampletaken);
                                tv_labname.setText(lab);
                                tv_sampleresult.setText(result);
                                tv_dateofresult.setText(dateofresult);
                                tv_todaystatus.setText(todaysstatus);
                                tv_dateofcompletion28.setText(dateofcompletion);
                                tv_councillortaggedperson.setText(councillortagged);
                                tv_councillormobile.setText(mobilenocouncillor);
                                tv_datacapinterviewer.setText(interview_person);
                            } else if (message.equalsIgnoreCase("failure")) {
                                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(StateWiseViewPersonalInfo_Activity.this);
                                builder.setTitle(message);
                                builder.setMessage("No Records Found").setCancelable(false)
                                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                dialog.cancel();
                                                finish();
                                            }
                                        });
                                androidx.appcompat.app.AlertDialog alert = builder.create();
                                alert.show();
                            } else {
                                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(StateWiseViewPersonalInfo_Activity.this);
                                builder.setTitle(message);
                                builder.setMessage("No Records Found").setCancelable(false)
                                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                dialog.cancel();
                                                finish();
                                            }
                                        });
                                androidx.appcompat.app.AlertDialog alert = builder.create();
                                alert.show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(StateWiseViewPersonalInfo_Activity.this, "Error: " + e.getMessage(),
                                    Toast.LENGTH_LONG).show();
                        }
                        // Runs after both the handled and the caught-error paths, so the spinner
                        // is hidden once any response has been processed.
                        hidepDialog();
                    }
                }, new Response.ErrorListener() {
            // Network, timeout and HTTP errors show a short toast of the error text and hide the
            // spinner; the screen stays open with its views unfilled.
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("Error: " + error.getMessage());
                Toast.makeText(StateWiseViewPersonalInfo_Activity.this,
                        error.getMessage(), Toast.LENGTH_SHORT).show();
                hidepDialog();
            }
        });
        // Sent through the app-wide queue held by AppController.
        AppController.getInstance().addToRequestQueue(req);
    }

    /**
     * The isShowing checks make both helpers no-ops when the dialog is already in the wanted
     * state, so repeated calls do not stack dialogs.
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
