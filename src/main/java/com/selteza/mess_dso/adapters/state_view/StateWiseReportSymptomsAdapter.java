/*
 * Lists a person's symptom reports in a RecyclerView, one card_row_viewreportsymptoms card per
 * ViewReportSymptomsModel. On each bind, twelve string fields (date, time, seven symptom answers
 * and severity, two exposure answers, and a free-text other entry) are copied from the model
 * getters into matching TextViews. There is no formatting or validation, and no click handling, so
 * the adapter only mirrors the list it was given.
 */
package com.selteza.mess_dso.adapters.state_view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selteza.mess_dso.R;
import com.selteza.mess_dso.model.ViewReportSymptomsModel;

import java.util.ArrayList;

public class StateWiseReportSymptomsAdapter extends RecyclerView.Adapter<StateWiseReportSymptomsAdapter.ViewHolder>
{
    Activity activity;
    /**
     * Held by reference and read by position in both bind and count. If it changes without
     * notifying the adapter, the two can disagree about which rows exist.
     */
    ArrayList<ViewReportSymptomsModel> viewReportSymptomsModelArrayList;
    public StateWiseReportSymptomsAdapter(Activity activity, ArrayList<ViewReportSymptomsModel> viewReportSymptomsModelArrayList)
    {
        this.activity=activity;
        this.viewReportSymptomsModelArrayList=viewReportSymptomsModelArrayList;
    }

    @NonNull
    @Override
    public StateWiseReportSymptomsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // attachToRoot is false because RecyclerView attaches the card itself; the parent is
        // passed only so layout parameters resolve.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.card_row_viewreportsymptoms,parent,false);
        return new StateWiseReportSymptomsAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull StateWiseReportSymptomsAdapter.ViewHolder holder, int position)
    {
        // Every field is set on every bind. Holders are recycled, so any field left unset would
        // still show text from the row this holder displayed before.
        holder.tv_date.setText(viewReportSymptomsModelArrayList.get(position).getEventdate());
        holder.tv_time.setText(viewReportSymptomsModelArrayList.get(position).getEventtime());

        // The symptom answers and severity are shown exactly as the model stores them, with no
        // mapping to labels.
        holder.tv_havingfever.setText(viewReportSymptomsModelArrayList.get(position).getFever());
        holder.tv_havingcough.setText(viewReportSymptomsModelArrayList.get(position).getCough());
        holder.tv_diffcultyinbreathing.setText(viewReportSymptomsModelArrayList.get(position).getBreathlessness());
        holder.tv_havingsoarthroat.setText(viewReportSymptomsModelArrayList.get(position).getSoarthroat());
        holder.tv_havingbodypain.setText(viewReportSymptomsModelArrayList.get(position).getBodypains());
        holder.tv_havingheadache.setText(viewReportSymptomsModelArrayList.get(position).getHeadache());
        holder.tv_severity.setText(viewReportSymptomsModelArrayList.get(position).getSeverity());

        // The exposure questions and the free-text other field are copied the same direct way.
        holder.tv_returnabroadrecently.setText(viewReportSymptomsModelArrayList.get(position).getRetunrabroad());
        holder.tv_contactwithcovid.setText(viewReportSymptomsModelArrayList.get(position).getContactcovidpat());
        holder.tv_others.setText(viewReportSymptomsModelArrayList.get(position).getOthers_specify());
    }

    @Override
    public int getItemCount() {
        // The row count is the list size, so an empty list shows nothing.
        return viewReportSymptomsModelArrayList.size();
    }

    /**
     * Finds each card's text views once at creation, so binding only sets text.
     */
    public class ViewHolder extends RecyclerView.ViewHolder
    {
        TextView tv_date, tv_time;

        TextView tv_havingfever,tv_havingcough,tv_diffcultyinbreathing,tv_severity,tv_havingsoarthroat,tv_havingbodypain, tv_havingheadache;
        TextView tv_returnabroadrecently,tv_contactwithcovid,tv_others;

        LinearLayout rel_onClick;

        public ViewHolder(@NonNull View itemView)
        {
            super(itemView);

            tv_date=(TextView)itemView.findViewById(R.id.tv_date);
            tv_time=(TextView)itemView.findViewById(R.id.tv_time);

            tv_havingfever=(TextView)itemView.findViewById(R.id.tv_havingfever);
            tv_havingcough=(TextView)itemView.findViewById(R.id.tv_havingcough);
            tv_diffcultyinbreathing=(TextView)itemView.findViewById(R.id.tv_diffcultyinbreathing);
            tv_havingsoarthroat=(TextView)itemView.findViewById(R.id.tv_havingsoarthroat);
            tv_havingbodypain=(TextView)itemView.findViewById(R.id.tv_havingbodypain);
            tv_havingheadache=(TextView)itemView.findViewById(R.id.tv_havingheadache);
            tv_severity=(TextView)itemView.findViewById(R.id.tv_severity);

            tv_returnabroadrecently=(TextView)itemView.findViewById(R.id.tv_returnabroadrecently);
            tv_contactwithcovid=(TextView)itemView.findViewById(R.id.tv_contactwithcovid);
            tv_others=(TextView)itemView.findViewById(R.id.tv_others);

            rel_onClick=(LinearLayout) itemView.findViewById(R.id.rel_onClick);
        }
    }
}
