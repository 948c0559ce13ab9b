/*
 * Lists the people returned by one POST request, under the stored state's name and the title
 * "Number of DSOs Logged AtLeast Once", and lets the user filter them by search text. onCreate
 * binds the views, reads the location when it can, and builds the spinner before it calls
 * GetDSOsLoggedIn_JsonArrayResponse, because that method shows the spinner at once. The response
 * callback parses every element into dsoLoggedModelArrayList and wraps the list in a new adapter,
 * which the search listener then filters. An empty reply, a malformed row or no network shows an
 * alert whose Ok button opens Login_Activity. A request error instead goes to
 * Utils.showAlertDialog, the back button returns to the state dashboard, and onDestroy cancels the
 * request tagged with this screen.
 */
package com.selteza.mess_dso.activities.state_level;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.widget.SearchView;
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
import com.selteza.mess_dso.adapters.StateLevelNoofDsosLoggedAdapter;
import com.selteza.mess_dso.model.DsoLoggedModel;
import com.selteza.mess_dso.service.LocationTrack;
import com.selteza.mess_dso.utils.AppController;
import com.selteza.mess_dso.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class StateLevelNoofDsosLogged_Activity extends AppCompatActivity {

    private static final String TAG = StateLevelNoofDsosLogged_Activity.class.getSimpleName();
    /**
     * Filled once in onCreate, and only when LocationTrack reports that it can get a location;
     * otherwise latitude and longitude keep their default 0.0.
     */
    LocationTrack locationTrack;
    double latitude, longitude;
    /**
     * Shared by showpDialog and hidepDialog. It must exist before
     * GetDSOsLoggedIn_JsonArrayResponse runs, because that method calls showpDialog, which
     * dereferences it.
     */
    private ProgressDialog pDialog;
    TextView tv_activity_name;
    RecyclerView recycler_view_dsolog;
    /**
     * Null until the first non-empty response arrives, which is why both search callbacks check it
     * before filtering.
     */
    StateLevelNoofDsosLoggedAdapter stateLevelNoofDsosLoggedAdapter;
    SearchView searchView;
    /**
     * Recreated empty at the start of each request and filled in onResponse; the adapter is given
     * this same list.
     */
    ArrayList<DsoLoggedModel> dsoLoggedModelArrayList;
    TextView tv_subhead;
    String android_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_state_level_noof_dsos_logged);

        Utils.callHideKeyBoard(StateLevelNoofDsosLogged_Activity.this);
        // Must run before the search listener is attached below, because it is what assigns
        // searchView. It also gives the RecyclerView its layout manager before any adapter exists.
        findViewByIds();

        android_id = Settings.Secure.getString(getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);

        locationTrack = new LocationTrack(StateLevelNoofDsosLogged_Activity.this);

        tv_subhead=findViewById(R.id.tv_subhead);
        tv_subhead.setText("State Name: "+Utils.getStateName(StateLevelNoofDsosLogged_Activity.this));

        // When no location is available, only the settings prompt appears; loading still goes on,
        // and the coordinates stay at 0.0.
        if (locationTrack.canGetLocation()) {
            longitude = locationTrack.getLongitude();
            latitude = locationTrack.getLatitude();
        } else {
            locationTrack.showSettingsAlert();
        }
        // Not cancelable, so the user cannot dismiss the spinner while the request is in flight.
        // It closes only through hidepDialog, in the callbacks or in onDestroy.
        pDialog = new ProgressDialog(StateLevelNoofDsosLogged_Activity.this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);

        tv_activity_name = findViewById(R.id.tv_activity_name);
        tv_activity_name.setText("Number of DSOs Logged AtLeast Once");

        // Offline at start, no request is sent: the alert cannot be dismissed except by Ok, which
        // opens Login_Activity and finishes this screen.
        if (Utils.isNetworkAvaliable(StateLevelNoofDsosLogged_Activity.this)) {
            GetDSOsLoggedIn_JsonArrayResponse();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(StateLevelNoofDsosLogged_Activity.this);
            builder.setTitle("Alert");
            builder.setIcon(R.drawable.ic_cancel);
            builder.setCancelable(false).setMessage(
                    "Please make sure you are connected to the internet and restart app")
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                            Intent mainIntent = new Intent(StateLevelNoofDsosLogged_Activity.this, Login_Activity.class);
                            startActivity(mainIntent);
                            finish();
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
        }

        //SearchView Listener
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                if (stateLevelNoofDsosLoggedAdapter != null) {
                    stateLevelNoofDsosLoggedAdapter.getFilter().filter(s);
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                if (stateLevelNoofDsosLoggedAdapter != null) {
                    stateLevelNoofDsosLoggedAdapter.getFilter().filter(s);
                }
                return false;
            }
        });
    }

    /**
     * setHasFixedSize tells the RecyclerView that adapter changes do not alter its own size, so it
     * can skip some layout passes.
     */
    private void findViewByIds() {
        recycler_view_dsolog = findViewById(R.id.recycler_view_dsolog);
        recycler_view_dsolog.setHasFixedSize(true);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recycler_view_dsolog.setLayoutManager(mLayoutManager);
        recycler_view_dsolog.setItemAnimator(new DefaultItemAnimator());

        searchView=findViewById(R.id.searchView);
    }

    /**
     * Builds the request body, shows the spinner and queues one POST; the list only appears later,
     * in the callbacks. Each call starts from a fresh empty list, so a repeat call never appends
     * to an earlier result.
     */
    private void GetDSOsLoggedIn_JsonArrayResponse() {

        if (Utils.isNetworkAvaliable(StateLevelNoofDsosLogged_Activity.this)) {

            dsoLoggedModelArrayList = new ArrayList<>();
            String URL;
            showpDialog();
            URL = Utils.urlmain + Utils.GetNoofDOsLoggedonce;

            // The body is a JSON array holding one object with the keys statecode, distcode and
            // roleid, whose values come from Utils. If a put throws, the exception is printed and
            // the object is still sent with the keys added before the failure.
            JSONArray arr_Location = new JSONArray();
            JSONObject obj_loc = new JSONObject();
            try {
                obj_loc.put("statecode", Utils.getStateCode(StateLevelNoofDsosLogged_Activity.this));
                obj_loc.put("distcode", Utils.getDistCode(StateLevelNoofDsosLogged_Activity.this));
                obj_loc.put("roleid", Utils.getRoleID(StateLevelNoofDsosLogged_Activity.this));
            } catch (Exception e) {
                e.printStackTrace();
            }

            arr_Location.put(obj_loc);

            // Logging happens only when Utils.showLogs equals 0; the same check guards every log
            // below.
            if (Utils.showLogs == 0) {
                Log.e("AppointmentsList---->>", arr_Location.toString());
            }

            JsonArrayRequest jsonObjReq = new JsonArrayRequest(Request.Method.POST, URL, arr_Location,
                    new Response.Listener<JSONArray>() {
                        @Override
                        public void onResponse(JSONArray response) {
                            if (Utils.showLogs == 0) {
                                Log.e("RespJsonList---->>", response.toString());
                            }
                            try {
                                // Each element must be a JSON object with the keys distname,
                                // emailid, mobileno, message and personname. A non-object element
                                // fails the cast, and a missing key makes getString throw
                                // JSONException; either way control jumps to the catch below.
                                for (int i = 0; i < response.length(); i++) {

                                    JSONObject object = (JSONObject) response.get(i);

                                    String distname = object.getString("distname");
                                    String emailid = object.getString("emailid");
                                    String mobileno = object.getString("mobileno");
                                    // The value is read and thrown away, so a row that lacks
                                    // "message" still aborts parsing.
                                    object.getString("message");
                                    String personname = object.getString("personname");

                                    DsoLoggedModel dsoLoggedModel = new DsoLoggedModel(distname,personname,
                                            mobileno,emailid);
                                    dsoLoggedModelArrayList.add(dsoLoggedModel);
                                }

                                // An empty array such as [] builds no adapter and leaves the list
                                // blank. The alert's Ok button sends the user to Login_Activity
                                // and finishes this screen.
                                if (dsoLoggedModelArrayList.size() > 0) {

                                    // Each non-empty response gets a new adapter on the
                                    // RecyclerView. From then on, search text is filtered against
                                    // this list.
                                    stateLevelNoofDsosLoggedAdapter = new StateLevelNoofDsosLoggedAdapter(StateLevelNoofDsosLogged_Activity.this, dsoLoggedModelArrayList);
                                    recycler_view_dsolog.setAdapter(stateLevelNoofDsosLoggedAdapter);
                                    stateLevelNoofDsosLoggedAdapter.notifyDataSetChanged();

                                } else {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(StateLevelNoofDsosLogged_Activity.this);
                                    builder.setTitle(response.toString());
                                    builder.setTitle("Alert").setMessage("Server is updating,please try again...")
                                            .setCancelable(false)
                                            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    dialog.dismiss();
                                                    Intent intent = new Intent(getApplicationContext(), Login_Activity.class);
                                                    startActivity(intent);
                                                    finish();
                                                }
                                            });
                                    AlertDialog alert = builder.create();
                                    alert.show();
                                }

                            } catch (Exception e) {
                                // Reached on a malformed row or a failed cast. Rows parsed before
                                // the failure stay in the list but are never shown, because no
                                // adapter is created on this path.
                                e.printStackTrace();
                                if (Utils.showLogs == 0) {
                                    Log.e("RESP_CATCH-->>", e.toString());
                                }
                                AlertDialog.Builder builder = new AlertDialog.Builder(StateLevelNoofDsosLogged_Activity.this);
                                builder.setTitle("Alert");
                                builder.setMessage("Server is updating,please try again...")
                                        .setCancelable(false)
                                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                dialog.dismiss();
                                                Intent intent = new Intent(getApplicationContext(), Login_Activity.class);
                                                startActivity(intent);
                                                finish();
                                            }
                                        });
                                AlertDialog alert = builder.create();
                                alert.show();
                            }
                            // Placed after the try/catch, so the spinner closes whether parsing
                            // succeeded or failed.
                            hidepDialog();
                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    // Volley calls this instead of onResponse when the request fails, for example
                    // on a network failure, an HTTP error status or a body that is not a JSON
                    // array. This code itself starts no Login_Activity on that path.
                    if (Utils.showLogs == 0) {
                        VolleyLog.e("Volley_Error:===> " + error.getMessage());
                    }
                    Utils.showAlertDialog(StateLevelNoofDsosLogged_Activity.this, "Alert",
                            "Server is updating,please try again....", false);
                    hidepDialog();
                }
            });
            // The request runs asynchronously, and both callbacks are delivered later on the main
            // thread, unless onDestroy has cancelled it by this screen's tag.
            jsonObjReq.setTag(this);
            AppController.getInstance().addToRequestQueue(jsonObjReq);

        } else {
            // Reached only if connectivity drops between the check in onCreate and the one at the
            // top of this method. It shows the same alert, leading to Login_Activity.
            AlertDialog.Builder builder = new AlertDialog.Builder(StateLevelNoofDsosLogged_Activity.this);
            builder.setTitle("Alert");
            builder.setMessage(
                    "Please make sure you are connected to the internet and restart app")
                    .setCancelable(false)
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                            Intent intent = new Intent(getApplicationContext(), Login_Activity.class);
                            startActivity(intent);
                            finish();
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    /**
     * The isShowing guards make both helpers safe to repeat: a second show or hide call does
     * nothing.
     */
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
        // Replaces the default back behaviour. NEW_TASK with CLEAR_TOP reuses an existing
        // dashboard in the task and removes the activities above it, and finish closes this screen
        // in every case.
        Intent mainIntent = new Intent(StateLevelNoofDsosLogged_Activity.this, StateLevelOfficerDashBoard_Activity.class);
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(mainIntent);
        finish();
    }

    /**
     * A destroyed screen (a rotated one too, whose successor asks again) drops its pending request
     * and its spinner, so no answer reaches it.
     */
    @Override
    protected void onDestroy() {
        AppController.getInstance().getRequestQueue().cancelAll(this);
        hidepDialog();
        super.onDestroy();
    }

}
