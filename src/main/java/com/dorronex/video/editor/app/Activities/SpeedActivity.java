/*
 * Previews a video and builds an ffmpeg command that changes its playback speed, then opens
 * ProgressBarActivity with that command. The speed field starts at 0 and holds an option index
 * until changeSpeed turns it into a factor. SpeedRadioListener and SpeedRenameListener receive
 * this activity for the radio group and the save button. The player is created in onCreate, paused
 * in onPause and released in onDestroy.
 */
package com.dorronex.video.editor.app.Activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.dorronex.video.editor.app.R;
import com.dorronex.video.editor.common.utils.AdManager;
import com.dorronex.video.editor.common.utils.ExportUtils;

import java.io.File;

public class SpeedActivity extends AppCompatActivity {

    ImageView imageViewBackgroundBlurSpeed;
    ImageView save;
    ImageView back;
    PlayerView simpleExoPlayerView;
    com.google.android.exoplayer2.SimpleExoPlayer player;
    com.google.android.exoplayer2.extractor.ExtractorsFactory extractorsFactory;
    RadioGroup radioGroupSpeed;
    String outputName, inputPath;
    /**
     * Holds an option index before changeSpeed runs and a factor afterwards; left at 0, it
     * converts to 0.25.
     */
    float speed = 0F;
    /**
     * Input duration from ExportUtils.getDuration, which is divided by the factor when passed on.
     */
    int duration;
    Uri videoUri;
    String[] ffmpegArgs;
    File outputFile;

    private void parseIntentUri() {
        videoUri = Uri.parse(getIntent().getStringExtra("uri"));
    }

    /**
     * Must run before preparePlayer, which uses both the player and extractorsFactory.
     */
    private void initPlayer() {
        player = new SimpleExoPlayer.Builder(this).setTrackSelector(
                new DefaultTrackSelector(new AdaptiveTrackSelection.Factory(
                        ))).build();
        extractorsFactory = new DefaultExtractorsFactory();
    }

    /**
     * Errors while building the source are only printed, and the player is left paused until the
     * user starts it.
     */
    private void preparePlayer() {
        try {
            String userAgent = Util.getUserAgent(this, "VEditor");
            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, userAgent);
            ProgressiveMediaSource videoSource = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory).createMediaSource(com.google.android.exoplayer2.MediaItem.fromUri(videoUri));
            simpleExoPlayerView.setPlayer(player);
            player.prepare(videoSource);
            player.setPlayWhenReady(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loading background image from AdManager
     */
    private void loadBlurBackground() {
        Bitmap bitmap = AdManager.getInstance().getBitmap();

        if (bitmap != null)
            imageViewBackgroundBlurSpeed.setImageBitmap(bitmap);
    }

    /**
     * Adding click listeners to buttons
     */
    private void setClickListeners() {
        back.setOnClickListener(new SpeedCloseListener(this));
        save.setOnClickListener(new SpeedRenameListener(this));
        radioGroupSpeed.setOnCheckedChangeListener(new SpeedRadioListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speed_mm);
        ButterKnife.bind(this);

        // videoUri must be parsed before the player is prepared or the duration is read.
        parseIntentUri();
        loadBlurBackground();
        initPlayer();
        preparePlayer();
        setClickListeners();

        duration = ExportUtils.getDuration(this, videoUri);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only pauses; the player is released later, in onDestroy.
        player.setPlayWhenReady(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        player.release();
    }

    /**
     * mkdir creates only the VEditor level. The output goes to VEditor/<newname>.mp4, and
     * ffmpegArgs is filled from the converted factor.
     */
    private void changeSpeed(String newname) {
        File file = new File(android.os.Environment.getExternalStorageDirectory() + "/VEditor");
        if (!file.exists()) {
            file.mkdir();
        }
        outputName = newname;
        outputFile = new File(file, outputName + ".mp4");


        // Maps the option index to a speed factor: 0 gives 0.25, 3 gives 1, 7 gives 2. Values
        // outside 0 to 7 are left as they are. Calling this again converts the factor a second
        // time, for example 1.0 becomes 0.5.
        if (speed == 0.0F) {
            speed = 0.25F;
        } else if (speed == 1.0F) {
            speed = 0.5F;
        } else if (speed == 2.0F) {
            speed = .75F;
        } else if (speed == 3.0F) {
            speed = 1F;
        } else if (speed == 4.0F) {
            speed = 1.25F;
        } else if (speed == 5.0F) {
            speed = 1.5F;
        } else if (speed == 6.0F) {
            speed = 1.75F;
        } else if (speed == 7.0F) {
            speed = 2F;
        }


        // setpts=PTS/factor and atempo speed picture and sound up by the same factor; the sound
        // goes through two atempo filters of the factor's square root, so 0.25 stays in atempo's
        // range. The input must have an audio stream, because [0:a] is
        // required.
        ffmpegArgs = new String[]{
                "ffmpeg", "-y", "-i", inputPath, "-filter_complex",
                "[0:v]setpts=PTS/" + speed + "[v];[0:a]atempo=" + Math.sqrt(speed) + ",atempo=" + Math.sqrt(speed) + "[a]", "-map", "[v]", "-map",
                "[a]", "-b:v", "2097k", "-r", "60", "-vcodec", "mpeg4", outputFile.getAbsolutePath()};
    }

    /**
     * Builds the command under the given name and hands it to ProgressBarActivity as a
     * "nonsticker" job; the output lasts the input's duration divided by the factor.
     */
    final void processVideo(String newname) {
        changeSpeed(newname);
        Intent intent = new Intent(this, ProgressBarActivity.class);
        // The cast truncates; a duration of 9000 gives 4500 at factor 2 and 36000 at factor 0.25.
        intent.putExtra("duration", (int) (duration / speed));
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // type, command and destination are the extra keys under which this job's settings are
        // passed.
        intent.putExtra("type", "nonsticker");
        intent.putExtra("command", ffmpegArgs);
        intent.putExtra("destination", outputFile.getAbsolutePath());
        startActivity(intent);
    }
}
