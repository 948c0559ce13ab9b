/*
 * Shows the signed-in person's reported symptom entries as a list, fetched from the server with
 * one POST request. onCreate binds the views, prepares the progress dialog, reads the location and
 * wires the add button. It then either starts the request or, with no network, shows a dialog that
 * leads back to Login_Activity. The request's listener fills viewReportSymptomsModelArrayList from
 * the response rows, and the message field of the last row decides whether the list, the empty
 * text or a closing alert appears. showpDialog and hidepDialog bracket the request, so the
 * progress dialog is up while it is pending.
 */
package com.selteza.mess_dso.activities.nodalofficer_r5;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonArrayRequest;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.selteza.mess_dso.Login_Activity;
import com.selteza.mess_dso.R;
import com.selteza.mess_dso.adapters.listviewno.ListofReportSymptomsEntryViewAdapter;
import com.selteza.mess_dso.model.ViewReportSymptomsModel;
import com.selteza.mess_dso.service.LocationTrack;
import com.selteza.mess_dso.utils.AppController;
import com.selteza.mess_dso.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ListofReportSymptomsEntryView_Activity extends AppCompatActivity {

    private static final String TAG = ListofReportSymptomsEntryView_Activity.class.getSimpleName();
    RecyclerView recycler_view;
    FloatingActionButton fab_add;
    TextView tv_activity_name, tv_empty;

    ListofReportSymptomsEntryViewAdapter listofReportSymptomsEntryViewAdapter;
    ArrayList<ViewReportSymptomsModel> viewReportSymptomsModelArrayList;

    /**
     * Scratch fields written once for each row in the response loop; after the loop they hold the
     * last row's values, and message is then read as the status of the whole response.
     */
    String severity,contactcovidpat,eventdate,fever,eventtime,message,cough,soarthroat,breathlessness
            ,bodypains,retunrabroad,headache,others_specify;

    /**
     * Created in onCreate before any request is sent, so showpDialog and hidepDialog can rely on
     * it. It is not cancelable, so the user cannot dismiss it while the request runs.
     */
    private ProgressDialog pDialog;

    LocationTrack locationTrack;
    double latitude, longitude;
    String android_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listof_report_symptoms_entry_view_);
        tv_activity_name = findViewById(R.id.tv_activity_name);
        tv_activity_name.setText("List of Reported Symptoms");
        TextView tv_username = findViewById(R.id.tv_username);
        tv_username.setText(Utils.getPersonName(this));

        // Must run before fab_add.setOnClickListener below, because it assigns fab_add; it also
        // hides both the list and the empty text until a response arrives.
        findViewByIds();

        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);

        android_id = Settings.Secure.getString(getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);

        // Location is read once, here. When no provider is available, LocationTrack is asked to
        // show its settings prompt, and latitude and longitude keep their default of 0.0.
        locationTrack = new LocationTrack(this);
        if (locationTrack.canGetLocation()) {
            longitude = locationTrack.getLongitude();
            latitude = locationTrack.getLatitude();

        } else {
            locationTrack.showSettingsAlert();
        }

        fab_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This activity stays on the back stack. The list is fetched only from onCreate,
                // so it is not fetched again when this screen comes back to the front.
                Intent intent = new Intent(ListofReportSymptomsEntryView_Activity.this, ReportSymptoms_Activity.class);
                startActivity(intent);
            }
        });

        // With no network the request is never sent. The dialog cannot be cancelled, so its only
        // way out is Ok, which opens Login_Activity and finishes this screen.
        if (Utils.isNetworkAvaliable(this)) {
            GetListofReportSymptoms_JsonArrayResponse();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(ListofReportSymptomsEntryView_Activity.this);
            builder.setTitle("Alert");
            builder.setIcon(R.drawable.ic_cancel);
            builder.setCancelable(false)
                    .setMessage("Please make sure you are connected to the internet and restart app")
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                            dialog.cancel();
                            Intent intent = new Intent(ListofReportSymptomsEntryView_Activity.this, Login_Activity.class);
                            startActivity(intent);
                            finish();

                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
        }

    }

    private void findViewByIds() {
        recycler_view = findViewById(R.id.recycler_view);
        recycler_view.setVisibility(View.GONE);
        // A fixed size lets RecyclerView skip measuring itself again when the adapter's contents
        // change.
        recycler_view.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recycler_view.setLayoutManager(mLayoutManager);
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        fab_add = findViewById(R.id.fab_add);

        tv_empty = findViewById(R.id.tv_empty);
        tv_empty.setVisibility(View.GONE);
    }

    private void GetListofReportSymptoms_JsonArrayResponse() {

        // A fresh list is made on each call, so rows from an earlier request are not carried over.
        viewReportSymptomsModelArrayList = new ArrayList<>();

        showpDialog();
        String main_url = Utils.urlmain + Utils.GetPerson_Symptoms;
        // The body is a one-element array holding the person's id, shaped like
        // [{"persondetailsid": <id>}].
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        // If put throws, the exception is only printed, and the array is still sent with an object
        // that has no id.
        try {
            jsonObject.put("persondetailsid", Utils.getPersonId(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        jsonArray.put(jsonObject);

        // Logging is on when Utils.showLogs equals 0.
        if (Utils.showLogs == 0) {
            Log.e("Req_GeneralInfo--->", jsonArray.toString());
        }

        JsonArrayRequest req = new JsonArrayRequest(Request.Method.POST, main_url, jsonArray,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        // This log does not check Utils.showLogs, so it prints the whole response
                        // every time.
                        Log.e("Insert_GeneralInfo===>",response.toString());
                        try {
                            for (int i = 0; i < response.length(); i++) {

                                // Each row must be a JSONObject carrying all thirteen keys read
                                // below. A missing key or a wrong type throws, control jumps to
                                // the catch, and the error is shown as a toast.
                                JSONObject object = (JSONObject) response.get(i);
                                 severity = object.getString("severity");
                                 contactcovidpat = object.getString("contactcovidpat");
                                 fever = object.getString("fever");
                                 eventtime = object.getString("eventtime");
                                 message = object.getString("message");
                                 cough = object.getString("cough");
                                 bodypains = object.getString("bodypains");
                                 eventdate = object.getString("eventdate");
                                soarthroat = object.getString("soarthroat");
                                retunrabroad = object.getString("retunrabroad");
                                headache = object.getString("headache");
                                breathlessness = object.getString("breathlessness");
                                others_specify = object.getString("others_specify");

                                ViewReportSymptomsModel travelHistoryGetModel = new ViewReportSymptomsModel(
                                        severity,contactcovidpat,fever,eventtime,message,cough,bodypains,eventdate,soarthroat,
                                        retunrabroad,headache,breathlessness,others_specify);
                                viewReportSymptomsModelArrayList.add(travelHistoryGetModel);
                            }

                            // Only the last row's message counts. For example, two rows reading
                            // "success" then "failure" show the empty text, not the list. Any
                            // other value opens an alert whose Ok finishes this screen.
                            if (message.equalsIgnoreCase("success")) {
                                tv_empty.setVisibility(View.GONE);
                                recycler_view.setVisibility(View.VISIBLE);
                                // A new adapter is built and set on each successful load, instead
                                // of updating an existing one.
                                listofReportSymptomsEntryViewAdapter = new ListofReportSymptomsEntryViewAdapter(
                                        ListofReportSymptomsEntryView_Activity.this, viewReportSymptomsModelArrayList);
                                recycler_view.setAdapter(listofReportSymptomsEntryViewAdapter);
                                listofReportSymptomsEntryViewAdapter.notifyDataSetChanged();
                            } else if (message.equalsIgnoreCase("failure")) {
                                tv_empty.setVisibility(View.VISIBLE);
                                recycler_view.setVisibility(View.GONE);
                            } else {
                                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(ListofReportSymptomsEntryView_Activity.this);
                                builder.setTitle("Alert");
                                builder.setMessage("No Records Found")
                                        .setCancelable(false)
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
                            // Any exception from parsing, casting or the status check ends here
                            // with a long toast. Because nothing returns, hidepDialog still runs
                            // afterwards.
                            e.printStackTrace();
                            Toast.makeText(ListofReportSymptomsEntryView_Activity.this, "Error: " + e.getMessage(),
                                    Toast.LENGTH_LONG).show();
                        }

                        hidepDialog();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or HTTP failure, only a short toast is shown; the list and the
                // empty text keep whatever visibility they had.
                VolleyLog.d("Error: " + error.getMessage());
                Toast.makeText(ListofReportSymptomsEntryView_Activity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                hidepDialog();
            }
        });

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(req);

    }

    /**
     * This does not call super, so Back does not finish this activity. The menu is started with
     * CLEAR_TOP: when NodalOfficerMenu_Activity is already in the task, the activities above it,
     * this one included, are cleared.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(ListofReportSymptomsEntryView_Activity.this, NodalOfficerMenu_Activity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * The isShowing checks make repeated show or hide calls harmless.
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
