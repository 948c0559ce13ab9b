/*
 * Drives the sign-in screen through Robolectric against the backend fixture inherited from
 * BackendTest. The tests check that the launcher opens this screen, that each officer role signs
 * in to its own home screen, and that a refused or unexpected answer leaves the screen in place.
 * The profile helper reads back what a sign-in wrote to the preferences named by
 * Login_Activity.MyPREFERENCES, and screen names the activity an intent targets. In the chained
 * test each officer can register only after the officer above has added them, so its three blocks
 * must run in order.
 */
package com.selteza.mess_dso;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selteza.mess_dso.activities.EnterNodalOfficerDetails_Activity;
import com.selteza.mess_dso.activities.NodalOfficerList_Activity;
import com.selteza.mess_dso.activities.dist_level.DistrictLevelDashboardOne_Activity;
import com.selteza.mess_dso.activities.nodalofficer_r5.NodalOfficerDashBoardOne_Activity;
import com.selteza.mess_dso.activities.state_level.EnterDsoDetails_Activity;
import com.selteza.mess_dso.activities.state_level.ListofDistrictSurveillanceOfficers;
import com.selteza.mess_dso.activities.state_level.StateLevelOfficerDashBoard_Activity;
import com.selteza.mess_dso.utils.Utils;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;

public class LoginTest extends BackendTest {

