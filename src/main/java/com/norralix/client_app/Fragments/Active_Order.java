/*
 * Loads the signed-in client's active orders from the server and shows them as a scrolling list.
 * onCreateView asks for the phone-call permission, binds the RecyclerView to an adapter over
 * activeOrders, and only then calls data(). data() reads the mobile number and token saved in the
 * "mobi" preferences and sends a Volley POST with a bearer Authorization header. The response
 * listener turns each JSON object into an Order_Get_Set, appends it to the list the adapter
 * shares, and notifies the adapter. Permission results reach onRequestPermissionsResult, which
 * passes them back to the same handler that made the request.
 */
package com.norralix.client_app.Fragments;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.norralix.client_app.Adapter.ActiverecAdapter;
import com.norralix.client_app.AppCommonUrl;
import com.norralix.client_app.MainController;
import com.norralix.client_app.Model.Order_Get_Set;
import com.norralix.client_app.R;
import com.norralix.client_app.RequestPermissionHandler;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Active_Order extends Fragment {
    /**
     * Kept in a field so that onRequestPermissionsResult can hand the result back to the handler
     * that asked for the permission.
     */
    private RequestPermissionHandler mRequestPermissionHandler;
    RecyclerView mRecyclerView;
    private LinearLayoutManager linearLayoutManager;
    ProgressDialog mProgress;
    /**
     * This list is replaced in onCreateView before the adapter is built, so each new view starts
     * from an empty list.
     */
    private ArrayList<Order_Get_Set> activeOrders = new ArrayList<>();
    ActiverecAdapter adapter_orders,adapterorders;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        View view= inflater.inflate(R.layout.fragment_active__order, container, false);
        mRequestPermissionHandler = new RequestPermissionHandler();
        // The permission is requested each time the view is created, before the list is set up.
        handleButtonClicked();

        mRecyclerView = view.findViewById(R.id.orderRecycler);
        activeOrders = new ArrayList<Order_Get_Set>();
        // This manager is replaced a few steps below by a one-column vertical GridLayoutManager,
        // which lays rows out the same way as a vertical list.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        linearLayoutManager = new GridLayoutManager(getActivity(), 1);
        linearLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        // Tells the RecyclerView that changes to the adapter's contents do not change its own
        // size.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter holds this same list instance, so adding to activeOrders and then
        // notifying refreshes the rows. Reassigning the list later would leave the adapter showing
        // the old one.
        adapter_orders = new ActiverecAdapter(getActivity(), activeOrders);
        mRecyclerView.setAdapter(adapter_orders);
        adapter_orders.notifyDataSetChanged();

        // data() runs only after adapter_orders is set, because its response listener calls
        // notifyDataSetChanged on that field.
        data();
        return view;
    }

    /**
     * Fetches the active orders for the saved mobile number and appends them to activeOrders.
     * Calling it a second time on the same view appends the orders again after the first set.
     */
    public void data(){

        // getActivity() must be non-null here, which holds when this is called from onCreateView.
        // If a key is missing, it reads as an empty string and is sent as is.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("mobi", Context.MODE_PRIVATE);
        // These locals are final so that the anonymous request subclass below can read them in
        // getParams and getHeaders.
        final String mobileNo = sharedPreferences.getString("mob", "");
        final String token = sharedPreferences.getString("Token", "");

        //Displaying a progressdialog
       mProgress = new ProgressDialog(getActivity());
        mProgress.setMessage("Loading....");
        mProgress.show();

        // The endpoint name is appended to the shared base URL.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, AppCommonUrl.commonURLLogin + "ClientOrderActive" ,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        //Dismissing the progress dialog
                        mProgress.dismiss();
                        // The full response body is logged before parsing.
                        Log.e("apidata",response);

                        JSONArray jsonArray = null;
                        try {
                            //parsing the json array from the response
                            jsonArray = new JSONArray(response);
                            // An empty array adds no rows, and the list stays as it was.
                            if (jsonArray.length() > 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject obj = (JSONObject) jsonArray.get(i);

                                    // getString throws JSONException when a key is missing. That
                                    // stops the loop, but the rows already added stay in the list.
                                    String ID = obj.getString("ID");
                                    String OrderID = obj.getString("OrderID");
                                    String VehicleRegNo = obj.getString("VehicleRegNo");
                                    String ServiceType = obj.getString("ServiceType");
                                    String OrderStatus = obj.getString("OrderStatus");
                                    String Model = obj.getString("Model");
                                    String ServiceCost = obj.getString("ServiceCost");
                                    String ClientAddress_Lat = obj.getString("ClientAddress_Lat");
                                    String ClientAddress_Log = obj.getString("ClientAddress_Log");
                                    String fulladrress = obj.getString("FullAddress");
                                    String paymentmethod = obj.getString("PaymentMode");


                                    // The server keys map onto the model under other names:
                                    // ServiceCost goes to cost, Model to makemodel, FullAddress to
                                    // address, and PaymentMode to paymentmethod.
                                    Order_Get_Set order_get_set = new Order_Get_Set();
                                    order_get_set.setID(ID);
                                    order_get_set.setOrderId(OrderID);
                                    order_get_set.setRegNo(VehicleRegNo);
                                    order_get_set.setTypeOfService(ServiceType);
                                    order_get_set.setCost(ServiceCost);
                                    order_get_set.setOrderStatus(OrderStatus);
                                    order_get_set.setMakemodel(Model);
                                    order_get_set.setAddress(fulladrress);
                                    order_get_set.setPaymentmethod(paymentmethod);
                                    activeOrders.add(order_get_set);
                                    // The adapter is notified after each append, so rows show up
                                    // as they are parsed.
                                    adapter_orders.notifyDataSetChanged();
                                }
                            }
                        } catch (JSONException e) {
                            // A parse error is only printed. The dialog is already closed, and the
                            // user sees no message.
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    // A failure closes the progress dialog and is shown, unless the fragment has
                    // already left its activity.
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        mProgress.dismiss();
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), "" + volleyError.toString(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("MobileNo", mobileNo);
                Log.e("activeorderparam", params.toString());
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "bearer " + token);
                return headers;
            }
        };

        // The request goes onto the queue held by the MainController singleton.
        MainController.getInstance().addToRequestQueue(stringRequest);
        stringRequest.setRetryPolicy(new RetryPolicy() {
            @Override
            public int getCurrentTimeout() {
                // Each attempt gets 20000 ms, which is 20 seconds, before it times out.
                return 20000;
            }

            @Override
            public int getCurrentRetryCount() {
                // This is the count of retries already made, not a limit. retry() rethrows, so a
                // failure goes to the error listener without a second try.
                return 20000;
            }

            @Override
            public void retry(VolleyError error) throws VolleyError {
                throw error;
            }
        });


    }

    /**
     * The framework's result is passed on to the handler, which then calls the listener given in
     * handleButtonClicked.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        mRequestPermissionHandler.onRequestPermissionsResult(requestCode, permissions,
                grantResults);
    }

    private void handleButtonClicked() {
            // Asks for CALL_PHONE with request code 123. onSuccess shows a Toasty message, and
            // onFailed does nothing.
            mRequestPermissionHandler.requestPermission(getActivity(), new String[] {
                    Manifest.permission.CALL_PHONE
            }, 123, new RequestPermissionHandler.RequestPermissionListener() {
                @Override
                public void onSuccess() {
                    Toasty.success(getActivity(), "request permission success", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onFailed() {

                }
            });
    }
}
