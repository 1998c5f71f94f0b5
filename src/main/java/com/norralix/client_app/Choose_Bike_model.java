/*
 * Asks the model list endpoint, through Retrofit with the stored bearer token and a fixed brand
 * parameter, for the bike models and shows them in a vertical list through Adapter_Model_Bike. The
 * request is enqueued once in onCreate, and its callback fills the activity's list before the
 * adapter is attached.
 */
package com.norralix.client_app;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norralix.client_app.Adapter.Adapter_Model_Bike;
import com.norralix.client_app.pojo.ModelPojo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the Honda models; a tap moves on to Add_bike_details with that model.
 */
public class Choose_Bike_model extends AppCompatActivity {
    RecyclerView mRecyclerView;
    /**
     * Starts empty and is filled only in onResponse; the adapter is handed this same list object.
     */
    private ArrayList<ModelPojo> bikeModels = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.activity_choose_bike_model);

        mRecyclerView = findViewById(R.id.modelRecycler);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        SharedPreferences prefs = getSharedPreferences("mobi", MODE_PRIVATE);
        String token = prefs.getString("Token", "");

        ApiInterface api = RetrofitData.getRetrofit().create(ApiInterface.class);
        HashMap<String, String> param = new HashMap<>();
        param.put("Brand", "Honda");
        // enqueue returns at once; on Android, Retrofit delivers both callbacks on the main
        // thread, so they can set the adapter directly.
        api.getCarModelList("bearer " + token, param).enqueue(new Callback<List<ModelPojo>>() {
            @Override
            public void onResponse(Call<List<ModelPojo>> call, Response<List<ModelPojo>> response) {
                // A null body, as Retrofit gives for a non-2xx reply, adds nothing, but the
                // adapter is still attached so the list shows empty instead of staying unset.
                if (response.body() != null) {
                    bikeModels.addAll(response.body());
                }
                mRecyclerView.setAdapter(new Adapter_Model_Bike(Choose_Bike_model.this, bikeModels));
            }

            @Override
            public void onFailure(Call<List<ModelPojo>> call, Throwable t) {
                // On a network or parsing failure no adapter is attached at all; only the error
                // text is shown.
                Toast.makeText(Choose_Bike_model.this, "" + t.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
