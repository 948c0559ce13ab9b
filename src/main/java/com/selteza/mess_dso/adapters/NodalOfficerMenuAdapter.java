/*
 * Binds menu entries to cards in a RecyclerView and sends each card's tap to a screen chosen only
 * by its position. The constructor receives five status strings, one for each of positions 0 to 4.
 * onBindViewHolder compares them with "Need to be Filled" or "Filled" to show a Pending or
 * Completed label and to enable or disable the card's children through enableDisableViewGroup. The
 * click handler reads the same strings, plus the person category, last-modified date and timestamp
 * from Utils, and then starts an activity, shows a toast or shows a blocking alert. The order of
 * menuArrayList must therefore match the fixed position-to-screen mapping in onClick.
 */
package com.selteza.mess_dso.adapters;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.selteza.mess_dso.R;
import com.selteza.mess_dso.activities.nodalofficer_r5.HealthSurveillanceDetails_Activity;
import com.selteza.mess_dso.activities.nodalofficer_r5.ListofCloseContactEntryView_Activity;
import com.selteza.mess_dso.activities.nodalofficer_r5.ListofReportSymptomsEntryView_Activity;
import com.selteza.mess_dso.activities.nodalofficer_r5.ListofSocialContactsEntryView_Activity;
import com.selteza.mess_dso.activities.nodalofficer_r5.ListofTravelHistoryEntryView_Activity;
import com.selteza.mess_dso.activities.nodalofficer_r5.NodalOfficerMenu_Activity;
import com.selteza.mess_dso.activities.nodalofficer_r5.PersonalaAddress_Activity;
import com.selteza.mess_dso.activities.nodalofficer_r5.UpdatePersonCategoryStatus_Activity;
import com.selteza.mess_dso.model.RegisterMenu;
import com.selteza.mess_dso.utils.Utils;

import java.util.ArrayList;

public class NodalOfficerMenuAdapter extends RecyclerView.Adapter<NodalOfficerMenuAdapter.ViewHolder> {

    Activity activity;

    ArrayList<RegisterMenu> menuArrayList;
    /**
     * Needtobefilled and filled_check are the two values onBindViewHolder recognises. Matching
     * ignores case, so "filled" or "FILLED" also counts as completed.
     */
    String Needtobefilled = "Need to be Filled";
    String tobefilled = "To be Filled";
    String filled_check = "Filled";

    /**
     * These are status strings from the caller, one per menu position 0 to 4. Each is dereferenced
     * when its position is bound or tapped, so a null value there throws a NullPointerException.
     */
    String addressdetails_check, travelhistory_check, closecontactdtls_check, socialcontactdtls_check, reportsymptoms_check;


