/*
 * Shows the user's current vehicle and a rotating promo pager, with a navigation drawer and a
 * logout dialog. On each start it empties the stored service selections and pick and drop
 * locations, then reads the saved vehicle from "vehicleDetails". If none is saved, it asks the
 * server for the last serviced vehicle. It then either shows and stores that vehicle, or sends the
 * user to Saved_vehicles. A Timer thread posts page changes to a main-thread Handler, and
 * onDestroy cancels that Timer. The back key opens a dialog whose confirm button clears the login,
 * mobile and vehicle preferences and opens Login.
 */
package com.norralix.client_app;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.norralix.client_app.Adapter.Custom_Swip_Adapter;
import com.norralix.client_app.NavigationOption.ReferAndEarn;
import com.norralix.client_app.NavigationOption.Wallet;
import com.norralix.client_app.pojo.LastServicedVehiclePojo;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import es.dmoral.toasty.Toasty;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registered as its own drawer listener in onCreate, so taps on drawer items arrive in
 * onNavigationItemSelected.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    LinearLayout layout_account,layout_cart,layout_chat;
    Custom_Swip_Adapter mAdapter;
    ViewPager viewPager;
    Timer timer;
    /**
     * Index of the next promo page to show. Only the Update runnable reads and changes it, and
     * that runnable always runs on the main thread through the Handler.
     */
    int currentPage = 0;
    /**
     * The first page change comes 500 ms after onCreate, then every 3000 ms after that.
     */
    final long DELAY_MS = 500;
    final long PERIOD_MS = 3000;

    CardView mServiceCard,mPetrolCard,mInsuranceCard, mInsepctionCard,mPollutionCard,mBreakdownCard,mSparePartsCard,mWindshieldCard,mAnnualCard, mWashingCard,mWheelCareCard,mBatteryCard,mCabinSanitizationCard,mOldCarCard,mScrapCard;
    String serviceName;

    /**
     * Created in onCreate before handleButtonClicked runs, because that method calls into it
     * straight away.
     */
    private RequestPermissionHandler mRequestPermissionHandler;


    TextView mVehBM, mVehFuelType, txtmob;
    Button change_Vehicle;
    ImageView mImageVehicle, sosadd;
    TabLayout dots;
