/*
 * Lets a nodal officer move the person kept in preferences to a new category. On create it reads
 * the device's Android ID and takes one location fix. It then loads the category master into a
 * spinner whose first entry, "Select" with code "0", stands for no choice. Picking an item copies
 * its code into selected_category_code. The submit button checks that code before posting it with
 * the role, user, person id, location and device id. A "success" reply returns to the person list,
 * any other reply keeps this screen open with an alert, and both requests share one progress
 * dialog.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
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
import com.selteza.mess_dso.R;
import com.selteza.mess_dso.service.LocationTrack;
import com.selteza.mess_dso.utils.AppController;
import com.selteza.mess_dso.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Changes the selected person's category to one picked from the category master.
 */
public class UpdatePersonCategoryStatus_Activity extends AppCompatActivity {
    private ProgressDialog pDialog;
    Spinner sp_personcategory;
    AppCompatButton btn_submit;
    /**
     * Parallel lists: the spinner shows arr_category_name, and the entry at the same index in
     * arr_category_code is its code; index 0 holds the "Select"/"0" pair in both.
     */
    ArrayList<String> arr_category_name, arr_category_code;
    /**
     * "0" means nothing chosen, so the submit check also rejects the "Select" entry, whose code is
     * "0".
     */
    String selected_category_code = "0";
    LocationTrack locationTrack;
    /**
     * Read only once in onCreate; if no location is available they stay 0.0 and are sent as "0.0".
     */
    double longitude, latitude;
    String android_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_person_category_status);

        ((TextView) findViewById(R.id.tv_activity_name)).setText("Update Person Status");
        ((TextView) findViewById(R.id.tv_username)).setText(Utils.getPersonName(this));
        ((TextView) findViewById(R.id.tv_personcategory)).setText(Utils.getPersonCategory(this));
        sp_personcategory = findViewById(R.id.sp_personcategory);
        btn_submit = findViewById(R.id.btn_submit);

        // This value is later sent to the server under the "imei" key.
        android_id = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        locationTrack = new LocationTrack(this);
        if (locationTrack.canGetLocation()) {
            longitude = locationTrack.getLongitude();
            latitude = locationTrack.getLatitude();
        } else {
            locationTrack.showSettingsAlert();
        }

        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);

        // When offline the category list is never requested, so the spinner gets no adapter and no
        // category can be picked.
        if (Utils.isNetworkAvaliable(this)) {
            GetPersonalCatg_JsonArrayResponse();
        } else {
            Utils.Error_Msg(this, "Please make sure you are connected to the internet and restart app");
        }

        sp_personcategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner position indexes the code list directly, because the adapter was
                // built from the name list in the same order.
                selected_category_code = arr_category_code.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submission needs a real category; for example, leaving "Select" chosen keeps the
                // code at "0" and only shows the alert.
                if (selected_category_code.equals("0")) {
                    Utils.showAlertDialog(UpdatePersonCategoryStatus_Activity.this, "Alert", "Please Select Person Category", false);
                } else if (Utils.isNetworkAvaliable(UpdatePersonCategoryStatus_Activity.this)) {
                    UpdatePersonStatus_JsonArrayResponse();
                } else {
                    Utils.Error_Msg(UpdatePersonCategoryStatus_Activity.this, "Please make sure you are connected to the internet and restart app");
                }
            }
        });
    }

    private void GetPersonalCatg_JsonArrayResponse() {
        // Both lists are rebuilt with the sentinel first so that every server entry i lands at
        // index i+1 in both lists.
        arr_category_name = new ArrayList<>();
        arr_category_name.add("Select");
        arr_category_code = new ArrayList<>();
        arr_category_code.add("0");
        showpDialog();
        String url = Utils.urlmain + Utils.GetPersonalCatg_Mst;
        JsonArrayRequest req = new JsonArrayRequest(Request.Method.POST, url, null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                if (Utils.showLogs == 0)
                    Log.e("Rep_Category====>", response.toString());
                try {
                    // Each element must carry "code" and "label"; a missing key throws, skips the
                    // adapter setup below and shows the exception text in a toast.
                    for (int i = 0; i < response.length(); i++) {
                        JSONObject person = (JSONObject) response.get(i);
                        arr_category_code.add(person.getString("code"));
                        arr_category_name.add(person.getString("label"));
                    }
                    ArrayAdapter<String> adap_sp_personcategory = new ArrayAdapter<>(UpdatePersonCategoryStatus_Activity.this, R.layout.custom_spinner_item_, arr_category_name);
                    adap_sp_personcategory.setDropDownViewResource(R.layout.spinner_text);
                    sp_personcategory.setAdapter(adap_sp_personcategory);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                }
                // Runs after both a parsed reply and a parse failure, so the dialog never stays
                // open after a reply.
                hidepDialog();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.e("Error: " + error.getMessage());
                Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                hidepDialog();
            }
        });
        AppController.getInstance().addToRequestQueue(req);
    }

    private void UpdatePersonStatus_JsonArrayResponse() {
        showpDialog();
        String url = Utils.urlmain + Utils.UpdatePersonStatus;
        JSONArray req_array = new JSONArray();
        JSONObject req_obj = new JSONObject();
        try {
            // The server expects a one-element array holding this object; the keys below are the
            // fields of the update.
            req_obj.put("personcategory", selected_category_code);
            req_obj.put("role_id", Utils.getRoleID(this));
            req_obj.put("lat", String.valueOf(latitude));
            req_obj.put("lng", String.valueOf(longitude));
            req_obj.put("imei", android_id);
            req_obj.put("userid", Utils.getUserName(this));
            req_obj.put("personaldetailsid", Utils.getPersonId(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        req_array.put(req_obj);
        if (Utils.showLogs == 0)
            Log.e("Req_UpdateStatus--->", req_array.toString());

        JsonArrayRequest jsonReq = new JsonArrayRequest(Request.Method.POST, url, req_array, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                String message = "";
                try {
                    // Each pass overwrites message, so only the last element's "message" decides
                    // the outcome; an empty array leaves it as "".
                    for (int i = 0; i < response.length(); i++) {
                        message = ((JSONObject) response.get(i)).getString("message");
                    }
                    AlertDialog.Builder builder = new AlertDialog.Builder(UpdatePersonCategoryStatus_Activity.this);
                    builder.setCancelable(false);
                    if (message.equalsIgnoreCase("success")) {
                        // The list is reloaded, so the person_* preferences are set afresh on the next tap.
                        builder.setTitle("Alert").setIcon(R.drawable.ic_check)
                                .setMessage("Person Status Has Been Updated Successfully")
                                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        startActivity(new Intent(UpdatePersonCategoryStatus_Activity.this, PersonalDetailsList_Activity.class));
                                        finish();
                                    }
                                });
                    } else {
                        // A "failure" reply shows "failure" as the title with a fixed retry text;
                        // any other text, e.g. "Invalid user", appears as the body under the title
                        // "Alert".
                        builder.setTitle(message.equalsIgnoreCase("failure") ? message : "Alert")
                                .setMessage(message.equalsIgnoreCase("failure") ? "Details Are Not Updated...Please Try again" : message)
                                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        // Dismissing only closes the alert, so the user can change
                                        // the category and submit again.
                                        dialog.dismiss();
                                    }
                                });
                    }
                    builder.create().show();
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(UpdatePersonCategoryStatus_Activity.this, "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                }
                // Closes the progress dialog after the alert is shown or the parse error is
                // reported.
                hidepDialog();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("Error: " + error.getMessage());
                Toast.makeText(UpdatePersonCategoryStatus_Activity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                hidepDialog();
            }
        });
        AppController.getInstance().addToRequestQueue(jsonReq);
    }

    @Override
    public void onBackPressed() {
        // Back always goes to the nodal officer menu rather than the previous screen.
        Intent intent = new Intent(this, NodalOfficerMenu_Activity.class);
        // CLEAR_TOP closes any activities stacked above an existing menu instance instead of
        // adding a second copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * The isShowing checks let these helpers be called repeatedly without showing or dismissing
     * the dialog twice.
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
