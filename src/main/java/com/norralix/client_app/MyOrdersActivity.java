/*
 * Puts two fragments in a ViewPager and ties a TabLayout to it, so swiping and tapping tabs stay
 * in step. The pager adapter creates Active_Order for position 0 and History_Order for every other
 * position, with a fixed count of two.
 */
package com.norralix.client_app;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.norralix.client_app.Fragments.Active_Order;
import com.norralix.client_app.Fragments.History_Order;

/**
 * The client's orders in two tabs: active ones and the completed history.
 */
public class MyOrdersActivity extends AppCompatActivity {
    ViewPager viewPager;
    TabLayout tabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.activity_my_orders);

        viewPager = findViewById(R.id.ordersPager);
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is resumed, so a
        // fragment's onResume runs when its tab is shown.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls getItem only when the fragment manager holds no
                // fragment for that position yet, so pages are not rebuilt on every swipe.
                return position == 0 ? new Active_Order() : new History_Order();
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return position == 0 ? "Active" : "History";
            }
        });
        tabLayout = findViewById(R.id.ordersTabs);
        // Tab labels come from getPageTitle, so position 0 is "Active" and position 1 is
        // "History".
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
