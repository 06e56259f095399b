/*
 * Drives the sticker picker tabs: tabs 0 to 2 load the shared recyclerView with a new
 * StickersAdapter over the face, thumb or random sticker IDs, and tab 3 opens the system image
 * chooser for a custom sticker. Each list tab keeps a boolean on the activity that says whether
 * its list is open. Selecting a tab opens its list and sets that boolean, reselecting the tab
 * toggles it, and leaving the tab clears it, so the three callbacks together keep the booleans
 * matching what is on screen.
 */
package com.dorronex.video.editor.app.Activities;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.dorronex.video.editor.app.Adapters.StickersAdapter;

class StickersTabListener implements TabLayout.OnTabSelectedListener {

    final StickersActivity activity;

    StickersTabListener(StickersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // Positions outside 0 to 3 match no case and do nothing.
        int pos = tab.getPosition();

        // Tapping an already selected sticker tab toggles the sticker list
        switch (pos) {
            case 0: {
                // Each sticker tab has its own flag (adapterLoaded, thumbListShown, firstLoad), and
                // the flag tells whether its list is showing. A fresh adapter is built each time
                // it is shown.
                if (!activity.adapterLoaded) {
                    activity.adapterLoaded = true;
                    activity.recyclerView.setVisibility(View.VISIBLE);

                    RecyclerView.Adapter<StickersAdapter.StickerViewHolder> adapter = new StickersAdapter(activity, activity.faceStickerIds);

                    activity.recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    // The indicator colour marks the state: the first colour while a list is open,
                    // the second after it is hidden.
                    activity.tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#5DBCD2"));

                } else {
                    // GONE hides the list and frees its layout space; the adapter stays set until
                    // the next show replaces it.
                    activity.recyclerView.setVisibility(View.GONE);

                    activity.adapterLoaded = false;
                    activity.tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#3b3b3b"));

                }

                break;
            }

            case 1: {
                // Same toggle as tab 0, but driven by thumbListShown and using the thumb sticker set.
                if (!activity.thumbListShown) {
                    activity.thumbListShown = true;
                    activity.recyclerView.setVisibility(View.VISIBLE);

                    RecyclerView.Adapter<StickersAdapter.StickerViewHolder> adapter = new StickersAdapter(activity, activity.thumbStickerIds);

                    activity.recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    activity.tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#5DBCD2"));

                } else {
                    activity.recyclerView.setVisibility(View.GONE);

                    activity.thumbListShown = false;
                    activity.tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#3b3b3b"));

                }

                break;
            }

            // Tab 2 uses firstLoad as its open flag and the random sticker set.
            case 2: {
                if (!activity.firstLoad) {
                    activity.firstLoad = true;
                    activity.recyclerView.setVisibility(View.VISIBLE);

                    RecyclerView.Adapter<StickersAdapter.StickerViewHolder> adapter = new StickersAdapter(activity, activity.randomStickerIds);

                    activity.recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    activity.tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#5DBCD2"));

                } else {
                    activity.recyclerView.setVisibility(View.GONE);

                    activity.firstLoad = false;
                    activity.tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#3b3b3b"));

                }

                break;
            }

            // Reselecting tab 3 opens the chooser again rather than toggling anything.
            case 3: {
                // Let the user pick a custom sticker image
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                // The picked image comes back through the activity's onActivityResult with request
                // code 500, so that code must match the one checked there.
                activity.startActivityForResult(Intent.createChooser(intent, "Select Sticker"),
                                               500);
                break;
            }
        }
    }

    /**
     * Selecting a tab always opens its list and sets its flag to true, so the reselects that
     * follow alternate: select tab 1 (shown, true), reselect (hidden, false), reselect (shown,
     * true).
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();

        switch (position) {
            case 0: {
                RecyclerView.Adapter<StickersAdapter.StickerViewHolder> adapter = new StickersAdapter(activity, activity.faceStickerIds);

                activity.recyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                activity.tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#5DBCD2"));
                activity.recyclerView.setVisibility(View.VISIBLE);

                activity.adapterLoaded = true;
                break;
            }
            case 1: {
                RecyclerView.Adapter<StickersAdapter.StickerViewHolder> adapter = new StickersAdapter(activity, activity.thumbStickerIds);

                activity.recyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                activity.tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#5DBCD2"));
                activity.recyclerView.setVisibility(View.VISIBLE);

                activity.thumbListShown = true;
                break;
            }
            case 2: {
                RecyclerView.Adapter<StickersAdapter.StickerViewHolder> adapter = new StickersAdapter(activity, activity.randomStickerIds);

                activity.recyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                activity.tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#5DBCD2"));
                activity.recyclerView.setVisibility(View.VISIBLE);

                activity.firstLoad = true;
                break;
            }
            case 3: {
                // INVISIBLE hides the list but keeps its layout space, unlike the GONE used when a
                // list tab is toggled off.
                activity.recyclerView.setVisibility(View.INVISIBLE);

                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                activity.startActivityForResult(Intent.createChooser(intent, "Select Sticker"),
                                               500);
                break;
            }
        }
    }

    /**
     * Only the three list tabs have flags, so leaving tab 3 changes nothing; clearing the flag
     * here means only the tab in view can hold a true flag.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        switch (tab.getPosition()) {
            case 0: {
                activity.adapterLoaded = false;
                break;
            }
            case 1: {
                activity.thumbListShown = false;
                break;
            }
            case 2: {
                activity.firstLoad = false;
                break;
            }
        }

    }

}
