/*
 * Lists symptom reports as cards, one per model entry, each showing a date, a time and every
 * symptom answer. onBindViewHolder reads the list given to the constructor, which this adapter
 * never replaces, so a position maps straight into that list. Date and time are blanked when
 * missing, while the remaining fields are shown as stored. A card click saves the row's values and
 * then starts the edit screen.
 */
package com.selteza.mess_dso.adapters.listviewno;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selteza.mess_dso.R;
import com.selteza.mess_dso.activities.nodalofficer_r5.edit_no.EditReportSymptoms_Activity;
import com.selteza.mess_dso.model.ViewReportSymptomsModel;

import java.util.ArrayList;

/**
 * Adapter with one card per symptom report. A click copies every field of the row into
 * "Edit_Symptoms_info" prefs and opens EditReportSymptoms_Activity, which reads them.
 */
public class ListofReportSymptomsEntryViewAdapter extends RecyclerView.Adapter<ListofReportSymptomsEntryViewAdapter.ViewHolder> {
    Activity activity;
    /**
     * Reports shown in the caller's order. This is the same list object the caller passed, so the
     * caller's later changes appear once the adapter is notified.
     */
    ArrayList<ViewReportSymptomsModel> viewReportSymptomsModelArrayList;


    public ListofReportSymptomsEntryViewAdapter(Activity activity, ArrayList<ViewReportSymptomsModel> symptomsModelArrayList) {
        this.activity = activity;
        this.viewReportSymptomsModelArrayList = symptomsModelArrayList;

    }

    @NonNull
    @Override
    public ListofReportSymptomsEntryViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_row_viewreportsymptoms, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ListofReportSymptomsEntryViewAdapter.ViewHolder holder, final int pos) {
        // A date counts as absent when it is null, empty or the text "null". For example, a report
        // whose eventdate is "null" shows an empty date instead of the word. The null test comes
        // first, so isEmpty and equals are never called on a null value.
        if (viewReportSymptomsModelArrayList.get(pos).getEventdate() == null ||
                viewReportSymptomsModelArrayList.get(pos).getEventdate().isEmpty() ||
                viewReportSymptomsModelArrayList.get(pos).getEventdate().equals("null")) {

            // Text is set in both branches because holders are recycled; without the blank case, a
            // card could keep the date of the report it showed before.
            holder.tv_date.setText("");
        }
        else {
            holder.tv_date.setText(viewReportSymptomsModelArrayList.get(pos).getEventdate());
        }

        // The time goes through the same three absence checks as the date.
        if (viewReportSymptomsModelArrayList.get(pos).getEventtime() == null ||
                viewReportSymptomsModelArrayList.get(pos).getEventtime().isEmpty() ||
                viewReportSymptomsModelArrayList.get(pos).getEventtime().equals("null")) {
            holder.tv_time.setText("");
        }
        else {
            holder.tv_time.setText(viewReportSymptomsModelArrayList.get(pos).getEventtime());
        }


        // These ten answers go to the screen as stored, with no blank check, unlike the date and
        // time.
        holder.tv_havingfever.setText(viewReportSymptomsModelArrayList.get(pos).getFever());
        holder.tv_havingcough.setText(viewReportSymptomsModelArrayList.get(pos).getCough());
        holder.tv_diffcultyinbreathing.setText(viewReportSymptomsModelArrayList.get(pos).getBreathlessness());
        holder.tv_havingsoarthroat.setText(viewReportSymptomsModelArrayList.get(pos).getSoarthroat());
        holder.tv_havingbodypain.setText(viewReportSymptomsModelArrayList.get(pos).getBodypains());
        holder.tv_havingheadache.setText(viewReportSymptomsModelArrayList.get(pos).getHeadache());
        holder.tv_severity.setText(viewReportSymptomsModelArrayList.get(pos).getSeverity());
        holder.tv_returnabroadrecently.setText(viewReportSymptomsModelArrayList.get(pos).getRetunrabroad());
        holder.tv_contactwithcovid.setText(viewReportSymptomsModelArrayList.get(pos).getContactcovidpat());
        holder.tv_others.setText(viewReportSymptomsModelArrayList.get(pos).getOthers_specify());
        holder.rel_onClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Values are fetched from the list at click time using the bound position. They
                // are stored without the blanking used for display, so an eventdate of "null" is
                // saved as that text.
                SharedPreferences.Editor editor = activity.getSharedPreferences("Edit_Symptoms_info", Context.MODE_PRIVATE).edit();
                editor.putString("severity", viewReportSymptomsModelArrayList.get(pos).getSeverity());
                editor.putString("contactcovidpat", viewReportSymptomsModelArrayList.get(pos).getContactcovidpat());
                editor.putString("fever", viewReportSymptomsModelArrayList.get(pos).getFever());
                editor.putString("eventtime", viewReportSymptomsModelArrayList.get(pos).getEventtime());
                editor.putString("cough", viewReportSymptomsModelArrayList.get(pos).getCough());
                editor.putString("bodypains", viewReportSymptomsModelArrayList.get(pos).getBodypains());
                editor.putString("eventdate", viewReportSymptomsModelArrayList.get(pos).getEventdate());
                editor.putString("soarthroat", viewReportSymptomsModelArrayList.get(pos).getSoarthroat());
                editor.putString("retunrabroad", viewReportSymptomsModelArrayList.get(pos).getRetunrabroad());
                editor.putString("headache", viewReportSymptomsModelArrayList.get(pos).getHeadache());

                editor.putString("breathlessness", viewReportSymptomsModelArrayList.get(pos).getBreathlessness());
                editor.putString("others_specify", viewReportSymptomsModelArrayList.get(pos).getOthers_specify());
                // All twelve values are saved in one batch before the edit screen is started.
                editor.apply();
                activity.startActivity(new Intent(activity, EditReportSymptoms_Activity.class));

            }
        });

    }

    @Override
    public int getItemCount() {
        // The row count is the list size, so an empty list shows no cards.
        return viewReportSymptomsModelArrayList.size();
    }

    /**
     * Holds the date and time views, the ten answer views and the clickable container, all looked
     * up once per inflated card.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_date, tv_time, tv_havingfever, tv_havingcough, tv_diffcultyinbreathing,
                tv_havingsoarthroat, tv_havingbodypain, tv_havingheadache, tv_severity,
                tv_returnabroadrecently, tv_contactwithcovid, tv_others;
        LinearLayout rel_onClick;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_date = itemView.findViewById(R.id.tv_date);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_havingfever = itemView.findViewById(R.id.tv_havingfever);
            tv_havingcough = itemView.findViewById(R.id.tv_havingcough);
            tv_diffcultyinbreathing = itemView.findViewById(R.id.tv_diffcultyinbreathing);
            tv_havingsoarthroat = itemView.findViewById(R.id.tv_havingsoarthroat);
            tv_havingbodypain = itemView.findViewById(R.id.tv_havingbodypain);
            tv_havingheadache = itemView.findViewById(R.id.tv_havingheadache);
            tv_severity = itemView.findViewById(R.id.tv_severity);
            tv_returnabroadrecently = itemView.findViewById(R.id.tv_returnabroadrecently);
            tv_contactwithcovid = itemView.findViewById(R.id.tv_contactwithcovid);
            tv_others = itemView.findViewById(R.id.tv_others);
            rel_onClick = itemView.findViewById(R.id.rel_onClick);
        }
    }
}
