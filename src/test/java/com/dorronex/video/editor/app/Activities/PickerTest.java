/*
 * Exercises VideoPickerActivity, the start screen. It covers picking a video from the gallery,
 * refusing files the screen cannot use, and remembering the last picked video for later starts. It
 * also covers the dialog that opens the side-by-side or end-to-end join, the editing cards, a
 * saved draft shown in its own player, and the exit prompt. pick launches the screen with no
 * intent and answers its ACTION_PICK request; a null from Host.follow is read as no screen having
 * been started. The remembered video outlives the activity, so a fresh launch in the same test can
 * use what an earlier one picked.
 */
package com.dorronex.video.editor.app.Activities;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dorronex.video.editor.app.Clips;
import com.dorronex.video.editor.app.R;
import com.dorronex.video.editor.app.utils.RequestCodes;
import com.google.android.exoplayer2.C;

import androidx.core.content.FileProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import host.Host;
import host.MediaProvider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home screen: pick, the joining dialog, a saved draft, exit and an editing card. */
@RunWith(RobolectricTestRunner.class)
public class PickerTest {

    Uri uri;

    @Before
    public void boot() throws Exception {
        Host.install();
        // A 2 s, 320 by 240 MP4, given as a MediaProvider content uri, the way the gallery returns
        // it.
        uri = MediaProvider.uriFor(Clips.video("DCIM/clip.mp4", 320, 240, 2).getPath());
    }

