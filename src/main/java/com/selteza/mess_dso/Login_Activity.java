/*
 * Handles sign-in. After the views are bound, and on API 23 and above after runtime permissions
 * are requested, the login button checks both fields and network access. It then posts the
 * credentials and app version as a one-element JSON array through the Volley queue. On success the
 * response handler writes the returned user record into the login_info preferences and opens the
 * dashboard for role id 3, 4 or 5; other server messages lead to alert dialogs. pDialog is shown
 * before the request and hidden in both callbacks, and a helpdesk link launches a separate app or
 * offers its download page.
 */
package com.selteza.mess_dso;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonArrayRequest;
import com.selteza.mess_dso.activities.dist_level.DistrictLevelDashboardOne_Activity;
import com.selteza.mess_dso.activities.nodalofficer_r5.NodalOfficerDashBoardOne_Activity;
import com.selteza.mess_dso.activities.state_level.StateLevelOfficerDashBoard_Activity;
import com.selteza.mess_dso.utils.AppController;
import com.selteza.mess_dso.utils.Utils;

import org.json.JSONArray;
import org.json.JSONObject;

public class Login_Activity extends AppCompatActivity {

    private static final String TAG     = Login_Activity.class.getSimpleName();

    AppCompatButton btn_login;
    TextView tv_register, tv_helpdesk, tv_selfreportingform, tv_version;
    EditText et_username, et_password;

    /**
     * Filled from the last object of the login response. The values stay on the instance between
     * attempts, so an empty response array leaves the previous values in place.
     */
    String distcode_ln, full_name_ln, role_id_ln, user_name_ln, mobile_ln, mandalcode_ln, id_ln, state_ln, villagecode_ln, message_ln, email_ln, statename_ln, distname_ln, mandalname_ln;

    /**
     * Opened in onCreate on the login_info file in private mode; the success branches of the
     * response handler write the user record here.
     */
    SharedPreferences sharedpreferences;

    /**
     * Key names used in the login_info preferences file; each successful role branch of the
     * response handler writes thirteen of them.
     */
    public static final String MANDAL_NAME = "mandal_name";
    public static final String DIST_NAME = "dist_name";
    public static final String STATE_NAME = "state_name";
    public static final String EMAIL = "email";
    public static final String NODAL_OFFICER_NAME = "nodal_officer_name";
    public static final String NODAL_OFFICER_ID = "nodal_officer_id";
    public static final String NODAL_OFFICER_EMAIL = "nodal_officer_email";
    public static final String NODAL_OFFICER_MOBILE_NO = "nodal_officer_mobile_no";

    public static final String MyPREFERENCES = "login_info";
    public static final String DIST_CODE = "dist_code";
    public static final String FULL_NAME = "full_name";
    public static final String ROLEID = "role_id";
    public static final String USERNAME = "user_name";
    public static final String MOBILE = "mobile";
    public static final String MANDAL_CODE = "mandalcode";
    public static final String ID = "id";
    public static final String STATE_CODE = "state_code";
    public static final String VILLAGE_CODE = "village_code";
    public static final String AUTO_LOGIN_ID = "auto_login_id";
    public static final String TIME_STAMP = "time_stamp";
    public static final String LAST_MODIFIED_DATE = "last_modified_date";
    public static final String NATIONALITY = "nationality";
    public static final String PERSON_GENDER = "person_gender";
    public static final String PERSON_NAME = "person_name";
    public static final String PERSON_CATEGORY = "person_category";
    public static final String PERSON_FATHER = "person_father";
    public static final String PERSON_ID = "person_id";
    public static final String PERSON_AGE = "person_age";
    public static final String PERSON_CONTACTNO = "person_contactno";

