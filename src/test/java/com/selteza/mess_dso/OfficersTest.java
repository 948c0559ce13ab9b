/*
 * Tests officer management end to end: a state officer adds, searches and edits district officers,
 * a district officer does the same for nodal officers, the forms refuse bad input without calling
 * the backend, and the backend's own refusals are shown to the user. The static helpers build on
 * each other: stateOfficerSignedIn must run before districtOfficerSignedIn, because adding the
 * Hyderabad officer needs the state officer's session. rows waits for a list's adapter, search and
 * editFirst build on it, and submit clears the alert shadow so that each call returns the dialog
 * of its own click.
 */
package com.selteza.mess_dso;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.SearchView;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.selteza.mess_dso.activities.EnterNodalOfficerDetails_Activity;
import com.selteza.mess_dso.activities.NodalOfficerList_Activity;
import com.selteza.mess_dso.activities.UpdateNodalOfficer_Activity;
import com.selteza.mess_dso.activities.state_level.EnterDsoDetails_Activity;
import com.selteza.mess_dso.activities.state_level.ListofDistrictSurveillanceOfficers;
import com.selteza.mess_dso.activities.state_level.UpdateDistrictSurveillanceOfficers;
import com.selteza.mess_dso.utils.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

public class OfficersTest extends BackendTest {

    /**
     * The home intent returned by signIn is dropped; later screens only need the stored session.
     */
    static void stateOfficerSignedIn() {
        register(STATE_USER, STATE_EMAIL, STATE_MOBILE);
        signIn(STATE_USER);
    }

    /** The signed-in state officer adds the district officer of Hyderabad, who registers and signs in. */
    static void districtOfficerSignedIn() {
        assertEquals("DSO Details Has Been Added Successfully", message(addDistrictOfficer("Hyderabad Officer", DSO_EMAIL, DSO_MOBILE, "Hyderabad")));
        register(DSO_USER, DSO_EMAIL, DSO_MOBILE);
        signIn(DSO_USER);
    }

    /**
     * The adapter is set only once the backend load is done, so rows read after this wait reflect
     * the server.
     */
    static RecyclerView rows(Activity list) {
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        until(() -> rows.getAdapter() != null);
        return rows;
    }

    /**
     * all is the count shown right now, which may already be filtered, so the query must change
     * it: after "medchal" leaves 1 row, the empty query brings back 2. A query that leaves the
     * count as it is gives until nothing to wait for.
     */
    static List<String> search(Activity list, String query) {
        RecyclerView rows = rows(list);
        int all = rows.getAdapter().getItemCount();
        ((SearchView) list.findViewById(R.id.searchView)).setQuery(query, false);
        until(() -> rows.getAdapter().getItemCount() != all);
        return shown(rows, R.id.tv_name);
    }

    /** Opens the first row's edit screen, types the name and mobile, submits; returns the answer. */
    static AlertDialog editFirst(Activity list, Class<? extends Activity> screen, String name, String mobile) {
        // getChildAt(0) is the first visible row, which is the top entry on these short lists.
        rows(list).getChildAt(0).performClick();
        Intent edit = nextStarted(list);
        assertEquals(screen.getName(), edit.getComponent().getClassName());
        Activity form = start(screen, edit);
        type(form, R.id.et_fullname, name);
        type(form, R.id.et_mobilenumber, mobile);
        return submit(form);
    }

    /**
     * Clears the alert shadow first so dialog() returns the alert raised by this submit.
     */
    static AlertDialog submit(Activity form) {
        ShadowAlertDialog.reset();
        form.findViewById(R.id.btn_submit).performClick();
        return dialog();
    }

