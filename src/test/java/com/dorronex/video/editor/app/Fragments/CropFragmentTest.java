/*
 * Opens HomeActivity on a 3-second 320x240 clip given as a media content URI, then taps nav item 1
 * to put CropFragment in the frame container. The tests check that a fixed 16:9 ratio produces
 * that crop, and that the back button releases the crop player.
 */
package com.dorronex.video.editor.app.Fragments;

import android.Manifest;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.dorronex.video.editor.app.Activities.CropTest;
import com.dorronex.video.editor.app.Activities.HomeActivity;
import com.dorronex.video.editor.app.Clips;
import com.dorronex.video.editor.app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import host.Host;
import host.MediaProvider;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** CropFragment, opened by HomeActivity's "Crop" item on the hub's uri. */
@RunWith(RobolectricTestRunner.class)
public class CropFragmentTest {

    HomeActivity home;
    CropFragment crop;

    @Before
    public void setUp() throws Exception {
        Host.install();
        CropTest.listDecoder();
        // Granted to the picker at start, before it opens the hub.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String uri = MediaProvider.uriFor(Clips.video("DCIM/clip.mp4", 320, 240, 3).getPath()).toString();
        home = Host.launch(HomeActivity.class, new Intent().putExtra("uri", uri));
        ((RecyclerView) home.findViewById(R.id.recycleNav)).getChildAt(1).performClick();
        // Settling runs the main looper, so the fragment transaction from the click is committed
        // before the lookup below reads the frame container.
        Host.settle(home);
        crop = (CropFragment) home.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    @Test
    public void fixedRatioAndSliceGiveThatCrop() throws Exception {
        CropTest.assertCropped(home, R.id.tvAspect16by9, 16, 9);
    }

    @Test
    public void backReleasesThePlayer() {
        Clips.click(home, R.id.backTrim);
        // The player is read from the fragment after back has been handled, so the check applies
        // to the player the fragment still holds.
        assertTrue(CropTest.released(crop.cropPlayer.getPlayer()));
    }
}
