/*
 * Reuses the base person-records screen for travel history. It reads the person from the
 * NODAL_SELECTED_PERSON_ID preferences file and posts to Utils.GetPerson_TravelHistory_New.
 * rowsAdapter maps each element's eight string fields into a ViewTravelHistoryNew for
 * StateWiseTravelHistoryAdapter.
 */
package com.selteza.mess_dso.activities.viewinfo_nodal;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.selteza.mess_dso.activities.viewinfo.state.StateWiseCloseContact_Activity;
import com.selteza.mess_dso.adapters.state_view.StateWiseTravelHistoryAdapter;
import com.selteza.mess_dso.model.ViewTravelHistoryNew;
import com.selteza.mess_dso.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The travel history of the person stored in the "NODAL_SELECTED_PERSON_ID" preferences.
 */
public class NodalLevelViewTravelHistory_Activity extends StateWiseCloseContact_Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, because the base reads prefs_name, activity_name and endpoint
        // there and starts the request immediately.
        prefs_name = "NODAL_SELECTED_PERSON_ID";
        activity_name = "View Travel History";
        endpoint = Utils.GetPerson_TravelHistory_New;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected RecyclerView.Adapter<?> rowsAdapter(JSONArray response) throws JSONException {
        // Used only after a success reply; any missing key among the eight throws JSONException,
        // and the base then shows its server alert and finishes.
        ArrayList<ViewTravelHistoryNew> rows = new ArrayList<>();
        for (int i = 0; i < response.length(); i++) {
            JSONObject obj = response.getJSONObject(i);
            rows.add(new ViewTravelHistoryNew(obj.getString("travel_fromothercountry"), obj.getString("dateoftravel_india"),
                    obj.getString("modeoftravel"), obj.getString("fromcity_india"), obj.getString("tocity_india"),
                    obj.getString("dateofarrival"), obj.getString("frmcnt"), obj.getString("modeoftravel_india")));
        }
        return new StateWiseTravelHistoryAdapter(this, rows);
    }
}
