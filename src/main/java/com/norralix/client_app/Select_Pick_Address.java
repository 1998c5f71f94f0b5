/*
 * Lists the client's saved addresses fetched from the server and lets the user open a screen to
 * add a new one. onCreate builds a RecyclerView whose adapter shares the addresses list. It then
 * posts to GetAllClientAddress, sending the stored mobile number as MobileNo and the stored token
 * as a bearer Authorization header. Each element of the JSON array reply becomes an
 * Address_Details added to that shared list, and the adapter is told to redraw. A progress dialog
 * stays up from sending until a reply or an error arrives.
 */
package com.norralix.client_app;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.norralix.client_app.Adapter.Adapter_Pick_Address;
import com.norralix.client_app.Model.Address_Details;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Select_Pick_Address extends AppCompatActivity {
    Button addnewaddbtn;

    RecyclerView mRecyclerView;
    private LinearLayoutManager linearLayoutManager;
    private DividerItemDecoration dividerItemDecoration;
    Adapter_Pick_Address adapter_pick_address;
    /**
     * Filled by the response handler. The adapter is given this same list, so rows appear only
     * through additions to it, never by assigning a new list once the adapter is built.
     */
    private ArrayList<Address_Details> addresses = new ArrayList<>();
    ProgressDialog mProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.activity_select__pick__address);

        addnewaddbtn = findViewById(R.id.addnewaddbtn);
        Typeface customfont= Typeface.createFromAsset(getAssets(),"fonts/arial.ttf");
        addnewaddbtn.setTypeface(customfont);

        SharedPreferences preferenceget =  getApplicationContext().getSharedPreferences("mobi", MODE_PRIVATE);
        String mobNo =preferenceget.getString("mob","");


        mRecyclerView = findViewById(R.id.mSelectSavedAddresses);

        // Replaced before the adapter is created, so the adapter and the response handler share
        // this instance.
        addresses = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter_pick_address = new Adapter_Pick_Address(this, addresses);

        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        dividerItemDecoration = new DividerItemDecoration(mRecyclerView.getContext(),
                linearLayoutManager.getOrientation());
        mRecyclerView.setHasFixedSize(true);
        // This manager replaces the one set above. Its vertical orientation also sets the
        // direction of the divider lines.
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addItemDecoration(dividerItemDecoration);
        mRecyclerView.setAdapter(adapter_pick_address);
        adapter_pick_address.notifyDataSetChanged();

        mProgress = new ProgressDialog(Select_Pick_Address.this);
        mProgress.setMessage("Loading....");
        mProgress.show();

        SharedPreferences preferenceuu =  getSharedPreferences("mobi", MODE_PRIVATE);
        String mobNo1 =preferenceuu.getString("mob","");
        String mToken =preferenceuu.getString("Token","");

        // POSTs to the common base URL plus the endpoint name. The body comes from getParams and
        // the auth header from getHeaders.
        StringRequest stringRequestget = new StringRequest(Request.Method.POST, AppCommonUrl.commonURLLogin+"GetAllClientAddress",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        mProgress.dismiss();


                        try {
                            // The reply must be a JSON array. Any other body throws JSONException,
                            // which is printed and leaves the list empty. The dialog is already
                            // closed either way.
                            JSONArray jsonarray = new JSONArray(response);
                            if (jsonarray.length() > 0) {
                                for (int i = 0; i < jsonarray.length(); i++) {
                                    JSONObject objResult = (JSONObject) jsonarray.get(i);
                                   // getString throws if a key is missing, which ends the loop.
                                   // Addresses parsed before that one stay in the list.
                                   String AddressType= objResult.getString("AddressType");
                                   String HouseNo= objResult.getString("HouseNo");
                                   String FullAddress= objResult.getString("FullAddress");
                                   String Logo= objResult.getString("Logo");
                                   String Latitude= objResult.getString("Latitude");
                                   String Longitude= objResult.getString("Longitude");
                                   String ID= objResult.getString("ID");

                                    Address_Details add = new Address_Details();
                                    add.setAddressType(AddressType);
                                    add.setHouseNo(HouseNo);
                                    add.setFullAddress(FullAddress);
                                    add.setLogo(Logo);
                                    add.setId(ID);
                                    add.setLatitude(Latitude);
                                    add.setLongitude(Longitude);

                                    addresses.add(add);
                                    // Notifying inside the loop redraws after every address rather
                                    // than once at the end.
                                    adapter_pick_address.notifyDataSetChanged();
                                }

                            }
                        } catch (JSONException e) {

                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            // On failure the progress dialog closes and the error is shown; the list stays empty.
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                mProgress.dismiss();
                Toast.makeText(Select_Pick_Address.this, "" + volleyError.toString(), Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("MobileNo", mobNo);
                return params;
            }

            @Override
            public Map<String,String> getHeaders() throws AuthFailureError {
                // The token gets a "bearer " prefix. An unset token still sends the header, with
                // nothing after the prefix.
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "bearer "+mToken);


                return headers;
            }
        };
        // A new queue is made each time this screen is created, and adding the request sends it.
        RequestQueue requestQueueget = Volley.newRequestQueue(this);
        requestQueueget.add(stringRequestget);

        // Timeout is in milliseconds, 200000 ms being 200 s. retry rethrows, so a timeout or
        // refusal goes to the error listener without a second try.
        stringRequestget.setRetryPolicy(new RetryPolicy() {
            @Override
            public int getCurrentTimeout() {
                return 200000;
            }

            @Override
            public int getCurrentRetryCount() {
                return 200000;
            }

            @Override
            public void retry(VolleyError error) throws VolleyError {
                throw error;
            }
        });


        // The add screen opens on top without finishing this one. Addresses are fetched only in
        // onCreate, so returning here shows the same list.
        addnewaddbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent nin =new Intent(Select_Pick_Address.this,Add_new_address.class);
                startActivity(nin);

            }
        });
    }


    @Override

    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();



        // The up arrow just closes the screen.
        if (id == android.R.id.home) {

            finish();
        }

        return super.onOptionsItemSelected(item);
    }
}
