/*
 * Binds Nodallist entries into RecyclerView cards that show district, name, mobile, email and a
 * second name field. Each card also carries an "Onboarded" label whose colour depends on the
 * entry's board value. The adapter keeps the caller's list by reference and reads it for each bind
 * and for the item count. A click listener is attached to each card's rel_onClick layout.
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
import com.selteza.mess_dso.model.Nodallist;

import java.util.ArrayList;

public class NOSListAdapter extends RecyclerView.Adapter<NOSListAdapter.ViewHolder> {
    Context context;
    ArrayList<Nodallist> NodallistArrayList;
    SharedPreferences sharedpreferences;

    /**
     * Accepts any Context, since only getSharedPreferences is called on it.
     */
    public NOSListAdapter(Context activity, ArrayList<Nodallist> NodallistArrayList) {

        this.context=activity;
        this.NodallistArrayList = NodallistArrayList;

    }
    @Override
    public NOSListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.card_row_listofnos, parent, false);
        NOSListAdapter.ViewHolder viewHolder = new NOSListAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final NOSListAdapter.ViewHolder holder, final int position) {

        // Fetched again on every bind from the same "login_info" file.
        sharedpreferences = context.getSharedPreferences("login_info", Context.MODE_PRIVATE);
        Nodallist nodallist = NodallistArrayList.get(position);
        holder.tv_distname.setText(nodallist.getDistname());
        holder.tv_doname.setText(nodallist.getDsname());
        holder.tv_name.setText(nodallist.getName());
        holder.tv_mobilenumber.setText(nodallist.getMobile());
        holder.tv_Email.setText(nodallist.getMailid());
        // The comparison ignores case, so "No", "no" and "NO" get the first colour and any other
        // value gets the second. In both cases the label shows the raw value, for example
        // "Onboarded : no".
        if (NodallistArrayList.get(position).getBoard().equalsIgnoreCase("No")) {

            holder.tv_docategory.setTextColor(Color.parseColor("#c97006"));
            holder.tv_docategory.setText("Onboarded : " + NodallistArrayList.get(position).getBoard());
        } else {
            holder.tv_docategory.setTextColor(Color.parseColor("#32CD32"));
            holder.tv_docategory.setText("Onboarded : " + NodallistArrayList.get(position).getBoard());

        }

        // A new listener replaces the old one on each bind, so a recycled card never keeps a
        // previous item's handler.
        holder.rel_onClick.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


            }
        });

    }

    @Override
    public int getItemCount() {
        // The list size bounds the positions that reach onBindViewHolder.
        return NodallistArrayList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name, tv_doname, tv_mobilenumber, tv_Email, tv_distname,tv_docategory ;
        LinearLayout rel_onClick;

        public ViewHolder(View itemView) {
            super(itemView);

            // Holds direct references to the card's views so that binding avoids repeated lookups.
            this.tv_name = itemView.findViewById(R.id.tv_name);
            this.tv_doname = (TextView) itemView.findViewById(R.id.tv_doname);
            this.tv_mobilenumber = (TextView) itemView.findViewById(R.id.tv_mobilenumber);
            this.tv_distname = (TextView) itemView.findViewById(R.id.tv_distname);
            this.tv_docategory = (TextView) itemView.findViewById(R.id.tv_docategory);
            this.tv_Email = (TextView) itemView.findViewById(R.id.tv_Email);
            this.rel_onClick = itemView.findViewById(R.id.rel_onClick);

        }
    }

}
