/*
 * Drives HomeActivity's seven-item navigation bar. Each tap swaps the editor fragment in
 * frame_container and moves the highlight bar, and the merge item first asks which kind of merge
 * to open. Back from any editor returns straight to the first one, and a second back closes the
 * activity.
 */
package com.dorronex.video.editor.app.Activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.dorronex.video.editor.app.Clips;
import com.dorronex.video.editor.app.Fragments.AddMusicFragment;
import com.dorronex.video.editor.app.Fragments.CropFragment;
import com.dorronex.video.editor.app.Fragments.MergFragmentFull;
import com.dorronex.video.editor.app.Fragments.MergeSideBySideFragment;
import com.dorronex.video.editor.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import host.Host;
import host.MediaProvider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The hub of editors: its navigation bar, the merge choice and back. */
@RunWith(RobolectricTestRunner.class)
public class HubTest {

    HomeActivity home;

    Fragment editor() {
        // The editor shown is whatever fragment currently fills frame_container.
        return home.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    boolean highlighted(int item) {
        // An item counts as selected when its imageBar is visible.
        return home.navRecycler.getChildAt(item).findViewById(R.id.imageBar).getVisibility() == View.VISIBLE;
    }

    void tap(int item) {
        home.navRecycler.getChildAt(item).performClick();
        Host.settle(home);
    }

    @Test
    public void navSwitchesEditorsAndBackReturnsToTheFirstThenCloses() throws Exception {
        Host.install();
        // The same uri string is given to the hub as "uri" and is expected unchanged in each
        // editor's arguments.
        String uri = MediaProvider.uriFor(Clips.video("DCIM/clip.mp4", 320, 240, 2).getPath()).toString();
        home = Host.launch(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("uri", uri));
        assertEquals(7, home.navRecycler.getChildCount());
        assertSame(AddMusicFragment.class, editor().getClass());
        assertTrue(highlighted(0));

        tap(1);
        assertSame(CropFragment.class, editor().getClass());
        assertEquals(uri, editor().getArguments().getString("uri"));
        assertTrue(highlighted(1));
        assertFalse(highlighted(0));

        Class<?>[] merges = {MergeSideBySideFragment.class, MergFragmentFull.class};
        // Item 2 opens a choice dialog each time it is tapped: option 0 gives the side-by-side
        // merge and option 1 the end-to-end one, so the loop taps it once per option.
        for (int option = 0; option < 2; option++) {
            tap(2);
            shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(option);
            Clips.press(DialogInterface.BUTTON_POSITIVE);
            assertSame(merges[option], editor().getClass());
        }

        // After crop and both merges, one back lands on the first editor rather than stepping back
        // through them, and selectedIndex returns to 0.
        home.onBackPressed();
        Host.settle(home);
        assertSame(AddMusicFragment.class, editor().getClass());
        assertTrue(highlighted(0));
        assertFalse(highlighted(1));
        assertEquals(0, home.selectedIndex);

        // Back on the first editor closes the hub instead of switching editors.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