    /**
     * The parameter order differs from the field order: travel history comes first and address
     * fourth, so callers must pass the values in exactly this order. The menu activity is stored
     * as a plain Activity and serves as the Context for intents, toasts and dialogs.
     */
    public NodalOfficerMenuAdapter(NodalOfficerMenu_Activity activity, ArrayList<RegisterMenu> menuArrayList,
                                   String travelhistory_check, String closecontactdtls_check, String socialcontactdtls_check,
                                   String addressdetails_check, String reportsymptoms_check) {

        this.activity = activity;
        this.menuArrayList = menuArrayList;
        this.travelhistory_check = travelhistory_check;
        this.closecontactdtls_check = closecontactdtls_check;
        this.socialcontactdtls_check = socialcontactdtls_check;
        this.addressdetails_check = addressdetails_check;
        this.reportsymptoms_check = reportsymptoms_check;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the card itself. Passing parent
        // still lets the card's layout params be resolved against the list.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_list_dashmenu, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int pos) {

        // Name and icon come from the RegisterMenu at pos, and getMenuIcon supplies a drawable
        // resource id for setImageResource.
        holder.tv_menuName.setText(menuArrayList.get(pos).getMenuName());
        holder.im_menuicon.setImageResource(menuArrayList.get(pos).getMenuIcon());

        // Only an exact, case-insensitive match of "Need to be Filled" or "Filled" sets a status.
        // Any other value, and positions 5 and above, show no status with the children enabled,
        // whatever row this recycled holder showed before.
        if (pos == 0 && ((addressdetails_check.equalsIgnoreCase(Needtobefilled)))) {
            holder.tv_statustext.setText("Pending");
            holder.tv_statustext.setTextColor(Color.parseColor("#e94b4b"));
            // Pending keeps the card's children enabled and Completed disables them.
            // enableDisableViewGroup changes only descendants of linear, not linear itself, so its
            // click listener below still fires on a completed row.
            enableDisableViewGroup(holder.linear, true);
        } else if (pos == 0 && ((addressdetails_check.equalsIgnoreCase(filled_check)))) {
            holder.tv_statustext.setText("Completed");
            holder.tv_statustext.setTextColor(Color.parseColor("#32CD32"));
            enableDisableViewGroup(holder.linear, false);
        } else if (pos == 1 && ((travelhistory_check.equalsIgnoreCase(Needtobefilled)))) {
            holder.tv_statustext.setText("Pending");
            holder.tv_statustext.setTextColor(Color.parseColor("#e94b4b"));
            enableDisableViewGroup(holder.linear, true);
        } else if (pos == 1 && ((travelhistory_check.equalsIgnoreCase(filled_check)))) {
            holder.tv_statustext.setText("Completed");
            holder.tv_statustext.setTextColor(Color.parseColor("#32CD32"));
            enableDisableViewGroup(holder.linear, false);
        } else if (pos == 2 && ((closecontactdtls_check.equalsIgnoreCase(Needtobefilled)))) {
            holder.tv_statustext.setText("Pending");
            holder.tv_statustext.setTextColor(Color.parseColor("#e94b4b"));
            enableDisableViewGroup(holder.linear, true);
        } else if (pos == 2 && ((closecontactdtls_check.equalsIgnoreCase(filled_check)))) {
            holder.tv_statustext.setText("Completed");
            holder.tv_statustext.setTextColor(Color.parseColor("#32CD32"));
            enableDisableViewGroup(holder.linear, false);
        } else if (pos == 3 && ((socialcontactdtls_check.equalsIgnoreCase(Needtobefilled)))) {
            holder.tv_statustext.setText("Pending");
            holder.tv_statustext.setTextColor(Color.parseColor("#e94b4b"));
            enableDisableViewGroup(holder.linear, true);
        } else if (pos == 3 && ((socialcontactdtls_check.equalsIgnoreCase(filled_check)))) {
            holder.tv_statustext.setText("Completed");
            holder.tv_statustext.setTextColor(Color.parseColor("#32CD32"));
            enableDisableViewGroup(holder.linear, false);
        } else if (pos == 4 && ((reportsymptoms_check.equalsIgnoreCase(Needtobefilled)))) {
            holder.tv_statustext.setText("Pending");
            holder.tv_statustext.setTextColor(Color.parseColor("#e94b4b"));
            enableDisableViewGroup(holder.linear, true);
        } else if (pos == 4 && ((reportsymptoms_check.equalsIgnoreCase(filled_check)))) {
            holder.tv_statustext.setText("Completed");
            holder.tv_statustext.setTextColor(Color.parseColor("#32CD32"));
            enableDisableViewGroup(holder.linear, false);
        } else {
            // Clearing the text removes a label left by a recycled holder; the previous text
            // colour stays set but shows nothing.
            holder.tv_statustext.setText("");
            enableDisableViewGroup(holder.linear, true);
        }

        // A fresh listener is attached on every bind, and it captures pos as it was at bind time
        // rather than asking the holder for its position when tapped.
        holder.linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Positions 7 and above match no case, so tapping them does nothing.
                switch (pos) {
                    case 0:
                        // Only a pending address opens the address form. "Filled", or any
                        // unrecognised status, just shows a toast.
                        if (addressdetails_check.equalsIgnoreCase("Need to be Filled")) {
                            Intent intent1 = new Intent(activity, PersonalaAddress_Activity.class);
                            activity.startActivity(intent1);
                        } else {
                            Toast.makeText(activity, "Details Filled", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 1:
                        // Both branches start the same list screen, so the travel row opens it
                        // whatever its status. Cases 2 and 3 behave the same way for their own
                        // screens.
                        if (travelhistory_check.equalsIgnoreCase("Need to be Filled")) {
                            Intent intent1 = new Intent(activity, ListofTravelHistoryEntryView_Activity.class);
                            activity.startActivity(intent1);
                        } else {
                            Intent intent1 = new Intent(activity, ListofTravelHistoryEntryView_Activity.class);
                            activity.startActivity(intent1);
                        }

                        break;
                    case 2:
                        if (closecontactdtls_check.equalsIgnoreCase("Need to be Filled")) {
                            Intent intent1 = new Intent(activity, ListofCloseContactEntryView_Activity.class);
                            activity.startActivity(intent1);
                        } else {
                            Intent intent1 = new Intent(activity, ListofCloseContactEntryView_Activity.class);
                            activity.startActivity(intent1);
                        }
                        break;
                    case 3:
                        if (socialcontactdtls_check.equalsIgnoreCase("Need to be Filled")) {
                            Intent intent1 = new Intent(activity, ListofSocialContactsEntryView_Activity.class);
                            activity.startActivity(intent1);
                        } else {
                            Intent intent1 = new Intent(activity, ListofSocialContactsEntryView_Activity.class);
                            activity.startActivity(intent1);
                        }
                        break;
                    case 4:
                        if (reportsymptoms_check.equalsIgnoreCase("Need to be Filled")) {
                            // A person category equal to "Died" in any case blocks entry with a
                            // non-cancelable alert that has only an OK button. Any other category
                            // proceeds to the symptoms list.
                            String paersoncategory = Utils.getPersonCategory(activity);
                            if (paersoncategory.equalsIgnoreCase("Died")) {
                                final android.app.AlertDialog.Builder builder2 = new android.app.AlertDialog.Builder(activity);
                                builder2.setTitle("Alert");
                                builder2.setMessage("You cannot update the symptoms of died person")
                                        .setCancelable(false)
                                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(final DialogInterface dialog, final int id) {
                                                dialog.dismiss();
                                            }
                                        });
                                final android.app.AlertDialog alert2 = builder2.create();
                                alert2.show();
                            } else {
                                Intent intent = new Intent(activity, ListofReportSymptomsEntryView_Activity.class);
                                // The symptoms_status extra tells the list screen which state it
                                // was opened from. The other branch passes "Filled" even when the
                                // status string was unrecognised rather than actually "Filled".
                                intent.putExtra("symptoms_status", "Need to be Filled");
                                activity.startActivity(intent);
                            }
                        } else {
                            String paersoncategory = Utils.getPersonCategory(activity);
                            if (paersoncategory.equalsIgnoreCase("Died")) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                builder.setTitle("Alert");
                                builder.setMessage("You cannot update the health surveillance details of died person")
                                        .setCancelable(false)
                                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                            public void onClick(final DialogInterface dialog, final int id) {
                                                dialog.dismiss();
                                            }
                                        });
                                final AlertDialog alert = builder.create();
                                alert.show();
                            } else {
                                Intent intent = new Intent(activity, ListofReportSymptomsEntryView_Activity.class);
                                intent.putExtra("symptoms_status", "Filled");
                                activity.startActivity(intent);
                            }
                        }
                        break;
                    case 5:
                        // TextUtils.isEmpty treats both null and "" as no previous update. In that
                        // case a living person's surveillance screen opens directly; otherwise the
                        // user must confirm first.
                        String date = Utils.getLastModifiedDate(activity);
                        if (TextUtils.isEmpty(date)) {
                            String paersoncategory = Utils.getPersonCategory(activity);
                            if (paersoncategory.equalsIgnoreCase("Died")) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                builder.setTitle("Alert");
                                builder.setMessage("You cannot update the status of died person")
                                        .setCancelable(false)
                                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                            public void onClick(final DialogInterface dialog, final int id) {
                                                dialog.dismiss();
                                            }
                                        });
                                final AlertDialog alert = builder.create();
                                alert.show();
                            } else {
                                Intent intent1 = new Intent(activity, HealthSurveillanceDetails_Activity.class);
                                activity.startActivity(intent1);
                            }
                        } else {
                            String paersoncategory = Utils.getPersonCategory(activity);
                            if (paersoncategory.equalsIgnoreCase("Died")) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                builder.setTitle("Alert");
                                builder.setMessage("You cannot update the status of died person").setCancelable(
                                        false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(final DialogInterface dialog, final int id) {
                                        dialog.dismiss();
                                    }
                                });
                                final AlertDialog alert = builder.create();
                                alert.show();
                            } else {
                                final AlertDialog.Builder builder2 = new AlertDialog.Builder(activity);
                                builder2.setTitle("Alert");
                                // The shown time comes from Utils.getTimeStamp formatted by
                                // dateFormat_new, not from the date read above, which only chooses
                                // the branch.
                                builder2.setMessage("Last Updated on " + Utils.dateFormat_new(Utils.getTimeStamp(activity)) + " Do You want to Update")
                                        .setCancelable(false)
                                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(final DialogInterface dialog, final int id) {
                                                // The dialog is dismissed before starting the
                                                // activity, so it is not left attached to this
                                                // activity's window.
                                                dialog.dismiss();
                                                Intent intent = new Intent(activity, HealthSurveillanceDetails_Activity.class);
                                                activity.startActivity(intent);
                                            }
                                        })

                                        .setNegativeButton("NO", new DialogInterface.OnClickListener() {
                                            public void onClick(final DialogInterface dialog, final int id) {
                                                dialog.dismiss();
                                            }
                                        });
                                final AlertDialog alert = builder2.create();
                                alert.show();
                            }
                        }
                        break;
                    case 6:
                        // Case 6 depends only on the person category, not on any status string or
                        // date.
                        String paersoncategory = Utils.getPersonCategory(activity);
                        if (paersoncategory.equalsIgnoreCase("Died")) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                            builder.setTitle("Alert");
                            builder.setMessage("You cannot update the status of died person").setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(final DialogInterface dialog, final int id) {
                                    dialog.dismiss();

                                }
                            });
                            final AlertDialog alert = builder.create();
                            alert.show();
                        } else {
                            Intent intent = new Intent(activity, UpdatePersonCategoryStatus_Activity.class);
                            activity.startActivity(intent);
                            // Case 6 is the last case, so both branches leave the switch whether
                            // or not this break is reached.
                            break;
                        }
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // The count is the full menu size, and positions 5 and above always bind with an empty
        // status label.
        return menuArrayList.size();
    }

    /**
     * Recursively sets the enabled flag on every descendant of viewGroup, depth first, but never
     * on viewGroup itself. For example, linear → inner LinearLayout → TextView: the inner layout
     * is set, and the recursion then sets the TextView.
     */
    public static void enableDisableViewGroup(ViewGroup viewGroup, boolean enabled) {
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = viewGroup.getChildAt(i);
            view.setEnabled(enabled);
            if (view instanceof ViewGroup) {
                enableDisableViewGroup((ViewGroup) view, enabled);
            } else if (view instanceof ListView) {
                view.setEnabled(enabled);
                ListView listView = (ListView) view;
                int listChildCount = listView.getChildCount();
                for (int j = 0; j < listChildCount; j++) {
                    listView.getChildAt(j).setEnabled(enabled);
                }
            }
        }
    }

    /**
     * Looks up the four views once per inflated card so that binds avoid repeated findViewById
     * calls. The ids must exist in card_list_dashmenu, or the fields stay null and binding fails.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_menuName;
        TextView tv_statustext;
        ImageView im_menuicon;

        LinearLayout linear;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_menuName = itemView.findViewById(R.id.tv_menuName);
            tv_statustext = itemView.findViewById(R.id.tv_statustext);
            im_menuicon = itemView.findViewById(R.id.im_menuicon);
            linear = itemView.findViewById(R.id.linear);
        }
    }
}
