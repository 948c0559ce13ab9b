/*
 * Fills a RecyclerView with one card per NodalOfficerDetailsModel, showing the district, officer
 * name and mobile plus four case counts, and makes five areas of each card open drill-down
 * screens. onCreateViewHolder inflates the card, and ViewHolder looks up its views once.
 * onBindViewHolder then writes the texts and replaces the click listeners. Every link follows the
 * same path: if the row's user name is usable, it is stored in the shared preferences file
 * STATE_LEVEL_USER_NAME and the matching state-level activity is started; otherwise an alert is
 * shown and nothing opens.
 */
package com.selteza.mess_dso.adapters;

import android.annotation.SuppressLint;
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.selteza.mess_dso.R;
import com.selteza.mess_dso.activities.state_level.StateLevelActualListDetailsDashboard_Activity;
import com.selteza.mess_dso.activities.state_level.StateLevelInfectedPersonsList_Activity;
import com.selteza.mess_dso.activities.state_level.StateLevelNoDetailsDashboard_Activity;
import com.selteza.mess_dso.activities.state_level.StateLevelPersonsDiedList_Activity;
import com.selteza.mess_dso.activities.state_level.StateLevelRecoverdPersonsList_Activity;
import com.selteza.mess_dso.activities.state_level.StateLevelSuspectedPersonsList_Activity;
import com.selteza.mess_dso.model.NodalOfficerDetailsModel;
import com.selteza.mess_dso.utils.Utils;

import java.util.ArrayList;

public class StateLevelNoDetailsDashboardAdapter extends RecyclerView.Adapter<StateLevelNoDetailsDashboardAdapter.ViewHolder> {
    /**
     * Serves as the Context for shared preferences, for starting the drill-down activities and for
     * alert dialogs. The constructor accepts only the dashboard activity, although the field is
     * typed as any Activity.
     */
    Activity activity;
    /**
     * The constructor assigns the caller's list by reference, and it is read on every bind and
     * every click. Rows therefore follow whatever the owner puts in it, once the owner notifies
     * the adapter of the change.
     */
    ArrayList<NodalOfficerDetailsModel> nodalOfficerDetailsModelArrayList;

    public StateLevelNoDetailsDashboardAdapter(StateLevelNoDetailsDashboard_Activity activity, ArrayList<NodalOfficerDetailsModel> nodalOfficerDetailsModelArrayList) {
        this.activity = activity;
        this.nodalOfficerDetailsModelArrayList = nodalOfficerDetailsModelArrayList;
    }

