/*
 * Lists the cost breakup, one row per CostBreakupCost with its service name and price; the
 * quantity column is hidden on every row.
 */
package com.norralix.client_app.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.norralix.client_app.R;
import com.norralix.client_app.pojo.CostBreakupCost;

import java.util.ArrayList;

public class CostbreakupAdapter extends RecyclerView.Adapter<CostbreakupAdapter.ViewHolder> {
    Context context;
    int totalcost=0;
    ArrayList<CostBreakupCost> arrayList;
    public CostbreakupAdapter(Context context, ArrayList<CostBreakupCost> arrayList) {
        this.context=context;
        this.arrayList=arrayList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.list_rowcostbreak,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Hidden on each bind, so a recycled holder never shows a quantity.
        holder.titleserviceqty.setVisibility(View.GONE);

        // Appending "" forces a String, so setText(CharSequence) is called whatever type the
        // getters return; a null becomes the text "null".
        holder.titleservice.setText(arrayList.get(position).getServiceName()+"");
        holder.titleservicecost.setText(arrayList.get(position).getServicePrice()+"");
    }


    @Override
    public int getItemCount() {
        // Follows the list given to the constructor; an empty list shows no rows.
        return arrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder  {

        public TextView model_name;
        public TextView titleservice;
        public TextView titleservicecost;
        public TextView titleserviceqty;
        public CardView model_card;

        /**
         * model_name is not looked up here and stays null.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            titleservice = itemView.findViewById(R.id.titleservice);
            titleservicecost = itemView.findViewById(R.id.titleservicecost);
            titleserviceqty = itemView.findViewById(R.id.titleserviceqty);
            model_card=itemView.findViewById(R.id.model_card);
        }
    }


}
