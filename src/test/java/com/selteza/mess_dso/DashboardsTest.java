/*
 * Checks the state, district and nodal officers' home screens end to end against the per-test
 * backend that BackendTest starts. Helpers find a screen's RecyclerView, flatten each row's
 * visible text into one string, tap row views and follow the intent each tap starts. world() and
 * twoPersons() build the data by driving the nodal officer's entry forms. Each test then signs in
 * as an officer, whose profile later screens read, and starts that officer's home from the intent
 * signIn returns. It walks the home's tiles and lists and compares row text with literal expected
 * strings. Because every lookup waits on the main looper, each step waits for the backend's answer
 * before moving on.
 */
package com.selteza.mess_dso;

import static com.selteza.mess_dso.PersonSteps.check;
import static com.selteza.mess_dso.PersonSteps.confirm;
import static com.selteza.mess_dso.PersonSteps.open;
import static com.selteza.mess_dso.PersonSteps.openPerson;
import static com.selteza.mess_dso.PersonSteps.persons;
import static com.selteza.mess_dso.PersonSteps.pickDate;
import static com.selteza.mess_dso.PersonSteps.pickTime;
import static com.selteza.mess_dso.PersonSteps.registerPerson;
import static com.selteza.mess_dso.PersonSteps.row;
import static com.selteza.mess_dso.PersonSteps.setStatus;
import static com.selteza.mess_dso.PersonSteps.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selteza.mess_dso.activities.ReportPublicEvent_Activity;
import com.selteza.mess_dso.activities.dist_level.*;
import com.selteza.mess_dso.activities.nodalofficer_r5.*;
import com.selteza.mess_dso.activities.state_level.*;
import com.selteza.mess_dso.activities.viewinfo.state.*;
import com.selteza.mess_dso.activities.viewinfo_nodal.*;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The three roles' homes, the lists they lead to and a person's six views (issue 6). */
public class DashboardsTest extends BackendTest {

    /** The screen's list (its first RecyclerView) once the answer has filled it. */
    static RecyclerView filled(Activity screen) {
        // Takes the first RecyclerView in depth-first layout order. The adapter is set only once
        // the screen's answer arrives, so waiting for a non-null adapter is the sign that the list
        // is filled.
        RecyclerView list = find(screen.getWindow().getDecorView(), RecyclerView.class);
        until(() -> list.getAdapter() != null);
        return list;
    }

