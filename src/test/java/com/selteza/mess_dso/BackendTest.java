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
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.selteza.mess_dso.activities.EnterNodalOfficerDetails_Activity;
import com.selteza.mess_dso.activities.state_level.EnterDsoDetails_Activity;
import com.selteza.mess_dso.utils.AppController;
import com.selteza.mess_dso.utils.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import backend.Backend;

/**
 * Base of the tests that drive the screens against the backend stand-in: a fresh stand-in per test
 * with Utils.urlmain pointed at it, and the steps several jobs share.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTest {

    public static final String PASSWORD = "Secret@123";
    // The officers of the chain signedInNodalOfficer() builds: the seeded state officer, the
    // district officer of Hyderabad (536) and the nodal officer of its sub-district Amberpet (5361).
    public static final String STATE_USER = "stateuser", STATE_EMAIL = "state.officer@mail.example", STATE_MOBILE = "9000000001";
    public static final String DSO_USER = "dsouser", DSO_EMAIL = "dso.hyderabad@mail.example", DSO_MOBILE = "9000000002";
    public static final String NODAL_USER = "nodaluser", NODAL_EMAIL = "nodal.amberpet@mail.example", NODAL_MOBILE = "9000000003";
    /** A base URL where nothing answers (a closed port): the screen's requests fail as when offline. */
    public static final String UNREACHABLE = "http://127.0.0.1:1/Covid/rest/services/";
    protected Backend backend;
    /** Requests the app has queued for the backend since the test began, and those answered. */
    protected int requests;
    protected final AtomicInteger answered = new AtomicInteger();

    @Before
    public void startBackend() throws Exception {
        backend = Backend.start(0);
        Utils.urlmain = backend.url();
        AppController.getInstance().getRequestQueue().addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) {
                requests++;
            } else if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) {
                answered.incrementAndGet();
            }
        });
    }

    /** Waits until every request the screens sent has been answered (a screen may ask twice). */
    protected void allAnswered() {
        until(() -> answered.get() == requests);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Idles the main looper until a Volley answer has done what is awaited, or fails after 30 s. */
    public static void until(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
                throw new AssertionError("timed out waiting for the backend's answer"
                        + (shown == null || !shown.isShowing() ? "" : "; showing: " + shadowOf(shown).getMessage()));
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

    /** Selects the entry shown as text in the spinner, once its list has come from the backend. */
    public static void select(Activity activity, int id, String text) {
        Spinner spinner = activity.findViewById(id);
        int[] at = {-1};
        until(() -> {
            for (int i = 0; spinner.getAdapter() != null && i < spinner.getAdapter().getCount(); i++) {
                if (text.equals(spinner.getAdapter().getItem(i))) {
                    at[0] = i;
                }
            }
            return at[0] >= 0;
        });
        spinner.setSelection(at[0], false);
        // The listener hears of the choice at the next layout pass, a frame later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** The text of view id in each row of the list, as its adapter binds them (on screen or not). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static List<String> shown(RecyclerView list, int id) {
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            texts.add(((TextView) row.itemView.findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** Fills the registration form as the officer known by e-mail and mobile (all fields valid). */
    public static UserRegistrationForm_Activity registrationForm(String userName, String email, String mobile) {
        UserRegistrationForm_Activity form = Robolectric.setupActivity(UserRegistrationForm_Activity.class);
        type(form, R.id.et_username, userName);
        type(form, R.id.et_password, PASSWORD);
        type(form, R.id.et_confirmpassword, PASSWORD);
        type(form, R.id.et_name, "Officer " + userName);
        type(form, R.id.et_emailid, email);
        type(form, R.id.et_mobilenumber, mobile);
        type(form, R.id.et_secondmobilenumber, "9999999999");
        return form;
    }

    /** Sends the registration form and returns the OTP screen's intent that UserCheck's OTP leads to. */
    public static Intent toOtp(String userName, String email, String mobile) {
        UserRegistrationForm_Activity form = registrationForm(userName, email, mobile);
        ShadowAlertDialog.reset();
        form.findViewById(R.id.btn_register).performClick();
        AlertDialog sent = dialog();
        assertEquals("Otp Has Been Sent to Your Registered Mobile", message(sent));
        clickOk(sent);
        return shadowOf(form).getNextStartedActivity();
    }

    /** Registers the officer known by e-mail and mobile through the form and the OTP screen. */
    public static void register(String userName, String email, String mobile) {
        Intent toOtp = toOtp(userName, email, mobile);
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
        // Screens that earlier steps started and no step followed are dropped, so that the home
        // taken is the one this sign-in's answer starts, after it has saved the officer's profile.
        shadowOf(login).clearNextStartedActivities();
        login.findViewById(R.id.btn_login).performClick();
        return nextStarted(login);
    }

    /**
     * Adds a district officer for the district (its name) through EnterDsoDetails_Activity, as the
     * signed-in state officer; returns the answer's alert, still showing.
     */
    public static AlertDialog addDistrictOfficer(String name, String email, String mobile, String district) {
        EnterDsoDetails_Activity form = Robolectric.setupActivity(EnterDsoDetails_Activity.class);
        select(form, R.id.sp_district, district);
        return submitOfficer(form, name, email, mobile);
    }

    /**
     * Adds a nodal officer for the sub-district (its name) through EnterNodalOfficerDetails_Activity,
     * as the signed-in district officer; returns the answer's alert, still showing.
     */
    public static AlertDialog addNodalOfficer(String name, String email, String mobile, String subDistrict) {
        EnterNodalOfficerDetails_Activity form = Robolectric.setupActivity(EnterNodalOfficerDetails_Activity.class);
        select(form, R.id.sp_mandal, subDistrict);
        return submitOfficer(form, name, email, mobile);
    }

    private static AlertDialog submitOfficer(Activity form, String name, String email, String mobile) {
        type(form, R.id.et_fullname, name);
        type(form, R.id.et_emailid, email);
        type(form, R.id.et_mobilenumber, mobile);
        ShadowAlertDialog.reset();
        form.findViewById(R.id.btn_submit).performClick();
        return dialog();
    }

    /**
     * The whole chain from a fresh backend: the seeded state officer registers and signs in, adds
     * the district officer of Hyderabad, who registers, signs in and adds the nodal officer of
     * Amberpet, who registers and signs in: "login_info" then holds the nodal officer's profile.
     */
    public static void signedInNodalOfficer() {
        register(STATE_USER, STATE_EMAIL, STATE_MOBILE);
        signIn(STATE_USER);
        assertEquals("DSO Details Has Been Added Successfully",
                message(addDistrictOfficer("Hyderabad Officer", DSO_EMAIL, DSO_MOBILE, "Hyderabad")));
        register(DSO_USER, DSO_EMAIL, DSO_MOBILE);
        signIn(DSO_USER);
        assertEquals("Nodal Officer Details Has Been Added Successfully",
                message(addNodalOfficer("Amberpet Officer", NODAL_EMAIL, NODAL_MOBILE, "Amberpet")));
        register(NODAL_USER, NODAL_EMAIL, NODAL_MOBILE);
        signIn(NODAL_USER);
    }
}
