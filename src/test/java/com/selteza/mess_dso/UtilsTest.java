/*
 * Calls Utils' static date helpers directly: input they cannot read comes back unchanged, and
 * isDateAfter answers true for a later end date and false for an earlier one.
 */
package com.selteza.mess_dso;

import static org.junit.Assert.assertEquals;

import com.selteza.mess_dso.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Utils' date rules, which no screen reaches with such input. */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void datesThatCannotBeReadAreReturnedAsGiven() {
        assertEquals("", Utils.dateFormat(""));
        assertEquals("5/3/2020", Utils.dateFormat_disp("5/3/2020"));
        assertEquals("2020-04-30 10:15:00", Utils.dateFormat_new("2020-04-30 10:15:00"));
        assertEquals("March 2020", Utils.dateMonthFormat("March 2020"));
    }

    @Test
    public void anEndDateIsAfterTheStartOnlyWhenNotEarlier() {
        // Both orders are checked, so a helper that always answered true would fail.
        assertEquals(true, Utils.isDateAfter("01-04-2020", "05-04-2020"));
        assertEquals(false, Utils.isDateAfter("05-04-2020", "01-04-2020"));
    }
}
