/*
 * Joins two generated clips side by side, either through SideBySideActivity or through the
 * fragment reached from HomeActivity's navigation list. add answers the picker request with a
 * media URI, and save confirms the name dialog, runs the job to its end and probes the destination
 * file. The resulting widths sum the two inputs: 320 + 160 gives 480, while 320 + 320 after a swap
 * gives 640.
 */
package com.dorronex.video.editor.app.Activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.dorronex.video.editor.app.Clips;
import com.dorronex.video.editor.app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Map;

import host.Host;
import host.MediaProvider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Joining two videos side by side: SideBySideActivity, and MergeSideBySideFragment as HomeActivity opens it. */
@RunWith(RobolectricTestRunner.class)
public class SideBySideTest {

    /**
     * left is 320x240 and 2 s long, right 160x120 and 3 s.
     */
    File left, right;

    @Before
    public void boot() throws Exception {
        Host.install();
        left = Clips.video("clips/left.mp4", 320, 240, 2);
        right = Clips.video("clips/right.mp4", 160, 120, 3);
    }

    /** Taps the add button and answers the picker it starts with the video. */
    static void add(Activity screen, File video) {
        Clips.click(screen, R.id.addvideo);
        // Takes the pending for-result request so receiveResult can route the answer back to it.
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(MediaProvider.uriFor(video.getPath())));
        // Lets the screen handle the result before the next tap.
        Host.settle(screen);
    }

    /** Saves under the offered name and runs the job on the processing screen; returns ffprobe's answers. */
    static Map<String, String> save(Activity screen) throws Exception {
        Clips.click(screen, R.id.saveReverse);
        Clips.press(DialogInterface.BUTTON_POSITIVE);
        Activity progress = Clips.finish(Host.follow(screen));
        // The processing screen's destination extra names the written file.
        return Clips.probe(new File(progress.getIntent().getStringExtra("destination")));
    }

    @Test
    public void activityPutsTheTwoNextToEachOther() throws Exception {
        SideBySideActivity side = Host.launch(SideBySideActivity.class, Clips.opening(left));
        add(side, right);

        Map<String, String> out = save(side);

        assertEquals("480", out.get("width"));
        // Height is the taller input's 240.
        assertEquals("240", out.get("height"));
    }

    @Test
    public void fragmentPutsTheTwoNextToEachOther() throws Exception {
        HomeActivity home = Host.launch(HomeActivity.class, Clips.opening(right));
        // The third navigation item opens a choice dialog; its first entry and the positive button
        // reach the side-by-side fragment.
        home.navRecycler.getChildAt(2).performClick();
        shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        Clips.press(DialogInterface.BUTTON_POSITIVE);
        add(home, left);

        Map<String, String> out = save(home);

        assertEquals("480", out.get("width"));
        assertEquals("240", out.get("height"));
    }

    @Test
    public void withoutASecondVideoOnlyAsksForIt() throws Exception {
        SideBySideActivity side = Host.launch(SideBySideActivity.class, Clips.opening(left));

        Clips.click(side, R.id.saveReverse);
        Clips.press(DialogInterface.BUTTON_POSITIVE);

        assertEquals("Please upload second video", ShadowToast.getTextOfLatestToast());
        // Without a second video, saving starts no activity at all.
        assertNull(shadowOf(side).getNextStartedActivity());
    }

    @Test
    public void deletedVideoMakesRoomForAnother() throws Exception {
        SideBySideActivity side = Host.launch(SideBySideActivity.class, Clips.opening(left));
        add(side, right);
        // The second list entry is the added right clip; entry 1 of the dialog it opens removes
        // it.
        side.recyclerview.getChildAt(1).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        Host.settle(side);
        add(side, left);

        // With left added in place of right, the widths are 320 + 320 = 640.
        assertEquals("640", save(side).get("width"));
    }
}
