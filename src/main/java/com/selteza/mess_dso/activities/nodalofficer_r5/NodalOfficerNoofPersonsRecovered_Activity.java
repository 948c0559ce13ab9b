/*
 * Narrows the inherited person-list screen to recovered persons by overriding three hooks: the
 * title string resource, the status code string, and the adapter built over the loaded rows.
 */
package com.selteza.mess_dso.activities.nodalofficer_r5;

import androidx.recyclerview.widget.RecyclerView;

import com.selteza.mess_dso.R;
import com.selteza.mess_dso.adapters.NodalOfficerNoofPersonsRecoveredAdapter;
import com.selteza.mess_dso.model.StateLevelPersonsListModelNew;

import java.util.ArrayList;

/**
 * The nodal officer's recovered persons (status code 6), as NodalLevelNoofInfectedPersons_Activity.
 */
public class NodalOfficerNoofPersonsRecovered_Activity extends NodalLevelNoofInfectedPersons_Activity {

    @Override
    protected int titleRes() {
        return R.string.list_recovered;
    }

    @Override
    protected String statusCode() {
        return "6";
    }

    @Override
    protected RecyclerView.Adapter<?> newAdapter(ArrayList<StateLevelPersonsListModelNew> list) {
        // Builds NodalOfficerNoofPersonsRecoveredAdapter over the list it is handed, with this
        // activity as context.
        return new NodalOfficerNoofPersonsRecoveredAdapter(this, list);
    }
}
