/*
 * Fills orders_card rows from HistoryOrdersPojo records of past orders. Each bind converts the
 * record's fields to text and applies the arial font from assets to the card's text views. It
 * writes the order id, registration, service type, completion time, cost, status and model. The
 * fuel type is always shown as Petrol and the map icon is hidden. Each position has its own view
 * type, and the position also serves as the item id.
 */
package com.norralix.client_app.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norralix.client_app.Model.Order_Get_Set;
import com.norralix.client_app.R;
import com.norralix.client_app.pojo.HistoryOrdersPojo;

import java.util.ArrayList;
import java.util.List;

public class Adapter_Orders2 extends RecyclerView.Adapter<Adapter_Orders2.ViewHolder> {

    private Context context;
    private ArrayList<HistoryOrdersPojo> list;
    ArrayList<Order_Get_Set> players;
    Adapter_Orders2 adapter_orders;
    int i=1;
    List<String> models = new ArrayList<>();
    ArrayList<String> checkedFriends = new ArrayList<>();
    private AdapterView.OnItemClickListener onItemClickListener;
    Bitmap bitmap;

    /**
     * Keeps the caller's list itself, so count and binding follow later changes to it once the
     * adapter is notified.
     */
    public Adapter_Orders2(Context context, ArrayList<HistoryOrdersPojo> list) {
        this.context = context;
        this.list = list;

    }
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false because RecyclerView adds the row itself. The parent still
        // supplies layout params.
        View view= inflater.inflate(R.layout.orders_card,parent,false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        HistoryOrdersPojo historyOrdersPojo=list.get(position);
        // Logs the record's ID at error level under the tag orderkiid on every bind.
        Log.e("orderkiid", String.valueOf(historyOrdersPojo.getID()));
        // String.valueOf makes each field printable and turns a null into the text null rather
        // than throwing.
        String orderid= String.valueOf(historyOrdersPojo.getOrderID());
        String regNo= String.valueOf(historyOrdersPojo.getVehicleRegNo());
        final String servicetype= String.valueOf(historyOrdersPojo.getServiceType());
        String servicetime= String.valueOf(historyOrdersPojo.getServiceCompleteTime());
        String serviceCost= String.valueOf(historyOrdersPojo.getServiceCost());
        String orderStatus= String.valueOf(historyOrdersPojo.getOrderStatus());
        String model= String.valueOf(historyOrdersPojo.getModel());
        // Loaded from assets on every bind and applied to eleven text views, including
        // mServiceTimeSlot and mServicesList, which get no text in this method.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/arial.ttf");
        holder.mFuelType.setTypeface(typeface);
        holder.mOrderId.setTypeface(typeface);
        holder.mRegNo.setTypeface(typeface);
        holder.mServiceDate.setTypeface(typeface);
        holder.mServiceType.setTypeface(typeface);
        holder.mServiceTimeSlot.setTypeface(typeface);
        holder.mOrderCost.setTypeface(typeface);
        holder.mOrderStatus.setTypeface(typeface);
        holder.mViewMore.setTypeface(typeface);
        holder.mMakemodel.setTypeface(typeface);
        holder.mServicesList.setTypeface(typeface);
        holder.mOrderId.setText(orderid);
        holder.mRegNo.setText(regNo);
        holder.mOrderId.setText(orderid);
        holder.mServiceType.setText(servicetype);
        // The date field shows the service completion time from the record.
        holder.mServiceDate.setText(servicetime);
        // The cost is prefixed with the rupee sign, so a cost of 450 shows as the sign followed by
        // 450. A null cost shows the sign followed by null.
        holder.mOrderCost.setText("\u20B9"+serviceCost);
        holder.mOrderStatus.setText(orderStatus);
        // Every order shows Petrol, whatever the record holds.
        holder.mFuelType.setText("Petrol");
        holder.mMakemodel.setText(model);
        holder.mViewMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        holder.mFeedbackkalayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        holder.mCallToCre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // The map icon is hidden on every row.
        holder.mOpenGoogleMap.setVisibility(View.GONE);

    }



    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Each position is its own view type, so a holder made for one position is only rebound to
     * that position and never reused across rows.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * The position is returned as the id, so ids follow row order, not order records.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Finds each orders_card view once per holder, so binding only sets values and never searches
     * the layout.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView idac,mOrderId,mMakemodel,mRegNo,mServiceType,mServiceDate,mServiceTimeSlot,mOrderStatus,mServicesList,mOrderCost,mFuelType,mViewMore;
        LinearLayout mFeedbackkalayout;
        ImageView mImageVehicle,mCallToCre,mOpenGoogleMap;

        public ViewHolder(View view) {
            super(view);
            idac=view.findViewById(R.id.acid);

            mOrderId=view.findViewById(R.id.orderId);
            mMakemodel=view.findViewById(R.id.maekmodel);
            mRegNo=view.findViewById(R.id.registrationNo);
            mServiceType=view.findViewById(R.id.serviceType);
            mServiceDate=view.findViewById(R.id.serviceDate);
            mServiceTimeSlot=view.findViewById(R.id.serviceTimeSlot);
            mOrderStatus=view.findViewById(R.id.orderStatus);
            mServicesList=view.findViewById(R.id.servicesList);
            mOrderCost=view.findViewById(R.id.costOrder);
            mFuelType=view.findViewById(R.id.fuelType);
            mImageVehicle=view.findViewById(R.id.vehicleImage);
            mViewMore=view.findViewById(R.id.viewMore);
            mFeedbackkalayout=view.findViewById(R.id.feedbackkalayout);
            mCallToCre=view.findViewById(R.id.callingToCre);
            mOpenGoogleMap=view.findViewById(R.id.opemMap);

        }
    }
}
