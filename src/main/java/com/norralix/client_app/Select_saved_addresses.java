/*
 * Shows the user's saved addresses in a vertical list and offers a button that opens
 * Add_new_address. onCreate reads the mobile number and token from the "mobi" preferences and sets
 * up the RecyclerView with an empty list. It then shows a progress dialog and starts an
 * asynchronous getSavedAddressList request. The response callback fills the shared addresses list
 * and attaches a fresh adapter. Either callback closes the dialog. The request runs only from
 * onCreate, so changes made elsewhere appear only when this activity is created again.
 */
package com.norralix.client_app;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norralix.client_app.Adapter.Adapter_Saved_Address;
import com.norralix.client_app.pojo.SavedAddressPojo;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Select_saved_addresses extends AppCompatActivity  {
    RecyclerView mRecyclerView;
    Adapter_Saved_Address adapterSavedAddress;
    private LinearLayoutManager linearLayoutManager;
    private DividerItemDecoration dividerItemDecoration;
    /**
     * Backing list for the adapter; it starts empty and is filled only in the onResponse callback.
     */
    private ArrayList<SavedAddressPojo> addresses = new ArrayList<>();
    ProgressDialog mProgress;
    Button addnewaddbtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.activity_select_saved_addresses);
        addnewaddbtn=findViewById(R.id.addnewaddbtn);
        SharedPreferences prefs4 = getApplicationContext().getSharedPreferences("mobi", MODE_PRIVATE);
        // An empty string when no number was stored, so the request is then sent with an empty
        // MobileNo.
        final String mobile = prefs4.getString("mob", "");
        mRecyclerView = findViewById(R.id.mSelectSavedAddresses);
        addresses = new ArrayList<>();
        // The vertical LinearLayoutManager set further down replaces this one.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapterSavedAddress = new Adapter_Saved_Address(Select_saved_addresses.this, addresses);

        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        dividerItemDecoration = new DividerItemDecoration(mRecyclerView.getContext(),
                linearLayoutManager.getOrientation());
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addItemDecoration(dividerItemDecoration);
        mRecyclerView.setAdapter(adapterSavedAddress);
        // The list is still empty here, so the screen shows no rows until the callback adds them.
        adapterSavedAddress.notifyDataSetChanged();

        mProgress = new ProgressDialog(this);
        mProgress.setMessage(
                "Loading....");
        // Stays visible until onResponse or onFailure dismisses it.
        mProgress.show();
        SharedPreferences prefs = getSharedPreferences("mobi", MODE_PRIVATE);
        prefs.getString("mob", "");
        String token = prefs.getString("Token", "");

        ApiInterface api = RetrofitData.getRetrofit().create(ApiInterface.class);
        HashMap<String, String> param = new HashMap<>();
        param.put("MobileNo", mobile);

        // The token is sent with a lowercase "bearer " prefix, e.g. "abc" becomes "bearer abc".
        String token2 = "bearer " + token;
        Log.e("paramofer", param.toString());
        // enqueue returns at once; Retrofit on Android runs these callbacks on the main thread, so
        // they may touch views directly.
        api.getSavedAddressList(token2, param).enqueue(new Callback<List<SavedAddressPojo>>() {
            @Override
            public void onResponse( Call<List<SavedAddressPojo>> call, Response<List<SavedAddressPojo>> response) {
                Gson gson1 = new Gson();
                // The body is turned back into JSON only to detect a reply holding a single empty
                // object, which serialises to "[{}]".
                String resultcheck =  gson1.toJson(response.body());
                Log.e("goodresponse", resultcheck.toString());
                if (! resultcheck.equals("[{}]")) {
                    try {
                        mProgress.dismiss();
                        // A null body serialises to "null" and passes the check above; iterating
                        // it throws inside the try, the exception is printed and the list stays
                        // empty.
                        for (SavedAddressPojo offers : response.body()) {
                            addresses.add(offers);
                            Log.e("offerpojo",offers.toString());

                        }
                        // A new adapter over the same list replaces the one from onCreate.
                        adapterSavedAddress = new Adapter_Saved_Address(Select_saved_addresses.this, addresses);
                        mRecyclerView.setAdapter(adapterSavedAddress);
                        adapterSavedAddress.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else{
                    mProgress.dismiss();
                }
            }

            @Override
            public void onFailure(Call<List<SavedAddressPojo>> call, Throwable t) {
                // On failure the progress dialog closes and the error is shown.
                mProgress.dismiss();
                // Shows the Throwable's toString, which includes its class name and message.
                Toast.makeText(Select_saved_addresses.this, ""+t.toString(), Toast.LENGTH_SHORT).show();

            }
        });

        addnewaddbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Select_saved_addresses.this,
                        Add_new_address.class);
                startActivity(i);
            }
        });
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow enabled in onCreate closes this screen; the item is still passed to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
