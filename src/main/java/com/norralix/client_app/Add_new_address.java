/*
 * Collects an address type, house number, full address and coordinates as free text and, on Save,
 * sends them as a form POST through Volley to the AddNewClientAddress endpoint. The mobile number
 * and bearer token are read from the "mobi" preferences once in onCreate and captured by the click
 * listener, so changes to those preferences made later are not seen until the screen is created
 * again. On success the server's reply string is toasted and the screen closes; on error the error
 * is toasted and the form stays open for another try.
 */
package com.norralix.client_app;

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

import java.util.HashMap;
import java.util.Map;

/**
 * Form for a new saved address; Save posts it for the stored mobile number and closes the form.
 */
public class Add_new_address extends AppCompatActivity {
    /**
     * Each field is sent as raw text; latitude and longitude are neither parsed nor range-checked
     * here, so whatever is typed reaches the server.
     */
    EditText mAddressType, mHouseNo, mFullAddress, mLatitude, mLongitude;
    Button mSave;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns on the up arrow; onOptionsItemSelected maps its press to finish().
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.activity_add_new_address);
        mAddressType = findViewById(R.id.addressType);
        mHouseNo = findViewById(R.id.houseNo);
        mFullAddress = findViewById(R.id.fullAddress);
        mLatitude = findViewById(R.id.latitude);
        mLongitude = findViewById(R.id.longitude);
        mSave = findViewById(R.id.saveAddress);

        // The empty-string defaults mean a missing value still goes out: MobileNo is sent empty
        // and the header becomes "bearer " with nothing after it.
        SharedPreferences prefs = getSharedPreferences("mobi", MODE_PRIVATE);
        final String mobile = prefs.getString("mob", "");
        final String token = prefs.getString("Token", "");

        mSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds and sends its own request, so two taps post the address twice.
                StringRequest stringRequest = new StringRequest(Request.Method.POST, AppCommonUrl.commonURLLogin + "AddNewClientAddress",
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                // The reply is shown as-is, whatever its content, and finish()
                                // returns to the screen that opened this form.
                                Toast.makeText(Add_new_address.this, response, Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The form is not closed here, so the user can correct the fields and tap
                        // Save again.
                        Toast.makeText(Add_new_address.this, "" + error.toString(), Toast.LENGTH_SHORT).show();
                    }
                }) {
                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {
                        // Volley sends these pairs as a URL-encoded form body; the keys must match
                        // the names the endpoint reads.
                        Map<String, String> params = new HashMap<>();
                        params.put("MobileNo", mobile);
                        params.put("AddressType", mAddressType.getText().toString());
                        params.put("HouseNo", mHouseNo.getText().toString());
                        params.put("FullAddress", mFullAddress.getText().toString());
                        params.put("Latitude", mLatitude.getText().toString());
                        params.put("Longitude", mLongitude.getText().toString());
                        return params;
                    }

                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        HashMap<String, String> headers = new HashMap<>();
                        // The scheme word is written in lower case in front of the stored token.
                        headers.put("Authorization", "bearer " + token);
                        return headers;
                    }
                };
                // A new queue is created on each tap; Volley runs the request off the main thread
                // and delivers both listeners back on the main thread, so they may touch views and
                // call finish().
                Volley.newRequestQueue(Add_new_address.this).add(stringRequest);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the up arrow is acted on; every item, including it, still goes to the superclass,
        // whose result is returned.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
