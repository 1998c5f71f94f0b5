/*
 * Collects a two-wheeler's details on one screen and uploads them, with four camera photos, as one
 * multipart POST that adds the vehicle for the customer. onCreate wires every view. It reads the
 * mobile number and bearer token from the "mobi" shared preferences and fires a lookup that fills
 * mCustomerName. It also attaches the handlers for the year dialog, three date pickers, four
 * camera launches and the submit button. Camera results come back through onActivityResult, which
 * puts each thumbnail into the ImageView that the submit handler later compresses to JPEG. A
 * successful upload opens Saved_vehicles and closes this screen; back and up both open
 * Choose_Bike_model instead.
 */
package com.norralix.client_app;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import es.dmoral.toasty.Toasty;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Add_bike_details extends AppCompatActivity implements View.OnClickListener {

    /**
     * Request codes for the four camera launches; onActivityResult matches on them to choose which
     * ImageView gets the photo, so each must stay distinct. The value 123 is also used as the
     * permission request code in handleButtonClicked, but that result comes back through
     * onRequestPermissionsResult instead, so the two never meet.
     */
    private static final int pic_id = 123;
    private static final int pic_id1 = 124;
    private static final int pic_id2 = 125;
    private static final int pic_id3 = 126;

    EditText et_registration_no;

    EditText et_model_yr;
    EditText et_km;
    EditText mLastServiceDate;
    EditText mPollutionDueDate;
    EditText mInsuranceDueDate;
    Button add_bike_detail;
    TextView mBikeDetails;
    ImageView dlImage;
    ImageView rcImage;
    ImageView insImage;
    ImageView pollutionImage;
    TextView txttext, textreg, textinsu, textpollu, textdl;
    /**
     * Parts of the last service date as picked in onClick: ye is the year, mon the 1-based month
     * and day the day of month.
     */
    int ye, mon, day;
    ProgressDialog mProgress;
    private RequestPermissionHandler mRequestPermissionHandler;
    String mCustomerName = "";
    static Dialog d;
    /**
     * Read once when the activity is built; it is the default model year and the top of the year
     * picker's range.
     */
    int year = Calendar.getInstance().get(Calendar.YEAR);
    /**
     * Shared by the pollution and insurance pickers: each writes its chosen date here and each
     * opens at the date held here, so after picking a pollution date the insurance picker starts
     * on that same day, and the other way round.
     */
    final Calendar myCalendar = Calendar.getInstance();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bike_details);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        txttext = findViewById(R.id.text);
        textreg = findViewById(R.id.txtreg);
        textinsu = findViewById(R.id.txtinsu);
        textpollu = findViewById(R.id.txtpollut);
        textdl = findViewById(R.id.txtdl);
        rcImage = findViewById(R.id.rcImage);
        dlImage = findViewById(R.id.drivingImage);
        pollutionImage = findViewById(R.id.pollutionImage);
        insImage = findViewById(R.id.insuranceImage);
        add_bike_detail = findViewById(R.id.add_bike_detail);
        mLastServiceDate = findViewById(R.id.lastServiceDate);
        mPollutionDueDate = findViewById(R.id.pollutionDueDate);
        mInsuranceDueDate = findViewById(R.id.insuranceDueDate);
        mBikeDetails = findViewById(R.id.bikeDetail);
        et_km = findViewById(R.id.km_driven);
        et_registration_no = findViewById(R.id.registration_number);
        et_model_yr = findViewById(R.id.bike_model_year);
        // Handled by this activity's own onClick, which opens a date picker capped at today.
        mLastServiceDate.setOnClickListener(this);

        Typeface tf = Typeface.createFromAsset(getAssets(),
                "fonts/arial.ttf");
        txttext.setTypeface(tf);
        textreg.setTypeface(tf);
        textinsu.setTypeface(tf);
        textpollu.setTypeface(tf);
        textdl.setTypeface(tf);
        add_bike_detail.setTypeface(tf);
        mLastServiceDate.setTypeface(tf);
        mPollutionDueDate.setTypeface(tf);
        mInsuranceDueDate.setTypeface(tf);
        mBikeDetails.setTypeface(tf);
        et_km.setTypeface(tf);
        et_registration_no.setTypeface(tf);
        et_model_yr.setTypeface(tf);
        // Starts at the current year, the same value the year dialog opens on.
        et_model_yr.setText("" + year);


        // The year dialog overwrites this text only when its first button is pressed.
        et_model_yr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showYearDialog();
            }
        });

        mProgress = new ProgressDialog(this);

        // The storage permission is requested as soon as the screen opens; the answer arrives in
        // onRequestPermissionsResult, which hands it back to this handler.
        mRequestPermissionHandler = new RequestPermissionHandler();
        handleButtonClicked();

        Intent intent = getIntent();
        intent.getStringExtra("fuel");
        intent.getStringExtra("barname");
        // The model chosen on the previous screen; it heads the title and is sent as Model. If the
        // extra is absent the value is null, and string concatenation shows it as "null" in the
        // title.
        final String modelName = intent.getStringExtra("model");


        // Each read falls back to an empty string, so a missing token still sends an Authorization
        // header of just "bearer ".
        SharedPreferences preferences = getApplicationContext().getSharedPreferences("mobi", MODE_PRIVATE);
        final String mobs = preferences.getString("mob", "");
        final String names = preferences.getString("name", "");
        final String tokens = preferences.getString("Token", "");
        Log.e("sharedMobi", mobs);
        Log.e("Name", "name " + names);


        // Fetches the customer's name for this mobile number; mCustomerName stays empty until the
        // response arrives, so a submit made before then, or with no name on record, sends an
        // empty Name.
        final String URL_HONDA = AppCommonUrl.commonURLLogin + "ClientName";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL_HONDA,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // The body must be a JSON array. Each element's Name overwrites
                            // mCustomerName, so with two rows the second name is the one kept. A
                            // body that is not an array, or an element without Name, throws
                            // JSONException, which is printed and leaves whatever name was already
                            // set.
                            JSONArray jsonArray = new JSONArray(response);
                            if (jsonArray.length() > 0) {
                                for (int i = 0; i < jsonArray.length(); ++i) {

                                    JSONObject name = (JSONObject) jsonArray.get(i);
                                    String jsonString = name.getString("Name");

                                    mCustomerName = jsonString;

                                    Log.e("custom", mCustomerName);

                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    // A network or server error is ignored, so the name simply stays empty.
                    @Override
                    public void onErrorResponse(VolleyError error) {


                    }
                }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();

                // StringRequest sends getParams as a form-encoded POST body, not as JSON.
                params.put("MobileNo", mobs);

                Log.e("clientName", params.toString());

                return params;
            }


            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();


                headers.put("Authorization", "bearer " + tokens);
                return headers;
            }
        };

        // A fresh queue is made for this one request; the submit handler makes another of its own.
        RequestQueue requestQueue = Volley.newRequestQueue(Add_bike_details.this);
        requestQueue.add(stringRequest);

        // The policy is set after the request is queued; Volley reads it when the request is
        // dispatched, so it can still apply, though that is not guaranteed. The timeout is 200000
        // ms, and retry() rethrows, so a failed lookup is not retried.
        stringRequest.setRetryPolicy(new RetryPolicy() {
            @Override
            public int getCurrentTimeout() {
                return 200000;
            }

            @Override
            public int getCurrentRetryCount() {
                return 200000;
            }

            @Override
            public void retry(VolleyError error) throws VolleyError {
                throw error;
            }
        });


        // The brand part of the title is fixed text; only the model comes from the intent.
        mBikeDetails.setText(" Honda " + modelName);


        add_bike_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog is shown before any check, so every early exit below has to dismiss
                // it.
                mProgress.setMessage("Please Wait...");
                mProgress.show();

                // Only the length is checked: 10 or 11 characters are accepted, and the content is
                // not validated. The screen stays open until the upload succeeds.
                if (et_registration_no.length() == 11 || et_registration_no.length() == 10) {

                    // All four photos go up with the vehicle, so each must have been taken.
                    if (rcImage.getDrawable() == null || insImage.getDrawable() == null
                            || pollutionImage.getDrawable() == null || dlImage.getDrawable() == null) {
                        Toast.makeText(Add_bike_details.this, "take all four photos", Toast.LENGTH_SHORT).show();
                        mProgress.dismiss();
                        return;
                    }


                    final String URL_HONDA = AppCommonUrl.commonURLLogin + "AddNewClientVehicle";
                    // Upload my image
                    VolleyMultipartRequest stringRequest1 = new VolleyMultipartRequest(Request.Method.POST, URL_HONDA,
                            new Response.Listener<NetworkResponse>() {
                                @Override
                                public void onResponse(NetworkResponse response) {
                                    // The bytes are decoded with the platform default charset.
                                    // Success is recognised only by the substring "Sucess"
                                    // anywhere in the body. Any other body, a JSON error message
                                    // included, is shown as a toast, and the form stays filled for
                                    // another try.
                                    String resultResponse = new String(response.data);
                                    if (resultResponse.contains("Sucess")) {

                                        mProgress.dismiss();
                                        Toast.makeText(Add_bike_details.this, "Vehicle Successfully Added", Toast.LENGTH_SHORT).show();

                                        // finish() removes this screen, so back from the saved
                                        // list does not return to a submitted form.
                                        Intent savedVehicles = new Intent(Add_bike_details.this, Saved_vehicles.class);
                                        startActivity(savedVehicles);
                                        finish();

                                    } else {
                                        mProgress.dismiss();
                                        Toast.makeText(Add_bike_details.this, resultResponse, Toast.LENGTH_SHORT).show();
                                    }

                                    Log.e("Response", resultResponse);

                                }
                            },
                            new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    // On a network or HTTP error the dialog is dismissed and
                                    // Volley's message is toasted; the fields are kept.
                                    mProgress.dismiss();
                                    Toast.makeText(Add_bike_details.this, error.getMessage(), Toast.LENGTH_SHORT).show();


                                }
                            }) {

                        @Override
                        protected Map<String, String> getParams() throws AuthFailureError {
                            // Volley builds this map when it sends the request, so the fields and
                            // mCustomerName are read as they are at that moment.
                            Map<String, String> params = new HashMap<String, String>();

                            // Name is empty until the lookup above has found one.
                            params.put("Name", mCustomerName);
                            params.put("MobileNo", mobs);
                            // VehicleType, Brand and FuelType are fixed and Varient is always
                            // empty. KM, the dates and the registration go exactly as typed, so an
                            // untouched date field sends an empty string.
                            params.put("VehicleType", "Bike");
                            params.put("Brand", "Honda");
                            params.put("Model", modelName);
                            params.put("Varient", "");
                            params.put("KM", et_km.getText().toString());
                            params.put("LastServiceDate", mLastServiceDate.getText().toString());
                            params.put("FuelType", "Petrol");
                            params.put("RegNo", et_registration_no.getText().toString());
                            params.put("InsuranceDueDate", mInsuranceDueDate.getText().toString());
                            params.put("PollutionDueDate", mPollutionDueDate.getText().toString());
                            params.put("YearOfMake", et_model_yr.getText().toString());
                            Log.e("fuck up", params.toString());


                            return params;
                        }

                        /*
                         *pass files using below method
                         * */
                        @Override
                        protected Map<String, DataPart> getByteData() {
                            // All four parts get one shared file name, the same millisecond count
                            // followed by ".JPEG"; the server can tell them apart only by the part
                            // keys RC, InsurancePolicy, Pollution and DL.
                            Map<String, DataPart> params = new HashMap<>();
                            long imagename = System.currentTimeMillis();
                            try {
                                // The click checked that all four photos were taken, so each
                                // ImageView holds the BitmapDrawable that the camera result set.
                                Bitmap rcBitmaps = ((BitmapDrawable) rcImage.getDrawable()).getBitmap();
                                Bitmap insBitmaps = ((BitmapDrawable) insImage.getDrawable()).getBitmap();
                                Bitmap pollutionImagebit = ((BitmapDrawable) pollutionImage.getDrawable()).getBitmap();
                                Bitmap dlimagebit = ((BitmapDrawable) dlImage.getDrawable()).getBitmap();

                                params.put("RC", new DataPart(imagename + ".JPEG", getFileDataFromDrawable(rcBitmaps)));
                                params.put("InsurancePolicy", new DataPart(imagename + ".JPEG", getFileDataFromDrawable(insBitmaps)));
                                params.put("Pollution", new DataPart(imagename + ".JPEG", getFileDataFromDrawable(pollutionImagebit)));
                                params.put("DL", new DataPart(imagename + ".JPEG", getFileDataFromDrawable(dlimagebit)));
                                Log.e("fuck up", params.toString());

                            } catch (Exception e) {

                            }

                            // Any exception while reading or compressing the bitmaps is swallowed,
                            // so the returned map can hold fewer than four parts and the request
                            // still goes out.
                            return params;
                        }

                        // Same bearer header as the name lookup, built from the token read in
                        // onCreate.
                        public Map<String, String> getHeaders() throws AuthFailureError {
                            HashMap<String, String> headers = new HashMap<String, String>();


                            headers.put("Authorization", "bearer " + tokens);
                            return headers;
                        }

                    };

                    RequestQueue queue = Volley.newRequestQueue(Add_bike_details.this);
                    queue.add(stringRequest1);
                } else {

                    // Any other length, for example 9 or 12 characters, ends here without a
                    // request.
                    Toast.makeText(Add_bike_details.this, "enter correct registration number", Toast.LENGTH_SHORT).show();
                    mProgress.dismiss();
                }
            }

            // Compresses at JPEG quality 50 into memory; the bitmaps are camera thumbnails from
            // onActivityResult, so the byte arrays stay small.
            public byte[] getFileDataFromDrawable(Bitmap bitmap) {
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 50, byteArrayOutputStream);
                return byteArrayOutputStream.toByteArray();
            }
        });

        rcImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Without EXTRA_OUTPUT, the camera app returns only a small thumbnail bitmap in
                // the "data" extra, which onActivityResult reads.
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(cameraIntent, pic_id);
            }
        });

        // Same launch as above; pic_id1 routes the result to pollutionImage.
        pollutionImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(cameraIntent, pic_id1);
                //pollution
            }
        });

        // pic_id2 routes this result to insImage.
        insImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(cameraIntent, pic_id2);
            }
        });

        // pic_id3 routes this result to dlImage.
        dlImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(cameraIntent, pic_id3);
            }
        });


        // Stores the picked date in the shared myCalendar and then formats it; the insurance
        // listener below does the same.
        final DatePickerDialog.OnDateSetListener pollutionDate = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updatePollutionLabel();
            }

        };

        mPollutionDueDate.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
                // Opens on whatever myCalendar holds: today at first, later the last date picked
                // in either due-date field. No minimum or maximum is set, so both past and future
                // dates are accepted.
                DatePickerDialog datePickerDialog = new DatePickerDialog(Add_bike_details.this,
                        pollutionDate, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.show();
            }
        });


        final DatePickerDialog.OnDateSetListener insuranceDate = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateInsuranceLabel();
            }

        };

        mInsuranceDueDate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                DatePickerDialog datePickerDialog = new DatePickerDialog(Add_bike_details.this,
                        insuranceDate, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.show();
            }
        });

    }


    /**
     * Builds a fresh dialog on each call, whose picker runs from year - 30 up to year, 31 values,
     * and opens on year. Wrapping is off, so scrolling stops at either end instead of jumping from
     * the oldest year to the newest.
     */
    public void showYearDialog()
    {
        final Dialog d = new Dialog(Add_bike_details.this);
        d.setTitle("Year Picker");
        d.setContentView(R.layout.yeardialog);
        Button b1 = d.findViewById(R.id.button1);
        Button b2 = d.findViewById(R.id.button2);

        TextView txtYear = d.findViewById(R.id.year_text);

        txtYear.setText("Select year of manufacturing");

        final NumberPicker nopicker = d.findViewById(R.id.numberPicker1);
        nopicker.setMaxValue(year);
        nopicker.setMinValue(year - 30);
        nopicker.setWrapSelectorWheel(false);
        nopicker.setValue(year);
        // Blocks focus on the picker's inner text field, so the value changes only by scrolling,
        // not by typing.
        nopicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        // The first button copies the chosen year into the field; the second closes the dialog and
        // leaves the field as it was.
        b1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                et_model_yr.setText(String.valueOf(nopicker.getValue()));
                d.dismiss();
            }
        });
        b2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                d.dismiss();
            }

        });
        d.show();


    }


    /**
     * Each branch relies on its try block: a cancelled capture gives a null intent or no "data"
     * extra, the call or cast throws, the exception is printed, and the ImageView keeps its
     * earlier photo or stays empty, which the submit check then reports.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == pic_id) {
            try {
                Bitmap photo = (Bitmap) intent.getExtras().get("data");
                rcImage.setImageBitmap(photo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (requestCode == pic_id1) {
            try {
                Bitmap photo1 = (Bitmap) intent.getExtras().get("data");
                pollutionImage.setImageBitmap(photo1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (requestCode == pic_id2) {
            try {
                Bitmap photo2 = (Bitmap) intent.getExtras().get("data");
                insImage.setImageBitmap(photo2);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (requestCode == pic_id3) {
            try {
                Bitmap photo3 = (Bitmap) intent.getExtras().get("data");
                dlImage.setImageBitmap(photo3);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Formats the shared myCalendar, so it shows the date the pollution listener just stored; the
     * zero padding turns month index 0 and day 7 into "-01-07".
     */
    private void updatePollutionLabel() {
        String myFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        mPollutionDueDate.setText(sdf.format(myCalendar.getTime()));
    }


    /**
     * Same format as the pollution label, read from the same shared calendar.
     */
    private void updateInsuranceLabel() {
        String myFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        mInsuranceDueDate.setText(sdf.format(myCalendar.getTime()));
    }


    /**
     * Only the last service date field is handled here; any other view passed in does nothing.
     */
    @Override
    public void onClick(View v) {


        if (v == mLastServiceDate) {
            // A fresh calendar rather than myCalendar, so this picker opens on today every time
            // and never moves the due-date pickers.
            final Calendar c = Calendar.getInstance();
            int mYear = c.get(Calendar.YEAR);
            int mMonth = c.get(Calendar.MONTH);
            int mDay = c.get(Calendar.DAY_OF_MONTH);
            DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                    new DatePickerDialog.OnDateSetListener() {

                        @Override
                        public void onDateSet(DatePicker view, int year,
                                              int monthOfYear, int dayOfMonth) {
                            ye = year;
                            day = dayOfMonth;
                            mon = monthOfYear + 1;
                            // This unpadded text, e.g. "Y-3-5" for month index 2 and day 5, is
                            // replaced a few lines below by the padded "Y-03-05".
                            mLastServiceDate.setText(ye + "-" + mon + "-" + day);

                            Calendar cal = Calendar.getInstance();
                            cal.set(Calendar.YEAR, year);
                            cal.set(Calendar.MONTH, monthOfYear);
                            cal.set(Calendar.DAY_OF_MONTH, day);


                            // Locale.US, as in updatePollutionLabel, keeps the digits ASCII.
                            SimpleDateFormat dateFormat = new SimpleDateFormat(
                                    "yyyy-MM-dd", Locale.US);
                            String dateStrings = dateFormat.format(cal.getTime());

                            mLastServiceDate.setText(dateStrings);


                        }
                    }, mYear, mMonth, mDay);

            // The upper limit is now, so a future service date cannot be chosen; there is no lower
            // limit.
            datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
            datePickerDialog.show();

        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // The up arrow is treated like back, so both lead to the model list.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {

        // Opens Choose_Bike_model directly instead of relying on the back stack, and finishes this
        // screen so it is not kept behind.
        Intent chooseModel = new Intent(Add_bike_details.this, Choose_Bike_model.class);
        startActivity(chooseModel);
        finish();

        super.onBackPressed();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing the result on lets the handler call the listener registered in
        // handleButtonClicked.
        mRequestPermissionHandler.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void handleButtonClicked() {


        // Asks for WRITE_EXTERNAL_STORAGE under request code 123. Success shows a toast and
        // failure does nothing; the camera and upload code in this class go ahead either way.
        mRequestPermissionHandler.requestPermission(this, new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE

        }, 123, new RequestPermissionHandler.RequestPermissionListener() {
            @Override
            public void onSuccess() {
                Toasty.success(Add_bike_details.this, "request permission success", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailed() {

            }
        });
    }
}
