package com.dorronex.video.editor.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Map;

import host.Host;
import host.Media;
import host.MediaProvider;

/** What the tests share: media files made with ffmpeg, read with ffprobe, and UI steps. */
public final class Clips {

    private Clips() {}

    /** A video with picture (a moving test pattern) and sound, under external storage. */
    public static File video(String name, int width, int height, int seconds) {
        // Nested names such as "DCIM/clip.mp4" need their folder made first, because ffmpeg does
        // not create missing directories.
        File file = new File(Environment.getExternalStorageDirectory(), name);
        file.getParentFile().mkdirs();
        // "-y" overwrites a file left by an earlier test. "-g 25" at 25 fps puts a keyframe every
        // second, so a sync-frame seek lands within one second. "-shortest" ends the file with the
        // shorter input.
        Media.run("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i",
                "testsrc2=size=" + width + "x" + height + ":rate=25:duration=" + seconds,
                "-f", "lavfi", "-i", "sine=frequency=440:duration=" + seconds,
                "-c:v", "libx264", "-pix_fmt", "yuv420p", "-g", "25", "-c:a", "aac", "-shortest", file.getPath());
        return file;
    }

    /** An audio file (a tone) under external storage. */
    public static File audio(String name, int seconds) {
        File file = new File(Environment.getExternalStorageDirectory(), name);
        file.getParentFile().mkdirs();
        Media.run("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "sine=frequency=660:duration=" + seconds,
                file.getPath());
        return file;
    }

    /** An intent that opens an editing screen on the file, as the picker hands it on: "uri" its content URI. */
    public static Intent opening(File video) {
        return new Intent().putExtra("uri", MediaProvider.uriFor(video.getPath()).toString());
    }

    /** ffprobe's answers: duration (ms), width, height, has_video, has_audio, title. */
    public static Map<String, String> probe(File file) {
        return Media.probe(file.getPath());
    }

    public static double seconds(File file) {
        // "duration" is whole milliseconds, so "3021" gives 3.021. A file without a duration
        // throws here.
        return Double.parseDouble(probe(file).get("duration")) / 1000;
    }

    /** Opens a screen and closes it as the system does, without the back key (pause, stop, destroy). */
    public static <T extends Activity> T closed(Class<T> type, Intent intent) {
        // setup() runs create, start and resume before the teardown steps.
        return Robolectric.buildActivity(type, intent).setup().pause().stop().destroy().get();
    }

    /** Clicks a view of the activity and lets the app settle. */
    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        Host.settle(activity);
    }

    /** Presses a button (DialogInterface.BUTTON_POSITIVE ...) of the dialog shown last. */
    public static void press(int which) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The last dialog may be the platform AlertDialog or the AppCompat one; any other dialog
        // type fails the cast.
        View button = dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(which)
                : ((androidx.appcompat.app.AlertDialog) dialog).getButton(which);
        button.performClick();
        // With no activity, settle runs the looper and services but answers no permission request.
        Host.settle(null);
    }

    /** Lets the processing screen run its job until the result card shows (or two minutes pass). */
    public static Activity finish(Activity progress) throws InterruptedException {
        View card = progress.findViewById(R.id.cardview);
        // Polls every 200 ms for at most 120000 ms (600 rounds). The activity is returned even if
        // the card never shows, so callers must check it.
        for (int waited = 0; card.getVisibility() != View.VISIBLE && waited < 120000; waited += 200) {
            Thread.sleep(200);
            Host.settle(progress);
        }
        return progress;
    }
}
