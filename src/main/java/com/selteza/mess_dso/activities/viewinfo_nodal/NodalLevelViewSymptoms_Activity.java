package com.selteza.mess_dso.activities.viewinfo_nodal;

import android.os.Bundle;

import com.selteza.mess_dso.activities.viewinfo.state.StateWiseReportSymptoms_Activity;

/**
 * The reported symptoms of the person stored in the "NODAL_SELECTED_PERSON_ID" preferences.
 */
public class NodalLevelViewSymptoms_Activity extends StateWiseReportSymptoms_Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        prefs_name = "NODAL_SELECTED_PERSON_ID";
        super.onCreate(savedInstanceState);
    }
}
