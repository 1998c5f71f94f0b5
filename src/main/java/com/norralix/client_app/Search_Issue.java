/*
 * Shows a screen where the user picks vehicle issues from eight checkboxes and may also type one
 * in, then saves the combined text and moves on to DescriptionActivity. onCreate reads intent
 * extras to prefill the free-text field and reads vehicle details from preferences. initView binds
 * the views and gives each checkbox a listener. Every listener edits the shared field issue, a
 * comma-joined list of ticked labels kept in the order they were ticked. When the done button is
 * tapped, onClick appends the typed text to issue, stores the result under "issue" in the "mobi"
 * preferences and closes this screen.
 */
package com.norralix.client_app;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.HashMap;

public class Search_Issue extends AppCompatActivity implements View.OnClickListener {
    private TextView txta;
    private TextInputEditText otherIssue;
    private TextInputLayout otherKabox;
    private RecyclerView issueRecycler;
    private CheckBox issueName;
    private CardView card1;
    private CheckBox issueName1;
    private CardView card2;
    private CheckBox issueName2;
    private CardView card3;
    private CheckBox issueName4;
    private CardView card4;
    private CheckBox issueName5;
    private CardView card5;
    private CheckBox issueName6;
    private CardView card6;
    private CheckBox issueName7;
    private CardView card7;
    private CheckBox issueName8;
    private CardView card8;
    private EditText searchableText;
    private Button doneaddservices;
    private LinearLayout layout1;
    /**
     * Holds the labels of the ticked boxes, joined by commas in tick order, e.g. "A,C", and is
     * empty when none is ticked. All eight listeners and onClick read and rewrite it.
     */
    String issue = "";
/**
 * Filled from the serializable "ARRAYLIST" entry of the intent's "BUNDLE" extra, and stays null if
 * reading the extras throws first.
 */
ArrayList<Object> object;
    /**
     * Both come from intent extras in onCreate. otherIssueText decides what the free-text field
     * starts with.
     */
    String otherIssueText,identifier;
    Button addbtn;
    /**
     * Vehicle category read from the "vehicleDetails" preferences under "vehCat", or an empty
     * string if it was never stored.
     */
    String categoryVehicle;
    RecyclerView mIssueRecycler;
    ProgressDialog mProgress;
    EditText mSearchText;
    private GridLayoutManager layoutManager;
    /**
     * Assigned in onCreate from R.id.otherIssue, the same id initView uses for otherIssue, so both
     * fields point at one view.
     */
    public static EditText mOthersEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shows the up arrow in the action bar. Tapping it reaches onOptionsItemSelected as
        // android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.activity_search__issue);
        // Must run after setContentView, because it looks up views in that layout and attaches the
        // checkbox listeners that build issue.
        initView();

        mProgress = new ProgressDialog(this);

        mOthersEditText=findViewById(R.id.otherIssue);