    /**
     * Pre-order search: the view itself is tested before its children, and the first match wins.
     * Views that are not ViewGroups stop the loop at once, and null means no match anywhere below.
     */
    static <V extends View> V find(View view, Class<V> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            V found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The texts a view shows, in layout order, with single spaces. */
    static String texts(View view) {
        // A hidden or gone view yields nothing, together with all of its children, so labels a
        // screen hides never reach the expected strings.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            // Runs of whitespace collapse to one space: "Address :-\n   1-2-3" becomes "Address :-
            // 1-2-3".
            return ((TextView) view).getText().toString().trim().replaceAll("\\s+", " ");
        }
        List<String> all = new ArrayList<>();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = texts(((ViewGroup) view).getChildAt(i));
            // Empty texts are dropped rather than joined, so an empty value leaves its label alone
            // with no double space, as in the expected "Time:" at the end of a row.
            if (!text.isEmpty()) {
                all.add(text);
            }
        }
        return String.join(" ", all);
    }

    /** What each row of the list shows. */
    static List<String> rows(RecyclerView list) {
        List<String> all = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Each row is flattened the same way as a whole screen, so the expected strings list a
            // row's labels and values in layout order.
            all.add(texts(row(list, i)));
        }
        return all;
    }

    static List<String> rows(Activity screen) {
        return rows(filled(screen));
    }

    /** The names of the persons a person list shows. */
    static List<String> names(Activity screen) {
        RecyclerView list = filled(screen);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Reads the name view directly, so visibility is not checked here, unlike in texts().
            names.add(((TextView) row(list, i).findViewById(R.id.txt_nameofperson)).getText().toString());
        }
        return names;
    }

    /** Taps the view with this id in the row at this position of the screen's list. */
    static void tap(Activity screen, int position, int id) {
        // filled() waits for the list first, so a tap issued right after a screen starts still
        // lands on a real row.
        row(filled(screen), position).findViewById(id).performClick();
    }

    /** The screen the last tap started, checked to be this one and started as the app does. */
    static <T extends Activity> T follow(Activity from, Class<T> screen) {
        // nextStarted waits until an intent naming a component appears. The class check fails the
        // test if the tap opened a different screen. The screen is then built from that very
        // intent, so its extras reach it.
        Intent next = nextStarted(from);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return start(screen, next);
    }

    /** Types the query into the screen's search box; returns the rows left once they are as many as expected. */
    static List<String> search(Activity screen, String query, int expected) {
        RecyclerView list = filled(screen);
        // With submit false, only the search box's text listener hears the query, and the wait
        // below relies on that listener filtering the list.
        find(screen.getWindow().getDecorView(), SearchView.class).setQuery(query, false);
        // Waits on the row count alone, so a filter that never reaches the expected count fails
        // only after the 30 s limit in until().
        until(() -> list.getAdapter().getItemCount() == expected);
        return rows(list);
    }

    /** The message of the alert (either AlertDialog class) shown since ShadowDialog.reset(). */
    static String alert() {
        // Accepts both the AppCompat and the framework AlertDialog but excludes ProgressDialog.
        // ProgressDialog is a framework AlertDialog too, and the loading spinner would otherwise
        // match before the answer's alert.
        until(() -> {
            Dialog shown = ShadowDialog.getLatestDialog();
            return shown instanceof androidx.appcompat.app.AlertDialog
                    || shown instanceof android.app.AlertDialog && !(shown instanceof ProgressDialog);
        });
        TextView text = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        // Returns an empty string when the alert has no message view.
        return text == null ? "" : text.getText().toString();
    }

    /** The alert the screen shows once started by the tap. */
    static String alertOf(Activity from, int position, int id, Class<? extends Activity> screen) {
        // Resetting first means alert() can only return a dialog that the tapped-open screen
        // shows, never one left from an earlier step.
        ShadowDialog.reset();
        tap(from, position, id);
        follow(from, screen);
        return alert();
    }

    // ---- entering the data through the nodal officer's screens ----

    /** Presses the form's button and Ok on the alert that answers, checking its message. */
    private static void submit(Activity form, int button, String expected) {
        ShadowDialog.reset();
        form.findViewById(button).performClick();
        assertEquals(expected, alert());
        // The framework and AppCompat AlertDialog share no type with getButton, so each branch
        // casts to its own class before pressing the positive button.
        Dialog shown = ShadowDialog.getLatestDialog();
        (shown instanceof android.app.AlertDialog ? ((android.app.AlertDialog) shown).getButton(DialogInterface.BUTTON_POSITIVE)
                : ((androidx.appcompat.app.AlertDialog) shown).getButton(DialogInterface.BUTTON_POSITIVE)).performClick();
        settle();
    }

    /** The entry form a record list's add button opens, the list opened by the person menu's entry. */
    private static <T extends Activity> T add(NodalOfficerMenu_Activity menu, int entry, Class<? extends Activity> list, Class<T> form) {
        // open() turns the menu entry into the intent that starts the record list. The add button
        // then opens the form, which follow() checks is the expected class.
        Activity records = start(list, open(menu, entry));
        records.findViewById(R.id.fab_add).performClick();
        return follow(records, form);
    }

    /**
     * Enters all the records of the person whose menu is open: health surveillance details (today's
     * status Infected), an address with another permanent address, a journey, a close contact, a
     * social event and a symptom report.
     */
    private static void records(NodalOfficerMenu_Activity menu) {
        // Menu entry positions used here: 0 address, 1 travel, 2 close contact, 3 social event, 4
        // symptoms, 5 health surveillance.
        HealthSurveillanceDetails_Activity health = start(HealthSurveillanceDetails_Activity.class, open(menu, 5));
        select(health, R.id.sp_category, "High Risk");
        select(health, R.id.sp_symptoms, "Apparent");
        // pickDate takes a 1-based month as passed: (2020, 4, 2) appears as 02-04-2020 in the
        // personal view's expected text.
        pickDate(health, R.id.et_dateofonset, 2020, 4, 2);
        select(health, R.id.sp_isolated, "Hospital");
        check(health, R.id.rb_sampletakenyes, R.id.rb_councillortaggedyes, R.id.rb_interviewpersnyes);
        select(health, R.id.sp_labsample, "State Virology Lab");
        select(health, R.id.sp_result, "Positive");
        pickDate(health, R.id.et_dateofresult, 2020, 4, 5);
        select(health, R.id.sp_todaysstatus, "Infected");
        pickDate(health, R.id.et_dateofcompletion28, 2020, 4, 30);
        type(health, R.id.et_mobilenocouncillor, "9000012345");
        // The message must match exactly, including the app's own spelling, or assertEquals fails.
        submit(health, R.id.btn_submit_health, "Health Surveillance Detials Has Been Updated Successfully");

        PersonalaAddress_Activity address = start(PersonalaAddress_Activity.class, open(menu, 0));
        type(address, R.id.houseno, "1-2-3");
        type(address, R.id.street, "Station Road");
        type(address, R.id.sp_locality, "Kachiguda");
        type(address, R.id.pincode, "500027");
        type(address, R.id.person, "4");
        // Choosing "no" leads to entering a separate permanent address, which the address view
        // shows as its second block.
        check(address, R.id.rb_addno);
        type(address, R.id.prem_houseno, "7-8");
        type(address, R.id.prem_street, "Temple Street");
        // Each select waits until its entry appears in the spinner's list, so the state, district
        // and sub-district choices are made in that order.
        select(address, R.id.sp_state, "Andhra Pradesh");
        select(address, R.id.sp_district, "Krishna");
        select(address, R.id.sp_subdistrict, "Machilipatnam");
        type(address, R.id.sp_premlocality, "Fort");
        type(address, R.id.prem_pincode, "521001");
        type(address, R.id.prem_mark1, "Clock tower");
        type(address, R.id.prem_person, "5");
        submit(address, R.id.btn_signup, "Details Inserted Successfully");

        // The first leg combines abroad and within-India details. btn_add adds the leg entered so
        // far, and the second leg leaves the other-country choice untouched, so the travel view
        // shows "Travelled from another country: No" for it.
        TravelHistory_Activity travel = add(menu, 1, ListofTravelHistoryEntryView_Activity.class, TravelHistory_Activity.class);
        check(travel, R.id.rb_othercountryyes);
        select(travel, R.id.sp_country, "United Arab Emirates");
        select(travel, R.id.sp_modeoftravel_abroad, "Air");
        pickDate(travel, R.id.et_dateofarrival, 2020, 3, 18);
        select(travel, R.id.sp_modeoftravel, "Air");
        pickDate(travel, R.id.et_dateoftravel, 2020, 3, 18);
        type(travel, R.id.et_from, "Dubai");
        type(travel, R.id.et_to, "Hyderabad");
        travel.findViewById(R.id.btn_add).performClick();
        select(travel, R.id.sp_modeoftravel, "Train");
        pickDate(travel, R.id.et_dateoftravel, 2020, 3, 20);
        type(travel, R.id.et_from, "Vijayawada");
        type(travel, R.id.et_to, "Hyderabad");
        travel.findViewById(R.id.btn_add).performClick();
        submit(travel, R.id.btn_submit, "Details Inserted Successfully");

        Personsclosecontact_Activity contacts = add(menu, 2, ListofCloseContactEntryView_Activity.class, Personsclosecontact_Activity.class);
        type(contacts, R.id.et_nameofperson, "Meena Kumari");
        type(contacts, R.id.et_mobilenumber, "9876522222");
        // btn_add puts the contact into the form's list before submit sends it; submitting without
        // it would send no contact.
        contacts.findViewById(R.id.btn_add).performClick();
        submit(contacts, R.id.btn_submit, "Details Inserted Successfully");

        ReportSocialcontact_Activity event = add(menu, 3, ListofSocialContactsEntryView_Activity.class, ReportSocialcontact_Activity.class);
        // One person met, then addperson opens the attendee screen, where that attendee's name and
        // mobile are added before done.
        type(event, R.id.personsmet, "1");
        event.findViewById(R.id.addperson).performClick();
        EventContat_List attendees = follow(event, EventContat_List.class);
        type(attendees, R.id.name, "Sita Ram");
        type(attendees, R.id.mobile, "9876500009");
        attendees.findViewById(R.id.add).performClick();
        attendees.findViewById(R.id.done).performClick();
        select(event, R.id.sp_eventtype, "Marriage");
        type(event, R.id.eventname, "Wedding");
        type(event, R.id.locationname, "Function Hall");
        type(event, R.id.pincode, "500027");
        pickDate(event, R.id.eventdate, 2020, 3, 28);
        // pickTime (19, 30) shows as 19:30; below, (14, 5) shows as 14:05, with the minute padded
        // to two digits.
        pickTime(event, R.id.eventtime, 19, 30);
        type(event, R.id.otherttendies, "150");
        type(event, R.id.seat, "A12");
        type(event, R.id.remark, "Sat near the stage");
        submit(event, R.id.btn_submit, "Details Inserted Successfully");

        ReportSymptoms_Activity report = add(menu, 4, ListofReportSymptomsEntryView_Activity.class, ReportSymptoms_Activity.class);
        pickDate(report, R.id.et_date, 2020, 4, 3);
        pickTime(report, R.id.et_time, 14, 5);
        // check() takes any number of radio-button ids in one call; these give the Yes/No answers
        // the symptoms view lists.
        check(report, R.id.rb_feveryes, R.id.rb_coughyes, R.id.rb_breathingno, R.id.rb_soaryes, R.id.rb_bodyno,
                R.id.rb_headno, R.id.rb_abroadno, R.id.rb_patientsyes);
        select(report, R.id.sp_severity, "Normal");
        type(report, R.id.et_otherspecify, "Loss of smell");
        submit(report, R.id.btn_submit, "Symptoms Details Has Been Added Successfully");
    }

    /**
     * The officer chain (state, Hyderabad's district officer, Amberpet's nodal officer) and the nodal
     * officer's persons: Ravi Kumar with all his records and Kiran Rao infected, Sita Devi suspected
     * (as registered), Arun Das recovered; nobody died.
     */
    private static void world() {
        // Nobody dies in this data, which is why the died lists in the tests that use it expect an
        // alert instead of rows.
        signedInNodalOfficer();
        PersonalDetailsList_Activity list = persons();
        // registerPerson hands back the new person's menu, and setStatus hands back a person list,
        // which is why the next registration continues from its result.
        records(registerPerson(list, "Ravi Kumar", "Mohan Kumar", "9876500001"));
        list = setStatus(registerPerson(list, "Kiran Rao", "Hari Rao", "9876500002"), "Infected");
        // Left with no status change, this person is counted under Suspected on every home.
        registerPerson(list, "Sita Devi", "Rama Devi", "9876500003");
        setStatus(registerPerson(list, "Arun Das", "Gopal Das", "9876500004"), "Recovered");
    }

    /** The officer chain and the nodal officer's Ravi Kumar, infected, and Meena Das, died. */
    private static void twoPersons() {
        signedInNodalOfficer();
        // The counts this sets up are one infected and one died, with nothing suspected or
        // recovered.
        PersonalDetailsList_Activity list = setStatus(registerPerson(persons(), "Ravi Kumar", "Mohan Kumar", "9876500001"), "Infected");
        setStatus(registerPerson(list, "Meena Das", "Gopal Das", "9876500005"), "Died");
    }

    // ---- a person's six views ----

    private static final int[] PERSONAL = {R.id.tv_personname, R.id.tv_personage, R.id.tv_persongender, R.id.tv_parentsname,
            R.id.tv_contactnumber, R.id.tv_nationality, R.id.tv_occupation, R.id.tv_typeofcontact, R.id.tv_category,
            R.id.tv_symptoms, R.id.tv_dateofonset, R.id.tv_isloated, R.id.tv_sampletaken, R.id.tv_labname, R.id.tv_sampleresult,
            R.id.tv_dateofresult, R.id.tv_todaystatus, R.id.tv_dateofcompletion28, R.id.tv_councillortaggedperson,
            R.id.tv_councillormobile, R.id.tv_datacapinterviewer};

    /** Ravi Kumar's records as the six views show them. */
    private static final List<String> RAVI = List.of(
            "Ravi Kumar 34 Male Mohan Kumar 9876500001 Indian Driver-Conductor Co Traveller High Risk Apparent 02-04-2020 Hospital Yes "
                    + "State Virology Lab Positive 05-04-2020 Infected 30-04-2020 Yes 9000012345 Yes",
            "Current address Address :- 1-2-3 Station Road Kachiguda 500027 Land Marks :- Total no of people House :- 4 "
                    + "Permanent address Address :- 7-8 Temple Street Fort 521001 Land Marks :- Clock tower Total no of people House :- 5",
            "Travelled from another country: Yes From country: United Arab Emirates Mode of travel: Air Date of arrival: 18-03-2020 "
                    + "Travel within India Mode of travel: Air Date of travel: 18-03-2020 From: Dubai To: Hyderabad / "
                    + "Travelled from another country: No Travel within India Mode of travel: Train Date of travel: 20-03-2020 From: Vijayawada To: Hyderabad",
            "Name: Meena Kumari Mobile: 9876522222 Date: 04-04-2020 Time:",
            "Event: Wedding Category: Marriage Date: 28-03-2020 Time: 19:30 Location: Function Hall Pin code: 500027 Seat: A12 "
                    + "Other attendees: 150 Person: Sita Ram Mobile: 9876500009 Remarks: Sat near the stage",
            "Date: 03-04-2020 Time: 14:05 Fever: Yes Cough: Yes Difficulty in breathing: No Sore throat: Yes Body pain: No "
                    + "Headache: No Severity: Normal Returned from abroad: No Contact with COVID patient: Yes Others: Loss of smell");

    /** What a view shows: the personal fields, the visible address blocks, or its list's rows. */
    private static String shown(Activity view) {
        // Picks the kind of view from which ids exist: the personal fields, the address blocks, or
        // otherwise a list whose rows are joined with " / ".
        TextView name = view.findViewById(R.id.tv_personname);
        TextView address = view.findViewById(R.id.curr_address);
        if (name == null && address == null) {
            return String.join(" / ", rows(view));
        }
        // Waits on whichever of the two views exists until the answer has filled it.
        until(() -> (name != null ? name : address).getText().length() > 0);
        if (address != null) {
            // Only the visible address blocks count, because texts() drops hidden ones; the trim
            // removes the space left when one block is empty.
            return (texts(view.findViewById(R.id.indian)) + " " + texts(view.findViewById(R.id.nonindian))).trim();
        }
        List<String> fields = new ArrayList<>();
        for (int id : PERSONAL) {
            // The fields are read raw in PERSONAL's order, so the expected string's word order
            // follows that array.
            fields.add(((TextView) view.findViewById(id)).getText().toString());
        }
        return String.join(" ", fields);
    }

    /** Opens the six views from the person's menu, in the menu's order; returns what each shows. */
    private static List<String> sixViews(Activity menu, Class<?>... views) {
        List<String> shown = new ArrayList<>();
        // Menu row i opens views[i], so the classes must come in menu order, and fewer than six
        // throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < 6; i++) {
            tap(menu, i, R.id.linear);
            // asSubclass throws ClassCastException if a class passed in is not an Activity.
            shown.add(shown(follow(menu, views[i].asSubclass(Activity.class))));
        }
        return shown;
    }

    /** With the backend down, each list's alert; after its Ok, a search typed finds nothing to filter and the list stays. */
    private void searchAfterFailedLoad(Class<?>... screens) {
        // With the backend stopped, every list's request fails and each screen shows its failure
        // alert.
        backend.stop();
        for (Class<?> screen : screens) {
            ShadowDialog.reset();
            Activity list = Robolectric.setupActivity(screen.asSubclass(Activity.class));
            // These list screens use this exact four-dot text, which differs from the three-dot
            // text other screens show.
            assertEquals("Server is updating,please try again....", alert());
            ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // A search over a list that never loaded must leave the screen open; an exception in
            // the listener would fail the test here.
            find(list.getWindow().getDecorView(), SearchView.class).setQuery("ravi", false);
            assertFalse(list.isFinishing());
        }
    }

    /** The screen destroyed (as on a rotation) before its answer: its spinner goes, and the answer reaches it no more. */
    private void destroyedBeforeItsAnswer(Class<? extends Activity> screen) {
        ShadowDialog.reset();
        // create() alone runs onCreate, which shows the spinner and sends the request, without
        // resuming the screen.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).create();
        Dialog spinner = ShadowDialog.getLatestDialog();
        controller.destroy();
        // Destroying the screen must dismiss its spinner.
        assertFalse(spinner.isShowing());
        // Waits for the request to finish so that any late callback has run before the checks
        // below.
        allAnswered();
        // Only the spinner was ever shown, so the late answer opened no alert.
        assertEquals(List.of(spinner), ShadowDialog.getShownDialogs());
        // The adapter is still null, so the answer did not fill the destroyed screen's list.
        assertNull(find(controller.get().getWindow().getDecorView(), RecyclerView.class).getAdapter());
    }

    // ---- the jobs ----

    @Test
    public void stateHomeLeadsThroughDistrictsAndNodalOfficersToPersonListsAndViews() {
        world();
        StateLevelOfficerDashBoard_Activity home = start(StateLevelOfficerDashBoard_Activity.class, signIn(STATE_USER));
        // Infected 2 counts the fully recorded person and the one set Infected. Suspected 1 is the
        // person left as registered. The 3 districts include the two that have no officer.
        assertEquals(List.of("3 No of Districts", "1 No of DSOs", "1 No of DSOs Logged at least once", "1 No of Nodal Officers",
                "1 No of Nodal Officers Logged at least once", "2 No of Persons Infected", "1 No of Persons Suspected",
                "1 No of Persons Recovered", "0 No of Persons Died"), rows(home));
        // Tile 5 opens the per-district table.
        tap(home, 5, R.id.rel_onClick);
        StateLevelDSODetails_Activity districts = follow(home, StateLevelDSODetails_Activity.class);
        String hyderabad = "District: Hyderabad DSO name: Officer dsouser DSO mobile: 9000000002 Infected: 2 Suspected: 1 "
                + "Recovered: 1 Died: 0 Nodal officers: 1 Nodal officers logged in: 1";
        // A district with no officer shows empty name and mobile values and all zero counts; the
        // string begins with a space because it follows "District: <name>".
        String none = " DSO name: DSO mobile: Infected: 0 Suspected: 0 Recovered: 0 Died: 0 Nodal officers: 0 Nodal officers logged in: 0";
        assertEquals(List.of(hyderabad, "District: Medchal" + none, "District: Rangareddy" + none), rows(districts));
        // Search ignores case and also matches the officer's mobile number.
        assertEquals(List.of(hyderabad), search(districts, "HYDER", 1));
        assertEquals(List.of(hyderabad), search(districts, "9000000002", 1));
        // An empty query brings back all three rows.
        search(districts, "", 3);

        tap(districts, 0, R.id.cv_onclick);
        StateLevelNoDetailsDashboard_Activity officers = follow(districts, StateLevelNoDetailsDashboard_Activity.class);
        assertEquals(List.of("District: Hyderabad Nodal officer: Officer nodaluser Mobile: 9000000003 Infected: 2 Suspected: 1 "
                + "Recovered: 1 Died: 0"), rows(officers));
        tap(officers, 0, R.id.btn_linear_nodal);
        StateLevelActualListDetailsDashboard_Activity all = follow(officers, StateLevelActualListDetailsDashboard_Activity.class);
        // The expected names are in alphabetical order.
        assertEquals(List.of("Arun Das", "Kiran Rao", "Ravi Kumar", "Sita Devi"), names(all));
        // Searching the status word "Suspected" leaves one of the four rows.
        assertEquals(1, search(all, "Suspected", 1).size());
        tap(officers, 0, R.id.btn_linear_suspectedperns);
        assertEquals(List.of("Name: Sita Devi Phone: 9876500003 Status: Suspected Current location: Address:"),
                rows(follow(officers, StateLevelSuspectedPersonsList_Activity.class)));
        tap(officers, 0, R.id.btn_linear_recoverdperns);
        assertEquals(List.of("Arun Das"), names(follow(officers, StateLevelRecoverdPersonsList_Activity.class)));
        // With nobody died, the died list shows its alert instead of rows.
        assertEquals("Server is updating,please try again...", alertOf(officers, 0, R.id.btn_linear_perns_died, StateLevelPersonsDiedList_Activity.class));
        tap(officers, 0, R.id.btn_linear_infectdperns);
        StateLevelInfectedPersonsList_Activity infected = follow(officers, StateLevelInfectedPersonsList_Activity.class);
        assertEquals(List.of("Kiran Rao", "Ravi Kumar"), names(infected));
        // The address column is built as house, locality, street, each followed by a comma:
        // "1-2-3,Kachiguda,Station Road,".
        assertEquals(List.of("Name: Ravi Kumar Phone: 9876500001 Status: Infected Current location: Address: 1-2-3,Kachiguda,Station Road,"),
                search(infected, "ravi", 1));
        tap(infected, 0, R.id.cv_onclick);
        // The six views reached from the state side must show the same text as the RAVI
        // expectation.
        assertEquals(RAVI, sixViews(follow(infected, StatewisePersonMenu_Activity.class), StateWiseViewPersonalInfo_Activity.class,
                StateWiseViewAddress_Activity.class, StateWiseTravelHistory_Activity.class, StateWiseCloseContact_Activity.class,
                StateWiseSocialContact_Activity.class, StateWiseReportSymptoms_Activity.class));
        searchAfterFailedLoad(StateLevelSuspectedPersonsList_Activity.class, StateLevelRecoverdPersonsList_Activity.class,
                StateLevelPersonsDiedList_Activity.class, StateLevelInfectedPersonsList_Activity.class);
    }

    @Test
    public void stateListsTheDistrictOfficersWhoSignedInAtLeastOnce() {
        // Two district officers are added but only one registers, and neither has signed in yet.
        register(STATE_USER, STATE_EMAIL, STATE_MOBILE);
        signIn(STATE_USER);
        assertEquals("DSO Details Has Been Added Successfully", message(addDistrictOfficer("Hyderabad Officer", DSO_EMAIL, DSO_MOBILE, "Hyderabad")));
        assertEquals("DSO Details Has Been Added Successfully",
                message(addDistrictOfficer("Rangareddy Officer", "dso.rangareddy@mail.example", "9000000004", "Rangareddy")));
        register(DSO_USER, DSO_EMAIL, DSO_MOBILE);
        StateLevelOfficerDashBoard_Activity home = start(StateLevelOfficerDashBoard_Activity.class, signIn(STATE_USER));
        // subList(1, 3) takes tiles 1 and 2: the district-officer total and the signed-in count.
        assertEquals(List.of("2 No of DSOs", "0 No of DSOs Logged at least once"), rows(home).subList(1, 3));
        // With no district officer signed in yet, the signed-in list shows an alert.
        assertEquals("Server is updating,please try again...", alertOf(home, 2, R.id.rel_onClick, StateLevelNoofDsosLogged_Activity.class));
        destroyedBeforeItsAnswer(StateLevelNoofDsosLogged_Activity.class);

        // One sign-in is enough to raise the signed-in count from 0 to 1.
        signIn(DSO_USER);
        home = start(StateLevelOfficerDashBoard_Activity.class, signIn(STATE_USER));
        assertEquals(List.of("2 No of DSOs", "1 No of DSOs Logged at least once"), rows(home).subList(1, 3));
        // Clearing here makes the assertNull below check that this one tap started exactly one
        // screen.
        shadowOf(home).clearNextStartedActivities();
        tap(home, 2, R.id.rel_onClick);
        StateLevelNoofDsosLogged_Activity logged = follow(home, StateLevelNoofDsosLogged_Activity.class);
        assertNull(shadowOf(home).getNextStartedActivity());
        String hyderabad = "District: Hyderabad Name: Officer dsouser Mobile: 9000000002 Email: dso.hyderabad@mail.example";
        assertEquals(List.of(hyderabad), rows(logged));
        // The other district's officer never signed in, so a search for it finds no rows.
        assertEquals(List.of(), search(logged, "Ranga", 0));
        // E-mail search ignores case.
        assertEquals(List.of(hyderabad), search(logged, "DSO.HYD", 1));
    }

    @Test
    public void districtHomeLeadsThroughNodalOfficersToPersonListsAndViews() {
        world();
        // The district home has six tiles: nodal officers, those signed in, then the four person
        // counts.
        DistrictLevelDashboardOne_Activity home = start(DistrictLevelDashboardOne_Activity.class, signIn(DSO_USER));
        assertEquals(List.of("1 No of Nodal Officers", "1 No of Nodal Officers Logged at least once", "2 No of Persons Infected",
                "1 No of Persons Suspected", "1 No of Persons Recovered", "0 No of Persons Died"), rows(home));
        tap(home, 1, R.id.rel_onClick);
        DistrictLevelNoofNOsLoggedIn_Activity logged = follow(home, DistrictLevelNoofNOsLoggedIn_Activity.class);
        String amberpet = "District: Hyderabad Name: Officer nodaluser Mobile: 9000000003 Email: nodal.amberpet@mail.example";
        assertEquals(List.of(amberpet), rows(logged));
        assertEquals(List.of(amberpet), search(logged, "NODAL.AMBER", 1));
        tap(home, 0, R.id.rel_onClick);
        DistrictLevelDashboardOne_one_Activity officers = follow(home, DistrictLevelDashboardOne_one_Activity.class);
        assertEquals(List.of("District: Hyderabad Nodal officer: Officer nodaluser Mobile: 9000000003 Infected: 2 Suspected: 1 "
                + "Recovered: 1 Died: 0 All persons"), rows(officers));
        // Each button in the officer row opens the list for one status.
        tap(officers, 0, R.id.all);
        assertEquals(List.of("Arun Das", "Kiran Rao", "Ravi Kumar", "Sita Devi"), names(follow(officers, DistrictLevelDashboardOne_all_Activity.class)));
        tap(officers, 0, R.id.suspected);
        assertEquals(List.of("Sita Devi"), names(follow(officers, DistrictLevelDashboardOne_sus_Activity.class)));
        tap(officers, 0, R.id.recovered);
        assertEquals(List.of("Arun Das"), names(follow(officers, DistrictLevelDashboardOne_rec_Activity.class)));
        // With nobody died, the died list shows the alert.
        assertEquals("Server is updating,please try again...", alertOf(officers, 0, R.id.died, DistrictLevelDashboardOne_died_Activity.class));
        tap(officers, 0, R.id.infected);
        DistrictLevelDashboardOne_infected_Activity infected = follow(officers, DistrictLevelDashboardOne_infected_Activity.class);
        assertEquals(List.of("Kiran Rao", "Ravi Kumar"), names(infected));
        // Search matches the mobile number as well as the name.
        assertEquals(1, search(infected, "9876500001", 1).size());
        tap(infected, 0, R.id.cv_onclick);
        assertEquals(RAVI, sixViews(follow(infected, DistrictPersonMenu_Activity.class), DistrictWiseViewPersonalInfo_Activity.class,
                DistrictViewAddress.class, DistrictLevelViewTravelHistory_Activity.class, DistrictWiseCloseContact_Activity.class,
                DistrictWiseSocialContact_Activity.class, DistrictLevelViewSymptoms_Activity.class));
        searchAfterFailedLoad(DistrictLevelDashboardOne_sus_Activity.class);
    }

    @Test
    public void nodalHomeLeadsToItsStatusListsAndPersonViews() {
        world();
        // The nodal home shows only the four person counts, in the order infected, suspected,
        // recovered, died.
        NodalOfficerDashBoardOne_Activity home = start(NodalOfficerDashBoardOne_Activity.class, signIn(NODAL_USER));
        assertEquals(List.of("2 No of Persons Infected", "1 No of Persons Suspected", "1 No of Persons Recovered", "0 No of Persons Died"),
                rows(home));
        tap(home, 1, R.id.rel_onClick);
        assertEquals(List.of("Sita Devi"), names(follow(home, NodalOfficerNoofSuspectedtobeInfected_Activity.class)));
        tap(home, 2, R.id.rel_onClick);
        assertEquals(List.of("Arun Das"), names(follow(home, NodalOfficerNoofPersonsRecovered_Activity.class)));
        // Tile 3 opens the died list, which shows the alert because nobody died.
        assertEquals("Server is updating,please try again...", alertOf(home, 3, R.id.rel_onClick, NodalOfficerNoofInfectedPersonsDied_Activity.class));
        tap(home, 0, R.id.rel_onClick);
        NodalLevelNoofInfectedPersons_Activity infected = follow(home, NodalLevelNoofInfectedPersons_Activity.class);
        assertEquals(List.of("Kiran Rao", "Ravi Kumar"), names(infected));
        assertEquals(1, search(infected, "RAVI", 1).size());
        tap(infected, 0, R.id.cv_onclick);
        assertEquals(RAVI, sixViews(follow(infected, NodalLlevelPersonMenu_Activity.class), NodalLevelViewPersonalDetails_Activity.class,
                NodalLevelViewAddress_Activity.class, NodalLevelViewTravelHistory_Activity.class, NodallevelCloseContact_Activity.class,
                NodalLevelViewSocialContacts_Activity.class, NodalLevelViewSymptoms_Activity.class));
    }

    /** Rows of the lists of all of an officer's persons that GetDashBoard_State_2, _Dist1 and _NodalOfficer_1 answer. */
    private static final String MEENA = "Name: Meena Das Father name: Gopal Das Age: 34 Gender: Male Status: Died",
            RAVI_ROW = "Name: Ravi Kumar Father name: Mohan Kumar Age: 34 Gender: Male Status: Infected";

    @Test
    public void stateScreensNoOtherScreenOpensShowTheirLists() {
        // These screens are started directly, with no tap leading to them.
        twoPersons();
        signIn(STATE_USER);
        // "Onboarded : Yes" because that officer has registered.
        assertEquals(List.of("Name: Officer dsouser District: Hyderabad Mobile: 9000000002 Email: dso.hyderabad@mail.example Onboarded : Yes"),
                rows(Robolectric.setupActivity(StatLevelNoofDsos_Activity.class)));
        // The same destroyed-before-answer check, applied to this directly started list.
        destroyedBeforeItsAnswer(StatLevelNoofDsos_Activity.class);
        assertEquals(List.of("Name: Officer nodaluser DSO: Officer dsouser District: Hyderabad Mobile: 9000000003 Email: "
                + "nodal.amberpet@mail.example Onboarded : Yes"), rows(Robolectric.setupActivity(StateLevelNoofNodalOfficers_Activity.class)));
        // The address is empty because no address was entered for this person.
        assertEquals(List.of("District: Hyderabad Name: Ravi Kumar Mobile: 9876500001 Address: Category: Infected"),
                rows(Robolectric.setupActivity(StateLevelNoofInfectedPerson_Activity.class)));
        assertEquals(List.of("District: Hyderabad Name: Meena Das Mobile: 9876500005 Address: Category: Died"),
                rows(Robolectric.setupActivity(StateLevelNoofInfectedPersonsDied_Activity.class)));
        StateDistrictLevelOfficerDashBoard_Activity districts = Robolectric.setupActivity(StateDistrictLevelOfficerDashBoard_Activity.class);
        List<String> counts = rows(districts);
        // The table has three district rows; the first counts the one infected and the one
        // deceased person, with zeros elsewhere.
        assertEquals(List.of(3, "Name: Hyderabad Surveyed: 0 Suspected: 0 Infected: 1 Quarantined: 0 Hospitalized: 0 Discharged: 0 "
                + "Deceased: 1 Quarantined at facility: 0 Normal: 0 Left country: 0 Migrated out: 0 Not traceable: 0"), List.of(counts.size(), counts.get(0)));
        tap(districts, 0, R.id.cv_onclick);
        assertEquals(List.of(MEENA, RAVI_ROW), rows(follow(districts, ListofPersonsInDistrict_Activity.class)));
        // This screen takes the officer and the status from these two preference entries rather
        // than from an intent; with these values it is expected to list only the died person.
        RuntimeEnvironment.getApplication().getSharedPreferences("STATE_LEVEL_USER_NAME", 0).edit().putString("shrd_user_name_state", NODAL_USER).commit();
        RuntimeEnvironment.getApplication().getSharedPreferences("STATE_LEVEL_STATUS_CODE", 0).edit().putString("shrd_status_code", "13").commit();
        // All address parts are empty, so only their separating commas remain.
        assertEquals(List.of("Name: Meena Das Phone: 9876500005 Status: Died Current location: Address: ,,,"),
                rows(Robolectric.setupActivity(StateLevelPersonsListNew_Activity.class)));
    }

    @Test
    public void districtScreensNoOtherScreenOpensShowTheirLists() {
        twoPersons();
        signIn(DSO_USER);
        DistrictLevelDashboardTwo_Activity subDistricts = Robolectric.setupActivity(DistrictLevelDashboardTwo_Activity.class);
        // One sub-district row holds the two persons: one infected and one died.
        assertEquals(List.of("Name: Amberpet Infected: 1 Suspected: 0 Recovered: 0 Died: 1"), rows(subDistricts));
        tap(subDistricts, 0, R.id.cv_onclick);
        DistrictLevelNoDetailsDashboardThree_Activity persons = follow(subDistricts, DistrictLevelNoDetailsDashboardThree_Activity.class);
        // The first of the two rows leads to the person list below.
        assertEquals(2, filled(persons).getAdapter().getItemCount());
        tap(persons, 0, R.id.cv_onclick);
        assertEquals(List.of("Name: Meena Das District: Hyderabad Age: 34 Gender: Male Status: Died",
                "Name: Ravi Kumar District: Hyderabad Age: 34 Gender: Male Status: Infected"),
                rows(follow(persons, DistrictLevelPersonsListFour_Activity.class)));
        DistrictWiseDashBoard_Activity district = Robolectric.setupActivity(DistrictWiseDashBoard_Activity.class);
        // The Infected value is expected empty on this screen, unlike the state table's 1.
        assertEquals(List.of("Name: Hyderabad Surveyed: 0 Suspected: 0 Infected: Quarantined: 0 Hospitalized: 0 Discharged: 0 "
                + "Deceased: 1 Quarantined at facility: 0 Normal: 0 Left country: 0 Migrated out: 0 Not traceable: 0"), rows(district));
        tap(district, 0, R.id.cv_onclick);
        assertEquals(List.of(MEENA, RAVI_ROW), rows(follow(district, ListofPersonDistrictWise_Activity.class)));
        assertEquals(List.of("District: Hyderabad Name: Meena Das Mobile: 9876500005 Address: Category: Died"),
                rows(Robolectric.setupActivity(DistrictLevelNoofInfectedPrnsDied_Activity.class)));
        assertEquals(List.of("District: Hyderabad Name: Ravi Kumar Mobile: 9876500001 Address: Category: Infected"),
                rows(Robolectric.setupActivity(DistrictLevelNoofInfectedPerson_Activity.class)));
        assertEquals(List.of("Name: Officer nodaluser DSO: Officer dsouser District: Hyderabad Mobile: 9000000003 Email: "
                + "nodal.amberpet@mail.example Onboarded : Yes"), rows(Robolectric.setupActivity(DistrictLevelNoofNOs_Activity.class)));

        // A person quarantined at home counts as quarantined, not as quarantined at a facility.
        signIn(NODAL_USER);
        // A third person is registered as the nodal officer and given the status Home Quarantined
        // through the health form.
        HealthSurveillanceDetails_Activity health = start(HealthSurveillanceDetails_Activity.class,
                open(registerPerson(persons(), "Kiran Rao", "Hari Rao", "9876500002"), 5));
        select(health, R.id.sp_category, "Low Risk");
        select(health, R.id.sp_symptoms, "Not yet Apparent");
        select(health, R.id.sp_isolated, "Home");
        check(health, R.id.rb_sampletakenno, R.id.rb_councillortaggedno, R.id.rb_interviewpersnyes);
        select(health, R.id.sp_todaysstatus, "Home Quarantined");
        submit(health, R.id.btn_submit_health, "Health Surveillance Detials Has Been Updated Successfully");
        signIn(DSO_USER);
        // The home-quarantined person raises Quarantined to 1, while "Quarantined at facility"
        // stays 0.
        assertEquals(List.of("Name: Hyderabad Surveyed: 0 Suspected: 0 Infected: Quarantined: 1 Hospitalized: 0 Discharged: 0 "
                + "Deceased: 1 Quarantined at facility: 0 Normal: 0 Left country: 0 Migrated out: 0 Not traceable: 0"),
                rows(Robolectric.setupActivity(DistrictWiseDashBoard_Activity.class)));
    }

    @Test
    public void nodalScreensNoOtherScreenOpensShowTheirListsOrOpen() {
        twoPersons();
        NodalOfficerDashboard_Activity counts = Robolectric.setupActivity(NodalOfficerDashboard_Activity.class);
        // On the nodal officer's row the values after "Quarantined at facility:" are expected
        // empty, not 0.
        assertEquals(List.of("Name: nodaluser Surveyed: 0 Suspected: 0 Infected: Quarantined: 0 Hospitalized: 0 Discharged: 0 "
                + "Deceased: 1 Quarantined at facility: Normal: Left country: Migrated out: Not traceable:"), rows(counts));
        tap(counts, 0, R.id.cv_onclick);
        assertEquals(List.of(MEENA, RAVI_ROW), rows(follow(counts, ListofPersonNodalWise_Activity.class)));
        assertEquals(List.of("Meena Das", "Ravi Kumar"), names(Robolectric.setupActivity(NodalOfficerPersonsListTwo_Activity.class)));
        // These screens are only checked to open and stay open.
        for (Class<? extends Activity> screen : List.of(NodalLevelViewCloseContact_Activity.class, ReportPublicEvent_Activity.class,
                CreatedListofNodalOfficer_Activity.class)) {
            assertFalse(Robolectric.setupActivity(screen).isFinishing());
        }
    }

    @Test
    public void emptyAnswersShowEachScreensOwnAlert() {
        // A district officer exists, but no nodal officer is ever added.
        register(STATE_USER, STATE_EMAIL, STATE_MOBILE);
        signIn(STATE_USER);
        addDistrictOfficer("Hyderabad Officer", DSO_EMAIL, DSO_MOBILE, "Hyderabad");
        register(DSO_USER, DSO_EMAIL, DSO_MOBILE);
        DistrictLevelDashboardOne_Activity home = start(DistrictLevelDashboardOne_Activity.class, signIn(DSO_USER));
        assertEquals("0 No of Nodal Officers", rows(home).get(0));
        // With no nodal officer signed in, this list's alert reads "failure".
        assertEquals("failure", alertOf(home, 1, R.id.rel_onClick, DistrictLevelNoofNOsLoggedIn_Activity.class));
        ShadowDialog.reset();
        tap(home, 0, R.id.rel_onClick);
        follow(home, DistrictLevelDashboardOne_one_Activity.class);
        alert();
        // For this screen only the alert's title is checked.
        assertEquals("Alert", shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getTitle().toString());
        ShadowDialog.reset();
        Robolectric.setupActivity(DistrictLevelDashboardTwo_Activity.class);
        assertEquals("Server is updating,please try again...", alert());
        ShadowDialog.reset();
        Robolectric.setupActivity(DistrictLevelNoofNOs_Activity.class);
        assertEquals("No Records Found", alert());

        StateLevelOfficerDashBoard_Activity state = start(StateLevelOfficerDashBoard_Activity.class, signIn(STATE_USER));
        tap(state, 0, R.id.rel_onClick);
        StateLevelDSODetails_Activity districts = follow(state, StateLevelDSODetails_Activity.class);
        tap(districts, 0, R.id.cv_onclick);
        // Tile 0 opens the district table; its first row has no nodal officer, so the next screen
        // shows its no-records label once the answer arrives.
        View none = follow(districts, StateLevelNoDetailsDashboard_Activity.class).findViewById(R.id.tv_no_record_avail);
        until(() -> none.getVisibility() == View.VISIBLE);
        assertEquals("No records available", texts(none));

        signIn(DSO_USER);
        addNodalOfficer("Amberpet Officer", NODAL_EMAIL, NODAL_MOBILE, "Amberpet");
        register(NODAL_USER, NODAL_EMAIL, NODAL_MOBILE);
        signIn(NODAL_USER);
        // Only one person is registered, with no records and no status change, so that person is
        // suspected and nothing is infected.
        registerPerson(persons(), "Sita Devi", "Rama Devi", "9876500003");
        NodalOfficerDashBoardOne_Activity own = start(NodalOfficerDashBoardOne_Activity.class, signIn(NODAL_USER));
        // The infected list is empty, so it shows the alert.
        assertEquals("Server is updating,please try again...", alertOf(own, 0, R.id.rel_onClick, NodalLevelNoofInfectedPersons_Activity.class));
        tap(own, 1, R.id.rel_onClick);
        NodalOfficerNoofSuspectedtobeInfected_Activity suspected = follow(own, NodalOfficerNoofSuspectedtobeInfected_Activity.class);
        tap(suspected, 0, R.id.cv_onclick);
        NodalLlevelPersonMenu_Activity menu = follow(suspected, NodalLlevelPersonMenu_Activity.class);
        List<String> alerts = new ArrayList<>();
        for (Class<? extends Activity> view : List.of(NodalLevelViewTravelHistory_Activity.class, NodallevelCloseContact_Activity.class,
                NodalLevelViewSocialContacts_Activity.class, NodalLevelViewSymptoms_Activity.class)) {
            // Menu positions 2 to 5 hold travel, close contact, social event and symptoms;
            // alerts.size() + 2 steps through them in that order.
            alerts.add(alertOf(menu, alerts.size() + 2, R.id.linear, view));
        }
        // The close-contact view's text is singular, "No Record Found", unlike the other three
        // views.
        assertEquals(List.of("No Records Found", "No Record Found", "No Records Found", "No Records Found"), alerts);

        // The state and district social-contact views of a person with none
        state = start(StateLevelOfficerDashBoard_Activity.class, signIn(STATE_USER));
        tap(state, 0, R.id.rel_onClick);
        districts = follow(state, StateLevelDSODetails_Activity.class);
        tap(districts, 0, R.id.cv_onclick);
        StateLevelNoDetailsDashboard_Activity officers = follow(districts, StateLevelNoDetailsDashboard_Activity.class);
        tap(officers, 0, R.id.btn_linear_suspectedperns);
        StateLevelSuspectedPersonsList_Activity stateSuspected = follow(officers, StateLevelSuspectedPersonsList_Activity.class);
        tap(stateSuspected, 0, R.id.cv_onclick);
        // Position 4 is the social-contact view, which here shows the server alert instead of a
        // no-records message.
        assertEquals("Server is updating,please try again...", alertOf(follow(stateSuspected, StatewisePersonMenu_Activity.class),
                4, R.id.linear, StateWiseSocialContact_Activity.class));
        home = start(DistrictLevelDashboardOne_Activity.class, signIn(DSO_USER));
        tap(home, 0, R.id.rel_onClick);
        DistrictLevelDashboardOne_one_Activity dsoOfficers = follow(home, DistrictLevelDashboardOne_one_Activity.class);
        tap(dsoOfficers, 0, R.id.suspected);
        DistrictLevelDashboardOne_sus_Activity dsoSuspected = follow(dsoOfficers, DistrictLevelDashboardOne_sus_Activity.class);
        tap(dsoSuspected, 0, R.id.cv_onclick);
        assertEquals("Server is updating,please try again...", alertOf(follow(dsoSuspected, DistrictPersonMenu_Activity.class),
                4, R.id.linear, DistrictWiseSocialContact_Activity.class));
    }

    /** The person-count tiles of the three homes, each officer signing in (the nodal officer last). */
    private static List<List<String>> personCounts() {
        // Picks the person tiles of each home: state 5 to 8, district 2 to 5, nodal all four. The
        // nodal officer signs in last, so the setStatus calls in the test that follows act as that
        // officer.
        List<String> state = rows(start(StateLevelOfficerDashBoard_Activity.class, signIn(STATE_USER)));
        List<String> district = rows(start(DistrictLevelDashboardOne_Activity.class, signIn(DSO_USER)));
        return List.of(state.subList(5, 9), district.subList(2, 6), rows(start(NodalOfficerDashBoardOne_Activity.class, signIn(NODAL_USER))));
    }

    private static List<List<String>> threeTimes(String infected, String suspected, String recovered, String died) {
        // The same four tiles are expected on all three homes, since there is one nodal officer
        // and one district.
        List<String> counts = List.of(infected + " No of Persons Infected", suspected + " No of Persons Suspected",
                recovered + " No of Persons Recovered", died + " No of Persons Died");
        return List.of(counts, counts, counts);
    }

    @Test
    public void countsOnAllThreeHomesFollowAPersonsStatus() {
        signedInNodalOfficer();
        registerPerson(persons(), "Sita Devi", "Rama Devi", "9876500003");
        // Registration alone counts as suspected.
        assertEquals(threeTimes("0", "1", "0", "0"), personCounts());
        setStatus(openPerson(persons(), "Sita Devi"), "Infected");
        // Each status change moves the one person from one count to another, so the four counts
        // always add up to 1.
        assertEquals(threeTimes("1", "0", "0", "0"), personCounts());
        setStatus(openPerson(persons(), "Sita Devi"), "Recovered");
        assertEquals(threeTimes("0", "0", "1", "0"), personCounts());
        setStatus(openPerson(persons(), "Sita Devi"), "Died");
        assertEquals(threeTimes("0", "0", "0", "1"), personCounts());
    }

    /** Each row's district or officer and its count of suspected persons. */
    private static List<String> suspected(Activity screen) {
        List<String> counts = new ArrayList<>();
        for (String row : rows(screen)) {
            // Officer row "District: Hyderabad Nodal officer: Officer nodaluser Mobile: …
            // Suspected: 1 …" becomes "Officer nodaluser 1". District row "District: Hyderabad DSO
            // name: … Suspected: 2 …" becomes "Hyderabad 2". \S+ only matches a one-word district
            // name.
            counts.add(row.replaceAll("^District: \\S+ Nodal officer: ", "").replaceAll("^District: ", "")
                    .replaceAll(" (Mobile|DSO name):.* Suspected: (\\d+).*", " $2"));
        }
        return counts;
    }

    @Test
    public void listsKeepToTheSignedInOfficersStateDistrictAndOwnPersons() {
        signedInNodalOfficer();
        // Three nodal officers in two districts each register one person.
        registerPerson(persons(), "Ravi Kumar", "Mohan Kumar", "9876500001");
        signIn(DSO_USER);
        addNodalOfficer("Secunderabad Officer", "nodal.secunderabad@mail.example", "9000000005", "Secunderabad");
        register("nodal2", "nodal.secunderabad@mail.example", "9000000005");
        signIn("nodal2");
        registerPerson(persons(), "Gita Rani", "Ram Rao", "9876500006");
        signIn(STATE_USER);
        addDistrictOfficer("Rangareddy Officer", "dso.rangareddy@mail.example", "9000000004", "Rangareddy");
        register("dso2", "dso.rangareddy@mail.example", "9000000004");
        signIn("dso2");
        addNodalOfficer("Shamshabad Officer", "nodal.shamshabad@mail.example", "9000000006", "Shamshabad");
        register("nodal3", "nodal.shamshabad@mail.example", "9000000006");
        signIn("nodal3");
        registerPerson(persons(), "Gopal Reddy", "Venkat Reddy", "9876500007");

        // Each nodal officer sees exactly one suspected person, their own.
        for (String[] own : new String[][]{{NODAL_USER, "Ravi Kumar"}, {"nodal2", "Gita Rani"}, {"nodal3", "Gopal Reddy"}}) {
            NodalOfficerDashBoardOne_Activity home = start(NodalOfficerDashBoardOne_Activity.class, signIn(own[0]));
            assertEquals("1 No of Persons Suspected", rows(home).get(1));
            tap(home, 1, R.id.rel_onClick);
            assertEquals(List.of(own[1]), names(follow(home, NodalOfficerNoofSuspectedtobeInfected_Activity.class)));
        }
        DistrictLevelDashboardOne_Activity hyderabad = start(DistrictLevelDashboardOne_Activity.class, signIn(DSO_USER));
        // Hyderabad counts its two nodal officers' persons; Rangareddy's person is left out.
        assertEquals(List.of("2 No of Nodal Officers", "2 No of Nodal Officers Logged at least once", "0 No of Persons Infected",
                "2 No of Persons Suspected"), rows(hyderabad).subList(0, 4));
        tap(hyderabad, 0, R.id.rel_onClick);
        // The two officer rows are expected with nodal2 first.
        assertEquals(List.of("Officer nodal2 1", "Officer nodaluser 1"), suspected(follow(hyderabad, DistrictLevelDashboardOne_one_Activity.class)));
        DistrictLevelDashboardOne_Activity rangareddy = start(DistrictLevelDashboardOne_Activity.class, signIn("dso2"));
        assertEquals(List.of("1 No of Nodal Officers", "1 No of Nodal Officers Logged at least once", "0 No of Persons Infected",
                "1 No of Persons Suspected"), rows(rangareddy).subList(0, 4));
        StateLevelOfficerDashBoard_Activity state = start(StateLevelOfficerDashBoard_Activity.class, signIn(STATE_USER));
        // The state home counts all three persons; rows(state) rebinds the list on each call.
        assertEquals(List.of("3 No of Districts", "3 No of Persons Suspected"), List.of(rows(state).get(0), rows(state).get(6)));
        tap(state, 0, R.id.rel_onClick);
        // Medchal has no officers, so its count is 0.
        assertEquals(List.of("Hyderabad 2", "Medchal 0", "Rangareddy 1"), suspected(follow(state, StateLevelDSODetails_Activity.class)));
    }
}
