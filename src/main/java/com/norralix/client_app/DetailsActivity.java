/*
 * Fills six text views straight from the launching intent's string extras, then asks the order
 * status endpoint, keyed by the order id extra, for the current status. The status view stays
 * unset until the reply arrives.
 */
package com.norralix.client_app;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.norralix.client_app.pojo.OrderStatuspojo;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One order's details from the card's extras, and its live status from the server.
 */
public class DetailsActivity extends AppCompatActivity {
    TextView mOrderId, mRegNo, mModel, mAddress, mAmount, mPayMethod, mStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.activity_details);
        mOrderId = findViewById(R.id.detailOrderId);
        mRegNo = findViewById(R.id.detailRegNo);
        mModel = findViewById(R.id.detailModel);
        mAddress = findViewById(R.id.detailAddress);
        mAmount = findViewById(R.id.detailAmount);
        mPayMethod = findViewById(R.id.detailPayMethod);
        mStatus = findViewById(R.id.detailStatus);

        Intent intent = getIntent();
        // The order id is both shown and used as the status query key; a missing extra gives null
        // in both places.
        String orderid = intent.getStringExtra("orderid");
        mOrderId.setText(orderid);
        mRegNo.setText(intent.getStringExtra("regno"));
        mModel.setText(intent.getStringExtra("model"));
        mAddress.setText(intent.getStringExtra("address"));
        // The amount is shown as the string it was passed as; no number formatting happens here.
        mAmount.setText(intent.getStringExtra("totalamount"));
        mPayMethod.setText(intent.getStringExtra("paymethod"));

        ApiInterface api = RetrofitData.getRetrofit().create(ApiInterface.class);
        HashMap<String, String> map = new HashMap<>();
        map.put("OrderID", orderid);
        api.getOrderStatusComplete(map).enqueue(new Callback<List<OrderStatuspojo>>() {
            @Override
            public void onResponse(Call<List<OrderStatuspojo>> call, Response<List<OrderStatuspojo>> response) {
                if (response.body() != null) {
                    // Each returned row overwrites the text, so with three rows the third row's
                    // status is what stays; an empty list leaves the view blank.
                    for (OrderStatuspojo status : response.body()) {
                        mStatus.setText(status.getOrderStatus());
                    }
                }
            }

            @Override
            public void onFailure(Call<List<OrderStatuspojo>> call, Throwable t) {
                // On failure the status view keeps whatever it held, blank on a fresh screen.
                Toast.makeText(DetailsActivity.this, "" + t.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow returns to the list that opened these details.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
