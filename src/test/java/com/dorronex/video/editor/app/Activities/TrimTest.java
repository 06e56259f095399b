/*
 * Trims a 4 s clip through TrimActivity and through the trim fragment reached from HomeActivity's
 * navigation list, sharing one helper for each check. trim sets the range bar, saves under the
 * default name and runs the job, returning null when no processing screen starts. assertTrimmed
 * expects a single 2 s trim file in VEditor, and assertZeroRangeRefused expects a 4..4 range to
 * end with a toast instead.
 */
package com.dorronex.video.editor.app.Activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;

import com.dorronex.video.editor.app.Clips;
import com.dorronex.video.editor.app.R;

import org.florescu.android.rangeseekbar.RangeSeekBar;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import host.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** TrimActivity (the picker's trim card) and TrimFragment (HomeActivity's "Trim" item). */
@RunWith(RobolectricTestRunner.class)
public class TrimTest {

    Intent withClip;

    @Before
    public void setUp() throws Exception {
        Host.install();
        // The 4 s length sets the range bar's absolute max, which trim checks.
        File clip = Clips.video("DCIM/clip.mp4", 320, 240, 4);
        withClip = Clips.opening(clip);
    }

    Activity activity() {
        return Host.launch(TrimActivity.class, withClip);
    }

    Activity fragment() {
        HomeActivity home = Host.launch(HomeActivity.class, withClip);
        // The sixth navigation item opens the trim fragment.
        home.navRecycler.getChildAt(5).performClick();
        Host.settle(home);
        return home;
    }

    /** Selects from..to seconds on the range bar, saves under the default name and submits. */
    @SuppressWarnings("unchecked")
    static Activity trim(Activity screen, int from, int to) throws Exception {
        RangeSeekBar<Integer> bar = screen.findViewById(R.id.seekbar);
        assertEquals(4, (int) bar.getAbsoluteMaxValue());
        bar.setSelectedMaxValue(to);
        bar.setSelectedMinValue(from);
        Clips.click(screen, R.id.saveTrim);
        Clips.press(DialogInterface.BUTTON_POSITIVE);
        Activity progress = Host.follow(screen);
        // A refused save starts nothing, so follow gives null.
        return progress == null ? null : Clips.finish(progress);
    }

    static void assertTrimmed(Activity screen) throws Exception {
        assertTrue(trim(screen, 1, 3) instanceof ProgressBarActivity);
        File[] out = new File(Environment.getExternalStorageDirectory(), "VEditor").listFiles();
        assertEquals(1, out.length);
        // The name must be trim_<digits> ending in 001, then .mp4.
        assertTrue(out[0].getName(), out[0].getName().matches("trim_\\d+001\\.mp4"));
        // Stream copy starts at the key frame and keeps the frames decoded before the end: B-frames
        // shown just past it add up to a few frames.
        assertEquals(2.0, Clips.seconds(out[0]), 0.25);
    }

    static void assertZeroRangeRefused(Activity screen) throws Exception {
        // A 4..4 range selects zero seconds.
        assertNull(trim(screen, 4, 4));
        assertEquals("Video duration is too low to be processed.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void activityTrimsTheSelectedRange() throws Exception {
        assertTrimmed(activity());
    }

    @Test
    public void activityRefusesAZeroRange() throws Exception {
        assertZeroRangeRefused(activity());
    }

    @Test
    public void fragmentTrimsTheSelectedRange() throws Exception {
        assertTrimmed(fragment());
    }

    @Test
    public void fragmentRefusesAZeroRange() throws Exception {
        assertZeroRangeRefused(fragment());
    }
}
