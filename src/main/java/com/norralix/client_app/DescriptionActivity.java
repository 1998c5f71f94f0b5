/*
 * Builds the booking summary from two preference files: "vehicleDetails" supplies the
 * registration, vehicle info and service code, and "mobi" supplies the issue text and token. The
 * service code is then sent to the cost breakup endpoint, and the returned rows are appended to
 * the list the adapter already holds, followed by a refresh. The cart list gets an adapter built
 * from the context alone. The four buttons hand off to other screens, and only the issues button
 * also closes this one.
 */
package com.norralix.client_app;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norralix.client_app.Adapter.CartAdapter;
import com.norralix.client_app.Adapter.CostbreakupAdapter;
import com.norralix.client_app.NavigationOption.Offer;
import com.norralix.client_app.pojo.CostBreakupCost;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Booking summary: the chosen vehicle, service code and issues, the cart row and the cost breakup
 * of the service code, with buttons on to issues, offers, the drop address and the pick-up.
 */
public class DescriptionActivity extends AppCompatActivity {
    TextView mVehicle, mServiceCode, mIssues;
    Button mIssueButton, mOfferButton, mDropButton, mBookButton;
    RecyclerView mCartRecycler, mCostRecycler;
    /**
     * Kept as a field so the callback can notify it after costList grows.
     */
    CostbreakupAdapter costbreakupAdapter;
    /**
     * Shared with costbreakupAdapter, which is why the response is added into this list instead of
     * replacing it.
     */
    private ArrayList<CostBreakupCost> costList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.activity_description);

        mVehicle = findViewById(R.id.descVehicle);
        mServiceCode = findViewById(R.id.descServiceCode);
        mIssues = findViewById(R.id.descIssues);

        SharedPreferences vehicleDetails = getSharedPreferences("vehicleDetails", MODE_PRIVATE);
        String sercode = vehicleDetails.getString("sercode", "");
        // Registration and vehicle info go on two lines of one view; a missing key leaves its line
        // empty.
        mVehicle.setText(vehicleDetails.getString("registerno", "") + "\n" + vehicleDetails.getString("vehicleInfo", ""));
        mServiceCode.setText(sercode);

        SharedPreferences prefs = getSharedPreferences("mobi", MODE_PRIVATE);
        mIssues.setText(prefs.getString("issue", ""));
        String token = prefs.getString("Token", "");

        mCartRecycler = findViewById(R.id.cartRecycler);
        mCartRecycler.setLayoutManager(new LinearLayoutManager(this));
        mCartRecycler.setAdapter(new CartAdapter(this));

        mCostRecycler = findViewById(R.id.costRecycler);
        mCostRecycler.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is attached with the empty list first, so the screen draws before the cost
        // rows arrive.
        costbreakupAdapter = new CostbreakupAdapter(this, costList);
        mCostRecycler.setAdapter(costbreakupAdapter);

        ApiInterface api = RetrofitData.getRetrofit().create(ApiInterface.class);
        HashMap<String, String> param = new HashMap<>();
        // The service code read above is the only input; with none stored, ServiceType is sent
        // empty.
        param.put("ServiceType", sercode);
        api.getCostBreakup("bearer " + token, param).enqueue(new Callback<List<CostBreakupCost>>() {
            @Override
            public void onResponse(Call<List<CostBreakupCost>> call, Response<List<CostBreakupCost>> response) {
                // Rows are only appended; a null body leaves the list as it was and skips the
                // refresh.
                if (response.body() != null) {
                    costList.addAll(response.body());
                    costbreakupAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<List<CostBreakupCost>> call, Throwable t) {
                Toast.makeText(DescriptionActivity.this, "" + t.toString(), Toast.LENGTH_SHORT).show();
            }
        });

        mIssueButton = findViewById(R.id.addIssues);
        mOfferButton = findViewById(R.id.applyOffer);
        mDropButton = findViewById(R.id.dropAddress);
        mBookButton = findViewById(R.id.bookService);

        mIssueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Search_Issue reopens this screen with the issues it saved.
                startActivity(new Intent(DescriptionActivity.this, Search_Issue.class));
                // Closing here takes this summary off the back stack, so the copy that opens next
                // reads the saved issues again in its own onCreate.
                finish();
            }
        });
        // The offers, drop address and pick-up screens open on top of this one, which stays
        // underneath; its texts are set only in onCreate, so they are not re-read when those
        // screens return.
        mOfferButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DescriptionActivity.this, Offer.class));
            }
        });
        mDropButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DescriptionActivity.this, Select_saved_addresses.class));
            }
        });
        mBookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The book button only opens the pick-up address screen; no booking request is
                // sent from here.
                startActivity(new Intent(DescriptionActivity.this, Select_Pick_Address.class));
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes this screen without saving anything.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
