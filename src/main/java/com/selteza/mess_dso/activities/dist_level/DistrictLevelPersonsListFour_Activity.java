/*
 * Configures the inherited screen for a persons list: it sets the title and GetPersonsList
 * endpoint, builds a StateLevelPersonsListModel from each response object and wraps the rows in
 * DistrictLevelPersonsListFourAdapter. Back closes only this screen.
 */
package com.selteza.mess_dso.activities.dist_level;

import androidx.recyclerview.widget.RecyclerView;

import com.selteza.mess_dso.adapters.DistrictLevelPersonsListFourAdapter;
import com.selteza.mess_dso.model.StateLevelPersonsListModel;
import com.selteza.mess_dso.utils.Utils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Age, gender and today's status of the persons of the sub-district picked on
 * DistrictLevelDashboardTwo_Activity.
 */
public class DistrictLevelPersonsListFour_Activity extends DistrictLevelNoDetailsDashboardThree_Activity {
    {
        // The instance initializer runs after the superclass constructor, so these values replace
        // the inherited title and endpoint before onCreate runs.
        title = "Persons List";
        endpoint = Utils.GetPersonsList;
    }

    @Override
    protected Object row(JSONObject obj) throws JSONException {
        return new StateLevelPersonsListModel(obj.getString("gender"), obj.getString("distname"), obj.getString("patienttype"),
                obj.getString("age"), obj.getString("personname"), obj.getString("contactno"));
    }

    @SuppressWarnings("unchecked")
    @Override
    protected RecyclerView.Adapter adapter(ArrayList rows) {
        return new DistrictLevelPersonsListFourAdapter(this, rows);
    }

    @Override
    public void onBackPressed() {
        // Overrides the inherited back handling so it simply finishes, returning to whichever
        // screen is below.
        finish();
    }
}