ProgressDialog mProgress;
    RecyclerView mServiceRecycle;
    Bitmap bitmap;


    private GridLayoutManager layoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Must be assigned before the next call, which uses this field.
        mRequestPermissionHandler = new RequestPermissionHandler();
        handleButtonClicked();



        mImageVehicle =findViewById(R.id.veh_Image);
        mVehBM        =findViewById(R.id.vehBrandModel);
        mVehFuelType  =findViewById(R.id.vehFuelType);
        txtmob=findViewById(R.id.mobile);
        mServiceRecycle=findViewById(R.id.servicesRecycler);
        // "mob" and "Token" fall back to empty strings when missing. The logout button later
        // clears this same file.
        SharedPreferences sharedPreferences=getSharedPreferences("mobi",MODE_PRIVATE);
        String mob=sharedPreferences.getString("mob","");
        String token=sharedPreferences.getString("Token","");
        Log.e("m",mob);

        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/arial.ttf");
        mVehBM.setTypeface(typeface);
        mVehFuelType.setTypeface(typeface);

        //remove selected services when open mainactivity
        SharedPreferences preferencesOme = getApplicationContext().getSharedPreferences("SelectedServicesGeneral", MODE_PRIVATE);
        // clear() empties the whole "SelectedServicesGeneral" file, not just chosen keys. commit()
        // writes it to disk synchronously before the next block runs.
        SharedPreferences.Editor removepre = preferencesOme.edit();
        removepre.clear();
        removepre.commit();
        removepre.apply();

        SharedPreferences preferencesOme1 = getApplicationContext().getSharedPreferences("SelectedServicesOthers", MODE_PRIVATE);
        SharedPreferences.Editor removepre1 = preferencesOme1.edit();
        removepre1.clear();
        removepre1.commit();
        removepre1.apply();


        //remove selected drop and pick locations
        SharedPreferences dropSchedule = getApplicationContext().getSharedPreferences("dropLocation", MODE_PRIVATE);
        SharedPreferences.Editor removeShedule = dropSchedule.edit();
        removeShedule.clear();
        removeShedule.commit();
        removeShedule.apply();

        SharedPreferences pickSchedule = getApplicationContext().getSharedPreferences("pickLocation", MODE_PRIVATE);
        SharedPreferences.Editor removeShedule1 = pickSchedule.edit();
        removeShedule1.clear();
        removeShedule1.commit();
        removeShedule1.apply();



       // A key stored under another type makes getString throw ClassCastException. The catch
       // prints it and leaves the views empty, so the server lookup below runs.
       try {
           SharedPreferences preferencesV = getSharedPreferences("vehicleDetails", MODE_PRIVATE);
           String changedVehReg = preferencesV.getString("registerno", "");
           String changedVehInfo = preferencesV.getString("vehicleInfo", "");
           String changedVehImg = preferencesV.getString("brandImage", "");
           String changedVehBrand = preferencesV.getString("vehBrand", "");
           String changedVehModel = preferencesV.getString("vehModel", "");
           String changedVehFuel = preferencesV.getString("vehFuel", "");
           Log.e("regist", changedVehReg);


           SharedPreferences prefers = getSharedPreferences("Vehicle", MODE_PRIVATE);
           String regist = prefers.getString("register", "");
           String registsec = prefers.getString("reg", "");
           String registthird = prefers.getString("ger", "");
           String registfourth = prefers.getString("gere", "");
           String registfith = prefers.getString("rege", "");

           String registsixth = prefers.getString("reno", "");

           String registseventh = prefers.getString("nero", "");
           String registEighth = prefers.getString("eron", "");
           String registNighth = prefers.getString("nora", "");

           String registTitent = prefers.getString("rona", "");

           String registElevent = prefers.getString("onra", "");
           String registTwelve = prefers.getString("arno", "");

           // These texts stay empty when no vehicle was saved. The blank check that follows relies
           // on that.
           mVehBM.setText(changedVehReg);
           mVehFuelType.setText(changedVehInfo);
       }catch (Exception e)
       {
           e.printStackTrace();
       }


        // Uses the trimmed vehicle-info text as the "vehicle known" test, so a value of only
        // spaces also triggers the fetch.
        if(mVehFuelType.getText().toString().trim().length()==0) {


            // no saved vehicle: fetch the last serviced one
            ApiInterface apiService = RetrofitData.getRetrofit().create(ApiInterface.class);
            // The request carries a single field, "mobileno", holding the stored mobile number,
            // which may be empty.
            HashMap<String, String> lastServVehParam = new HashMap<>();

            lastServVehParam.put("mobileno",mob);
            Log.e("lastServVehParam",lastServVehParam.toString());

            // The token is sent with a "bearer " prefix. enqueue runs the call in the background,
            // and on Android Retrofit delivers both callbacks on the main thread, so they can
            // touch views directly.
            apiService.getLastServicedVehicle("bearer " + token, lastServVehParam).enqueue(new Callback<List<LastServicedVehiclePojo>>() {
                @Override
                public void onResponse(Call<List<LastServicedVehiclePojo>> call, Response<List<LastServicedVehiclePojo>> response) {

                    // Gson turns a null body into "null" and an empty list into "[]". Neither
                    // contains "Brand", so both lead to Saved_vehicles. Fields that are null are
                    // left out of Gson output, so the test passes only when at least one element
                    // has a non-null field serialized as "Brand".
                    String  responseDat = new Gson().toJson(response.body());

                    if(responseDat.contains("\"Brand\"")){


                        // Each element overwrites the views and the stored values. With two
                        // vehicles, the second is what the user sees and what gets saved.
                        for (LastServicedVehiclePojo vehData : response.body()) {

                          final   String regNo  = vehData.getRegNo();
                           final String brand  = vehData.getBrand();
                           final String model  = vehData.getModel();
                           final String fuelType = vehData.getFuelType();
                           final String vehType = vehData.getVehicleType();
                           final String vid = vehData.getCVIID();

                            // For example, brand "A", model "B" and fuel "Diesel" become
                            // "A,B,Diesel". This is the text the blank check reads on the next
                            // start.
                            final String vehInfo = brand + "," + model + "," + fuelType;

                            mVehBM.setText(regNo);
                            mVehFuelType.setText(vehInfo);

                            // Writes "registerno" and "vehicleInfo", which onCreate reads on later
                            // starts, so the fetch is skipped next time. commit() writes
                            // synchronously on the main thread.
                            SharedPreferences preferencess = getApplicationContext().getSharedPreferences("vehicleDetails", MODE_PRIVATE);
                            SharedPreferences.Editor editors = preferencess.edit();

                            editors.putString("registerno", regNo);
                            editors.putString("vehicleInfo", vehInfo);
                            editors.putString("vehBrand", brand);
                            editors.putString("vehFuel", fuelType);
                            editors.putString("vehCat", vehType);
                            editors.putString("vehModel", model);
                            editors.putString("vehId", vid);
                            editors.commit();


                        }

                    }else{

                        // finish() drops this screen, so pressing back on Saved_vehicles does not
                        // return to an empty vehicle card.
                        Intent goToReg = new Intent(MainActivity.this, Saved_vehicles.class);
                        startActivity(goToReg);
                        finish();

                    }


                }

                @Override
                public void onFailure(Call<List<LastServicedVehiclePojo>> call, Throwable t) {
                    // On a network or parsing failure only the error text is shown. The vehicle
                    // views stay empty and no redirect happens.
                    Toast.makeText(MainActivity.this, ""+t.toString(), Toast.LENGTH_SHORT).show();

                }
            });

        }








        // Account
        layout_account = findViewById(R.id.layoutacoount);
        layout_cart=findViewById(R.id.layoutcart);
        layout_chat=findViewById(R.id.layoutchat);

        sosadd = findViewById(R.id.sosservice);

        // Opens MyProfile while keeping this activity on the back stack. The drawer's account
        // entry finishes it instead.
        layout_account.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myprofile= new Intent(MainActivity.this,MyProfile.class);
                startActivity(myprofile);

            }
        });

        // change_vehicle
        change_Vehicle = findViewById(R.id.change_vehicle);
        change_Vehicle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves the registration number currently shown under "vehiclegregisterno" in
                // "vehiclegreg" before leaving. commit() makes sure it is written before
                // Saved_vehicles starts.
                SharedPreferences prefs = getApplicationContext().getSharedPreferences("vehiclegreg", MODE_PRIVATE);
                SharedPreferences.Editor edit = prefs.edit();

                edit.putString("vehiclegregisterno",  mVehBM.getText().toString());

                edit.commit();



                Intent changevehicle = new Intent(MainActivity.this, Saved_vehicles.class);
                startActivity(changevehicle);
                finish();
            }
        });

        viewPager = findViewById(R.id.viewpager);
        // The adapter's getCount decides where the Update runnable wraps back to the first page.
        mAdapter = new Custom_Swip_Adapter(MainActivity.this);
        viewPager.setAdapter(mAdapter);
        //Indicator



         dots = findViewById(R.id.dots);

        // Passing true makes the dot tabs rebuild whenever the adapter's data changes, so the dots
        // match the page count.
        dots.setupWithViewPager(viewPager, true);


        //timer
        final android.os.Handler handler = new android.os.Handler();
        // Pages cycle through the adapter's images. The post-increment shows the current value
        // first, so after the last page is shown the counter holds the count and is reset to 0 on
        // the next tick.
        final Runnable Update = new Runnable() {

            // Runs on the main thread, which ViewPager requires. For a count of 3 it shows pages
            // 0, 1 and 2, and the fourth tick resets to 0.
            public void run() {
                if (currentPage == mAdapter.getCount()) {
                    currentPage = 0;
                }
                viewPager.setCurrentItem(currentPage++, true);
            }
        };

        timer = new Timer(); // This will create a new Thread
        // TimerTask.run executes on the Timer's own thread, so it only posts Update to the Handler
        // and never touches views itself.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(Update);
            }
        }, DELAY_MS, PERIOD_MS);


        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        // Links the drawer to the toolbar's menu button. syncState after addDrawerListener sets
        // the icon to match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        drawer.addDrawerListener(toggle);
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        // Index 0 is the first header view of the NavigationView.
        View navView = navigationView.getHeaderView(0);
        final TextView txtmob = navView.findViewById(R.id.mobile);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The promo timer's thread would otherwise run on, and hold this screen, after it is gone.
        timer.cancel();
    }

    /**
     * Called once from onCreate. On success a Toasty success toast appears; on failure nothing
     * happens.
     */
    private void handleButtonClicked() {
        // Request code 123 identifies this request to the permission handler. The single entry is
        // the overlay-permission action string; the dialog in onBackPressed does not need it.
        mRequestPermissionHandler.requestPermission(this, new String[]{

                "android.settings.action.MANAGE_OVERLAY_PERMISSION"}, 123, new RequestPermissionHandler.RequestPermissionListener() {
            @Override
            public void onSuccess() {

                Toasty.success(MainActivity.this, "request permission success", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailed() {

            }
        });
    }


    /**
     * Every handled item except nav_tools starts another activity and finishes this one. nav_tools
     * instead opens the logout dialog through onBackPressed. Any other id just closes the drawer.
     * Returning true marks the item as selected.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.nav_home) {

            // nav_home leads to Wallet.
            Intent walletintent  = new Intent(MainActivity.this, Wallet.class);

            startActivity(walletintent);

           finish();
        }
        else if (id == R.id.nav_gallery) {
            Intent ordersintent  = new Intent(MainActivity.this, MyOrdersActivity.class);

            startActivity(ordersintent);

            finish();
        }
        else if (id == R.id.nav_slideshow) {

            Intent referintent = new Intent(MainActivity.this, ReferAndEarn.class);
            startActivity(referintent);
            finish();

        }
        else if (id == R.id.nav_tools) {

            // Shows the same logout dialog as the back key, and the drawer is closed below.
            onBackPressed();

        }

        else if (id == R.id.nav_account) {

            Intent myprofile= new Intent(MainActivity.this,MyProfile.class);
            startActivity(myprofile);
            finish();


        }
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }


    /**
     * super is never called, so the back key never closes this activity directly. It only shows
     * the dialog, which either dismisses or logs out.
     */
    @Override
    public void onBackPressed() {

        final Dialog logoutDialog = new Dialog(this);
        logoutDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        logoutDialog.setContentView(R.layout.logoutscrren);
        // Fills the window and has a transparent background, so only the shapes drawn by
        // logoutscrren's own views are visible.
        logoutDialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        logoutDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back or a touch outside the dialog dismisses it, the same as the cancel button.
        logoutDialog.setCancelable(true);
        logoutDialog.setCanceledOnTouchOutside(true);



        Button logoutcancel = logoutDialog.findViewById(R.id.logoutcancel);
        Button donelogot = logoutDialog.findViewById(R.id.donelogout);
        TextView msggebox = logoutDialog.findViewById(R.id.mesgebox);

        msggebox.setText(" Are you sure you want to logout!");



        logoutcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logoutDialog.dismiss();
            }
        });


        donelogot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the whole "loginstatus" file, not just single keys.
                SharedPreferences preferences = getSharedPreferences("loginstatus", MODE_PRIVATE);
                SharedPreferences.Editor removeData = preferences.edit();
                removeData.clear();
                removeData.commit();
                removeData.apply();

                // Clearing "mobi" removes both the mobile number and the token that onCreate
                // reads.
                SharedPreferences preferencesm = getSharedPreferences("mobi", MODE_PRIVATE);
                SharedPreferences.Editor removeDatam = preferencesm.edit();
                removeDatam.clear();
                removeDatam.commit();
                removeDatam.apply();

                // Emptying "vehicleDetails" means the next login's start finds no vehicle and asks
                // the server again.
                SharedPreferences preferencesV = getSharedPreferences("vehicleDetails", MODE_PRIVATE);
                SharedPreferences.Editor removeDatav = preferencesV.edit();
                removeDatav.clear();
                removeDatav.commit();
                removeData.apply();

                // Login starts and this activity finishes, so back from Login does not return
                // here.
                Intent save=new Intent(MainActivity.this,Login.class);
                startActivity(save);
                finish();

                // Dismissed after finish() so the dialog's window does not outlive its activity.
                logoutDialog.dismiss();

            }
        });

        // The dialog keeps the window type of this activity's own dialogs, which needs no
        // permission to show.
        logoutDialog.show();
    }

    /**
     * Shows the coming_soon_popup layout at its wrap-content size with a transparent background.
     * Back or an outside touch dismisses it, and no buttons are wired here.
     */
    public void showPopUp() {
        final Dialog comingSoonDialog = new Dialog(this);
        comingSoonDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        comingSoonDialog.setContentView(R.layout.coming_soon_popup);
        comingSoonDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        comingSoonDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        comingSoonDialog.setCancelable(true);
        comingSoonDialog.setCanceledOnTouchOutside(true);


        comingSoonDialog.show();
    }

}
