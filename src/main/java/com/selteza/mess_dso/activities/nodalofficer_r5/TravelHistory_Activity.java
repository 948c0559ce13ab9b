/*
 * Lets the user build a list of trips for the person whose id Utils holds and send them in one
 * request. onCreate loads the travel modes, and choosing Yes for another country loads the
 * countries; each spinner maps a position to a code through parallel lists headed by a Select
 * entry with code "0". The add button validates the form, appends one value to each of nine
 * parallel lists, redraws the trip list and resets the form. Submit turns those lists into a JSON
 * array posted to Travelhistory_New, and the last message of the reply picks the dialog whose Ok
 * opens ListofTravelHistoryEntryView_Activity.
 */
package com.selteza.mess_dso.activities.nodalofficer_r5;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonArrayRequest;
import com.selteza.mess_dso.R;
import com.selteza.mess_dso.adapters.TravelHistoryadapter;
import com.selteza.mess_dso.service.LocationTrack;
import com.selteza.mess_dso.utils.AppController;
import com.selteza.mess_dso.utils.MyDividerItemDecoration;
import com.selteza.mess_dso.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Collects the selected person's trips (mode, date, from, to, and for a trip from another country
 * its country, mode and date of arrival) locally, then posts them all in one JSON array tagged with
 * the user, role, device id and location.
 */
