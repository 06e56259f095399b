// Stand-in for the auto image slider library (com.smarteist.autoimageslider): a FrameLayout that
// shows its adapter's first item.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Unlike the library's slider, this stub never swipes or cycles: only the adapter's first item is
 * shown.
 */
public class SliderView extends FrameLayout {

    public SliderView(Context context) {
        super(context);
    }

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSliderAdapter(SliderViewAdapter<?> sliderAdapter) {
        showItem(sliderAdapter, 0);
    }

    private <VH extends SliderViewAdapter.ViewHolder> void showItem(SliderViewAdapter<VH> adapter, int position) {
        removeAllViews();
        if (position < adapter.getCount()) {
            VH holder = adapter.onCreateViewHolder(this);
            adapter.onBindViewHolder(holder, position);
            addView(holder.itemView);
        }
    }
}
