/*
 * Lists persons of one sub-district, whose code is read from the "DIST_LEVEL_SUB_DIST_CODE"
 * preferences, together with the officer's state and district codes. onCreate sets up the list and
 * header and creates the progress dialog. With a network, it posts the three codes to the URL
 * named by the endpoint field. row() turns each reply object into a row, and adapter() supplies
 * the adapter that shows the filled list. A subclass can change title, endpoint, row() and
 * adapter() and keep the request and dialog handling. An empty or unreadable reply, or no network,
 * shows an alert leading to login, and back opens DistrictLevelDashboardTwo_Activity.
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
import com.selteza.mess_dso.adapters.DistrictLevelNoDetailsDashboardThreeAdapter;
import com.selteza.mess_dso.model.StateLevelActualListModel;
import com.selteza.mess_dso.service.LocationTrack;
import com.selteza.mess_dso.utils.AppController;
import com.selteza.mess_dso.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Persons of the sub-district picked on DistrictLevelDashboardTwo_Activity. The persons list four
 * extends this screen with its own endpoint, rows and adapter.
 */
public class DistrictLevelNoDetailsDashboardThree_Activity extends AppCompatActivity {

    /**
     * Protected so that subclass instance initializers can replace them; those run before onCreate
     * reads title and before the request reads endpoint.
     */
    protected String title = "List of Persons";
    protected String endpoint = Utils.GetDashBoard_State_New_3;

    private ProgressDialog pDialog;
    String android_id;
    LocationTrack locationTrack;
    double longitude, latitude;
    TextView tv_activity_name;
    RecyclerView recycler_view_dashboard;
    /**
     * A raw list because its element type depends on row(); it only has to match what the adapter
     * from adapter() expects.
     */
    ArrayList rows;
    String shrd_sub_dist_code_new;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_district_level_dashboard_two);

        recycler_view_dashboard = (RecyclerView) findViewById(R.id.recycler_view_dashboard);
        recycler_view_dashboard.setHasFixedSize(true);
        recycler_view_dashboard.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recycler_view_dashboard.setItemAnimator(new DefaultItemAnimator());

        tv_activity_name = (TextView) findViewById(R.id.tv_activity_name);
        tv_activity_name.setText(title);

        // This is null when the preference was never written, and org.json then leaves subdistcode
        // out of the request.
        shrd_sub_dist_code_new = getSharedPreferences("DIST_LEVEL_SUB_DIST_CODE", MODE_PRIVATE).getString("shrd_sub_dist_code_new", null);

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
    }

    /**
     * Reads ten keys; a missing one throws JSONException, which the response handler catches and
     * turns into the error alert. The arguments follow the StateLevelActualListModel constructor
     * order, so "current location", read first in the other lists, is passed last here.
     */
    protected Object row(JSONObject obj) throws JSONException {
        return new StateLevelActualListModel(obj.getString("Status"), obj.getString("Phone"), obj.getString("Status Code"),
                obj.getString("street"), obj.getString("landmark_one"), obj.getString("locality"), obj.getString("houseno"),
                obj.getString("ID"), obj.getString("Name"), obj.getString("current location"));
    }

    /**
     * Called once per successful load with the filled rows; the returned adapter replaces any
     * earlier one on the RecyclerView.
     */
    @SuppressWarnings("unchecked")
    protected RecyclerView.Adapter adapter(ArrayList rows) {
        return new DistrictLevelNoDetailsDashboardThreeAdapter(this, rows);
    }

    @SuppressWarnings("unchecked")
    private void GetPersons_JsonArrayResponse() {
        // Reset on every call so that a reload does not append to old rows.
        rows = new ArrayList();
        showpDialog();
        String url = Utils.urlmain + endpoint;
        JSONArray jsonarr = new JSONArray();
        // The body is a one-element array holding an object with statecode, distcode and
        // subdistcode.
        JSONObject jsonobj = new JSONObject();
        try {
            jsonobj.put("statecode", Utils.getStateCode(this));
            jsonobj.put("distcode", Utils.getDistCode(this));
            jsonobj.put("subdistcode", shrd_sub_dist_code_new);
        } catch (Exception e) {
            e.printStackTrace();
        }
        jsonarr.put(jsonobj);
        if (Utils.showLogs == 0) {
            Log.e("AppointmentsList---->>", jsonarr.toString());
        }
        JsonArrayRequest jsonArrayReq = new JsonArrayRequest(Request.Method.POST, url, jsonarr,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        if (Utils.showLogs == 0) {
                            Log.e("RespJsonList---->>", response.toString());
                        }
                        try {
                            for (int i = 0; i < response.length(); i++) {
                                rows.add(row((JSONObject) response.get(i)));
                            }
                            // An empty reply is shown as a server problem rather than an empty
                            // list.
                            if (rows.size() > 0) {
                                RecyclerView.Adapter listAdapter = adapter(rows);
                                recycler_view_dashboard.setAdapter(listAdapter);
                                listAdapter.notifyDataSetChanged();
                            } else {
                                showAlert("Alert", "Server is updating,please try again...");
                            }
                        } catch (Exception e) {
                            // Any exception from row(), including a failed cast of an element that
                            // is not an object, ends here with the raw response as the dialog
                            // title.
                            e.printStackTrace();
                            showAlert(response.toString(), "Server is updating,please try again...");
                        }
                        // Reached after both branches, so the spinner closes whether or not
                        // parsing worked.
                        hidepDialog();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (Utils.showLogs == 0) {
                    VolleyLog.e("Volley_Error:===> " + error.getMessage());
                }
                // Volley failures use the shared Utils dialog, and this class attaches no
                // navigation to login on this path.
                Utils.showAlertDialog(DistrictLevelNoDetailsDashboardThree_Activity.this, "Alert", "Server is updating,please try again....", false);
                hidepDialog();
            }
        });
        AppController.getInstance().addToRequestQueue(jsonArrayReq);
    }

    /**
     * The dialog cannot be cancelled, and its only button opens login and finishes this screen, so
     * every call ends the list view.
     */
    private void showAlert(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setIcon(R.drawable.ic_cancel);
        builder.setMessage(message).setCancelable(false)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        startActivity(new Intent(getApplicationContext(), Login_Activity.class));
                        finish();
                    }
                });
        builder.create().show();
    }

    /**
     * The isShowing checks turn a repeated show or hide into a no-op.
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
        // Back returns to DistrictLevelDashboardTwo_Activity with CLEAR_TOP, removing activities
        // above an existing instance; subclasses inherit this.
        Intent intent = new Intent(this, DistrictLevelDashboardTwo_Activity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }
}