    /** Taps "pick" and answers the gallery with the given video. */
    static VideoPickerActivity pick(Uri video) {
        VideoPickerActivity picker = Host.launch(VideoPickerActivity.class, null);
        Clips.click(picker, R.id.linearLayoutPickVideo);
        Intent request = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, request.getAction());
        // Settling after the result lets the screen act on the picked uri before the test looks
        // for what it started.
        shadowOf(picker).receiveResult(request, Activity.RESULT_OK, new Intent().setData(video));
        Host.settle(picker);
        return picker;
    }

    @Test
    public void pickedMp4OpensHomeAndBecomesTheRecentVideo() throws Exception {
        VideoPickerActivity picker = pick(uri);

        Activity home = Host.follow(picker);
        assertTrue(home instanceof HomeActivity);
        // The hub receives the uri as a string identical to the picked one.
        assertEquals(uri.toString(), ((HomeActivity) home).uri);
        // The next start shows the saved video's frame as the recent thumbnail.
        VideoPickerActivity again = Host.launch(VideoPickerActivity.class, null);
        // A 400 px wide bitmap is expected, even though the clip itself is 320 px wide.
        assertEquals(400, ((BitmapDrawable) again.recentImgView.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void otherFormatOnlyToasts() throws Exception {
        // A .mov file is turned down with a toast, and nothing is opened.
        VideoPickerActivity picker = pick(MediaProvider.uriFor(Clips.video("DCIM/clip.mov", 320, 240, 2).getPath()));

        assertEquals("File format is not supported", ShadowToast.getTextOfLatestToast());
        assertNull(Host.follow(picker));

        // A provider whose rows have no file path, as a file shared by another app.
        File shared = new File(Environment.getExternalStorageDirectory(), "DCIM/clip.mp4");
        picker = pick(FileProvider.getUriForFile(picker, "com.dorronex.video.editor.app.provider", shared));
        // Toasts add up within a test, so a count of 2 means the shared .mp4 was refused too, for
        // lacking a path rather than for its format.
        assertEquals(2, ShadowToast.shownToastCount());
        assertNull(Host.follow(picker));
    }

    @Test
    public void joiningDialogOpensSideBySideAndEndToEnd() throws Exception {
        VideoPickerActivity picker = pick(uri);
        // Takes the HomeActivity start that the pick left, so each follow in the loop sees only
        // the joining screen.
        Host.follow(picker);
        Class<?>[] screens = {SideBySideActivity.class, MergeActivity.class};
        for (int option = 0; option < 2; option++) {
            Clips.click(picker, R.id.linearLayoutRecentVideo);
            // Option 0 opens SideBySideActivity and option 1 MergeActivity; both carry the picked
            // uri as "uri".
            shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(option);
            Clips.press(DialogInterface.BUTTON_POSITIVE);

            Activity screen = Host.follow(picker);
            assertSame(screens[option], screen.getClass());
            assertEquals(uri.toString(), screen.getIntent().getStringExtra("uri"));
        }
    }

    @Test
    public void recentThumbnailAndJoiningUseTheSavedVideoOnANewStart() throws Exception {
        Host.follow(pick(uri));
        // A fresh launch with no intent, so the uri must come from what the earlier pick saved.
        VideoPickerActivity picker = Host.launch(VideoPickerActivity.class, null);

        // The recent thumbnail opens the hub on the saved video.
        Clips.click(picker, R.id.imageView1);
        Activity home = Host.follow(picker);
        assertSame(HomeActivity.class, home.getClass());
        assertEquals(uri.toString(), home.getIntent().getStringExtra("uri"));

        Clips.click(picker, R.id.linearLayoutRecentVideo);
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        Clips.press(DialogInterface.BUTTON_POSITIVE);
        Activity merge = Host.follow(picker);
        assertSame(MergeActivity.class, merge.getClass());
        assertEquals(uri.toString(), merge.getIntent().getStringExtra("uri"));
    }

    @Test
    public void withNothingSavedRecentThumbnailAndJoiningOnlyToast() throws Exception {
        VideoPickerActivity picker = Host.launch(VideoPickerActivity.class, null);

        Clips.click(picker, R.id.imageView1);
        Clips.click(picker, R.id.linearLayoutRecentVideo);
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        Clips.press(DialogInterface.BUTTON_POSITIVE);
        Clips.click(picker, R.id.addvideo_card);

        // The recent thumbnail, the joining choice and the add video card give three toasts, the
        // last with the message checked next, and none of them starts a screen.
        assertEquals(3, ShadowToast.shownToastCount());
        assertEquals("No recent video found", ShadowToast.getTextOfLatestToast());
        assertNull(Host.follow(picker));
    }

    /** Touches the centre of a view through the window, as a finger does. */
    static void touch(VideoPickerActivity picker, int id) {
        View view = picker.findViewById(id);
        // A zero width would mean the view was never laid out, and its centre would not be a real
        // point in the window.
        assertNotEquals(0, view.getWidth());
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Dispatching through the decor view lets every parent see the touch on its way down, so a
        // layout over the card that takes touches would stop it, which performClick would skip.
        picker.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        picker.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        Host.settle(picker);
    }

    @Test
    public void cardsTakeTouchesOnlyOnceAVideoIsLoaded() throws Exception {
        VideoPickerActivity picker = Host.launch(VideoPickerActivity.class, null);
        // With no video loaded, a touch on the trim card starts nothing.
        touch(picker, R.id.trimvideo_card);
        assertNull(Host.follow(picker));

        // The "savedraft" status with a uri loads that video at launch, without a pick.
        Intent draft = new Intent(RuntimeEnvironment.getApplication(), VideoPickerActivity.class)
                .putExtra("status", "savedraft").putExtra("uri", uri.toString());
        VideoPickerActivity loaded = Host.launch(VideoPickerActivity.class, draft);
        touch(loaded, R.id.trimvideo_card);
        Activity trim = Host.follow(loaded);
        assertSame(TrimActivity.class, trim.getClass());
        assertEquals(uri.toString(), trim.getIntent().getStringExtra("uri"));
    }

    @Test
    public void savedDraftShowsThePlayerPreparedOnIt() throws Exception {
        Intent draft = new Intent(RuntimeEnvironment.getApplication(), VideoPickerActivity.class)
                .putExtra("status", "savedraft").putExtra("uri", uri.toString());
        VideoPickerActivity picker = Host.launch(VideoPickerActivity.class, draft);
        // The duration stays C.TIME_UNSET until the player has read the file. This waits up to 10
        // s in 100 ms steps, sleeping for ExoPlayer's real-time threads and settling the main
        // looper for its callbacks.
        for (int waited = 0; picker.exoPlayer.getDuration() == C.TIME_UNSET && waited < 10000; waited += 100) {
            Thread.sleep(100);
            Host.settle(picker);
        }

        assertEquals(View.VISIBLE, picker.simpleExoPlayerView.getVisibility());
        assertEquals(View.GONE, picker.coordinatorLayout.getVisibility());
        assertSame(picker.exoPlayer, picker.simpleExoPlayerView.getPlayer());
        // Matches the 2 s clip within 100 ms.
        assertEquals(2000, picker.exoPlayer.getDuration(), 100);
    }

    @Test
    public void resumingTheSavedDraftReleasesThePlayerItReplaces() {
        Intent draft = new Intent(RuntimeEnvironment.getApplication(), VideoPickerActivity.class)
                .putExtra("status", "savedraft").putExtra("uri", uri.toString());
        ActivityController<VideoPickerActivity> screen = Robolectric.buildActivity(VideoPickerActivity.class, draft).setup();
        Object first = screen.get().exoPlayer;
        // Resuming builds a new player for the draft, and the one it replaces must be released.
        screen.pause().resume();

        assertNotSame(first, screen.get().exoPlayer);
        assertTrue(CropTest.released(first));
    }

    @Test
    public void exitAsksAndYesFinishes() throws Exception {
        VideoPickerActivity picker = Host.launch(VideoPickerActivity.class, null);
        picker.onBackPressed();
        // The message is read from the dialog's standard android.R.id.message view.
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("Are you sure you want to exit?", message.getText().toString());

        Clips.press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(picker.isFinishing());
    }

    @Test
    public void cardAsksForStorageThenOpensTrimWithTheVideo() throws Exception {
        VideoPickerActivity picker = pick(uri);
        Host.follow(picker);
        // With storage denied, tapping the card must ask for it.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        Clips.click(picker, R.id.trimvideo_card);
        // The permission request uses the trim request code, the same value VideoPickerOption.TRIM
        // holds.
        assertEquals(RequestCodes.TRIM, shadowOf(picker).getLastRequestedPermission().requestCode);
        // The trim screen still follows, carrying the picked uri.
        Activity trim = Host.follow(picker);
        assertSame(TrimActivity.class, trim.getClass());
        assertEquals(uri.toString(), trim.getIntent().getStringExtra("uri"));
    }
}
