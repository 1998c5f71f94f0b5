/*
 * Shows two fixed order cards whose text comes only from the order_card layout. On each card, the
 * view-details button opens DetailsActivity.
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
import com.norralix.client_app.R;

public class HistoryrecAdapter extends RecyclerView.Adapter<HistoryrecAdapter.ViewHolder> {
    Context context;

    public HistoryrecAdapter(Context context) {
        this.context=context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.order_card,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The listener is attached on every bind. The intent carries no extras, so DetailsActivity
        // gets no order data from this adapter.
        holder.tvviewdetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started from the adapter's context. From a non-Activity context Android expects
                // FLAG_ACTIVITY_NEW_TASK, which is not set here.
                context.startActivity(new Intent(context, DetailsActivity.class));
            }
        });

    }

    @Override
    public int getItemCount() {
        // Always two rows, no matter what data exists.
        return 2;
    }

    /**
     * Holds the order_card views. Only tvviewdetails is used when binding; the other fields are
     * found but never written.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public TextView txtss ;
        public TextView orderId ;
        public LinearLayout layout1 ;
        public TextView registrationNumber ;
        public TextView regNo ;
        public TextView modelText ;
        public TextView model ;
        public TextView distanceText ;
        public TextView distanceDigit ;
        /**
         * Declared as Button, so the matching view in order_card must be a Button or a subclass of
         * it.
         */
        public Button tvviewdetails ;

        /**
         * Looks up every view in order_card once, so binding does not repeat findViewById. The
         * layout's view types must match these fields, or a ClassCastException is thrown.
         */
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
