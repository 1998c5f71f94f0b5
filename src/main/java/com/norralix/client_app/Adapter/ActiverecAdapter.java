/*
 * Shows a list of Order_Get_Set records as order_card rows in a RecyclerView, and opens
 * DetailsActivity for the row whose button is tapped. The adapter keeps the caller's list by
 * reference, so getItemCount and onBindViewHolder read whatever that list holds at the time. Each
 * bind copies three fields into the card. It also attaches a click listener that packs six fields
 * of the same record into the Intent.
 */
package com.norralix.client_app.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norralix.client_app.DetailsActivity;
import com.norralix.client_app.Model.Order_Get_Set;
import com.norralix.client_app.R;

import java.util.ArrayList;

public class ActiverecAdapter extends RecyclerView.Adapter<ActiverecAdapter.ViewHolder> {

    Context context;
    ArrayList<Order_Get_Set> list;
    /**
     * Stores the given list itself, not a copy, so changes the caller makes appear in the next
     * count or bind once the adapter is notified.
     */
    public ActiverecAdapter(Context context,ArrayList<Order_Get_Set> list){
        this.context=context;
        this.list=list;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false because RecyclerView adds the row itself. The parent is still
        // passed so the layout's own layout params are applied.
        View view= inflater.inflate(R.layout.order_card,parent,false);

        return new ActiverecAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ActiverecAdapter.ViewHolder holder, int position) {
        Order_Get_Set order_get_set =list.get(position);
        holder.orderId.setText(order_get_set.getOrderId());
        holder.regNo.setText(order_get_set.getRegNo());
        holder.model.setText(order_get_set.getMakemodel());
        // The listener captures this row's record. A recycled holder therefore gets a fresh
        // listener on each bind, and a tap always opens the record last bound to it.
        holder.tvviewdetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Whoever reads these extras must use the same key strings: orderid, regno, model,
                // address, totalamount and paymethod. Renaming one here changes what
                // DetailsActivity receives.
                Intent intent = new Intent(context, DetailsActivity.class);
                intent.putExtra("orderid",order_get_set.getOrderId());
                intent.putExtra("regno",order_get_set.getRegNo());
                intent.putExtra("model",order_get_set.getMakemodel());
                intent.putExtra("address",order_get_set.getAddress());
                intent.putExtra("totalamount",order_get_set.getCost());
                intent.putExtra("paymethod",order_get_set.getPaymentmethod());
                context.startActivity(intent);

            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Finds each order_card view once per holder, so binding does no tree search. Of these views,
     * onBindViewHolder writes orderId, regNo and model and sets the listener on tvviewdetails.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        public View rootView;
        public TextView txtss;
        public TextView orderId;
        public LinearLayout layout1;
        public TextView registrationNumber;
        public TextView regNo;
        public TextView modelText;
        public TextView model;
        public TextView distanceText;
        public TextView distanceDigit;
        public Button tvviewdetails;

        public ViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
            this.txtss = rootView.findViewById(R.id.txtss);
            this.orderId = rootView.findViewById(R.id.orderId);
            this.layout1 = rootView.findViewById(R.id.layout1);
            this.registrationNumber = rootView.findViewById(R.id.registrationNumber);
            this.regNo = rootView.findViewById(R.id.regNo);
            this.modelText = rootView.findViewById(R.id.modelText);
            this.model = rootView.findViewById(R.id.model);
            this.distanceText = rootView.findViewById(R.id.distanceText);
            this.distanceDigit = rootView.findViewById(R.id.distanceDigit);
            this.tvviewdetails = rootView.findViewById(R.id.tvviewdetails);
        }
    }
}
