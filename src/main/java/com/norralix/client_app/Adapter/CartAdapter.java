/*
 * Shows a single fixed cart row. Its arrow icon expands and collapses a hardcoded list of service
 * items.
 */
package com.norralix.client_app.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norralix.client_app.R;

public class CartAdapter extends RecyclerView.Adapter<CartAdapter.CartViewHolder> {

 Context context;

    public CartAdapter(Context context) {
        this.context=context;

    }

    @NonNull
    @Override
    public CartViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.cart_layout,parent,false);
        return new CartViewHolder(view);
    }
     /**
      * The state is kept per adapter, not per row. With exactly one row it serves as that row's
      * expanded flag.
      */
     boolean arrowclick=false;
    @Override
    public void onBindViewHolder(final CartViewHolder holder, int position) {
        holder.ivdownarrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tap turns the arrow 180 degrees, then shows and fills tvissue. The
                // next tap sets the rotation back to 0 and hides the text again.
                if (arrowclick==false){
                    arrowclick=true;
                    holder.ivdownarrow.setRotation(180);
                    holder.tvissue.setVisibility(View.VISIBLE);
                    holder.tvissue.setText("Engine oil \n \nAir Filters \n \nWashing");
                }else {
                    arrowclick=false;
                    holder.ivdownarrow.setRotation(0);
                    holder.tvissue.setVisibility(View.GONE);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        // Always one row; nothing is bound from a data list, so vehBrandModel and change_vehicle
        // keep their layout values.
        return 1;
    }

    public class CartViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public ImageView ivdownarrow;
        public TextView vehBrandModel;
        public TextView change_vehicle;
        public LinearLayout linear2;
        public TextView tvissue;

        public CartViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
            this.ivdownarrow = rootView.findViewById(R.id.ivdownarrow);
            this.vehBrandModel = rootView.findViewById(R.id.vehBrandModel);
            this.change_vehicle = rootView.findViewById(R.id.change_vehicle);
            this.linear2 = rootView.findViewById(R.id.linear2);
            this.tvissue = rootView.findViewById(R.id.tvissue);
        }
    }
}
