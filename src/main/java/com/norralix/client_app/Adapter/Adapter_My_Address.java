/*
 * Shows the user's saved addresses as address_card rows, each with a type logo decoded from
 * Base64. The user can delete an address through a confirmation dialog that posts its ID to the
 * server. Deletion is optimistic: the row is removed from the shared list and the adapter
 * refreshed right after the request is queued. The Volley reply arrives later on the main thread.
 * The mobi preferences supply the bearer token, and the delete control is hidden when only one
 * address is in the list.
 */
package com.norralix.client_app.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.norralix.client_app.MY_Address;
import com.norralix.client_app.Model.Address_Details;
import com.norralix.client_app.R;
import com.norralix.client_app.pojo.SavedAddressPojo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Adapter_My_Address extends RecyclerView.Adapter<Adapter_My_Address.ViewHolder> {

    private Context context;
    private ArrayList<SavedAddressPojo> list;
    ArrayList<Address_Details> players;
    ArrayList<Address_Details> filterList;
    Adapter_My_Address adapter;
    int i=1;
    List<String> models = new ArrayList<>();
    Bitmap bitmap;
    /**
     * Holds the caller's list itself. The delete path removes from and re-adds to this same list,
     * so the caller sees those changes too.
     */
    public Adapter_My_Address(Context context, ArrayList<SavedAddressPojo> list) {
        this.context = context;
        this.list = list;

    }
    @Override
    public Adapter_My_Address.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view= inflater.inflate(R.layout.address_card,parent,false);

        return new Adapter_My_Address.ViewHolder(view);
    }

    private RadioButton listRadioButton = null;
    int listIndex = -1;
    @Override
    public void onBindViewHolder(Adapter_My_Address.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        SavedAddressPojo savedAddressPojo=list.get(position);
        // Each value goes through String.valueOf, so a null field becomes the text null. idd is
        // the ID sent to the server on delete.
        String idd=String.valueOf(savedAddressPojo.getID());
        String address_type= String.valueOf(savedAddressPojo.getAddressType());
        final String address_full= String.valueOf(savedAddressPojo.getFullAddress());
        String address_logo= String.valueOf(savedAddressPojo.getLogo());
        String lat= String.valueOf(savedAddressPojo.getHouseNo());
        String latis= String.valueOf(savedAddressPojo.getLatitude());
        String longis= String.valueOf(savedAddressPojo.getLongitude());
        // Base64.decode throws IllegalArgumentException on malformed input. decodeByteArray
        // returns null for bytes that are not an image, which leaves the ImageView empty.
        byte[] imageAsBytesone = Base64.decode(address_logo, Base64.DEFAULT);

        // The bitmap field is overwritten on every bind, so it only ever holds the last decoded
        // logo.
        bitmap = BitmapFactory.decodeByteArray(imageAsBytesone, 0, imageAsBytesone.length);
        holder.mAddressLogo.setImageBitmap(bitmap);
        SharedPreferences preferences = context.getSharedPreferences("mobi", Context.MODE_PRIVATE);
        String mob = preferences.getString("mob", "");

        // The token read here is captured by the Authorization header of the delete request, so it
        // is the value present at bind time, not at send time.
        String tokens = preferences.getString("Token", "");
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/arial.ttf");
        holder.address_type.setTypeface(typeface);
        holder.address_full.setTypeface(typeface);
        holder.mAddressDelete.setTypeface(typeface);
        holder.mAddressReview.setTypeface(typeface);
        // This list only shows and deletes addresses, so the card's radio button is hidden.
        holder.mRadioButton.setVisibility(View.GONE);
        holder.address_type.setText(address_type);
        holder.address_full.setText(address_full);
        // The last remaining address cannot be deleted
        if (list.size() > 1) {

            // The listener is attached only when the list held more than one record at bind time.
            // The size check follows the last rebind, not the moment of the tap.
            holder.mAddressDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A full-screen dialog with a transparent background reuses the
                    // want_add_more_address layout, with its message replaced by a delete
                    // question. Tapping outside it or pressing back cancels it without sending
                    // anything.
                    final Dialog dialog = new Dialog(context);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.want_add_more_address);
                    dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.setCancelable(true);
                    dialog.setCanceledOnTouchOutside(true);
                    final LinearLayout yes = dialog.findViewById(R.id.yesButton);
                    LinearLayout no = dialog.findViewById(R.id.noButton);
                    TextView messageText = dialog.findViewById(R.id.messageText);
                    messageText.setText(" Are you sure, you want to delete this address?");
                    yes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View ve) {


                            // The server is sent a POST to the common base URL plus
                            // "ClientAddressDelete". On any response the body is shown as a toast,
                            // and MY_Address is restarted to reload the list. The context must be
                            // an Activity for the finish cast. On an error the error is shown and
                            // the row comes back.
                            StringRequest request=new StringRequest(Request.Method.POST, AppCommonUrl.commonURLLogin+"ClientAddressDelete", new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {

                                    // The server's body text is shown as is. Success is decided
                                    // only by Volley calling this listener, not by what the body
                                    // says.
                                    Toast.makeText(context,response,Toast.LENGTH_SHORT).show();
                                    Intent intent = new Intent(context, MY_Address.class);
                                    context.startActivity(intent);
                                    ((Activity) context).finish();
                                    Log.e("list",response);
                                }

                            }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    Toast.makeText(context, "" + error.toString(), Toast.LENGTH_SHORT).show();
                                    // Math.min keeps the index in range if the list shrank
                                    // meanwhile. With three rows and position 2 removed, two
                                    // remain and min(2, 2) puts the record back at the end. If a
                                    // later removal left one row, min(2, 1) gives index 1.
                                    list.add(Math.min(position, list.size()), savedAddressPojo);
                                    // A full refresh rebinds every row, so the size check above is
                                    // run again for each of them.
                                    notifyDataSetChanged();
                                }
                            }){
                                @Override
                                protected Map<String,String>getParams() throws AuthFailureError {
                                    // The form body has one field, ID, taken from the record bound
                                    // to this row.
                                    Map<String,String> params= new HashMap<>();

                                    params.put("ID",idd);
                                    Log.e("jhda",params.toString());

                                    return  params;
                                }
                                @Override
                                public Map<String, String> getHeaders() throws AuthFailureError {
                                    HashMap<String, String> headers = new HashMap<String, String>();

                                    headers.put("Authorization", "bearer "+tokens);

                                    return headers;
                                }

                            };
                            // A new request queue is created for each confirmed delete.
                            RequestQueue queue= Volley.newRequestQueue(context);
                            queue.add(request);
                            request.setRetryPolicy(new RetryPolicy() {
                                @Override
                                public int getCurrentTimeout() {
                                    // Volley reads this in milliseconds, so the request timeout is
                                    // 200000 ms, about 200 seconds.
                                    return 200000;
                                }

                                @Override
                                public int getCurrentRetryCount() {
                                    return 200000;
                                }

                                @Override
                                public void retry(VolleyError error) throws VolleyError {
                                    // No retry: the failure goes to the error listener.
                                    throw error;
                                }
                            });
                            // This runs right after queuing, before any reply, so the row
                            // disappears at once. If the bound position is now out of range, the
                            // exception is printed and the list is left unchanged.
                            try {
                                list.remove(position);
                            } catch(IndexOutOfBoundsException ex) {
                                ex.printStackTrace();
                            }
                            // notifyDataSetChanged rebinds every row, so each position-keyed view
                            // type and each delete check is recomputed.
                            notifyDataSetChanged();
                            dialog.dismiss();
                        }
                    });
                    no.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Dismissing here sends nothing and leaves the list untouched.
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }

            });

        }
        else {
            // Hidden when this is the only address, so it shows no delete control.
            holder.mAddressDelete.setVisibility(View.GONE);
        }
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Returning the position as the view type gives every row its own type. A holder and its
     * listeners are then only rebound to the same position.
     */
    @Override
    public int getItemViewType(int position) {

        return position;
    }

    /**
     * The id is the position, not the record's ID, so a row's id changes when rows above it are
     * removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Static, so holders keep no reference to the adapter. mAddressReview and mAddressDelete map
     * to the vehicleReview and vehicleDelete ids of address_card.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{
        public TextView address_type,address_full,id;
        public RadioButton mRadioButton;
        TextView mAddressReview,mAddressDelete;
        CardView mAddressCard;
        ImageView mAddressLogo;

        public ViewHolder(View view) {
            super(view);
            address_type = view.findViewById(R.id.adrs_type);
            address_full=view.findViewById(R.id.full_adrs);
            mRadioButton = view.findViewById(R.id.radioButtonAddress);
            mAddressCard = view.findViewById(R.id.addressCard);
            mAddressReview=view.findViewById(R.id.vehicleReview);
            mAddressDelete=view.findViewById(R.id.vehicleDelete);
            mAddressLogo = view.findViewById(R.id.type_logo);
        }
    }
}
