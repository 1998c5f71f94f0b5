/*
 * Loads the saved addresses for the stored mobile number with the bearer token and shows them
 * through Adapter_My_Address. The response is serialised back to JSON with Gson only to compare it
 * with "[{}]". Gson leaves out null fields by default, so a list holding one row whose fields are
 * all null serialises to exactly that.
 */
package com.norralix.client_app;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.norralix.client_app.Adapter.Adapter_My_Address;
import com.norralix.client_app.pojo.SavedAddressPojo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The client's own saved addresses, with delete. "[{}]" from the server means there are none.
 */
public class MY_Address extends AppCompatActivity {
    RecyclerView mRecyclerView;
    /**
     * Filled only from the response and then handed to the adapter.
     */
    private ArrayList<SavedAddressPojo> addresses = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.activity_my_address);
        mRecyclerView = findViewById(R.id.myAddressRecycler);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        SharedPreferences prefs = getSharedPreferences("mobi", MODE_PRIVATE);
        String mobile = prefs.getString("mob", "");
        String token = prefs.getString("Token", "");

        ApiInterface api = RetrofitData.getRetrofit().create(ApiInterface.class);
        HashMap<String, String> param = new HashMap<>();
        param.put("MobileNo", mobile);
        api.getSavedAddressList("bearer " + token, param).enqueue(new Callback<List<SavedAddressPojo>>() {
            @Override
            public void onResponse(Call<List<SavedAddressPojo>> call, Response<List<SavedAddressPojo>> response) {
                // Gson turns a null body into "null", so this string is always set, and the null
                // test below still decides that case.
                String resultcheck = new Gson().toJson(response.body());
                // One all-null row gives "[{}]" and is skipped; two such rows give "[{},{}]" and
                // would be added.
                if (response.body() != null && !resultcheck.equals("[{}]")) {
                    addresses.addAll(response.body());
                }
                // The adapter is attached even when nothing was added, so the list shows empty.
                mRecyclerView.setAdapter(new Adapter_My_Address(MY_Address.this, addresses));
            }

            @Override
            public void onFailure(Call<List<SavedAddressPojo>> call, Throwable t) {
                // On failure no adapter is attached; only the error text is shown.
                Toast.makeText(MY_Address.this, "" + t.toString(), Toast.LENGTH_SHORT).show();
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
