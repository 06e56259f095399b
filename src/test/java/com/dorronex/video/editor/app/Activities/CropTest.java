package com.dorronex.video.editor.app.Activities;

import android.app.Activity;
import android.media.MediaCodecInfo.CodecProfileLevel;
import android.media.MediaFormat;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.dorronex.video.editor.app.Clips;
import com.dorronex.video.editor.app.R;
import com.dorronex.video.editor.app.Utils.CropUtils.VideoSliceSeekBarH;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.Map;

import host.Host;

import static android.media.MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** CropActivityNew (the picker's crop card); CropFragmentTest runs the same steps on the hub's crop screen. */
@RunWith(RobolectricTestRunner.class)
public class CropTest {

    CropActivityNew crop;

    /**
     * Lists an H.264 decoder, as a device does: with none, ExoPlayer selects no track, and when
     * that selection comes before the file is read through, it stops reading and never gets READY.
     */
    public static void listDecoder() {
        MediaFormat avc = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 1920, 1080);
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("c2.android.avc.decoder")
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(avc)
                        .setColorFormats(new int[]{COLOR_FormatYUV420Flexible}).setProfileLevels(new CodecProfileLevel[0]).build()).build());
        // This decoder copies each input buffer to its output unchanged; frames are never really
        // decoded.
        ShadowMediaCodec.addDecoder("c2.android.avc.decoder", new ShadowMediaCodec.CodecConfig(100000, 100000, (in, out) -> out.put(in)));
    }

    @Before
    public void setUp() throws Exception {
        Host.install();
        listDecoder();
        File clip = Clips.video("DCIM/clip.mp4", 320, 240, 3);
        // The crop is written here, so the folder has to exist before the screen starts.
        File out = new File(Environment.getExternalStorageDirectory(), "VEditor/croppedvid1.mp4");
        out.getParentFile().mkdirs();
        crop = Host.launch(CropActivityNew.class,
                CropActivityNew.createIntent(RuntimeEnvironment.getApplication(), clip.getPath(), out.getPath()));
    }

    /** Drags a thumb of the slice bar (spanning max ms) from one value to another. */
    static void drag(VideoSliceSeekBarH bar, long max, long from, long to) {
        // Each thumb sits 10 dp in from its end. For a bar 340 px wide at density 1: radius 10,
        // track 320, and 1500 of 3000 ms is x = 10 + 160 = 170.
        float radius = 10 * bar.getResources().getDisplayMetrics().density;
        float track = bar.getWidth() - 2 * radius;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        // MOVE and UP both land on the target value, so the thumb is released where it was dragged
        // to.
        long[] values = {from, to, to};
        for (int i = 0; i < 3; i++) {
            long now = SystemClock.uptimeMillis();
            bar.dispatchTouchEvent(MotionEvent.obtain(now, now, actions[i],
                    radius + track * values[i] / max, bar.getHeight() / 2f, 0));
        }
    }

    /**
     * Clicks a ratio, waits until the slice bar spans the 3 s video, selects about 0.7 to 2.4 s
     * (ms parts of 500 or more, which rounding to whole seconds would shift), presses Done, and
     * checks the output's ratio and length.
     */
    public static void assertCropped(Activity screen, int ratioButton, int ratioX, int ratioY) throws Exception {
        Clips.click(screen, ratioButton);
        VideoSliceSeekBarH bar = screen.findViewById(R.id.tvLeftDuration);
        // The right value stays 0 until the player knows the duration; waits for at most 20 s.
        for (int waited = 0; bar.getRightProgress() == 0 && waited < 20000; waited += 100) {
            // ExoPlayer's threads run in real time, but their delayed work waits for the clock.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        long max = bar.getRightProgress();
        assertEquals(3000, max, 100);
        // Each drag starts where its thumb rests: the right thumb at max, the left at 0.
        drag(bar, max, max, 2400);
        drag(bar, max, 0, 700);
        // 2400 - 700 = 1700 ms selected, give or take 50.
        assertEquals(1700, bar.getRightProgress() - bar.getLeftProgress(), 50);

        Clips.click(screen, R.id.saveTrim);
        Activity progress = Clips.finish(Host.follow(screen));
        Map<String, String> out = Clips.probe(new File(progress.getIntent().getStringExtra("destination")));
        int width = Integer.parseInt(out.get("width"));
        // Height follows width by the ratio: at 8:16, a width of 120 needs a height of 240, within
        // 1 px of rounding.
        assertEquals((double) width * ratioY / ratioX, Integer.parseInt(out.get("height")), 1);
        // The output's duration, in ms, must match the selected span to within 100.
        assertEquals(bar.getRightProgress() - bar.getLeftProgress(), Long.parseLong(out.get("duration")), 100);
    }

    public static boolean released(Object exoPlayer) {
        // Reads the player's private field by name, so renaming that field breaks this helper.
        return ReflectionHelpers.<Boolean>getField(exoPlayer, "playerReleased");
    }

    @Test
    public void fixedRatioAndSliceGiveThatCrop() throws Exception {
        // 8 by 16 is the portrait ratio.
        assertCropped(crop, R.id.tvAspectPortrait, 8, 16);
    }

    @Test
    public void backReleasesThePlayerAndCloses() {
        Clips.click(crop, R.id.backTrim);
        assertTrue(released(crop.player.getPlayer()));
        assertTrue(crop.isFinishing());
    }
}
