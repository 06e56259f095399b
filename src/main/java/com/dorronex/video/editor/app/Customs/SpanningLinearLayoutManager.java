/*
 * Lays out a RecyclerView's items in one row or column that does not scroll, giving each item an
 * equal share of the inner width or height. Layout params can be created three ways: from XML
 * attributes, as defaults, or from existing params. Each way passes through applySpanSize, which
 * reads the item count and available size at that moment. Scrolling is switched off in both
 * directions.
 */
package com.dorronex.video.editor.app.Customs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SpanningLinearLayoutManager extends LinearLayoutManager {
    public SpanningLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    /**
     * Inner width is the view's width less its left and right padding, which is the space the
     * items share.
     */
    private int getAvailableWidth() {
        return getWidth()- getPaddingRight()- getPaddingLeft();
    }
    private int getAvailableHeight() {
        return getHeight() - getPaddingBottom()- getPaddingTop();
    }

    // Divides the available space evenly between all items along the orientation
    private RecyclerView.LayoutParams applySpanSize(RecyclerView.LayoutParams layoutParams){
        // Example: an inner width of 1000 with 3 items gives 333.33, rounded to 333 per item. With
        // zero items the division yields infinity, which Math.round turns into Long.MAX_VALUE and
        // the int cast turns into -1.
        if(getOrientation()==RecyclerView.HORIZONTAL) {
            double spanSize = (getAvailableWidth()/(double)getItemCount());
            layoutParams.width = (int) Math.round(spanSize);
        }
        else if(getOrientation()==RecyclerView.VERTICAL) {
            double spanSize = (getAvailableHeight()/(double)getItemCount());
            layoutParams.height = (int) Math.round(spanSize);
        }

        return layoutParams;
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(Context c, AttributeSet attrs) {
        RecyclerView.LayoutParams lp = super.generateLayoutParams(c, attrs);
        return applySpanSize(lp);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        RecyclerView.LayoutParams lp = super.generateDefaultLayoutParams();
        return applySpanSize(lp);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        RecyclerView.LayoutParams layoutParams=super.generateLayoutParams(lp);
        return applySpanSize(layoutParams);
    }

    @Override
    public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
        return super.checkLayoutParams(lp);
    }

    /**
     * Both scroll directions return false, so items beyond the visible area cannot be scrolled
     * into view.
     */
    @Override
    public boolean canScrollHorizontally() {
        return false;
    }

    @Override
    public boolean canScrollVertically(){
        return false;
    }


    public SpanningLinearLayoutManager(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
