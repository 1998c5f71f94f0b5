/*
 * Shows the user's saved vehicles as cards and sends each card's actions through SharedPreferences
 * and activity starts. onBindViewHolder decodes each row's Base64 logo into a bitmap and fills in
 * the text. It then compares the registration number with the one stored under "vehiclegreg" to
 * mark the selected vehicle. Tapping the card, edit or review writes that vehicle's fields or ID
 * into a named preferences file, starts the next screen and finishes the current one, so the
 * context passed in must be an Activity. Delete posts the vehicle to the server with the stored
 * bearer token and removes the row from the shared list straight away.
 */
package com.norralix.client_app.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.norralix.client_app.AppCommonUrl;
import com.norralix.client_app.MainActivity;
import com.norralix.client_app.Model.Vehicle_Details;
import com.norralix.client_app.R;
import com.norralix.client_app.Vehcle_Review_Activity;
import com.norralix.client_app.VehicleEdit;
import com.norralix.client_app.pojo.SavedVehiclesPojo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Adapter_Saved_Vehicles extends RecyclerView.Adapter<Adapter_Saved_Vehicles.ViewHolder> {
    Adapter_Saved_Address adapter;
    String vehicleId;
    ArrayList<Vehicle_Details> players;
    ArrayList<Vehicle_Details> filterList;
    /**
     * Overwritten on every bind, so it holds the logo of whichever row was bound last, not
     * necessarily the row that is later clicked.
     */
    Bitmap bitmap;
    int i=1;
    List<String> models=new ArrayList<>();


    private Context context;
    /**
     * The caller's list is kept by reference, so updateData and delete change the caller's list as
     * well.
     */
    private ArrayList<SavedVehiclesPojo> list;

    public Adapter_Saved_Vehicles(Context context, ArrayList<SavedVehiclesPojo> list) {
        this.context = context;
        this.list = list;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView registration_no;
        public TextView vehicle_info;
        RadioButton vehicleSelectRb;
        ImageView vehicleImage;
        public TextView mVehicleCat;
        TextView mVehicleReview,mVehicleDelete,mVehicleEdit;
        CardView mVehicleCard;




        public TextView id;


        public ViewHolder(View view) {
            super(view);
            registration_no = view.findViewById(R.id.reg_no);
            vehicle_info = view.findViewById(R.id.vehicle_detail);
            vehicleSelectRb=view.findViewById(R.id.vehicleSelectRb);
            vehicleImage=view.findViewById(R.id.vehicleImage);
            mVehicleCat=view.findViewById(R.id.vehicleCategory);
            mVehicleReview=view.findViewById(R.id.vehicleReview);
            mVehicleDelete=view.findViewById(R.id.vehicleDelete);
            mVehicleEdit=view.findViewById(R.id.vehicleEdit);
            mVehicleCard= view.findViewById(R.id.vehiclieClickCard);

        }
    }

    @NonNull
    @Override
    public Adapter_Saved_Vehicles.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.saved_vehicle_card, parent, false);
        return new Adapter_Saved_Vehicles.ViewHolder(view);    }

    /**
     * Clears, then copies. If viewModels is the same object as list, the clear empties both and
     * the adapter ends up with no rows.
     */
    public void updateData(ArrayList<SavedVehiclesPojo> viewModels) {
        list.clear();
        list.addAll(viewModels);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull Adapter_Saved_Vehicles.ViewHolder holder, int position) {
        SavedVehiclesPojo pojo = list.get(position);
        // String.valueOf turns a null field into the text "null" instead of throwing, and that
        // text is what gets shown and stored.
        String veh_reg_no=String.valueOf(pojo.getRegNo());
        String encodedLogo=String.valueOf(pojo.getLogo());
        String veh_Cat=String.valueOf(pojo.getVehicleCategory());
        String vehId=String.valueOf(pojo.getID());
        SharedPreferences sharedPreferences1=context.getSharedPreferences("mobi",Context.MODE_PRIVATE);
        String mnob = sharedPreferences1.getString("mob","");
        // Read once per bind and captured by the delete request's Authorization header below.
        final  String tokens = sharedPreferences1.getString("Token","");

        // Malformed Base64 makes decode throw IllegalArgumentException. Bytes that are not an
        // image make decodeByteArray return null, which leaves the ImageView empty.
        byte[] decodedString = Base64.decode(encodedLogo, Base64.DEFAULT);
           bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
        String veh_model=String.valueOf(pojo.getModel());
        String veh_fuel_type=String.valueOf(pojo.getFuelType());
        String brand=String.valueOf(pojo.getBrand());
        String vehicle=brand+" - "+veh_model+","+veh_fuel_type;
        String veh_brand=brand;
        // This is the same "mob" value as mnob above; this copy is the one sent with the delete
        // request.
        String mobileNo=context.getSharedPreferences("mobi",Context.MODE_PRIVATE).getString("mob","");

        // The font is loaded from assets again on every bind.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/arial.ttf");
        holder.registration_no.setTypeface(typeface);
        holder.vehicle_info.setTypeface(typeface);
        holder.mVehicleCat.setTypeface(typeface);
        holder.mVehicleDelete.setTypeface(typeface);
        holder.mVehicleReview.setTypeface(typeface);
        holder.mVehicleEdit.setTypeface(typeface);

        holder.registration_no.setText(veh_reg_no);
        holder.vehicle_info.setText(vehicle);
        holder.mVehicleCat.setText(veh_Cat);
        holder.vehicleImage.setImageBitmap(bitmap);
        // Re-encodes the decoded bytes for the card click to store. With Base64.DEFAULT line
        // breaks are added, so the text can differ from encodedLogo while still decoding to the
        // same bytes.
        final String brandImage = Base64.encodeToString(decodedString, Base64.DEFAULT);
        Log.e("imh",brandImage);

////////////////////set radio button///////////////////
        SharedPreferences sharedPreferenceSelectedced = context.getSharedPreferences("vehiclegreg", Context.MODE_PRIVATE);
        String vehiclegregisterno = sharedPreferenceSelectedced.getString("vehiclegregisterno", "");
        // The row whose registration number equals the stored selection shows a checked radio
        // button and loses its delete action, so the current vehicle cannot be deleted from here.
        if (holder.registration_no.getText().toString().equals(vehiclegregisterno )) {
            holder.vehicleSelectRb.setVisibility(View.VISIBLE);
            holder.vehicleSelectRb.setChecked(true);
            if (holder.vehicleSelectRb.isChecked()){
                holder.mVehicleDelete.setVisibility(View.GONE);
            }
        }
        else{
            // A row rebound after a delete may have shown the selected vehicle before, so its
            // check and delete action are set back too.
            holder.vehicleSelectRb.setVisibility(View.GONE);
            holder.vehicleSelectRb.setChecked(false);
            holder.mVehicleDelete.setVisibility(View.VISIBLE);
        }



        // commit() writes synchronously, so MainActivity sees the new "vehicleDetails" values when
        // it starts. The cast to Activity throws ClassCastException for a non-Activity context.
        holder.mVehicleCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor editor = context.getSharedPreferences("vehicleDetails", Context.MODE_PRIVATE).edit();
                editor.putString("registerno",veh_reg_no);
                editor.putString("vehicleInfo",vehicle);
                editor.putString("brandImage",brandImage.toString());
                editor.putString("vehBrand",veh_brand);
                editor.putString("vehFuel",veh_fuel_type);
                editor.putString("vehCat",veh_Cat);
                editor.putString("vehModel",veh_model);
                editor.putString("vehId",vehId);
                editor.commit();
                Log.e("vehicle",vehicle+"and"+veh_reg_no.toString()+bitmap);
               final Intent intent = new Intent(context, MainActivity.class);
                context.startActivity(intent);
                ((Activity) context).finish();
            }
        });
        holder.vehicleSelectRb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // The ID is committed to "veheditVehId" before VehicleEdit starts, so that screen can read
        // which vehicle to edit.
        holder.mVehicleEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor editor = context.getSharedPreferences("veheditVehId", Context.MODE_PRIVATE).edit();
                editor.putString("id",vehId);
                editor.commit();
                Log.e("vehicle",vehId);
                final Intent intent = new Intent(context, VehicleEdit.class);
                context.startActivity(intent);
                ((Activity) context).finish();

            }
        });

        // Delete is wired only while more than one vehicle remains. For example, with two rows
        // both can be deleted (except the selected one); after one is removed, the rebind sees a
        // size of 1 and hides delete on the last row.
        if (list.size()>1)
        {
            holder.mVehicleDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Volley sends the POST on a worker thread. The row is removed locally at
                    // once; on an error the error is shown and the row comes back.
                    StringRequest stringRequest = new StringRequest(Request.Method.POST, AppCommonUrl.commonURLLogin+ "DeleteClientVehicle", new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // On success only the server's response text is shown, because the row
                            // was already removed locally.
                            Toast.makeText(context, response, Toast.LENGTH_SHORT).show();
                            Log.e("list",response);

                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Toast.makeText(context, "" + error.toString(), Toast.LENGTH_SHORT).show();
                            // The row is put back at its old index, clamped to the current size.
                            // For example, position 3 with two rows left goes in at index 2, the
                            // end of the list.
                            list.add(Math.min(position, list.size()), pojo);
                            notifyDataSetChanged();
                        }
                    }) {
                        @Override
                        protected Map<String, String> getParams() throws AuthFailureError {

                            // Sent as form fields of the POST body: vehicle ID, mobile number,
                            // brand and model.
                            Map<String, String> params = new HashMap<>();
                            params.put("ID", vehId);
                            params.put("MobileNo",mobileNo);
                            params.put("Brand",veh_brand);
                            params.put("Model",veh_model);
                            Log.e("jhda",params.toString());
                            return params;
                        }

                        @Override
                        public Map<String, String> getHeaders() throws AuthFailureError {
                            HashMap<String, String> headers = new HashMap<>();
                            headers.put("Authorization", "bearer " + tokens);
                            return headers;
                        }

                    };
                    // A new request queue is created on every delete tap.
                    RequestQueue requestQueue = Volley.newRequestQueue(context);
                    requestQueue.add(stringRequest);
                    // The retry policy is set after add(), and retry() rethrows, so a failure goes
                    // to the error listener without a second try.
                    stringRequest.setRetryPolicy(new RetryPolicy() {
                        @Override
                        public int getCurrentTimeout() {
                            // Volley reads this as milliseconds, so each attempt may wait up to
                            // 200 seconds.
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
                    try {
                        // Uses the position captured when the row was bound. If that index is now
                        // past the end, the exception is printed and the list is left unchanged.
                        list.remove(position);
                    } catch (IndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }

                    // Rebinding every row re-runs the selection check and the size check above.
                    notifyDataSetChanged();
                }
            });

        }
        else
        {
            holder.mVehicleDelete.setVisibility(View.GONE);

        }

        holder.mVehicleReview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor editor = context.getSharedPreferences("vehReviewVehId", Context.MODE_PRIVATE).edit();
                editor.putString("id",vehId);
                editor.commit();
                Log.e("vehicle",vehId);
                final Intent intent = new Intent(context, Vehcle_Review_Activity.class);
                context.startActivity(intent);
                ((Activity) context).finish();
            }
        });
        
    }

    @Override
    public int getItemCount() {
        return list.size(); }

    /**
     * Returns the position as the ID, so an ID follows the slot rather than the vehicle.
     */
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

}
