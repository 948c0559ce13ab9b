/*
 * Base screen that fetches one person's records and lists them. onCreate reads the person id and
 * name from the SharedPreferences file named by prefs_name, shows the name and the activity_name
 * title, and posts the id to Utils.urlmain plus endpoint. When the last element of the reply has a
 * message of "success", rowsAdapter maps the whole array into an adapter; by default it maps
 * close-contact rows. Subclasses override rowsAdapter and also assign prefs_name, activity_name
 * and endpoint. They must assign them before calling super.onCreate, because all three are read
 * there.
 */
package com.selteza.mess_dso.activities.viewinfo.state;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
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
import com.selteza.mess_dso.utils.AppController;
import com.selteza.mess_dso.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the close contacts of the person stored in the "STATE_SELECTED_PERSON_ID" preferences.
 * The other person view screens extend it, setting their own preferences, title, endpoint and rows
 * before calling onCreate.
 */
public class StateWiseCloseContact_Activity extends AppCompatActivity {
    private ProgressDialog pDialog;
    TextView tv_username, tv_activity_name;
    RecyclerView recycler_view_persons;
    /**
     * Field initializers run at construction, before onCreate, so a subclass that assigns these in
     * its onCreate ahead of super.onCreate replaces the defaults.
     */
    protected String prefs_name = "STATE_SELECTED_PERSON_ID";
    protected String activity_name = "Person Close Contact";
    protected String endpoint = "GetPerson_CloseContacts";
    /**
     * message holds the "message" value of the last element of the latest reply; before any reply
     * it is null.
     */
    String shrd_selected_person_id, shrd_selected_person_name, message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shares its layout with ListofPersonsInDistrict_Activity; recycler_view_persons,
        // tv_username and tv_activity_name are all looked up in it and used without null checks.
        setContentView(R.layout.activity_listof_person_district_wise);
        Utils.callHideKeyBoard(this);
        findViewByIds();

        // If a key is missing, the literal string "null" is used, so the header shows null and
        // that text is sent as persondetailsid.
        SharedPreferences prefs = getSharedPreferences(prefs_name, MODE_PRIVATE);
        shrd_selected_person_id = prefs.getString("shrd_selected_person_id", "null");
        shrd_selected_person_name = prefs.getString("shrd_selected_person_name", "null");
        tv_username = findViewById(R.id.tv_username);
        tv_username.setText(shrd_selected_person_name);
        tv_activity_name = findViewById(R.id.tv_activity_name);
        tv_activity_name.setText(activity_name);

        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);

        // Offline, no request is made; Ok cancels the dialog, opens Login_Activity and finishes
        // this screen.
        if (Utils.isNetworkAvaliable(this)) {
            GetPersonDetails_JsonArrayResponse();
        } else {
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setTitle("Alert");
            alert.setIcon(R.drawable.ic_cancel);
            alert.setCancelable(false)
                    .setMessage("Please make sure you are connected to the internet and restart app")
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                            startActivity(new Intent(StateWiseCloseContact_Activity.this, Login_Activity.class));
                            finish();
                        }
                    });
            alert.create().show();
        }
    }

    private void findViewByIds() {
        recycler_view_persons = findViewById(R.id.recycler_view_persons);
        recycler_view_persons.setHasFixedSize(true);
        recycler_view_persons.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recycler_view_persons.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Builds the list's adapter from the answer's rows.
     */
    protected RecyclerView.Adapter<?> rowsAdapter(JSONArray response) throws JSONException {
        // Called only after a success reply. Each element needs eventtime, personalname, mobileno
        // and eventdate as strings; a missing key throws JSONException, which the caller turns
        // into its server alert.
        ArrayList<Distwiseclosecontact> rows = new ArrayList<>();
        for (int i = 0; i < response.length(); i++) {
            JSONObject obj = response.getJSONObject(i);
            rows.add(new Distwiseclosecontact(obj.getString("eventtime"), obj.getString("personalname"),
                    obj.getString("mobileno"), obj.getString("eventdate")));
        }
        return new PersonDistrictWiseCloseContactAdapter(this, rows);
    }

    /**
     * The body is a one-element array such as [{"persondetailsid":P}], where P is the id read from
     * preferences; the progress dialog stays up until a callback runs.
     */
    private void GetPersonDetails_JsonArrayResponse() {
        showpDialog();
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("persondetailsid", shrd_selected_person_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        jsonArray.put(jsonObject);
        if (Utils.showLogs == 0) Log.e("PersonDetails---->>", jsonArray.toString());

        JsonArrayRequest req = new JsonArrayRequest(Request.Method.POST, Utils.urlmain + endpoint, jsonArray,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        if (Utils.showLogs == 0) Log.e("RespJsonList---->>", response.toString());
                        try {
                            // Only the last element's message survives: for messages success,
                            // success, failed, message ends as failed and "No Records Found" is
                            // shown. An empty array leaves message as before, null on first load,
                            // which also gives "No Records Found".
                            for (int i = 0; i < response.length(); i++) {
                                message = response.getJSONObject(i).getString("message");
                            }
                            if ("success".equalsIgnoreCase(message)) {
                                // The rows are mapped only here, so a row with an unexpected shape
                                // surfaces as JSONException inside this try.
                                recycler_view_persons.setAdapter(rowsAdapter(response));
                            } else {
                                showFinishAlert("No Records Found");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showFinishAlert("Server is updating,please try again...");
                        }
                        // Reached on every path of the success callback, including after the
                        // catch.
                        hidepDialog();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (Utils.showLogs == 0) VolleyLog.e("Volley_Error:===> " + error.getMessage());
                // Transport or HTTP failures show Utils.showAlertDialog and keep this screen open
                // instead of finishing it.
                Utils.showAlertDialog(StateWiseCloseContact_Activity.this, "Alert", "Server is updating,please try again....", false);
                hidepDialog();
            }
        });
        AppController.getInstance().addToRequestQueue(req);
    }

    /**
     * Unlike the offline alert, Ok here only finishes this screen, returning to whatever launched
     * it.
     */
    private void showFinishAlert(String text) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Alert");
        builder.setMessage(text).setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
                finish();
            }
        });
        builder.create().show();
    }

    /**
     * Back simply finishes, returning to the previous screen in the task.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Guarded so repeated show calls do not fail while the dialog is already up.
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
