/*
 * Runs a nodal officer's person records through their screens against the inherited backend. It
 * covers registering a person, the person list with its colours and search, the person's menu and
 * each section it opens (address, travel, close contacts, social contacts, symptoms, health
 * surveillance, status), reading saved data back, and the refusals for bad input or a died person.
 * Step helpers such as register, fill, pick and confirm come in statically from PersonSteps. The
 * private helpers here handle alerts and the "login_info" preferences, where the app keeps the
 * person that is open. Most tests start from person(), so each builds its own data, and reach a
 * section by its menu index with open(menu, i).
 */
package com.selteza.mess_dso;

import static com.selteza.mess_dso.PersonSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selteza.mess_dso.activities.nodalofficer_r5.*;
import com.selteza.mess_dso.activities.nodalofficer_r5.edit_no.EditCloseContacts_Activity;
import com.selteza.mess_dso.activities.viewinfo_nodal.NodalLlevelPersonMenu_Activity;
import com.selteza.mess_dso.activities.nodalofficer_r5.edit_no.EditReportSymptoms_Activity;
import com.selteza.mess_dso.utils.Utils;
import com.selteza.mess_dso.utils.ViewFullScreenImage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** The nodal officer's person records (issue 5), each job driven through its screens. */
public class PersonRecordsTest extends BackendTest {

    /** A person registered by a new nodal officer, opened from the list: the person's menu. */
    private static NodalOfficerMenu_Activity person() {
        // Signs in a nodal officer, then registers one person and returns the menu opened for that
        // person from the list.
        signedInNodalOfficer();
        return registerPerson(persons(), "Ramesh Kumar", "Suresh Kumar", "9876543210");
    }

    /** The message of the alert a click shows. */
    private static String alertOn(Activity screen, int button) {
        // Clears the alert shadow so dialog() returns the alert from this click. That alert is
        // then closed with Ok so the screen can take the next input in the same test.
        ShadowAlertDialog.reset();
        screen.findViewById(button).performClick();
        String shown = message(dialog());
        clickOk(dialog());
        return shown;
    }

