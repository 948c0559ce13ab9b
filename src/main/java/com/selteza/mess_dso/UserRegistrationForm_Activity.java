/*
 * Collects a new user's registration details, checks them on the device, then asks the server
 * whether the email and mobile number may register before handing off to OTP verification. A valid
 * tap on the register button calls UserCheck_JsonArrayResponse, which posts the email and mobile
 * as a one-element JSON array through the app-wide Volley queue. A "success" reply stores the
 * returned role id and OTP in fields and starts AsyncCallWS, which sends that OTP by a SOAP SMS
 * call to the entered mobile. Confirming the dialog then packs every form value, the location and
 * the device id into a JSON array and passes it to OtpActivity. The HTTP request and the SOAP task
 * share one progress dialog through showpDialog and hidepDialog.
 */
package com.selteza.mess_dso;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonArrayRequest;
import com.selteza.mess_dso.service.LocationTrack;
import com.selteza.mess_dso.utils.AppController;
import com.selteza.mess_dso.utils.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public  class UserRegistrationForm_Activity extends AppCompatActivity
{
    /**
     * Form inputs are read again at each later stage (validation, the user check, the registration
     * payload and the SMS text), so edits made while a request is pending affect what is sent.
     */
    EditText et_username, et_password, et_confirmpassword, et_name, et_emailid, et_mobilenumber, et_secondmobilenumber;
    AppCompatButton btn_register;
    private ProgressDialog pDialog;
    TextView tv_activity_name;
    LocationTrack locationTrack;
    /**
     * Read once in onCreate from Settings.Secure.ANDROID_ID and later sent under the "imei" key.
     */
    String android_id;
    /**
     * Set only when location is available in onCreate; otherwise they keep Java's default 0.0 and
     * are sent as "0.0".
     */
    double longitude, latitude;
    /**
     * Filled from the user-check response and read later by the OK handler and AsyncCallWS; they
     * stay null until a response has been parsed.
     */
    String roleid_usercheck, otp_usercheck, message_usercheck;
    /**
     * Used to build the SOAP request in AsyncCallWS; the SOAP action passed to ht.call is the same
     * namespace followed by the method name, written out literally.
     */
    private static final String NAMESPACE = "http://tempuri.org/";
    private static final String METHOD_NAME = "SendSms";

    @Override
    protected void onCreate( Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_citizen_registration_form);

        findViewByIds();
        android_id = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        locationTrack = new LocationTrack(UserRegistrationForm_Activity.this);
        // Location is sampled only here, so the coordinates sent later are the ones known when the
        // screen opened, not at submit time.
        if (locationTrack.canGetLocation() == true) {
            longitude = locationTrack.getLongitude();
            latitude = locationTrack.getLatitude();
        } else {
            locationTrack.showSettingsAlert();
        }

        // Non-cancelable so the user cannot dismiss it while the server check or SMS send is in
        // flight.
        pDialog = new ProgressDialog(UserRegistrationForm_Activity.this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);

        tv_activity_name = (TextView) findViewById(R.id.tv_activity_name);
        tv_activity_name.setText("User Registration");
        // Checks run in order and the first failure shows an alert and stops; only the empty-field
        // checks also move focus to the offending field.
        btn_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                if (et_username.getText().length() == 0)
                {
                    Utils.showAlertDialog(UserRegistrationForm_Activity.this, "Alert", "Please Enter User Name", false);
                    et_username.requestFocus();
                }
                else if (et_password.getText().length() == 0)
                {
                    Utils.showAlertDialog(UserRegistrationForm_Activity.this, "Alert", "Please Enter Password", false);
                    et_password.requestFocus();
                }
                else if (et_confirmpassword.getText().length() == 0)
                {
                    Utils.showAlertDialog(UserRegistrationForm_Activity.this, "Alert", "Please Enter Confirm Password", false);
                    et_confirmpassword.requestFocus();
                }
                else if (et_name.getText().length() == 0)
                {
                    Utils.showAlertDialog(UserRegistrationForm_Activity.this, "Alert", "Please Enter Full Name", false);
                    et_name.requestFocus();
                }
                else if (et_emailid.getText().length() == 0)
                {
                    Utils.showAlertDialog(UserRegistrationForm_Activity.this, "Alert", "Please Enter Email Id", false);
                    et_emailid.requestFocus();
                }
                else if (et_mobilenumber.getText().length() == 0)
                {
                    Utils.showAlertDialog(UserRegistrationForm_Activity.this, "Alert", "Please Enter Mobile Number", false);
                    et_mobilenumber.requestFocus();
                }
                else if (!Utils.checkmobileformat(UserRegistrationForm_Activity.this, et_mobilenumber.getText().toString()))
                {
                    Utils.showAlertDialog(UserRegistrationForm_Activity.this, "Alert", "Please Enter Valid Mobile Number", false);
                }
                else if (!Utils.checkmobileformat(UserRegistrationForm_Activity.this, et_secondmobilenumber.getText().toString()))
                {
                    Utils.showAlertDialog(UserRegistrationForm_Activity.this, "Alert", "Please Enter Valid Secondary Mobile Number", false);
                }
                else if (!Utils.checkemailformat(UserRegistrationForm_Activity.this, et_emailid.getText().toString()))
                {
                    Utils.showAlertDialog(UserRegistrationForm_Activity.this, "Alert", "Please Enter Valid Email Id", false);
                }
                else if (!et_password.getText().toString().equals(et_confirmpassword.getText().toString()))
                {
                    Utils.showAlertDialog(UserRegistrationForm_Activity.this, "Alert", "Password and Confirm Password are not matching", false);
                }
                else
                {
                    if (Utils.isNetworkAvaliable(UserRegistrationForm_Activity.this))
                    {
                        // The keyboard is hidden before the progress dialog appears over the form.
                        Utils.callHideKeyBoard(UserRegistrationForm_Activity.this);
                        UserCheck_JsonArrayResponse();
                    }
                    else
                    {
                        AlertDialog.Builder builder = new AlertDialog.Builder(UserRegistrationForm_Activity.this);
                        builder.setTitle("Alert");
                        builder.setIcon(R.drawable.ic_cancel);
                        builder.setCancelable(false)
                                .setMessage("Please make sure you are connected to the internet and restart app")
                                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                        // Offline submission does not retry; confirming the alert
                                        // leaves the form for the login screen.
                                        Intent intent = new Intent(UserRegistrationForm_Activity.this, Login_Activity.class);
                                        startActivity(intent);
                                        finish();
                                    }
                                });
                        AlertDialog alert11 = builder.create();
                        alert11.show();
                    }
                }
            }
        });
    }

    private void findViewByIds()
    {
        et_username = (EditText) findViewById(R.id.et_username);
        et_password = (EditText) findViewById(R.id.et_password);
        et_confirmpassword = (EditText) findViewById(R.id.et_confirmpassword);
        et_name = (EditText) findViewById(R.id.et_name);
        et_emailid = (EditText) findViewById(R.id.et_emailid);
        et_mobilenumber = (EditText) findViewById(R.id.et_mobilenumber);
        et_secondmobilenumber = (EditText) findViewById(R.id.et_secondmobilenumber);
        btn_register = (AppCompatButton) findViewById(R.id.btn_register);

        // The same Utils.showLogs flag that gates logging also prefills the form with sample
        // values when it equals 0.
        if (Utils.showLogs == 0)
        {
            et_username.setText("testuser01");
            et_password.setText("12345");
            et_confirmpassword.setText("12345");
            et_name.setText("Test User");
            et_emailid.setText("test.user@mail.example");
            et_mobilenumber.setText("9000000001");
            et_secondmobilenumber.setText("9000000002");
        }
    }

    /**
     * Posts [{"emailid": ..., "mobileno": ...}] to Utils.urlmain + Utils.UserCheck and branches on
     * the "message" field of the reply to continue to OTP, restart this form or return to login.
     */
    private void UserCheck_JsonArrayResponse()
    {
        showpDialog();
        String url = Utils.urlmain + Utils.UserCheck;

        if (Utils.showLogs == 0)
        {
            Log.e("REG_URL==>", url);
        }
        JSONArray jsonArray_usercheck = new JSONArray();
        JSONObject jsonObject_usercheck = new JSONObject();
        try
        {
            jsonObject_usercheck.put("emailid", et_emailid.getText().toString());
            jsonObject_usercheck.put("mobileno", et_mobilenumber.getText().toString());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        jsonArray_usercheck.put(jsonObject_usercheck);

        if (Utils.showLogs == 0)
        {
            Log.e("Req_usereg--->", jsonArray_usercheck.toString());
        }
        JsonArrayRequest arrayRequest = new JsonArrayRequest(Request.Method.POST, url, jsonArray_usercheck,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response)
                    {
                        try
                        {
                            // Each element overwrites the three fields, so with several objects
                            // the last one's values win; for two objects, the second's roleid, otp
                            // and message are used.
                            for (int i = 0; i < response.length(); i++) {

                                JSONObject jsonRootObject = (JSONObject) response.get(i);
                                roleid_usercheck = jsonRootObject.getString("roleid");
                                otp_usercheck = jsonRootObject.getString("otp");
                                message_usercheck = jsonRootObject.getString("message");

                            }
                            // The comparisons ignore case, so "SUCCESS" or "Success" also take
                            // this branch.
                            if (message_usercheck.equalsIgnoreCase("success"))
                            {
                                // The SMS is sent as soon as the success dialog appears, before
                                // the user taps OK, so the send runs while the dialog is on
                                // screen.
                                AsyncCallWS asyncCallWS = new AsyncCallWS();
                                asyncCallWS.execute();
                                AlertDialog.Builder builder = new AlertDialog.Builder(UserRegistrationForm_Activity.this);
                                builder.setTitle(message_usercheck);
                                builder.setMessage("Otp Has Been Sent to Your Registered Mobile")
                                        .setCancelable(false)
                                        .setIcon(R.drawable.ic_check)
                                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {

                                                // The registration payload is built when OK is
                                                // tapped, reading the fields at that moment;
                                                // coordinates are sent as strings and the device id
                                                // under "imei".
                                                JSONArray jsonarray_req_userreg = new JSONArray();
                                                JSONObject jsonObject_req_userreg = new JSONObject();
                                                try
                                                {
                                                    jsonObject_req_userreg.put("user_name", et_username.getText().toString());
                                                    jsonObject_req_userreg.put("password", et_password.getText().toString());
                                                    jsonObject_req_userreg.put("full_name", et_name.getText().toString());
                                                    jsonObject_req_userreg.put("email", et_emailid.getText().toString());
                                                    jsonObject_req_userreg.put("mobile", et_mobilenumber.getText().toString());
                                                    jsonObject_req_userreg.put("secondmobile", et_secondmobilenumber.getText().toString());
                                                    jsonObject_req_userreg.put("role_id", roleid_usercheck);
                                                    jsonObject_req_userreg.put("lat", String.valueOf(latitude));
                                                    jsonObject_req_userreg.put("lng", String.valueOf(longitude));
                                                    jsonObject_req_userreg.put("imei", android_id);

                                                }
                                                catch (Exception e)
                                                {
                                                    e.printStackTrace();
                                                }
                                                jsonarray_req_userreg.put(jsonObject_req_userreg);

                                                Intent intent = new Intent(UserRegistrationForm_Activity.this, OtpActivity.class);
                                                // OtpActivity receives the full payload as a JSON
                                                // string plus the role id and the expected OTP, so
                                                // it can verify the code and complete registration.
                                                intent.putExtra("userreg_json", jsonarray_req_userreg.toString());
                                                intent.putExtra("roleid_usercheck", roleid_usercheck);
                                                intent.putExtra("otp_usercheck", otp_usercheck);
                                                startActivity(intent);
                                                finish();
                                            }
                                        });
                                AlertDialog alert11 = builder.create();
                                alert11.show();
                            }
                            else if (message_usercheck.equalsIgnoreCase("failure"))
                            {
                                AlertDialog.Builder builder = new AlertDialog.Builder(UserRegistrationForm_Activity.this);
                                builder.setTitle("Alert");
                                builder.setMessage(message_usercheck)
                                        .setCancelable(false)
                                        .setIcon(R.drawable.ic_cancel)
                                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {

                                                Intent intent = new Intent(UserRegistrationForm_Activity.this, UserRegistrationForm_Activity.class);
                                                startActivity(intent);
                                                finish();

                                            }
                                        });
                                AlertDialog alert11 = builder.create();
                                alert11.show();
                            }
                            else
                            {
                                AlertDialog.Builder builder = new AlertDialog.Builder(UserRegistrationForm_Activity.this);
                                builder.setTitle("Alert");
                                builder.setMessage(message_usercheck)
                                        .setCancelable(false)
                                        .setIcon(R.drawable.ic_cancel)
                                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {

                                                Intent intent = new Intent(UserRegistrationForm_Activity.this, Login_Activity.class);
                                                startActivity(intent);
                                                finish();

                                            }
                                        });
                                AlertDialog alert11 = builder.create();
                                alert11.show();
                            }
                        }
                        catch (JSONException e)
                        {
                            e.printStackTrace();
                            Toast.makeText(UserRegistrationForm_Activity.this, "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                        // Runs after every parse outcome. In the success branch execute() has
                        // already run onPreExecute synchronously, so this dismisses the shared
                        // dialog while the SMS task may still be working.
                        hidepDialog();
                    }
                }, new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error)
                    {
                        // Covers network failures and HTTP error statuses; the progress dialog is
                        // closed so the form can be used again.
                        VolleyLog.d("Error: " + error.getMessage());
                        Toast.makeText(UserRegistrationForm_Activity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                        hidepDialog();
                    }
                });
        // Volley delivers both callbacks on the main thread, which is why they can show dialogs
        // and toasts directly.
        AppController.getInstance().addToRequestQueue(arrayRequest);
    }

    /**
     * Back always returns to login, clearing activities above an existing login screen instead of
     * popping the back stack normally.
     */
    @Override
    public void onBackPressed()
    {
        Intent intent = new Intent(getApplicationContext(), Login_Activity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    private void showpDialog()
    {
        // The guard makes repeated show calls harmless, for example when onPreExecute runs while
        // the user-check dialog is already showing.
        if (!pDialog.isShowing())
            pDialog.show();
    }

    private void hidepDialog()
    {
        // Dismissing only when showing lets several completion paths call this without error.
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    /**
     * Sends the OTP by SMS through a SOAP call off the main thread, using otp_usercheck and the
     * primary mobile field as they are when the task runs.
     */
    private class AsyncCallWS extends AsyncTask<Void, Void, Void>
    {
        @Override
        protected void onPreExecute()
        {
            showpDialog();
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params)
        {
            // The request element is named by METHOD_NAME in the NAMESPACE namespace.
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            try
            {
                //Input parameters
                request.addProperty("Username", "SMS_USERNAME");
                // Property names must match the service operation's parameter names, since the
                // envelope is serialized by name.
                request.addProperty("PWD", "SMS_PASSWORD");
                request.addProperty("MobileNo", et_mobilenumber.getText().toString());
                // The message body is "OTP " followed by the code, so an otp of "4821" is sent as
                // "OTP 4821".
                request.addProperty("Msg", "OTP " +otp_usercheck);

                // SOAP 1.1 with dotNet set makes ksoap2 write parameters in the form ASMX web
                // services expect.
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE ht = new HttpTransportSE("http://sms.example/SmsService.asmx");
                // With debug on, the transport keeps the raw request and response text for
                // inspection.
                ht.debug = true;

                ht.call("http://tempuri.org/SendSms", envelope);
                // The service's reply is only logged; the result is never checked, so registration
                // continues whether or not the SMS was accepted.
                Log.e("resonse", envelope.bodyIn.toString());

            }
            catch (Exception e)
            {
                // Errors are only logged; the task still returns null, so onPostExecute runs and
                // hides the dialog.
                e.printStackTrace();
                Log.e("exception at doin",e.toString());
                hidepDialog();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result)
        {
            super.onPostExecute(result);
            // Runs on the main thread after the SOAP call finishes or fails, closing the progress
            // dialog if anything reopened it.
            hidepDialog();

        }
    }
}
