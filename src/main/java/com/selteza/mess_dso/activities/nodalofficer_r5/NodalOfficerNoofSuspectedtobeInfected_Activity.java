/*
 * Narrows the inherited person-list screen to suspected persons by overriding three hooks: the
 * title string resource, the status code string, and the adapter built over the loaded rows.
 */
package com.selteza.mess_dso.activities.nodalofficer_r5;

import androidx.recyclerview.widget.RecyclerView;

import com.selteza.mess_dso.R;
import com.selteza.mess_dso.adapters.NodalOfficerNoofSuspectedtobeInfectedAdapter;
import com.selteza.mess_dso.model.StateLevelPersonsListModelNew;

import java.util.ArrayList;

/**
 * The nodal officer's suspected persons (status code 2), as NodalLevelNoofInfectedPersons_Activity.
 */
public class NodalOfficerNoofSuspectedtobeInfected_Activity extends NodalLevelNoofInfectedPersons_Activity {

    @Override
    protected int titleRes() {
        return R.string.list_suspected;
    }

    @Override
    protected String statusCode() {
        return "2";
    }

    @Override
    protected RecyclerView.Adapter<?> newAdapter(ArrayList<StateLevelPersonsListModelNew> list) {
        // Builds NodalOfficerNoofSuspectedtobeInfectedAdapter over the list it is handed, with
        // this activity as context.
        return new NodalOfficerNoofSuspectedtobeInfectedAdapter(this, list);
    }
}
