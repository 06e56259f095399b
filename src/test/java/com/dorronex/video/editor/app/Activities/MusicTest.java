/*
 * Covers adding music to a video. BgMusicActivity and HomeActivity's first editor both start an
 * audio pick and hand the chosen track, with the video, to IncreaseAudioActivity, which plays
 * both. Submit there builds an ffmpeg command that mixes the two tracks at the volumes set on the
 * two dials and writes a video with one audio stream. Discard asks first, and only on yes stops
 * playback and closes. One test also checks that an entry screen resumed after the pick replaces
 * its player and releases the old one.
 */
package com.dorronex.video.editor.app.Activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.dorronex.video.editor.app.Clips;
import com.dorronex.video.editor.app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.Arrays;

import host.Host;
import host.Media;
import host.MediaProvider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Adding music: the two entry screens, the audio screen's Submit and Discard. */
@RunWith(RobolectricTestRunner.class)
public class MusicTest {

    File video;
    File audio;

    @Before
    public void boot() throws Exception {
        Host.install();
        // A 3 s video and a 5 s tone, so the music outlasts the clip.
        video = Clips.video("DCIM/clip.mp4", 320, 240, 3);
        audio = Clips.audio("Music/tone.m4a", 5);
    }

    Intent entry() {
        return Clips.opening(video);
    }

    /**
     * The audio screen as the entry screens open it, its music player behaving as a device's: a
     * call in a wrong state is an error, and "prepared" comes after MediaPlayer.create returns.
     */
    IncreaseAudioActivity audioScreen() {
        IncreaseAudioActivity screen = Host.launch(IncreaseAudioActivity.class, new Intent()
                .putExtra("music", MediaProvider.uriFor(audio.getPath()).toString())
                .putExtra("videouri", MediaProvider.uriFor(video.getPath()).toString()));
        return screen;
    }

    /** Taps a dial at a point given in fractions of its size. */
    static void touch(View dial, float x, float y) {
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Both events use time 0 and the same point, which makes a tap rather than a drag.
            dial.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, dial.getWidth() * x, dial.getHeight() * y, 0));
        }
    }

    @Test
    public void bothEntryScreensOpenTheAudioScreenWithThePickedMusic() throws Exception {
        // HomeActivity opens on the add music editor, so the same button id works on both screens.
        for (Activity screen : new Activity[]{Host.launch(BgMusicActivity.class, entry()), Host.launch(HomeActivity.class, entry())}) {
            Clips.click(screen, R.id.addmusic);
            ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
            // In HomeActivity the pick comes from a fragment, and the support library puts the
            // fragment's index in the upper 16 bits of the request code, so only the lower 16 bits
            // are compared.
            assertEquals(1, pick.requestCode & 0xffff);
            shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK,
                    new Intent().setData(MediaProvider.uriFor(audio.getPath())));
            IncreaseAudioActivity next = (IncreaseAudioActivity) Host.follow(screen);

            assertEquals(entry().getStringExtra("uri"), next.getIntent().getStringExtra("videouri"));
            assertEquals(MediaProvider.uriFor(audio.getPath()).toString(), next.getIntent().getStringExtra("music"));
            // The label shows the file name without its extension.
            assertEquals("tone", next.musicname.getText().toString());
        }
    }

    @Test
    public void entryScreenResumedAfterThePickReleasesThePlayerItReplaces() {
        ActivityController<BgMusicActivity> screen = Robolectric.buildActivity(BgMusicActivity.class, entry()).setup();
        Clips.click(screen.get(), R.id.addmusic);
        Intent pick = shadowOf(screen.get()).getNextStartedActivityForResult().intent;
        // Pausing before the result and resuming after it follows the order on a device, where the
        // screen is covered while the picker is up.
        screen.pause();
        shadowOf(screen.get()).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(MediaProvider.uriFor(audio.getPath())));
        screen.resume();
        Object first = screen.get().player;
        // A second pause and resume must build a new player and release the first.
        screen.pause().resume();

        assertNotSame(first, screen.get().player);
        assertTrue(CropTest.released(first));
    }

    @Test
    public void submitMixesTheMusicAtTheDialsVolumesIntoAVideoWithOneSoundTrack() throws Exception {
        IncreaseAudioActivity screen = audioScreen();
        touch(screen.croller, 0.5f, 0f);          // top of the dial: 6 of 10
        touch(screen.crollerVideo, 0.48f, 1f);    // the low end: 1 of 10
        Clips.click(screen, R.id.saveIncrBg);
        Clips.press(DialogInterface.BUTTON_POSITIVE);

        // The screen finishes once the name is confirmed; the processing screen it started is then
        // run to its end.
        assertTrue(screen.isFinishing());
        String command = Arrays.toString(screen.ffmpegCommand);
        // Input 0 is the video's sound at the video dial's 1 of 10, giving 0.1, and input 1 is the
        // music at the music dial's 6 of 10, giving 0.6.
        assertTrue(command, command.contains("[0:a]volume=0.1[a0];[1:a]volume=0.6[a1]"));
        Clips.finish(Host.follow(screen));
        File output = screen.outputFile;
        // One video stream followed by exactly one audio stream, so the two sounds were mixed into
        // a single track.
        assertEquals("video\naudio\n", Media.run("ffprobe", "-v", "error", "-show_entries", "stream=codec_type",
                "-of", "csv=p=0", output.getPath()));
    }

    @Test
    public void discardNoResumesTheMusicAndYesStopsItAndCloses() throws Exception {
        IncreaseAudioActivity screen = audioScreen();
        assertTrue(screen.mediaPlayer.isPlaying());
        Clips.click(screen, R.id.musiccancel);
        // No leaves the music playing and the screen open.
        Clips.press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(screen.mediaPlayer.isPlaying());
        assertFalse(screen.isFinishing());

        Clips.click(screen, R.id.musiccancel);
        Clips.press(DialogInterface.BUTTON_POSITIVE);
        // Yes stops the music, stops the video player from playing on, and closes the screen.
        assertFalse(screen.mediaPlayer.isPlaying());
        assertFalse(screen.player.getPlayWhenReady());
        assertTrue(screen.isFinishing());
    }
}
