/*
 * Collects one person's details, two camera photos and an identity document, then posts them as
 * JSON to a server. On creation it reads the device ID and location, checks the network, and asks
 * the server for identity types; the four other spinners are filled from fixed arrays. Spinner
 * listeners copy each choice into a string field, using "select" for the placeholder at position
 * 0. Camera results are stamped with the time, compressed to JPEG and Base64-encoded into fields.
 * Submit runs an ordered chain of checks and stops at the first failure; only when every check
 * passes is the request built and sent, and the server's "message" decides the next screen.
 */
package com.selteza.mess_dso.activities.nodalofficer_r5;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonArrayRequest;
import com.selteza.mess_dso.Login_Activity;
import com.selteza.mess_dso.R;
import com.selteza.mess_dso.service.LocationTrack;
import com.selteza.mess_dso.utils.AppController;
import com.selteza.mess_dso.utils.Utils;
import com.selteza.mess_dso.utils.Verhoeff;
import com.selteza.mess_dso.utils.ViewFullScreenImage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for adding personal details. Form state is kept in fields that the listeners set up in
 * onCreate, the camera result handler and the submit request all share.
 */
public class AddPersonalDetails_Activity extends AppCompatActivity {
    /**
     * Tag used when the identity-list request fails.
     */
    private static final String TAG = AddPersonalDetails_Activity.class.getSimpleName();

    /**
     * Non-cancellable progress dialog shown around both network requests; showpDialog and
     * hidepDialog check isShowing so repeated calls do nothing.
     */
    private ProgressDialog pDialog;
    ImageView im_citizen_image, btn_take_pic_citizen, btn_identity_image, im_identity_image;
    EditText et_personname, et_fathername, et_husbandname, et_age, et_contactnumber, et_identitynumber, et_suspersonname;
    RadioButton rb_confirmed, rb_suspected;
    /**
     * Base64 JPEG of the time-stamped person photo, empty until a capture succeeds. Sent as
     * "photo_proof_img" and passed to the full-screen viewer.
     */
    String encoded_im_citizen_image = "";
    /**
     * Used both as the camera request code and as the target selector: 0 for the person photo, 1
     * for the identity image. onActivityResult accepts a result only when its requestCode equals
     * the current value.
     */
    int TAKE_PICTURE_ONE = 0;

    private String userChoosenTask;
    /**
     * Request codes used by cameraIntent (2) and galleryIntent (3). onActivityResult handles only
     * requestCode equal to TAKE_PICTURE_ONE, which is 0 or 1.
     */
    private int REQUEST_CAMERA = 2, SELECT_FILE = 3;
    /**
     * Holds the validateVerhoeff result computed when identity code "1" is picked. The submit
     * handler recomputes it into a local variable of the same name.
     */
    boolean boo = false;
    ArrayAdapter<String> adap_sp_gender, adap_sp_occupation, ada_sp_typeofcontact, adap_sp_nationality, adap_sp_identitydetails;
    Spinner sp_gender, sp_occupation, sp_typeofcontact, sp_identitydetails, sp_nationality;
    /**
     * Index 0 of this array and the three below is a "Select" placeholder; the listeners store it
     * as lowercase "select", and the submit checks reject that value.
     */
    String[] gender_types = {"Select", "Male", "Female", "Transgender"};
    String selected_sp_gender_name;
    String[] occup_types = {"Select", "Business", "Service", "Health worker", "Driver-Conductor", "Traveller", "Home maker", "Others"};
    String selected_sp_occupation_name;
    String[] type_contact_type = {"Select", "Household contact", "Community", "Health care worker", "Co Traveller", "Others", "Not aware"};
    String selected_sp_typeofcontact_name;
    String[] nationality_type = {"Select", "Indian", "Foreigner"};
    String selected_sp_nationality_name;

