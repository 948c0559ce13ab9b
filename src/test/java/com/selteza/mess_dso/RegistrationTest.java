/*
 * Drives the registration and OTP screens through BackendTest's helpers, clicking a button and
 * reading the AlertDialog that click raises. Each test checks the dialog text and also the
 * requests counter: a refusal made on the screen must leave requests unchanged, and a successful
 * submission raises it by exactly one. The OTP test then follows the OK button to Login_Activity
 * and signs in to prove the new account works.
 */
package com.selteza.mess_dso;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.selteza.mess_dso.activities.state_level.StateLevelOfficerDashBoard_Activity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class RegistrationTest extends BackendTest {

    /**
     * Clears Robolectric's record of the latest dialog before clicking, so a dialog left by an
     * earlier click cannot be read back as this click's answer.
     */
    static AlertDialog click(Activity activity, int button) {
        ShadowAlertDialog.reset();
        activity.findViewById(button).performClick();
        return dialog();
    }

    @Test
    public void otpScreenPostsTheRegistrationOnlyForTheOtpUserCheckSent() {
        Intent toOtp = toOtp(STATE_USER, STATE_EMAIL, STATE_MOBILE);
        String otp = toOtp.getStringExtra("otp_usercheck");
        assertEquals(6, otp.length());
        assertEquals("3", toOtp.getStringExtra("roleid_usercheck"));
        OtpActivity screen = start(OtpActivity.class, toOtp);
        int before = requests;
        assertEquals("Please Enter OTP", message(click(screen, R.id.btn_submit)));
        // The wrong code is sure to differ from the one sent: 111111, unless the sent OTP is
        // itself 111111, in which case 222222.
        type(screen, R.id.et_otp, otp.equals("111111") ? "222222" : "111111");
        assertEquals("Please Enter Valid OTP", message(click(screen, R.id.btn_submit)));
        // requests has not moved, so both the empty and the wrong OTP were refused without posting
        // anything.
        assertEquals(before, requests);
        type(screen, R.id.et_otp, otp);
        AlertDialog done = click(screen, R.id.btn_submit);
        assertEquals("Registered Successfully", message(done));
        assertEquals(before + 1, requests);
        clickOk(done);
        assertEquals(Login_Activity.class.getName(), nextStarted(screen).getComponent().getClassName());
        // Signing in as STATE_USER reaching StateLevelOfficerDashBoard_Activity shows the single
        // posted registration took effect.
        assertEquals(StateLevelOfficerDashBoard_Activity.class.getName(), signIn(STATE_USER).getComponent().getClassName());
    }

    @Test
    public void unknownEmailOrMobileFailsAndARegisteredOfficerIsSentToLogin() {
        // Each pair keeps one of the state officer's real values and swaps the other for an
        // unknown one, so the email and the mobile are each shown to fail on their own.
        String[][] unknown = {{"nobody@mail.example", STATE_MOBILE}, {STATE_EMAIL, "9000000009"}};
        for (String[] officer : unknown) {
            UserRegistrationForm_Activity form = registrationForm(STATE_USER, officer[0], officer[1]);
            AlertDialog failure = click(form, R.id.btn_register);
            assertEquals("failure", message(failure));
            clickOk(failure);
            // After OK on a failure the form starts itself again instead of moving on to login.
            assertEquals(UserRegistrationForm_Activity.class.getName(), nextStarted(form).getComponent().getClassName());
        }
        register(STATE_USER, STATE_EMAIL, STATE_MOBILE);
        // A different user name with the same email and mobile is still refused as already
        // registered, so that check goes by email and mobile.
        UserRegistrationForm_Activity again = registrationForm("another", STATE_EMAIL, STATE_MOBILE);
        AlertDialog registered = click(again, R.id.btn_register);
        assertEquals("Already Registered", message(registered));
        clickOk(registered);
        assertEquals(Login_Activity.class.getName(), nextStarted(again).getComponent().getClassName());
    }

    @Test
    public void registrationFormShowsTheFirstFaultAndSendsNothing() {
        // Each row names the field to overwrite, the text to put in it and the message expected;
        // every form starts valid, so the one overwritten field is the only fault.
        Object[][] faults = {{R.id.et_username, "", "Please Enter User Name"}, {R.id.et_password, "", "Please Enter Password"},
                {R.id.et_confirmpassword, "", "Please Enter Confirm Password"}, {R.id.et_name, "", "Please Enter Full Name"},
                {R.id.et_emailid, "", "Please Enter Email Id"}, {R.id.et_mobilenumber, "", "Please Enter Mobile Number"},
                {R.id.et_mobilenumber, "5000000001", "Please Enter Valid Mobile Number"},
                {R.id.et_secondmobilenumber, "99999", "Please Enter Valid Secondary Mobile Number"},
                {R.id.et_emailid, "state.officer@mail", "Please Enter Valid Email Id"},
                {R.id.et_confirmpassword, "Secret@124", "Password and Confirm Password are not matching"}};
        for (Object[] fault : faults) {
            UserRegistrationForm_Activity form = registrationForm(STATE_USER, STATE_EMAIL, STATE_MOBILE);
            type(form, (Integer) fault[0], (String) fault[1]);
            assertEquals(fault[2], message(click(form, R.id.btn_register)));
        }
        // Still zero after all ten refusals, so none of these checks posts a request.
        assertEquals(0, requests);
    }
}
