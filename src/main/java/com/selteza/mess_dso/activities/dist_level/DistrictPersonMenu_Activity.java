/*
 * Shows a two-column grid menu of six view options for one person, and stores that person's id,
 * name and phone number from the launching Intent in public static fields. Those statics are how
 * other screens in this package, such as DistrictViewAddress, learn which person to load, so this
 * activity's onCreate must run before theirs. onCreate binds the views first, writes the header
 * texts, reads the location and warns when offline. It then builds the menu list, hands it to
 * DisctPersonMenuAdapter, and wires the logout icon to a confirm dialog that returns to
 * Login_Activity.
 */
package com.selteza.mess_dso.activities.dist_level;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selteza.mess_dso.Login_Activity;
import com.selteza.mess_dso.R;
import com.selteza.mess_dso.adapters.DisctPersonMenuAdapter;
import com.selteza.mess_dso.model.RegisterMenu;
import com.selteza.mess_dso.service.LocationTrack;
import com.selteza.mess_dso.utils.Utils;

import java.util.ArrayList;

public class DistrictPersonMenu_Activity extends AppCompatActivity {

    private static final String TAG = DistrictPersonMenu_Activity.class.getSimpleName();

    RecyclerView recyclerview_menu;
    DisctPersonMenuAdapter citizenMenuAdapter;
    ArrayList<RegisterMenu> menuArrayList;
    TextView tv_username,tv_version;
    private ProgressDialog pDialog;
    String android_id;
    /**
     * Static, so the values outlive this instance and can be read by any other class; each
     * onCreate overwrites them, and before the first one runs they are null.
     */
    public static String personid, nameofperson,personphoneno;
  String  reportsymptoms_check,addressdetails_check,travelhistory_check,closecontactdtls_check,socialcontactdtls_check;
    ImageView im_logout;
    LocationTrack locationTrack;
    /**
     * These stay 0.0 when canGetLocation returns false, because only the true branch assigns them.
     */
    double longitude, latitude;
    TextView tv_subhead_1,tv_subhead_2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_citizen_menu);

        // Must run before the setText calls below, because tv_version and tv_username stay null
        // until this binds them.
        findViewByIds();
        tv_version.setText("Version : 1.9.1");
        tv_subhead_1=(TextView)findViewById(R.id.tv_subhead_1);
        tv_subhead_2=(TextView)findViewById(R.id.tv_subhead_2);
        tv_subhead_1.setText("State: "+ Utils.getStateName(this));
        tv_subhead_2.setText("Dist: "+Utils.getDistrictName(this));


        // getStringExtra gives null for a missing extra, and the header below then reads "Person
        // Name: null".
        personid = getIntent().getStringExtra("personid");
        nameofperson = getIntent().getStringExtra("nameofperson");
        personphoneno = getIntent().getStringExtra("personphoneno");



        // Logging happens only when Utils.showLogs is 0; any other value turns it off.
        if (Utils.showLogs == 0) {
            Log.e("AUTO_LOGIN_3==>", Utils.getAutoLogin(DistrictPersonMenu_Activity.this));
        }

        android_id = Settings.Secure.getString(getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);

        // fetching current longitude and latitude
        locationTrack = new LocationTrack(this);
        if (locationTrack.canGetLocation()) {
            longitude = locationTrack.getLongitude();
            latitude = locationTrack.getLatitude();
        } else {
            locationTrack.showSettingsAlert();
        }
        pDialog = new ProgressDialog(DistrictPersonMenu_Activity.this);

        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);


        tv_username.setText("Person Name: " + nameofperson);
        // The offline alert does not return from onCreate, so the menu below is still built behind
        // it. Because the alert is not cancelable, only Ok closes it, and Ok opens Login_Activity
        // and finishes this screen.
        if (!Utils.isNetworkAvaliable(DistrictPersonMenu_Activity.this)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(DistrictPersonMenu_Activity.this);
            builder.setTitle("Alert");
            builder.setIcon(R.drawable.ic_cancel);
            builder.setCancelable(false).setMessage("Please make sure you are connected to the internet and restart app").setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();

                    Intent intent = new Intent(DistrictPersonMenu_Activity.this, Login_Activity.class);
                    startActivity(intent);
                    finish();
                }
            });
            AlertDialog alert = builder.create();
            alert.show();

        }

        // Six entries in a two-column grid make three rows. The adapter receives them in this
        // order, so positions 0 to 5 follow these lines.
        menuArrayList = new ArrayList<>();
        menuArrayList.add(new RegisterMenu("View Person Details", R.drawable.ic_report, ""));
        menuArrayList.add(new RegisterMenu("View Address Details", R.drawable.ic_address, ""));
        menuArrayList.add(new RegisterMenu("View Travel History", R.drawable.ic_plane, ""));
        menuArrayList.add(new RegisterMenu("View Close Contact Details", R.drawable.ic_identification_card, ""));
        menuArrayList.add(new RegisterMenu("View Social Contacts", R.drawable.ic_network, ""));
        menuArrayList.add(new RegisterMenu("View Reported Symptoms", R.drawable.ic_cough, ""));

        citizenMenuAdapter = new DisctPersonMenuAdapter(DistrictPersonMenu_Activity.this, menuArrayList);
        recyclerview_menu.setAdapter(citizenMenuAdapter);
        citizenMenuAdapter.notifyDataSetChanged();

        // Only Ok in the confirm dialog leaves this screen: it starts Login_Activity and finishes
        // this activity. Cancel just dismisses the dialog, and setCancelable(false) stops back or
        // outside taps from closing it.
        im_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(DistrictPersonMenu_Activity.this);
                // Setting Dialog Title
                alertDialog.setTitle("Alet");
                // Setting Dialog Message
                alertDialog.setMessage("Are You Sure,Do you want to logout").setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent openMainActivity = new Intent(DistrictPersonMenu_Activity.this, Login_Activity.class);
                        startActivity(openMainActivity);
                        finish();
                    }
                }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                // Create Alert Dialog
                AlertDialog dialog = alertDialog.create();
                // Showing Alert Message
                dialog.show();

            }
        });

    }


    private void findViewByIds() {
        recyclerview_menu = (RecyclerView) findViewById(R.id.recyclerview_menu);
        // Two spans, vertical, not reversed: items fill left to right, then top to bottom.
        GridLayoutManager layoutManager=new GridLayoutManager(DistrictPersonMenu_Activity.this,2, GridLayoutManager.VERTICAL,false);
        recyclerview_menu.setLayoutManager(layoutManager);
        recyclerview_menu.setItemAnimator(new DefaultItemAnimator());
        tv_username = (TextView) findViewById(R.id.tv_username);
        tv_version = (TextView) findViewById(R.id.tv_version);
        im_logout = (ImageView) findViewById(R.id.im_logout);
    }

    /**
     * The isShowing guards make repeated show or hide calls no-ops.
     */
    private void showpDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    /**
     * Only finishes this activity, without calling super, so whatever activity lies beneath it in
     * the task comes back.
     */
    @Override
    public void onBackPressed() {
       finish();

    }
}