    /**
     * Each card is inflated from card_rowstatednodetailnew with attachToRoot false, because
     * RecyclerView attaches the view itself. Passing the parent still lets the layout's params be
     * resolved against it.
     */
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_rowstatednodetailnew, viewGroup, false));
    }

    /**
     * pos is final because every click listener below captures it and reads the list again at
     * click time. Listeners are replaced on each bind, so a recycled holder never keeps an earlier
     * row's target.
     */
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int pos) {

        // Name and mobile are copied unchanged, with none of the "null" checks applied to the
        // counts below, so whatever text the model holds is displayed as it is.
        viewHolder.tv_District_Name.setText(this.nodalOfficerDetailsModelArrayList.get(pos).getDistrict_Name());
        viewHolder.tv_Nodal_Officer_Name.setText(this.nodalOfficerDetailsModelArrayList.get(pos).getNodal_Officer_Name());
        viewHolder.tv_Nodal_Officer_Mobile.setText(this.nodalOfficerDetailsModelArrayList.get(pos).getNodal_Officer_Mobile());

        // Counts that are missing or the literal "null" are shown as 0
        if (nodalOfficerDetailsModelArrayList.get(pos).getNo_of_Persons_Infected() != null && !nodalOfficerDetailsModelArrayList.get(pos).getNo_of_Persons_Infected().isEmpty() && !nodalOfficerDetailsModelArrayList.get(pos).getNo_of_Persons_Infected().equals("null")) {
            // The count is shown as the raw string without parsing. "12" displays 12, while null,
            // "" or "null" take the else branch and display 0; any other text would be shown
            // exactly as given.
            viewHolder.tv_No_of_Persons_Infected.setText(nodalOfficerDetailsModelArrayList.get(pos).getNo_of_Persons_Infected());
        } else {
            viewHolder.tv_No_of_Persons_Infected.setText("0");
        }


        // Suspected count, same rule. Each branch must set the text, or a recycled holder would
        // keep the figure from the row it showed before.
        if (nodalOfficerDetailsModelArrayList.get(pos).getNo_of_Persons_Suspected() != null && !nodalOfficerDetailsModelArrayList.get(pos).getNo_of_Persons_Suspected().isEmpty() && !nodalOfficerDetailsModelArrayList.get(pos).getNo_of_Persons_Suspected().equals("null")) {
            viewHolder.tv_No_of_Persons_Suspected.setText(nodalOfficerDetailsModelArrayList.get(pos).getNo_of_Persons_Suspected());
        } else {
            viewHolder.tv_No_of_Persons_Suspected.setText("0");
        }



        // Recovered count: null, empty and "null" again show 0.
        if (nodalOfficerDetailsModelArrayList.get(pos).getNo_of_Persons_Recovered() != null && !nodalOfficerDetailsModelArrayList.get(pos).getNo_of_Persons_Recovered().isEmpty() && !nodalOfficerDetailsModelArrayList.get(pos).getNo_of_Persons_Recovered().equals("null")) {
            viewHolder.tv_No_of_Persons_Recovered.setText(nodalOfficerDetailsModelArrayList.get(pos).getNo_of_Persons_Recovered());
        } else {
            viewHolder.tv_No_of_Persons_Recovered.setText("0");
        }



        // Died count, same three rejections as the other counts.
        if (nodalOfficerDetailsModelArrayList.get(pos).getNo_of_Persons_Died() != null && !nodalOfficerDetailsModelArrayList.get(pos).getNo_of_Persons_Died().isEmpty() && !nodalOfficerDetailsModelArrayList.get(pos).getNo_of_Persons_Died().equals("null")) {
            viewHolder.tv_No_of_Persons_Died.setText(nodalOfficerDetailsModelArrayList.get(pos).getNo_of_Persons_Died());
        } else {
            viewHolder.tv_No_of_Persons_Died.setText("0");
        }


        // Opens the actual-list details screen for this row's user name.
        viewHolder.btn_linear_nodal.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onClick(View v) {
                // A usable name is non-null, non-empty and not the string "null". The same test
                // guards all five links, so a row whose name fails it opens nothing and shows the
                // alert instead.
                if (nodalOfficerDetailsModelArrayList.get(pos).getUser_Name() != null && !nodalOfficerDetailsModelArrayList.get(pos).getUser_Name().isEmpty() && !nodalOfficerDetailsModelArrayList.get(pos).getUser_Name().equals("null")) {
                    // The name is passed through shared preferences, not intent extras, so any
                    // screen reading it must use this same file name and key.
                    SharedPreferences.Editor editor = activity.getSharedPreferences("STATE_LEVEL_USER_NAME", Context.MODE_PRIVATE).edit();
                    editor.putString("shrd_user_name_state", nodalOfficerDetailsModelArrayList.get(pos).getUser_Name());
                    // apply() updates the in-memory preferences at once and writes to disk in the
                    // background, so the activity started next already sees the new name. It has
                    // to run before startActivity.
                    editor.apply();

                    // The intent carries no extras; the user name written above is all this tap
                    // passes on.
                    Intent intent = new Intent(activity, StateLevelActualListDetailsDashboard_Activity.class);
                    activity.startActivity(intent);

                } else {
                    // Shown when the row has no usable user name. Nothing is stored and no screen
                    // opens, so the preference keeps any name written by an earlier tap.
                    Utils.showAlertDialog(activity, "Alert", "No Records Found", false);
                }
            }
        });


        // Infected-persons list: same check and same preference write as the link above, with only
        // the target activity differing.
        viewHolder.btn_linear_infectdperns.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onClick(View v) {
                if (nodalOfficerDetailsModelArrayList.get(pos).getUser_Name() != null && !nodalOfficerDetailsModelArrayList.get(pos).getUser_Name().isEmpty() && !nodalOfficerDetailsModelArrayList.get(pos).getUser_Name().equals("null")) {
                    SharedPreferences.Editor editor = activity.getSharedPreferences("STATE_LEVEL_USER_NAME", Context.MODE_PRIVATE).edit();
                    editor.putString("shrd_user_name_state", nodalOfficerDetailsModelArrayList.get(pos).getUser_Name());
                    editor.apply();
                    Intent intent = new Intent(activity, StateLevelInfectedPersonsList_Activity.class);
                    activity.startActivity(intent);

                } else {
                    Utils.showAlertDialog(activity, "Alert", "No Records Found", false);
                }
            }
        });


        // Suspected-persons list, same pattern.
        viewHolder.btn_linear_suspectedperns.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onClick(View v) {
                if (nodalOfficerDetailsModelArrayList.get(pos).getUser_Name() != null && !nodalOfficerDetailsModelArrayList.get(pos).getUser_Name().isEmpty() && !nodalOfficerDetailsModelArrayList.get(pos).getUser_Name().equals("null")) {

                    SharedPreferences.Editor editor = activity.getSharedPreferences("STATE_LEVEL_USER_NAME", Context.MODE_PRIVATE).edit();
                    editor.putString("shrd_user_name_state", nodalOfficerDetailsModelArrayList.get(pos).getUser_Name());
                    editor.apply();

                    Intent intent = new Intent(activity, StateLevelSuspectedPersonsList_Activity.class);
                    activity.startActivity(intent);

                } else {
                    Utils.showAlertDialog(activity, "Alert", "No Records Found", false);
                }
            }
        });


        // Recovered-persons list, same pattern.
        viewHolder.btn_linear_recoverdperns.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onClick(View v) {
                if (nodalOfficerDetailsModelArrayList.get(pos).getUser_Name() != null && !nodalOfficerDetailsModelArrayList.get(pos).getUser_Name().isEmpty() && !nodalOfficerDetailsModelArrayList.get(pos).getUser_Name().equals("null")) {


                    SharedPreferences.Editor editor = activity.getSharedPreferences("STATE_LEVEL_USER_NAME", Context.MODE_PRIVATE).edit();
                    editor.putString("shrd_user_name_state", nodalOfficerDetailsModelArrayList.get(pos).getUser_Name());
                    editor.apply();

                    Intent intent = new Intent(activity, StateLevelRecoverdPersonsList_Activity.class);
                    activity.startActivity(intent);

                } else {
                    Utils.showAlertDialog(activity, "Alert", "No Records Found", false);
                }
            }
        });

        // Died-persons list, same pattern. All five listeners write the same key, so the row
        // tapped last decides which name the next screen finds.
        viewHolder.btn_linear_perns_died.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onClick(View v) {
                if (nodalOfficerDetailsModelArrayList.get(pos).getUser_Name() != null && !nodalOfficerDetailsModelArrayList.get(pos).getUser_Name().isEmpty() && !nodalOfficerDetailsModelArrayList.get(pos).getUser_Name().equals("null")) {

                    SharedPreferences.Editor editor = activity.getSharedPreferences("STATE_LEVEL_USER_NAME", Context.MODE_PRIVATE).edit();
                    editor.putString("shrd_user_name_state", nodalOfficerDetailsModelArrayList.get(pos).getUser_Name());
                    editor.apply();

                    Intent intent = new Intent(activity, StateLevelPersonsDiedList_Activity.class);
                    activity.startActivity(intent);
                } else {
                    Utils.showAlertDialog(activity, "Alert", "No Records Found", false);
                }
            }
        });

    }

    /**
     * One card per list element; an empty list shows no cards.
     */
    public int getItemCount() {
        return this.nodalOfficerDetailsModelArrayList.size();
    }

    /**
     * Keeps references to the card's views so that findViewById runs once per inflated card rather
     * than on every bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        CardView cv_onclick;
        LinearLayout btn_linear_nodal;
        LinearLayout btn_linear_infectdperns;
        LinearLayout btn_linear_suspectedperns;
        LinearLayout btn_linear_recoverdperns;
        LinearLayout btn_linear_perns_died;

        TextView tv_District_Name;
        TextView tv_Nodal_Officer_Name;
        TextView tv_Nodal_Officer_Mobile;
        TextView tv_No_of_Persons_Infected;
        TextView tv_No_of_Persons_Suspected;
        TextView tv_No_of_Persons_Recovered;
        TextView tv_No_of_Persons_Died;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_District_Name = (TextView) itemView.findViewById(R.id.tv_District_Name);
            tv_Nodal_Officer_Name = (TextView) itemView.findViewById(R.id.tv_Nodal_Officer_Name);
            tv_Nodal_Officer_Mobile = (TextView) itemView.findViewById(R.id.tv_Nodal_Officer_Mobile);
            tv_No_of_Persons_Infected = (TextView) itemView.findViewById(R.id.tv_No_of_Persons_Infected);
            tv_No_of_Persons_Suspected = (TextView) itemView.findViewById(R.id.tv_No_of_Persons_Suspected);
            tv_No_of_Persons_Recovered = (TextView) itemView.findViewById(R.id.tv_No_of_Persons_Recovered);
            tv_No_of_Persons_Died = (TextView) itemView.findViewById(R.id.tv_No_of_Persons_Died);

            // These five layouts are the tappable areas that onBindViewHolder wires up. Their ids
            // must exist in card_rowstatednodetailnew, or the fields stay null and setting a
            // listener fails.
            btn_linear_nodal = itemView.findViewById(R.id.btn_linear_nodal);
            btn_linear_infectdperns = itemView.findViewById(R.id.btn_linear_infectdperns);
            btn_linear_suspectedperns = itemView.findViewById(R.id.btn_linear_suspectedperns);
            btn_linear_recoverdperns = itemView.findViewById(R.id.btn_linear_recoverdperns);
            btn_linear_perns_died = itemView.findViewById(R.id.btn_linear_perns_died);


            cv_onclick = itemView.findViewById(R.id.cv_onclick);
        }
    }
}
