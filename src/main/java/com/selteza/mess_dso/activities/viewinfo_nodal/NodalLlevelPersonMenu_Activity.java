/*
 * Shows a two-column grid of six view options for a person selected at nodal level. The person's
 * name comes from the NODAL_SELECTED_PERSON_ID preferences file, the same file the nodal view
 * screens read, and the state and district names come from Utils. The options go to
 * NodalLlevelPersonMenuAdapter as RegisterMenu entries, each with a title, an icon and an empty
 * third value. The logout icon asks for confirmation before returning to the login screen.
 */
package com.selteza.mess_dso.activities.viewinfo_nodal;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selteza.mess_dso.Login_Activity;
import com.selteza.mess_dso.R;
import com.selteza.mess_dso.adapters.nodal_view.NodalLlevelPersonMenuAdapter;
import com.selteza.mess_dso.model.RegisterMenu;
import com.selteza.mess_dso.utils.Utils;

import java.util.ArrayList;

/**
 * Menu of the view screens for the person stored in the "NODAL_SELECTED_PERSON_ID" preferences.
 */
public class NodalLlevelPersonMenu_Activity extends AppCompatActivity {
    RecyclerView recyclerview_menu;
    ArrayList<RegisterMenu> menuArrayList;
    NodalLlevelPersonMenuAdapter citizenMenuAdapter;
    TextView tv_username, tv_version, tv_subhead_1, tv_subhead_2;
    ImageView im_logout;
    SharedPreferences prefs;
    String shrd_selected_person_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_citizen_menu);
        // Must run first, since it assigns the grid, tv_username, tv_version and im_logout used
        // below; the two subheads are looked up separately afterwards.
        findViewByIds();
        prefs = getSharedPreferences("NODAL_SELECTED_PERSON_ID", Context.MODE_PRIVATE);
        // A missing name falls back to the string "null", which then shows as "Patient Name:
        // null".
        shrd_selected_person_name = prefs.getString("shrd_selected_person_name", "null");
        tv_username.setText("Patient Name: " + shrd_selected_person_name);
        tv_version.setText("Version: 1.9.1");
        tv_subhead_1 = findViewById(R.id.tv_subhead_1);
        tv_subhead_2 = findViewById(R.id.tv_subhead_2);
        tv_subhead_1.setText("State: " + Utils.getStateName(this));
        tv_subhead_2.setText("Dist: " + Utils.getDistrictName(this));
        // Six entries in the two-column grid make three rows, filled left to right, so the order
        // of these adds is the order on screen.
        menuArrayList = new ArrayList<>();
        menuArrayList.add(new RegisterMenu("View Person Details", R.drawable.ic_report, ""));
        menuArrayList.add(new RegisterMenu("View Address Details", R.drawable.ic_address, ""));
        menuArrayList.add(new RegisterMenu("View Travel History", R.drawable.ic_plane, ""));
        menuArrayList.add(new RegisterMenu("View Close Contact Details", R.drawable.ic_identification_card, ""));
        menuArrayList.add(new RegisterMenu("View Social Contacts", R.drawable.ic_network, ""));
        menuArrayList.add(new RegisterMenu("View Reported Symptoms", R.drawable.ic_cough, ""));
        citizenMenuAdapter = new NodalLlevelPersonMenuAdapter(this, menuArrayList);
        recyclerview_menu.setAdapter(citizenMenuAdapter);
        citizenMenuAdapter.notifyDataSetChanged();
        // Non-cancelable confirmation: Ok opens Login_Activity and finishes this screen, while
        // Cancel only dismisses the dialog and stays.
        im_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(NodalLlevelPersonMenu_Activity.this);
                builder.setTitle("Alet");
                builder.setMessage("Are You Sure,Do you want to logout").setCancelable(false)
                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                                Intent intent = new Intent(NodalLlevelPersonMenu_Activity.this, Login_Activity.class);
                                startActivity(intent);
                                finish();
                            }
                        })
                        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        });
                builder.create().show();
            }
        });
    }

    private void findViewByIds() {
        recyclerview_menu = (RecyclerView) findViewById(R.id.recyclerview_menu);
        // Vertical grid with a span count of 2, not reversed.
        recyclerview_menu.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));
        recyclerview_menu.setItemAnimator(new DefaultItemAnimator());
        tv_username = (TextView) findViewById(R.id.tv_username);
        tv_version = (TextView) findViewById(R.id.tv_version);
        im_logout = (ImageView) findViewById(R.id.im_logout);
    }

    @Override
    public void onBackPressed() {
        // Back just finishes, returning to the previous screen in the task.
        finish();
    }
}
