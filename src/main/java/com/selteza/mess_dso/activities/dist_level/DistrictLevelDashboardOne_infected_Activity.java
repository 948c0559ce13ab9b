/*
 * Lists persons with one status for the user id in the "userid" extra, with a search box that
 * filters the loaded rows. onCreate fills the header and creates the progress dialog. With a
 * network, it posts the user id and status code to the endpoint named by the endpoint field. Each
 * reply object becomes a DistModelonetwo row shown through DistrictLevelNoofPersononeAdapter.
 * Subclasses change only titleRes, endpoint and statuscode, so they share the request, parsing and
 * dialogs. An empty or unreadable reply, or no network, shows an alert that leads to login, and
 * back opens DistrictLevelDashboardOne_one_Activity.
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

/**
 * Infected persons of the nodal officer in the "userid" extra. The died and all lists extend this
 * one with their own title, endpoint and status code.
 */
public class DistrictLevelDashboardOne_infected_Activity extends AppCompatActivity {

    /**
     * These three protected fields are the only points where subclasses differ. Subclass instance
     * initializers run after these field initializers and before onCreate, so a subclass value
     * such as statuscode "13" is already in place when the title is set and the request is built.
     */
    protected int titleRes = R.string.list_infected;
    protected String endpoint = Utils.GetDashBoard_State_New_4;
    protected String statuscode = "12";

    double latitude, longitude;
    LocationTrack locationTrack;

    String android_id;
    RecyclerView recycler_view;
    DistrictLevelNoofPersononeAdapter districtLevelNoofPersononeAdapter;
    ArrayList<DistModelonetwo> DistModelonetwoArrayList;
    private ProgressDialog pDialog;
    SearchView searchView;
    TextView tv_activity_name, tv_subhead_1, tv_subhead_2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_district_level_noof_infected_person_);
        tv_activity_name = findViewById(R.id.tv_activity_name);
        // This is setText with a resource id, so titleRes must name a string resource.
        tv_activity_name.setText(titleRes);
        findViewByIds();

        tv_subhead_1 = findViewById(R.id.tv_subhead_1);
        tv_subhead_1.setText("State: " + Utils.getStateName(this));
        tv_subhead_2 = findViewById(R.id.tv_subhead_2);
        tv_subhead_2.setText("Dist: " + Utils.getDistrictName(this));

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

        if (Utils.isNetworkAvaliable(this)) {
            GetPersons_JsonArrayResponse();
        } else {
            showAlert("Alert", "Please make sure you are connected to the internet and restart app");
        }

        // Filtering is handed to the adapter's Filter; until the first reply builds the adapter it
        // is null, and typed queries are ignored.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            public boolean onQueryTextChange(String query) {
                if (districtLevelNoofPersononeAdapter != null) {
                    districtLevelNoofPersononeAdapter.getFilter().filter(query);
                }
                // Returning false leaves the SearchView's default handling in place.
                return false;
            }

            public boolean onQueryTextSubmit(String query) {
                if (districtLevelNoofPersononeAdapter != null) {
                    districtLevelNoofPersononeAdapter.getFilter().filter(query);
                }
                return false;
            }
        });
    }

    private void findViewByIds() {
        recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
        recycler_view.setHasFixedSize(true);
        recycler_view.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recycler_view.setItemAnimator(new DefaultItemAnimator());

        searchView = (SearchView) findViewById(R.id.searchView);
    }

    private void GetPersons_JsonArrayResponse() {
        // A new list is made on each call, so rows from an earlier load are dropped.
        DistModelonetwoArrayList = new ArrayList<>();
        showpDialog();
        String url = Utils.urlmain + endpoint;
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            // getStringExtra gives null when the extra is missing, and the key is then left out of
            // the object, just like a null statuscode.
            jsonObject.put("userid", getIntent().getStringExtra("userid"));
            // null for the all list, which drops the key
            jsonObject.put("statuscode", statuscode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        jsonArray.put(jsonObject);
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
                            // Each element needs all ten keys read below. One missing key throws,
                            // the loop stops and the catch shows the alert instead of a partial
                            // list. The fourth constructor argument is always an empty string.
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject obj = (JSONObject) response.get(i);
                                DistModelonetwoArrayList.add(new DistModelonetwo(obj.getString("current location"), obj.getString("Status"),
                                        obj.getString("Phone"), "", obj.getString("Status Code"), obj.getString("street"),
                                        obj.getString("landmark_one"), obj.getString("locality"), obj.getString("houseno"),
                                        obj.getString("ID"), obj.getString("Name")));
                            }
                            // An empty reply is reported as a server problem, not as an empty
                            // list; the adapter is only created when rows exist, so search stays
                            // inactive otherwise.
                            if (DistModelonetwoArrayList.size() > 0) {
                                districtLevelNoofPersononeAdapter = new DistrictLevelNoofPersononeAdapter(DistrictLevelDashboardOne_infected_Activity.this, DistModelonetwoArrayList);
                                recycler_view.setAdapter(districtLevelNoofPersononeAdapter);
                                districtLevelNoofPersononeAdapter.notifyDataSetChanged();
                            } else {
                                showAlert("Alert", "Server is updating,please try again...");
                            }
                        } catch (Exception e) {
                            // The catch takes any Exception, so an element that is not an object,
                            // whose cast fails, ends here too; the raw response becomes the dialog
                            // title.
                            e.printStackTrace();
                            showAlert(response.toString(), "Server is updating,please try again...");
                        }
                        hidepDialog();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (Utils.showLogs == 0) {
                    VolleyLog.e("Volley_Error:===> " + error.getMessage());
                }
                // A Volley failure uses the shared Utils dialog, so this class attaches no return
                // to login on this path.
                Utils.showAlertDialog(DistrictLevelDashboardOne_infected_Activity.this, "Alert", "Server is updating,please try again....", false);
                hidepDialog();
            }
        });
        AppController.getInstance().addToRequestQueue(req);
    }

    /**
     * Used where the screen cannot go on. The dialog cannot be cancelled, and its only button
     * opens login and finishes this screen.
     */
    private void showAlert(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setIcon(R.drawable.ic_cancel);
        builder.setMessage(message).setCancelable(false)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        startActivity(new Intent(getApplicationContext(), Login_Activity.class));
                        finish();
                    }
                });
        builder.create().show();
    }

    /**
     * The isShowing guards turn a repeated show or hide into a no-op.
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
        // Back leads to DistrictLevelDashboardOne_one_Activity with CLEAR_TOP, so activities above
        // an existing instance of it are removed; subclasses inherit this.
        Intent myIntent = new Intent(this, DistrictLevelDashboardOne_one_Activity.class);
        myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(myIntent);
        finish();
    }
}