    /**
     * Starts as "select", so submit rejects the form until a real identity type is chosen. The
     * name stays null until a non-zero position is selected.
     */
    String selected_sp_identitydetails_code = "select", selected_sp_identitydetails_name;
    AppCompatButton btn_submit_personal;
    /**
     * android_id is the Settings.Secure.ANDROID_ID value and is sent under the "imei" key.
     */
    String encoded_im_identity_image = "", android_id;

    LocationTrack locationTrack;
    /**
     * Read only once in onCreate. They stay 0.0 when no location is available and are sent as
     * strings.
     */
    double longitude, latitude;
    LinearLayout linear_identity;
    String selected_rg_personstatus = "";
    RadioGroup rg_personstatus;
    /**
     * Parallel lists: the name at index i belongs to the code at index i. Index 0 is the
     * "Select"/"0" placeholder, so a spinner position indexes arr_identity_code directly.
     */
    ArrayList<String> arr_identity_name, arr_identity_code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_personal_details);
        findViewByIds();
        android_id = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        locationTrack = new LocationTrack(AddPersonalDetails_Activity.this);
        // Location is captured once here. If it cannot be read, the settings prompt is shown and
        // the coordinates keep their defaults.
        if (locationTrack.canGetLocation()) {
            longitude = locationTrack.getLongitude();
            latitude = locationTrack.getLatitude();
        } else {
            locationTrack.showSettingsAlert();
        }
        TextView tv_activity_name = findViewById(R.id.tv_activity_name);
        tv_activity_name.setText("Add Personal Details");
        pDialog = new ProgressDialog(AddPersonalDetails_Activity.this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        // With no network the user can only go back to login, and the identity list is never
        // requested. The spinners below are still set up.
        if (!Utils.isNetworkAvaliable(AddPersonalDetails_Activity.this)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(AddPersonalDetails_Activity.this);
            builder.setTitle("Alert");
            builder.setIcon(R.drawable.ic_cancel);
            builder.setCancelable(false)
                    .setMessage("Please make sure you are connected to the internet and restart app")
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            Intent i = new Intent(AddPersonalDetails_Activity.this, Login_Activity.class);
                            startActivity(i);
                            finish();
                        }
                    });
            AlertDialog dialog = builder.create();
            dialog.show();
        } else {
            Utils.callHideKeyBoard(AddPersonalDetails_Activity.this);
            // Asynchronous: the identity spinner gets its adapter only when the response arrives.
            GetIdentity_Mst_JsonArrayResponse();
        }
        adap_sp_gender = new ArrayAdapter<>(AddPersonalDetails_Activity.this, android.R.layout.simple_spinner_item, gender_types);
        adap_sp_gender.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_gender.setAdapter(adap_sp_gender);

        adap_sp_nationality = new ArrayAdapter<>(AddPersonalDetails_Activity.this, android.R.layout.simple_spinner_item, nationality_type);
        adap_sp_nationality.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_nationality.setAdapter(adap_sp_nationality);

        adap_sp_occupation = new ArrayAdapter<>(AddPersonalDetails_Activity.this, android.R.layout.simple_spinner_item, occup_types);
        adap_sp_occupation.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_occupation.setAdapter(adap_sp_occupation);

        ada_sp_typeofcontact = new ArrayAdapter<>(AddPersonalDetails_Activity.this, android.R.layout.simple_spinner_item, type_contact_type);
        ada_sp_typeofcontact.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_typeofcontact.setAdapter(ada_sp_typeofcontact);

        rg_personstatus.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

            }
        });

        sp_gender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    selected_sp_gender_name = "select";
                } else {
                    selected_sp_gender_name = sp_gender.getSelectedItem().toString();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // "Indian" re-attaches the identity adapter, which resets the identity spinner to its
        // first entry and enables it. "Foreigner" forces position 5 of the server-ordered list and
        // locks the spinner, so that entry depends on the order of the server response.
        sp_nationality.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    selected_sp_nationality_name = "select";
                } else {
                    selected_sp_nationality_name = sp_nationality.getSelectedItem().toString();
                    if (selected_sp_nationality_name.equalsIgnoreCase("Indian")) {
                        sp_identitydetails.setEnabled(true);
                        sp_identitydetails.setAdapter(adap_sp_identitydetails);
                    } else if (selected_sp_nationality_name.equalsIgnoreCase("Foreigner")) {
                        sp_identitydetails.setSelection(5);
                        sp_identitydetails.setEnabled(false);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        sp_occupation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    selected_sp_occupation_name = "select";
                } else {
                    selected_sp_occupation_name = sp_occupation.getSelectedItem().toString();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        sp_typeofcontact.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    selected_sp_typeofcontact_name = "select";
                } else {
                    selected_sp_typeofcontact_name = sp_typeofcontact.getSelectedItem().toString();
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Position 0 hides the identity number and image panel. Any other position shows the panel
        // and looks up the code at the same index in arr_identity_code.
        sp_identitydetails.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Aadhar validation
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    selected_sp_identitydetails_code = "select";
                    linear_identity.setVisibility(View.GONE);
                } else {
                    linear_identity.setVisibility(View.VISIBLE);
                    selected_sp_identitydetails_code = arr_identity_code.get(position);
                    selected_sp_identitydetails_name = sp_identitydetails.getSelectedItem().toString();
                    // Checks whatever text is in the field at selection time. The submit handler
                    // checks again against the current text.
                    if (selected_sp_identitydetails_code.equalsIgnoreCase("1")) {
                        boo = Verhoeff.validateVerhoeff(et_identitynumber.getText().toString());
                    }
                    if (selected_sp_identitydetails_code.equalsIgnoreCase("1")) {
                        // Code "1" accepts digits only. Any other code switches back to
                        // InputType.TYPE_CLASS_TEXT, which replaces the digits-only key listener.
                        et_identitynumber.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
                    } else {
                        et_identitynumber.setInputType(InputType.TYPE_CLASS_TEXT);
                    }
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Citizen Picture
        btn_take_pic_citizen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TAKE_PICTURE_ONE = 0;
                FirstTakePic();
            }
        });
        // Opens the full-screen viewer with the Base64 string under "imgURL"; before any capture
        // that string is empty.
        im_citizen_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentimg = new Intent(getApplicationContext(), ViewFullScreenImage.class);
                intentimg.putExtra("imgURL", encoded_im_citizen_image);
                startActivity(intentimg);
            }
        });
        // Value 1 routes the next camera result to the identity image.
        btn_identity_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TAKE_PICTURE_ONE = 1;
                FirstTakePic();
            }
        });
        btn_submit_personal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The local boo hides the field of the same name and is recomputed from the
                // current text, so edits made after selecting the identity type are checked.
                boolean boo = false;
                Boolean cancel = false;
                if (selected_sp_identitydetails_code.equalsIgnoreCase("1")) {
                    boo = Verhoeff.validateVerhoeff(et_identitynumber.getText().toString());
                }
                int length = et_identitynumber.getText().length();

                // Presence checks run first, then format checks, in the order shown. The first
                // failure shows an alert and ends the click; text fields also get focus. The
                // request is sent only when every branch is passed.
                if (im_citizen_image.getDrawable() == null) {
                    Utils.showAlertDialog(AddPersonalDetails_Activity.this, "Alert", "Please Upload Your Photo", cancel);
                } else if (et_personname.getText().length() == 0) {
                    Utils.showAlertDialog(AddPersonalDetails_Activity.this, "Alert", "Please Enter Name of Person", cancel);
                    et_personname.requestFocus();
                } else if (et_fathername.getText().length() == 0) {
                    Utils.showAlertDialog(AddPersonalDetails_Activity.this, "Alert", "Please Enter Father Name", cancel);
                    et_fathername.requestFocus();
                } else if (selected_sp_gender_name.equalsIgnoreCase("select")) {
                    Utils.showAlertDialog(AddPersonalDetails_Activity.this, "Alert", "Please Select Gender", cancel);
                } else if (et_age.getText().length() == 0) {
                    Utils.showAlertDialog(AddPersonalDetails_Activity.this, "Alert", "Please Enter Age", cancel);
                    et_age.requestFocus();
                } else if (et_contactnumber.getText().length() == 0) {
                    Utils.showAlertDialog(AddPersonalDetails_Activity.this, "Alert", "Please Enter Contact Number", cancel);
                    et_contactnumber.requestFocus();
                } else if (selected_sp_nationality_name.equalsIgnoreCase("select")) {
                    Utils.showAlertDialog(AddPersonalDetails_Activity.this, "Alert", "Please Select Nationality", cancel);
                } else if (selected_sp_occupation_name.equalsIgnoreCase("select")) {
                    Utils.showAlertDialog(AddPersonalDetails_Activity.this, "Alert", "Please Select Occupation", cancel);
                } else if (selected_sp_typeofcontact_name.equalsIgnoreCase("select")) {
                    Utils.showAlertDialog(AddPersonalDetails_Activity.this, "Alert", "Please Select Type of Contact", cancel);
                } else if (selected_sp_identitydetails_code.equalsIgnoreCase("select")) {
                    Utils.showAlertDialog(AddPersonalDetails_Activity.this, "Message", "Please Select Identity Details", cancel);
                } else if (et_identitynumber.getText().length() == 0) {
                    Utils.showAlertDialog(AddPersonalDetails_Activity.this, "Message", "Please Enter Selected Identity Card Number", cancel);
                    et_identitynumber.requestFocus();
                } else if (im_identity_image.getDrawable() == null) {
                    Utils.showAlertDialog(AddPersonalDetails_Activity.this, "Message", "Please Upload Selected Identity Card Image", cancel);
                } else if (!Utils.checkmobileformat(AddPersonalDetails_Activity.this, et_contactnumber.getText().toString())) {
                    Utils.showAlertDialog(AddPersonalDetails_Activity.this, "Alert", "Please Enter Valid Contact Number", cancel);
                } else if (selected_sp_identitydetails_code.equalsIgnoreCase("1") && boo == false) {
                    Utils.showAlertDialog(AddPersonalDetails_Activity.this, "Message", "Please Enter A Valid Aadhaar Number", cancel);
                } else if (selected_sp_identitydetails_name.equalsIgnoreCase("Passport") && (et_identitynumber.getText().length() < 7 || et_identitynumber.getText().length() > 12)) {
                    if (Utils.showLogs == 0)
                        Log.e("IDENTITY==>", sp_identitydetails.getSelectedItem().toString() + " ,, " + selected_sp_identitydetails_name);
                    Utils.showAlertDialog(AddPersonalDetails_Activity.this, "Message", "Please Enter A Valid Passport Number..", cancel);
                } else if (selected_sp_identitydetails_name.equalsIgnoreCase("Driving Licnese") && (et_identitynumber.getText().length() < 10 || et_identitynumber.getText().length() > 17)) {
                    if (Utils.showLogs == 0)
                        Log.e("IDENTITY==>", sp_identitydetails.getSelectedItem().toString() + " ,, " + selected_sp_identitydetails_name);
                    Utils.showAlertDialog(AddPersonalDetails_Activity.this, "Message", "Please Enter A Valid Driving Licnese", cancel);
                } else if (selected_sp_identitydetails_code.equalsIgnoreCase("5") && !Utils.checkPanFormat(AddPersonalDetails_Activity.this, et_identitynumber.getText().toString())) {
                    Utils.showAlertDialog(AddPersonalDetails_Activity.this, "Message", "Please Enter A Valid Pancard Number", cancel);
                } else {
                    // Rejects four repeated-digit numbers even when they pass checkmobileformat.
                    if (et_contactnumber.getText().toString().equalsIgnoreCase("9999999999") || et_contactnumber.getText().toString().equalsIgnoreCase("8888888888") ||
                            et_contactnumber.getText().toString().equalsIgnoreCase("7777777777") || et_contactnumber.getText().toString().equalsIgnoreCase("6666666666")) {
                        Utils.showAlertDialog(AddPersonalDetails_Activity.this, "Alert", "Please Enter a valid mobile number", cancel);
                        et_contactnumber.requestFocus();

                    } else {
                        // This is the only call that sends the form.
                        InsertPersonalDetails_JsonArrayResponse();
                    }
                }
            }
        });
    }

    /**
     * Must run before onCreate attaches any listener, because each listener uses these views. The
     * identity panel starts hidden until an identity type is picked.
     */
    private void findViewByIds() {
        im_citizen_image = findViewById(R.id.im_citizen_image);
        btn_take_pic_citizen = findViewById(R.id.btn_take_pic_citizen);
        btn_identity_image = findViewById(R.id.btn_identity_image);
        im_identity_image = findViewById(R.id.im_identity_image);
        et_personname = findViewById(R.id.et_personname);
        et_fathername = findViewById(R.id.et_fathername);
        et_husbandname = findViewById(R.id.et_husbandname);
        et_age = findViewById(R.id.et_age);
        et_contactnumber = findViewById(R.id.et_contactnumber);
        et_identitynumber = findViewById(R.id.et_identitynumber);
        sp_gender = findViewById(R.id.sp_gender);
        sp_occupation = findViewById(R.id.sp_occupation);
        sp_typeofcontact = findViewById(R.id.sp_typeofcontact);
        sp_identitydetails = findViewById(R.id.sp_identitydetails);
        sp_nationality = findViewById(R.id.sp_nationality);
        btn_submit_personal = findViewById(R.id.btn_submit_personal);
        linear_identity = findViewById(R.id.linear_identity);
        linear_identity.setVisibility(View.GONE);
        rg_personstatus = findViewById(R.id.rg_personstatus);
        rb_confirmed = findViewById(R.id.rb_confirmed);
        rb_suspected = findViewById(R.id.rb_suspected);

    }

    /**
     * Starts the camera without an output URI, so the result carries a small bitmap in the "data"
     * extra. The request code is the current TAKE_PICTURE_ONE.
     */
    private void FirstTakePic() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, TAKE_PICTURE_ONE);
    }

    /**
     * Offers camera or gallery. The choice is recorded in userChoosenTask and launched with
     * request code 2 or 3.
     */
    private void selectImage() {
        final CharSequence[] items = {"Take Photo From Camera", "Choose Photo from Gallery",
                "Cancel"};
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (items[item].equals("Take Photo From Camera")) {
                    userChoosenTask = "Take Photo From Camera";
                    cameraIntent();
                } else if (items[item].equals("Choose Photo from Gallery")) {
                    userChoosenTask = "Choose Photo from Gallery";
                    galleryIntent();
                } else if (items[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * Opens a chooser for any image content, with request code SELECT_FILE.
     */
    private void galleryIntent() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select File"), SELECT_FILE);
    }

    /**
     * Camera capture with request code REQUEST_CAMERA, returning only the thumbnail extra.
     */
    private void cameraIntent() {
        Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * Runs only when requestCode equals TAKE_PICTURE_ONE and the result is RESULT_OK. Any
     * exception, such as missing extras, is shown as a toast, and the previous image is kept.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == TAKE_PICTURE_ONE && resultCode == RESULT_OK)
            if (requestCode == TAKE_PICTURE_ONE && resultCode == RESULT_OK) {
                try {
                    Bitmap bmp = (Bitmap) data.getExtras().get("data");

                    if (TAKE_PICTURE_ONE == 0) {       //for photo
                        // The stamp has day, abbreviated month, year and a 12-hour time with an
                        // AM/PM marker, using the device's current clock.
                        String timeStamp = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss aa").format(new Date()).toString();
                        // Canvas needs a mutable bitmap, so the thumbnail is copied onto a new
                        // ARGB_8888 bitmap of the same size before text is drawn.
                        Bitmap bitmap = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bitmap);
                        canvas.drawBitmap(bmp, 0, 0, null);
                        Paint paint = new Paint();
                        paint.setTextSize(8);
                        paint.setStyle(Paint.Style.FILL);
                        paint.setTextAlign(Paint.Align.LEFT);
                        paint.setTypeface(Typeface.create("Arial", Typeface.NORMAL));
                        paint.setColor(Color.YELLOW);
                        paint.setAntiAlias(true);
                        // The baseline is at x = 8, and y is the measured width of "yY" at text
                        // size 8 plus 10 pixels, which keeps the yellow stamp near the top-left
                        // corner.
                        canvas.drawText(timeStamp, 8f, paint.measureText("yY") + 10f, paint);


                        ByteArrayOutputStream bs = new ByteArrayOutputStream();

                        // Quality 100 JPEG. Base64.DEFAULT wraps lines with newlines, and the
                        // encoded text is what gets sent, not the bitmap.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bs);
                        byte[] byteArray = bs.toByteArray();

                        im_citizen_image.setImageBitmap(bitmap);
                        // The preview is set before encoding, so a failure during encoding would
                        // still leave the new image shown.
                        encoded_im_citizen_image = Base64.encodeToString(byteArray, Base64.DEFAULT);


                    } else if (TAKE_PICTURE_ONE == 1) {       //for identity card
                        // Same stamping as the person photo, but the result goes to the identity
                        // image fields.
                        String timeStamp = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss aa").format(new Date()).toString();
                        Bitmap bitmap = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bitmap);
                        canvas.drawBitmap(bmp, 0, 0, null);

                        Paint paint = new Paint();
                        paint.setTextSize(8);
                        paint.setStyle(Paint.Style.FILL);
                        paint.setTextAlign(Paint.Align.LEFT);
                        paint.setTypeface(Typeface.create("Arial", Typeface.NORMAL));
                        paint.setColor(Color.YELLOW);
                        paint.setAntiAlias(true);
                        canvas.drawText(timeStamp, 8f, paint.measureText("yY") + 10f, paint);


                        ByteArrayOutputStream bs = new ByteArrayOutputStream();

                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bs);
                        byte[] byteArray = bs.toByteArray();

                        im_identity_image.setImageBitmap(bitmap);
                        encoded_im_identity_image = Base64.encodeToString(byteArray, Base64.DEFAULT);
                    }
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
    }

    /**
     * Acts only when TAKE_PICTURE_ONE is 1. It encodes the thumbnail at quality 90 and also writes
     * a copy to external storage, named by the current milliseconds. A failed write is only
     * printed, so the preview and the encoded string are still set.
     */
    private void onCaptureImageResult(Intent data) {
        if (TAKE_PICTURE_ONE == 1) {
            Bitmap thumbnail = (Bitmap) data.getExtras().get("data");
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            thumbnail.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
            byte[] array = bytes.toByteArray();
            encoded_im_identity_image = Base64.encodeToString(array, Base64.DEFAULT);

            File destination = new File(Environment.getExternalStorageDirectory(),
                    System.currentTimeMillis() + ".jpg");
            FileOutputStream fo;
            try {
                destination.createNewFile();
                fo = new FileOutputStream(destination);
                fo.write(bytes.toByteArray());
                fo.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            im_identity_image.setImageBitmap(thumbnail);
            // Newlines from Base64.DEFAULT are removed only for the log; the stored string keeps
            // them.
            Log.e("encoded_aadhar_cam==>  ", encoded_im_identity_image.trim().replaceAll("\n", ""));
        }
    }

    /**
     * Acts only when TAKE_PICTURE_ONE is 1. It loads the full bitmap from the returned content
     * URI. With null data or a read error, bm stays null and the preview is cleared, which makes
     * the identity-image check on submit fail.
     */
    @SuppressWarnings("deprecation")
    private void onSelectFromGalleryResult(Intent data) {
        Bitmap bm = null;
        if (TAKE_PICTURE_ONE == 1) {
            if (data != null) {
                try {
                    bm = MediaStore.Images.Media.getBitmap(getApplicationContext().getContentResolver(), data.getData());
                    final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    bm.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
                    byte[] byteArray_a = bytes.toByteArray();
                    encoded_im_identity_image = Base64.encodeToString(byteArray_a, Base64.DEFAULT);
                    Log.e("encoded_aadhar_gal==>  ", encoded_im_identity_image.trim().replaceAll("\n", ""));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            im_identity_image.setImageBitmap(bm);
        }
    }
    /**
     * Rebuilds both parallel lists from the placeholder, then POSTs with no body. Each element
     * must carry "code" and "label". A JSONException stops the loop before the adapter is built,
     * but the dialog is still hidden.
     */
    private void GetIdentity_Mst_JsonArrayResponse() {
        arr_identity_name = new ArrayList<>();
        arr_identity_name.add("Select");
        arr_identity_code = new ArrayList<>();
        arr_identity_code.add("0");

        showpDialog();
        String url = Utils.urlmain + Utils.GetIdentity_Mst;
        JsonArrayRequest req = new JsonArrayRequest(Request.Method.POST, url, null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                if (Utils.showLogs == 0)
                    Log.e("Rep_FormName====>", response.toString());
                try {
                    for (int i = 0; i < response.length(); i++) {

                        JSONObject person = (JSONObject) response.get(i);
                        String identity_code = person.getString("code");
                        String identity_name = person.getString("label");

                        arr_identity_code.add(identity_code);
                        arr_identity_name.add(identity_name);
                    }
                    // The placeholder makes the size at least 1, so an empty response still yields
                    // a spinner with only "Select".
                    if (arr_identity_name.size() > 0) {
                        addIdentityListSpinner();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                }
                hidepDialog();
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.e(TAG, "Error: " + error.getMessage());
                Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                hidepDialog();
            }
        });
        AppController.getInstance().addToRequestQueue(req);
    }

    /**
     * The adapter wraps arr_identity_name. The nationality listener re-attaches this same adapter,
     * so positions keep matching arr_identity_code.
     */
    private void addIdentityListSpinner() {
        adap_sp_identitydetails = new ArrayAdapter<>(AddPersonalDetails_Activity.this, R.layout.custom_spinner_item_, arr_identity_name);
        adap_sp_identitydetails.setDropDownViewResource(R.layout.spinner_text);
        sp_identitydetails.setAdapter(adap_sp_identitydetails);
    }

    /**
     * Sends a JSON array holding a single object built from the form fields, the cached location,
     * the device ID and the stored user and area codes. If a put throws, the error is only
     * printed, and the object is still sent with the keys added before the failure.
     */
    private void InsertPersonalDetails_JsonArrayResponse() {
        showpDialog();
        String url = Utils.urlmain + Utils.PersonalDetails_NodelOfficer;
        JSONArray jarray = new JSONArray();
        JSONObject jobject = new JSONObject();
        try {
            jobject.put("personname", et_personname.getText().toString());
            jobject.put("fathername", et_fathername.getText().toString());
            jobject.put("husbandname", et_husbandname.getText().toString());
            jobject.put("gender", selected_sp_gender_name);
            jobject.put("age", et_age.getText().toString());
            jobject.put("contactno", et_contactnumber.getText().toString());
            jobject.put("nationality", selected_sp_nationality_name);
            jobject.put("occupation", selected_sp_occupation_name);
            jobject.put("typeofcontact", selected_sp_typeofcontact_name);
            jobject.put("role_id", Utils.getRoleID(AddPersonalDetails_Activity.this));
            jobject.put("lat", String.valueOf(latitude));
            jobject.put("lng", String.valueOf(longitude));
            jobject.put("imei", android_id);
            jobject.put("userid", Utils.getUserName(AddPersonalDetails_Activity.this));
            // The identity code is sent rather than the label; the label is used only by the
            // passport and licence checks.
            jobject.put("identitycode", selected_sp_identitydetails_code);
            jobject.put("identityno", et_identitynumber.getText().toString());
            jobject.put("photo_proof_img", encoded_im_citizen_image);
            jobject.put("identity_img", encoded_im_identity_image);
            jobject.put("statecode", Utils.getStateCode(AddPersonalDetails_Activity.this));
            jobject.put("distcode", Utils.getDistCode(AddPersonalDetails_Activity.this));
            jobject.put("mandalcode", Utils.getMandalCode(AddPersonalDetails_Activity.this));
            jobject.put("villcode", Utils.getVilageCode(AddPersonalDetails_Activity.this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        jarray.put(jobject);
        if (Utils.showLogs == 0)
            Log.e("Req_GeneralInfo--->", jarray.toString());

        // Only the last element's "message" chooses the outcome; myvillage gathers every message
        // for logging. "success" goes to the list screen, "failure" restarts this screen with an
        // empty form, and any other text is shown while the user stays on the form. An empty array
        // leaves message_ext empty, so the last branch runs with a blank message.
        JsonArrayRequest req = new JsonArrayRequest(Request.Method.POST, url, jarray, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                Log.e("Insert_Personal===>", response.toString());
                String message_ext = "", myvillage = "";
                try {
                    for (int i = 0; i < response.length(); i++) {
                        JSONObject person = (JSONObject) response.get(i);
                        message_ext = person.getString("message");
                        myvillage += "Message: " + message_ext + "\n\n";
                    }

                    if (message_ext.equalsIgnoreCase("success")) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(AddPersonalDetails_Activity.this);
                        builder.setTitle("Alert");
                        builder.setIcon(R.drawable.ic_check);
                        builder.setMessage("Personal Details Has Been Successfully Inserted")
                                .setCancelable(false)
                                .setPositiveButton("Ok",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog,
                                                                int id) {
                                                Intent i = new Intent(AddPersonalDetails_Activity.this, PersonalDetailsList_Activity.class);
                                                startActivity(i);
                                                finish();
                                            }
                                        });
                        AlertDialog alert = builder.create();
                        alert.show();
                    } else if (message_ext.equalsIgnoreCase("failure")) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(AddPersonalDetails_Activity.this);
                        builder.setTitle(message_ext);
                        builder.setMessage("Details Are Not Inserted...Please Try again")
                                .setCancelable(false)
                                .setPositiveButton("Ok",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog,
                                                                int id) {
                                                Intent i = new Intent(AddPersonalDetails_Activity.this, AddPersonalDetails_Activity.class);
                                                startActivity(i);
                                                finish();
                                            }
                                        });
                        AlertDialog alert = builder.create();
                        alert.show();
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(AddPersonalDetails_Activity.this);
                        builder.setTitle("Alert");
                        builder.setMessage(message_ext)
                                .setCancelable(false)
                                .setPositiveButton("Ok",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog,
                                                                int id) {
                                            }
                                        });
                        AlertDialog alert = builder.create();
                        alert.show();
                    }
                    if (Utils.showLogs == 0)
                        Log.e("Response>>>>>>", myvillage);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(AddPersonalDetails_Activity.this, "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                }
                hidepDialog();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("Error: " + error.getMessage());
                Toast.makeText(AddPersonalDetails_Activity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                hidepDialog();
            }
        });
        AppController.getInstance().addToRequestQueue(req);
    }

    /**
     * Back always opens the list screen and finishes this one, so the form is not kept on the back
     * stack.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, PersonalDetailsList_Activity.class));
        finish();
    }

    /**
     * Checks isShowing first so that overlapping requests do not show the dialog twice.
     */
    private void showpDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    /**
     * Dismisses only when showing, so a second response or error after the first has hidden the
     * dialog does nothing.
     */
    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }
}
