/*
 * Robolectric tests for the home screen: how it picks the vehicle to show, logging out, and the
 * promo pager's timer. A vehicle stored in the "vehicleDetails" preferences is shown directly.
 * Without one, home asks the CRM for the client's latest order, shows and stores that order's
 * vehicle, or goes to the saved-vehicle list when there is no order. Logout is reached from the
 * back button or from the drawer, and only the confirm button clears the stores.
 */
package com.norralix.client_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends CrmTestSupport {

    /**
     * Casts the found view to TextView; an id for another view type fails with a
     * ClassCastException.
     */
    private static String text(MainActivity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    @Test
    public void savedVehicleIsShownWithoutLookup() throws Exception {
        loggedIn();
        homeVehicle("1", "KA01AB1234", "Shine");

        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals("KA01AB1234", text(home, R.id.vehBrandModel));
        assertEquals("Honda - Shine,Petrol", text(home, R.id.vehFuelType));
        // waitFor answers false after two seconds without the lookup call, which proves a stored
        // vehicle skips the CRM lookup.
        assertFalse(waitFor(2000, () -> crm.calls.contains("GetclientLastservicevehicle")));
    }

    @Test
    public void lookupShowsAndSavesTheVehicleOfTheLatestOrder() throws Exception {
        loggedIn();
        // Vehicle 2 is added after vehicle 1 and is the one the order names, so list position
        // cannot explain the choice.
        addVehicle("1", "KA01AB1234", "Shine");
        addVehicle("2", "KA02CD5678", "Unicorn");
        Map<String, String> order = new HashMap<>();
        order.put("MobileNo", MOBILE);
        order.put("VehicleID", "2");
        crm.orders.add(order);

        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertTrue(waitFor(() -> text(home, R.id.vehBrandModel).equals("KA02CD5678")));
        // The looked-up vehicle's details are joined with commas, unlike the " - " form stored by
        // a card tap.
        assertEquals("Honda,Unicorn,Petrol", text(home, R.id.vehFuelType));
        // The looked-up vehicle is saved, so the next start of home takes the no-lookup path.
        assertEquals("KA02CD5678", prefs("vehicleDetails").getString("registerno", ""));
        assertEquals("2", prefs("vehicleDetails").getString("vehId", ""));
        assertFalse(home.isFinishing());
    }

    @Test
    public void lookupWithoutOrderSendsTheClientToSavedVehicles() throws Exception {
        loggedIn();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();

        // With no order to follow, home finishes and opens the saved-vehicle list.
        assertTrue(waitFor(home::isFinishing));
        assertEquals(Saved_vehicles.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logoutAfterConfirmationClearsTheStoresAndOpensLogin() {
        loggedIn();
        homeVehicle("1", "KA01AB1234", "Shine");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();

        home.onBackPressed();
        // Cancelling the back-press dialog keeps the screen open and leaves the login data in
        // place.
        ShadowDialog.getLatestDialog().findViewById(R.id.logoutcancel).performClick();
        assertFalse(home.isFinishing());
        assertEquals(MOBILE, prefs("mobi").getString("mob", ""));

        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_tools, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(" Are you sure you want to logout!", ((TextView) dialog.findViewById(R.id.mesgebox)).getText().toString());
        // Only the confirm button clears "loginstatus", "mobi" and "vehicleDetails" completely and
        // returns to Login.
        dialog.findViewById(R.id.donelogout).performClick();

        assertTrue(home.isFinishing());
        assertEquals(Login.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(prefs("loginstatus").getAll().isEmpty());
        assertTrue(prefs("mobi").getAll().isEmpty());
        assertTrue(prefs("vehicleDetails").getAll().isEmpty());
    }

    @Test
    public void promoPagerAdvancesByItself() throws Exception {
        loggedIn();
        homeVehicle("1", "KA01AB1234", "Shine");
        // The controller is kept so the screen can be destroyed later in this test.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup().visible();
        ViewPager pager = screen.get().findViewById(R.id.viewpager);

        assertEquals(0, pager.getCurrentItem());
        // The first automatic step lands within the default ten-second wait.
        assertTrue(waitFor(() -> pager.getCurrentItem() == 1));
        // after the sixth image, the next tick shows the first again
        assertTrue(waitFor(16_000, () -> pager.getCurrentItem() == 5));
        // From the last page, the next tick goes back to page 0 instead of past the end.
        assertTrue(waitFor(4_000, () -> pager.getCurrentItem() != 5));
        assertEquals(0, pager.getCurrentItem());

        // once the screen is gone, its timer moves the pager no more
        screen.pause().stop().destroy();
        // waitFor answers false after four seconds with the pager still at 0, which shows the
        // destroyed screen's timer no longer moves it.
        assertFalse(waitFor(4_000, () -> pager.getCurrentItem() != 0));
    }
}
