/*
 * Lists bike model names from ModelPojo records as model_card rows. Tapping a row opens
 * Add_bike_details with the chosen model and a brand, then closes the current screen. The context
 * passed in inflates rows, loads the font from assets and starts the next screen. On a tap it is
 * also cast to Activity.
 */
package com.norralix.client_app.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norralix.client_app.Add_bike_details;
import com.norralix.client_app.Model.Model;
import com.norralix.client_app.R;
import com.norralix.client_app.pojo.ModelPojo;

import java.util.ArrayList;
import java.util.List;

public class Adapter_Model_Bike extends RecyclerView.Adapter<Adapter_Model_Bike.ViewHolder>{

    private Context context;
    private ArrayList<ModelPojo> list;
    ArrayList<Model> players;
    Adapter_Model_Bike adapter;
    List<String> models = new ArrayList<>();
    Bitmap bitmap;
    public Adapter_Model_Bike(Context context, ArrayList<ModelPojo> list) {
        this.context = context;
        this.list = list;

    }
    @Override
    public Adapter_Model_Bike.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view= inflater.inflate(R.layout.model_card,parent,false);

        return new Adapter_Model_Bike.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Adapter_Model_Bike.ViewHolder holder, int position) {
        // String.valueOf turns a null model into the text null instead of throwing. The value is
        // final so the click listener below can capture it.
        final String textmodel= String.valueOf(list.get(position).getModel());

        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/arial.ttf");
        holder.model_name.setTypeface(typeface);
        holder.model_name.setText(textmodel);
        // Set on the whole row, so a tap anywhere on the card picks this model.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String bname=context.getSharedPreferences("bikeBrand",Context.MODE_PRIVATE).getString("brname","");

                // The intent carries the model text and the fixed brand Honda. finish then takes
                // this list off the back stack, and the cast throws ClassCastException if the
                // context is not an Activity.
                Intent intent = new Intent(context, Add_bike_details.class);
                intent.putExtra("model",textmodel);
                intent.putExtra("brand","Honda");
                context.startActivity(intent);
                ((Activity)context).finish();
            }
        });
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Each position returns its own view type, so RecyclerView only reuses a holder for the same
     * position. For example, a holder made for position 3 is never rebound to position 0.
     */
    @Override
    public int getItemViewType(int position) {

        return position;
    }

    /**
     * The position doubles as the item id, so ids follow row order rather than records.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        public TextView model_name;

        public ViewHolder(View view) {
            super(view);
            model_name = view.findViewById(R.id.model_name);
        }
    }
}
