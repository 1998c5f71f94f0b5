/*
 * Shows the mobile number saved in the "mobi" preferences at login, read once when the screen is
 * created, and opens MY_Address from its button; nothing is fetched from the server.
 */
package com.norralix.client_app;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Account screen: the stored mobile number and a way to the saved addresses.
 */
public class MyProfile extends AppCompatActivity {
    TextView mMobile;
    Button mMyAddresses;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.activity_my_profile);
        mMobile = findViewById(R.id.profileMobile);
        // With no stored number the view is left blank.
        mMobile.setText(getSharedPreferences("mobi", MODE_PRIVATE).getString("mob", ""));

        mMyAddresses = findViewById(R.id.myAddresses);
        mMyAddresses.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // MY_Address opens on top of this screen, so back returns here.
                startActivity(new Intent(MyProfile.this, MY_Address.class));
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the profile and returns to the caller.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
