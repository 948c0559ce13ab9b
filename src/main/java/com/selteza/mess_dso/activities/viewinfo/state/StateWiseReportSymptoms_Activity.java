/*
 * Reuses the person-records screen of StateWiseCloseContact_Activity for reported symptoms.
 * onCreate swaps in its own title and endpoint before the base onCreate reads them, and keeps the
 * base's preferences file unless a subclass such as NodalLevelViewSymptoms_Activity has already
 * set prefs_name. rowsAdapter maps each element's thirteen string fields, message included, into a
 * ViewReportSymptomsModel for StateWiseReportSymptomsAdapter.
 */
package com.selteza.mess_dso.activities.viewinfo.state;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.selteza.mess_dso.adapters.state_view.StateWiseReportSymptomsAdapter;
import com.selteza.mess_dso.model.ViewReportSymptomsModel;
import com.selteza.mess_dso.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the symptoms reported for the person stored in the "STATE_SELECTED_PERSON_ID" preferences.
 */
public class StateWiseReportSymptoms_Activity extends StateWiseCloseContact_Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These must be set before super.onCreate, which reads them and starts the request.
        activity_name = "View Reported Symptoms";
        endpoint = Utils.GetPerson_Symptoms;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected RecyclerView.Adapter<?> rowsAdapter(JSONArray response) throws JSONException {
        // Runs only after a success reply; if any of the thirteen keys is missing, JSONException
        // is thrown and the base shows its server alert and finishes.
        ArrayList<ViewReportSymptomsModel> rows = new ArrayList<>();
        for (int i = 0; i < response.length(); i++) {
            JSONObject obj = response.getJSONObject(i);
            rows.add(new ViewReportSymptomsModel(obj.getString("severity"), obj.getString("contactcovidpat"),
                    obj.getString("fever"), obj.getString("eventtime"), obj.getString("message"), obj.getString("cough"),
                    obj.getString("bodypains"), obj.getString("eventdate"), obj.getString("soarthroat"),
                    obj.getString("retunrabroad"), obj.getString("headache"), obj.getString("breathlessness"),
                    obj.getString("others_specify")));
        }
        return new StateWiseReportSymptomsAdapter(this, rows);
    }
}
