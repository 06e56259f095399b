/*
 * Drives HomeActivity's nav items on a 3-second clip opened through the media provider. Each test
 * opens one editor through open(item) and checks one behaviour: the gallery (item 6) closes every
 * cursor it queries and does not list a video twice when its view is rebuilt; the trim (item 5)
 * name dialog takes plain text; and the crop (item 1) save starts ProgressBarActivity without a
 * grant made beforehand.
 */
package com.dorronex.video.editor.app.Fragments;

import android.database.Cursor;
import android.net.Uri;
import android.text.InputType;
import android.view.inputmethod.EditorInfo;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorronex.video.editor.app.Activities.ConversionTest;
import com.dorronex.video.editor.app.Activities.CropTest;
import com.dorronex.video.editor.app.Activities.HomeActivity;
import com.dorronex.video.editor.app.Activities.ProgressBarActivity;
import com.dorronex.video.editor.app.Clips;
import com.dorronex.video.editor.app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import host.Host;
import host.MediaProvider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The hub's editors (HomeActivity's nav items): gallery, trim's name dialog, crop without the storage grant. */
@RunWith(RobolectricTestRunner.class)
public class FragmentsTest {

    /** The media provider, keeping the cursors it hands out. */
    public static class Tracked extends MediaProvider {
        /**
         * Static, so it outlives each test and collects every cursor from any query; a test must
         * clear it before it opens the screen under test.
         */
        static final List<Cursor> GIVEN = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            Cursor cursor = super.query(uri, projection, selection, args, order);
            GIVEN.add(cursor);
            return cursor;
        }
    }

    HomeActivity home;

    @Before
    public void setUp() throws Exception {
        Host.install();
        // Host.launch settles the activity once after setup, so any permission request it makes at
        // start is already answered with a grant.
        home = Host.launch(HomeActivity.class, Clips.opening(Clips.video("DCIM/clip.mp4", 320, 240, 3)));
    }

    /**
     * Item is the nav RecyclerView's child index; the settle commits the resulting fragment
     * transaction, so the returned fragment is the editor the click opened.
     */
    Fragment open(int item) {
        ((RecyclerView) home.findViewById(R.id.recycleNav)).getChildAt(item).performClick();
        Host.settle(home);
        return home.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    @Test
    public void galleryClosesItsCursor() throws Exception {
        Clips.video("VEditor/saved.mp4", 320, 240, 1);
        // Registering Tracked under the "media" authority takes the place of the MediaProvider
        // that Host.install registered, so the gallery's queries go through Tracked.
        Robolectric.setupContentProvider(Tracked.class, "media");
        Tracked.GIVEN.clear();
        open(6);
        // Without this check, the loop below would pass with no cursors at all.
        assertTrue(Tracked.GIVEN.size() > 0);
        for (Cursor cursor : Tracked.GIVEN) assertTrue(cursor.isClosed());
    }

    @Test
    public void galleryListsEachVideoOnceWhenItsViewIsRebuilt() throws Exception {
        Clips.video("VEditor/saved.mp4", 320, 240, 1);
        Fragment gallery = open(6);
        // Detaching and then attaching destroys and recreates the fragment's view while keeping
        // the fragment itself, so a list that kept its old items and added the new ones would
        // count 2 instead of 1.
        home.getSupportFragmentManager().beginTransaction().detach(gallery).commitNow();
        home.getSupportFragmentManager().beginTransaction().attach(gallery).commitNow();
        assertEquals(1, ((RecyclerView) home.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void trimNameFieldTakesText() {
        open(5);
        Clips.click(home, R.id.saveTrim);
        // onCreateInputConnection fills info.inputType; masking with TYPE_MASK_CLASS drops flags
        // such as capitalisation and compares only the class.
        EditorInfo info = new EditorInfo();
        ConversionTest.editText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).onCreateInputConnection(info);
        assertEquals(InputType.TYPE_CLASS_TEXT, info.inputType & InputType.TYPE_MASK_CLASS);
    }

    @Test
    public void cropLoadsTheVideoOnceStorageIsGrantedAndSaves() {
        // Unlike CropFragmentTest, no storage permission is granted beforehand; the settles in
        // open and click answer the fragment's request with a grant.
        CropTest.listDecoder();
        open(1);
        Clips.click(home, R.id.saveTrim);
        // Saving shows up only as an intent recorded on the activity, and it must name
        // ProgressBarActivity.
        assertEquals(ProgressBarActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
