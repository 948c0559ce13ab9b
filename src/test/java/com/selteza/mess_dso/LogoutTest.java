/*
 * Checks signing out from every officer's home screen and the help-desk link on the login screen,
 * using the backend fixture inherited from BackendTest. signedInNodalOfficer first creates the
 * state, district and nodal officers, so the loop can then sign each one in again in turn. The
 * help-desk test runs the same click twice, first with no help-desk app installed and then after
 * one is registered with the shadow package manager.
 */
package com.selteza.mess_dso;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.selteza.mess_dso.activities.dist_level.DistrictLevelDashboardOne_Activity;
import com.selteza.mess_dso.activities.nodalofficer_r5.NodalOfficerDashBoardOne_Activity;
import com.selteza.mess_dso.activities.state_level.StateLevelOfficerDashBoard_Activity;
import com.selteza.mess_dso.utils.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;

public class LogoutTest extends BackendTest {

    @Test
    public void eachHomeScreenLogsOutToLoginOnceConfirmed() {
        // Creates all three officer accounts, which the loop below needs in order to sign each one
        // in.
        signedInNodalOfficer();
        Object[][] homes = {{STATE_USER, StateLevelOfficerDashBoard_Activity.class},
                {DSO_USER, DistrictLevelDashboardOne_Activity.class}, {NODAL_USER, NodalOfficerDashBoardOne_Activity.class}};
        // Each row pairs a user with the home activity their sign-in must start; the target is
        // asserted before that activity is started.
        for (Object[] home : homes) {
            Intent intent = signIn((String) home[0]);
            assertEquals(((Class<?>) home[1]).getName(), intent.getComponent().getClassName());
            Activity screen = start(((Class<?>) home[1]).asSubclass(Activity.class), intent);
            ShadowAlertDialog.reset();
            screen.findViewById(R.id.im_logout).performClick();
            AlertDialog confirm = dialog();
            assertEquals("Are You Sure,Do you want to logout", message(confirm));
            // Ok confirms the logout; the screen is then expected to start the login screen and
            // finish itself, so Back cannot return to the old session.
            clickOk(confirm);
            assertEquals(Login_Activity.class.getName(), nextStarted(screen).getComponent().getClassName());
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void helpDeskLinkOffersTheDownloadOrOpensTheHelpDeskApp() {
        Login_Activity login = Robolectric.setupActivity(Login_Activity.class);
        ShadowAlertDialog.reset();
        login.findViewById(R.id.tv_helpdesk).performClick();
        AlertDialog download = dialog();
        assertEquals("Please Download HelpDesk Application", message(download));
        // With no help-desk app installed, Ok on the download prompt opens Utils.help_url in a
        // viewer.
        clickOk(download);
        Intent store = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Utils.help_url, store.getDataString());

        // Registering an activity with a launcher filter makes the package manager report the
        // help-desk app as installed, so the second click starts it directly instead of offering
        // the download.
        ComponentName helpDesk = new ComponentName("nic.cdg.com.helpdesk_cdg", "nic.cdg.com.helpdesk_cdg.Main");
        ShadowPackageManager packages = shadowOf(login.getPackageManager());
        packages.addActivityIfNotPresent(helpDesk);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(helpDesk, launcher);
        login.findViewById(R.id.tv_helpdesk).performClick();
        assertEquals(helpDesk, shadowOf(login).getNextStartedActivity().getComponent());
    }
}