    /**
     * Returns null for a key that was never written, which is how the refusal tests show that no
     * profile was stored.
     */
    static String profile(String key) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(Login_Activity.MyPREFERENCES, Context.MODE_PRIVATE).getString(key, null);
    }

    /**
     * Works only on explicit intents: an intent without a component makes getComponent return null
     * and this call throw.
     */
    static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    /**
     * Builds the first screen from the package's launcher intent instead of naming Login_Activity,
     * so the manifest's entry point is what gets tested.
     */
    @Test
    public void launcherIntentOpensLoginScreenWithItsFieldsAndButtons() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup runs create, start and resume, so the views are inflated before they are looked
        // up; the cast to Activity is checked against Login_Activity below.
        Activity login = Robolectric.buildActivity(Class.forName(screen(launch)).asSubclass(Activity.class), launch).setup().get();
        assertTrue(login instanceof Login_Activity);
        assertEquals("User name", ((TextView) login.findViewById(R.id.et_username)).getHint().toString());
        assertEquals("Password", ((TextView) login.findViewById(R.id.et_password)).getHint().toString());
        assertEquals("Login", ((TextView) login.findViewById(R.id.btn_login)).getText().toString());
        assertEquals("Register", ((TextView) login.findViewById(R.id.tv_register)).getText().toString());
        assertEquals("Helpdesk", ((TextView) login.findViewById(R.id.tv_helpdesk)).getText().toString());
        // Pins the displayed version text exactly, so changing the app's shown version breaks this
        // assertion.
        assertEquals("Version : 1.9.1", ((TextView) login.findViewById(R.id.tv_version)).getText().toString());
        login.findViewById(R.id.tv_register).performClick();
        assertEquals(UserRegistrationForm_Activity.class.getName(), screen(shadowOf(login).getNextStartedActivity()));
    }

    @Test
    public void stateOfficerAddsDistrictOfficerWhoAddsNodalOfficerEachSigningInToOwnHome() {
        // signIn returns the intent the login screen started; the role id and state code are then
        // read from what the sign-in stored in preferences.
        register(STATE_USER, STATE_EMAIL, STATE_MOBILE);
        Intent home = signIn(STATE_USER);
        assertEquals(StateLevelOfficerDashBoard_Activity.class.getName(), screen(home));
        assertEquals("3", profile(Login_Activity.ROLEID));
        assertEquals("36", profile(Login_Activity.STATE_CODE));
        Activity state = start(StateLevelOfficerDashBoard_Activity.class, home);
        state.findViewById(R.id.fab_list).performClick();
        Activity dsoList = start(ListofDistrictSurveillanceOfficers.class, shadowOf(state).getNextStartedActivity());
        // The list loads asynchronously and a new state officer has no district officers, so the
        // empty view must appear before fab_add is pressed.
        until(() -> dsoList.findViewById(R.id.tv_empty).isShown());
        dsoList.findViewById(R.id.fab_add).performClick();
        assertEquals(EnterDsoDetails_Activity.class.getName(), screen(shadowOf(dsoList).getNextStartedActivity()));
        assertEquals("DSO Details Has Been Added Successfully", message(addDistrictOfficer("Hyderabad Officer", DSO_EMAIL, DSO_MOBILE, "Hyderabad")));
        // Starting the list again with a null intent reloads it from the backend, which now holds
        // the one district officer just added.
        RecyclerView dsos = start(ListofDistrictSurveillanceOfficers.class, null).findViewById(R.id.recycler_view);
        until(() -> dsos.getAdapter() != null);
        assertEquals(List.of("Hyderabad"), shown(dsos, R.id.tv_district));

        // The district officer registers with the same email and mobile the state officer entered,
        // which ties the new account to that entry.
        register(DSO_USER, DSO_EMAIL, DSO_MOBILE);
        home = signIn(DSO_USER);
        assertEquals(DistrictLevelDashboardOne_Activity.class.getName(), screen(home));
        assertEquals("4", profile(Login_Activity.ROLEID));
        assertEquals("536", profile(Login_Activity.DIST_CODE));
        Activity district = start(DistrictLevelDashboardOne_Activity.class, home);
        district.findViewById(R.id.fab_list).performClick();
        Activity noList = start(NodalOfficerList_Activity.class, shadowOf(district).getNextStartedActivity());
        until(() -> noList.findViewById(R.id.tv_empty).isShown());
        noList.findViewById(R.id.fab_add).performClick();
        assertEquals(EnterNodalOfficerDetails_Activity.class.getName(), screen(shadowOf(noList).getNextStartedActivity()));
        AlertDialog added = addNodalOfficer("Amberpet Officer", NODAL_EMAIL, NODAL_MOBILE, "Amberpet");
        assertEquals("Nodal Officer Details Has Been Added Successfully", message(added));
        // Ok on the success alert starts the list again; nextStarted hands back that intent so the
        // reloaded list is the one that gets checked.
        clickOk(added);
        RecyclerView nos = start(NodalOfficerList_Activity.class, nextStarted(noList)).findViewById(R.id.recycler_view);
        until(() -> nos.getAdapter() != null);
        assertEquals(List.of("Amberpet"), shown(nos, R.id.tv_subdistirct));

        register(NODAL_USER, NODAL_EMAIL, NODAL_MOBILE);
        assertEquals(NodalOfficerDashBoardOne_Activity.class.getName(), screen(signIn(NODAL_USER)));
        assertEquals("5", profile(Login_Activity.ROLEID));
        assertEquals("5361", profile(Login_Activity.MANDAL_CODE));
        assertEquals("Officer " + NODAL_USER, profile(Login_Activity.FULL_NAME));
    }

    @Test
    public void emptyFieldOrWrongPasswordSignsNobodyIn() {
        register(STATE_USER, STATE_EMAIL, STATE_MOBILE);
        Login_Activity login = Robolectric.setupActivity(Login_Activity.class);
        // Snapshot of the inherited request count. After three attempts exactly one more request
        // is expected: both empty-field cases are refused on the device, and only the wrong
        // password reaches the backend.
        int before = requests;
        String[][] cases = {{"", PASSWORD, "Please Enter Username"}, {STATE_USER, "", "Please Enter Password"},
                {STATE_USER, "Wrong@123", "Invalid Username or Password"}};
        for (String[] c : cases) {
            type(login, R.id.et_username, c[0]);
            type(login, R.id.et_password, c[1]);
            // Cleared before every click so dialog() returns the alert of this attempt and not one
            // left from the previous case.
            ShadowAlertDialog.reset();
            login.findViewById(R.id.btn_login).performClick();
            assertEquals(c[2], message(dialog()));
        }
        assertEquals(before + 1, requests);
        assertFalse(login.isFinishing());
        // A null role id shows that none of the failed attempts stored a profile.
        assertNull(profile(Login_Activity.ROLEID));
    }

    @Test
    public void updatePromptAndAnyOtherAnswerKeepTheLoginScreen() throws Exception {
        // A one-element array lets the handler lambda read whatever message the test sets between
        // clicks.
        String[] answer = new String[1];
        // Port 0 lets the system pick a free port; it is read back into Utils.urlmain so this
        // screen talks to this local server instead of the shared backend.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            StringBuilder row = new StringBuilder("[{");
            // Every profile field is sent as an empty string and only message varies, so the
            // screen's reaction depends on the message alone.
            for (String key : "distcode full_name role_id user_name mobile mandalcode id state villagecode email statename distname mandalname".split(" ")) {
                row.append('"').append(key).append("\":\"\",");
            }
            byte[] out = row.append("\"message\":\"").append(answer[0]).append("\"}]").toString().getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        try {
            // Set before the screen is built, so both logins below go to this server.
            Utils.urlmain = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            Login_Activity login = Robolectric.setupActivity(Login_Activity.class);
            type(login, R.id.et_username, STATE_USER);
            type(login, R.id.et_password, PASSWORD);

            answer[0] = "Please update application to latest version";
            ShadowAlertDialog.reset();
            login.findViewById(R.id.btn_login).performClick();
            AlertDialog update = dialog();
            assertEquals("Please update application to latest version", message(update));
            clickOk(update);
            // Ok on the update prompt starts an ACTION_VIEW intent; only its action is checked
            // here.
            assertEquals(Intent.ACTION_VIEW, shadowOf(login).getNextStartedActivity().getAction());

            answer[0] = "Maintenance";
            // Any other message is shown as an AppCompat alert, so it is found through
            // ShadowDialog and waited for with until instead of read with dialog().
            ShadowDialog.reset();
            login.findViewById(R.id.btn_login).performClick();
            until(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
            androidx.appcompat.app.AlertDialog other = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("Server is updating,please try again...", ((TextView) other.findViewById(android.R.id.message)).getText().toString());
            // Ok on this alert starts Login_Activity again, and the null role id shows that
            // nothing was stored for this answer.
            other.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            assertEquals(Login_Activity.class.getName(), screen(nextStarted(login)));
            assertNull(profile(Login_Activity.ROLEID));
        } finally {
            // Runs even when an assertion fails; stop(0) shuts the server down without waiting for
            // open exchanges.
            server.stop(0);
        }
    }
}
