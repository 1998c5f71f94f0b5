/*
 * Robolectric tests for the vehicle screens: the saved list with selection and delete, the model
 * chooser, the add form with its pickers, photos and upload, the edit screen, and the review
 * screen. Vehicles are added to the CRM with addVehicle, and each screen loads them from there
 * asynchronously, so views are read after waitFor. Preference files such as "vehiclegreg",
 * "veheditVehId" and "vehReviewVehId" tell each screen which vehicle to select or load. The add
 * form needs the client's name from a ClientName call and four camera photos before it posts.
 */
package com.norralix.client_app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class VehiclesTest extends CrmTestSupport {

    /**
     * Casts the found view to TextView; any other view type fails with a ClassCastException.
     */
    private static String text(android.view.View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Pops the next started intent; it throws a NullPointerException if nothing was started.
     */
    private static String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Adds two vehicles and returns only after both rows exist, so callers can read rows at once.
     */
    private Saved_vehicles listOfTwo() throws Exception {
        loggedIn();
        addVehicle("1", "KA01AB1234", "Shine");
        addVehicle("2", "KA02CD5678", "Unicorn");
        Saved_vehicles list = Robolectric.buildActivity(Saved_vehicles.class).setup().get();
        RecyclerView recycler = list.findViewById(R.id.savedVehicleRecycler);
        assertTrue(waitFor(() -> recycler.getChildCount() == 2));
        return list;
    }

    @Test
    public void listedVehicleSelectedForHome() throws Exception {
        // The remembered registration marks which row's radio button starts checked.
        prefs("vehiclegreg").edit().putString("vehiclegregisterno", "KA02CD5678").commit();
        Saved_vehicles list = listOfTwo();
        assertEquals("KA01AB1234", text(row(list, R.id.savedVehicleRecycler, 0), R.id.reg_no));
        assertEquals("Honda - Unicorn,Petrol", text(row(list, R.id.savedVehicleRecycler, 1), R.id.vehicle_detail));
        assertTrue(((android.widget.RadioButton) row(list, R.id.savedVehicleRecycler, 1).findViewById(R.id.vehicleSelectRb)).isChecked());

        // Tapping a card stores that vehicle, finishes the list and returns home.
        row(list, R.id.savedVehicleRecycler, 1).findViewById(R.id.vehiclieClickCard).performClick();

        assertTrue(list.isFinishing());
        assertEquals(MainActivity.class.getName(), next(list));
        assertEquals("2", prefs("vehicleDetails").getString("vehId", ""));
        // A new home screen shows the stored vehicle with no lookup, in the " - " format the card
        // tap saves.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("KA02CD5678", text(home.getWindow().getDecorView(), R.id.vehBrandModel));
        assertEquals("Honda - Unicorn,Petrol", text(home.getWindow().getDecorView(), R.id.vehFuelType));
    }

    @Test
    public void deleteIsPostedAndTheVehicleForgotten() throws Exception {
        prefs("vehiclegreg").edit().putString("vehiclegregisterno", "KA02CD5678").commit();
        loggedIn();
        addVehicle("1", "KA01AB1234", "Shine");
        addVehicle("2", "KA02CD5678", "Unicorn");
        addVehicle("3", "KA03EF9012", "Activa");
        Saved_vehicles list = Robolectric.buildActivity(Saved_vehicles.class).setup().get();
        RecyclerView recycler = list.findViewById(R.id.savedVehicleRecycler);
        // Only two rows are laid out even though the adapter holds all three vehicles.
        assertTrue(waitFor(() -> recycler.getChildCount() == 2));
        // With the token refused, the delete fails with an auth-error toast and nothing is removed
        // from the CRM or the list.
        crm.tokenExpired = true;
        row(list, R.id.savedVehicleRecycler, 0).findViewById(R.id.vehicleDelete).performClick();
        assertTrue(waitFor(() -> "com.android.volley.AuthFailureError".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(3, recycler.getAdapter().getItemCount());

        crm.tokenExpired = false;
        // The retry removes the first vehicle both in the CRM and in the adapter; the wait covers
        // both.
        row(list, R.id.savedVehicleRecycler, 0).findViewById(R.id.vehicleDelete).performClick();
        assertTrue(waitFor(() -> crm.vehicles.size() == 2 && recycler.getAdapter().getItemCount() == 2));
        assertEquals("2", crm.vehicles.get(0).get("ID"));
        // The remembered vehicle, now first, keeps its radio button shown and checked.
        android.widget.RadioButton selected = row(list, R.id.savedVehicleRecycler, 0).findViewById(R.id.vehicleSelectRb);
        assertTrue(selected.isShown() && selected.isChecked());
        android.widget.RadioButton other = row(list, R.id.savedVehicleRecycler, 1).findViewById(R.id.vehicleSelectRb);
        // The other row hides its radio button but still offers delete.
        assertFalse(other.isShown() || other.isChecked());
        assertTrue(row(list, R.id.savedVehicleRecycler, 1).findViewById(R.id.vehicleDelete).isShown());
    }

    @Test
    public void modelListLeadsToTheForm() throws Exception {
        loggedIn();
        Saved_vehicles list = Robolectric.buildActivity(Saved_vehicles.class).setup().get();
        list.findViewById(R.id.addVehicle).performClick();
        assertEquals(Choose_Bike_model.class.getName(), next(list));

        Choose_Bike_model models = Robolectric.buildActivity(Choose_Bike_model.class).setup().get();
        RecyclerView recycler = models.findViewById(R.id.modelRecycler);
        // The chooser lists four models fetched asynchronously.
        assertTrue(waitFor(() -> recycler.getChildCount() == 4));
        assertEquals("Unicorn", text(row(models, R.id.modelRecycler, 2), R.id.model_name));

        // Tapping a model row passes its name to the form as the "model" extra and closes the
        // chooser.
        row(models, R.id.modelRecycler, 2).performClick();
        Intent form = shadowOf(models).getNextStartedActivity();
        assertEquals(Add_bike_details.class.getName(), form.getComponent().getClassName());
        assertEquals("Unicorn", form.getStringExtra("model"));
        assertTrue(models.isFinishing());
    }

    private Add_bike_details form() throws Exception {
        loggedIn();
        // The form reads its model from the "model" extra.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), Add_bike_details.class).putExtra("model", "Shine");
        Add_bike_details form = Robolectric.buildActivity(Add_bike_details.class, intent).setup().get();
        // Waits for the ClientName reply to fill mCustomerName, which the upload later sends as
        // Name.
        assertTrue(waitFor(() -> "Asha Rao".equals(form.mCustomerName)));
        return form;
    }

    /**
     * Each image view starts a camera intent. The result is fed back with a small bitmap in the
     * "data" extra, the way a camera thumbnail arrives, so all four photo slots are filled.
     */
    private static void takeFourPhotos(Add_bike_details form) {
        for (int id : new int[]{R.id.rcImage, R.id.insuranceImage, R.id.pollutionImage, R.id.drivingImage}) {
            form.findViewById(id).performClick();
            Intent camera = shadowOf(form).getNextStartedActivity();
            Intent photo = new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
            shadowOf(form).receiveResult(camera, Activity.RESULT_OK, photo);
        }
    }

    @Test
    public void uploadIsStoredWithItsFieldsAndFourFiles() throws Exception {
        Add_bike_details form = form();
        // The header shows the brand and the model with a leading space.
        assertEquals(" Honda Shine", text(form.getWindow().getDecorView(), R.id.bikeDetail));
        ((EditText) form.findViewById(R.id.registration_number)).setText("KA05EF9012");
        ((EditText) form.findViewById(R.id.km_driven)).setText("3400");

        form.findViewById(R.id.bike_model_year).performClick();
        Dialog years = ShadowDialog.getLatestDialog();
        ((NumberPicker) years.findViewById(R.id.numberPicker1)).setValue(2019);
        // The year chosen in the picker dialog is applied only when button1 is clicked.
        years.findViewById(R.id.button1).performClick();

        form.findViewById(R.id.pollutionDueDate).performClick();
        DatePickerDialog dates = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog takes a zero-based month, while the field shows the one-based month in
        // year-month-day form.
        dates.updateDate(2027, 0, 15);
        dates.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(waitFor(() -> ((EditText) form.findViewById(R.id.pollutionDueDate)).getText().toString().equals("2027-01-15")));

        takeFourPhotos(form);

        // The upload is asynchronous; the vehicle appears in the CRM only after the post is
        // handled.
        form.findViewById(R.id.add_bike_detail).performClick();

        assertTrue(waitFor(() -> crm.vehicles.size() == 1));
        Map<String, String> vehicle = crm.vehicles.get(0);
        assertEquals("KA05EF9012", vehicle.get("RegNo"));
        assertEquals("Asha Rao", vehicle.get("Name"));
        assertEquals(MOBILE, vehicle.get("MobileNo"));
        assertEquals("Shine", vehicle.get("Model"));
        assertEquals("3400", vehicle.get("KM"));
        assertEquals("2019", vehicle.get("YearOfMake"));
        assertEquals("2027-01-15", vehicle.get("PollutionDueDate"));
        // The uploaded files are keyed by the new vehicle's ID, one entry per photo part.
        Map<String, byte[]> files = crm.vehicleFiles.get(vehicle.get("ID"));
        assertEquals(4, files.size());
        for (String part : new String[]{"RC", "InsurancePolicy", "Pollution", "DL"}) {
            // Only the first two bytes of every part are compared, not the whole image.
            assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xD8}, java.util.Arrays.copyOf(files.get(part), 2));
        }
        assertTrue(waitFor(() -> "Vehicle Successfully Added".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(form.isFinishing());
        assertEquals(Saved_vehicles.class.getName(), next(form));
    }

    @Test
    public void uploadWithNoNameOnRecordSendsAnEmptyName() throws Exception {
        loggedIn();
        // A mobile number the CRM holds no name for makes ClientName return nothing.
        prefs("mobi").edit().putString("mob", "9000000000").commit();
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), Add_bike_details.class).putExtra("model", "Shine");
        Add_bike_details form = Robolectric.buildActivity(Add_bike_details.class, intent).setup().get();
        // Submitting before the name reply arrives would race it, so the call is waited for first.
        assertTrue(waitFor(() -> crm.calls.contains("ClientName")));
        ((EditText) form.findViewById(R.id.registration_number)).setText("KA05EF9012");
        takeFourPhotos(form);
        form.findViewById(R.id.add_bike_detail).performClick();

        assertTrue(waitFor(() -> crm.vehicles.size() == 1));
        assertEquals("", crm.vehicles.get(0).get("Name"));
        // The post uses the stored mobile number, so the vehicle is still tied to the client.
        assertEquals("9000000000", crm.vehicles.get(0).get("MobileNo"));
    }

    @Test
    public void shortRegistrationIsRefusedAndNothingPosted() throws Exception {
        Add_bike_details form = form();
        ((EditText) form.findViewById(R.id.registration_number)).setText("KA05");
        form.findViewById(R.id.add_bike_detail).performClick();

        // The length check fires before the photo check, so a short registration is refused with
        // no photos taken.
        assertEquals("enter correct registration number", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());

        ((EditText) form.findViewById(R.id.registration_number)).setText("KA05EF9012");
        form.findViewById(R.id.add_bike_detail).performClick();
        // A valid registration without photos is still refused, and no progress dialog opens.
        assertEquals("take all four photos", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing() || form.mProgress.isShowing());
        // waitFor answers false after one second without the add call, proving nothing was posted.
        assertFalse(waitFor(1000, () -> crm.calls.contains("AddNewClientVehicle")));
    }

    @Test
    public void editIsSaved() throws Exception {
        loggedIn();
        addVehicle("1", "KA01AB1234", "Shine");
        // The id stored in "veheditVehId" selects the vehicle the edit screen loads.
        prefs("veheditVehId").edit().putString("id", "1").commit();
        VehicleEdit edit = Robolectric.buildActivity(VehicleEdit.class).setup().get();
        EditText regNo = edit.findViewById(R.id.editRegNo);
        // The fields are filled from an asynchronous fetch, so the registration is waited for
        // before being edited.
        assertTrue(waitFor(() -> regNo.getText().toString().equals("KA01AB1234")));
        assertEquals("1200", ((EditText) edit.findViewById(R.id.editKm)).getText().toString());

        regNo.setText("KA01AB9999");
        ((EditText) edit.findViewById(R.id.editKm)).setText("1500");
        edit.findViewById(R.id.saveVehicle).performClick();

        // Saving finishes the screen once the CRM accepts the update and then opens the saved
        // list.
        assertTrue(waitFor(edit::isFinishing));
        assertEquals("KA01AB9999", crm.vehicles.get(0).get("RegNo"));
        assertEquals("1500", crm.vehicles.get(0).get("KM"));
        assertEquals("Vehicle Updated Sucessfully", ShadowToast.getTextOfLatestToast());
        assertEquals(Saved_vehicles.class.getName(), next(edit));
    }

    @Test
    public void reviewShowsTheVehicle() throws Exception {
        loggedIn();
        addVehicle("1", "KA01AB1234", "Shine");
        addVehicle("2", "KA02CD5678", "Unicorn");
        // The id in "vehReviewVehId" picks vehicle 2, the second one added, so the screen must
        // load by ID.
        prefs("vehReviewVehId").edit().putString("id", "2").commit();
        Vehcle_Review_Activity review = Robolectric.buildActivity(Vehcle_Review_Activity.class).setup().get();
        TextView details = review.findViewById(R.id.reviewDetails);

        assertTrue(waitFor(() -> details.getText().toString().contains("KA02CD5678")));
        assertTrue(details.getText().toString().contains("Honda - Unicorn"));
        // Back from the review opens the saved-vehicle list instead of only closing the screen.
        review.onBackPressed();
        assertEquals(Saved_vehicles.class.getName(), next(review));
    }
}
