/*
 * Fetches and lists data for the person chosen in DistrictPersonMenu_Activity and serves as a
 * template for similar person screens. onCreate labels the screen with the overridable title,
 * shows the person's name and, if online, posts persondetailsid to the base URL plus endpoint.
 * onResponse passes each response object to row, and only if the last object's message is
 * "success" does it build the list through adapter. Subclasses change title and endpoint in an
 * initializer and override row and adapter. The request, status check and dialogs stay here.
 */
package com.selteza.mess_dso.activities.dist_level;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonArrayRequest;
import com.selteza.mess_dso.Login_Activity;
import com.selteza.mess_dso.R;
import com.selteza.mess_dso.adapters.PersonDistrictWiseCloseContactAdapter;
import com.selteza.mess_dso.model.Distwiseclosecontact;
import com.selteza.mess_dso.service.LocationTrack;
import com.selteza.mess_dso.utils.AppController;
import com.selteza.mess_dso.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Close contacts of the person picked in DistrictPersonMenu_Activity. The travel history and
 * symptom screens extend this one with their own title, endpoint, rows and adapter.
 */
public class DistrictWiseCloseContact_Activity extends AppCompatActivity {

    /**
     * Read in onCreate and again when the URL is built. A subclass must set it during construction
     * for its value to show.
     */
    protected String title = "Person Close Contact";
    /**
     * A literal path, joined to Utils.urlmain when the request is built.
     */
    protected String endpoint = "GetPerson_CloseContacts";

    TextView tv_username, tv_activity_name;
    RecyclerView recycler_view_persons;
    /**
     * message keeps the "message" value of the last response object and is null if the array is
     * empty.
     */
    String android_id, message;
    double longitude, latitude;
    /**
     * A raw list so that row can return any model type; it is created anew for each request.
     */
    ArrayList rows;
    private ProgressDialog pDialog;
    LocationTrack locationTrack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listof_person_district_wise);

        Utils.callHideKeyBoard(this);

        recycler_view_persons = (RecyclerView) findViewById(R.id.recycler_view_persons);
        recycler_view_persons.setHasFixedSize(true);
        recycler_view_persons.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recycler_view_persons.setItemAnimator(new DefaultItemAnimator());

        tv_activity_name = (TextView) findViewById(R.id.tv_activity_name);
        tv_activity_name.setText(title);

        tv_username = (TextView) findViewById(R.id.tv_username);
        // Read from a static field of DistrictPersonMenu_Activity, so it shows whichever person
        // was chosen there last.
        tv_username.setText(DistrictPersonMenu_Activity.nameofperson);

        android_id = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);

        locationTrack = new LocationTrack(this);
        // With no location, the settings prompt is shown and both coordinates remain 0.0; loading
        // still continues.
        if (locationTrack.canGetLocation()) {
            longitude = locationTrack.getLongitude();
            latitude = locationTrack.getLatitude();
        } else {
            locationTrack.showSettingsAlert();
        }

        // Must be created before the request, because showpDialog dereferences it at once.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);

        if (Utils.isNetworkAvaliable(this)) {
            GetPersonDetails_JsonArrayResponse();
        } else {
            // true makes the alert's OK open Login_Activity before finishing.
            showAlert("Please make sure you are connected to the internet and restart app", true);
        }
    }

    /**
     * Default row hook: turns one response object into a close-contact model. A missing key throws
     * JSONException, which the caller catches.
     */
    protected Object row(JSONObject obj) throws JSONException {
        return new Distwiseclosecontact(obj.getString("eventtime"), obj.getString("personalname"),
                obj.getString("mobileno"), obj.getString("eventdate"));
    }

    @SuppressWarnings("unchecked")
    protected RecyclerView.Adapter adapter(ArrayList rows) {
        return new PersonDistrictWiseCloseContactAdapter(this, rows);
    }

    @SuppressWarnings("unchecked")
    private void GetPersonDetails_JsonArrayResponse() {
        // Reset on each call so the list never holds rows from an earlier response.
        rows = new ArrayList();
        showpDialog();
        String url = Utils.urlmain + endpoint;
        JSONArray jsonArray = new JSONArray();
        JSONObject postobj = new JSONObject();
        try {
            // The person ID also comes from DistrictPersonMenu_Activity's static field. If put
            // fails, the request is sent without it.
            postobj.put("persondetailsid", DistrictPersonMenu_Activity.personid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The body is a one-element array wrapping the parameter object.
        jsonArray.put(postobj);
        if (Utils.showLogs == 0) {
            Log.e("AppointmentsList---->>", jsonArray.toString());
        }

        JsonArrayRequest req = new JsonArrayRequest(Request.Method.POST, url, jsonArray,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        if (Utils.showLogs == 0) {
                            Log.e("RespJsonList---->>", response.toString());
                        }
                        try {
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject obj = (JSONObject) response.get(i);
                                // Overwritten for each object, so only the last one decides
                                // whether the list is shown.
                                message = obj.getString("message");
                                // The hook's result is added whatever it returns, so subclasses
                                // decide the row type.
                                rows.add(row(obj));
                            }
                            // An empty array leaves message null, which does not match "success"
                            // and leads to "No Records Found".
                            if ("success".equalsIgnoreCase(message)) {
                                RecyclerView.Adapter listAdapter = adapter(rows);
                                recycler_view_persons.setAdapter(listAdapter);
                                listAdapter.notifyDataSetChanged();
                            } else {
                                // false means OK only finishes this screen, returning to the one
                                // below.
                                showAlert("No Records Found", false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (Utils.showLogs == 0) {
                                Log.e("RESP_CATCH-->>", e.toString());
                            }
                            showAlert("Server is updating,please try again...", true);
                        }
                        // Reached after every branch, so the progress dialog never outlives the
                        // response handling.
                        hidepDialog();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (Utils.showLogs == 0) {
                    VolleyLog.e("Volley_Error:===> " + error.getMessage());
                }
                // Transport errors show the Utils dialog and keep this screen open.
                Utils.showAlertDialog(DistrictWiseCloseContact_Activity.this, "Alert", "Server is updating,please try again....", false);
                hidepDialog();
            }
        });
        // Volley delivers the callbacks on the main thread, where the RecyclerView and dialogs can
        // be updated.
        AppController.getInstance().addToRequestQueue(req);
    }

    /**
     * toLogin chooses between opening Login_Activity and only finishing; in both cases the
     * activity finishes after OK. The dialog is not cancelable, so OK is the only way out.
     */
    private void showAlert(String message, final boolean toLogin) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Alert");
        builder.setIcon(R.drawable.ic_cancel);
        builder.setMessage(message).setCancelable(false)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (toLogin) {
                            startActivity(new Intent(getApplicationContext(), Login_Activity.class));
                        }
                        finish();
                    }
                });
        builder.create().show();
    }

    private void showpDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    @Override
    public void onBackPressed() {
        // Finishes without starting a screen, returning to whatever is below in the back stack.
        finish();
    }
}