    /** Checks the message of an AppCompat alert, which some screens show, and presses its Ok. */
    private static void confirmCompat(String expected) {
        // These screens answer after a backend call, so the test waits for the AppCompat dialog to
        // appear; settle then runs what the Ok click queued.
        until(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        androidx.appcompat.app.AlertDialog done = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(expected, ((TextView) done.findViewById(android.R.id.message)).getText().toString());
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    /** No screen was started (permission requests aside). */
    private static void assertNothingOpened(Activity screen) {
        // Empties the started-intent queue. Permission requests have no component, so any explicit
        // screen start fails the assertion.
        for (Intent next; (next = shadowOf(screen).getNextStartedActivity()) != null; ) {
            assertEquals(null, next.getComponent());
        }
    }

    /**
     * The app keeps the opened person's fields in these preferences; the tests read them back to
     * see what opening a person stored.
     */
    private static SharedPreferences login() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("login_info", Context.MODE_PRIVATE);
    }

    @Test
    public void personFormLoadsIdentityTypesTakesPhotosAndRegistersThePerson() {
        signedInNodalOfficer();
        PersonalDetailsList_Activity list = persons();
        // A nodal officer who was just created has no persons yet, so the empty view must show
        // before fab_add is pressed.
        until(() -> list.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
        list.findViewById(R.id.fab_add).performClick();
        AddPersonalDetails_Activity form = start(AddPersonalDetails_Activity.class, shadowOf(list).getNextStartedActivity());
        fillPerson(form, "Ramesh Kumar", "Suresh Kumar", "9876543210");
        Spinner identity = form.findViewById(R.id.sp_identitydetails);
        // The first six items of the identity spinner, compared as one string with the spelling
        // the adapter gives.
        assertEquals("[Select, Aadhaar Card, Voter ID, Driving Licnese, PAN Card, Passport]", String.valueOf(
                java.util.stream.IntStream.range(0, 6).mapToObj(identity.getAdapter()::getItem).toList()));
        form.findViewById(R.id.im_citizen_image).performClick();
        // Tapping the citizen image opens it full screen; recreate checks the image is still set
        // after a configuration change.
        ActivityController<ViewFullScreenImage> photo = Robolectric.buildActivity(ViewFullScreenImage.class, shadowOf(form).getNextStartedActivity()).setup();
        assertNotNull(((ImageView) photo.get().findViewById(R.id.full_image)).getDrawable());
        assertNotNull(((ImageView) photo.recreate().get().findViewById(R.id.full_image)).getDrawable());

        ShadowAlertDialog.reset();
        form.findViewById(R.id.btn_submit_personal).performClick();
        confirm("Personal Details Has Been Successfully Inserted");
        PersonalDetailsList_Activity shown = start(PersonalDetailsList_Activity.class, shadowOf(form).getNextStartedActivity());
        View row = row(shown.findViewById(R.id.recycler_view), 0);
        // The new row shows the name, mobile, age, gender and the starting category Suspected; age
        // and gender are whatever fillPerson entered.
        assertEquals("Ramesh Kumar 9876543210 34 Male Suspected",
                texts(row, R.id.tv_name, R.id.tv_mobilenumber, R.id.tv_age, R.id.tv_gender, R.id.tv_personcategory));
    }

    @Test
    public void personFormRefusesMissingPhotoEmptyNameBadMobileAndWrongAadhaarCheckDigit() {
        // Built without a signed-in officer; every check below refuses before any request is sent.
        AddPersonalDetails_Activity form = Robolectric.setupActivity(AddPersonalDetails_Activity.class);
        select(form, R.id.sp_identitydetails, "Select");
        // With "Select" as identity and no photo, the missing photo is reported first.
        assertEquals("Please Upload Your Photo", alertOn(form, R.id.btn_submit_personal));
        // While the backend is unreachable, this second form gets no identity list; after
        // allAnswered and restoring the address, every other field is filled and only the missing
        // identity is refused.
        Utils.urlmain = UNREACHABLE;
        AddPersonalDetails_Activity unlisted = Robolectric.setupActivity(AddPersonalDetails_Activity.class);
        allAnswered();
        Utils.urlmain = backend.url();
        fillAllButIdentity(unlisted, "Ramesh Kumar", "Suresh Kumar", "9876543210");
        assertEquals("Please Select Identity Details", alertOn(unlisted, R.id.btn_submit_personal));
        fillPerson(form, "Ramesh Kumar", "Suresh Kumar", "9876543210");
        type(form, R.id.et_personname, "");
        assertEquals("Please Enter Name of Person", alertOn(form, R.id.btn_submit_personal));
        type(form, R.id.et_personname, "Ramesh Kumar");
        // A number starting with 5 fails the format check; 9999999999 gets past it and is then
        // refused by a second check, with different wording.
        type(form, R.id.et_contactnumber, "5876543210");
        assertEquals("Please Enter Valid Contact Number", alertOn(form, R.id.btn_submit_personal));
        type(form, R.id.et_contactnumber, "9999999999");
        assertEquals("Please Enter a valid mobile number", alertOn(form, R.id.btn_submit_personal));
        type(form, R.id.et_contactnumber, "9876543210");
        // Twelve digits the form refuses as an Aadhaar number.
        type(form, R.id.et_identitynumber, "234567890125");
        assertEquals("Please Enter A Valid Aadhaar Number", alertOn(form, R.id.btn_submit_personal));
        select(form, R.id.sp_identitydetails, "PAN Card");
        // Choosing PAN Card changes the check applied to the identity number.
        type(form, R.id.et_identitynumber, "ABCDE12345");
        assertEquals("Please Enter A Valid Pancard Number", alertOn(form, R.id.btn_submit_personal));
    }

    @Test
    public void personListColoursCategoriesSearchesAndOpensTheTappedPerson() {
        signedInNodalOfficer();
        PersonalDetailsList_Activity list = persons();
        registerPerson(list, "Ramesh Kumar", "Suresh Kumar", "9876543210");
        NodalOfficerMenu_Activity lakshmi = registerPerson(list, "Lakshmi Devi", "Venkat Rao", "9123456780");
        // setStatus marks Lakshmi Infected and returns the person list, now with two rows whose
        // categories differ.
        list = setStatus(lakshmi, "Infected");
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // The two rows carry different category colours, checked against exact colour values.
        assertEquals(Color.parseColor("#d1395c"), ((TextView) row(rows, 0).findViewById(R.id.tv_personcategory)).getCurrentTextColor());
        assertEquals(Color.parseColor("#c97006"), ((TextView) row(rows, 1).findViewById(R.id.tv_personcategory)).getCurrentTextColor());
        SearchView search = list.findViewById(R.id.searchView);
        // The search's worker-thread half (Robolectric runs both halves at once) leaves the rows
        // shown to the main thread's half.
        ReflectionHelpers.callInstanceMethod(((Filterable) rows.getAdapter()).getFilter(), "performFiltering",
                ReflectionHelpers.ClassParameter.from(CharSequence.class, "venkat"));
        // Calling performFiltering alone leaves what is shown unchanged, so both rows stay.
        assertEquals(2, rows.getAdapter().getItemCount());
        // The queries match the father's name, an upper-case first name and a mobile prefix; each
        // should leave one row, and after the last one that row is Ramesh Kumar.
        for (String query : new String[]{"venkat", "RAMESH", "98765"}) {
            search.setQuery(query, false);
            until(() -> rows.getAdapter().getItemCount() == 1);
        }
        assertEquals("Ramesh Kumar", text(row(rows, 0), R.id.tv_name));
        search.setQuery("", false);
        until(() -> rows.getAdapter().getItemCount() == 2);

        // openPerson stores the person's name, father, contact number and category in login_info,
        // checked as one joined string.
        NodalOfficerMenu_Activity menu = openPerson(list, "Lakshmi Devi");
        assertEquals("Lakshmi Devi Venkat Rao 9123456780 Infected", login().getString("person_name", "") + " "
                + login().getString("person_father", "") + " " + login().getString("person_contactno", "")
                + " " + login().getString("person_category", ""));
        assertEquals("Patient Name: Lakshmi Devi", texts(menu, R.id.tv_username));
    }

    @Test
    public void menuShowsEachSectionPendingAndOpensItsScreen() {
        RuntimeEnvironment.setQualifiers("+land"); // the menu scrolls, so rows 5 and 6 reuse earlier rows' views
        NodalOfficerMenu_Activity menu = person();
        // The first five sections start as Pending, and the two rows after them show no status
        // text.
        for (int i = 0; i < 7; i++) {
            assertEquals(i < 5 ? "Pending" : "", text(entry(menu, i), R.id.tv_statustext));
        }
        Class<?>[] screens = {PersonalaAddress_Activity.class, ListofTravelHistoryEntryView_Activity.class,
                ListofCloseContactEntryView_Activity.class, ListofSocialContactsEntryView_Activity.class,
                ListofReportSymptomsEntryView_Activity.class, HealthSurveillanceDetails_Activity.class,
                UpdatePersonCategoryStatus_Activity.class};
        // Opening each index in turn pins the menu's order of sections, which every test that
        // calls open(menu, i) relies on.
        for (int i = 0; i < screens.length; i++) {
            assertEquals(screens[i].getName(), open(menu, i).getComponent().getClassName());
        }
    }

    @Test
    public void differentAddressesWithStateDistrictAndSubDistrictFillTheAddressSection() {
        // The current address's state, district and sub-district come filled in as Telangana,
        // Hyderabad and Amberpet.
        PersonalaAddress_Activity address = start(PersonalaAddress_Activity.class, open(person(), 0));
        assertEquals("Telangana Hyderabad Amberpet", texts(address, R.id.et_current_state, R.id.et_current_district, R.id.et_current_subdistrict));
        type(address, R.id.houseno, "1-2-3");
        type(address, R.id.street, "Station Road");
        type(address, R.id.sp_locality, "Kachiguda");
        type(address, R.id.pincode, "500027");
        type(address, R.id.person, "4");
        // rb_addno marks the permanent address as a different one, so the prem_ fields below are
        // filled too.
        check(address, R.id.rb_addno);
        type(address, R.id.prem_houseno, "7-8");
        type(address, R.id.prem_street, "Temple Street");
        select(address, R.id.sp_state, "Andhra Pradesh");
        select(address, R.id.sp_district, "Krishna");
        select(address, R.id.sp_subdistrict, "Machilipatnam");
        type(address, R.id.sp_premlocality, "Fort");
        type(address, R.id.prem_pincode, "521001");
        type(address, R.id.prem_mark1, "Clock tower");
        type(address, R.id.prem_person, "5");
        ShadowAlertDialog.reset();
        address.findViewById(R.id.btn_signup).performClick();
        confirm("Details Inserted Successfully");

        NodalOfficerMenu_Activity menu = start(NodalOfficerMenu_Activity.class, shadowOf(address).getNextStartedActivity());
        // Going back to the menu, the address section now shows Completed, and tapping it shows a
        // toast instead of reopening the form.
        assertEquals("Completed", text(entry(menu, 0), R.id.tv_statustext));
        entry(menu, 0).findViewById(R.id.linear).performClick();
        assertEquals("Details Filled", ShadowToast.getTextOfLatestToast());

        // The read-only person menu; its second row opens the saved addresses.
        NodalLlevelPersonMenu_Activity views = viewPerson(1);
        row(views.findViewById(R.id.recyclerview_menu), 1).findViewById(R.id.linear).performClick();
        Activity view = started(views);
        // Waits until the permanent address has loaded, then checks both addresses in the view's
        // format with double spaces.
        until(() -> texts(view, R.id.prem_address).startsWith("Address :- 7"));
        assertEquals("Address :- 1-2-3  Station Road  Kachiguda  500027 Address :- 7-8  Temple Street  Fort  521001",
                texts(view, R.id.curr_address, R.id.prem_address));
    }

    @Test
    public void addressMenuOpensBothAddressScreensAndNeighboursAreListed() {
        AddressMenuActivity menu = Robolectric.setupActivity(AddressMenuActivity.class);
        menu.findViewById(R.id.personaladdress).performClick();
        assertEquals(PersonalaAddress_Activity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        menu.findViewById(R.id.neighboraddress).performClick();
        Neighboraddress_Activity neighbours = start(Neighboraddress_Activity.class, shadowOf(menu).getNextStartedActivity());
        android.widget.ListView rows = neighbours.findViewById(R.id.list);
        neighbours.findViewById(R.id.add).performClick();
        assertEquals("Please Enter Name", ShadowToast.getTextOfLatestToast());
        type(neighbours, R.id.name, "Anil");
        type(neighbours, R.id.mobile, "9876501234");
        type(neighbours, R.id.address, "2-4 Main Road");
        neighbours.findViewById(R.id.add).performClick();
        View first = rows.getAdapter().getView(0, null, rows);
        assertEquals("Anil 9876501234 2-4 Main Road", texts(first, R.id.name, R.id.mobile, R.id.address));
        assertEquals("", texts(neighbours, R.id.name));
    }

    @Test
    public void healthSurveillanceIsSavedAndShownBack() {
        NodalOfficerMenu_Activity menu = person();
        HealthSurveillanceDetails_Activity health = start(HealthSurveillanceDetails_Activity.class, open(menu, 5));
        select(health, R.id.sp_category, "High Risk");
        select(health, R.id.sp_symptoms, "Apparent");
        // Months are passed one-based as shown: 2020, 4, 2 is displayed as "02-04-2020".
        pickDate(health, R.id.et_dateofonset, 2020, 4, 2);
        select(health, R.id.sp_isolated, "Hospital");
        check(health, R.id.rb_sampletakenyes);
        select(health, R.id.sp_labsample, "State Virology Lab");
        select(health, R.id.sp_result, "Positive");
        pickDate(health, R.id.et_dateofresult, 2020, 4, 5);
        select(health, R.id.sp_todaysstatus, "Infected");
        pickDate(health, R.id.et_dateofcompletion28, 2020, 4, 30);
        check(health, R.id.rb_councillortaggedyes, R.id.rb_interviewpersnyes);
        type(health, R.id.et_mobilenocouncillor, "9000012345");
        ShadowAlertDialog.reset();
        health.findViewById(R.id.btn_submit_health).performClick();
        confirm("Health Surveillance Detials Has Been Updated Successfully");
        assertEquals(NodalOfficerMenu_Activity.class.getName(), shadowOf(health).getNextStartedActivity().getComponent().getClassName());

        // Back from the menu starts the list again; reopening the person stores the category
        // again, now Infected, as set by today's status.
        menu.onBackPressed();
        NodalOfficerMenu_Activity again = openPerson(start(PersonalDetailsList_Activity.class, nextStarted(menu)), "Ramesh Kumar");
        assertEquals("Infected", login().getString("person_category", ""));
        ShadowAlertDialog.reset();
        entry(again, 5).findViewById(R.id.linear).performClick();
        // A filled health section shows a "Last Updated on" alert instead of opening the form.
        assertEquals(true, message(dialog()).startsWith("Last Updated on "));

        NodalLlevelPersonMenu_Activity views = viewPerson(0);
        row(views.findViewById(R.id.recyclerview_menu), 0).findViewById(R.id.linear).performClick();
        Activity view = started(views);
        View shown = view.getWindow().getDecorView();
        until(() -> text(shown, R.id.tv_personname).equals("Ramesh Kumar"));
        // The expected string follows the order of the view ids; dates appear as dd-MM-yyyy.
        assertEquals("High Risk 02-04-2020 Hospital Yes State Virology Lab Positive 05-04-2020 Infected 30-04-2020 Yes 9000012345 Yes",
                texts(shown, R.id.tv_category, R.id.tv_dateofonset, R.id.tv_isloated, R.id.tv_sampletaken, R.id.tv_labname,
                        R.id.tv_sampleresult, R.id.tv_dateofresult, R.id.tv_todaystatus, R.id.tv_dateofcompletion28,
                        R.id.tv_councillortaggedperson, R.id.tv_councillormobile, R.id.tv_datacapinterviewer));
    }

    @Test
    public void symptomsAreReportedListedAndEdited() {
        ListofReportSymptomsEntryView_Activity list = start(ListofReportSymptomsEntryView_Activity.class, open(person(), 4));
        until(() -> list.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
        list.findViewById(R.id.fab_add).performClick();
        ReportSymptoms_Activity report = start(ReportSymptoms_Activity.class, shadowOf(list).getNextStartedActivity());
        pickDate(report, R.id.et_date, 2020, 4, 3);
        // Hour and minute 14, 5 are displayed as "14:05".
        pickTime(report, R.id.et_time, 14, 5);
        check(report, R.id.rb_feveryes, R.id.rb_coughyes, R.id.rb_breathingno, R.id.rb_soaryes, R.id.rb_bodyno,
                R.id.rb_headno, R.id.rb_abroadno, R.id.rb_patientsyes);
        select(report, R.id.sp_severity, "Normal");
        type(report, R.id.et_otherspecify, "Loss of smell");
        ShadowAlertDialog.reset();
        report.findViewById(R.id.btn_submit).performClick();
        confirm("Symptoms Details Has Been Added Successfully");

        ListofReportSymptomsEntryView_Activity listed = start(ListofReportSymptomsEntryView_Activity.class, shadowOf(report).getNextStartedActivity());
        // rel_onClick is the tappable area of a symptom row, and it opens the edit screen.
        row(listed.findViewById(R.id.recycler_view), 0).findViewById(R.id.rel_onClick).performClick();
        EditReportSymptoms_Activity edit = start(EditReportSymptoms_Activity.class, shadowOf(listed).getNextStartedActivity());
        assertEquals("03-04-2020 14:05 Loss of smell", texts(edit, R.id.et_date, R.id.et_time, R.id.et_otherspecify));
        check(edit, R.id.rb_feverno);
        select(edit, R.id.sp_severity, "Severe");
        ShadowAlertDialog.reset();
        edit.findViewById(R.id.btn_submit).performClick();
        confirm("Symptoms Details Has Been Updated Successfully");

        ListofReportSymptomsEntryView_Activity edited = start(ListofReportSymptomsEntryView_Activity.class, shadowOf(edit).getNextStartedActivity());
        RecyclerView rows = edited.findViewById(R.id.recycler_view);
        View row = row(rows, 0);
        // The edit replaced the entry, so there is still one row, now with fever No and severity
        // Severe.
        assertEquals(1, rows.getAdapter().getItemCount());
        // date, time, fever, cough, breathlessness, severity, contact with a patient, others
        assertEquals("03-04-2020 14:05 No Yes No Severe Yes Loss of smell", texts(row, R.id.tv_date, R.id.tv_time, R.id.tv_havingfever,
                R.id.tv_havingcough, R.id.tv_diffcultyinbreathing, R.id.tv_severity, R.id.tv_contactwithcovid, R.id.tv_others));
    }

    @Test
    public void socialContactsOfAnEventAreSentWithTheirAttendeesAndListed() {
        ListofSocialContactsEntryView_Activity list = start(ListofSocialContactsEntryView_Activity.class, open(person(), 3));
        until(() -> list.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
        list.findViewById(R.id.fab_add).performClick();
        ReportSocialcontact_Activity event = start(ReportSocialcontact_Activity.class, shadowOf(list).getNextStartedActivity());
        // Two people met: the attendee screen counts its entries against this number, so after one
        // entry the event screen's note reads 1 of 2.
        type(event, R.id.personsmet, "2");
        event.findViewById(R.id.addperson).performClick();
        EventContat_List attendees = start(EventContat_List.class, shadowOf(event).getNextStartedActivity());
        type(attendees, R.id.name, "Ravi Teja");
        type(attendees, R.id.mobile, "9876500001");
        attendees.findViewById(R.id.add).performClick();
        assertEquals("Note: Out of 2 only 1 records has been entered", texts(event, R.id.tv_entered_data));
        type(attendees, R.id.name, "Sita Ram");
        type(attendees, R.id.mobile, "9876500002");
        attendees.findViewById(R.id.add).performClick();
        attendees.findViewById(R.id.done).performClick();
        select(event, R.id.sp_eventtype, "Marriage");
        type(event, R.id.eventname, "Wedding");
        type(event, R.id.locationname, "Function Hall");
        type(event, R.id.pincode, "500027");
        pickDate(event, R.id.eventdate, 2020, 3, 28);
        pickTime(event, R.id.eventtime, 19, 30);
        type(event, R.id.otherttendies, "150");
        type(event, R.id.seat, "A12");
        type(event, R.id.remark, "Sat near the stage");
        ShadowAlertDialog.reset();
        event.findViewById(R.id.btn_submit).performClick();
        confirm("Details Inserted Successfully");

        ListofSocialContactsEntryView_Activity listed = start(ListofSocialContactsEntryView_Activity.class, shadowOf(event).getNextStartedActivity());
        RecyclerView rows = listed.findViewById(R.id.recycler_view);
        View second = row(rows, 1);
        // Each attendee becomes a row of its own that carries the shared event fields; the second
        // attendee's row is checked.
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("Sita Ram 9876500002 Marriage Wedding Function Hall 500027 28-03-2020 19:30 A12 150 Sat near the stage",
                texts(second, R.id.personname, R.id.mobileno_person, R.id.eventcatg, R.id.eventname, R.id.eventloc, R.id.eventlocpincode,
                        R.id.eventdate, R.id.eventtime, R.id.seatno, R.id.noofotherattendees, R.id.remarks));
    }

    @Test
    public void closeContactsAreSentListedSearchedAndEdited() {
        ListofCloseContactEntryView_Activity list = start(ListofCloseContactEntryView_Activity.class, open(person(), 2));
        until(() -> list.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
        list.findViewById(R.id.fab_add).performClick();
        Personsclosecontact_Activity contacts = start(Personsclosecontact_Activity.class, shadowOf(list).getNextStartedActivity());
        type(contacts, R.id.et_nameofperson, "Kiran Kumar");
        type(contacts, R.id.et_mobilenumber, "9876511111");
        contacts.findViewById(R.id.btn_add).performClick();
        type(contacts, R.id.et_nameofperson, "Meena Kumari");
        type(contacts, R.id.et_mobilenumber, "9876522222");
        contacts.findViewById(R.id.btn_add).performClick();
        // btn_add only adds to the form's own list; btn_submit then sends both contacts at once.
        assertEquals(2, ((RecyclerView) contacts.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        contacts.findViewById(R.id.btn_submit).performClick();
        confirmCompat("Details Inserted Successfully");

        ListofCloseContactEntryView_Activity listed = start(ListofCloseContactEntryView_Activity.class, shadowOf(contacts).getNextStartedActivity());
        RecyclerView rows = listed.findViewById(R.id.recycler_view);
        View first = row(rows, 0);
        // The row shows the mobile in tv_fathername and a date in tv_age.
        assertEquals("Kiran Kumar 9876511111 04-04-2020", texts(first, R.id.tv_name, R.id.tv_fathername, R.id.tv_age));
        ((SearchView) listed.findViewById(R.id.searchView)).setQuery("meena", false);
        until(() -> rows.getAdapter().getItemCount() == 1);
        row(rows, 0).findViewById(R.id.rel_onClick).performClick();
        EditCloseContacts_Activity edit = start(EditCloseContacts_Activity.class, shadowOf(listed).getNextStartedActivity());
        assertEquals("Meena Kumari 9876522222", texts(edit, R.id.et_nameofperson, R.id.et_mobilenumber));
        type(edit, R.id.et_mobilenumber, "98765");
        assertEquals("Please Enter Valid Mobile Number", alertOn(edit, R.id.btn_update));
        type(edit, R.id.et_nameofperson, "");
        assertEquals("Please Enter Name of Person", alertOn(edit, R.id.btn_update));
        type(edit, R.id.et_nameofperson, "Kiran Kumar");
        type(edit, R.id.et_mobilenumber, "9876511111");
        // Changing Meena's entry to Kiran's name and mobile is refused as a record that was
        // already submitted.
        assertEquals("Record already submitted", alertOn(edit, R.id.btn_update));
        type(edit, R.id.et_nameofperson, "Meena Devi");
        type(edit, R.id.et_mobilenumber, "9876533333");
        edit.findViewById(R.id.btn_update).performClick();
        confirmCompat("Details Updated Successfully");
        ListofCloseContactEntryView_Activity edited = start(ListofCloseContactEntryView_Activity.class, nextStarted(edit));
        // DashboardsTest.rows gives each row's text joined into one string.
        assertEquals(List.of("Name: Kiran Kumar Mobile: 9876511111 Date: 04-04-2020 Time:",
                "Name: Meena Devi Mobile: 9876533333 Date: 04-04-2020 Time:"), DashboardsTest.rows(edited));
    }

    @Test
    public void travelHistoryIsSentAndListed() {
        ListofTravelHistoryEntryView_Activity list = start(ListofTravelHistoryEntryView_Activity.class, open(person(), 1));
        list.findViewById(R.id.fab_add).performClick();
        TravelHistory_Activity travel = start(TravelHistory_Activity.class, shadowOf(list).getNextStartedActivity());
        // Choosing travel abroad requires a country and then an arrival date before the entry can
        // be added.
        check(travel, R.id.rb_othercountryyes);
        assertEquals("Please Select Country", alertOn(travel, R.id.btn_add));
        select(travel, R.id.sp_country, "United Arab Emirates");
        select(travel, R.id.sp_modeoftravel_abroad, "Air");
        assertEquals("Please Enter Date of Arrival", alertOn(travel, R.id.btn_add));
        pickDate(travel, R.id.et_dateofarrival, 2020, 3, 18);
        select(travel, R.id.sp_modeoftravel, "Air");
        pickDate(travel, R.id.et_dateoftravel, 2020, 3, 18);
        type(travel, R.id.et_from, "Dubai");
        type(travel, R.id.et_to, "Hyderabad");
        travel.findViewById(R.id.btn_add).performClick();
        // After the first add the abroad section is hidden, so the second entry is a journey
        // within the country.
        assertEquals(View.GONE, travel.findViewById(R.id.linear_othercountry).getVisibility());
        select(travel, R.id.sp_modeoftravel, "Train");
        pickDate(travel, R.id.et_dateoftravel, 2020, 3, 20);
        type(travel, R.id.et_from, "Vijayawada");
        type(travel, R.id.et_to, "Hyderabad");
        travel.findViewById(R.id.btn_add).performClick();
        travel.findViewById(R.id.btn_submit).performClick();
        confirmCompat("Details Inserted Successfully");

        ListofTravelHistoryEntryView_Activity listed = start(ListofTravelHistoryEntryView_Activity.class, shadowOf(travel).getNextStartedActivity());
        View abroad = row(listed.findViewById(R.id.recycler_view), 0);
        assertEquals("Yes United Arab Emirates Air 18-03-2020 Air 18-03-2020 Dubai Hyderabad", texts(abroad, R.id.tv_persontravelledtoindia,
                R.id.tv_fromcountry, R.id.tv_modeoftravel, R.id.tv_dateofarrival, R.id.tv_modeoftravel_in, R.id.tv_dateoftravel_in, R.id.tv_from_in, R.id.tv_to_in));
        // Only the first row has the abroad fields visible; the second shows them gone.
        assertEquals(View.VISIBLE, abroad.findViewById(R.id.linear_travelledtoindia).getVisibility());
        View row = row(listed.findViewById(R.id.recycler_view), 1);
        assertEquals("No Train 20-03-2020 Vijayawada Hyderabad", texts(row, R.id.tv_persontravelledtoindia,
                R.id.tv_modeoftravel_in, R.id.tv_dateoftravel_in, R.id.tv_from_in, R.id.tv_to_in));
        assertEquals(View.GONE, row.findViewById(R.id.linear_travelledtoindia).getVisibility());
    }

    @Test
    public void statusUpdateIsListedAndRefusedOnceThePersonDied() {
        UpdatePersonCategoryStatus_Activity update = start(UpdatePersonCategoryStatus_Activity.class, open(person(), 6));
        // The status screen opens showing the person's current category.
        assertEquals("Suspected", texts(update, R.id.tv_personcategory));
        select(update, R.id.sp_personcategory, "Select");
        assertEquals("Please Select Person Category", alertOn(update, R.id.btn_submit));
        select(update, R.id.sp_personcategory, "Died");
        ShadowAlertDialog.reset();
        update.findViewById(R.id.btn_submit).performClick();
        confirm("Person Status Has Been Updated Successfully");

        PersonalDetailsList_Activity list = start(PersonalDetailsList_Activity.class, shadowOf(update).getNextStartedActivity());
        TextView category = row(list.findViewById(R.id.recycler_view), 0).findViewById(R.id.tv_personcategory);
        assertEquals("Died", category.getText().toString());
        // A died person is listed with black category text.
        assertEquals(Color.BLACK, category.getCurrentTextColor());
        NodalOfficerMenu_Activity menu = openPerson(list, "Ramesh Kumar");
        ShadowAlertDialog.reset();
        entry(menu, 6).findViewById(R.id.linear).performClick();
        assertEquals("You cannot update the status of died person", message(dialog()));
        // The refusal starts no screen.
        assertNothingOpened(menu);
    }

    @Test
    public void diedPersonGetsNoNewSymptomsNorSurveillanceFromMenuOrBackend() {
        NodalOfficerMenu_Activity menu = person();
        ListofReportSymptomsEntryView_Activity symptoms = start(ListofReportSymptomsEntryView_Activity.class, open(menu, 4));
        symptoms.findViewById(R.id.fab_add).performClick();
        // This symptom form is opened before the person is marked Died; submitting it afterwards
        // is still refused, so the check is made at submit as well as in the menu.
        ReportSymptoms_Activity openBefore = start(ReportSymptoms_Activity.class, shadowOf(symptoms).getNextStartedActivity());

        NodalOfficerMenu_Activity died = openPerson(setStatus(menu, "Died"), "Ramesh Kumar");
        ShadowAlertDialog.reset();
        entry(died, 4).findViewById(R.id.linear).performClick();
        assertEquals("You cannot update the symptoms of died person", message(dialog()));
        clickOk(dialog());
        ShadowAlertDialog.reset();
        // The health section, index 5, gives the same died-person message as the status update.
        entry(died, 5).findViewById(R.id.linear).performClick();
        assertEquals("You cannot update the status of died person", message(dialog()));
        assertNothingOpened(died);

        pickDate(openBefore, R.id.et_date, 2020, 4, 3);
        pickTime(openBefore, R.id.et_time, 9, 0);
        check(openBefore, R.id.rb_feverno, R.id.rb_coughno, R.id.rb_breathingno, R.id.rb_soarno, R.id.rb_bodyno,
                R.id.rb_headno, R.id.rb_abroadno, R.id.rb_patientsno);
        select(openBefore, R.id.sp_severity, "Normal");
        assertEquals("You cannot update the symptoms of died person", alertOn(openBefore, R.id.btn_submit));
    }

    @Test
    public void foreignerIsRegisteredWithPassportAndAHomeCountryAddress() {
        signedInNodalOfficer();
        PersonalDetailsList_Activity list = persons();
        list.findViewById(R.id.fab_add).performClick();
        AddPersonalDetails_Activity form = start(AddPersonalDetails_Activity.class, shadowOf(list).getNextStartedActivity());
        fillPerson(form, "John Smith", "Peter Smith", "9876543222");
        select(form, R.id.sp_nationality, "Foreigner");
        Spinner identity = form.findViewById(R.id.sp_identitydetails);
        // Foreigner sets the identity to Passport and disables the spinner.
        assertEquals("Passport false", identity.getSelectedItem() + " " + identity.isEnabled());
        type(form, R.id.et_identitynumber, "P12");
        // "P12" is refused as too short; "P1234567" is accepted.
        assertEquals("Please Enter A Valid Passport Number..", alertOn(form, R.id.btn_submit_personal));
        type(form, R.id.et_identitynumber, "P1234567");
        ShadowAlertDialog.reset();
        form.findViewById(R.id.btn_submit_personal).performClick();
        confirm("Personal Details Has Been Successfully Inserted");

        NodalOfficerMenu_Activity menu = openPerson(start(PersonalDetailsList_Activity.class, shadowOf(form).getNextStartedActivity()), "John Smith");
        PersonalaAddress_Activity address = start(PersonalaAddress_Activity.class, open(menu, 0));
        // Foreign nationals get the nonindian address section, which asks for a country and a
        // free-text address.
        assertEquals(View.VISIBLE, address.findViewById(R.id.nonindian).getVisibility());
        allAnswered();
        // allAnswered comes first so the country list has loaded before "Select" is chosen.
        select(address, R.id.sp_country, "Select");
        assertEquals("Please select Country", alertOn(address, R.id.btn_signup));
        select(address, R.id.sp_country, "United Kingdom");
        type(address, R.id.address, "10 High Street, London");
        ShadowAlertDialog.reset();
        address.findViewById(R.id.btn_signup).performClick();
        confirm("Details Inserted Successfully");
        NodalOfficerMenu_Activity filled = start(NodalOfficerMenu_Activity.class, shadowOf(address).getNextStartedActivity());
        assertEquals("Completed", text(entry(filled, 0), R.id.tv_statustext));
    }

    @Test
    public void sectionFormsRefuseEmptyFieldsBadNumbersAndFutureDates() {
        // Each form checks its fields before it sends anything, so each is opened as the menu would.
        ReportSymptoms_Activity symptoms = Robolectric.setupActivity(ReportSymptoms_Activity.class);
        assertEquals("Please Select Date", alertOn(symptoms, R.id.btn_submit));
        symptoms.findViewById(R.id.et_date).performClick();
        // The date picker's latest date is no later than now, so a future date cannot be picked.
        assertEquals(true, ((DatePickerDialog) ShadowDialog.getLatestDialog()).getDatePicker().getMaxDate() <= System.currentTimeMillis());
        pickDate(symptoms, R.id.et_date, 2020, 3, 5);
        assertEquals("05-03-2020", texts(symptoms, R.id.et_date));
        assertEquals("Please Select Time", alertOn(symptoms, R.id.btn_submit));

        Personsclosecontact_Activity close = Robolectric.setupActivity(Personsclosecontact_Activity.class);
        assertEquals("Please Enter Name of Person", alertOn(close, R.id.btn_add));
        type(close, R.id.et_nameofperson, "Raj");
        // The three-letter name "Raj" is refused as invalid; "Rajesh" passes, and the mobile is
        // checked next.
        assertEquals("Please Enter Valid Name", alertOn(close, R.id.btn_add));
        type(close, R.id.et_nameofperson, "Rajesh");
        type(close, R.id.et_mobilenumber, "5123456789");
        assertEquals("Please Enter Valid Mobile Number", alertOn(close, R.id.btn_add));

        TravelHistory_Activity travel = Robolectric.setupActivity(TravelHistory_Activity.class);
        assertEquals("Please Select Mode of Travel", alertOn(travel, R.id.btn_add));
        // Submitting before any travel entry has been added is refused.
        assertEquals("Please add travel details", alertOn(travel, R.id.btn_submit));

        ReportSocialcontact_Activity event = Robolectric.setupActivity(ReportSocialcontact_Activity.class);
        // With "0" typed, submit and addperson refuse with different messages.
        type(event, R.id.personsmet, "0");
        assertEquals("Number of People Met cannot be 0", alertOn(event, R.id.btn_submit));
        assertEquals("Please Enter Number of People Met", alertOn(event, R.id.addperson));

        HealthSurveillanceDetails_Activity health = Robolectric.setupActivity(HealthSurveillanceDetails_Activity.class);
        // With today's status left at "Select", the missing category is still reported first.
        select(health, R.id.sp_todaysstatus, "Select");
        assertEquals("Please Select Category", alertOn(health, R.id.btn_submit_health));
        Utils.urlmain = UNREACHABLE;
        // While the backend is unreachable there is no lab list, so a taken sample is refused for
        // the lab; with rb_sampletakenno the next refusal is today's status.
        HealthSurveillanceDetails_Activity unlisted = Robolectric.setupActivity(HealthSurveillanceDetails_Activity.class);
        select(unlisted, R.id.sp_category, "High Risk");
        select(unlisted, R.id.sp_symptoms, "Not yet Apparent");
        select(unlisted, R.id.sp_isolated, "Home");
        check(unlisted, R.id.rb_sampletakenyes);
        allAnswered();
        Utils.urlmain = backend.url();
        assertEquals("Please Select Lab where sample sent", alertOn(unlisted, R.id.btn_submit_health));
        check(unlisted, R.id.rb_sampletakenno);
        assertEquals("Please Select Today's Status", alertOn(unlisted, R.id.btn_submit_health));

        // The address form reads nationality from login_info; "Indian" gives the house-number
        // fields.
        login().edit().putString("nationality", "Indian").apply();
        PersonalaAddress_Activity address = Robolectric.setupActivity(PersonalaAddress_Activity.class);
        assertEquals("Please Enter House Number", alertOn(address, R.id.btn_signup));
        type(address, R.id.houseno, "1-2");
        type(address, R.id.street, "Station Road");
        type(address, R.id.sp_locality, "Kachiguda");
        // A four-digit pin code is refused.
        type(address, R.id.pincode, "5000");
        assertEquals("Please Enter the right  Pin code", alertOn(address, R.id.btn_signup));
    }
}
