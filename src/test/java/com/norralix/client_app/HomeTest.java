package com.norralix.client_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends CrmTestSupport {

    @Test
    public void savedVehicleIsShownWithoutLookup() throws Exception {
        loggedIn();
        homeVehicle("1", "KA01AB1234", "Shine");

        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals("KA01AB1234", ((TextView) home.findViewById(R.id.vehBrandModel)).getText().toString());
        assertEquals("Honda - Shine,Petrol", ((TextView) home.findViewById(R.id.vehFuelType)).getText().toString());
        assertFalse(waitFor(2000, () -> crm.calls.contains("GetclientLastservicevehicle")));
    }
}
