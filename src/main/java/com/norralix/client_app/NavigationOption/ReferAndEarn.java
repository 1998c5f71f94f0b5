/*
 * Inflates a fixed layout and enables the up arrow, which the menu handler turns into finish(); it
 * makes no data or network calls.
 */
package com.norralix.client_app.NavigationOption;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.norralix.client_app.R;

/**
 * The drawer's refer and earn screen: its title only.
 */
public class ReferAndEarn extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refer_and_earn);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home id is acted on; the superclass still receives every item.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
