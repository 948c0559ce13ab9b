package com.selteza.mess_dso;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import org.robolectric.RuntimeEnvironment;

import com.selteza.mess_dso.activities.state_level.StateLevelOfficerDashBoard_Activity;

import org.junit.Test;

public class LoginTest extends BackendTest {

    @Test
    public void seededStateOfficerRegistersAndSignsInToStateHome() {
        register("stateuser", "state.officer@mail.example", "9000000001");
        Intent home = signIn("stateuser");
        assertEquals(StateLevelOfficerDashBoard_Activity.class.getName(), home.getComponent().getClassName());
        SharedPreferences prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences(Login_Activity.MyPREFERENCES, Context.MODE_PRIVATE);
        assertEquals("3", prefs.getString(Login_Activity.ROLEID, null));
        assertEquals("36", prefs.getString(Login_Activity.STATE_CODE, null));
    }
}
