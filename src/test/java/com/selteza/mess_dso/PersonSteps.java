package com.selteza.mess_dso;

import static com.selteza.mess_dso.BackendTest.clickOk;
import static com.selteza.mess_dso.BackendTest.dialog;
import static com.selteza.mess_dso.BackendTest.message;
import static com.selteza.mess_dso.BackendTest.nextStarted;
import static com.selteza.mess_dso.BackendTest.select;
import static com.selteza.mess_dso.BackendTest.start;
import static com.selteza.mess_dso.BackendTest.type;
import static com.selteza.mess_dso.BackendTest.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selteza.mess_dso.activities.nodalofficer_r5.AddPersonalDetails_Activity;
import com.selteza.mess_dso.activities.nodalofficer_r5.NodalOfficerDashBoardOne_Activity;
import com.selteza.mess_dso.activities.nodalofficer_r5.NodalOfficerMenu_Activity;
import com.selteza.mess_dso.activities.nodalofficer_r5.PersonalDetailsList_Activity;
import com.selteza.mess_dso.activities.nodalofficer_r5.UpdatePersonCategoryStatus_Activity;
import com.selteza.mess_dso.activities.viewinfo_nodal.NodalLlevelPersonMenu_Activity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Steps through the signed-in nodal officer's person screens, shared by the tests of several jobs:
 * register a person and select it, set its status, open a person's view screens from the home.
 */
public final class PersonSteps {

    /** An Aadhaar number whose last digit is its Verhoeff check digit. */
    public static final String AADHAAR = "234567890124";

    private PersonSteps() {
    }

