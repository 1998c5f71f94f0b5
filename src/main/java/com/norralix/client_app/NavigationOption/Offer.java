/*
 * Shows a coupon screen. On creation it binds its views and reads an optional product id from the
 * launching intent. It then shows a full-screen, transparent loading dialog over a one-column
 * list. A four-second countdown dismisses the dialog and writes a no-coupon message into the
 * coupon label. The stored mobile number, token and client id are read from the "mobi" preferences
 * at the end of creation. The action bar's up arrow closes the activity, and submit checks that a
 * coupon code was typed.
 */
package com.norralix.client_app.NavigationOption;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norralix.client_app.R;
import com.google.android.material.textfield.TextInputEditText;

public class Offer extends AppCompatActivity {
    /**
     * Set in onCreate; because they are static, they hold the views of the most recently created
     * Offer.
     */
    public static LinearLayout mEmptyoffersLayout, mOffersAvailLayout;
    /**
     * Product id from the "pId" intent extra; it stays null when the extra is absent.
     */
    String pwosIds;
    private LinearLayout offersLayout, emptyOffersLayout;
    private RecyclerView couponRecycler;
    private TextInputEditText numbers;
    private TextView avlcoupon;
    /**
     * A grid with one column, so the coupon list lays out as a single vertical column.
     */
    private GridLayoutManager layoutManager;
    /**
     * Same view as couponRecycler, looked up again in onCreate; this reference is the one given
     * the layout manager.
     */
    RecyclerView mCouponRecycler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offer);
        // Must run after setContentView, because findViewById only sees the inflated layout; the
        // avlcoupon bound here is written later by the timer.
        initView();
        // getSupportActionBar returns null when the theme has no action bar, so this line depends
        // on the activity theme providing one.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        try {
            // getStringExtra gives null rather than throwing when "pId" is missing; any exception
            // here is only printed, and pwosIds stays null.
            pwosIds = getIntent().getStringExtra("pId");
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Same ids that initView used, now stored in the static fields.
        mEmptyoffersLayout = findViewById(R.id.emptyOffersLayout);
        mOffersAvailLayout = findViewById(R.id.offersLayout);
        mCouponRecycler = findViewById(R.id.couponRecycler);

        final Dialog loadingDialog = new Dialog(Offer.this);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setContentView(R.layout.progress_bar_popup);
        // Full-screen window with a transparent background, so only the content of
        // progress_bar_popup shows over the activity.
        loadingDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // The back button can close the dialog but a touch outside cannot; the timer still calls
        // dismiss later, which does nothing on a dialog already dismissed.
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(false);
        ImageView mImageView = loadingDialog.findViewById(R.id.progBar);
        loadingDialog.show();

        layoutManager = new GridLayoutManager(Offer.this, 1);
        mCouponRecycler.setLayoutManager(layoutManager);

        // 4000 ms in total with 1000 ms ticks; onTick is empty, so the only effect comes from
        // onFinish about four seconds after start.
        CountDownTimer mCountDownTimer = new CountDownTimer(4 * 1000, 1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {

                // Dismisses the dialog before replacing the label text, so the message appears as
                // loading ends.
                loadingDialog.dismiss();

                avlcoupon.setText("No Coupon Available Now");
            }
        }.start();


        // Missing keys yield empty strings, so bearerToken is "bearer " at least.
        SharedPreferences sharedPreferences = getSharedPreferences("mobi", Context.MODE_PRIVATE);
        final String mobileNumber = sharedPreferences.getString("mob", "");
        final String token = sharedPreferences.getString("Token", "");
        final String clientId = sharedPreferences.getString("clentId", "");
        // Joins the prefix and token with a space, e.g. token abc gives "bearer abc".
        final String bearerToken = "bearer " + token;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the up button (android.R.id.home) is handled; other items go straight to the
        // superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        // Runs after finish() as well, so the superclass result is returned for every item.
        return super.onOptionsItemSelected(item);
    }

    private void initView() {
        numbers = findViewById(R.id.numbers);
        avlcoupon = findViewById(R.id.avlcoupon);
        couponRecycler = findViewById(R.id.couponRecycler);
        offersLayout = findViewById(R.id.offersLayout);
        emptyOffersLayout = findViewById(R.id.emptyOffersLayout);
    }


    /**
     * Trims before checking, so "   " counts as empty and shows the Enter Coupon toast; non-empty
     * input does nothing further here.
     */
    private void submit() {
        if (TextUtils.isEmpty(numbers.getText().toString().trim())) {
            Toast.makeText(Offer.this, "Enter Coupon", Toast.LENGTH_SHORT).show();
        }

    }
}
