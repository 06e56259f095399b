/*
 * Checks speed changes made through SpeedActivity and through the speed fragment that HomeActivity
 * opens, on a fresh 2 s clip for each test. speed picks a radio button, saves, answers the name
 * dialog only where one appears and runs the job to its end. assertLengths then expects a single
 * video_<digits>.mp4 in VEditor whose video and audio streams are both retimed by the factor.
 */
package com.dorronex.video.editor.app.Activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;

import com.dorronex.video.editor.app.Clips;
import com.dorronex.video.editor.app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import host.Host;
import host.Media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** SpeedActivity (the picker's speed card) and SpeedFragment (HomeActivity's "Speed" item). */
@RunWith(RobolectricTestRunner.class)
public class SpeedTest {

    File clip;
    Intent withClip;

    @Before
    public void setUp() throws Exception {
        Host.install();
        clip = Clips.video("DCIM/clip.mp4", 320, 240, 2);
        withClip = Clips.opening(clip);
    }

    /** Picks the radio button (0 for none), saves, submits the name dialog the fragment shows. */
    static void speed(Activity screen, int radio, boolean named) throws Exception {
        // Passing 0 keeps the screen's default choice, which the tests expect to be quarter speed.
        if (radio != 0) Clips.click(screen, radio);
        Clips.click(screen, R.id.saveReverse);
        // Only the fragment asks for a name; the activity saves straight away.
        if (named) Clips.press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(Clips.finish(Host.follow(screen)) instanceof ProgressBarActivity);
    }

    void assertLengths(double factor) {
        File[] out = new File(Environment.getExternalStorageDirectory(), "VEditor").listFiles();
        assertEquals(1, out.length);
        assertTrue(out[0].getName(), out[0].getName().matches("video_\\d+\\.mp4"));
        // Length divides by the factor: 2 s / 1.75 ≈ 1.14 s, and 2 s / 0.25 = 8 s.
        double expected = Clips.seconds(clip) / factor;
        for (String stream : new String[]{"v:0", "a:0"}) {
            // Each stream is probed on its own, so a retimed picture with untouched sound fails;
            // csv=p=0 prints a bare number.
            String duration = Media.run("ffprobe", "-v", "error", "-select_streams", stream,
                    "-show_entries", "stream=duration", "-of", "csv=p=0", out[0].getPath()).trim();
            assertEquals(stream, expected, Double.parseDouble(duration), 0.1);
        }
    }

    Activity fragment() {
        HomeActivity home = Host.launch(HomeActivity.class, withClip);
        // The fourth navigation item opens the speed fragment.
        home.navRecycler.getChildAt(3).performClick();
        Host.settle(home);
        return home;
    }

    @Test
    public void activitySpeedsUpBy175() throws Exception {
        speed(Host.launch(SpeedActivity.class, withClip), R.id.radio175, false);
        assertLengths(1.75);
    }

    @Test
    public void activitySlowsDownToQuarterByDefault() throws Exception {
        speed(Host.launch(SpeedActivity.class, withClip), 0, false);
        assertLengths(0.25);
    }

    @Test
    public void activityClosedWithoutItsButtonsReleasesThePlayer() {
        assertTrue(CropTest.released(Clips.closed(SpeedActivity.class, withClip).player));
    }

    @Test
    public void fragmentSpeedsUpBy175() throws Exception {
        speed(fragment(), R.id.radio175, true);
        assertLengths(1.75);
    }

    @Test
    public void fragmentSlowsDownToQuarterByDefault() throws Exception {
        speed(fragment(), 0, true);
        assertLengths(0.25);
    }
}
