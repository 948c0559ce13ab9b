/*
 * Reuses the base person-records screen for social contacts. It points prefs_name at the
 * NODAL_SELECTED_PERSON_ID preferences file and swaps the title and endpoint, then lets the base
 * onCreate read the id and post it. rowsAdapter maps each element's eleven string fields into a
 * DistwiseSocialcontact for PersonDistrictWiseSocialContactAdapter.
 */
package com.selteza.mess_dso.activities.viewinfo_nodal;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.selteza.mess_dso.activities.viewinfo.state.StateWiseCloseContact_Activity;
import com.selteza.mess_dso.adapters.PersonDistrictWiseSocialContactAdapter;
import com.selteza.mess_dso.model.DistwiseSocialcontact;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The social contacts of the person stored in the "NODAL_SELECTED_PERSON_ID" preferences.
 */
public class NodalLevelViewSocialContacts_Activity extends StateWiseCloseContact_Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // All three assignments must come before super.onCreate, where the preferences are read,
        // the title is set and the request is built.
        prefs_name = "NODAL_SELECTED_PERSON_ID";
        activity_name = "Person Social Contact";
        endpoint = "GetPerson_SocialContacts";
        super.onCreate(savedInstanceState);
    }

    @Override
    protected RecyclerView.Adapter<?> rowsAdapter(JSONArray response) throws JSONException {
        ArrayList<DistwiseSocialcontact> rows = new ArrayList<>();
        // Called only after a success reply; a missing key among the eleven throws JSONException,
        // which the base turns into its server alert and finish.
        for (int i = 0; i < response.length(); i++) {
            JSONObject obj = response.getJSONObject(i);
            rows.add(new DistwiseSocialcontact(obj.getString("noofotherattendees"), obj.getString("eventloc"),
                    obj.getString("eventtime"), obj.getString("seatno"), obj.getString("eventcatg"), obj.getString("eventname"),
                    obj.getString("eventdate"), obj.getString("remarks"), obj.getString("personname"),
                    obj.getString("mobileno_person"), obj.getString("eventlocpincode")));
        }
        return new PersonDistrictWiseSocialContactAdapter(this, rows);
    }
}
