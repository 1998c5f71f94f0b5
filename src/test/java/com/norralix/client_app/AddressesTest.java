/*
 * Robolectric tests for the address screens, run against crm from CrmTestSupport. They cover
 * listing, choosing drop and pick-up points, deleting with and without confirmation, and refused
 * deletes while crm.tokenExpired is set. They also cover adding an address and the profile's
 * own-address list. Most tests seed two addresses, build a screen and wait for its RecyclerView to
 * show the expected rows. They then click views inside rows and check SharedPreferences, crm's
 * stored data, toasts and the next started activity.
 */
package com.norralix.client_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * crm, MOBILE, loggedIn, waitFor, row and prefs used below all come from CrmTestSupport.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressesTest extends CrmTestSupport {

    /**
     * Puts an address straight into crm's store under the JSON keys the screens read; rows later
     * appear in the order added, as the Office row at position 1 shows.
     */
    private void addAddress(String id, String type, String full, String lat, String lng) {
        Map<String, String> address = new LinkedHashMap<>();
        address.put("ID", id);
        address.put("MobileNo", MOBILE);
        address.put("AddressType", type);
        address.put("HouseNo", "12");
        address.put("FullAddress", full);
        address.put("Logo", "");
        address.put("Latitude", lat);
        address.put("Longitude", lng);
        crm.addresses.add(address);
    }

    /**
     * Logs in, seeds Home (ID 1) and Office (ID 2), runs the screen through setup() to visible and
     * waits for the rows; if the wait fails, the test fails.
     */
    private <T extends Activity> T listed(Class<T> screen, int recyclerId, int rows) throws Exception {
        loggedIn();
        addAddress("1", "Home", "1 MG Road, Bengaluru", "12.9756", "77.6050");
        addAddress("2", "Office", "5 Church Street, Bengaluru", "12.9751", "77.6055");
        T activity = Robolectric.buildActivity(screen).setup().get();
        RecyclerView recycler = activity.findViewById(recyclerId);
        // getChildCount counts laid-out row views, so this waits until the response has arrived
        // and been bound, not just sent.
        assertTrue(waitFor(() -> recycler.getChildCount() == rows));
        return activity;
    }

    /** Taps a row's delete and confirms it; the confirmation closes. */
    private static void confirmDelete(Activity list, int recyclerId, int position) {
        row(list, recyclerId, position).findViewById(R.id.vehicleDelete).performClick();
        // The confirmation is whichever dialog was shown last, and its buttons are found by their
        // layout ids.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.yesButton).performClick();
        // The dialog must close right on the click, without waiting for the server's answer.
        assertFalse(confirm.isShowing());
    }

    private static int count(Activity list, int recyclerId) {
        // Counts the adapter's items, so it reflects the data even before the RecyclerView lays
        // out again.
        return ((RecyclerView) list.findViewById(recyclerId)).getAdapter().getItemCount();
    }

    private static String next(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so successive calls see successive
        // starts, and a call with none recorded fails the test.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * One tap on a row's card fills both "savedAddress" (address, dropLat, dropLong) and
     * "pickLocation" (address, pickLat, pickLong) with that row's values.
     */
    @Test
    public void selectingStoresDropAndPickUp() throws Exception {
        Select_saved_addresses list = listed(Select_saved_addresses.class, R.id.mSelectSavedAddresses, 2);
        assertEquals("Office", ((TextView) row(list, R.id.mSelectSavedAddresses, 1).findViewById(R.id.adrs_type)).getText().toString());

        row(list, R.id.mSelectSavedAddresses, 1).findViewById(R.id.addressCard).performClick();
        SharedPreferences drop = prefs("savedAddress");
        SharedPreferences pick = prefs("pickLocation");
        assertEquals("5 Church Street, Bengaluru", drop.getString("address", ""));
        assertEquals("12.9751", drop.getString("dropLat", ""));
        assertEquals("77.6055", drop.getString("dropLong", ""));
        assertEquals("5 Church Street, Bengaluru", pick.getString("address", ""));
        assertEquals("12.9751", pick.getString("pickLat", ""));

        // The radio button on the other row overwrites both preference files in the same way.
        row(list, R.id.mSelectSavedAddresses, 0).findViewById(R.id.radioButtonAddress).performClick();
        assertEquals("1 MG Road, Bengaluru", drop.getString("address", ""));
        assertEquals("77.6050", pick.getString("pickLong", ""));

        list.findViewById(R.id.addnewaddbtn).performClick();
        assertEquals(Add_new_address.class.getName(), next(list));
    }

    @Test
    public void deleteAsksForConfirmation() throws Exception {
        Select_saved_addresses list = listed(Select_saved_addresses.class, R.id.mSelectSavedAddresses, 2);

        row(list, R.id.mSelectSavedAddresses, 0).findViewById(R.id.vehicleDelete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The message text is compared exactly, including its leading space.
        assertEquals(" Are you sure, you want to delete this address?", ((TextView) confirm.findViewById(R.id.messageText)).getText().toString());
        // No leaves crm's two addresses untouched, yet finishes the screen and starts the list
        // again.
        confirm.findViewById(R.id.noButton).performClick();
        assertTrue(list.isFinishing());
        assertEquals(Select_saved_addresses.class.getName(), next(list));
        assertEquals(2, crm.addresses.size());

        // With the token refused, confirming shows the Volley error class as a toast and keeps
        // both rows.
        crm.tokenExpired = true;
        confirmDelete(list, R.id.mSelectSavedAddresses, 0);
        assertTrue(waitFor(() -> "com.android.volley.AuthFailureError".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(2, count(list, R.id.mSelectSavedAddresses));

        crm.tokenExpired = false;
        // An accepted delete of row 0 removes ID 1 on the server and locally. The remaining row
        // then moves to position 0 and selects the Church Street address.
        confirmDelete(list, R.id.mSelectSavedAddresses, 0);
        assertTrue(waitFor(() -> crm.addresses.size() == 1));
        assertEquals("2", crm.addresses.get(0).get("ID"));
        assertEquals(1, count(list, R.id.mSelectSavedAddresses));
        row(list, R.id.mSelectSavedAddresses, 0).findViewById(R.id.radioButtonAddress).performClick();
        assertEquals("5 Church Street, Bengaluru", prefs("savedAddress").getString("address", ""));
    }

    @Test
    public void noAddressesListsNone() throws Exception {
        loggedIn();
        Select_saved_addresses list = Robolectric.buildActivity(Select_saved_addresses.class).setup().get();

        assertTrue(waitFor(() -> !list.mProgress.isShowing()));
        assertTrue(crm.calls.contains("GetAllClientAddress"));
        assertEquals(0, count(list, R.id.mSelectSavedAddresses));
    }

    @Test
    public void listsThatCannotLoadCloseTheirProgress() throws Exception {
        loggedIn();
        crm.tokenExpired = true;
        Select_Pick_Address pick = Robolectric.buildActivity(Select_Pick_Address.class).setup().get();
        assertTrue(waitFor(() -> !pick.mProgress.isShowing()));
        assertEquals("com.android.volley.AuthFailureError", ShadowToast.getTextOfLatestToast());

        crm.stop();
        Select_saved_addresses saved = Robolectric.buildActivity(Select_saved_addresses.class).setup().get();
        assertTrue(waitFor(() -> !saved.mProgress.isShowing()));
    }

    @Test
    public void pickUpDeleteRefusedStaysAndRowsBookTheirOwnAddress() throws Exception {
        Select_Pick_Address pick = listed(Select_Pick_Address.class, R.id.mSelectSavedAddresses, 2);
        crm.tokenExpired = true;
        row(pick, R.id.mSelectSavedAddresses, 0).findViewById(R.id.vehicleDelete).performClick();
        assertTrue(waitFor(() -> "com.android.volley.AuthFailureError".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(2, count(pick, R.id.mSelectSavedAddresses));

        crm.tokenExpired = false;
        row(pick, R.id.mSelectSavedAddresses, 0).findViewById(R.id.vehicleDelete).performClick();
        assertTrue(waitFor(() -> crm.addresses.size() == 1));
        row(pick, R.id.mSelectSavedAddresses, 0).findViewById(R.id.radioButtonAddress).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(waitFor(() -> prefs("pickLocation").contains("address")));
        assertEquals("5 Church Street, Bengaluru", prefs("pickLocation").getString("address", ""));
    }

    @Test
    public void pickUpConfirmationStoresThePointAndOpensTheMap() throws Exception {
        Select_Pick_Address pick = listed(Select_Pick_Address.class, R.id.mSelectSavedAddresses, 2);

        row(pick, R.id.mSelectSavedAddresses, 1).findViewById(R.id.radioButtonAddress).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(waitFor(() -> prefs("pickLocation").contains("address")));

        assertEquals("5 Church Street, Bengaluru", prefs("pickLocation").getString("address", ""));
        assertEquals("12.9751", prefs("pickLocation").getString("pickLat", ""));
        assertEquals("77.6055", prefs("pickLocation").getString("pickLong", ""));
        assertEquals(MapsActivity.class.getName(), next(pick));
    }

    @Test
    public void newAddressIsPostedAndListed() throws Exception {
        loggedIn();
        Add_new_address form = Robolectric.buildActivity(Add_new_address.class).setup().get();
        ((EditText) form.findViewById(R.id.addressType)).setText("Home");
        ((EditText) form.findViewById(R.id.houseNo)).setText("7");
        ((EditText) form.findViewById(R.id.fullAddress)).setText("7 Park Lane, Pune");
        ((EditText) form.findViewById(R.id.latitude)).setText("18.52");
        ((EditText) form.findViewById(R.id.longitude)).setText("73.85");
        form.findViewById(R.id.saveAddress).performClick();

        assertTrue(waitFor(form::isFinishing));
        Map<String, String> stored = crm.addresses.get(0);
        assertEquals(MOBILE, stored.get("MobileNo"));
        assertEquals("7", stored.get("HouseNo"));
        assertEquals("18.52", stored.get("Latitude"));

        Select_Pick_Address pick = Robolectric.buildActivity(Select_Pick_Address.class).setup().get();
        RecyclerView recycler = pick.findViewById(R.id.mSelectSavedAddresses);
        assertTrue(waitFor(() -> recycler.getChildCount() == 1));
        assertEquals("7 Park Lane, Pune", ((TextView) row(pick, R.id.mSelectSavedAddresses, 0).findViewById(R.id.full_adrs)).getText().toString());
    }

    @Test
    public void accountShowsTheNumberAndOwnAddressesDeleteAndReload() throws Exception {
        loggedIn();
        MyProfile profile = Robolectric.buildActivity(MyProfile.class).setup().get();
        assertEquals(MOBILE, ((TextView) profile.findViewById(R.id.profileMobile)).getText().toString());
        profile.findViewById(R.id.myAddresses).performClick();
        assertEquals(MY_Address.class.getName(), next(profile));

        MY_Address mine = listed(MY_Address.class, R.id.myAddressRecycler, 2);
        crm.tokenExpired = true;
        confirmDelete(mine, R.id.myAddressRecycler, 1);
        assertTrue(waitFor(() -> "com.android.volley.AuthFailureError".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(2, count(mine, R.id.myAddressRecycler));
        assertFalse(mine.isFinishing());

        crm.tokenExpired = false;
        confirmDelete(mine, R.id.myAddressRecycler, 1);

        assertTrue(waitFor(mine::isFinishing));
        assertEquals(1, crm.addresses.size());
        assertEquals("1", crm.addresses.get(0).get("ID"));
        assertEquals(MY_Address.class.getName(), next(mine));
    }
}
