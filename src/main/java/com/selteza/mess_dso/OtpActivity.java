/*
 * Checks the code the user types against the code passed in the "otp_usercheck" extra, then posts
 * the registration JSON array from the "userreg_json" extra to the registration endpoint through
 * the app-wide Volley queue. onCreate reads both extras and wires the submit button. Only a
 * matching code with a network available reaches UserReg_JsonArrayResponse, which parses the
 * payload, shows the blocking progress dialog and queues the request. Either callback hides that
 * dialog. A success reply leads to login, and any other reply leads back to the registration form.
 */
package com.selteza.mess_dso;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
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
import com.selteza.mess_dso.utils.AppController;
import com.selteza.mess_dso.utils.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Checks the OTP sent at registration, then posts the registration built by
 * UserRegistrationForm_Activity.
 */
public class OtpActivity extends AppCompatActivity
{
    EditText et_otp;
    AppCompatButton btn_submit;
    TextView tv_activity_name;
    private ProgressDialog pDialog;
    /**
     * Both are read from the launching intent in onCreate and stay null if those extras are
     * absent; a null otp_usercheck makes every typed code fail the match, since equals(null) is
     * false.
     */
    String userreg_json, otp_usercheck;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp);

        et_otp = (EditText) findViewById(R.id.et_otp);
        btn_submit = (AppCompatButton) findViewById(R.id.btn_submit);
        tv_activity_name = (TextView) findViewById(R.id.tv_activity_name);
        tv_activity_name.setText("OTP Verification");

        userreg_json = getIntent().getStringExtra("userreg_json");
        otp_usercheck = getIntent().getStringExtra("otp_usercheck");

        // Created once here and shared by showpDialog and hidepDialog; setCancelable(false) keeps
        // back presses from closing it while the request is pending.
        pDialog = new ProgressDialog(OtpActivity.this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // The checks run in order: empty field, then mismatch, then connectivity, so the
                // network is only tested once the code matches.
                if (et_otp.getText().length() == 0)
                {
                    Utils.showAlertDialog(OtpActivity.this, "Alert", "Please Enter OTP", false);
                    et_otp.requestFocus();
                }
                else if (!et_otp.getText().toString().trim().equals(otp_usercheck))
                {
                    // Reached when the trimmed input differs from otp_usercheck by exact,
                    // case-sensitive comparison; for example " 1234 " matches "1234", but "123"
                    // does not.
                    Utils.showAlertDialog(OtpActivity.this, "Alert", "Please Enter Valid OTP", false);
                    et_otp.requestFocus();
                }
                else if (Utils.isNetworkAvaliable(OtpActivity.this))
                {
                    Utils.callHideKeyBoard(OtpActivity.this);
                    UserReg_JsonArrayResponse();
                }
                else
                {
                    Utils.Error_Msg(OtpActivity.this, "Please make sure you are connected to the internet and restart app");
                }
            }
        });
    }

    private void UserReg_JsonArrayResponse()
    {
        JSONArray jsonarray_req_userreg;
        try
        {
            // A parse failure, such as text that is not a JSON array, shows a toast and returns
            // before showpDialog, so no progress dialog is left open.
            jsonarray_req_userreg = new JSONArray(userreg_json);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            Toast.makeText(OtpActivity.this, "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
            return;
        }
        showpDialog();
        // The URL is the shared base Utils.urlmain followed by the registration path.
        String url = Utils.urlmain + Utils.UserReg_New;

        // The request body is logged only when Utils.showLogs is 0.
        if (Utils.showLogs == 0)
        {
            Log.e("Req_usereg--->", jsonarray_req_userreg.toString());
        }
        JsonArrayRequest arrayRequest = new JsonArrayRequest(Request.Method.POST, url, jsonarray_req_userreg,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response)
                    {
                        String message = "";
                        try
                        {
                            // Only the last element's "message" survives the loop; for
                            // [{"message":"fail"},{"message":"success"}] the result is success. An
                            // empty array leaves message as "", which takes the failure branch
                            // with a blank message.
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject jsonRootObject = (JSONObject) response.get(i);
                                message = jsonRootObject.getString("message");
                            }
                            AlertDialog.Builder builder = new AlertDialog.Builder(OtpActivity.this);
                            if (message.equalsIgnoreCase("success"))
                            {
                                builder.setTitle(message);
                                builder.setIcon(R.drawable.ic_check);
                                builder.setMessage("Registered Successfully");
                            }
                            else
                            {
                                builder.setTitle("Alert");
                                builder.setIcon(R.drawable.ic_cancel);
                                builder.setMessage(message);
                            }
                            // Kept final so the button listener can pick the next screen: login on
                            // success, the registration form otherwise; finish() closes this
                            // screen in both cases.
                            final boolean success = message.equalsIgnoreCase("success");
                            builder.setCancelable(false)
                                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            Intent intent = new Intent(OtpActivity.this, success ? Login_Activity.class : UserRegistrationForm_Activity.class);
                                            startActivity(intent);
                                            finish();
                                        }
                                    });
                            builder.create().show();
                        }
                        catch (JSONException e)
                        {
                            // A missing "message" key ends here; hidepDialog still runs after the
                            // catch, so the spinner closes.
                            e.printStackTrace();
                            Toast.makeText(OtpActivity.this, "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                        hidepDialog();
                    }
                }, new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error)
                    {
                        // Network and HTTP failures end here with a toast; the user stays on this
                        // screen and can tap submit again.
                        VolleyLog.d("Error: " + error.getMessage());
                        Toast.makeText(OtpActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                        hidepDialog();
                    }
                });
        AppController.getInstance().addToRequestQueue(arrayRequest);
    }

    @Override
    public void onBackPressed()
    {
        // Back leaves the registration flow for login; CLEAR_TOP removes any activities above an
        // existing login instance.
        Intent intent = new Intent(getApplicationContext(), Login_Activity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    private void showpDialog()
    {
        // The isShowing guards turn a repeated show or hide into a no-op.
        if (!pDialog.isShowing())
            pDialog.show();
    }

    private void hidepDialog()
    {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }
}
