/*
 * Reuses DistrictWiseCloseContact_Activity's request, status check and alerts to show a person's
 * reported symptoms. Only the title, the endpoint, the per-row model and the adapter are replaced.
 */
package com.selteza.mess_dso.activities.dist_level;

import androidx.recyclerview.widget.RecyclerView;

import com.selteza.mess_dso.adapters.state_view.StateWiseReportSymptomsAdapter;
import com.selteza.mess_dso.model.ViewReportSymptomsModel;
import com.selteza.mess_dso.utils.Utils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Symptoms reported for the person picked in DistrictPersonMenu_Activity.
 */
public class DistrictLevelViewSymptoms_Activity extends DistrictWiseCloseContact_Activity {
    {
        // The initializer runs after the base class's field initializers, so this title and
        // endpoint replace the close-contact defaults before onCreate reads them.
        title = "View Reported Symptoms";
        endpoint = Utils.GetPerson_Symptoms;
    }

    @Override
    protected Object row(JSONObject obj) throws JSONException {
        return new ViewReportSymptomsModel(obj.getString("severity"), obj.getString("contactcovidpat"), obj.getString("fever"),
                obj.getString("eventtime"), obj.getString("message"), obj.getString("cough"), obj.getString("bodypains"),
                obj.getString("eventdate"), obj.getString("soarthroat"), obj.getString("retunrabroad"), obj.getString("headache"),
                obj.getString("breathlessness"), obj.getString("others_specify"));
    }

    @SuppressWarnings("unchecked")
    @Override
    protected RecyclerView.Adapter adapter(ArrayList rows) {
        return new StateWiseReportSymptomsAdapter(this, rows);
    }
}
