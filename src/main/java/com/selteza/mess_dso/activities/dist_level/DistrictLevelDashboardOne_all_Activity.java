package com.selteza.mess_dso.activities.dist_level;

import com.selteza.mess_dso.R;
import com.selteza.mess_dso.utils.Utils;

/**
 * All persons of the nodal officer in the "userid" extra, whatever their status.
 */
public class DistrictLevelDashboardOne_all_Activity extends DistrictLevelDashboardOne_infected_Activity {
    {
        titleRes = R.string.list_patients;
        endpoint = Utils.GetDashBoard_State_New_3;
        statuscode = null;
    }
}
