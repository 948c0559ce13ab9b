/*
 * Binds a list of Dosliist records into cards showing district, name, mobile number, mail id and
 * an onboarded status whose colour depends on its value. The adapter keeps the caller's list by
 * reference, so its item count follows that list's current size.
 */
package com.selteza.mess_dso.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selteza.mess_dso.R;
import com.selteza.mess_dso.model.Dosliist;

import java.util.ArrayList;

public class DOSListAdapter extends RecyclerView.Adapter<DOSListAdapter.ViewHolder> {


    SharedPreferences sharedpreferences;
    Context context;
    ArrayList<Dosliist> dosliistArrayList;

    public DOSListAdapter(Context context, ArrayList<Dosliist> dosListArrayList) {
        this.context = context;
        this.dosliistArrayList = dosListArrayList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_row_listofdos, parent, false);

        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        sharedpreferences = context.getSharedPreferences("login_info", Context.MODE_PRIVATE);

        Dosliist dosliist = dosliistArrayList.get(position);
        holder.tv_distname.setText(dosliist.getDistname());
        holder.tv_name.setText(dosliist.getName());
        holder.tv_mobilenumber.setText(dosliist.getMobile());
        holder.tv_Email.setText(dosliist.getMailid());
        // Only a board value equal to No, ignoring case, is shown in amber; every other value,
        // such as Yes or an empty string, is shown in green. getBoard() must not be null here, or
        // equalsIgnoreCase throws. The text is built the same way in both branches, for example
        // "Onboarded : No".
        if (dosliistArrayList.get(position).getBoard().equalsIgnoreCase("No")){
            holder.tv_docategory.setTextColor(Color.parseColor("#FBC02D"));
            holder.tv_docategory.setText("Onboarded : "+dosliistArrayList.get(position).getBoard());
        }else {
            holder.tv_docategory.setTextColor(Color.parseColor("#2E7D32"));
            holder.tv_docategory.setText("Onboarded : "+dosliistArrayList.get(position).getBoard());
        }


        holder.rel_onClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }


    @Override
    public int getItemCount() {
        // Reads the live list size, so the caller must call a notify method after changing the
        // list before new rows appear.
        return dosliistArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        TextView tv_mobilenumber;
        TextView tv_distname;
        TextView tv_docategory;
        TextView tv_Email;
        LinearLayout rel_onClick;

        /**
         * Looks up each child view once per holder, so onBindViewHolder only sets text and colour
         * on recycled rows.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_mobilenumber = itemView.findViewById(R.id.tv_mobilenumber);
            tv_distname = itemView.findViewById(R.id.tv_distname);
            tv_docategory = itemView.findViewById(R.id.tv_docategory);
            tv_Email = itemView.findViewById(R.id.tv_Email);
            rel_onClick = itemView.findViewById(R.id.rel_onClick);
        }
    }
}
