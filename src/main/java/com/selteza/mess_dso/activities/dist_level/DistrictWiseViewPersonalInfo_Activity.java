/*
 * Shows the personal and case details of the person chosen on DistrictPersonMenu_Activity in a set
 * of read-only text views. onCreate binds the views and builds the progress dialog. If the network
 * is up, it starts one Volley POST with the person's id. The response callback copies each
 * record's string fields into the activity's String fields. It then writes them to the views only
 * when the record's "message" says success, and shows a dialog otherwise. Parse errors and network
 * errors both end with a Toast, and every path hides the progress dialog.
 */
package com.selteza.mess_dso.activities.dist_level;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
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

public class DistrictWiseViewPersonalInfo_Activity extends AppCompatActivity {


    /**
     * Output views, filled only on a success reply. They stay unchanged after a failure.
     */
    TextView tv_datacapinterviewer,
    tv_personname,
    tv_personage,
    tv_persongender,
    tv_parentsname,
    tv_spoucename,
    tv_contactnumber,
    tv_nationality,
    tv_occupation,
    tv_typeofcontact,
    tv_category,
    tv_symptoms,
    tv_dateofonset,
    tv_isloated,
    tv_sampletaken,
    tv_labname,
    tv_sampleresult,
    tv_dateofresult,
    tv_todaystatus,
    tv_dateofcompletion28,
    tv_councillortaggedperson,
    tv_councillormobile,tv_activity_name;

    /**
     * One field per response key, overwritten on each pass of the parsing loop. They only reach
     * the screen through the success branch.
     */
    String interview_person,

            personname, age, gender, fathername, husbandname, contactno, nationality, occupation, typeofcontact, catg, symptoms
                    ,
            dateofonset, ifisolated, sampletaken, lab, result, dateofresult, todaysstatus,
                    dateofcompletion, councillortagged, mobilenocouncillor;


