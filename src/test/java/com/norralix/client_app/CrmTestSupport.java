package com.norralix.client_app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.norralix.crm.CrmStandIn;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Starts the CRM stand-in for each test and points the app at it. */
public abstract class CrmTestSupport {
    /**
     * loggedIn stores this number, and addVehicle files vehicles under it.
     */
    static final String MOBILE = "9876543210";
    protected CrmStandIn crm;

    @Before
    public void startCrm() throws Exception {
        // Each test gets its own CRM, so vehicles, orders and calls from one test never reach
        // another.
        crm = new CrmStandIn();
        // The URLs are static fields. They are set before any activity is built so that every
        // request goes to this test's CRM.
        AppCommonUrl.tokenURL = crm.baseUrl() + "token";
        AppCommonUrl.commonURLLogin = crm.baseUrl() + "api/ClientApis/";
    }

    @After
    public void stopCrm() {
        crm.stop();
    }

    /** Runs the main looper until the condition holds or ten seconds pass; answers the condition. */
    protected static boolean waitFor(BooleanSupplier done) throws InterruptedException {
        return waitFor(10_000, done);
    }

    /**
     * Returns the condition's last value. False means the time ran out, and some tests pass on
     * false, where nothing must happen.
     */
    protected static boolean waitFor(long millis, BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + millis;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            // a frame's worth of the looper's clock, so that views lay out new rows
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            // Idling advances only the looper's clock. The real sleep gives network threads time
            // to deliver replies.
            Thread.sleep(10);
        }
        return done.getAsBoolean();
    }

    protected static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** A stored login, as Login leaves it. */
    protected static void loggedIn() {
        // The token value t is only something to store.
        prefs("mobi").edit().putString("mob", MOBILE).putString("Token", "t").commit();
        prefs("loginstatus").edit().putBoolean("login", true).commit();
    }

    /** A vehicle the CRM holds for the client, as AddNewClientVehicle stores it. */
    protected Map<String, String> addVehicle(String id, String regNo, String model) {
        Map<String, String> vehicle = new LinkedHashMap<>();
        vehicle.put("ID", id);
        // CVI_ID repeats ID.
        vehicle.put("CVI_ID", id);
        vehicle.put("MobileNo", MOBILE);
        vehicle.put("VehicleType", "Bike");
        vehicle.put("VehicleCategory", "Bike");
        vehicle.put("Brand", "Honda");
        vehicle.put("Model", model);
        vehicle.put("FuelType", "Petrol");
        vehicle.put("RegNo", regNo);
        vehicle.put("KM", "1200");
        vehicle.put("Logo", "");
        crm.vehicles.add(vehicle);
        return vehicle;
    }

    /** The row view at a position of a RecyclerView's list. */
    protected static View row(Activity activity, int recyclerId, int position) {
        RecyclerView recycler = activity.findViewById(recyclerId);
        // a list that has just changed has its rows once the next frames lay them out again
        for (int frame = 0; frame < 100 && recycler.hasPendingAdapterUpdates(); frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The vehicle home shows, as a card tap stores it. */
    protected static void homeVehicle(String id, String regNo, String model) {
        // vehicleInfo takes the form "<brand> - <model>,<fuel>". Home shows that same text.
        prefs("vehicleDetails").edit().putString("registerno", regNo).putString("vehicleInfo", "Honda - " + model + ",Petrol")
                .putString("vehModel", model).putString("vehId", id).commit();
    }
}
