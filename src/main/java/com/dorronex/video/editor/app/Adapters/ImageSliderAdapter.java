/*
 * Feeds a fixed array of drawables to the slider: getCount reports the array's length, and each
 * bound page shows the drawable at its position.
 */
package com.dorronex.video.editor.app.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorronex.video.editor.app.R;
import com.smarteist.autoimageslider.SliderViewAdapter;

/**
 * The three slides of the picker screen's image slider.
 */
public class ImageSliderAdapter extends SliderViewAdapter<ImageSliderAdapter.SliderViewHolder> {

    private final Context context;
    /**
     * Array order is slide order; adding an id adds a page, since getCount reads the length.
     */
    private final int[] slides = {R.drawable.slide_1, R.drawable.slide_2, R.drawable.slide_3};

    public ImageSliderAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return slides.length;
    }

    @Override
    public SliderViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_image_slider, parent, false);
        return new SliderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SliderViewHolder viewHolder, int position) {
        // The slider asks only for positions below getCount, so the index stays within the array.
        viewHolder.sliderImage.setImageResource(slides[position]);
    }

    static class SliderViewHolder extends SliderViewAdapter.ViewHolder {
        final ImageView sliderImage;

        SliderViewHolder(View itemView) {
            super(itemView);
            sliderImage = itemView.findViewById(R.id.sliderImage);
        }
    }
}