    /**
     * Modal progress dialog built once in onCreate and reused for every attempt; the user cannot
     * cancel it, so it stays up until hidepDialog runs from a Volley callback.
     */
    private ProgressDialog pDialog;
    int PERMISSION_ALL = 1;
    /**
     * Read once when the instance is created and compared with LOLLIPOP_MR1 (API 22), so
     * permissions are requested only on API 23 and later, where they are granted at run time.
     */
    int MyVersion = Build.VERSION.SDK_INT;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // Must run before the listeners below, which use the views it binds.
        findViewByIds();

        if (MyVersion > Build.VERSION_CODES.LOLLIPOP_MR1) {
            // Only CAMERA is checked, so if it is already granted none of the other permissions
            // are requested, even if they are missing.
            if (!checkIfAlreadyhavePermission()) {
                requestForSpecificPermission();
            }
        }

        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Authenticating...");
        pDialog.setCancelable(false);

        // Set before any click can start a request, so the success branches can always edit it.
        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);

        tv_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Login_Activity.this, UserRegistrationForm_Activity.class);
                startActivity(intent);
            }
        });

        tv_helpdesk = (TextView) findViewById(R.id.tv_helpdesk);
        tv_helpdesk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PackageManager manager = getPackageManager();

                // Any exception during the lookup or launch is swallowed, so in that case the tap
                // has no visible effect.
                try {
                    // getLaunchIntentForPackage returns null when the helpdesk app is not
                    // installed, and that null selects the download dialog below.
                    Intent i = manager.getLaunchIntentForPackage("nic.cdg.com.helpdesk_cdg");
                    if (i==null) {
                        // HelpDesk app not installed: offer to download it
                        final AlertDialog.Builder builder = new AlertDialog.Builder(Login_Activity.this);
                        builder.setTitle("Alert");
                        builder.setMessage("Please Download HelpDesk Application")
                                .setCancelable(false)
                                .setPositiveButton("Download", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void 	onClick(DialogInterface dialog, int which){
                                        dialog.dismiss();
                                        // Opens the download address held in Utils with whatever
                                        // app handles ACTION_VIEW for that Uri.
                                        Uri uri = Uri.parse(Utils.help_url);
                                        Intent intent = new Intent(Intent.ACTION_VIEW);
                                        intent.setData(uri);
                                        startActivity(intent);
                                    }
                                })
                                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void 	onClick(DialogInterface dialog, int which){
                                        dialog.dismiss();
                                    }
                                });
                        final AlertDialog alert = builder.create();
                        alert.show();
                    } else {
                        i.addCategory(Intent.CATEGORY_LAUNCHER);
                        startActivity(i);
                    }
                } catch (Exception e) {
                }
            }
        });

        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Lengths are of the raw text, so a field holding only spaces passes here and is
                // sent as an empty string after trim() in the request body.
                if (et_username.getText().length() == 0) {
                    Utils.showAlertDialog(Login_Activity.this, "Alert", "Please Enter Username", false);
                    et_username.requestFocus();
                } else if (et_password.getText().length() == 0){
                    Utils.showAlertDialog(Login_Activity.this, "Alert", "Please Enter Password", false);
                    et_password.requestFocus();
                } else {
                    // Without a network the app shows an error, finishes and ends the process with
                    // System.exit(0), so the user must relaunch it.
                    if (Utils.isNetworkAvaliable(Login_Activity.this)) {
                        Utils.callHideKeyBoard(Login_Activity.this);
                        CheckLogin_JsonArrayResponse();
                    } else {
                        Utils.Error_Msg(Login_Activity.this, "Please make sure you are connected to the internet and restart app");
                        finish();
                        System.exit(0);
                    }
                }
            }
        });
    }

    private void findViewByIds() {
        tv_register = (TextView) findViewById(R.id.tv_register);
        tv_selfreportingform = (TextView) findViewById(R.id.tv_selfreportingform);
        btn_login = (AppCompatButton) findViewById(R.id.btn_login);
        et_username = (EditText) findViewById(R.id.et_username);
        et_password = (EditText) findViewById(R.id.et_password);
        tv_version = (TextView) findViewById(R.id.tv_version);

        // The displayed version and the versionid sent in CheckLogin_JsonArrayResponse are
        // separate literals and must be changed together; the response handler has a branch for an
        // update-required message.
        tv_version.setText("Version : 1.9.1");
        // When Utils.showLogs is 0, both fields start with fixed text, which the login button then
        // accepts as non-empty.
        if (Utils.showLogs == 0) {
            et_username.setText("demo_user");
            et_password.setText("YOUR_PASSWORD");
        }
    }

    /**
     * Shows the progress dialog, builds the request and queues it; the result arrives later in
     * onResponse or onErrorResponse, and each of them hides the dialog.
     */
    private void CheckLogin_JsonArrayResponse() {
        showpDialog();
        String  URL_LOGIN = Utils.urlmain + Utils.GetLoginDetails_New;

        if (Utils.showLogs == 0) {
            Log.e("Login_URL==>", URL_LOGIN);
        }

        // The server receives a JSON array with one object holding user_name, password and
        // versionid. If a put fails the error is only printed, and the array is still sent with
        // whatever keys were added.
        final JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject= new JSONObject();
        try {
            jsonObject.put("user_name", et_username.getText().toString().trim());
            jsonObject.put("password", et_password.getText().toString().trim());
            jsonObject.put("versionid", "1.9.1");
        } catch (Exception e) {
            e.printStackTrace();
        }
        jsonArray.put(jsonObject);

        if (Utils.showLogs == 0) {
            Log.e("REQ_LOGIN---->>", "user_name: " + et_username.getText().toString().trim());
        }

        // JsonArrayRequest POSTs jsonArray as the body and expects a JSON array back. Volley
        // delivers both callbacks on the main thread, so views and dialogs can be touched
        // directly.
        JsonArrayRequest jsonObjectRequest = new JsonArrayRequest(Request.Method.POST, URL_LOGIN, jsonArray, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {

                if (Utils.showLogs == 0) {
                    Log.e("RespJsonLogin---->>", response.toString());
                }
                try {
                    String message = "";

                    // Each element overwrites the same fields, so with several objects only the
                    // last one decides the outcome. getString throws if any listed key is missing,
                    // which jumps to the catch block and reports the exception message.
                    for (int i = 0; i < response.length(); i++) {
                        JSONObject details = (JSONObject) response.get(i);

                        distcode_ln = details.getString("distcode");
                        full_name_ln = details.getString("full_name");
                        role_id_ln = details.getString("role_id");
                        user_name_ln = details.getString("user_name");
                        mobile_ln = details.getString("mobile");
                        mandalcode_ln = details.getString("mandalcode");
                        id_ln = details.getString("id");
                        state_ln = details.getString("state");
                        villagecode_ln = details.getString("villagecode");
                        message_ln = details.getString("message");
                        email_ln = details.getString("email");
                        statename_ln = details.getString("statename");
                        distname_ln = details.getString("distname");
                        mandalname_ln = details.getString("mandalname");


                        if (Utils.showLogs == 0) {
                            message = message + "MESSAGE_LOGIN-->: " + message_ln + "\n";
                        }
                    }
                    // If the array was empty, message_ln keeps its value from an earlier attempt.
                    // On a first attempt it is null, so this call throws and the catch block shows
                    // the error.
                    if (message_ln.equalsIgnoreCase("success")) {
                        Toast.makeText(getApplicationContext(), message_ln, Toast.LENGTH_SHORT).show();
                        // Role ids are compared as strings: 3 opens the state-level dashboard, 4
                        // the district-level one and 5 the nodal officer one. A success with any
                        // other role only shows the toast and leaves the user on this screen.
                        if (role_id_ln.equalsIgnoreCase("3")) {
                            SharedPreferences.Editor editor = sharedpreferences.edit();
                            editor.putString(Login_Activity.DIST_CODE, distcode_ln);
                            editor.putString(Login_Activity.FULL_NAME, full_name_ln);
                            editor.putString(Login_Activity.ROLEID, role_id_ln);
                            editor.putString(Login_Activity.USERNAME, user_name_ln);
                            editor.putString(Login_Activity.MOBILE, mobile_ln);
                            editor.putString(Login_Activity.MANDAL_CODE, mandalcode_ln);
                            editor.putString(Login_Activity.ID, id_ln);
                            editor.putString(Login_Activity.STATE_CODE, state_ln);
                            editor.putString(Login_Activity.VILLAGE_CODE, villagecode_ln);
                            editor.putString(Login_Activity.EMAIL, email_ln);
                            editor.putString(Login_Activity.STATE_NAME, statename_ln);
                            editor.putString(Login_Activity.DIST_NAME, distname_ln);
                            editor.putString(Login_Activity.MANDAL_NAME, mandalname_ln);

                            // apply() writes to disk in the background but updates the in-memory
                            // preferences at once, so the dashboard started next already reads the
                            // new values.
                            editor.apply();

                            Intent intent = new Intent(getApplicationContext(), StateLevelOfficerDashBoard_Activity.class);
                            // NEW_TASK with CLEAR_TOP, plus finish(), removes the login screen
                            // from the back stack, so Back from the dashboard does not return
                            // here.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                        } else if (role_id_ln.equalsIgnoreCase("4")) {

                            // Same thirteen keys as the role 3 branch; only the target dashboard
                            // differs.
                            SharedPreferences.Editor editor = sharedpreferences.edit();
                            editor.putString(DIST_CODE, distcode_ln);
                            editor.putString(FULL_NAME, full_name_ln);
                            editor.putString(ROLEID, role_id_ln);
                            editor.putString(USERNAME, user_name_ln);
                            editor.putString(MOBILE, mobile_ln);
                            editor.putString(MANDAL_CODE, mandalcode_ln);
                            editor.putString(ID, id_ln);
                            editor.putString(STATE_CODE, state_ln);
                            editor.putString(VILLAGE_CODE, villagecode_ln);
                            editor.putString(EMAIL, email_ln);
                            editor.putString(STATE_NAME, statename_ln);
                            editor.putString(DIST_NAME, distname_ln);
                            editor.putString(MANDAL_NAME, mandalname_ln);

                            editor.apply();

                            Intent intent = new Intent(getApplicationContext(), DistrictLevelDashboardOne_Activity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                        } else if (role_id_ln.equalsIgnoreCase("5")) {

                            // The same record again, so a new field has to be added to all three
                            // branches' key lists.
                            SharedPreferences.Editor editor = sharedpreferences.edit();
                            editor.putString(DIST_CODE, distcode_ln);
                            editor.putString(FULL_NAME, full_name_ln);
                            editor.putString(ROLEID, role_id_ln);
                            editor.putString(USERNAME, user_name_ln);
                            editor.putString(MOBILE, mobile_ln);
                            editor.putString(MANDAL_CODE, mandalcode_ln);
                            editor.putString(ID, id_ln);
                            editor.putString(STATE_CODE, state_ln);
                            editor.putString(VILLAGE_CODE, villagecode_ln);
                            editor.putString(EMAIL, email_ln);
                            editor.putString(STATE_NAME, statename_ln);
                            editor.putString(DIST_NAME, distname_ln);
                            editor.putString(MANDAL_NAME, mandalname_ln);

                            editor.apply();

                            Intent intent = new Intent(getApplicationContext(), NodalOfficerDashBoardOne_Activity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                        }
                    } else if (message_ln.equalsIgnoreCase("failure")) {
                        Utils.showAlertDialog(Login_Activity.this, "Alert", "Invalid Username or Password", false);
                    } else if (message_ln.equalsIgnoreCase("Please update application to latest version")) {
                        final AlertDialog.Builder builder = new AlertDialog.Builder(Login_Activity.this);
                        builder.setTitle("Alert");
                        builder.setMessage("Please update application to latest version")
                                .setCancelable(false)
                                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void 	onClick(DialogInterface dialog, int which){
                                        dialog.dismiss();
                                        // Sends the user to the download page in a browser. The
                                        // dialog cannot be dismissed with Back or an outside tap,
                                        // only with its two buttons.
                                        Uri uri = Uri.parse("http://203.0.113.10/CCTS/");
                                        Intent intent = new Intent(Intent.ACTION_VIEW);
                                        intent.setData(uri);
                                        startActivity(intent);
                                    }
                                })
                                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void 	onClick(DialogInterface dialog, int which){
                                        dialog.dismiss();
                                    }
                                });
                        final AlertDialog alert = builder.create();
                        alert.show();
                    } else {
                        // Any other message, including an empty string, uses the AndroidX dialog
                        // with the server text as its title.
                        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(Login_Activity.this);
                        builder.setTitle(message_ln);
                        builder.setMessage("Server is updating,please try again...")
                                .setCancelable(false)
                                .setIcon(R.drawable.ic_cancel)
                                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void 	onClick(DialogInterface dialog, int which){
                                        dialog.dismiss();
                                        // Starts a fresh Login_Activity on top of this one without
                                        // finishing it, so this instance stays in the back stack.
                                        Intent intent = new Intent(getApplicationContext(), Login_Activity.class);
                                        startActivity(intent);
                                    }
                                });
                        final androidx.appcompat.app.AlertDialog alert = builder.create();
                        alert.show();
                    }
                } catch (Exception e) {
                    // Catches JSON errors and the null comparison above; the exception message is
                    // passed to Utils.Error_Msg.
                    e.printStackTrace();

                    if (Utils.showLogs == 0) {
                        Log.e("RESP_CATCH-->>", e.toString());
                    }
                    Utils.Error_Msg(Login_Activity.this, e.getMessage());
                }
                // Runs after either path through the try, so the dialog closes even when parsing
                // fails.
                hidepDialog();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                if (Utils.showLogs == 0) {
                    VolleyLog.e("Volley_Error:===> " + error.getMessage());
                }
                // Transport failures, error status codes and bodies that are not a JSON array all
                // arrive here and show the same alert.
                Utils.showAlertDialog(Login_Activity.this, "Alert", "Server is updating,please try again....", false);
                hidepDialog();
            }
        }) ;
        // Queues the request through AppController; nothing in this method waits for the result.
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Reports whether CAMERA alone is granted; the other requested permissions do not affect the
     * result.
     */
    private boolean checkIfAlreadyhavePermission() {
        int result = ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Asks for all the listed permissions in one system prompt under request code 101, and the
     * grant results come back to onRequestPermissionsResult with that code.
     */
    private void requestForSpecificPermission() {
        ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.CAMERA,
                        android.Manifest.permission.ACCESS_FINE_LOCATION,
                        android.Manifest.permission.ACCESS_COARSE_LOCATION,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        android.Manifest.permission.READ_EXTERNAL_STORAGE,
                        android.Manifest.permission.CALL_PHONE,
                        android.Manifest.permission.MODIFY_PHONE_STATE,
                        android.Manifest.permission.READ_PHONE_STATE,
                        android.Manifest.permission.READ_CONTACTS,
                        android.Manifest.permission.WRITE_CONTACTS,
                        android.Manifest.permission.CALL_PHONE},
                101);
    }

    /**
     * The isShowing guards make both helpers do nothing when the dialog is already in the wanted
     * state, so repeated calls are harmless.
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
        // Back opens the home screen, finishes this activity and ends the process with
        // System.exit(0), so the next launch starts the app afresh.
        Intent a = new Intent(Intent.ACTION_MAIN);
        a.addCategory(Intent.CATEGORY_HOME);
        a.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(a);
        finish();
        System.exit(0);
    }
}
