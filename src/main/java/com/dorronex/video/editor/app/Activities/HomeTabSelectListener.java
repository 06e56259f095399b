/*
 * Handles taps on the home screen's navigation list. It moves the tint and the bar from the
 * selected item to the tapped one, stores the new selectedIndex and opens the matching fragment
 * with an empty mode. A tap on the current item does nothing. Position 2 shows the choose dialog
 * instead and leaves the selection unchanged.
 */
package com.dorronex.video.editor.app.Activities;

import android.view.View;
import android.widget.ImageView;

import com.dorronex.video.editor.app.Customs.OnPositionSelectedListener;
import com.dorronex.video.editor.app.R;

class HomeTabSelectListener implements OnPositionSelectedListener {
    final HomeActivity activity;

    HomeTabSelectListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositionSelected(int position) {
        if (position == activity.selectedIndex) {
            return;
        }
        if (position == 2) {
            activity.showChooseDialog();
            return;
        }
        // The old and new item views are both looked up by index among the recycler's current
        // children.
        View previousView = activity.navRecycler.getChildAt(activity.selectedIndex);
        View v = activity.navRecycler.getChildAt(position);
        ImageView previous_img = (ImageView) previousView.findViewById(R.id.imageItem);
        ImageView previous_bar = (ImageView) previousView.findViewById(R.id.imageBar);
        ImageView img = (ImageView) v.findViewById(R.id.imageItem);
        ImageView bar = (ImageView) v.findViewById(R.id.imageBar);
        // The new icon gets the selected color and the old one loses its filter, so only one item
        // looks selected.
        img.setColorFilter(activity.getResources().getColor(R.color.color_selected));
        previous_img.setColorFilter(null);
        previous_bar.setVisibility(View.GONE);
        bar.setVisibility(View.VISIBLE);
        // selectedIndex changes only here, after the views are updated, so a tap on 2 never
        // becomes the stored selection.
        activity.selectedIndex = position;
        activity.openFragmentAt(position, "");
    }
}
