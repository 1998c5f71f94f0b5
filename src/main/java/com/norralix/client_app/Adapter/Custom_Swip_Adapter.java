/*
 * Fills a ViewPager with a fixed set of six drawable images, inflating one swipe_page layout per
 * page.
 */
package com.norralix.client_app.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.norralix.client_app.R;

public class Custom_Swip_Adapter  extends PagerAdapter {

    /**
     * Page order follows this array, and getCount returns its length.
     */
    public int []image_resources={R.drawable.activa6g,R.drawable.activab,
            R.drawable.activagrazia,R.drawable.wp5g,R.drawable.wpbikee,R.drawable.imgbike};
    private Context ctx;
    private LayoutInflater layoutInflater;
    public Custom_Swip_Adapter(Context ctx){
        this.ctx=ctx;
    }
    @Override
    public int getCount() {
        return image_resources.length;
    }
    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so identity is enough to match a view to
        // its page object.
        return view == object;
    }
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        layoutInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view= layoutInflater.inflate(R.layout.swipe_page,container,false);
        ImageView imageView= view.findViewById(R.id.image_viewpager);
        imageView.setImageResource(image_resources[position]);
        container.addView(view);
        return view;
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast requires the root of swipe_page to be a LinearLayout; any other root type
        // throws ClassCastException here.
        container.removeView((LinearLayout)object);
    }

}
