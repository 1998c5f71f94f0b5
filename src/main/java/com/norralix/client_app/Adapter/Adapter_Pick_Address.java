/*
 * Shows the user's saved addresses as cards in a RecyclerView and lets one be picked as the pickup
 * point or deleted. onBindViewHolder fills each card from an Address_Details item, decoding its
 * Base64 logo, and wires two handlers. The radio button asks for confirmation, then stores the
 * address and its coordinates in the "pickLocation" preferences and opens MapsActivity. The delete
 * label removes the row at once and posts the item's ID to the ClientAddressDelete endpoint with
 * the bearer token from the "mobi" preferences, re-inserting the row if that request fails.
 * Removal and re-insertion both work on the list passed to the constructor, so the caller's list
 * changes too.
 */
package com.norralix.client_app.Adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import com.norralix.client_app.MapsActivity;
import com.norralix.client_app.Model.Address_Details;
import com.norralix.client_app.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Adapter_Pick_Address extends RecyclerView.Adapter<Adapter_Pick_Address.ViewHolder> {

    int row_index;
    int i = 1;
    Adapter_Pick_Address adapter_pick_address;

    private Context context;
    /**
     * The adapter keeps the caller's list object, not a copy; rows it deletes or restores change
     * that list, and every count and lookup reads from it.
     */
    private ArrayList<Address_Details> list;
    ArrayList<Address_Details> filterList;
    ArrayList<Address_Details> players;
    /**
     * Holds only the most recently decoded logo; each bind overwrites it before setting it on that
     * row's image view.
     */
    Bitmap bitmap;

    public Adapter_Pick_Address(Context context, ArrayList<Address_Details> list) {
        this.context = context;
        this.list = list;
    }



    @NonNull
    @Override
    public Adapter_Pick_Address.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same card layout, whatever view type getItemViewType returns;
        // attachToRoot is false because RecyclerView adds the view itself.
        View view=LayoutInflater.from(context).inflate(R.layout.address_card,parent,false);
        return new Adapter_Pick_Address.ViewHolder(view);
    }

    List<String> models = new ArrayList<>();

    /**
     * Shared by all rows: the radio button clicked last and the index of its row view inside its
     * parent, so a click on one card unchecks the card clicked before it.
     */
    private RadioButton listRadioButton = null;
    int listIndex = -1;


    /**
     * Runs for each row shown; pos is captured by the handlers below, so they act on the position
     * the row had when it was last bound.
     */
    @Override
    public void onBindViewHolder(@NonNull Adapter_Pick_Address.ViewHolder holder, int pos) {

            final Address_Details item = list.get(pos);

            // String.valueOf turns each field into text; an object field that is null becomes the
            // string "null", which is then what the card shows and what gets saved.
            final String idd = String.valueOf(item.getId());
            final String adrsType = String.valueOf(item.getAddressType());
            final String adrs_ful = String.valueOf(item.getFullAddress());
            final String s3 = String.valueOf(item.getLogo());
            final String adrs_houseno = String.valueOf(item.getHouseNo());
            final String adrs_Lat = String.valueOf(item.getLatitude());
            final String adrs_Long = String.valueOf(item.getLongitude());

        // The logo is stored as a Base64-encoded image
        byte[] decodedString = Base64.decode(s3, Base64.DEFAULT);
        // BitmapFactory returns null when the bytes are not a decodable image, which clears the
        // logo view; Base64.decode throws IllegalArgumentException on malformed input, and nothing
        // here catches it.
        bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
        holder.mAddressLogo.setImageBitmap(bitmap);

        // The token is read once per bind and captured by the delete handler, so a request sends
        // the token stored when the row was last bound, not the one stored at click time.
        SharedPreferences prf = context.getSharedPreferences("mobi", Context.MODE_PRIVATE);
            final String mob = prf.getString("mob", "");
        final String tokens = prf.getString("Token", "");

            // The font is loaded from assets on every bind and applied to the card's four text
            // views.
            Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/arial.ttf");
            holder.address_type.setTypeface(tf);
            holder.address_full.setTypeface(tf);
            holder.txtreview.setTypeface(tf);
            holder.txtdelete.setTypeface(tf);


            holder.address_type.setText(adrsType);
            holder.address_full.setText(adrs_ful);

            holder.mRadioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The radio button's parent is taken as the row view; listIndex records that
                    // view's index among its own parent's children, which follows the nesting of
                    // address_card and is not necessarily the adapter position.
                    View radioButtonView = (View) v.getParent();
                    /**
                     * Uncheck the previous checked child
                     **/
                    if (listRadioButton != null) {
                        listRadioButton.setChecked(false);
                    }

                    listRadioButton = (RadioButton) v;

                    if (listRadioButton.isChecked()) {
                        ViewGroup listContainer = ((ViewGroup) radioButtonView.getParent());
                        listIndex = listContainer.indexOfChild(radioButtonView);

                    } else {
                        listRadioButton = null;
                        listIndex = -1;
                    }


                    // The confirmation is built whether the button ended up checked or not. The
                    // positive slot carries the Cancel label and only dismisses; the negative slot
                    // carries OK and performs the pick.
                    final AlertDialog.Builder alert = new AlertDialog.Builder(context);
                    alert.setCancelable(true);
                    alert.setMessage("Are you sure you wants to book this service ?");

                    alert.setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    alert.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // commit() writes synchronously before MapsActivity starts, so the
                            // three keys in "pickLocation" are already in place when it opens;
                            // coordinates are stored as strings.
                            SharedPreferences saveAdrs = context.getSharedPreferences("pickLocation", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = saveAdrs.edit();
                            editor.putString("address", adrs_ful);
                            editor.putString("pickLat", adrs_Lat);
                            editor.putString("pickLong", adrs_Long);
                            editor.commit();

                            Log.e("pickads" ,adrs_ful);
                            Intent intent = new Intent(context, MapsActivity.class);
                            context.startActivity(intent);

                        }
                    });

                    alert.show();
                }
            });

            // Only when more than one address is listed does the card get a delete handler;
            // otherwise the label is hidden, so the last remaining address is not offered for
            // deletion. The count is taken at bind time.
            if (list.size()>1) {
                holder.txtdelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        // Posts to the ClientAddressDelete path under the login base URL; on
                        // success the server's reply text is shown as a toast.
                        StringRequest stringRequest = new StringRequest(Request.Method.POST, AppCommonUrl.commonURLLogin
                                + "ClientAddressDelete", new Response.Listener<String>() {

                            @Override
                            public void onResponse(String response) {
                                Toast.makeText(context, response, Toast.LENGTH_SHORT).show();
                                Log.e("list", response);

                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // The server still holds the address, so its row comes back.
                                Toast.makeText(context, "" + error.toString(), Toast.LENGTH_SHORT).show();
                                // Math.min clamps the index to the current size in case the list
                                // shrank meanwhile; with three rows and row 2 deleted, the size is
                                // 2 and min(2, 2) = 2 puts the item back at the end, since add
                                // accepts an index equal to the size.
                                list.add(Math.min(pos, list.size()), item);
                                notifyDataSetChanged();
                            }
                        }
                        ) {
                            @Override
                            protected Map<String, String> getParams() throws AuthFailureError {
                                // The form body has the single field ID, the item's id as text
                                // captured at bind time.
                                Map<String, String> params = new HashMap<String, String>();
                                params.put("ID", idd);
                                Log.e("jhda", params.toString());

                                return params;
                            }

                            @Override
                            public Map<String, String> getHeaders() throws AuthFailureError {
                                // Authorization carries the captured token with a lowercase
                                // "bearer " prefix.
                                HashMap<String, String> headers = new HashMap<String, String>();
                                headers.put("Authorization", "bearer " + tokens);
                                return headers;
                            }

                        };
                        // A new request queue is created for each delete click.
                        RequestQueue requestQueue = Volley.newRequestQueue(context);
                        requestQueue.add(stringRequest);

                        // The policy is set after the request is queued. The timeout is 200000 ms,
                        // that is 200 s, and retry() rethrows, so a failure is not retried.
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
                        // The row is removed locally right away, without waiting for the server's
                        // reply; the error listener puts it back if the request fails. An index
                        // that is no longer valid is caught and only logged.
                        try {
                            list.remove(pos);
                        } catch (IndexOutOfBoundsException e) {
                            e.printStackTrace();
                        }
                        // Rebinding every row recaptures pos in each handler and re-evaluates the
                        // size check, so the delete label disappears once a single address
                        // remains.
                        notifyDataSetChanged();
                    }
                });
            }
            else {
                holder.txtdelete.setVisibility(View.GONE);
            }
        }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Ids equal positions, so an address's id shifts when a row before it is removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }



    /**
     * Each position is its own view type, so RecyclerView does not reuse a holder built for one
     * position at another; onCreateViewHolder still inflates the same layout for each.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Looks up the card's views once per holder, so binding only sets text, images and listeners.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView id,address_full,address_type;
        public RadioButton mRadioButton;
        ImageView mAddressLogo;
        public TextView txtreview,txtdelete;

        public ViewHolder(View itemview) {
            super(itemview);
            address_type = itemview.findViewById(R.id.adrs_type);
            address_full = itemview.findViewById(R.id.full_adrs);
            txtreview = itemview.findViewById(R.id.vehicleReview);
            txtdelete = itemview.findViewById(R.id.vehicleDelete);
            mRadioButton = itemview.findViewById(R.id.radioButtonAddress);
            mAddressLogo = itemview.findViewById(R.id.type_logo);

        }
    }
}
