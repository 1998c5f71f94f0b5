/*
 * Prefills the registration and km fields from the saved-vehicle list fetched with Retrofit. Save
 * sends the edited values in a Volley form POST to the UpdateClientVehicle path on the same base
 * URL. The vehicle id, mobile number and token are read once in onCreate and captured by both
 * callbacks. The fields are read only when Volley builds the body, so the POST carries whatever
 * they hold at send time.
 */
package com.norralix.client_app;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.norralix.client_app.pojo.SavedVehiclesPojo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Edits the registration number and km of the vehicle whose id the list stored in "veheditVehId".
 * Saving or going back returns to the vehicle list.
 */
public class VehicleEdit extends AppCompatActivity {
    EditText mRegNo, mKm;
    Button mSave;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.activity_vehicle_edit);
        mRegNo = findViewById(R.id.editRegNo);
        mKm = findViewById(R.id.editKm);
        mSave = findViewById(R.id.saveVehicle);

        // These values are final so the anonymous callbacks can capture them; the id is an empty
        // string when none was stored.
        final String vehId = getSharedPreferences("veheditVehId", MODE_PRIVATE).getString("id", "");
        SharedPreferences prefs = getSharedPreferences("mobi", MODE_PRIVATE);
        final String mobile = prefs.getString("mob", "");
        final String token = prefs.getString("Token", "");

        ApiInterface api = RetrofitData.getRetrofit().create(ApiInterface.class);
        HashMap<String, String> param = new HashMap<>();
        param.put("MobileNo", mobile);
        api.getSavedVehiclesList("bearer " + token, param).enqueue(new Callback<List<SavedVehiclesPojo>>() {
            @Override
            public void onResponse(Call<List<SavedVehiclesPojo>> call, retrofit2.Response<List<SavedVehiclesPojo>> response) {
                if (response.body() == null) {
                    return;
                }
                // Matches the same way as the review screen: each vehicle with the stored ID
                // overwrites the fields, so the last match wins.
                for (SavedVehiclesPojo vehicle : response.body()) {
                    if (vehId.equals(vehicle.getID())) {
                        mRegNo.setText(vehicle.getRegNo());
                        // If the response comes after the user has started typing, these calls
                        // replace the typed text.
                        mKm.setText(vehicle.getKM());
                    }
                }
            }

            @Override
            public void onFailure(Call<List<SavedVehiclesPojo>> call, Throwable t) {
                Toast.makeText(VehicleEdit.this, "" + t.toString(), Toast.LENGTH_SHORT).show();
            }
        });

        // Save works before the prefill arrives too, and then sends whatever the fields hold,
        // possibly empty.
        mSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // StringRequest sends getParams() as a URL-encoded form body and hands the reply
                // to the listener as text.
                StringRequest stringRequest = new StringRequest(Request.Method.POST, AppCommonUrl.commonURLLogin + "UpdateClientVehicle",
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                // Any successful HTTP reply is shown as-is and returns to the
                                // list, whatever the text says.
                                Toast.makeText(VehicleEdit.this, response, Toast.LENGTH_SHORT).show();
                                onBackPressed();
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On error the screen stays open with the user's input, so Save can be
                        // tried again.
                        Toast.makeText(VehicleEdit.this, "" + error.toString(), Toast.LENGTH_SHORT).show();
                    }
                }) {
                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {
                        Map<String, String> params = new HashMap<>();
                        params.put("ID", vehId);
                        params.put("MobileNo", mobile);
                        // RegNo and KM are sent exactly as typed, empty values included; nothing
                        // here validates them.
                        params.put("RegNo", mRegNo.getText().toString());
                        params.put("KM", mKm.getText().toString());
                        return params;
                    }

                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        HashMap<String, String> headers = new HashMap<>();
                        // Uses the same lowercase bearer scheme as the Retrofit calls.
                        headers.put("Authorization", "bearer " + token);
                        return headers;
                    }
                };
                // Each Save tap creates a new request queue for its single request.
                Volley.newRequestQueue(VehicleEdit.this).add(stringRequest);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Like the review screen, this starts a fresh vehicle list rather than returning to the
        // previous instance.
        startActivity(new Intent(VehicleEdit.this, Saved_vehicles.class));
        finish();
    }
}
