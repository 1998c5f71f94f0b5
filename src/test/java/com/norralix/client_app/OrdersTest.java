/*
 * Robolectric tests for the order screens. book() creates an order directly in the CRM, and
 * MyOrdersActivity then loads it into its Active_Order and History_Order tabs, each of whose root
 * view is a RecyclerView. The tests follow an order from active to completed, check that a failed
 * load closes its progress dialogs with toasts, and that a load failing after the screen is gone
 * shows nothing. They also cover the details screen and the drawer's links to other screens.
 */
package com.norralix.client_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.norralix.client_app.Adapter.HistoryrecAdapter;
import com.norralix.client_app.Fragments.Active_Order;
import com.norralix.client_app.Fragments.History_Order;
import com.norralix.client_app.NavigationOption.ReferAndEarn;
import com.norralix.client_app.NavigationOption.Wallet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.ServerSocket;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class OrdersTest extends CrmTestSupport {

    /**
     * The order is created in the CRM itself and not through the screens. Its ID is returned so
     * that rows can be matched to it.
     */
    private String book() {
        loggedIn();
        Map<String, String> fields = new HashMap<>();
        fields.put("MobileNo", MOBILE);
        fields.put("VehicleID", "1");
        fields.put("RegNo", "KA01AB1234");
        fields.put("Model", "Shine");
        fields.put("ServiceType", "paid");
        fields.put("FullAddress", "1 MG Road");
        fields.put("Latitude", "12.97");
        fields.put("Longitude", "77.60");
        return crm.createOrder(fields).get("OrderID");
    }

    /**
     * Looks the tab up by fragment class among those the activity's fragment manager holds; throws
     * an AssertionError if the tab is absent.
     */
    private static Fragment tab(MyOrdersActivity orders, Class<? extends Fragment> tab) {
        for (Fragment fragment : orders.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(fragment)) {
                return fragment;
            }
        }
        throw new AssertionError("no tab " + tab.getSimpleName());
    }

    private static RecyclerView list(MyOrdersActivity orders, Class<? extends Fragment> tab) {
        // The cast relies on each tab's root view being its RecyclerView.
        return (RecyclerView) tab(orders, tab).getView();
    }

    private static boolean noDialogShowing() {
        // Covers every dialog shown so far, and is true when none was shown at all.
        return ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void bookedOrderIsActiveAndOnceCompletedInHistory() throws Exception {
        String orderId = book();
        MyOrdersActivity orders = Robolectric.buildActivity(MyOrdersActivity.class).setup().get();
        RecyclerView active = list(orders, Active_Order.class);
        assertTrue(waitFor(() -> active.getChildCount() == 1));
        assertEquals(orderId, text(active.getChildAt(0), R.id.orderId));
        assertEquals("KA01AB1234", text(active.getChildAt(0), R.id.regNo));
        // While no order is completed, the history tab still holds its HistoryrecAdapter after its
        // CRM call.
        assertTrue(waitFor(() -> crm.calls.contains("ClientOrderHistory")));
        assertTrue(list(orders, History_Order.class).getAdapter() instanceof HistoryrecAdapter);

        // Completing the order in the CRM does not update the open screen, so a new
        // MyOrdersActivity is built to reload both tabs.
        crm.completeOrder(orderId);
        orders = Robolectric.buildActivity(MyOrdersActivity.class).setup().get();
        RecyclerView history = list(orders, History_Order.class);
        // Waits for one history row and for the adapter to be replaced, which marks the loaded
        // list.
        assertTrue(waitFor(() -> history.getChildCount() == 1 && !(history.getAdapter() instanceof HistoryrecAdapter)));
        assertEquals(orderId, text(history.getChildAt(0), R.id.orderId));
        assertEquals("Completed", text(history.getChildAt(0), R.id.orderStatus));
        // The cost is shown with a currency sign in front of the amount.
        assertEquals("\u20B9600", text(history.getChildAt(0), R.id.costOrder));
        assertEquals(0, list(orders, Active_Order.class).getAdapter().getItemCount());

        // The pager takes a tab's view down and builds it again; the same orders show once.
        Fragment historyTab = tab(orders, History_Order.class);
        // Detaching and attaching the fragment destroys and rebuilds its view, as a pager does
        // with off-screen tabs.
        orders.getSupportFragmentManager().beginTransaction().detach(historyTab).commitNow();
        orders.getSupportFragmentManager().beginTransaction().attach(historyTab).commitNow();
        RecyclerView rebuilt = (RecyclerView) historyTab.getView();
        assertTrue(waitFor(() -> !(rebuilt.getAdapter() instanceof HistoryrecAdapter)));
        // A single item shows the rebuilt view reloads the list without adding it a second time.
        assertEquals(1, rebuilt.getAdapter().getItemCount());
    }

    @Test
    public void refusedOrdersCloseTheirProgressAndSayWhy() throws Exception {
        loggedIn();
        // With the token refused, the orders requests fail with an authorization error.
        crm.tokenExpired = true;
        Robolectric.buildActivity(MyOrdersActivity.class).setup();

        // Both the status text and the error's class name must appear as toasts.
        assertTrue(waitFor(() -> ShadowToast.showedToast("401 Unauthorized")
                && ShadowToast.showedToast("com.android.volley.AuthFailureError")));
        // Each failed request also closes its progress dialog.
        assertTrue(noDialogShowing());
    }

    @Test
    public void ordersFailingAfterTheScreenClosedAreDropped() throws Exception {
        loggedIn();
        // Port 0 binds a free loopback port. The socket never answers, so the request is still
        // pending when the activity is destroyed, and it fails once the socket closes at the end
        // of the block.
        try (ServerSocket silent = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            AppCommonUrl.commonURLLogin = "http://127.0.0.1:" + silent.getLocalPort() + "/App/api/ClientApis/";
            Robolectric.buildActivity(MyOrdersActivity.class).setup().pause().stop().destroy();
        }
        // After the late failure, no dialog stays open and no toast is shown.
        assertTrue(waitFor(OrdersTest::noDialogShowing));
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void detailsShowTheOrderAndTheStatusTheCrmHolds() throws Exception {
        String orderId = book();
        MyOrdersActivity orders = Robolectric.buildActivity(MyOrdersActivity.class).setup().get();
        RecyclerView active = list(orders, Active_Order.class);
        assertTrue(waitFor(() -> active.getChildCount() == 1));
        active.getChildAt(0).findViewById(R.id.tvviewdetails).performClick();
        // The details intent carries the order's data; it is reused below to build
        // DetailsActivity.
        Intent intent = shadowOf(orders).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), intent.getComponent().getClassName());

        DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class, intent).setup().get();
        View root = details.getWindow().getDecorView();
        assertEquals(orderId, text(root, R.id.detailOrderId));
        assertEquals("Shine", text(root, R.id.detailModel));
        assertEquals("1 MG Road", text(root, R.id.detailAddress));
        assertEquals("600", text(root, R.id.detailAmount));
        assertEquals("Cash", text(root, R.id.detailPayMethod));
        // The status comes from a separate CRM request, so it is waited for, unlike the fields
        // read from the intent.
        assertTrue(waitFor(() -> text(root, R.id.detailStatus).equals("Booked")));
    }

    @Test
    public void drawerItemsOpenTheirScreens() {
        loggedIn();
        homeVehicle("1", "KA01AB1234", "Shine");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Clearing the start-up intents lets each drawer item be matched to the one screen it
        // opens.
        shadowOf(home).clearNextStartedActivities();
        NavigationView drawer = home.findViewById(R.id.nav_view);

        // Items and screens are paired by index; each assertion pops the intent of its own tap.
        int[] items = {R.id.nav_home, R.id.nav_gallery, R.id.nav_slideshow, R.id.nav_account};
        Class<?>[] screens = {Wallet.class, MyOrdersActivity.class, ReferAndEarn.class, MyProfile.class};
        for (int i = 0; i < items.length; i++) {
            drawer.getMenu().performIdentifierAction(items[i], 0);
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        // The account header opens the profile screen, just as the drawer item does.
        home.findViewById(R.id.layoutacoount).performClick();
        assertEquals(MyProfile.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        assertEquals("Wallet", Robolectric.buildActivity(Wallet.class).setup().get().getTitle().toString());
        assertEquals("Refer & Earn", Robolectric.buildActivity(ReferAndEarn.class).setup().get().getTitle().toString());
    }
}
