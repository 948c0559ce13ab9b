/*
 * Reuses DistrictWiseCloseContact_Activity's request and response handling to show a person's
 * travel history. It swaps in its own title, endpoint, ViewTravelHistoryNew rows and
 * StateWiseTravelHistoryAdapter.
 */
package com.selteza.mess_dso.activities.dist_level;

import androidx.recyclerview.widget.RecyclerView;

import com.selteza.mess_dso.adapters.state_view.StateWiseTravelHistoryAdapter;
import com.selteza.mess_dso.model.ViewTravelHistoryNew;
import com.selteza.mess_dso.utils.Utils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Travel history of the person picked in DistrictPersonMenu_Activity.
 */
public class DistrictLevelViewTravelHistory_Activity extends DistrictWiseCloseContact_Activity {
    {
        // These assignments run during construction, after the base defaults are set and before
        // onCreate uses them to label the screen and build the URL.
        title = "View Travel History";
        endpoint = Utils.GetPerson_TravelHistory_New;
    }

    @Override
    protected Object row(JSONObject obj) throws JSONException {
        return new ViewTravelHistoryNew(obj.getString("travel_fromothercountry"), obj.getString("dateoftravel_india"),
                obj.getString("modeoftravel"), obj.getString("fromcity_india"), obj.getString("tocity_india"),
                obj.getString("dateofarrival"), obj.getString("frmcnt"), obj.getString("modeoftravel_india"));
    }

    @SuppressWarnings("unchecked")
    @Override
    protected RecyclerView.Adapter adapter(ArrayList rows) {
        return new StateWiseTravelHistoryAdapter(this, rows);
    }
}
