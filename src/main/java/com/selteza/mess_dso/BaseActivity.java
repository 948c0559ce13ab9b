/*
 * Gives activities a common base: onCreate locks the screen to portrait and caches the Resources
 * and a Handler for subclasses, setActionBar puts a heading into the toolbar and colours the
 * support action bar, and logout asks for confirmation before returning to the login screen.
 * Subclasses must call super.onCreate before they use these fields.
 */
package com.selteza.mess_dso;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.selteza.mess_dso.utils.Utils;

public class BaseActivity extends AppCompatActivity {

    /**
     * Set in onCreate and null until super.onCreate has run.
     */
    protected Resources resource;

    /**
     * Created in onCreate with no Looper argument, so it posts to the thread that ran onCreate,
     * the main thread.
     */
    protected Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

       setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        resource = getResources();

        handler = new Handler();

    }
    /**
     * Expects the activity to already have a support action bar, since getSupportActionBar() is
     * used without a null check, and mToolbar must contain a TextView with id toolbar_title.
     */
    protected void setActionBar(String headingTitle, Toolbar mToolbar) {

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);        // for display enable back button

        if (Utils.showLogs == 0) {
            Log.e("toolbar", String.valueOf(mToolbar)+"");
        }
        TextView mTitle = mToolbar.findViewById(R.id.toolbar_title);

        mTitle.setText(headingTitle);

        int ActionBarTitleID = 0;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // getIdentifier returns 0 when no such id exists in the android package, and the
            // layout block below runs only for a positive id.
            ActionBarTitleID = getResources().getIdentifier("tool_bar_title", "id", "android");
        }
        else {
            ActionBarTitleID = R.id.toolbar;
        }
        if (ActionBarTitleID > 0) {
            TextView mActionBarTitlTxtv = (TextView) findViewById(R.id.toolbar_title);

            DisplayMetrics mMetrics            = getResources().getDisplayMetrics();
            LinearLayout.LayoutParams txtvparams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            txtvparams.setMargins(0, 5, 0, 0);
            Log.d("txtvparams", String.valueOf(txtvparams));
            txtvparams.gravity= Gravity.CENTER_HORIZONTAL;

            // Sets the title to the full screen width in pixels so a long heading can wrap onto a
            // second line and stay centred.
            txtvparams.width = mMetrics.widthPixels;
            mActionBarTitlTxtv.setLayoutParams(txtvparams);
            mActionBarTitlTxtv.setSingleLine(false);
            mActionBarTitlTxtv.setMaxLines(2);
            mActionBarTitlTxtv.setPadding(5, 5, 5, 5);
            mActionBarTitlTxtv.setGravity(Gravity.CENTER);
            mActionBarTitlTxtv.setText(headingTitle);
        }

        int actionBarColor = getResources().getColor(R.color.colorPrimary);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(actionBarColor));
    }

    private void profileAction() {
    }


    public void logout() {
        final AlertDialog.Builder builder= new AlertDialog.Builder(this);
        builder.setMessage("Are you sure you want to Logout ? ")
                .setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    @Override
                    public void 	onClick(DialogInterface dialog, int which){
                        dialog.cancel();
                    }
                })
                .setPositiveButton("YES", new DialogInterface.OnClickListener() {
                    @Override
                    public void 	onClick(DialogInterface dialog, int which){
                        // Starts the login screen and finishes this one, so Back does not return
                        // here.
                        Intent intent = new Intent(BaseActivity.this, Login_Activity.class);
                        startActivity(intent);
                        finish();

                    }
                });
        final AlertDialog alert = builder.create();
        alert.show();
    }
}
