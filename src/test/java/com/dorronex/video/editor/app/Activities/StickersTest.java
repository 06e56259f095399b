/*
 * Adds stickers to a fresh 320x240 2 s clip in StickersActivity, then saves them, burning them
 * into the video through the processing screen. Stickers come from the grid on the current tab or,
 * on the fourth tab, from an image answered to the picker request. Saving first writes each
 * sticker as a PNG on a worker thread, so tests poll and settle until the name dialog or a toast
 * appears. The tests also cover refusals: no stickers, a sixth sticker, and a Stickers path that
 * cannot be written.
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Map;

import host.Host;
import host.Media;
import host.MediaProvider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** StickersActivity: stickers from the grid and from an own image, burnt into the video. */
@RunWith(RobolectricTestRunner.class)
public class StickersTest {

    StickersActivity stickers;
    File clip;

    @Before
    public void setUp() throws Exception {
        Host.install();
        clip = Clips.video("DCIM/stick.mp4", 320, 240, 2);
        stickers = Host.launch(StickersActivity.class, Clips.opening(clip));
    }

    void tapGrid(int position) {
        // The view holder exists only for bound positions; an unbound position would fail here.
        stickers.recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
        Host.settle(stickers);
    }

    @Test
    public void gridStickersAndAnOwnImageAreLaidOverTheVideo() throws Exception {
        tapGrid(0);
        // The third tab's grid supplies the sticker at position 5.
        stickers.tabLayout.getTabAt(2).select();
        Host.settle(stickers);
        tapGrid(5);
        File own = new File(Environment.getExternalStorageDirectory(), "Pictures/own.png");
        own.getParentFile().mkdirs();
        // Makes a one-frame 64x48 red PNG to serve as the own image.
        Media.run("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "color=c=red:s=64x48", "-frames:v", "1", own.getPath());
        // The fourth tab opens an image picker for a result.
        stickers.tabLayout.getTabAt(3).select();
        Host.settle(stickers);
        Intent pick = shadowOf(stickers).getNextStartedActivityForResult().intent;
        shadowOf(stickers).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(MediaProvider.uriFor(own.getPath())));
        Host.settle(stickers);
        // Two grid stickers plus the own image make 3.
        assertEquals(3, stickers.stickerView.getStickers().size());

        Clips.click(stickers, R.id.saveStickers);
        // The PNGs are written on a worker thread; the name dialog follows.
        for (int waited = 0; !(ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog)
                && waited < 20000; waited += 100) {
            // Polls for up to 20 s, settling so the worker's result reaches the main thread.
            Thread.sleep(100);
            Host.settle(stickers);
        }
        Clips.press(DialogInterface.BUTTON_POSITIVE);
        ProgressBarActivity progress = (ProgressBarActivity) Clips.finish(Host.follow(stickers));

        File out = new File(progress.destinationPath);
        // The name must be stickers_<digits>_<digits>.mp4 inside a folder called VEditor.
        assertTrue(out.getName(), out.getName().matches("stickers_\\d+_\\d+\\.mp4") && out.getParentFile().getName().equals("VEditor"));
        Map<String, String> info = Clips.probe(out);
        // Stickers are laid over the video without changing its 320x240 size or its length.
        assertEquals("320", info.get("width"));
        assertEquals("240", info.get("height"));
        assertEquals(2.0, Clips.seconds(out), 0.2);
        for (int i = 0; i < 3; i++) {
            // One PNG per sticker, img0 to img2.
            assertTrue(new File(Environment.getExternalStorageDirectory(), "Stickers/img" + i + ".png").isFile());
        }
    }

    @Test
    public void stickersThatCannotBeWrittenStopTheSaveWithAMessage() throws Exception {
        tapGrid(0);
        // A file stands where the Stickers folder goes.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Stickers").createNewFile());
        Clips.click(stickers, R.id.saveStickers);
        // Waits up to 20 s for the failure toast from the worker.
        for (int waited = 0; ShadowToast.shownToastCount() == 0 && waited < 20000; waited += 100) {
            Thread.sleep(100);
            Host.settle(stickers);
        }

        assertEquals("Stickers could not be saved", ShadowToast.getTextOfLatestToast());
        // A failed write must not go on to the name dialog.
        assertFalse(ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
    }

    @Test
    public void closedWithoutItsButtonsReleasesThePlayer() {
        assertTrue(CropTest.released(Clips.closed(StickersActivity.class, Clips.opening(clip)).exoPlayer));
    }

    @Test
    public void refusesSavingWithoutStickersAndASixthSticker() throws Exception {
        Clips.click(stickers, R.id.saveStickers);
        assertEquals("You must add atleast one sticker", ShadowToast.getTextOfLatestToast());
        // With no stickers, no dialog opens at all.
        assertNull(ShadowDialog.getLatestDialog());

        // Six taps, but the sixth is refused with a toast, leaving 5.
        for (int i = 0; i < 6; i++) {
            tapGrid(i);
        }
        assertEquals(5, stickers.stickerView.getStickers().size());
        assertEquals("You can only apply 5 stickers in this version", ShadowToast.getTextOfLatestToast());
    }
}
