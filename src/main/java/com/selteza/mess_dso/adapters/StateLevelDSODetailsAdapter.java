/*
 * Shows one card per district officer record in a RecyclerView, with district, officer name and
 * mobile, case counts and nodal officer counts, and narrows the cards by a search text. Two list
 * fields split the work: arraylist keeps every record given at construction, while
 * dsoDetailsModelArrayList holds the records now shown, and binding and the item count read only
 * that one. The Filter builds a match list from arraylist off the UI thread, and publishResults
 * swaps it in as the shown list before redrawing. Tapping a card saves that district's code and
 * name to shared preferences, then opens the district dashboard screen.
 */
package com.selteza.mess_dso.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.selteza.mess_dso.R;
import com.selteza.mess_dso.activities.state_level.StateLevelDSODetails_Activity;
import com.selteza.mess_dso.activities.state_level.StateLevelNoDetailsDashboard_Activity;
import com.selteza.mess_dso.model.DSODetailsModel;

import java.util.ArrayList;

public class StateLevelDSODetailsAdapter extends RecyclerView.Adapter<StateLevelDSODetailsAdapter.ViewHolder> implements Filterable {
    /**
     * Full set of records that every search runs against; publishResults never reassigns it, so
     * clearing the search can bring every record back.
     */
    public ArrayList<DSODetailsModel> arraylist;
    /**
     * Records now on screen; it starts as the same list object as arraylist and is replaced by
     * each filter result, so positions in binding and clicks refer to this list.
     */
    ArrayList<DSODetailsModel> dsoDetailsModelArrayList;
    Activity activity;

    public StateLevelDSODetailsAdapter(StateLevelDSODetails_Activity stateLevelDSODetails_activity, ArrayList<DSODetailsModel> dsoDetailsModelArrayList) {
        this.activity=stateLevelDSODetails_activity;
        this.dsoDetailsModelArrayList=dsoDetailsModelArrayList;
        // Both fields point to the caller's list, not a copy, so changes the caller makes to that
        // list show in both until a filter result replaces the shown one.
        this.arraylist = dsoDetailsModelArrayList;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.card_rowstatedsodetail,parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder,final int pos) {
        // pos indexes the shown list, so after a search the first card is the first match, not the
        // first record overall.
        holder.txt_distName.setText(dsoDetailsModelArrayList.get(pos).getDist_name());
        holder.txt_dsoname.setText(dsoDetailsModelArrayList.get(pos).getDso_name());
        holder.txt_dsophonenumber.setText(dsoDetailsModelArrayList.get(pos).getDSO_Mobile());
        holder.txt_count_noofinfectpersn.setText(dsoDetailsModelArrayList.get(pos).getNo_of_Persons_Infected());
        holder.txt_count_sustoinfected.setText(dsoDetailsModelArrayList.get(pos).getNo_of_Persons_Suspected());
        holder.txt_count_recoveredperns.setText(dsoDetailsModelArrayList.get(pos).getNo_of_Persons_Recovered());
        holder.txt_count_noofinfectdied.setText(dsoDetailsModelArrayList.get(pos).getNo_of_Persons_Died());
        holder.txt_noofnodalofficers.setText(dsoDetailsModelArrayList.get(pos).getNodal_Officers());
        holder.txt_noofnodalofficerslog.setText(dsoDetailsModelArrayList.get(pos).getNodel_Officers_Logged_at_least_once());

        // The record is captured once at bind time so the click opens the district this card was
        // bound to.
        final DSODetailsModel district = dsoDetailsModelArrayList.get(pos);
        holder.cv_onclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // The district code and name are stored before the dashboard starts so that screen
              // can read which district was picked: the one this row shows.
              SharedPreferences.Editor   preferences = activity.getSharedPreferences("STATE_LEVEL_DIST_CODE", Context.MODE_PRIVATE).edit();
                preferences.putString("shrd_dist_code_new", district.getDist_code());
                preferences.putString("shrd_dist_Name_new", district.getDist_name());
                // apply writes to disk in the background but updates the in-memory preferences at
                // once, so the dashboard started next can already read both values.
                preferences.apply();
                Intent stateLevelNoDetailsDashboard_activity=new Intent(activity, StateLevelNoDetailsDashboard_Activity.class);
                activity.startActivity(stateLevelNoDetailsDashboard_activity);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts only the shown list, so a search with no matches draws no cards.
        return dsoDetailsModelArrayList.size();
    }



    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView txt_distName, txt_count_noofinfectpersn, txt_count_sustoinfected, txt_dsoname, txt_dsophonenumber, txt_count_recoveredperns, txt_count_noofinfectdied;
        CardView cv_onclick;
        TextView txt_noofnodalofficers, txt_noofnodalofficerslog;

        public ViewHolder(View itemView) {
            super(itemView);
           txt_distName=(TextView)itemView.findViewById(R.id.txt_distName);
           txt_count_noofinfectpersn=(TextView)itemView.findViewById(R.id.txt_count_noofinfectpersn);
           txt_count_recoveredperns=(TextView)itemView.findViewById(R.id.txt_count_recoveredperns);
           txt_count_sustoinfected=(TextView)itemView.findViewById(R.id.txt_count_sustoinfected);
           txt_dsoname=(TextView)itemView.findViewById(R.id.txt_dsoname);
           txt_dsophonenumber=(TextView)itemView.findViewById(R.id.txt_dsophonenumber);
           txt_count_noofinfectdied=(TextView)itemView.findViewById(R.id.txt_count_noofinfectdied);
            txt_noofnodalofficers = (TextView) itemView.findViewById(R.id.txt_noofnodalofficers);
            txt_noofnodalofficerslog = (TextView) itemView.findViewById(R.id.txt_noofnodalofficerslog);
            cv_onclick = (CardView) itemView.findViewById(R.id.cv_onclick);
        }
    }

    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence search) {
                // Runs on a worker thread; the search must not be null, since toString is called
                // on it.
                String searchString = search.toString();
                ArrayList<DSODetailsModel> shown;
                if(searchString.isEmpty()){
                    // An empty search gives back the full list itself, which undoes any earlier
                    // narrowing.
                    shown = arraylist;
                }
                else{
                    ArrayList<DSODetailsModel> filteredArrayNames = new ArrayList<DSODetailsModel>();
                    // search content in listof array
                    for (DSODetailsModel s : arraylist) {
                        // Officer and district names match ignoring case, while the mobile is
                        // matched against the search as typed; for example "nor" matches a
                        // district named "North", and "98" matches any mobile containing those
                        // digits. All three values must be non-null or the loop throws.
                        if (s.getDso_name().toLowerCase().contains(searchString.toLowerCase()) || s.getDSO_Mobile().contains(search) ||
                                s.getDist_name().toLowerCase().contains(searchString.toLowerCase())) {
                            filteredArrayNames.add(s);
                        }
                    }
                    shown = filteredArrayNames;
                }
                FilterResults results = new FilterResults();
                // publishResults makes these results the shown list, on the UI thread.
                results.values = shown;
                return results;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence searchString, FilterResults results) {
                // Replaces only the shown list, leaving arraylist whole for the next search, and
                // notifyDataSetChanged then rebinds the visible cards against it.
                StateLevelDSODetailsAdapter.this.dsoDetailsModelArrayList = (ArrayList<DSODetailsModel>) results.values;
                notifyDataSetChanged();
            }

        };
    }
}