    @Test
    public void stateOfficerFindsAndEditsDistrictOfficers() {
        stateOfficerSignedIn();
        addDistrictOfficer("Hyderabad Officer", DSO_EMAIL, DSO_MOBILE, "Hyderabad");
        addDistrictOfficer("Medchal Officer", "dso.medchal@mail.example", "9000000004", "Medchal");
        Activity list = start(ListofDistrictSurveillanceOfficers.class, null);
        // Both officers are listed in the order they were added.
        assertEquals(List.of("Hyderabad Officer", "Medchal Officer"), shown(rows(list), R.id.tv_name));
        // The search ignores case: "medchal" finds "Medchal Officer".
        assertEquals(List.of("Medchal Officer"), search(list, "medchal"));
        assertEquals(List.of("Hyderabad Officer", "Medchal Officer"), search(list, ""));
        // Searching by mobile number finds the officer too.
        assertEquals(List.of("Hyderabad Officer"), search(list, DSO_MOBILE));

        AlertDialog updated = editFirst(list, UpdateDistrictSurveillanceOfficers.class, "Hyderabad Chief", "9000000005");
        assertEquals("District Surveillance Officer Details Has Been Updated Successfully", message(updated));
        clickOk(updated);
        // Ok on the update alert starts the list again; in the reloaded list only the first row
        // has the new name and mobile.
        RecyclerView after = rows(start(ListofDistrictSurveillanceOfficers.class, nextStarted(list)));
        assertEquals(List.of("Hyderabad Chief", "Medchal Officer"), shown(after, R.id.tv_name));
        assertEquals(List.of("9000000005", "9000000004"), shown(after, R.id.tv_mobilenumber));
    }

    @Test
    public void districtOfficerFindsAndEditsNodalOfficers() {
        stateOfficerSignedIn();
        districtOfficerSignedIn();
        addNodalOfficer("Amberpet Officer", NODAL_EMAIL, NODAL_MOBILE, "Amberpet");
        addNodalOfficer("Secunderabad Officer", "nodal.secunderabad@mail.example", "9000000006", "Secunderabad");
        Activity list = start(NodalOfficerList_Activity.class, null);
        // Nodal officer rows are read by their sub-district, so the check uses tv_subdistirct
        // instead of the name.
        assertEquals(List.of("Amberpet", "Secunderabad"), shown(rows(list), R.id.tv_subdistirct));
        assertEquals(List.of("Secunderabad Officer"), search(list, "SECUNDERABAD"));

        // After the upper-case search only the Secunderabad row is shown, so editFirst edits that
        // officer; the Amberpet row keeps NODAL_MOBILE, as the check below shows.
        AlertDialog updated = editFirst(list, UpdateNodalOfficer_Activity.class, "Secunderabad Officer", "9000000007");
        assertEquals("Nodal Officer Details Has Been Updated Successfully", message(updated));
        clickOk(updated);
        RecyclerView after = rows(start(NodalOfficerList_Activity.class, nextStarted(list)));
        assertEquals(List.of(NODAL_MOBILE, "9000000007"), shown(after, R.id.tv_mobilenumber));
    }

    @Test
    public void officerFormsShowTheFirstFaultAndSendNothing() {
        stateOfficerSignedIn();
        EnterDsoDetails_Activity dso = Robolectric.setupActivity(EnterDsoDetails_Activity.class);
        untilLoaded(dso, R.id.sp_district);
        // The request count must be the same at the end, because each of these refusals happens
        // before any request is made.
        int before = requests;
        // The district is checked before any text field, so it is the first refusal.
        assertEquals("Please Select District", message(submit(dso)));
        select(dso, R.id.sp_district, "Hyderabad");
        assertFaults(dso);
        // The update form, started with no intent, checks the same fields in the same order.
        assertFaults(start(UpdateDistrictSurveillanceOfficers.class, null));
        assertEquals(before, requests);

        districtOfficerSignedIn();
        // With the backend unreachable, this form is built without a sub-district list.
        // allAnswered is called before backend.url() is put back, and the form must still refuse
        // to submit without a sub-district.
        Utils.urlmain = UNREACHABLE;
        EnterNodalOfficerDetails_Activity unlisted = Robolectric.setupActivity(EnterNodalOfficerDetails_Activity.class);
        allAnswered();
        Utils.urlmain = backend.url();
        EnterNodalOfficerDetails_Activity nodal = Robolectric.setupActivity(EnterNodalOfficerDetails_Activity.class);
        untilLoaded(nodal, R.id.sp_mandal);
        before = requests;
        assertEquals("Please Select Sub District", message(submit(unlisted)));
        assertEquals("Please Select Sub District", message(submit(nodal)));
        select(nodal, R.id.sp_mandal, "Amberpet");
        assertFaults(nodal);
        assertFaults(start(UpdateNodalOfficer_Activity.class, null));
        assertEquals(before, requests);
    }