    /** Idles the main looper with the clock running, so that posted layouts and frames happen. */
    public static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Picks the date in the picker that a tap on the field opens (month from 1). */
    public static void pickDate(Activity screen, int field, int year, int month, int day) {
        screen.findViewById(field).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month - 1, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    public static void pickTime(Activity screen, int field, int hour, int minute) {
        screen.findViewById(field).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    public static void check(Activity screen, int... radios) {
        for (int radio : radios) {
            ((RadioButton) screen.findViewById(radio)).setChecked(true);
        }
    }

    /** The row view at this position of a shown list, once the list has laid it out. */
    public static View row(RecyclerView list, int position) {
        until(() -> {
            list.scrollToPosition(position);
            settle();
            return list.getVisibility() == View.VISIBLE && list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The texts these views show, joined by spaces. */
    public static String texts(View parent, int... ids) {
        StringBuilder shown = new StringBuilder();
        for (int id : ids) {
            shown.append(shown.length() > 0 ? " " : "").append(text(parent, id));
        }
        return shown.toString();
    }

    public static String texts(Activity screen, int... ids) {
        return texts(screen.getWindow().getDecorView(), ids);
    }

    /** Presses the camera button and answers as the camera app does, with a thumbnail in "data". */
    public static void takePhoto(Activity screen, int button) {
        screen.findViewById(button).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).getNextStartedActivity();
        Intent thumbnail = new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, thumbnail);
    }

    /** The signed-in nodal officer's person list, opened by the home the sign-in shows, as its list button does. */
    public static PersonalDetailsList_Activity persons() {
        NodalOfficerDashBoardOne_Activity dashboard = Robolectric.setupActivity(NodalOfficerDashBoardOne_Activity.class);
        dashboard.findViewById(R.id.fab_list).performClick();
        return start(PersonalDetailsList_Activity.class, shadowOf(dashboard).getNextStartedActivity());
    }

    /** The screen the activity started next, built from its intent. */
    public static Activity started(Activity from) {
        Intent next = nextStarted(from);
        try {
            return start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The view screens' menu of the first person in one of the nodal home's status tiles (0 infected,
     * 1 suspected, 2 recovered, 3 died), reached as a tap on the tile and on the person does.
     */
    public static NodalLlevelPersonMenu_Activity viewPerson(int tile) {
        NodalOfficerDashBoardOne_Activity home = Robolectric.setupActivity(NodalOfficerDashBoardOne_Activity.class);
        row(home.findViewById(R.id.recycler_view_dashboard), tile).findViewById(R.id.rel_onClick).performClick();
        Activity list = started(home);
        row(list.findViewById(R.id.recycler_view_persons), 0).findViewById(R.id.cv_onclick).performClick();
        return start(NodalLlevelPersonMenu_Activity.class, nextStarted(list));
    }

    /** Fills the person form with the Aadhaar number and both photographs, all but the submit. */
    public static void fillPerson(AddPersonalDetails_Activity form, String name, String father, String mobile) {
        fillAllButIdentity(form, name, father, mobile);
        select(form, R.id.sp_identitydetails, "Aadhaar Card");
        type(form, R.id.et_identitynumber, AADHAAR);
        takePhoto(form, R.id.btn_identity_image);
    }

    /** Fills the person form's photo and personal fields, leaving the identity type unchosen. */
    public static void fillAllButIdentity(AddPersonalDetails_Activity form, String name, String father, String mobile) {
        takePhoto(form, R.id.btn_take_pic_citizen);
        type(form, R.id.et_personname, name);
        type(form, R.id.et_fathername, father);
        type(form, R.id.et_age, "34");
        type(form, R.id.et_contactnumber, mobile);
        select(form, R.id.sp_gender, "Male");
        select(form, R.id.sp_nationality, "Indian");
        select(form, R.id.sp_occupation, "Driver-Conductor");
        select(form, R.id.sp_typeofcontact, "Co Traveller");
    }

    /**
     * Registers a person through the list's add button and the person form, then taps the person's
     * row in the list the app returns to; returns the person's menu.
     */
    public static NodalOfficerMenu_Activity registerPerson(PersonalDetailsList_Activity list, String name, String father, String mobile) {
        list.findViewById(R.id.fab_add).performClick();
        AddPersonalDetails_Activity form = start(AddPersonalDetails_Activity.class, shadowOf(list).getNextStartedActivity());
        fillPerson(form, name, father, mobile);
        ShadowAlertDialog.reset();
        form.findViewById(R.id.btn_submit_personal).performClick();
        confirm("Personal Details Has Been Successfully Inserted");
        return openPerson(start(PersonalDetailsList_Activity.class, shadowOf(form).getNextStartedActivity()), name);
    }

    /** Taps the row of the named person in the list; returns the menu it opens. */
    public static NodalOfficerMenu_Activity openPerson(PersonalDetailsList_Activity list, String name) {
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        for (int i = 0; ; i++) {
            View row = row(rows, i);
            if (text(row, R.id.tv_name).equals(name)) {
                row.findViewById(R.id.rel_onClick).performClick();
                return start(NodalOfficerMenu_Activity.class, shadowOf(list).getNextStartedActivity());
            }
        }
    }

    /** The menu entry at this position (0 address ... 6 update person status), once CheckList has answered. */
    public static View entry(NodalOfficerMenu_Activity menu, int position) {
        return row(menu.findViewById(R.id.recyclerview_menu), position);
    }

    /** Taps a menu entry and returns the screen it starts. */
    public static Intent open(NodalOfficerMenu_Activity menu, int position) {
        entry(menu, position).findViewById(R.id.linear).performClick();
        return nextStarted(menu);
    }

    /**
     * Sets the person's status (a GetPersonalCatg_Mst label: Suspected, Infected, Recovered, Died)
     * through the menu's Update Person Status entry; returns the person list the app shows next.
     */
    public static PersonalDetailsList_Activity setStatus(NodalOfficerMenu_Activity menu, String label) {
        UpdatePersonCategoryStatus_Activity update = start(UpdatePersonCategoryStatus_Activity.class, open(menu, 6));
        select(update, R.id.sp_personcategory, label);
        ShadowAlertDialog.reset();
        update.findViewById(R.id.btn_submit).performClick();
        confirm("Person Status Has Been Updated Successfully");
        return start(PersonalDetailsList_Activity.class, shadowOf(update).getNextStartedActivity());
    }

    /** Checks the message of the alert that came and presses its Ok. */
    public static void confirm(String expected) {
        android.app.AlertDialog done = dialog();
        assertEquals(expected, message(done));
        clickOk(done);
    }
}