public class TravelHistory_Activity extends AppCompatActivity {
    EditText et_dateoftravel, et_from, et_to, et_dateofarrival;
    Spinner sp_modeoftravel, sp_country, sp_modeoftravel_abroad;
    RadioGroup rg_othercountry;
    LinearLayout linear_othercountry;
    AppCompatButton btn_add, btn_submit;
    RecyclerView recycler_view;
    LinearLayout linear_recyclerview;
    LocationTrack locationTrack;
    /**
     * Read once in onCreate and sent as strings with every trip; both stay 0.0 when the location
     * cannot be got.
     */
    double longitude, latitude;
    /**
     * Settings.Secure.ANDROID_ID, sent under the imei key of every trip.
     */
    String android_id;
    /**
     * Shared by the three requests of this screen; the isShowing checks make repeated show or hide
     * calls harmless.
     */
    private ProgressDialog pDialog;
    /**
     * Spinner position i maps to code i; index 0 is the Select/"0" pair added before the request.
     * sp_modeoftravel and sp_modeoftravel_abroad share one adapter over these lists, so both read
     * their codes from arr_traveltype_code.
     */
    ArrayList<String> arr_traveltype_name, arr_traveltype_code;
    /**
     * With the arr_othercountry group these form nine lists holding one entry per added trip,
     * index i being trip i; AddDataToRecyclerView appends to all nine at once, so their sizes stay
     * equal and submit can walk them by the size of arr_dateoftravel.
     */
    ArrayList<String> arr_modeoftravel, arr_modeoftravel_code, arr_dateoftravel, arr_from, arr_to;
    /**
     * Null until the first Yes choice; each Yes replaces both lists with a fresh Select/"0" pair
     * plus the fetched countries.
     */
    ArrayList<String> arr_country_name, arr_country_code;
    /**
     * For a trip with No these hold empty strings, so indices stay aligned with the other trip
     * lists.
     */
    ArrayList<String> arr_othercountry, arr_country, arr_modeoftravel_abroad, arr_dateofarrival;
    /**
     * "0" means Select is still chosen and is what the add checks reject; selected_othercountry
     * mirrors the radio group as "Yes" or "No" and is copied into each trip.
     */
    String selected_traveltype = "0", selected_country = "0", selected_traveltype_abroad = "0", selected_othercountry = "No";
    TravelHistoryadapter travelHistoryadapter;
    /**
     * Built by the submit click and read by InsertTravelHistory_JsonArrayResponse, so it must be
     * filled before that request is queued.
     */
    JSONArray objsend_travelhistory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travel_history);
        findViewByIds();

        TextView tv_username = findViewById(R.id.tv_username);
        tv_username.setText(Utils.getPersonName(this));
        TextView tv_activity_name = findViewById(R.id.tv_activity_name);
        tv_activity_name.setText("Travel History");

        android_id = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        locationTrack = new LocationTrack(this);
        if (locationTrack.canGetLocation()) {
            longitude = locationTrack.getLongitude();
            latitude = locationTrack.getLatitude();
        } else {
            locationTrack.showSettingsAlert();
        }
        // The dialog has to exist before GetTravelType_JsonArrayResponse, whose showpDialog calls
        // isShowing on it.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);

        // The trip lists must exist before any add or submit click reads or appends to them.
        arr_modeoftravel = new ArrayList<>();
        arr_modeoftravel_code = new ArrayList<>();
        arr_dateoftravel = new ArrayList<>();
        arr_from = new ArrayList<>();
        arr_to = new ArrayList<>();
        arr_othercountry = new ArrayList<>();
        arr_country = new ArrayList<>();
        arr_modeoftravel_abroad = new ArrayList<>();
        arr_dateofarrival = new ArrayList<>();

        GetTravelType_JsonArrayResponse();

        // Yes shows the country, mode and arrival date of the trip from another country and loads
        // the country list; No hides them.
        rg_othercountry.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Every Yes check fetches the countries again.
                if (checkedId == R.id.rb_othercountryyes) {
                    selected_othercountry = "Yes";
                    linear_othercountry.setVisibility(View.VISIBLE);
                    GetCountry_JsonArrayResponse();
                } else {
                    selected_othercountry = "No";
                    linear_othercountry.setVisibility(View.GONE);
                }
            }
        });

        sp_country.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Maps the spinner position to its code, so choosing Select gives "0".
                selected_country = arr_country_code.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        sp_modeoftravel_abroad.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Reads arr_traveltype_code because this spinner uses the same adapter as
                // sp_modeoftravel.
                selected_traveltype_abroad = arr_traveltype_code.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        sp_modeoftravel.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selected_traveltype = arr_traveltype_code.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Not focusable, so a tap opens the date picker instead of the keyboard and the field is
        // filled only by the picker.
        et_dateoftravel.setFocusable(false);
        et_dateofarrival.setFocusable(false);
        // One listener serves both date fields; the clicked view tells which field receives the
        // date.
        View.OnClickListener pickDate = new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                Calendar mcurrentDate = Calendar.getInstance();
                DatePickerDialog mDatePicker = new DatePickerDialog(TravelHistory_Activity.this,
                        new DatePickerDialog.OnDateSetListener() {
                            // The picker's month is zero-based, hence the +1: day 5 of the third
                            // month arrives as selectedmonth 2 and is passed as "5-3-" followed by
                            // the year to Utils.dateFormat_disp.
                            public void onDateSet(DatePicker datepicker, int selectedyear, int selectedmonth, int selectedday) {
                                ((EditText) view).setText(Utils.dateFormat_disp(selectedday + "-" + (selectedmonth + 1) + "-" + selectedyear));
                            }
                        }, mcurrentDate.get(Calendar.YEAR), mcurrentDate.get(Calendar.MONTH), mcurrentDate.get(Calendar.DAY_OF_MONTH));
                // No future day can be picked; the dialog opens on today's date.
                mDatePicker.getDatePicker().setMaxDate(System.currentTimeMillis());
                mDatePicker.show();
            }
        };
        et_dateoftravel.setOnClickListener(pickDate);
        et_dateofarrival.setOnClickListener(pickDate);

        btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order, abroad fields first and only when Yes is chosen, then mode,
                // date, from and to; the first failing one shows its alert and nothing is added.
                // For example, Yes with no country reports Please Select Country even if every
                // other field is empty.
                if (selected_othercountry.equals("Yes") && selected_country.equals("0")) {
                    Utils.showAlertDialog(TravelHistory_Activity.this, "Alert", "Please Select Country", false);
                } else if (selected_othercountry.equals("Yes") && selected_traveltype_abroad.equals("0")) {
                    Utils.showAlertDialog(TravelHistory_Activity.this, "Alert", "Please Select Mode of Travel to India", false);
                } else if (selected_othercountry.equals("Yes") && et_dateofarrival.getText().length() == 0) {
                    Utils.showAlertDialog(TravelHistory_Activity.this, "Alert", "Please Enter Date of Arrival", false);
                } else if (selected_traveltype.equals("0")) {
                    Utils.showAlertDialog(TravelHistory_Activity.this, "Alert", "Please Select Mode of Travel", false);
                } else if (et_dateoftravel.getText().length() == 0) {
                    Utils.showAlertDialog(TravelHistory_Activity.this, "Alert", "Please Enter Date of Travel", false);
                } else if (et_from.getText().toString().trim().length() == 0) {
                    Utils.showAlertDialog(TravelHistory_Activity.this, "Alert", "Please Enter From", false);
                } else if (et_to.getText().toString().trim().length() == 0) {
                    Utils.showAlertDialog(TravelHistory_Activity.this, "Alert", "Please Enter To", false);
                } else {
                    AddDataToRecyclerView();
                }
            }
        });

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submitting needs at least one added trip.
                if (arr_dateoftravel.size() == 0) {
                    Utils.showAlertDialog(TravelHistory_Activity.this, "Alert", "Please add travel details", false);
                    return;
                }
                // A new array is built on each submit from the whole trip lists, which are not
                // cleared after sending.
                objsend_travelhistory = new JSONArray();
                try {
                    for (int i = 0; i < arr_dateoftravel.size(); i++) {
                        JSONObject object = new JSONObject();
                        // Each trip becomes one object with fourteen keys: eight from the trip
                        // lists and six repeated on every object (role, lat, lng, device id, user
                        // id, person id). A trip with No sends empty frmcnt, modeoftravel and
                        // dateofarrival.
                        object.put("modeoftravel_india", arr_modeoftravel_code.get(i));
                        object.put("dateoftravel_india", arr_dateoftravel.get(i));
                        object.put("fromcity_india", arr_from.get(i));
                        object.put("tocity_india", arr_to.get(i));
                        object.put("travel_fromothercountry", arr_othercountry.get(i));
                        object.put("frmcnt", arr_country.get(i));
                        object.put("modeoftravel", arr_modeoftravel_abroad.get(i));
                        object.put("dateofarrival", arr_dateofarrival.get(i));
                        object.put("role_id", Utils.getRoleID(TravelHistory_Activity.this));
                        // Sent as strings through String.valueOf, for example "0.0" when no
                        // location was read.
                        object.put("lat", String.valueOf(latitude));
                        object.put("lng", String.valueOf(longitude));
                        object.put("imei", android_id);
                        object.put("userid", Utils.getUserName(TravelHistory_Activity.this));
                        object.put("personaldetailsid", Utils.getPersonId(TravelHistory_Activity.this));
                        objsend_travelhistory.put(object);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                InsertTravelHistory_JsonArrayResponse();
            }
        });
    }

    private void findViewByIds() {
        sp_modeoftravel = findViewById(R.id.sp_modeoftravel);
        et_dateoftravel = findViewById(R.id.et_dateoftravel);
        et_from = findViewById(R.id.et_from);
        et_to = findViewById(R.id.et_to);
        rg_othercountry = findViewById(R.id.rg_othercountry);
        linear_othercountry = findViewById(R.id.linear_othercountry);
        sp_country = findViewById(R.id.sp_country);
        sp_modeoftravel_abroad = findViewById(R.id.sp_modeoftravel_abroad);
        et_dateofarrival = findViewById(R.id.et_dateofarrival);
        btn_add = findViewById(R.id.btn_add);
        btn_submit = findViewById(R.id.btn_submit);

        recycler_view = findViewById(R.id.recycler_view);
        recycler_view.setHasFixedSize(true);
        recycler_view.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        recycler_view.addItemDecoration(new MyDividerItemDecoration(this, DividerItemDecoration.VERTICAL, 16));

        linear_recyclerview = findViewById(R.id.linear_recyclerview);
        // The trip list stays hidden until the first trip is added.
        linear_recyclerview.setVisibility(View.GONE);
    }

    private void GetTravelType_JsonArrayResponse() {
        // The Select/"0" pair goes in before the request, so position 0 always means nothing
        // chosen.
        arr_traveltype_name = new ArrayList<>();
        arr_traveltype_name.add("Select");
        arr_traveltype_code = new ArrayList<>();
        arr_traveltype_code.add("0");
        showpDialog();
        String url = Utils.urlmain + Utils.GetTraveltype_Mst;
        // POST with no body; the whole master list comes back as a JSON array.
        JsonArrayRequest req = new JsonArrayRequest(Request.Method.POST, url, null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                if (Utils.showLogs == 0)
                    Log.e("Rep_TravelType====>", response.toString());
                try {
                    for (int i = 0; i < response.length(); i++) {
                        JSONObject person = (JSONObject) response.get(i);
                        // Each element needs code and label; adding both in the same iteration
                        // keeps code and name at the same index.
                        arr_traveltype_code.add(person.getString("code"));
                        arr_traveltype_name.add(person.getString("label"));
                    }
                    // One adapter serves both travel spinners, so they offer the same options.
                    ArrayAdapter<String> adap_sp_traveltype = new ArrayAdapter<>(TravelHistory_Activity.this, R.layout.custom_spinner_item_, arr_traveltype_name);
                    adap_sp_traveltype.setDropDownViewResource(R.layout.spinner_text);
                    sp_modeoftravel.setAdapter(adap_sp_traveltype);
                    sp_modeoftravel_abroad.setAdapter(adap_sp_traveltype);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // On a parse error setAdapter is not reached, so both spinners stay empty and
                    // the add button keeps reporting Please Select Mode of Travel.
                    Toast.makeText(getApplicationContext(), "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                }
                hidepDialog();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.e("Error: " + error.getMessage());
                // On a network error the spinners also stay empty; only a toast with Volley's
                // message is shown.
                Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                hidepDialog();
            }
        });
        AppController.getInstance().addToRequestQueue(req);
    }

    private void AddDataToRecyclerView() {
        Utils.callHideKeyBoard(this);
        linear_recyclerview.setVisibility(View.VISIBLE);

        // The display name comes from the spinner's selected item, while the code comes from
        // selected_traveltype set by its listener.
        arr_modeoftravel.add(sp_modeoftravel.getSelectedItem().toString());
        arr_modeoftravel_code.add(selected_traveltype);
        arr_dateoftravel.add(et_dateoftravel.getText().toString());
        arr_from.add(et_from.getText().toString().trim());
        arr_to.add(et_to.getText().toString().trim());
        // Abroad values are stored only for Yes; otherwise empty strings keep the nine lists the
        // same length.
        boolean abroad = selected_othercountry.equals("Yes");
        arr_othercountry.add(selected_othercountry);
        arr_country.add(abroad ? selected_country : "");
        arr_modeoftravel_abroad.add(abroad ? selected_traveltype_abroad : "");
        arr_dateofarrival.add(abroad ? et_dateofarrival.getText().toString() : "");

        // The adapter is rebuilt over the same four display lists on each add, so earlier trips
        // stay in view.
        travelHistoryadapter = new TravelHistoryadapter(this, arr_modeoftravel, arr_dateoftravel, arr_from, arr_to);
        recycler_view.setAdapter(travelHistoryadapter);
        travelHistoryadapter.notifyDataSetChanged();

        // Resetting to position 0 lets the spinner listeners set the codes back to "0" for the
        // next entry.
        sp_modeoftravel.setSelection(0);
        et_dateoftravel.setText("");
        et_from.setText("");
        et_to.setText("");
        // Checking No fires the radio listener when the choice changes, setting
        // selected_othercountry back to No and hiding the abroad fields.
        rg_othercountry.check(R.id.rb_othercountryno);
        sp_modeoftravel_abroad.setSelection(0);
        et_dateofarrival.setText("");
    }

    /** Loads the countries of GetCountrytype_Mst behind a Select/"0" pair, as the address screen does. */
    private void GetCountry_JsonArrayResponse() {
        // Created before the request, so until the answer the country spinner's listener can only
        // find "0" at index 0.
        arr_country_name = new ArrayList<>();
        arr_country_name.add("Select");
        arr_country_code = new ArrayList<>();
        arr_country_code.add("0");
        showpDialog();
        String url = Utils.urlmain + Utils.GetCountrytype_Mst;
        JsonArrayRequest req = new JsonArrayRequest(Request.Method.POST, url, null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                if (Utils.showLogs == 0)
                    Log.e("Rep_Country====>", response.toString());
                try {
                    for (int i = 0; i < response.length(); i++) {
                        JSONObject country = (JSONObject) response.get(i);
                        arr_country_code.add(country.getString("code"));
                        arr_country_name.add(country.getString("label"));
                    }
                    ArrayAdapter<String> adap_sp_country = new ArrayAdapter<>(TravelHistory_Activity.this, R.layout.custom_spinner_item_, arr_country_name);
                    adap_sp_country.setDropDownViewResource(R.layout.spinner_text);
                    sp_country.setAdapter(adap_sp_country);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                }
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

    private void InsertTravelHistory_JsonArrayResponse() {
        showpDialog();
        String url = Utils.urlmain + Utils.Travelhistory_New;
        if (Utils.showLogs == 0)
            Log.e("Req_Params_travel", "" + objsend_travelhistory);

        JsonArrayRequest req = new JsonArrayRequest(Request.Method.POST, url, objsend_travelhistory,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        if (Utils.showLogs == 0)
                            Log.e("Resp_Insert_travel===>", response.toString());
                        try {
                            // Only the last element's message counts; an empty reply leaves msg
                            // empty, which falls to the Alert branch with an empty message.
                            String msg = "";
                            for (int i = 0; i < response.length(); i++) {
                                msg = ((JSONObject) response.get(i)).getString("message");
                            }
                            AlertDialog.Builder builder = new AlertDialog.Builder(TravelHistory_Activity.this);
                            // For success and failure the message itself becomes the dialog title.
                            if (msg.equalsIgnoreCase("success")) {
                                builder.setTitle(msg).setMessage("Details Inserted Successfully");
                            } else if (msg.equalsIgnoreCase("failure")) {
                                builder.setTitle(msg).setMessage("Details Are Not Inserted...Please Try again");
                            } else {
                                builder.setTitle("Alert").setMessage(msg);
                            }
                            // The dialog cannot be cancelled; Ok opens
                            // ListofTravelHistoryEntryView_Activity and finishes this screen.
                            builder.setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    startActivity(new Intent(TravelHistory_Activity.this, ListofTravelHistoryEntryView_Activity.class));
                                    finish();
                                }
                            });
                            builder.create().show();
                        } catch (JSONException e) {
                            // On a parse error only a toast is shown; the trips stay in the lists
                            // so submit can be tried again.
                            e.printStackTrace();
                            Toast.makeText(TravelHistory_Activity.this, "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                        hidepDialog();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("Error: " + error.getMessage());
                // On a network error the screen stays open with its trips, so submit can be
                // repeated.
                Toast.makeText(TravelHistory_Activity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                hidepDialog();
            }
        });
        AppController.getInstance().addToRequestQueue(req);
    }

    @Override
    public void onBackPressed() {
        // Back opens ListofTravelHistoryEntryView_Activity with CLEAR_TOP and NEW_TASK, which
        // removes activities stacked above an existing instance of it.
        Intent intent = new Intent(this, ListofTravelHistoryEntryView_Activity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    private void showpDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }
}
