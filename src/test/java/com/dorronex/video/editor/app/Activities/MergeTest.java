/*
 * Joins clips end to end through MergeActivity and through the end-to-end merge in HomeActivity,
 * and checks the output length against the sum of the clips. add answers the clip picker that the
 * add button starts. save accepts the offered name in the save dialog, runs the job to its end and
 * returns the written file. The clips differ in length and size, so a merge that dropped or
 * repeated one would show in the length.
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

import host.Host;
import host.MediaProvider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Merging clips end to end: MergeActivity, and MergFragmentFull as HomeActivity opens it. */
@RunWith(RobolectricTestRunner.class)
public class MergeTest {

    File first, second;

    @Before
    public void boot() throws Exception {
        Host.install();
        first = Clips.video("clips/first.mp4", 320, 240, 2);
        // 2 s at 320 by 240 and 3 s at 160 by 120, so the two joined give 5 s.
        second = Clips.video("clips/second.mp4", 160, 120, 3);
    }

    /** Taps the add button and answers the picker it starts with the clip. */
    static void add(Activity screen, File clip) {
        Clips.click(screen, R.id.pick);
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The result carries the clip as a MediaProvider content uri, the form a gallery pick
        // returns.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(MediaProvider.uriFor(clip.getPath())));
        Host.settle(screen);
    }

    /** Saves under the offered name and runs the job on the processing screen; returns its file. */
    static File save(Activity screen) throws Exception {
        Clips.click(screen, R.id.saveReverse);
        Clips.press(DialogInterface.BUTTON_POSITIVE);
        Activity progress = Clips.finish(Host.follow(screen));
        return new File(progress.getIntent().getStringExtra("destination"));
    }

    @Test
    public void activityJoinsTwoClipsIntoOneOfTheirSummedLength() throws Exception {
        MergeActivity merge = Host.launch(MergeActivity.class, Clips.opening(first));
        add(merge, second);

        File out = save(merge);

        // The output goes straight into the VEditor folder.
        assertEquals("VEditor", out.getParentFile().getName());
        assertEquals(5.0, Clips.seconds(out), 1.0);
    }

    @Test
    public void fragmentJoinsTwoClipsIntoOneOfTheirSummedLength() throws Exception {
        HomeActivity home = Host.launch(HomeActivity.class, Clips.opening(first));
        home.navRecycler.getChildAt(2).performClick();
        // Option 1 of the merge choice is the end-to-end MergFragmentFull; this dialog is the
        // framework AlertDialog, unlike the AppCompat one that a clip tap opens.
        shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        Clips.press(DialogInterface.BUTTON_POSITIVE);
        add(home, second);

        assertEquals(5.0, Clips.seconds(save(home)), 1.0);
    }

    @Test
    public void oneClipOnlyAsksForASecond() throws Exception {
        MergeActivity merge = Host.launch(MergeActivity.class, Clips.opening(first));

        Clips.click(merge, R.id.saveReverse);
        Clips.press(DialogInterface.BUTTON_POSITIVE);

        assertEquals("Please upload a second video", ShadowToast.getTextOfLatestToast());
        // With one clip, saving only toasts and starts no processing screen.
        assertNull(shadowOf(merge).getNextStartedActivity());
    }

    @Test
    public void deletedClipIsLeftOutOfTheMerge() throws Exception {
        MergeActivity merge = Host.launch(MergeActivity.class, Clips.opening(first));
        add(merge, second);
        add(merge, first);
        // The list holds clips of 2 s, 3 s and 2 s, 7 s in all; the tapped row is the 3 s one, and
        // removing it leaves the 4 s the test expects. Its dialog is an AppCompat one, so the
        // second entry is clicked through its ListView.
        merge.recyclerView.getChildAt(1).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        Host.settle(merge);

        assertEquals(4.0, Clips.seconds(save(merge)), 1.0);
    }
}
