/*
 * Loads the client's past orders through a Retrofit call and shows them in a RecyclerView.
 * onCreateView attaches a HistoryrecAdapter built without any list, then calls data(). data()
 * reads the mobile number and token from the "mobi" preferences, shows a progress dialog, and
 * enqueues the request. A successful response fills historyOrders and swaps in an Adapter_Orders2
 * over that list. A failure closes the dialog and shows the error.
 */
package com.norralix.client_app.Fragments;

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

import com.norralix.client_app.Adapter.Adapter_Orders2;
import com.norralix.client_app.Adapter.HistoryrecAdapter;
import com.norralix.client_app.ApiInterface;
import com.norralix.client_app.R;
import com.norralix.client_app.RetrofitData;
import com.norralix.client_app.pojo.HistoryOrdersPojo;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class History_Order extends Fragment {
    RecyclerView mRecyclerView;
    private LinearLayoutManager linearLayoutManager;
    ProgressDialog mProgress;
    /**
     * Filled by the response callback, then handed to the Adapter_Orders2 that replaces the first
     * adapter.
     */
    private ArrayList<HistoryOrdersPojo> historyOrders = new ArrayList<>();
    Adapter_Orders2 adapter_orders;
    /**
     * Set in data() from the preferences each time data() runs.
     */
    String mobileNo,token;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        View view= inflater.inflate(R.layout.fragment_history__order, container, false);

        mRecyclerView = view.findViewById(R.id.orderRecycler);
        // Each new view starts from an empty list before data() fills it again.
        historyOrders = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        linearLayoutManager = new GridLayoutManager(getActivity(), 1);
        linearLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // This first adapter gets no list. It is replaced only when a response with rows arrives,
        // so it stays in place after a failure or a "[{}]" body.
        HistoryrecAdapter adapter = new HistoryrecAdapter(getActivity());
        mRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // data() runs after mRecyclerView is set, because the response callback calls setAdapter
        // on it.
        data();
        return  view;
    }

    public void data(){

        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("mobi", Context.MODE_PRIVATE);
         // These are the same preference file and keys that Active_Order reads.
         mobileNo = sharedPreferences.getString("mob", "");
         token = sharedPreferences.getString("Token", "");

        //Displaying a progressdialog
        mProgress = new ProgressDialog(getActivity());
        mProgress.setMessage("Loading....");
        mProgress.show();

        // A service proxy is created from the RetrofitData instance on every call to data().
        ApiInterface apiInterface = RetrofitData.getRetrofit().create(ApiInterface.class);
        final HashMap<String, String> params = new HashMap<>();
        params.put("MobileNo", mobileNo);
        // The header value and the params map are passed as arguments to getHistoryOrderList.
        String authorization = "bearer " + token;
        Log.e("paramofer", params.toString());

        Call<List<HistoryOrdersPojo>> call = apiInterface.getHistoryOrderList(authorization, params);
        // enqueue runs the call in the background. On Android, Retrofit delivers onResponse and
        // onFailure on the main thread, so the dialog and views can be touched here.
        call.enqueue(new Callback<List<HistoryOrdersPojo>>() {
            @Override
            public void onResponse(Call<List<HistoryOrdersPojo>> call, Response<List<HistoryOrdersPojo>> response) {

                // The body is turned back into JSON text for logging and for the check below. Gson
                // writes a null body as the text "null".
                String jsonBody = new Gson().toJson(response.body());
                Log.e("goodresponse", jsonBody.toString());

                // Gson leaves out null fields by default, so a one-element list whose fields are
                // all null serializes to "[{}]". In that case the dialog closes and no rows are
                // shown.
                if (jsonBody.equals("[{}]")){

                    mProgress.dismiss();
                }
                else {
                    try {

                        mProgress.dismiss();

                        // A null body throws here, and the catch below shows the HTTP status
                        // after the dialog has already been closed.
                        for (HistoryOrdersPojo offersPojos : response.body()) {

                            // Rows are appended to the list that onCreateView started empty.
                            historyOrders.add(offersPojos);
                            Log.e("offerpojo",offersPojos.toString());
                        }
                        // A new adapter is built over the filled list on each successful response,
                        // and it replaces the placeholder.
                        adapter_orders = new Adapter_Orders2(getActivity(), historyOrders);
                        mRecyclerView.setAdapter(adapter_orders);
                        adapter_orders.notifyDataSetChanged();

                    } catch (Exception e) {
                        e.printStackTrace();
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), "" + response.code() + " " + response.message(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<List<HistoryOrdersPojo>> call, Throwable t) {
                // Failures close the progress dialog and show the throwable's text, unless the
                // fragment has already left its activity.
                mProgress.dismiss();
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), ""+ t.toString(), Toast.LENGTH_SHORT).show();
                }

            }
        });
    }
}
