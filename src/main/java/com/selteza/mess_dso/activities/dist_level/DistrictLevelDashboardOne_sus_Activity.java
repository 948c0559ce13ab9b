/*
 * Fetches a list of person records for the user id passed in the launching intent and shows them
 * in a vertical, searchable list. onCreate fills the header, reads the device id and location,
 * prepares a non-cancelable progress dialog, then either posts the request or shows an alert that
 * leads back to the login screen. The response listener turns each JSON object into a
 * DistModelonetwo in DistModelonetwoArrayList, and only a non-empty result creates the adapter
 * that the search view filters through. An empty result, a row that fails to parse, or a network
 * error each shows an alert and hides the progress dialog.
 */
package com.selteza.mess_dso.activities.dist_level;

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
import com.selteza.mess_dso.adapters.DistrictLevelNoofPersononeAdapter;
import com.selteza.mess_dso.model.DistModelonetwo;
import com.selteza.mess_dso.service.LocationTrack;
import com.selteza.mess_dso.utils.AppController;
import com.selteza.mess_dso.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DistrictLevelDashboardOne_sus_Activity extends AppCompatActivity {
    private static final String TAG = DistrictLevelDashboardOne_sus_Activity.class.getSimpleName();

    /**
     * Replaced by a new empty list at the start of every request and filled row by row in the
     * response listener, so a repeated request never appends to old rows.
     */
    ArrayList<DistModelonetwo> DistModelonetwoArrayList;
    String android_id;
    DistrictLevelNoofPersononeAdapter districtLevelNoofPersononeAdapter;
    /**
     * Stays 0.0, like longitude, when the device cannot report a location, because only the
     * canGetLocation branch in onCreate assigns it.
     */
    double latitude;
    LocationTrack locationTrack;
    double longitude;
    /**
     * Created in onCreate before any request is sent; showpDialog and hidepDialog dereference it
     * without a null check.
     */
    private ProgressDialog pDialog;
    RecyclerView recycler_view;
    SearchView searchView;
    TextView tv_activity_name;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_district_level_noof_infected_person_);

        this.tv_activity_name = (TextView) findViewById(R.id.tv_activity_name);
        this.tv_activity_name.setText(R.string.list_suspected);
        // Must run before the search listener is set further down, since searchView is only
        // assigned inside findViewByIds.
        findViewByIds();
        ((TextView) findViewById(R.id.tv_subhead_1)).setText("State: " + Utils.getStateName(this));
        ((TextView) findViewById(R.id.tv_subhead_2)).setText("Dist: " + Utils.getDistrictName(this));
        this.android_id = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        this.locationTrack = new LocationTrack(this);
        if (this.locationTrack.canGetLocation()) {
            this.longitude = this.locationTrack.getLongitude();
            this.latitude = this.locationTrack.getLatitude();
        } else {
            this.locationTrack.showSettingsAlert();
        }
        // Has to exist before GetNoofInfectedPersons_JsonArrayResponse runs, because that method
        // calls showpDialog straight away.
        this.pDialog = new ProgressDialog(this);
        this.pDialog.setMessage("Please wait...");
        this.pDialog.setCancelable(false);
        // Connectivity is checked here and checked again inside the request method.
        if (Utils.isNetworkAvaliable(this)) {
            GetNoofInfectedPersons_JsonArrayResponse();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Alert");
            builder.setIcon(R.drawable.ic_cancel);
            // The dialog cannot be dismissed by back or outside taps, so its only exit is Ok,
            // which opens Login_Activity and finishes this screen.
            builder.setCancelable(false).setMessage("Please make sure you are connected to the internet and restart app").setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                    Intent intent = new Intent(DistrictLevelDashboardOne_sus_Activity.this, Login_Activity.class);
                    DistrictLevelDashboardOne_sus_Activity.this.startActivity(intent);
                    DistrictLevelDashboardOne_sus_Activity.this.finish();
                }
            });
            builder.create().show();
        }
        // districtLevelNoofPersononeAdapter is assigned only after a response with at least one
        // row, so it stays null until then and typing filters nothing.
        this.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            // Returning false leaves SearchView to perform its default submit handling after the
            // filter call.
            public boolean onQueryTextSubmit(String query) {
                if (DistrictLevelDashboardOne_sus_Activity.this.districtLevelNoofPersononeAdapter != null) {
                    DistrictLevelDashboardOne_sus_Activity.this.districtLevelNoofPersononeAdapter.getFilter().filter(query);
                }
                return false;
            }

            // Filters on every keystroke, so the list narrows as the user types, without waiting
            // for submit.
            public boolean onQueryTextChange(String newText) {
                if (DistrictLevelDashboardOne_sus_Activity.this.districtLevelNoofPersononeAdapter != null) {
                    DistrictLevelDashboardOne_sus_Activity.this.districtLevelNoofPersononeAdapter.getFilter().filter(newText);
                }
                return false;
            }
        });
    }

    private void findViewByIds() {
        this.recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
        // Tells RecyclerView that content changes will not alter its own size, so layout is not
        // redone for the list box itself.
        this.recycler_view.setHasFixedSize(true);
        this.recycler_view.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        this.recycler_view.setItemAnimator(new DefaultItemAnimator());
        this.searchView = (SearchView) findViewById(R.id.searchView);
    }

    /**
     * Sends one POST and fills the list asynchronously; the method returns as soon as the request
     * is queued, with the progress dialog still showing.
     */
    private void GetNoofInfectedPersons_JsonArrayResponse() {
        if (Utils.isNetworkAvaliable(this)) {
            this.DistModelonetwoArrayList = new ArrayList<>();
            showpDialog();
            String url = Utils.urlmain + Utils.GetDashBoard_State_New_4;
            JSONArray req = new JSONArray();
            JSONObject jsonObject = new JSONObject();
            // A missing extra gives null, and org.json's put with a null value removes the key, so
            // the body would then carry only statuscode.
            String userid = getIntent().getStringExtra("userid");
            try {
                jsonObject.put("userid", userid);
                jsonObject.put("statuscode", "2");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The body is a JSON array holding one object, for example
            // [{"userid":"17","statuscode":"2"}].
            req.put(jsonObject);
            // Request and response logging happens only when Utils.showLogs is 0.
            if (Utils.showLogs == 0) {
                Log.e("AppointmentsList---->>", req.toString());
            }
            // Volley delivers this callback on the main thread, which is why it can touch views
            // and build dialogs directly.
            JsonArrayRequest jsonObjReq = new JsonArrayRequest(Request.Method.POST, url, req, new Response.Listener<JSONArray>() {
                public void onResponse(JSONArray response) {

                    if (Utils.showLogs == 0) {
                        Log.e("RespJsonList---->>", response.toString());
                    }
                    // The loop has no normal exit; it leaves only through the return after the
                    // last row or the return in the catch block.
                    int i = 0;
                    while (true) {
                        try {
                            if (i >= response.length()) {
                                // An empty array is handled like a failure: no adapter is created
                                // and the user is sent back to the login screen.
                                if (DistrictLevelDashboardOne_sus_Activity.this.DistModelonetwoArrayList.size() > 0) {
                                    DistrictLevelDashboardOne_sus_Activity.this.districtLevelNoofPersononeAdapter = new DistrictLevelNoofPersononeAdapter(DistrictLevelDashboardOne_sus_Activity.this, DistrictLevelDashboardOne_sus_Activity.this.DistModelonetwoArrayList);
                                    DistrictLevelDashboardOne_sus_Activity.this.recycler_view.setAdapter(DistrictLevelDashboardOne_sus_Activity.this.districtLevelNoofPersononeAdapter);
                                    DistrictLevelDashboardOne_sus_Activity.this.districtLevelNoofPersononeAdapter.notifyDataSetChanged();
                                } else {
                                    AlertDialog.Builder dialog = new AlertDialog.Builder(DistrictLevelDashboardOne_sus_Activity.this);
                                    dialog.setTitle(response.toString());
                                    dialog.setTitle("Alert").setMessage("Server is updating,please try again...").setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.dismiss();
                                            Intent intent = new Intent(DistrictLevelDashboardOne_sus_Activity.this.getApplicationContext(), Login_Activity.class);
                                            DistrictLevelDashboardOne_sus_Activity.this.startActivity(intent);
                                            DistrictLevelDashboardOne_sus_Activity.this.finish();
                                        }
                                    });
                                    dialog.create().show();
                                }
                                // Runs in both the non-empty and the empty branch, so the progress
                                // dialog never outlives a parsed response.
                                DistrictLevelDashboardOne_sus_Activity.this.hidepDialog();
                                return;
                            } else {
                                // An element that is not a JSON object throws ClassCastException
                                // here, which the catch below handles the same way as a missing
                                // key.
                                JSONObject obj = (JSONObject) response.get(i);
                                String str_current_location = obj.getString("current location");
                                String str_Status = obj.getString("Status");
                                String str_Phone = obj.getString("Phone");
                                // Every key is read with getString, which throws when the key is
                                // absent. With three rows where the second lacks "street", row one
                                // is added, the catch runs, and no adapter is ever attached, so
                                // nothing is shown. The fourth constructor argument is always an
                                // empty string.
                                DistModelonetwo model = new DistModelonetwo(str_current_location, str_Status, str_Phone, "", obj.getString("Status Code"), obj.getString("street"), obj.getString("landmark_one"), obj.getString("locality"), obj.getString("houseno"), obj.getString("ID"), obj.getString("Name"));
                                DistrictLevelDashboardOne_sus_Activity.this.DistModelonetwoArrayList.add(model);
                                i++;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (Utils.showLogs == 0) {
                                Log.e("RESP_CATCH-->>", e.toString());
                            }
                            AlertDialog.Builder dialog2 = new AlertDialog.Builder(DistrictLevelDashboardOne_sus_Activity.this);
                            dialog2.setTitle("Alert");
                            dialog2.setMessage("Server is updating,please try again...").setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                    Intent intent = new Intent(DistrictLevelDashboardOne_sus_Activity.this.getApplicationContext(), Login_Activity.class);
                                    DistrictLevelDashboardOne_sus_Activity.this.startActivity(intent);
                                    DistrictLevelDashboardOne_sus_Activity.this.finish();
                                }
                            });
                            dialog2.create().show();
                            DistrictLevelDashboardOne_sus_Activity.this.hidepDialog();
                            return;
                        }
                    }
                }
            }, new Response.ErrorListener() {
                // Covers transport and HTTP failures; unlike the parse failures above, this alert
                // does not route to the login screen.
                public void onErrorResponse(VolleyError error) {
                    if (Utils.showLogs == 0) {
                        VolleyLog.e("Volley_Error:===> " + error.getMessage());
                    }
                    Utils.showAlertDialog(DistrictLevelDashboardOne_sus_Activity.this, "Alert", "Server is updating,please try again....", false);
                    DistrictLevelDashboardOne_sus_Activity.this.hidepDialog();
                }
            });
            // The request goes onto the app-wide Volley queue held by AppController.
            AppController.getInstance().addToRequestQueue(jsonObjReq);
            return;
        }
        // Reached only when the network check at the top of the method fails.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Alert");
        builder.setMessage("Please make sure you are connected to the internet and restart app").setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent(DistrictLevelDashboardOne_sus_Activity.this.getApplicationContext(), Login_Activity.class);
                DistrictLevelDashboardOne_sus_Activity.this.startActivity(intent);
                DistrictLevelDashboardOne_sus_Activity.this.finish();
            }
        });
        builder.create().show();
    }

    private void showpDialog() {
        // The isShowing guard makes a second call a no-op instead of showing the dialog twice.
        if (!this.pDialog.isShowing()) {
            this.pDialog.show();
        }
    }

    private void hidepDialog() {
        if (this.pDialog.isShowing()) {
            this.pDialog.dismiss();
        }
    }

    public void onBackPressed() {
        // Back always goes to DistrictLevelDashboardOne_one_Activity instead of whatever screen
        // launched this one.
        Intent i = new Intent(this, DistrictLevelDashboardOne_one_Activity.class);
        // Any activities above the target in its task are removed.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Added alongside CLEAR_TOP so the target can be started in a fresh task when no existing
        // one holds it.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
        finish();
    }
}
