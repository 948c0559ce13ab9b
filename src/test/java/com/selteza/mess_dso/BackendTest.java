package com.selteza.mess_dso;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.selteza.mess_dso.utils.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.function.BooleanSupplier;

import backend.Backend;

/**
 * Base of the tests that drive the screens against the backend stand-in: a fresh stand-in per test
 * with Utils.urlmain pointed at it, and the steps several jobs share.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTest {

    public static final String PASSWORD = "Secret@123";
    protected Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = Backend.start(0);
        Utils.urlmain = backend.url();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Idles the main looper until a Volley answer has done what is awaited, or fails after 15 s. */
    public static void until(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the backend's answer");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The next screen the activity starts, once its answer has come back (permission requests skipped). */
    public static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        until(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null && next[0].getComponent() != null);
        return next[0];
    }

    /** An alert that shows after the click it follows (ShadowAlertDialog was reset before it). */
    public static AlertDialog dialog() {
        until(() -> ShadowAlertDialog.getLatestAlertDialog() != null && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    public static String message(AlertDialog dialog) {
        return shadowOf(dialog).getMessage().toString();
    }

    public static void clickOk(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Registers the officer known by e-mail and mobile through the form and the OTP screen. */
    public static void register(String userName, String email, String mobile) {
        UserRegistrationForm_Activity form = Robolectric.setupActivity(UserRegistrationForm_Activity.class);
        type(form, R.id.et_username, userName);
        type(form, R.id.et_password, PASSWORD);
        type(form, R.id.et_confirmpassword, PASSWORD);
        type(form, R.id.et_name, "Officer " + userName);
        type(form, R.id.et_emailid, email);
        type(form, R.id.et_mobilenumber, mobile);
        type(form, R.id.et_secondmobilenumber, "9999999999");
        ShadowAlertDialog.reset();
        form.findViewById(R.id.btn_register).performClick();
        AlertDialog sent = dialog();
        assertEquals("Otp Has Been Sent to Your Registered Mobile", message(sent));
        clickOk(sent);
        Intent toOtp = shadowOf(form).getNextStartedActivity();
        OtpActivity otp = start(OtpActivity.class, toOtp);
        type(otp, R.id.et_otp, toOtp.getStringExtra("otp_usercheck"));
        ShadowAlertDialog.reset();
        otp.findViewById(R.id.btn_submit).performClick();
        AlertDialog done = dialog();
        assertEquals("Registered Successfully", message(done));
        clickOk(done);
        assertEquals(Login_Activity.class.getName(), shadowOf(otp).getNextStartedActivity().getComponent().getClassName());
    }

    /** Signs in through the login screen and returns the home screen's intent. */
    public static Intent signIn(String userName) {
        Login_Activity login = Robolectric.setupActivity(Login_Activity.class);
        type(login, R.id.et_username, userName);
        type(login, R.id.et_password, PASSWORD);
        login.findViewById(R.id.btn_login).performClick();
        return nextStarted(login);
    }
}
