/*
 * Lets the user pick a free, paid or other service from three text labels and records the choice
 * for DescriptionActivity. Free and paid write a service code under "sercode" in the
 * "vehicleDetails" preferences before starting DescriptionActivity. The free dialog maps its
 * chosen radio label to a code such as "Free 01". Paid writes "paid" directly. The others dialog
 * sets the code to "Others" but its OK only shows a toast, so that code is not stored. The sercode
 * and selection fields are shared by all listeners and keep their values between dialogs.
 */
package com.norralix.client_app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import es.dmoral.toasty.Toasty;

public class ServiceFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private CardView card1;
    private TextView tvfree, tvpaid, tvothers;
    private String mParam1;
    private String mParam2;
    /**
     * Holds the code written to preferences; each path sets it before it is stored.
     */
    String sercode = "";
    /**
     * The last radio label picked in the free dialog; it is a field, so it survives between
     * openings of that dialog.
     */
    String selection;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_, container, false);
        tvfree = view.findViewById(R.id.tvfree);
        tvpaid = view.findViewById(R.id.tvpaid);
        tvothers = view.findViewById(R.id.tvothers);

        tvfree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogFree(getActivity());
            }
        });
        tvpaid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Paid needs no dialog; the code is fixed.
                sercode = "paid";
                Intent k = new Intent(getActivity(), DescriptionActivity.class);
                SharedPreferences.Editor editor;
                String ser = "vehicleDetails";
                SharedPreferences mPrefs2 = getActivity()
                        .getSharedPreferences(ser, Context.MODE_PRIVATE);
                editor = mPrefs2.edit();
                editor.putString("sercode", "" + sercode);
                // commit writes the preference synchronously, so DescriptionActivity can read it
                // when it starts.
                editor.commit();
                editor.apply();
                // Unlike the free path, the host activity is left open here.
                getActivity().startActivity(k);
            }
        });
        tvothers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogOthers(getActivity());
            }
        });
        return view;
    }

    /**
     * Dialog for the free service. OK stores the free code picked in it, "" if none, and opens
     * DescriptionActivity.
     */
    public void showDialogFree(Activity activity) {
        // A code left by the paid or others choice does not carry into the free booking.
        sercode = "";
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.newcustom_layout);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView tvok = dialog.findViewById(R.id.tvok);
        tvok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no option was picked, sercode is still the "" set when the dialog opened.
                Intent k = new Intent(getActivity(), DescriptionActivity.class);
                SharedPreferences.Editor editor;
                String ser = "vehicleDetails";
                SharedPreferences mPrefs2 = getActivity()
                        .getSharedPreferences(ser, Context.MODE_PRIVATE);
                editor = mPrefs2.edit();
                editor.putString("sercode", "" + sercode);
                Log.e(" log section ",""+sercode);

                editor.commit();
                editor.apply();
                getActivity().startActivity(k);
                // The host activity is closed after DescriptionActivity is started, so Back from
                // there does not return here.
                getActivity().finish();
                dialog.dismiss();
            }
        });
        // Each tap on a radio button rewrites sercode, so OK stores the last pick.
        final RadioGroup radioGroupfree = dialog.findViewById(R.id.rbgroupfree);
        radioGroupfree.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // find which radio button is selected
                if (radioGroupfree.getCheckedRadioButtonId() != -1) {


                    int id = radioGroupfree.getCheckedRadioButtonId();
                    View radioButton = radioGroupfree.findViewById(id);
                    int radioId = group.indexOfChild(radioButton);
                    // Resolving the checked id to its index and then back to the child yields the
                    // checked RadioButton itself.
                    RadioButton btn = (RadioButton) radioGroupfree.getChildAt(radioId);
                  selection = (String) btn.getText();
                    Log.e(" log section ",""+selection);

                }
                // The label text decides the code: "FIRST" through "FOURTH" give "Free 01" through
                // "Free 04". When nothing is checked, the previous selection is compared again.
                if (selection.equals("FIRST")) {

                    sercode = "Free 01";

                } else if (selection.equals("SECOND")) {

                    sercode = "Free 02";

                } else if (selection.equals("THIRD")) {

                    sercode = "Free 03";

                } else if (selection.equals("FOURTH")) {

                    // Any other label leaves sercode at its previous value, which is "" if nothing
                    // matched since the dialog opened.
                    sercode = "Free 04";
                }
            }
        });

        dialog.show();

    }

    /**
     * Shows the others dialog; its OK only advises contacting a service centre and starts no
     * activity.
     */
    public void showDialogOthers(Activity activity) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.newcustom_layoutothers);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView tvotherok = dialog.findViewById(R.id.tvok);
        tvotherok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toasty.success(getActivity().getApplicationContext(), "Please contact with your near service centers", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        });

        // Uses the same view ids as the free dialog, found within this dialog's own layout.
        final RadioGroup radioGroupfree = dialog.findViewById(R.id.rbgroupfree);
        radioGroupfree.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // find which radio button is selected
                if (radioGroupfree.getCheckedRadioButtonId() != -1) {

                    int id = radioGroupfree.getCheckedRadioButtonId();
                    View radioButton = radioGroupfree.findViewById(id);
                    int radioId = group.indexOfChild(radioButton);
                    RadioButton btn = (RadioButton) radioGroupfree.getChildAt(radioId);
                    // This local variable hides the selection field and is used only for logging.
                    String selection = (String) btn.getText();
                    Log.e(" log section ",""+selection);
                    // Any checked button sets the same code, whatever its label.
                    sercode = "Others";
                }
            }
        });
        dialog.show();

    }
}