    String android_id;
    /**
     * The status read from the reply. It decides which of the three branches runs after parsing.
     */
    String message;
    private ProgressDialog pDialog;
    private static final String TAG = DistrictWiseViewPersonalInfo_Activity.class.getSimpleName();
    double longitude;
    double latitude;
    LocationTrack locationTrack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_personal_info_);

        // The shared header view carries this screen's fixed title.
        tv_activity_name=(TextView) findViewById(R.id.tv_activity_name);
        tv_activity_name.setText("View Personal Details");

        // Must run before the request, because the response callback writes straight into these
        // views.
        findViewByIds();//---Finding views by ids;


        // Built before the fetch, because GetPerson_PersonalDetails_JsonArrayResponse shows it at
        // once and showpDialog has no null check.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);

        //-----Method to load personal details from server
        if (Utils.isNetworkAvaliable(DistrictWiseViewPersonalInfo_Activity.this)) {
            // The keyboard is hidden only on the online path, just before the request starts.
            Utils.callHideKeyBoard(DistrictWiseViewPersonalInfo_Activity.this);
            GetPerson_PersonalDetails_JsonArrayResponse();

        } else {
            // Offline at start: no request is sent, and Ok sends the user to Login_Activity and
            // finishes this screen.
            AlertDialog.Builder h = new AlertDialog.Builder(this);
            h.setTitle("Alert");
            h.setIcon(R.drawable.ic_cancel);
            h.setCancelable(false)
                    .setMessage("Please make sure you are connected to the internet and restart app")
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {

                            dialog.cancel();
                            Intent in = new Intent(DistrictWiseViewPersonalInfo_Activity.this, Login_Activity.class);
                            startActivity(in);
                            finish();
                        }
                    });


            AlertDialog alert = h.create();
            alert.show();
        }


    }


    private void findViewByIds() {

        tv_personname=(TextView) findViewById(R.id.tv_personname);
        tv_personage=(TextView) findViewById(R.id.tv_personage);
        tv_persongender=(TextView) findViewById(R.id.tv_persongender);
        tv_parentsname=(TextView) findViewById(R.id.tv_parentsname);
        tv_spoucename=(TextView) findViewById(R.id.tv_spoucename);
        tv_contactnumber=(TextView) findViewById(R.id.tv_contactnumber);
        tv_nationality=(TextView) findViewById(R.id.tv_nationality);
        tv_occupation=(TextView) findViewById(R.id.tv_occupation);
        tv_typeofcontact=(TextView) findViewById(R.id.tv_typeofcontact);
        tv_category=(TextView) findViewById(R.id.tv_category);
        tv_symptoms=(TextView) findViewById(R.id.tv_symptoms);
        tv_isloated=(TextView) findViewById(R.id.tv_isloated);
        tv_sampletaken=(TextView) findViewById(R.id.tv_sampletaken);
        tv_labname=(TextView) findViewById(R.id.tv_labname);
        tv_sampleresult=(TextView) findViewById(R.id.tv_sampleresult);
        tv_todaystatus=(TextView) findViewById(R.id.tv_todaystatus);
        tv_councillortaggedperson=(TextView) findViewById(R.id.tv_councillortaggedperson);
        tv_councillormobile=(TextView) findViewById(R.id.tv_councillormobile);
        tv_datacapinterviewer=(TextView) findViewById(R.id.tv_datacapinterviewer);

        tv_dateofresult=(TextView) findViewById(R.id.tv_dateofresult);
        tv_dateofonset=(TextView) findViewById(R.id.tv_dateofonset);
        tv_dateofcompletion28=(TextView) findViewById(R.id.tv_dateofcompletion28);


    }



    /**
     * Sends the selected person's id and fills the detail views from the reply. The method does no
     * connectivity check of its own, so onCreate checks before calling it.
     */
    private void GetPerson_PersonalDetails_JsonArrayResponse() {


        showpDialog();


        // The endpoint name comes from Utils.GetPerson_PersonalDetails, appended to the shared
        // base URL.
        String url = Utils.urlmain + Utils.GetPerson_PersonalDetails;


        JSONArray jb = new JSONArray();
        JSONObject jbr = new JSONObject();

        try {

            // Uses the static personid set on DistrictPersonMenu_Activity. If put fails, only the
            // stack trace is printed and the request still goes out.
            jbr.put("persondetailsid", DistrictPersonMenu_Activity.personid);


        } catch (Exception e) {
            e.printStackTrace();
        }
        // The body is a one-element array, for example [{"persondetailsid": <id>}].
        jb.put(jbr);
        if (Utils.showLogs == 0)
            Log.e("Req_GeneralInfo--->", String.valueOf(jb));


        // Volley delivers both listeners on the main thread, so the views can be updated inside
        // them.
        JsonArrayRequest req = new JsonArrayRequest(Request.Method.POST, url, jb, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray resp) {

                // Parsing json array response
                // loop through each json object
                Log.e("Insert_GeneralInfo===>", resp.toString());


                try {

                    // With several records, each pass overwrites the fields, so only the last
                    // record is displayed. An empty array is a person with no record.
                    message = "failure";
                    // Because of the "failure" preset above the loop, a status left over from an
                    // earlier reply never carries into this one.
                    for (int i = 0; i < resp.length(); i++) {

                        JSONObject jsonObject = (JSONObject) resp.get(i);

                        // Every key read here must be present. getString throws JSONException on a
                        // missing key, which skips the rest of the block and goes to the catch and
                        // Toast.
                        interview_person=jsonObject.getString("interview_person");
                        occupation=jsonObject.getString("occupation");
                        ifisolated=jsonObject.getString("ifisolated");
                        gender=jsonObject.getString("gender");
                        councillortagged=jsonObject.getString("councillortagged");
                        dateofonset=jsonObject.getString("dateofonset");
                        todaysstatus=jsonObject.getString("todaysstatus");
                        lab=jsonObject.getString("lab");
                        // Each record overwrites the status, so the last record's message decides
                        // the branch below.
                        message=jsonObject.getString("message");
                        result=jsonObject.getString("result");
                        fathername=jsonObject.getString("fathername");
                        dateofcompletion=jsonObject.getString("dateofcompletion");
                        nationality=jsonObject.getString("nationality");
                        husbandname=jsonObject.getString("husbandname");
                        typeofcontact=jsonObject.getString("typeofcontact");
                        sampletaken=jsonObject.getString("sampletaken");
                        dateofresult=jsonObject.getString("dateofresult");
                        age=jsonObject.getString("age");
                        mobilenocouncillor=jsonObject.getString("mobilenocouncillor");
                        personname=jsonObject.getString("personname");
                        contactno=jsonObject.getString("contactno");

                        catg=jsonObject.getString("catg");
                        symptoms=jsonObject.getString("symptoms");



                    }

                    // Matching ignores case. For example, "Success" fills every view, "FAILURE"
                    // shows the not-inserted dialog, and any other text, such as a server notice,
                    // becomes the message of the generic alert.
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

                    }

                    else if(message.equalsIgnoreCase("failure")) {
                        // The dialog title is the status word itself. Cancel only closes the
                        // dialog, leaving the user on this screen with its views empty.
                        androidx.appcompat.app.AlertDialog.Builder h = new androidx.appcompat.app.AlertDialog.Builder(DistrictWiseViewPersonalInfo_Activity.this);

                        h.setTitle(message);
                        h.setMessage("Details Are Not Inserted...Please Try again")
                                .setCancelable(false)
                                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {

                                        dialogInterface.cancel();
                                    }
                                });


                        androidx.appcompat.app.AlertDialog alert1 = h.create();
                        alert1.show();

                    }else {
                        // Shows the server's status text as it is. The Ok handler is empty, but an
                        // AlertDialog button still dismisses the dialog.
                        androidx.appcompat.app.AlertDialog.Builder h = new androidx.appcompat.app.AlertDialog.Builder(DistrictWiseViewPersonalInfo_Activity.this);

                        h.setTitle("Alert");
                        h.setMessage(message)
                                .setCancelable(false)
                                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                    }
                                });


                        androidx.appcompat.app.AlertDialog alert1 = h.create();
                        alert1.show();

                    }


                } catch (Exception e) {
                    // Catches any Exception, including a reply element that is not a JSON object,
                    // and shows its message as a long Toast.
                    e.printStackTrace();


                    Toast.makeText(DistrictWiseViewPersonalInfo_Activity.this, "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();


                }
                // Sits outside the try/catch so the spinner is cleared after success, failure or a
                // parse error.
                hidepDialog();

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or HTTP failure: the error is logged, its message is shown as a short
                // Toast, and the spinner is cleared. The user stays on this screen.
                VolleyLog.d("Error: " + error.getMessage());
                Toast.makeText(DistrictWiseViewPersonalInfo_Activity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                hidepDialog();
            }
        });


        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(req);

    }


    /**
     * Back closes this screen without any confirmation.
     */
    @Override
    public void onBackPressed() {

        finish();

    }



    /**
     * Shows the dialog only when it is not already visible, so a repeated call is harmless.
     */
    private void showpDialog () {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    /**
     * Dismisses the dialog only when it is showing, so every callback path can call this safely.
     */
    private void hidepDialog () {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }
}
