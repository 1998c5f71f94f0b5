/*
 * Reads the pick-up address and coordinates from "pickLocation" once in onCreate into fields that
 * both the map callback and the confirm button use. The map is requested asynchronously; when
 * ready, it parses the stored coordinate strings to place a marker and centre the camera. Confirm
 * gathers values from "mobi", "vehicleDetails" and "savedAddress", adds the pick-up fields, and
 * sends them in one map with the bearer token through Retrofit. On success it toasts each returned
 * order id and moves on to MyOrdersActivity.
 */
package com.norralix.client_app;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.norralix.client_app.pojo.Orderconfirmpojo;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the pick-up address from "pickLocation" and its point on the map, and books the order
 * with the vehicle, service code, issues, pick-up and drop addresses.
 */
public class MapsActivity extends AppCompatActivity implements OnMapReadyCallback {
    TextView mAddress;
    Button mConfirm;
    /**
     * Set once in onCreate; later writes to "pickLocation" are not seen by this screen.
     */
    String address, pickLat, pickLong;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.activity_maps);

        SharedPreferences pickLocation = getSharedPreferences("pickLocation", MODE_PRIVATE);
        address = pickLocation.getString("address", "");
        pickLat = pickLocation.getString("pickLat", "");
        pickLong = pickLocation.getString("pickLong", "");

        mAddress = findViewById(R.id.pickAddress);
        mAddress.setText(address);

        // The cast requires the layout's map fragment to be a SupportMapFragment; getMapAsync
        // calls onMapReady later, on the main thread.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);

        mConfirm = findViewById(R.id.confirmBooking);
        mConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These files are read at tap time, unlike the pick-up fields, so the latest
                // stored drop address, vehicle and issues are sent.
                SharedPreferences vehicleDetails = getSharedPreferences("vehicleDetails", MODE_PRIVATE);
                SharedPreferences prefs = getSharedPreferences("mobi", MODE_PRIVATE);
                SharedPreferences drop = getSharedPreferences("savedAddress", MODE_PRIVATE);

                HashMap<String, String> map = new HashMap<>();
                map.put("MobileNo", prefs.getString("mob", ""));
                map.put("VehicleID", vehicleDetails.getString("vehId", ""));
                map.put("RegNo", vehicleDetails.getString("registerno", ""));
                map.put("Model", vehicleDetails.getString("vehModel", ""));
                map.put("ServiceType", vehicleDetails.getString("sercode", ""));
                map.put("Issue", prefs.getString("issue", ""));
                map.put("FullAddress", address);
                map.put("Latitude", pickLat);
                map.put("Longitude", pickLong);
                // With no drop address stored, all three drop keys are sent as empty strings.
                map.put("DropAddress", drop.getString("address", ""));
                map.put("DropLat", drop.getString("dropLat", ""));
                map.put("DropLong", drop.getString("dropLong", ""));
                Log.e("orderparam", map.toString());

                ApiInterface api = RetrofitData.getRetrofit().create(ApiInterface.class);
                // The token is read fresh for this call and sent after a lower-case "bearer".
                api.sendorderconfirm("bearer " + prefs.getString("Token", ""), map).enqueue(new Callback<List<Orderconfirmpojo>>() {
                    @Override
                    public void onResponse(Call<List<Orderconfirmpojo>> call, Response<List<Orderconfirmpojo>> response) {
                        // A null body, as for a non-2xx reply, keeps the user on this screen with
                        // a failure toast.
                        if (response.body() == null) {
                            Toast.makeText(MapsActivity.this, "Booking failed", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // One toast per returned row; an empty list shows none but still moves on
                        // to the orders screen.
                        for (Orderconfirmpojo order : response.body()) {
                            Toast.makeText(MapsActivity.this, "Order booked: " + order.getOrderID(), Toast.LENGTH_SHORT).show();
                        }
                        startActivity(new Intent(MapsActivity.this, MyOrdersActivity.class));
                        // finish() removes the confirm screen, so going back from the orders list
                        // does not return to it.
                        finish();
                    }

                    @Override
                    public void onFailure(Call<List<Orderconfirmpojo>> call, Throwable t) {
                        Toast.makeText(MapsActivity.this, "" + t.toString(), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    /**
     * Runs once the map is drawn, on a device; it marks the pick-up point.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Both stored strings must parse as numbers, such as "12.97" and "77.59", or parseDouble
        // throws.
        LatLng point = new LatLng(Double.parseDouble(pickLat), Double.parseDouble(pickLong));
        googleMap.addMarker(new MarkerOptions().position(point).title(address));
        // Zoom 15 on the Maps scale is street level, centred on the marker.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(point, 15));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow leaves without booking anything.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
