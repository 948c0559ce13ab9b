package com.selteza.mess_dso.activities.dist_level;

import com.selteza.mess_dso.R;

/**
 * Persons who died, of the nodal officer in the "userid" extra.
 */
public class DistrictLevelDashboardOne_died_Activity extends DistrictLevelDashboardOne_infected_Activity {
    {
        titleRes = R.string.list_infected_died;
        statuscode = "13";
    }
}
