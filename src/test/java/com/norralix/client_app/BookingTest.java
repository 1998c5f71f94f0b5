/*
 * Robolectric tests for the booking flow: choosing a service type on the home screen, ticking
 * issues, the description screen with its cost list and onward buttons, the cart row toggle, the
 * offer screen, and confirming a booking on the map screen. Each test first seeds shared
 * preferences the way earlier screens leave them, using the CrmTestSupport helpers. It then builds
 * a single activity, clicks its views, and checks the stored preferences, the next started
 * activity, toasts, or the orders the CRM recorded. The waitFor and row helpers turn the main
 * looper so that network replies and row layout are done before a view is read.
 */
package com.norralix.client_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norralix.client_app.NavigationOption.Offer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class BookingTest extends CrmTestSupport {

    /**
     * Casts without checking, so a view that is not a TextView fails the test with a
     * ClassCastException.
     */
    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * Robolectric pops the intent from the shadow's queue, so successive calls see each started
     * screen once, in order. The call throws a NullPointerException when nothing was started.
     */
    private static String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * With a vehicle already stored, home shows it without a CRM lookup. Clearing the started
     * activities leaves next() with only the intents caused by the test's own clicks.
     */
    private MainActivity home() {
        loggedIn();
        homeVehicle("1", "KA01AB1234", "Shine");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(home).clearNextStartedActivities();
        return home;
    }

    /**
     * The index counts children of the dialog's RadioGroup. Selecting the option first matters
     * because OK acts on whatever is checked at that moment.
     */
    private static void choose(Dialog dialog, int index) {
        ((RadioGroup) dialog.findViewById(R.id.rbgroupfree)).getChildAt(index).performClick();
        dialog.findViewById(R.id.tvok).performClick();
    }

    @Test
    public void eachServiceTypeStoresItsCode() {
        MainActivity home = home();
        home.findViewById(R.id.tvpaid).performClick();
        assertEquals("paid", prefs("vehicleDetails").getString("sercode", ""));
        assertEquals(DescriptionActivity.class.getName(), next(home));

        // Removing the code left by the paid choice makes the later absence check fail if the
        // "others" path writes any code.
        prefs("vehicleDetails").edit().remove("sercode").commit();
        home.findViewById(R.id.tvothers).performClick();
        choose(ShadowDialog.getLatestDialog(), 0);
        // Option 0 of the others dialog only toasts: no service code is stored and no screen is
        // started.
        assertEquals("Please contact with your near service centers", ShadowToast.getTextOfLatestToast());
        assertFalse(prefs("vehicleDetails").contains("sercode"));
        assertEquals(null, shadowOf(home).getNextStartedActivity());

        // a free booking with no option picked carries no other type's code
        home.findViewById(R.id.tvfree).performClick();
        // OK is pressed without selecting any option.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvok).performClick();
        // The default is null, so a missing key fails here; the app must store an explicit empty
        // string rather than skip the key.
        assertEquals("", prefs("vehicleDetails").getString("sercode", null));
        assertEquals(DescriptionActivity.class.getName(), next(home));

        home.findViewById(R.id.tvfree).performClick();
        // The third child of the group is picked, and its code is what reaches the preferences.
        choose(ShadowDialog.getLatestDialog(), 2);
        assertEquals("Free 03", prefs("vehicleDetails").getString("sercode", ""));
        assertEquals(DescriptionActivity.class.getName(), next(home));
        // Home is finishing once the test's last free booking has opened the description.
        assertTrue(home.isFinishing());
    }

    @Test
    public void ticksAreSavedAndShownByTheReopenedDescription() {
        loggedIn();
        // Boxes are ticked and unticked in a mixed order. Only issueName4 and issueName1 stay
        // ticked, so the saved text proves unticked boxes are dropped.
        Search_Issue issues = Robolectric.buildActivity(Search_Issue.class).setup().get();
        ((CheckBox) issues.findViewById(R.id.issueName)).setChecked(true);
        ((CheckBox) issues.findViewById(R.id.issueName4)).setChecked(true);
        ((CheckBox) issues.findViewById(R.id.issueName6)).setChecked(true);
        ((CheckBox) issues.findViewById(R.id.issueName6)).setChecked(false);
        ((CheckBox) issues.findViewById(R.id.issueName1)).setChecked(true);
        ((CheckBox) issues.findViewById(R.id.issueName)).setChecked(false);
        ((TextView) issues.findViewById(R.id.otherIssue)).setText("squeal");
        // The done button joins the ticked issues and the free text with commas, with no trailing
        // comma, and stores the result under "issue" in the "mobi" preferences.
        issues.findViewById(R.id.doneaddservices).performClick();

        assertEquals("Clutch problem,Brake problem,squeal", prefs("mobi").getString("issue", ""));
        assertTrue(issues.isFinishing());
        assertEquals(DescriptionActivity.class.getName(), next(issues));
        DescriptionActivity description = Robolectric.buildActivity(DescriptionActivity.class).setup().get();
        // A fresh description screen reads the same stored issue string back, so the ticks survive
        // the screen closing.
        assertEquals("Clutch problem,Brake problem,squeal", text(description.findViewById(R.id.descIssues)));
    }

    @Test
    public void descriptionShowsTheCostBreakupAndLeadsOn() throws Exception {
        loggedIn();
        homeVehicle("1", "KA01AB1234", "Shine");
        // Storing the paid code stands in for the home screen's choice, which the description then
        // echoes.
        prefs("vehicleDetails").edit().putString("sercode", "paid").commit();
        DescriptionActivity description = Robolectric.buildActivity(DescriptionActivity.class).setup().get();
        // The vehicle line is the stored registerno and vehicleInfo joined by a newline.
        assertEquals("KA01AB1234\nHonda - Shine,Petrol", text(description.findViewById(R.id.descVehicle)));
        assertEquals("paid", text(description.findViewById(R.id.descServiceCode)));
        assertNotNull(description.getSupportFragmentManager().findFragmentById(R.id.panelServices));
        assertNotNull(description.getSupportFragmentManager().findFragmentById(R.id.faqsServices));

        RecyclerView costs = description.findViewById(R.id.costRecycler);
        // The cost rows come from the CRM asynchronously; the wait allows up to ten seconds for
        // all three.
        assertTrue(waitFor(() -> costs.getChildCount() == 3));
        assertEquals("Air filter", text(row(description, R.id.costRecycler, 1).findViewById(R.id.titleservice)));
        assertEquals("150", text(row(description, R.id.costRecycler, 1).findViewById(R.id.titleservicecost)));

        // Buttons and screens are paired by index. Because next() pops each intent, every
        // assertion sees only the screen its own click started.
        int[] buttons = {R.id.applyOffer, R.id.dropAddress, R.id.bookService, R.id.addIssues};
        Class<?>[] screens = {Offer.class, Select_saved_addresses.class, Select_Pick_Address.class, Search_Issue.class};
        for (int i = 0; i < buttons.length; i++) {
            description.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), next(description));
        }
        // Each onward button also finishes the description screen.
        assertTrue(description.isFinishing());
    }

    @Test
    public void cartRowExpandsAndCollapses() {
        loggedIn();
        DescriptionActivity description = Robolectric.buildActivity(DescriptionActivity.class).setup().get();
        // Row 0 of the cart list starts collapsed.
        View cart = row(description, R.id.cartRecycler, 0);
        TextView issues = cart.findViewById(R.id.tvissue);
        assertEquals(View.GONE, issues.getVisibility());

        cart.findViewById(R.id.ivdownarrow).performClick();
        assertEquals(View.VISIBLE, issues.getVisibility());
        // The expanded issue text separates its items with " \n \n".
        assertEquals("Engine oil \n \nAir Filters \n \nWashing", text(issues));

        // The same arrow collapses the row again, so it toggles instead of only opening.
        cart.findViewById(R.id.ivdownarrow).performClick();
        assertEquals(View.GONE, issues.getVisibility());
    }

    @Test
    public void offerScreenSaysNoCoupon() {
        loggedIn();
        Offer offer = Robolectric.buildActivity(Offer.class).setup().get();
        // A progress dialog is already up while the coupon fetch runs.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Moving the looper's clock five seconds runs the delayed work that fills the coupon text
        // and dismisses the dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("No Coupon Available Now", text(offer.findViewById(R.id.avlcoupon)));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void orderIsBookedWithTheFieldsSentAndOpensMyOrders() throws Exception {
        loggedIn();
        homeVehicle("1", "KA01AB1234", "Shine");
        prefs("vehicleDetails").edit().putString("sercode", "paid").commit();
        prefs("mobi").edit().putString("issue", "Engine noise").commit();
        // The pick and drop locations are kept in separate preference files, each with its own
        // address and coordinates.
        prefs("pickLocation").edit().putString("address", "1 MG Road").putString("pickLat", "12.97").putString("pickLong", "77.60").commit();
        prefs("savedAddress").edit().putString("address", "5 Church St").putString("dropLat", "12.98").putString("dropLong", "77.61").commit();

        MapsActivity map = Robolectric.buildActivity(MapsActivity.class).setup().get();
        assertEquals("1 MG Road", text(map.findViewById(R.id.pickAddress)));
        // Confirming posts the order asynchronously; the screen finishes only after the CRM
        // answers.
        map.findViewById(R.id.confirmBooking).performClick();

        assertTrue(waitFor(map::isFinishing));
        // The CRM's first recorded order holds the form fields the app posted.
        Map<String, String> order = crm.orders.get(0);
        assertEquals(MOBILE, order.get("MobileNo"));
        assertEquals("1", order.get("VehicleID"));
        assertEquals("KA01AB1234", order.get("VehicleRegNo"));
        assertEquals("Shine", order.get("Model"));
        assertEquals("paid", order.get("ServiceType"));
        assertEquals("Engine noise", order.get("Issue"));
        assertEquals("1 MG Road", order.get("FullAddress"));
        // ClientAddress_Log carries the stored pickLong value.
        assertEquals("77.60", order.get("ClientAddress_Log"));
        assertEquals("5 Church St", order.get("DropAddress"));
        assertEquals("12.98", order.get("DropLat"));
        // No service cost is seeded in the preferences here.
        assertEquals("600", order.get("ServiceCost"));
        assertEquals("Booked", order.get("OrderStatus"));
        // The toast quotes the OrderID the CRM assigned, so it is read back from the stored order
        // and not fixed in the test.
        assertEquals("Order booked: " + order.get("OrderID"), ShadowToast.getTextOfLatestToast());
        assertEquals(MyOrdersActivity.class.getName(), next(map));
    }
}
