/*
 * Lists the logged-in client's saved vehicles and opens the bike-model chooser from the add
 * button. The adapter is built over an empty list, and the request is sent once when the screen is
 * created. The server's list is given to the adapter when it arrives. The mobile number and token
 * come from the "mobi" preferences.
 */
package com.norralix.client_app;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norralix.client_app.Adapter.Adapter_Saved_Vehicles;
import com.norralix.client_app.pojo.SavedVehiclesPojo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the client's saved vehicles; a card chooses the vehicle for home, and the button starts
 * adding a bike.
 */
public class Saved_vehicles extends AppCompatActivity {
    RecyclerView mRecyclerView;
    Adapter_Saved_Vehicles adapterSavedVehicles;
    /**
     * The adapter's initial, empty data; rows come only from the later updateData call with the
     * server's list.
     */
    private ArrayList<SavedVehiclesPojo> vehicles = new ArrayList<>();
    Button addVehicle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.activity_saved_vehicles);

        mRecyclerView = findViewById(R.id.savedVehicleRecycler);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapterSavedVehicles = new Adapter_Saved_Vehicles(Saved_vehicles.this, vehicles);
        mRecyclerView.setAdapter(adapterSavedVehicles);

        SharedPreferences prefs = getSharedPreferences("mobi", MODE_PRIVATE);
        String mobile = prefs.getString("mob", "");
        String token = prefs.getString("Token", "");

        ApiInterface api = RetrofitData.getRetrofit().create(ApiInterface.class);
        HashMap<String, String> param = new HashMap<>();
        param.put("MobileNo", mobile);
        // The token is sent after a lowercase "bearer " prefix, and an empty token still sends the
        // prefix alone. RetrofitData posts callbacks on the main looper, so the adapter can be
        // updated directly here.
        api.getSavedVehiclesList("bearer " + token, param).enqueue(new Callback<List<SavedVehiclesPojo>>() {
            @Override
            public void onResponse(Call<List<SavedVehiclesPojo>> call, Response<List<SavedVehiclesPojo>> response) {
                // Retrofit gives a null body for a non-2xx status, so a refused or failed call
                // leaves the list as it was and shows no message.
                if (response.body() != null) {
                    adapterSavedVehicles.updateData(new ArrayList<>(response.body()));
                }
            }

            @Override
            public void onFailure(Call<List<SavedVehiclesPojo>> call, Throwable t) {
                // Network and parsing failures show the throwable's text.
                Toast.makeText(Saved_vehicles.this, "" + t.toString(), Toast.LENGTH_SHORT).show();
            }
        });

        addVehicle = findViewById(R.id.addVehicle);
        addVehicle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chooser is started on top of this screen, which stays in the back stack.
                startActivity(new Intent(Saved_vehicles.this, Choose_Bike_model.class));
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
