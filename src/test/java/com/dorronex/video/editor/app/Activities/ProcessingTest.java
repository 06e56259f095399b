/*
 * Runs ProgressBarActivity on ffmpeg command jobs and checks each outcome on the real output file,
 * the result card's text and buttons, and the dialogs and pickers that follow. Before each test,
 * boot installs the Host, writes a fresh 320x240 input clip and deletes any earlier out.mp4 in
 * external storage, so output checks only see the current test's file. launch packs the command
 * and destination into intent extras, and scaleJob runs a scaling job to its end through
 * Clips.finish. The stop test looks for ffmpeg among the JVM's child processes through
 * ProcessHandle to prove cancellation ended the encoder.
 */
package com.dorronex.video.editor.app.Activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.dorronex.video.editor.app.Clips;
import com.dorronex.video.editor.app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Map;
import java.util.TimeZone;

import host.Host;
import host.MediaProvider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProcessingTest {

    File input;
    File output;

    @Before
    public void boot() throws Exception {
        Host.install();
        // The last argument, 2, is the clip's length; the 2.0 s duration check on the scaled
        // output relies on it.
        input = Clips.video("in.mp4", 320, 240, 2);
        output = new File(Environment.getExternalStorageDirectory(), "out.mp4");
        // Deleting here keeps the output-exists checks, both positive and negative, about this
        // test's job alone; a missing file just makes delete return false.
        output.delete();
    }

    /** Starts the processing screen as the editors do: a "nonsticker" job of a command. */
    ProgressBarActivity launch(int duration, String... command) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        // The job's expected length in seconds: 2 for the 2 s clip, and 12 for the looped input in
        // the stop test.
        intent.putExtra("duration", duration);
        // The varargs array travels as a String[] extra, one ffmpeg argument per element.
        intent.putExtra("command", command);
        intent.putExtra("type", "nonsticker");
        intent.putExtra("destination", output.getAbsolutePath());
        return Host.launch(ProgressBarActivity.class, intent);
    }

    ProgressBarActivity scaleJob() throws Exception {
        // The scale filter halves 320x240 to 160x120, and -y lets ffmpeg overwrite without asking.
        return (ProgressBarActivity) Clips.finish(launch(2, "ffmpeg", "-y", "-i", input.getPath(),
                "-vf", "scale=160:120", output.getPath()));
    }

    @Test
    public void commandJobEndsAt100WithTheOutputOnItsCard() throws Exception {
        ProgressBarActivity progress = scaleJob();

        // 100 marks a finished job; the failure test expects -1 instead.
        assertEquals(100, (int) progress.resultCode);
        Map<String, String> out = Clips.probe(output);
        assertEquals("160", out.get("width"));
        assertEquals("120", out.get("height"));
        assertEquals(2.0, Clips.seconds(output), 0.2);
        assertEquals("out", progress.detail.getText().toString());
        // The card shows "width x height", a blank line, then the length as mm:ss, so 2 s reads
        // "00:02".
        assertEquals("160 x 120\n\n00:02", progress.nameTxt.getText().toString());
        assertEquals(View.GONE, progress.cancel.getVisibility());
    }

    @Test
    public void failingCommandEndsAtMinusOneWithTheFailureCard() throws Exception {
        // The input path names a file that does not exist, so ffmpeg fails before writing any
        // output.
        ProgressBarActivity progress = (ProgressBarActivity) Clips.finish(
                launch(2, "ffmpeg", "-y", "-i", new File(input.getParent(), "missing.mp4").getPath(), output.getPath()));

        assertEquals(-1, (int) progress.resultCode);
        assertEquals("Video processing failed", ShadowToast.getTextOfLatestToast());
        assertEquals("Video processing failed. Please try again.", progress.detail.getText().toString());
        assertEquals(View.GONE, progress.share.getVisibility());
        assertEquals(View.GONE, progress.delete.getVisibility());
        assertFalse(output.exists());
    }

    @Test
    public void stopEndsFfmpegAndRemovesThePartialFile() throws Exception {
        // Read six times over at its own pace (-re), the input takes 12 s: stop comes well before.
        ProgressBarActivity progress = launch(12, "ffmpeg", "-y", "-stream_loop", "5", "-re", "-i", input.getPath(),
                output.getPath());
        // Polls for up to 10 s (100 ms steps) until ffmpeg has created the file, so the cancel
        // hits a running job with a partial output.
        for (int waited = 0; !output.exists() && waited < 10000; waited += 100) {
            Thread.sleep(100);
        }
        assertTrue(output.exists());

        Clips.click(progress, R.id.cancelProgress);
        // Confirms the cancel in the dialog the cancel button opens.
        Clips.press(DialogInterface.BUTTON_POSITIVE);
        Host.settle(progress);

        // Gives the killed process up to 3 s to exit before the check.
        for (int waited = 0; ffmpegRunning() && waited < 3000; waited += 100) {
            Thread.sleep(100);
        }
        assertFalse(ffmpegRunning());
        assertFalse(output.exists());
        assertTrue(progress.isFinishing());
        Intent picker = shadowOf(progress).getNextStartedActivity();
        assertEquals(VideoPickerActivity.class.getName(), picker.getComponent().getClassName());
        // After a stop, the picker is started with status "clear".
        assertEquals("clear", picker.getStringExtra("status"));
    }

    @Test
    public void continueEditingYesReachesThePickerWithTheSavedDraft() throws Exception {
        ProgressBarActivity progress = scaleJob();

        Clips.click(progress, R.id.backProgress);
        // The positive answer is the "yes" to continuing editing.
        Clips.press(DialogInterface.BUTTON_POSITIVE);

        Activity picker = Host.follow(progress);
        assertTrue(picker instanceof VideoPickerActivity);
        assertEquals("savedraft", picker.getIntent().getStringExtra("status"));
        // The picker receives the media URI of the scanned output.
        assertEquals(MediaProvider.uriFor(output.getPath()), ((VideoPickerActivity) picker).selectedVideoUri);
    }

    @Test
    public void failedScanStillReturnsToThePickerWithTheFile() throws Exception {
        ProgressBarActivity progress = scaleJob();
        // Gone before the scan, which then gives no URI.
        assertTrue(output.delete());
        // Tries the back button and the system back in turn on the same finished screen; each one
        // must fall back to a plain file URI because the scan finds no file.
        for (Runnable back : new Runnable[]{() -> Clips.click(progress, R.id.backProgress), progress::onBackPressed}) {
            back.run();
            Clips.press(DialogInterface.BUTTON_POSITIVE);
            assertEquals(Uri.fromFile(output), ((VideoPickerActivity) Host.follow(progress)).selectedVideoUri);
        }
    }

    @Test
    public void durationReadsTheSameInAHalfHourTimeZone() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        // Asia/Kolkata is offset by half an hour, so any zone shift in how the length is formatted
        // would show in the text; finally restores the zone for later tests.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        try {
            assertEquals("160 x 120\n\n00:02", scaleJob().nameTxt.getText().toString());
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void videoScreenClosedWithoutBackReleasesThePlayer() {
        // Clips.closed closes the screen without its buttons; CropTest.released then checks its
        // exoPlayer.
        assertTrue(CropTest.released(Clips.closed(VideoViewActivity.class, Clips.opening(input)).exoPlayer));
    }

    static boolean ffmpegRunning() {
        // Matches live descendants whose command path ends in "ffmpeg"; a process with no visible
        // command maps to "" and never matches.
        return ProcessHandle.current().descendants().anyMatch(p -> p.isAlive()
                && p.info().command().orElse("").endsWith("ffmpeg"));
    }
}
