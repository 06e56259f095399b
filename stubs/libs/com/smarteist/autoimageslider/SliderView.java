// Stand-in for the auto image slider library (com.smarteist.autoimageslider): a FrameLayout that
// shows its adapter's current item, starting with the first; a tap moves on to the next item,
// wrapping round after the last.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class SliderView extends FrameLayout {

    private SliderViewAdapter<?> sliderAdapter;
    private int currentPosition;

    public SliderView(Context context) {
        super(context);
    }

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSliderAdapter(SliderViewAdapter<?> sliderAdapter) {
        this.sliderAdapter = sliderAdapter;
        currentPosition = 0;
        showItem(sliderAdapter, currentPosition);
        setOnClickListener(new NextItemClickListener(this));
    }

    void showNextItem() {
        if (sliderAdapter != null && sliderAdapter.getCount() > 0) {
            currentPosition = (currentPosition + 1) % sliderAdapter.getCount();
            showItem(sliderAdapter, currentPosition);
        }
    }

    private <VH extends SliderViewAdapter.ViewHolder> void showItem(SliderViewAdapter<VH> adapter, int position) {
        removeAllViews();
        if (position < adapter.getCount()) {
            VH holder = adapter.onCreateViewHolder(this);
            adapter.onBindViewHolder(holder, position);
            addView(holder.itemView);
        }
    }

    static class NextItemClickListener implements View.OnClickListener {
        final SliderView sliderView;

        NextItemClickListener(SliderView sliderView) {
            this.sliderView = sliderView;
        }

        @Override
        public void onClick(View v) {
            sliderView.showNextItem();
        }
    }
}
