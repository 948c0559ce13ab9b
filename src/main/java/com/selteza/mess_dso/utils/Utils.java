/*
 * Collects static helpers used across the app: REST operation names, SHA-256 and MD5 hex digests,
 * network-state checks, conversions of date text between fixed patterns, readers for values stored
 * in the "login_info" preferences, device identifier lookup, and regex checks for email, mobile
 * and other code formats. The methods share no state between calls. Each works from its arguments
 * and the Android services or preferences it looks up, so they can be called in any order;
 * modulecheck also reads showLogs. The dialog and keyboard helpers need a Context tied to an
 * Activity window.
 */
package com.selteza.mess_dso.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.selteza.mess_dso.R;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utils {

    private static Context context;
    /**
     * modulecheck is the only reader. Any value other than 0, including the starting 1, keeps its
     * debug log silent.
     */
    public static int showLogs = 1; //0 for showLogs 1 for Hide
    public static String help_url = "https://play.google.com/store/apps/details?id=nic.com.in.helpdesk";

    /**
     * Base address of the REST service. It ends in a slash, so an operation name from the fields
     * below can be appended directly.
     */
    public static String urlmain ="https://203.0.113.10/Covid/rest/services/";

    /**
     * Service operation names. These fields are public and not final, so any code can reassign
     * them while the app runs.
     */
    public static String GetQuarantineeInfo = "GetQuarantineeInfo";
    public static String QuarantineeInfo="QuarantineeInfo";
    public static String PersonalInfo="PersonalInfo";
    public static String GetPersonalInfo="GetPersonalInfo";
    public static String GetNoofDOs="GetNoofDOs";
    public static String GetNoofDOsLoggedonce="GetNoofDOsLoggedonce";
    public static String CheckList="CheckList";
    public static String UserCheck="UserCheck";
    public static String UserReg_New = "UserReg_New";
    public static String GetLoginDetails_New = "GetLoginDetails_New";
    public static String GetTodaysStatus = "GetTodaysStatus";
    public static String ReportSymptoms = "ReportSymptoms";
    public static String GetPerson_TravelHistory="GetPerson_TravelHistory";
    public static String GetPerson_TravelHistory_New="GetPerson_TravelHistory_New";
    public static String GetPerson_Symptoms="GetPerson_Symptoms";
    public static String GetOfficersList="GetOfficersList";
    public static String GetNoofNodalOfficers="GetNoofNodalOfficers";
    public static String AddOfficerDetails="AddOfficerDetails";
    public static String UpdateOfficerDetails="UpdateOfficerDetails";
    public static String GetDist_Mst="GetDist_Mst";
    public static String GetMandal_Mst="GetMandal_Mst";
    public static String GetVillage_Mst="GetVillage_Mst";
    public static String GetPersonsList="GetPersonsList";
    public static String GetEventCategory_Mst ="IdentityDetails_NodelOfficer";
    public static String IdentityDetails ="IdentityDetails";
    public static String IdentityDetails_NodelOfficer ="IdentityDetails_NodelOfficer";
    public static String GetIdentity_Mst="GetIdentity_Mst";
    public static String Addrdetails_NodelOfficer="Addrdetails_NodelOfficer";
    public static String PersonalDetails_NodelOfficer="PersonalDetails_NodelOfficer";
    public static String GetCountrytype_Mst="GetCountrytype_Mst";
    public static String GetPerson_PersonalDetails="GetPerson_PersonalDetails";
    public static String Upd_PersonalDetails_NodelOfficer="Upd_PersonalDetails_NodelOfficer";


    public static String GetDashBoard_Dist="GetDashBoard_Dist";
    public static String GetDashBoard_Dist1="GetDashBoard_Dist1";

    public static String GetDashBoard_NodalOfficer="GetDashBoard_NodalOfficer";
    public static String GetDashBoard_NodalOfficer_1="GetDashBoard_NodalOfficer_1";
    public static String GetDashBoard_State="GetDashBoard_State";
    public static String GetDashBoard_State_1="GetDashBoard_State_1";
    public static String GetDashBoard_State_2="GetDashBoard_State_2";

    public static String GetState_Mst="GetState_Mst";

    public static String GetLab_Mst="GetLab_Mst";

    public static String GetDashBoard_Dist_New="GetDashBoard_Dist_New";


    public static String GetTraveltype_Mst="GetTraveltype_Mst";

    public static String Travelhistory="Travelhistory";
    public static String Travelhistory_New="Travelhistory_New";


    public static String GetTodaysStatus_Mst="GetTodaysStatus_Mst";

    public static String UpdatePersonStatus="UpdatePersonStatus";
    public static String Quarantinetracker="Quarantinetracker";
    public static String SocialContactDetails="SocialContactDetails";
    public static String CloseContactDetails="CloseContactDetails";

    public static String Questionnaire="Questionnaire";

    public static String GetPersonalCatg_Mst="GetPersonalCatg_Mst";

    public static String GetDashBoard_NodalOfficer_New="GetDashBoard_NodalOfficer_New";

    public static String GetDashBoard_NodalOfficer_New_1="GetDashBoard_NodalOfficer_New_1";
    public static String GetDashBoard_State_New="GetDashBoard_State_New";
    public static String GetDashBoard_State_New_1="GetDashBoard_State_New_1";
    public static String GetDashBoard_State_New_2="GetDashBoard_State_New_2";
    public static String GetDashBoard_State_New_3="GetDashBoard_State_New_3";
    public static String GetDashBoard_State_New_4="GetDashBoard_State_New_4";


    // SHA-256 hash of the input as a lowercase hex string
    public static String encode(CharSequence inputData) {
        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance("SHA-256");


        } catch (Exception e) {
            e.printStackTrace();
        }

        // String.valueOf turns a null input into the text "null", so null is hashed as those four
        // characters rather than failing here. The bytes come from the platform default charset.
        digest.update(String.valueOf(inputData).getBytes());

        byte[] messageDigest = digest.digest();

        StringBuffer hexString = new StringBuffer();


        for (int i = 0; i < messageDigest.length; i++) {

            // Adding 0x100 forces three hex digits, and substring(1) drops the leading 1, leaving
            // a zero-padded pair. For example, byte 0x0A gives 10 + 256 = 266, which is "10a" and
            // then "0a". Masking with 0xff first keeps negative bytes positive, so -1 becomes 255,
            // then "1ff", then "ff".
            hexString.append(Integer.toString((messageDigest[i] & 0xff) + 0x100, 16).substring(1));

        }

        // SHA-256 yields 32 bytes, so the result is 64 lowercase hex characters.
        return hexString.toString();

    }

    /**
     * Answers from the active network only. It returns true when that network exists, is available
     * and is connected. It returns false when there is no ConnectivityManager, no active network,
     * or the network is not connected.
     */
    public static boolean isNetworkAvaliable(Context myContext) {
        ConnectivityManager connManager = (ConnectivityManager) myContext.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connManager != null) {
            // A failover network that is not yet connected goes to false here.
            // getActiveNetworkInfo is queried again for every check, so each test sees the state
            // at that moment.
            if (connManager.getActiveNetworkInfo() != null && connManager.getActiveNetworkInfo().isFailover() && !connManager.getActiveNetworkInfo().isConnected()) {
                return false;
            } else if (connManager.getActiveNetworkInfo() != null && connManager.getActiveNetworkInfo().isAvailable() && connManager.getActiveNetworkInfo().isConnected()) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Shows a modal "Warning" dialog with the cancel icon and the given text. myContext must be
     * able to host a window, such as an Activity, or show() fails.
     */
    public static void Error_Msg(Context myContext, String text) {
        AlertDialog.Builder builder = new AlertDialog.Builder(myContext);
        builder.setTitle("Warning");
        builder.setIcon(R.drawable.ic_cancel);
        // The dialog is not cancelable, so the back key and taps outside do not close it. Only the
        // Ok button, which just dismisses, ends it, and no result is passed back.
        builder.setMessage(text)

                .setCancelable(false)
                .setPositiveButton("Ok",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();

                            }
                        });

        AlertDialog alert11 = builder.create();
        alert11.show();
    }


    /**
     * Turns day-month-year text with hyphens into year-month-day, so "5-3-2020" becomes
     * "2020-03-05". A single-digit day or month is accepted because parsing does not enforce
     * numeric field widths. Locale.ENGLISH keeps parsing and output the same on every device.
     */
    public static String dateFormat(String s) {
        String inputPattern = "dd-M-yyyy";
        String outputPattern = "yyyy-MM-dd";


        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern, Locale.ENGLISH);
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern, Locale.ENGLISH);

        Date date = null;
        String str = null;

        try {
            // SimpleDateFormat is lenient by default, so out-of-range values roll over.
            // "31-2-2020" parses as 2 March 2020 and comes out as "2020-03-02".
            date = inputFormat.parse(s);
        } catch (ParseException e) {
            e.printStackTrace();
            // Unparseable text is returned as given, so callers can get the input format back
            // instead of the output one.
            return s;
        }
        str = outputFormat.format(date);
        Log.d("msg", "from date outputDateStr " + str);
        return str;
    }

    /**
     * Parses the same way as dateFormat, but pads day and month to two digits for display:
     * "5-3-2020" becomes "05-03-2020". Bad input is returned unchanged.
     */
    public static String dateFormat_disp(String s) {
        String inputPattern = "dd-M-yyyy";
        String outputPattern = "dd-MM-yyyy";


        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern, Locale.ENGLISH);
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern, Locale.ENGLISH);

        Date date = null;
        String str = null;

        try {
            date = inputFormat.parse(s);
        } catch (ParseException e) {
            e.printStackTrace();
            return s;
        }
        str = outputFormat.format(date);
        Log.d("msg", "from date outputDateStr " + str);
        return str;
    }

    /**
     * Reformats a timestamp with milliseconds for display and drops the seconds and milliseconds:
     * "2020-03-05 14:07:09.123" becomes "05-03-2020 14:07". Both formats use the default time
     * zone, so the clock time is not shifted. Text that does not fit the input pattern is returned
     * unchanged.
     */
    public static String dateFormat_new(String s) {
        String inputPattern = "yyyy-MM-dd HH:mm:ss.SSS";
        String outputPattern = "dd-MM-yyyy HH:mm";


        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern, Locale.ENGLISH);
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern, Locale.ENGLISH);

        Date date = null;
        String str = null;

        try {
            date = inputFormat.parse(s);
        } catch (ParseException e) {
            e.printStackTrace();
            return s;
        }
        str = outputFormat.format(date);
        Log.d("msg", "from date outputDateStr " + str);
        return str;
    }

    /**
     * Returns true when endDate falls on or after startDate, both in "dd-MM-yyyy". Returns false
     * when endDate is earlier or either string fails to parse. Parsing uses the device's default
     * locale and time zone.
     */
    public static boolean isDateAfter(String startDate, String endDate) {

        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        Date mDate1 = null;
        Date mDate2 = null;

        Integer no_of_days = null;
        try {
            mDate1 = sdf.parse(startDate);
            mDate2 = sdf.parse(endDate);


            long diff = mDate2.getTime() - mDate1.getTime();

            // 86,400,000 ms per day fits in an int, and integer division truncates toward zero.
            // For example, start "10-04-2020" and end "09-04-2020" give -86,400,000 ms, so -1 day
            // and false. Equal dates give 0 and true.
            long diffDays = diff / (24 * 60 * 60 * 1000);


            no_of_days = (int) diffDays;

            Log.e("gvegve", "" + no_of_days);

        } catch (ParseException e) {
            e.printStackTrace();


            return false;
        }


        // no_of_days is always set before this line, because a parse failure has already returned
        // false, so unboxing it cannot meet null.
        return no_of_days >= 0 ? true : false;
    }

    /**
     * Gives the English month abbreviation and the year with no separator, so "5-3-2020" becomes
     * "Mar2020". Unparseable text is returned unchanged.
     */
    public static String dateMonthFormat(String s) {
        String inputPattern = "dd-M-yyyy";
        String outputPattern = "MMMyyyy";


        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern, Locale.ENGLISH);
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern, Locale.ENGLISH);

        Date date = null;
        String str = null;

        try {
            date = inputFormat.parse(s);
        } catch (ParseException e) {
            e.printStackTrace();
            return s;
        }
        str = outputFormat.format(date);
        Log.d("msg", "dateMonthFormat outputDateStr " + str);

        return str;
    }

    // returns the value paired with the first key matching values (case-insensitive)
    public static String getposition(ArrayList<String> keyyy, ArrayList<String> valuee, String values) {
        String posnn = "";

        // The two lists are treated as parallel arrays. When their sizes differ, nothing is
        // searched and "" is returned, the same result as when no key matches.
        if (keyyy.size() == valuee.size()) {
            int i = 0;
            for (i = 0; i < keyyy.size(); i++) {
                // Compares values against each key ignoring case and stops at the first hit, so
                // with duplicate keys the earlier pair wins. For example, keys ["A","b"], values
                // ["1","2"] and "B" give "2". values must not be null, while null keys simply do
                // not match.
                if (values.equalsIgnoreCase(keyyy.get(i))) {
                    posnn = valuee.get(i);
                    break;
                }

            }
        }
        return posnn;
    }

    /**
     * Tells whether the list holds an element equal to values. contains uses equals, so unlike
     * getposition the match is case-sensitive.
     */
    public static boolean modulecheck(ArrayList listt, String values) {
        if (Utils.showLogs == 0)
            Log.e(">>>>>>>>wwwwwwwwwww", "list size+" + listt.size() + "list items " + listt.toString() + "   contains" + values);

        if (listt.contains(values))
            return true;
        else
            return false;
    }


    ///////////////////get data ///////////////////////

    public static String getDistCode(Context context) {
        // Each getter in this block opens the private "login_info" preferences and reads one
        // string key. It returns "" when the key was never stored, so an absent value and a stored
        // empty string look the same. Key names must exactly match those used when saving.
        SharedPreferences pref = context.getSharedPreferences(
                "login_info", Context.MODE_PRIVATE);
        String status = pref.getString("dist_code", "");
        return status;
    }

    public static String getFullName(Context context) {
        SharedPreferences pref = context.getSharedPreferences(
                "login_info", Context.MODE_PRIVATE);
        String status = pref.getString("full_name", "");
        return status;
    }

    public static String getRoleID(Context context) {
        SharedPreferences pref = context.getSharedPreferences(
                "login_info", Context.MODE_PRIVATE);
        String status = pref.getString("role_id", "");
        return status;
    }

    public static String getUserName(Context context) {
        SharedPreferences pref = context.getSharedPreferences(
                "login_info", Context.MODE_PRIVATE);
        String status = pref.getString("user_name", "");
        return status;
    }

    public static String getMobile(Context context) {
        SharedPreferences pref = context.getSharedPreferences(
                "login_info", Context.MODE_PRIVATE);
        String status = pref.getString("mobile", "");
        return status;
    }

    public static String getID(Context context) {
        SharedPreferences pref = context.getSharedPreferences(
                "login_info", Context.MODE_PRIVATE);
        String status = pref.getString("id", "");
        return status;
    }

    public static String getStateCode(Context context) {
        SharedPreferences pref = context.getSharedPreferences(
                "login_info", Context.MODE_PRIVATE);
        String status = pref.getString("state_code", "");
        return status;
    }

    public static String getVilageCode(Context context) {
        SharedPreferences pref = context.getSharedPreferences(
                "login_info", Context.MODE_PRIVATE);
        String status = pref.getString("village_code", "");
        return status;
    }

    public static String getEmail(Context context) {
        SharedPreferences pref = context.getSharedPreferences(
                "login_info", Context.MODE_PRIVATE);
        String status = pref.getString("email", "");
        return status;
    }

    public static String getMandalCode(Context context) {
        SharedPreferences pref = context.getSharedPreferences(
                "login_info", Context.MODE_PRIVATE);
        // This key is "mandalcode" with no underscore, while the name below uses "mandal_name".
        String status = pref.getString("mandalcode", "");
        return status;
    }

    public static String getStateName(Context context) {
        SharedPreferences pref = context.getSharedPreferences(
                "login_info", Context.MODE_PRIVATE);
        String status = pref.getString("state_name", "");
        return status;
    }

    public static String getDistrictName(Context context) {
        SharedPreferences pref = context.getSharedPreferences(
                "login_info", Context.MODE_PRIVATE);
        String status = pref.getString("dist_name", "");
        return status;
    }

    public static String getMandalName(Context context) {
        SharedPreferences pref = context.getSharedPreferences(
                "login_info", Context.MODE_PRIVATE);
        String status = pref.getString("mandal_name", "");
        return status;
    }

    public static String getAutoLogin(Context context) {
        SharedPreferences pref = context.getSharedPreferences(
                "login_info", Context.MODE_PRIVATE);
        String status = pref.getString("auto_login_id", "");
        return status;
    }


    public static String getNodalOfficerName(Context context) {
        SharedPreferences pref = context.getSharedPreferences(
                "login_info", Context.MODE_PRIVATE);
        String status = pref.getString("nodal_officer_name", "");
        return status;
    }


    public static String getNodalofficerEmail(Context context) {
        SharedPreferences pref = context.getSharedPreferences(
                "login_info", Context.MODE_PRIVATE);
        String status = pref.getString("nodal_officer_email", "");
        return status;
    }


    public static String getNodalofficerId(Context context) {
        SharedPreferences pref = context.getSharedPreferences(
                "login_info", Context.MODE_PRIVATE);
        String status = pref.getString("nodal_officer_id", "");
        return status;
    }

    public static String getNodalofficerMobileNo(Context context) {
        SharedPreferences pref = context.getSharedPreferences(
                "login_info", Context.MODE_PRIVATE);
        String status = pref.getString("nodal_officer_mobile_no", "");
        return status;
    }


    public static String getPersonFatherName(Context context) {
        SharedPreferences pref = context.getSharedPreferences(
                "login_info", Context.MODE_PRIVATE);
        String status = pref.getString("person_father", "");
        return status;
    }

    public static String getpersonGender(Context context) {
        SharedPreferences pref = context.getSharedPreferences(
                "login_info", Context.MODE_PRIVATE);
        String status = pref.getString("person_gender", "");
        return status;
    }


    public static String getPersonId(Context context) {
        SharedPreferences pref = context.getSharedPreferences(
                "login_info", Context.MODE_PRIVATE);
        String status = pref.getString("person_id", "");
        return status;
    }


    public static String getPersonAge(Context context) {
        SharedPreferences pref = context.getSharedPreferences(
                "login_info", Context.MODE_PRIVATE);
        String status = pref.getString("person_age", "");
        return status;
    }


    public static String getPersonName(Context context) {
        SharedPreferences pref = context.getSharedPreferences(
                "login_info", Context.MODE_PRIVATE);
        String status = pref.getString("person_name", "");
        return status;
    }

    public static String getPersonContactNo(Context context) {
        SharedPreferences pref = context.getSharedPreferences(
                "login_info", Context.MODE_PRIVATE);
        String status = pref.getString("person_contactno", "");
        return status;
    }


    public static String getLastModifiedDate(Context context) {
        SharedPreferences pref = context.getSharedPreferences(
                "login_info", Context.MODE_PRIVATE);
        String status = pref.getString("last_modified_date", "");
        return status;
    }

    public static String getTimeStamp(Context context) {
        SharedPreferences pref = context.getSharedPreferences(
                "login_info", Context.MODE_PRIVATE);
        String status = pref.getString("time_stamp", "");
        return status;
    }

    public static String getPersonCategory(Context context) {
        SharedPreferences pref = context.getSharedPreferences(
                "login_info", Context.MODE_PRIVATE);
        String status = pref.getString("person_category", "");
        return status;
    }

    public static String getNationality(Context context) {
        SharedPreferences pref = context.getSharedPreferences(
                "login_info", Context.MODE_PRIVATE);
        String status = pref.getString("nationality", "");
        return status;
    }


    ///////////////////get data end ///////////////////////


    public static String Binaryparser(int number) {

        // Maps 1 to "yes", 2 to "No" and any other number to "". The two words differ in case, so
        // callers comparing the text must use these exact forms.
        String number_str = "";

        if (number == 1) {
            number_str = "yes";
        } else if (number == 2) {
            number_str = "No";
        }

        return number_str;
    }

    public static String Binaryparser_String(String number) {

        String number_str = "";

        // Calling equals on the literal lets a null argument fall through to "". Only the exact
        // strings "1" and "2" match, so " 1" or "01" also give "".
        if ("1".equals(number)) {
            number_str = "yes";
        } else if ("2".equals(number)) {
            number_str = "No";
        }

        return number_str;
    }

    public static String GetIMEINO(Context context) {

        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            // Without READ_PHONE_STATE this call throws SecurityException, which the catch turns
            // into a null result.
            String imei_no = telephonyManager.getDeviceId();
            return imei_no;
        } catch (SecurityException e) {
            return null;
        }

    }


    // IMEI if permitted and available, else the build serial; "not_found" without permission or when reading it is refused
     public static String getUniqueIMEIId(Context context) {
        try {

            TelephonyManager telephonyManager=(TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei;
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                // getImei exists only from API 26 (O), so older releases use getDeviceId instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    imei=telephonyManager.getImei();
                } else {
                    imei=telephonyManager.getDeviceId();
                }


         if(imei==null || imei.isEmpty()) {
             // When the phone identifier is missing or empty, the build serial is used so the
             // method still returns a value.
             imei=Build.SERIAL;
         }
            } else {
               imei="not_found";
            }

        return imei;

        } catch (Exception e) {
            e.printStackTrace();
            return "not_found";

        }

    }

    /**
     * Returns the telephony device identifier when it can be read, else the Settings.Secure
     * ANDROID_ID.
     */
    public static String getDeviceId(Context context) {
        String id="";

        // From Android 10 (Q), ordinary apps cannot read the telephony device identifier, and
        // without READ_PHONE_STATE the call would throw. Both cases go straight to ANDROID_ID.
        if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.Q || ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED)
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        else {
            final TelephonyManager mTelephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // A null telephony identifier also falls back to ANDROID_ID.
            if (mTelephony.getDeviceId() != null) {
                id = mTelephony.getDeviceId();
            } else {
                id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            }
        }

        return id;

    }

    public static void callHideKeyBoard(Context context) {

        // context must be an Activity or the cast throws ClassCastException. When no view has
        // focus there is no window token to use, and the method does nothing.
        View view = ((Activity) context).getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

        }

    }


    public static boolean checkemailformat(Context context, String email) {
           String regex = ".+@.+\\.[a-z]+";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(email);

        return matcher.matches();

    }

    public static boolean checkemailformatNew(Context context, String email) {
        String regex = "^(?=[^@]{4,}@)([\\w\\.-]*[a-zA-Z0-9_]@(?=.{4,}\\.[^.]*$)[\\w\\.-]*[a-zA-Z0-9]\\.[a-zA-Z][a-zA-Z\\.]*[a-zA-Z])$";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(email);

        return matcher.matches();

    }

    public static boolean checkifscformat(Context context, String ifsc) {
        // Needs exactly 11 characters: four letters of either case, one digit, then six letters or
        // digits. For example, "ABCD0123456" passes.
        String regex = "^[A-Za-z]{4}\\d[A-Za-z0-9]{6}$";

        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(ifsc);

        return matcher.matches();

    }

    public static boolean checkmobileformat(Context context, String mobileno) {
        // Accepts a ten-digit number starting with 6, 7, 8 or 9. It may be preceded by "+91" with
        // an optional hyphen or space, then an optional "0" and an optional "91". "9876543210",
        // "+91 9876543210" and "09876543210" pass; "5876543210" fails.
        String regex = "^(\\+91[\\-\\s]?)?[0]?(91)?[6789]\\d{9}$";

        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(mobileno);

        return matcher.matches();

    }

    public static boolean isConnectingToInternet(Context context) {

        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            // Looks at every network the manager reports, not just the active one, and returns
            // true as soon as any is CONNECTED. A null array or no connected entry gives false.
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public static boolean checkPanFormat(Context context, String pannumber) {
        // matches() anchors the pattern to the whole input, so no ^ or $ is needed. The pattern is
        // five letters, four digits and one letter, such as "ABCDE1234F", with letters of either
        // case.
        String regex = "[A-Za-z]{5}[0-9]{4}[A-Za-z]{1}";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(pannumber);

        return matcher.matches();

    }


    public static boolean getEdittextLengthZeroOrNot(EditText input) {
        // Returns true when the field holds any non-blank text. Trimming first means a field of
        // only spaces counts as empty.
        String test = input.getText().toString().trim();
        boolean response;

        if (test.length() > 0) {
            response = true;
        } else {
            response = false;
        }


        return response;
    }

    /**
     * Shows the same non-cancelable Ok-only dialog as Error_Msg, but with the caller's title and
     * without an icon.
     */
    public static void showAlertDialog(Context context, String title, String message, Boolean status) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);

        builder.setMessage(message)

                .setCancelable(false)
                .setPositiveButton("Ok",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();

                            }
                        });

        AlertDialog alert11 = builder.create();
        alert11.show();

    }

    /**
     * Returns the MD5 digest of s as 32 lowercase hex characters. A missing algorithm is thrown to
     * the caller rather than caught.
     */
    public static String md5(final String s) throws NoSuchAlgorithmException {
        final String MD5 = "MD5";


            // Create MD5 Hash
            MessageDigest digest = MessageDigest.getInstance(MD5);
            // The bytes come from the platform default charset, and a null s throws
            // NullPointerException here.
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < messageDigest.length; i++) {
                String h = Integer.toHexString(0xFF & messageDigest[i]);
                // toHexString drops leading zeros, so the loop pads each byte to two digits: byte
                // 0x05 gives "5", then "05".
                while (h.length() < 2)
                    h = "0" + h;
                hexString.append(h);
            }
            return hexString.toString();


    }


}
