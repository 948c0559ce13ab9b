/*
 * Shows the travel history of the person whose id and name are stored in the
 * "STATE_SELECTED_PERSON_ID" preferences. onCreate prepares the list and header. If a network is
 * available, it posts the id to the endpoint named by Utils.GetPerson_TravelHistory_New through
 * the shared Volley queue. Each reply element becomes a ViewTravelHistoryNew. The message field
 * read from the reply then decides whether the list is shown or a "No Records Found" alert closes
 * the screen. A non-cancelable progress dialog spans the request and is hidden in both callbacks.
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
import com.selteza.mess_dso.Login_Activity;
import com.selteza.mess_dso.R;
import com.selteza.mess_dso.adapters.state_view.StateWiseTravelHistoryAdapter;
import com.selteza.mess_dso.model.ViewTravelHistoryNew;
import com.selteza.mess_dso.utils.AppController;
import com.selteza.mess_dso.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class StateWiseTravelHistory_Activity extends AppCompatActivity {
    private static final String TAG = StateWiseTravelHistory_Activity.class.getSimpleName();
    private ProgressDialog pDialog;

    TextView tv_username, tv_activity_name;

    RecyclerView recycler_view_persons;
    ArrayList<ViewTravelHistoryNew> viewTravelHistoryNewArrayList;
    StateWiseTravelHistoryAdapter stateWiseTravelHistoryAdapter;

    String shrd_selected_person_id, shrd_selected_person_name;
    SharedPreferences prefs;

    /**
     * Scratch values overwritten on every pass of the parsing loop. After the loop they hold the
     * last row's values, and message is what picks the outcome.
     */
    private String travel_fromothercountry, dateoftravel_india, modeoftravel, fromcity_india, tocity_india, message, dateofarrival, frmcnt, modeoftravel_india;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_state_wise_travel_history);

        // Runs before the preferences are read; the RecyclerView must exist before onResponse
        // attaches the adapter to it.
        findViewByIds();
        prefs = getSharedPreferences("STATE_SELECTED_PERSON_ID", MODE_PRIVATE);
        // An absent key yields the text "null", which is shown as the name or posted as the id
        // unchanged.
        shrd_selected_person_id = prefs.getString("shrd_selected_person_id", "null");
        shrd_selected_person_name = prefs.getString("shrd_selected_person_name", "null");


        tv_username = findViewById(R.id.tv_username);
        tv_username.setText(shrd_selected_person_name);

        tv_activity_name = findViewById(R.id.tv_activity_name);
        tv_activity_name.setText("View Travel History");

        // Must be built before the request below, because showpDialog uses it right away.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);

        // Without a network, the alert's Ok button opens Login_Activity and finishes this screen.
        // The keyboard is hidden only on the network path.
        if (Utils.isNetworkAvaliable(StateWiseTravelHistory_Activity.this)) {
            Utils.callHideKeyBoard(StateWiseTravelHistory_Activity.this);
            GetPerson_TravelHistory_JsonArrayResponse();
        } else {
            final AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setTitle("Alert");
            alert.setIcon(R.drawable.ic_cancel);
            alert
                    .setCancelable(false)
                    .setMessage("Please make sure you are connected to the internet and restart app")
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                            Intent mIntent = new Intent(StateWiseTravelHistory_Activity.this, Login_Activity.class);
                            startActivity(mIntent);
                            finish();
                        }
                    });

            AlertDialog internetalert = alert.create();
            internetalert.show();
        }
    }

    private void findViewByIds() {
        recycler_view_persons = findViewById(R.id.recycler_view_persons);
        recycler_view_persons.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recycler_view_persons.setLayoutManager(layoutManager);
        recycler_view_persons.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Posts [{"persondetailsid": id}] and builds the list from the reply array. It makes no
     * network check of its own and relies on the one in onCreate.
     */
    private void GetPerson_TravelHistory_JsonArrayResponse() {

        viewTravelHistoryNewArrayList = new ArrayList<>();

        showpDialog();
        String URL = Utils.urlmain + Utils.GetPerson_TravelHistory_New;

        JSONArray jsonarray = new JSONArray();

        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("persondetailsid", shrd_selected_person_id);
        } catch (Exception e) {
            e.printStackTrace();
        }

        jsonarray.put(jsonObject);

        if (Utils.showLogs == 0) Log.e("Req_GeneralInfo--->", jsonarray.toString());


        JsonArrayRequest travelHistoryReq = new JsonArrayRequest(Request.Method.POST, URL, jsonarray, new Response.Listener<JSONArray>() {


            @Override
            public void onResponse(JSONArray response) {
                // Logs the raw reply on every call, whatever the value of Utils.showLogs.
                Log.e("Insert_GeneralInfo===>", response.toString());

                try {
                    // Each element must contain all nine keys. A missing one throws JSONException,
                    // and the catch block then shows a toast instead of the list.
                    // An empty reply is a person with no travel history.
                    message = "failure";
                    // Only the last element's message survives the loop. For two rows whose
                    // messages are "success" then "failure", the failure alert is shown and both
                    // parsed rows go undisplayed.
                    for (int i = 0; i < response.length(); i++) {
                        JSONObject person = (JSONObject) response.get(i);

                        travel_fromothercountry = person.getString("travel_fromothercountry");
                        dateoftravel_india = person.getString("dateoftravel_india");

                        modeoftravel = person.getString("modeoftravel");
                        fromcity_india = person.getString("fromcity_india");
                        tocity_india = person.getString("tocity_india");


                        message = person.getString("message");
                        dateofarrival = person.getString("dateofarrival");


                        frmcnt = person.getString("frmcnt");
                        modeoftravel_india = person.getString("modeoftravel_india");
                        // message is used only for the decision below and is not stored in the
                        // row; eight values go in.
                        final ViewTravelHistoryNew viewTravelHistoryNew = new ViewTravelHistoryNew(travel_fromothercountry, dateoftravel_india,
                                modeoftravel, fromcity_india, tocity_india, dateofarrival,
                                frmcnt, modeoftravel_india);
                        viewTravelHistoryNewArrayList.add(viewTravelHistoryNew);
                    }

                    // equalsIgnoreCase also accepts "SUCCESS" or "Success".
                    if (message.equalsIgnoreCase("success")) {
                        stateWiseTravelHistoryAdapter = new StateWiseTravelHistoryAdapter(StateWiseTravelHistory_Activity.this, viewTravelHistoryNewArrayList);
                        recycler_view_persons.setAdapter(stateWiseTravelHistoryAdapter);
                        stateWiseTravelHistoryAdapter.notifyDataSetChanged();
                    } else if (message.equalsIgnoreCase("failure")) {
                        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(StateWiseTravelHistory_Activity.this);
                        builder.setTitle("Alert");
                        builder.setMessage("No Records Found").setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                                finish();
                            }
                        });
                        androidx.appcompat.app.AlertDialog alert = builder.create();
                        alert.show();
                    } else {
                        // Any other message text becomes the alert title, so the server's status
                        // string is shown to the user as it arrived.
                        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(StateWiseTravelHistory_Activity.this);
                        builder.setTitle(message);
                        builder.setMessage("No Records Found").setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                                finish();
                            }
                        });
                        androidx.appcompat.app.AlertDialog alert = builder.create();
                        alert.show();
                    }

                } catch (Exception e) {
                    // Reached for a non-object element or a missing key. The exception text is
                    // shown in a toast, and the screen stays open with no adapter set.
                    e.printStackTrace();
                    Toast.makeText(StateWiseTravelHistory_Activity.this, "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                }
                // Runs whichever way parsing went, so the dialog is dismissed after every reply.
                hidepDialog();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Timeouts, connection failures and replies that do not parse as a JSON array
                // arrive here. Volley's error text is toasted and the screen stays open.
                VolleyLog.d("Error: " + error.getMessage());
                Toast.makeText(StateWiseTravelHistory_Activity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                hidepDialog();
            }
        });
        // Queuing returns at once; every list and dialog change happens in the callbacks.
        AppController.getInstance().addToRequestQueue(travelHistoryReq);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Guarded so that a repeated call while the dialog is visible has no effect.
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
