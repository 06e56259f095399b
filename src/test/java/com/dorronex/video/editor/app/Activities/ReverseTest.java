/*
 * Opens ReverseActivity on generated clips, saves under the offered name and follows to the
 * processing screen, then checks the output file itself. frame reduces a video's first or last
 * frame to 32x24 grey bytes, and difference turns two such frames into a mean per-pixel gap.
 * assertReversed uses both to require that the output opens on the input's last frame, and also
 * checks length and sound. The large clip test must wait for a compression step before the
 * processing screen appears.
 */
package com.dorronex.video.editor.app.Activities;

import android.content.DialogInterface;
import android.os.Environment;

import com.dorronex.video.editor.app.Clips;
import com.dorronex.video.editor.app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import host.Host;
import host.Media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** ReverseActivity: the picture (and sound) played backwards, large videos compressed first. */
@RunWith(RobolectricTestRunner.class)
public class ReverseTest {

    @Before
    public void setUp() throws Exception {
        Host.install();
    }

    /** Opens the reverse screen on the clip, saves under the offered name, returns the screen. */
    static ReverseActivity reverse(File clip) {
        ReverseActivity screen = Host.launch(ReverseActivity.class, Clips.opening(clip));
        // Toggles the audio box once before saving; assertReversed then demands an audio stream in
        // the output.
        screen.checkBoxAudio.performClick();
        Clips.click(screen, R.id.saveReverse);
        Clips.press(DialogInterface.BUTTON_POSITIVE);
        return screen;
    }

    @Test
    public void closedWithoutItsButtonsReleasesThePlayer() {
        File clip = Clips.video("DCIM/clip.mp4", 320, 240, 1);
        assertTrue(CropTest.released(Clips.closed(ReverseActivity.class, Clips.opening(clip)).player));
    }

    /** The first or last frame of a video, as 32x24 grey bytes. */
    static byte[] frame(File video, boolean last) throws Exception {
        File raw = File.createTempFile("frames", ".gray");
        // Writes every frame scaled to 32x24 grey as raw bytes back to back, one byte per pixel,
        // 768 bytes per frame.
        Media.run("ffmpeg", "-y", "-v", "error", "-i", video.getPath(), "-vf", "scale=32:24,format=gray",
                "-f", "rawvideo", raw.getPath());
        byte[] all = Files.readAllBytes(raw.toPath());
        // The last frame starts 768 bytes before the end: 60 frames make 46080 bytes, so it starts
        // at 45312.
        int from = last ? all.length - 32 * 24 : 0;
        return Arrays.copyOfRange(all, from, from + 32 * 24);
    }

    static double difference(byte[] a, byte[] b) {
        double sum = 0;
        // Masking with 0xff reads bytes as 0..255; the mean is 0 for equal frames and at most 255,
        // and b must be at least as long as a.
        for (int i = 0; i < a.length; i++) sum += Math.abs((a[i] & 0xff) - (b[i] & 0xff));
        return sum / a.length;
    }

    /** The output opens on the input's last frame (and not on its first) and lasts as long. */
    static void assertReversed(File clip, File out) throws Exception {
        assertEquals(Clips.seconds(clip), Clips.seconds(out), 0.2);
        assertTrue(Clips.probe(out).containsKey("has_audio"));
        // Neighbouring frames of the pattern differ by more than 1, its first and last by 3 to 8.
        assertTrue(difference(frame(out, false), frame(clip, true)) < 1);
        assertTrue(difference(frame(out, false), frame(clip, false)) > 2);
    }

    @Test
    public void smallVideoIsReversedWithItsSound() throws Exception {
        File clip = Clips.video("DCIM/walk.mp4", 320, 240, 2);
        ReverseActivity screen = reverse(clip);
        ProgressBarActivity progress = (ProgressBarActivity) Clips.finish(Host.follow(screen));

        File out = new File(progress.destinationPath);
        // The name must be reverse_<digits>.mp4 inside a folder called VEditor; the path is the
        // failure message.
        assertTrue(out.getPath(), out.getName().matches("reverse_\\d+\\.mp4") && out.getParentFile().getName().equals("VEditor"));
        assertReversed(clip, out);
    }

    @Test
    public void largeVideoIsCompressedThenReversed() throws Exception {
        File clip = Clips.video("DCIM/wide.mp4", 1280, 720, 2);
        ReverseActivity screen = reverse(clip);
        // Waits up to 60 s, settling the screen every 100 ms so compression callbacks can run;
        // peek leaves the started activity for Host.follow.
        for (int waited = 0; shadowOf(screen).peekNextStartedActivity() == null && waited < 60000; waited += 100) {
            Thread.sleep(100);
            Host.settle(screen);
        }
        ProgressBarActivity progress = (ProgressBarActivity) Clips.finish(Host.follow(screen));

        // The compressed intermediate stays on disk at TempVideos/abc.mp4.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "TempVideos/abc.mp4").isFile());
        File out = new File(progress.destinationPath);
        // The 1280-wide input comes out 640 wide after compression.
        assertEquals("640", Clips.probe(out).get("width"));
        assertReversed(clip, out);
    }
}