        mIssueRecycler = findViewById(R.id.issueRecycler);
        // A grid with a span count of 1 lays out its items in a single column.
        layoutManager = new GridLayoutManager(Search_Issue.this, 1);
        mIssueRecycler.setLayoutManager(layoutManager);
        // Any exception while reading the extras is caught and printed, for example a missing
        // bundle, or a null extra reaching toString or equals. The free-text field then keeps
        // whatever the layout gave it.
        try {
            Intent i = getIntent();
             otherIssueText = i.getStringExtra("otherIssueKaText");
            identifier = i.getStringExtra("identifierString");
            Bundle args = i.getBundleExtra("BUNDLE");
            object = (ArrayList<Object>) args.getSerializable("ARRAYLIST");

            Log.e("hhhhhhh",identifier.toString());
            Log.e("mmmmmm",otherIssueText.toString());
            Log.e("gjgjgjgjgjgjg", String.valueOf(object));

            // The fixed marker value clears the field. Any other value is shown so the user can
            // edit it.
            if(otherIssueText.equals("mujheissuehai")){
                mOthersEditText.setText("");
            }
            else{
                 mOthersEditText.setText(otherIssueText);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        ArrayList<String> listdata = new ArrayList<>();
        // Vehicle details from the "vehicleDetails" preferences, each defaulting to an empty
        // string. Only the category is kept in a field; the rest stay local to onCreate.
        SharedPreferences perferences1 =  getSharedPreferences("vehicleDetails", MODE_PRIVATE);
        String registerNo = perferences1.getString("registerno", "");
        String vehInfo = perferences1.getString("vehicleInfo", "");
        String brandImage = perferences1.getString("brandImage", "");
        String vehBrand = perferences1.getString("vehBrand", "");
        String vehModel = perferences1.getString("vehModel", "");
        String vehFuel = perferences1.getString("vehFuel", "");
        categoryVehicle = perferences1.getString("vehCat", "");



        mProgress.setMessage("Loading....");
        mProgress.show();
        // Mobile number and login token come from the "mobi" preferences, the same file onClick
        // later writes the chosen issue to.
        SharedPreferences preferences =  getSharedPreferences("mobi", MODE_PRIVATE);
        String mobNo1 =preferences.getString("mob","");
        String mToken =preferences.getString("Token","");


        ApiInterface service = RetrofitData.getRetrofit().create(ApiInterface.class);

        // The parameters carry the vehicle category under "Category", and the token gets a "bearer
        // " prefix.
        HashMap<String, String> param = new HashMap<>();
        param.put("Category", categoryVehicle);
        String token= "bearer "+mToken;
        Log.e("paramofer", param.toString());

        mProgress.dismiss();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The up arrow closes this screen without saving, since issue is written to preferences
        // only by onClick.
        if (id == android.R.id.home) {


            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Binds the layout's views to fields and wires every checkbox so that issue follows its ticked
     * state. It must run before any box can be toggled, because only these listeners build issue.
     */
    private void initView() {

        txta = findViewById(R.id.txta);
        otherIssue = findViewById(R.id.otherIssue);
        otherKabox = findViewById(R.id.otherKabox);
        issueRecycler = findViewById(R.id.issueRecycler);
        issueName = findViewById(R.id.issueName);
        card1 = findViewById(R.id.card1);
        issueName1 = findViewById(R.id.issueName1);
        card2 = findViewById(R.id.card2);
        issueName2 = findViewById(R.id.issueName2);
        card3 = findViewById(R.id.card3);
        issueName4 = findViewById(R.id.issueName4);
        card4 = findViewById(R.id.card4);
        issueName5 = findViewById(R.id.issueName5);
        card5 = findViewById(R.id.card5);
        issueName6 = findViewById(R.id.issueName6);
        card6 = findViewById(R.id.card6);
        issueName7 = findViewById(R.id.issueName7);
        card7 = findViewById(R.id.card7);
        issueName8 = findViewById(R.id.issueName8);
        card8 = findViewById(R.id.card8);
        doneaddservices = findViewById(R.id.doneaddservices);


        // Ticking appends the label; unticking removes that label and its comma, wherever it
        // stands in the list, or the bare label when no comma remains.
        issueName.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // When a box is ticked, its label is appended. A comma goes in only if issue
                // already holds something, so a first tick on an empty issue gives "A" and a
                // second gives "A,B".
                if (isChecked == true) {

                    if (issue.equals("")) {
                        issue = issue + buttonView.getText();
                    } else {
                        issue = issue + "," + buttonView.getText();
                    }

                } else {

                    // The box has already been unticked when this listener runs, so this test only
                    // sees the other boxes. If none of them is still ticked, issue is reset to
                    // empty, which also clears anything else it held.
                    if (issueName.isChecked() || issueName1.isChecked() || issueName2.isChecked() || issueName4.isChecked() || issueName5.isChecked()
                            || issueName6.isChecked() || issueName7.isChecked() || issueName8.isChecked()) {

                    } else {
                        issue = "";
                    }

                    if (!issue.equals("")) {

                        if (issue.contains(",")) {
                            // Wrapping issue in commas lets one replace match the label at the
                            // start, middle or end alike. For example, unticking B turns "A,B,C"
                            // into ",A,B,C,", then ",A,C,", and the regex strips the outer commas
                            // to give "A,C".
                            issue = ("," + issue + ",").replace("," + buttonView.getText() + ",", ",").replaceAll("^,|,$", "");
                        } else {
                            // With no comma, issue holds one label, so removing that label's text
                            // leaves an empty string, e.g. "A" becomes "".
                            issue = issue.replace(buttonView.getText(), "");
                        }

                    }

                }
            }
        });issueName1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // Same add and remove rules as the first box, applied to this box's label.
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked == true) {

                    if (issue.equals("")) {
                        issue = issue + buttonView.getText();
                    } else {
                        issue = issue + "," + buttonView.getText();
                    }

                } else {

                    // The test names all eight boxes, so it must be kept in step if a box is added
                    // or removed.
                    if (issueName.isChecked() || issueName1.isChecked() || issueName2.isChecked() || issueName4.isChecked() || issueName5.isChecked()
                            || issueName6.isChecked() || issueName7.isChecked() || issueName8.isChecked()) {

                    } else {
                        issue = "";
                    }

                    if (!issue.equals("")) {

                        if (issue.contains(",")) {
                            issue = ("," + issue + ",").replace("," + buttonView.getText() + ",", ",").replaceAll("^,|,$", "");
                        } else {
                            issue = issue.replace(buttonView.getText(), "");
                        }

                    }

                }
            }
        });issueName2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked == true) {

                    if (issue.equals("")) {
                        issue = issue + buttonView.getText();
                    } else {
                        issue = issue + "," + buttonView.getText();
                    }

                } else {

                    if (issueName.isChecked() || issueName1.isChecked() || issueName2.isChecked() || issueName4.isChecked() || issueName5.isChecked()
                            || issueName6.isChecked() || issueName7.isChecked() || issueName8.isChecked()) {

                    } else {
                        issue = "";
                    }

                    if (!issue.equals("")) {

                        if (issue.contains(",")) {
                            // Unticking the first label works the same way: "A,B" becomes ",A,B,",
                            // then ",B,", and trimming gives "B".
                            issue = ("," + issue + ",").replace("," + buttonView.getText() + ",", ",").replaceAll("^,|,$", "");
                        } else {
                            issue = issue.replace(buttonView.getText(), "");
                        }

                    }

                }
            }
        });issueName4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked == true) {

                    if (issue.equals("")) {
                        issue = issue + buttonView.getText();
                    } else {
                        issue = issue + "," + buttonView.getText();
                    }

                } else {

                    if (issueName.isChecked() || issueName1.isChecked() || issueName2.isChecked() || issueName4.isChecked() || issueName5.isChecked()
                            || issueName6.isChecked() || issueName7.isChecked() || issueName8.isChecked()) {

                    } else {
                        issue = "";
                    }

                    if (!issue.equals("")) {

                        if (issue.contains(",")) {
                            // Labels are matched as whole comma-separated items here. So with
                            // "Oil,Oil leak", unticking "Oil" yields ",Oil leak," and then "Oil
                            // leak", leaving the longer label intact.
                            issue = ("," + issue + ",").replace("," + buttonView.getText() + ",", ",").replaceAll("^,|,$", "");
                        } else {
                            issue = issue.replace(buttonView.getText(), "");
                        }

                    }

                }
            }
        });issueName5.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked == true) {

                    if (issue.equals("")) {
                        issue = issue + buttonView.getText();
                    } else {
                        issue = issue + "," + buttonView.getText();
                    }

                } else {

                    if (issueName.isChecked() || issueName1.isChecked() || issueName2.isChecked() || issueName4.isChecked() || issueName5.isChecked()
                            || issueName6.isChecked() || issueName7.isChecked() || issueName8.isChecked()) {

                    } else {
                        issue = "";
                    }

                    if (!issue.equals("")) {

                        if (issue.contains(",")) {
                            issue = ("," + issue + ",").replace("," + buttonView.getText() + ",", ",").replaceAll("^,|,$", "");
                        } else {
                            issue = issue.replace(buttonView.getText(), "");
                        }

                    }

                }
            }
        });issueName6.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked == true) {

                    if (issue.equals("")) {
                        issue = issue + buttonView.getText();
                    } else {
                        issue = issue + "," + buttonView.getText();
                    }

                } else {

                    if (issueName.isChecked() || issueName1.isChecked() || issueName2.isChecked() || issueName4.isChecked() || issueName5.isChecked()
                            || issueName6.isChecked() || issueName7.isChecked() || issueName8.isChecked()) {

                    } else {
                        issue = "";
                    }

                    if (!issue.equals("")) {

                        if (issue.contains(",")) {
                            issue = ("," + issue + ",").replace("," + buttonView.getText() + ",", ",").replaceAll("^,|,$", "");
                        } else {
                            // Reached only when issue holds a single item with no comma.
                            issue = issue.replace(buttonView.getText(), "");
                        }

                    }

                }
            }
        });issueName7.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked == true) {

                    if (issue.equals("")) {
                        issue = issue + buttonView.getText();
                    } else {
                        issue = issue + "," + buttonView.getText();
                    }

                } else {

                    if (issueName.isChecked() || issueName1.isChecked() || issueName2.isChecked() || issueName4.isChecked() || issueName5.isChecked()
                            || issueName6.isChecked() || issueName7.isChecked() || issueName8.isChecked()) {

                    } else {
                        issue = "";
                    }

                    if (!issue.equals("")) {

                        if (issue.contains(",")) {
                            issue = ("," + issue + ",").replace("," + buttonView.getText() + ",", ",").replaceAll("^,|,$", "");
                        } else {
                            issue = issue.replace(buttonView.getText(), "");
                        }

                    }

                }
            }
        });issueName8.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // The last of the listeners. Like the rest it rewrites the shared field issue, so the
            // order of ticks decides the order of labels.
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked == true) {

                    if (issue.equals("")) {
                        issue = issue + buttonView.getText();
                    } else {
                        issue = issue + "," + buttonView.getText();
                    }

                } else {

                    if (issueName.isChecked() || issueName1.isChecked() || issueName2.isChecked() || issueName4.isChecked() || issueName5.isChecked()
                            || issueName6.isChecked() || issueName7.isChecked() || issueName8.isChecked()) {

                    } else {
                        issue = "";
                    }

                    if (!issue.equals("")) {

                        if (issue.contains(",")) {
                            issue = ("," + issue + ",").replace("," + buttonView.getText() + ",", ",").replaceAll("^,|,$", "");
                        } else {
                            issue = issue.replace(buttonView.getText(), "");
                        }

                    }

                }
            }
        });

        // Runs once after the listeners are attached. With no box ticked at that point, issue is
        // set to empty before any user input.
        if (issueName.isChecked() || issueName1.isChecked() || issueName2.isChecked() || issueName4.isChecked() || issueName5.isChecked()
                || issueName6.isChecked() || issueName7.isChecked() || issueName8.isChecked()) {

        } else {
            issue = "";
        }


        // The activity itself handles the click, and onClick tells the done button apart by its
        // id.
        doneaddservices.setOnClickListener(this);
    }

    /**
     * Combines the ticked labels with the typed text, saves them and hands over to
     * DescriptionActivity. Nothing checks for emptiness, so if nothing was chosen or typed, an
     * empty string is saved.
     */
    public void onClick(View v) {

        if (v.getId()==R.id.doneaddservices) {

            // The typed text is merged only when the field returns non-null text.
            if (otherIssue.getText() != null) {
               String issuetext= otherIssue.getText().toString();
                // The typed text joins the ticked labels with a comma, e.g. issue "A,B" plus
                // "noise" saves "A,B,noise"; either alone is saved as it is.
                issue = issue.equals("") || issuetext.equals("") ? issue + issuetext : issue + "," + issuetext;
            }
            // The result goes under "issue" in the "mobi" preferences, next to the saved mobile
            // number and token. commit writes it at once, and apply then queues the same edit
            // again.
            SharedPreferences prefToken = getSharedPreferences("mobi", MODE_PRIVATE);
                    SharedPreferences.Editor editTk = prefToken.edit();
                    editTk.putString("issue", issue);
                    editTk.commit();
                    editTk.apply();


            // Calling finish after starting DescriptionActivity removes this screen, so going back
            // from there does not return here.
            Intent addServices = new Intent(Search_Issue.this, DescriptionActivity.class);
            startActivity(addServices);

            finish();
        }
    }



    /**
     * Checks the search field first and the other-issue field second, after trimming. It shows at
     * most one toast, for the first empty field, and changes no state.
     */
    private void submit() {
        if (TextUtils.isEmpty(searchableText.getText().toString().trim())) {
            Toast.makeText(this, "  Search issues here", Toast.LENGTH_SHORT).show();

        } else if (TextUtils.isEmpty(otherIssue.getText().toString().trim())) {
            Toast.makeText(this, " Other Issues", Toast.LENGTH_SHORT).show();
        }

    }

}
