/*
 * Fetches the whole saved-vehicle list again and displays the entry whose ID matches the id kept
 * in the "vehReviewVehId" preferences. No single-vehicle call is made; the match is found on the
 * device. Both the up arrow and the back button start a new vehicle list and finish this screen.
 * The list is therefore rebuilt and refetched rather than resumed.
 */
package com.norralix.client_app;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.norralix.client_app.pojo.SavedVehiclesPojo;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the details of the vehicle whose id the list stored in "vehReviewVehId". Back returns to
 * the vehicle list.
 */
public class Vehcle_Review_Activity extends AppCompatActivity {
    TextView mReview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.activity_vehcle_review);
        mReview = findViewById(R.id.reviewDetails);

        // Read before the request so the callback can compare against it; with nothing stored the
        // id is an empty string.
        final String vehId = getSharedPreferences("vehReviewVehId", MODE_PRIVATE).getString("id", "");
        SharedPreferences prefs = getSharedPreferences("mobi", MODE_PRIVATE);
        String mobile = prefs.getString("mob", "");
        String token = prefs.getString("Token", "");

        ApiInterface api = RetrofitData.getRetrofit().create(ApiInterface.class);
        HashMap<String, String> param = new HashMap<>();
        param.put("MobileNo", mobile);
        api.getSavedVehiclesList("bearer " + token, param).enqueue(new Callback<List<SavedVehiclesPojo>>() {
            @Override
            public void onResponse(Call<List<SavedVehiclesPojo>> call, Response<List<SavedVehiclesPojo>> response) {
                if (response.body() == null) {
                    return;
                }
                // Every vehicle is checked; if several share the id, the last one's details stay
                // shown, and with no match the text view keeps its layout text.
                for (SavedVehiclesPojo vehicle : response.body()) {
                    // equals is called on vehId, which is never null, so a vehicle whose ID is
                    // null simply does not match.
                    if (vehId.equals(vehicle.getID())) {
                        // String concatenation turns any null field into the text "null".
                        mReview.setText("Registration: " + vehicle.getRegNo()
                                + "\nVehicle: " + vehicle.getBrand() + " - " + vehicle.getModel()
                                + "\nFuel: " + vehicle.getFuelType()
                                + "\nCategory: " + vehicle.getVehicleCategory()
                                + "\nKM: " + vehicle.getKM());
                    }
                }
            }

            @Override
            public void onFailure(Call<List<SavedVehiclesPojo>> call, Throwable t) {
                Toast.makeText(Vehcle_Review_Activity.this, "" + t.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up goes through onBackPressed so both paths lead to the same place.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Starts a fresh vehicle list instead of popping back to the previous one, then finishes.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(Vehcle_Review_Activity.this, Saved_vehicles.class));
        finish();
    }
}
