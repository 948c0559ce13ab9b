/*
 * Shows the stored personal details of one selected person in read-only text fields. onCreate
 * reads the person id from private preferences, binds the views and builds a progress dialog; it
 * then either posts a Volley request for the details or, when offline, shows a blocking alert that
 * returns to Login_Activity. The response callback copies every JSON value into the String fields
 * and writes them to the views only when the server's message is "success". Every path through the
 * callbacks ends by hiding the progress dialog.
 */
package com.selteza.mess_dso.activities.viewinfo_nodal;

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
import com.selteza.mess_dso.utils.AppController;
import com.selteza.mess_dso.utils.Utils;

import org.json.JSONArray;
import org.json.JSONObject;

public class NodalLevelViewPersonalDetails_Activity extends AppCompatActivity {
	private ProgressDialog pDialog;
	TextView tv_activity_name;
	private final static String TAG = NodalLevelViewPersonalDetails_Activity.class.getSimpleName();
	//view ids
	TextView tv_personname, tv_personage, tv_persongender, tv_parentsname, tv_spoucename, tv_contactnumber,
			tv_nationality,tv_occupation,tv_typeofcontact,tv_category,tv_symptoms,tv_isloated,tv_sampletaken,tv_labname,
			tv_sampleresult,tv_todaystatus,tv_councillortaggedperson,tv_councillormobile,tv_datacapinterviewer,tv_dateofresult,
			tv_dateofonset,tv_dateofcompletion28;
	/**
	 * Private preferences holding the person id chosen on an earlier screen; only read here.
	 */
	SharedPreferences prefs;
	/**
	 * Sent to the server as "persondetailsid"; holds the literal text "null" when nothing has been
	 * stored.
	 */
	String shrd_selected_person_id;
	/**
	 * These Strings hold the last values parsed from the response; they are only shown after the
	 * whole array has been read.
	 */
	String message,personname,gender,contactno,fathername,husbandname,nationality,occupation,typeofcontact,catg,symptoms,ifisolated;
	String sampletaken,lab,result,todaysstatus,councillortagged,mobilenocouncillor,interview_person,dateofresult,dateofonset,dateofcompletion,age;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_nodal_level_view_personal_details);
		prefs = this.getSharedPreferences("NODAL_SELECTED_PERSON_ID", Context.MODE_PRIVATE);

		// With no stored id, the request still goes out, carrying the four-character string "null"
		// instead of a missing key.
		shrd_selected_person_id=prefs.getString("shrd_selected_person_id", "null");


		tv_activity_name=(TextView)findViewById(R.id.tv_activity_name);
		tv_activity_name.setText("View Personal Details");

		// Must run before the request is started, because the response callback writes straight
		// into these views.
		findViewByIds();

		// Created before the request because showpDialog and hidepDialog both dereference it;
		// being non-cancelable, it blocks the screen until a callback dismisses it.
		pDialog = new ProgressDialog(this);
		pDialog.setMessage("Please wait...");
		pDialog.setCancelable(false);

		//check internet
		if(Utils.isNetworkAvaliable(NodalLevelViewPersonalDetails_Activity.this)){

			Utils.callHideKeyBoard(NodalLevelViewPersonalDetails_Activity.this);
			// The only place a request is started, so the details are fetched once for each
			// creation of the activity.
			GetPerson_PersonalDetails_JsonArrayResponse();
		}else {

			// Offline path: no request is sent, and the alert cannot be dismissed without pressing
			// Ok.
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			// set dialog title
			builder.setTitle("Alert");
			builder.setIcon(R.drawable.ic_cancel);
			builder
					.setCancelable(false)
					.setMessage("Please make sure you are connected to the internet and restart app")
					.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.cancel();
							// Ok opens the login screen and finishes this activity, so Back does
							// not return to an empty details screen.
							Intent intent = new Intent(NodalLevelViewPersonalDetails_Activity.this, Login_Activity.class);
							startActivity(intent);
							finish();
						}
					});
			AlertDialog catDialog = builder.create();
			catDialog.show();
		}

	}

	//find view by ids
	private void findViewByIds() {

		tv_personname=(TextView)findViewById(R.id.tv_personname);
		tv_personage=(TextView)findViewById(R.id.tv_personage);
		tv_persongender=(TextView)findViewById(R.id.tv_persongender);
		tv_parentsname=(TextView)findViewById(R.id.tv_parentsname);
		tv_spoucename=(TextView)findViewById(R.id.tv_spoucename);
		tv_contactnumber=(TextView)findViewById(R.id.tv_contactnumber);
		tv_nationality=(TextView)findViewById(R.id.tv_nationality);
		tv_occupation=(TextView)findViewById(R.id.tv_occupation);
		tv_typeofcontact=(TextView)findViewById(R.id.tv_typeofcontact);
		tv_category=(TextView)findViewById(R.id.tv_category);
		tv_symptoms=(TextView)findViewById(R.id.tv_symptoms);
		tv_isloated=(TextView)findViewById(R.id.tv_isloated);
		tv_sampletaken=(TextView)findViewById(R.id.tv_sampletaken);
		tv_labname=(TextView)findViewById(R.id.tv_labname);
		tv_sampleresult=(TextView)findViewById(R.id.tv_sampleresult);
		tv_todaystatus=(TextView)findViewById(R.id.tv_todaystatus);
		tv_councillortaggedperson=(TextView)findViewById(R.id.tv_councillortaggedperson);
		tv_councillormobile=(TextView)findViewById(R.id.tv_councillormobile);
		tv_datacapinterviewer=(TextView)findViewById(R.id.tv_datacapinterviewer);
		tv_dateofresult=(TextView)findViewById(R.id.tv_dateofresult);
		tv_dateofonset=(TextView)findViewById(R.id.tv_dateofonset);
		tv_dateofcompletion28=(TextView)findViewById(R.id.tv_dateofcompletion28);
	}

	// requests the selected person's personal details and shows them
	private void GetPerson_PersonalDetails_JsonArrayResponse() {
		showpDialog();
		String url = Utils.urlmain + Utils.GetPerson_PersonalDetails;
		// The server expects a JSON array whose single element is the object carrying the person
		// id, e.g. [{"persondetailsid":"42"}].
		JSONArray str_jarry_req = new JSONArray();

		JSONObject str_req = new JSONObject();
		try {

			str_req.put("persondetailsid", shrd_selected_person_id);
		} catch (Exception e) {
			e.printStackTrace();
		}
		str_jarry_req.put(str_req);
		// The request body is logged only when Utils.showLogs is 0.
		if (Utils.showLogs == 0){

			Log.e("Req_GeneralInfo--->", str_jarry_req.toString());
		}

		JsonArrayRequest jsonObjReq = new JsonArrayRequest(Request.Method.POST,url,str_jarry_req,
				new Response.Listener<JSONArray>() {
					@Override
					public void onResponse(JSONArray response) {
						Log.e("Insert_GeneralInfo===>", response.toString());
						try {
							// Each element overwrites the same fields, so with two objects in the
							// array only the second one's values reach the views. An empty array
							// leaves message unset, and the check below then throws, which ends in
							// the error toast.
							for (int i = 0; i < response.length(); i++) {

								JSONObject jsonResponse = (JSONObject) response.get(i);

								// getString throws if a key is absent; the fields already assigned
								// keep their new values, but nothing is displayed because the
								// exception skips the checks below.
								interview_person = jsonResponse.getString("interview_person");
								occupation = jsonResponse.getString("occupation");
								ifisolated = jsonResponse.getString("ifisolated");
								gender = jsonResponse.getString("gender");
								councillortagged = jsonResponse.getString("councillortagged");
								dateofonset = jsonResponse.getString("dateofonset");
								todaysstatus = jsonResponse.getString("todaysstatus");
								lab = jsonResponse.getString("lab");
								message = jsonResponse.getString("message");
								result = jsonResponse.getString("result");
								fathername = jsonResponse.getString("fathername");
								dateofcompletion = jsonResponse.getString("dateofcompletion");
								nationality = jsonResponse.getString("nationality");
								husbandname = jsonResponse.getString("husbandname");
								typeofcontact = jsonResponse.getString("typeofcontact");
								sampletaken = jsonResponse.getString("sampletaken");
								dateofresult = jsonResponse.getString("dateofresult");
								age = jsonResponse.getString("age");
								mobilenocouncillor = jsonResponse.getString("mobilenocouncillor");
								personname = jsonResponse.getString("personname");
								contactno= jsonResponse.getString("contactno");
								catg = jsonResponse.getString("catg");
								symptoms = jsonResponse.getString("symptoms");



							}

							// The outcome depends only on the message of the last element,
							// compared without regard to case, so "SUCCESS" also counts.
							if(message.equalsIgnoreCase("success")){

								// Prefixing "" turns each value into text; setText is never
								// reached with a missing key, because getString has already
								// thrown.
								tv_personname.setText(""+personname);
								tv_personage.setText(""+age);
								tv_persongender.setText(""+gender);

								tv_parentsname.setText(""+fathername);
								tv_spoucename.setText(""+husbandname);
								tv_contactnumber.setText(""+contactno);
								tv_nationality.setText(""+nationality);
								tv_occupation.setText(""+occupation);

								tv_typeofcontact.setText(""+typeofcontact);
								tv_category.setText(""+catg);
								tv_symptoms.setText(""+symptoms);
								tv_dateofonset.setText(""+dateofonset);
								tv_isloated.setText(""+ifisolated);

								tv_sampletaken.setText(""+sampletaken);
								tv_labname.setText(""+lab);
								tv_sampleresult.setText(""+result);
								tv_dateofresult.setText(""+dateofresult);
								tv_todaystatus.setText(""+todaysstatus);
								tv_dateofcompletion28.setText(""+dateofcompletion);

								tv_councillortaggedperson.setText(""+councillortagged);
								tv_councillormobile.setText(""+mobilenocouncillor);

								tv_datacapinterviewer.setText(""+interview_person);

							}else if(message.equalsIgnoreCase("failure")){

								// The androidx dialog builder is used here, while the offline
								// alert in onCreate uses the framework builder.
								androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(NodalLevelViewPersonalDetails_Activity.this);
								builder.setTitle("Alert");
								builder
										.setMessage("No Records Found")
										.setCancelable(false)
										.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
											public void onClick(DialogInterface dialog, int id) {
												dialog.cancel();
												// Pressing Ok closes this screen, since there is
												// nothing to show.
												finish();
											}
										});
								androidx.appcompat.app.AlertDialog catDialog = builder.create();
								catDialog.show();


							}else {

								// Any message other than "success" or "failure" gets the same "No
								// Records Found" dialog and closes the screen.
								androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(NodalLevelViewPersonalDetails_Activity.this);
								builder.setTitle("Alert");
								builder
										.setMessage("No Records Found")
										.setCancelable(false)
										.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
											public void onClick(DialogInterface dialog, int id) {
												dialog.cancel();
												finish();
											}
										});
								androidx.appcompat.app.AlertDialog catDialog = builder.create();
								catDialog.show();


							}



						} catch (Exception e) {
							// Covers a non-object element, a missing key and a null message; the
							// user sees the exception text in a long toast.
							e.printStackTrace();

							Toast.makeText(NodalLevelViewPersonalDetails_Activity.this, "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();

						}
						// Runs after both the success path and the catch block, so the progress
						// dialog is always dismissed once a response arrives.
						hidepDialog();
					}
				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// Network or HTTP failures end up here; the views keep their layout defaults, and
				// the activity stays open.
				VolleyLog.d("Error: " + error.getMessage());
				Toast.makeText(NodalLevelViewPersonalDetails_Activity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
				hidepDialog();
			}
		});

		// Adding request to request queue
		AppController.getInstance().addToRequestQueue(jsonObjReq);
	}

	@Override
	public void onBackPressed() {
		// Closes only this activity, returning to whichever screen started it.
		finish();
	}

	private void showpDialog() {
		// The guard keeps a second show from being called on a dialog that is already visible.
		if (!pDialog.isShowing())
			pDialog.show();
	}

	private void hidepDialog() {
		// Dismissing only when showing means that calling this twice, or before showpDialog, does
		// nothing.
		if (pDialog.isShowing())
			pDialog.dismiss();
	}
}