    static void untilLoaded(Activity form, int spinner) {
        until(() -> ((Spinner) form.findViewById(spinner)).getAdapter() != null);
    }

    /**
     * Five cases, each with only one bad field: empty name, empty email, empty mobile, a
     * nine-digit mobile, and an email with no dot after the @. Each message, including its double
     * space, must match the screen exactly, and the nodal-officer wording is expected from the
     * district officer forms too.
     */
    static void assertFaults(Activity form) {
        String[][] faults = {{"", NODAL_EMAIL, NODAL_MOBILE, "Please Enter Nodal Officer Full Name"},
                {"Officer", "", NODAL_MOBILE, "Please Enter Nodal Officer Email Id"},
                {"Officer", NODAL_EMAIL, "", "Please Enter Nodal Officer Mobile Number"},
                {"Officer", NODAL_EMAIL, "900000000", "Please Enter Valid  Mobile Number"},
                {"Officer", "nodal.amberpet@mail", NODAL_MOBILE, "Please Enter Valid Email Id"}};
        // All three fields are typed in every case, so no value is carried over from the previous
        // case.
        for (String[] fault : faults) {
            type(form, R.id.et_fullname, fault[0]);
            type(form, R.id.et_emailid, fault[1]);
            type(form, R.id.et_mobilenumber, fault[2]);
            assertEquals(fault[3], message(submit(form)));
        }
    }

    @Test
    public void backendRefusesASecondDistrictOfficerAKnownMobileAndEditingARegisteredOfficer() {
        stateOfficerSignedIn();
        addDistrictOfficer("Hyderabad Officer", DSO_EMAIL, DSO_MOBILE, "Hyderabad");
        // A second officer for the same district is refused; the alert's title gives the backend's
        // reason and its message gives the general failure text.
        AlertDialog second = addDistrictOfficer("Second Officer", "second@mail.example", "9000000008", "Hyderabad");
        assertEquals("DSO already there in this District", shadowOf(second).getTitle().toString());
        assertEquals("Details Are Not Inserted...Please Try again", message(second));
        // A different district but the first officer's mobile number is refused as a duplicate.
        AlertDialog known = addDistrictOfficer("Medchal Officer", "dso.medchal@mail.example", DSO_MOBILE, "Medchal");
        assertEquals("Email Id or Mobile Number Already Exists", message(known));
        register(DSO_USER, DSO_EMAIL, DSO_MOBILE);
        Activity list = start(ListofDistrictSurveillanceOfficers.class, null);
        // Once registered, the officer is listed under the name set at registration, "Officer "
        // plus the user name, instead of "Hyderabad Officer".
        assertEquals(List.of("Officer " + DSO_USER), shown(rows(list), R.id.tv_name));
        AlertDialog registered = editFirst(list, UpdateDistrictSurveillanceOfficers.class, "Renamed Officer", DSO_MOBILE);
        // Editing a registered officer is refused, and the reloaded list still shows the
        // registered name.
        assertEquals("Already Registered Cannot Edit the Details", message(registered));
        clickOk(registered);
        assertEquals(List.of("Officer " + DSO_USER), shown(rows(start(ListofDistrictSurveillanceOfficers.class, nextStarted(list))), R.id.tv_name));
    }
}
