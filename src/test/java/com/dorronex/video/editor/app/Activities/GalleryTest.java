/*
 * Checks the gallery both as GalleryActivity and as HomeActivity's seventh navigation item. It
 * should list the videos saved under VEditor by their names without extension, newest file first,
 * and show an empty grid when there are none.
 */
package com.dorronex.video.editor.app.Activities;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorronex.video.editor.app.Clips;
import com.dorronex.video.editor.app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import host.Host;

import static org.junit.Assert.assertEquals;

/** GalleryActivity (the picker's gallery card) and GalleryFragment (HomeActivity's "Gallery" item). */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    @Before
    public void setUp() throws Exception {
        Host.install();
    }

    /** The names the grid shows, in order. */
    static List<String> names(Activity screen) {
        RecyclerView grid = screen.findViewById(R.id.recyclerView);
        List<String> names = new ArrayList<>();
        // Reads only the rows laid out as children, which is enough for the two-item lists these
        // tests use.
        for (int i = 0; i < grid.getChildCount(); i++) {
            names.add(((TextView) grid.getChildAt(i).findViewById(R.id.gridName)).getText().toString());
        }
        return names;
    }

    @Test
    public void bothScreensListTheSavedVideosNewestFirst() throws Exception {
        // older.mp4 is written after newer.mp4 but stamped 100 s earlier, so the expected order
        // rests on the modification times, not on the order of writing.
        Clips.video("VEditor/newer.mp4", 320, 240, 1).setLastModified(1_700_000_200_000L);
        Clips.video("VEditor/older.mp4", 320, 240, 1).setLastModified(1_700_000_100_000L);
        // Kept outside VEditor: it only gives HomeActivity a video to open and must not appear in
        // either list.
        File picked = Clips.video("Movies/picked.mp4", 320, 240, 1);

        Activity gallery = Host.launch(GalleryActivity.class, new Intent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        assertEquals(Arrays.asList("newer", "older"), names(gallery));

        HomeActivity home = Host.launch(HomeActivity.class, Clips.opening(picked));
        home.navRecycler.getChildAt(6).performClick();
        Host.settle(home);
        assertEquals(Arrays.asList("newer", "older"), names(home));
    }

    @Test
    public void withNoVideosTheGridIsEmpty() {
        Activity gallery = Host.launch(GalleryActivity.class, new Intent());
        // Counts the adapter's items rather than laid-out rows, so an empty grid reads as zero.
        assertEquals(0, ((RecyclerView) gallery.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }
}
