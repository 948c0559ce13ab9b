/*
 * Follows Reportevent_Activity's add-person button to SocialContat_List, then tests that list
 * screen alone under Robolectric. An add with an empty name raises a toast and leaves the adapter
 * empty, while each add with a name appends one row and empties the name field.
 */
package com.selteza.mess_dso;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.selteza.mess_dso.activities.Reportevent_Activity;
import com.selteza.mess_dso.activities.nodalofficer_r5.SocialContat_List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SocialContactListTest {

    @Test
    public void addPersonOpensListWhichRefusesEmptyNameAndListsEachContact() {
        Reportevent_Activity event = Robolectric.setupActivity(Reportevent_Activity.class);
        event.findViewById(R.id.addperson).performClick();
        // The click only records the intent in the shadow; the list screen is then built from that
        // same intent so it receives whatever extras the event screen sent.
        Intent next = shadowOf(event).getNextStartedActivity();
        assertEquals(SocialContat_List.class.getName(), next.getComponent().getClassName());

        SocialContat_List list = Robolectric.buildActivity(SocialContat_List.class, next).setup().get();
        ListView rows = list.findViewById(R.id.list);
        list.findViewById(R.id.add).performClick();
        assertEquals("Please Enter Name", ShadowToast.getTextOfLatestToast());
        assertEquals(0, rows.getAdapter().getCount());

        ((EditText) list.findViewById(R.id.name)).setText("Ravi");
        ((EditText) list.findViewById(R.id.mobile)).setText("9876543210");
        list.findViewById(R.id.add).performClick();
        ((EditText) list.findViewById(R.id.name)).setText("Sita");
        // This add sets only the name; the mobile field is left as the first add left it, and only
        // Sita's name is checked.
        list.findViewById(R.id.add).performClick();

        assertEquals(2, rows.getAdapter().getCount());
        // getView with a null convertView inflates a fresh row, so the text read is what the
        // adapter itself renders for that position.
        TextView mobile = rows.getAdapter().getView(0, null, rows).findViewById(R.id.mobile);
        assertEquals("9876543210", mobile.getText().toString());
        TextView name = rows.getAdapter().getView(1, null, rows).findViewById(R.id.name);
        assertEquals("Sita", name.getText().toString());
        // The name field is emptied after an add, ready for the next contact.
        assertEquals("", ((EditText) list.findViewById(R.id.name)).getText().toString());
    }
}
