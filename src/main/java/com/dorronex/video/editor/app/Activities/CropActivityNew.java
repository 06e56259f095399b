/*
 * Once the player reports the video prepared, the slice bar spans the whole video, and its thumb
 * moves seek the player and update the two time labels. togglePlayback plays from the slice's left
 * edge, and onProgressUpdate pauses it once the position reaches the right edge. processCrop reads
 * the slice edges in milliseconds and the view's crop rectangle, stops the player and leaves for
 * the progress screen. No player exists until loadVideo finds the input file.
 */
package com.dorronex.video.editor.app.Activities;

import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.dorronex.video.editor.app.Fragments.CropFragment;
import com.dorronex.video.editor.app.R;
import com.dorronex.video.editor.app.Utils.CropUtils.CropPlayer;
import com.dorronex.video.editor.app.Utils.CropUtils.CropVideoView;
import com.dorronex.video.editor.app.Utils.CropUtils.VideoSliceSeekBarH;
import com.google.android.exoplayer2.util.Util;

import java.io.File;
import java.util.Formatter;
import java.util.Locale;

/**
 * The crop screen as an activity: plays the video at inputPath, lets the user pick a time slice and
 * a crop rectangle, then hands an ffmpeg command writing outputPath to ProgressBarActivity.
 */
public class CropActivityNew extends AppCompatActivity implements CropPlayer.CropPlayerListener, VideoSliceSeekBarH.SeekBarChangeListener {
    /**
     * Built in loadVideo only when the input file exists; its getPlayer() output is what
     * mCropVideoView renders.
     */
    CropPlayer player;
    private String inputPath;
    private String outputPath;
    /**
     * Paired with formatBuilder for both time labels; Util.getStringForTime empties and refills
     * formatBuilder on each call, so the two must stay together.
     */
    private Formatter formatter;
    private StringBuilder formatBuilder;
    /**
     * Set by togglePlayback to true only when it starts playback, so onResume resumes only a video
     * that was playing.
     */
    private boolean resumeOnResume = false;

    /**
     * Renders the video and supplies the crop rectangle that processCrop puts into the command.
     */
    CropVideoView mCropVideoView;

    ImageView mIvPlay;

    ImageView backTrim;

    ImageView imgCropBlur;

    ImageView mIvDone;

    TextView mTvProgress;

    TextView mTvDuration;

    /**
     * Holds the slice edges and playback marker in milliseconds; togglePlayback, onProgressUpdate
     * and processCrop all read the slice from it.
     */
    VideoSliceSeekBarH mTmbProgress;

    View mAspectMenu;

    ImageView mTvAspectCustom;

    ImageView mTvAspectSquare;

    ImageView mTvAspectPortrait;

    ImageView mTvAspectLandscape;

    ImageView mTvAspect4by3;

    ImageView mTvAspect16by9;

    /**
     * The extra keys here must match the two getStringExtra calls in onCreate.
     */
    public static Intent createIntent(Context context, String inputPath, String outputPath) {
        Intent intent = new Intent(context, CropActivityNew.class);
        intent.putExtra("inputPath", inputPath);
        intent.putExtra("outputPath", outputPath);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_crop);
        ButterKnife.bind(this);
        // Created before loadVideo so the formatter exists before any seek bar callback formats a
        // time.
        formatBuilder = new StringBuilder();
        formatter = new Formatter(formatBuilder, Locale.getDefault());
        inputPath = getIntent().getStringExtra("inputPath");
        outputPath = getIntent().getStringExtra("outputPath");

        setupClickListeners();
        loadVideo(inputPath);
    }

    private void setupClickListeners() {
        mIvPlay.setOnClickListener(new CropConfirmListener(this));
        backTrim.setOnClickListener(new CropCloseListener(this));
        mTvAspectCustom.setOnClickListener(new CropFreeRatioListener(this));
        mTvAspectSquare.setOnClickListener(new CropSquareRatioListener(this));
        mTvAspectPortrait.setOnClickListener(new CropPortraitRatioListener(this));
        mTvAspectLandscape.setOnClickListener(new CropLandscapeRatioListener(this));
        mTvAspect4by3.setOnClickListener(new CropRatio43Listener(this));
        mTvAspect16by9.setOnClickListener(new CropRatio169Listener(this));
        mIvDone.setOnClickListener(new CropProcessListener(this));
    }

    /**
     * The player is built only when the file exists; otherwise player stays unset.
     */
    private void loadVideo(String path) {
        File file = new File(path);

        // On a missing file the screen stays open without a player; only the toast reports it.
        if (!file.exists()) {
            Toast.makeText(this, "File doesn't exists", Toast.LENGTH_SHORT).show();
            return;
        }

        player = new CropPlayer(this);
        mCropVideoView.setPlayer(player.getPlayer());
        player.setDataSource(this, path);
        // onVideoPrepared, which gives the slice bar its range, reaches this activity only through
        // this listener.
        player.setListener(this);
        applyVideoDimensions(path);
    }

    /**
     * Passes the stored size and rotation to the view so the crop rectangle is in the pixels of the
     * displayed frame.
     */
    private void applyVideoDimensions(String path) {
        // Metadata comes back as strings and is parsed to int; for example, a stored 1920 by 1080
        // frame with rotation 90 is passed on as 1920, 1080, 90.
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        mediaMetadataRetriever.setDataSource(new File(path).getAbsolutePath());
        int width = Integer.valueOf(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
        int height = Integer.valueOf(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        int rotationDegrees = Integer.valueOf(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));

        mCropVideoView.setVideoSize(width, height, rotationDegrees);
    }

    /**
     * Plays the selected slice from its left edge so the user can confirm it, or pauses it.
     */
    void togglePlayback() {
        // Read before the branch changes the playing state, so it is true exactly when this call
        // starts playback.
        resumeOnResume = !player.isPlaying();
        if (player.isPlaying()) {
            player.setPlaying(false);
            mTmbProgress.setSliceBlocked(false);
            mTmbProgress.refresh();
            mIvPlay.setImageResource(R.drawable.ic_play);
        } else {
            // Seeking first makes playback start at the slice's left edge rather than where it
            // last stopped; the marker is moved at once instead of waiting for the next progress
            // update.
            player.seekTo(mTmbProgress.getLeftProgress());
            player.setPlaying(true);
            mTmbProgress.setPlaybackPosition(mTmbProgress.getLeftProgress());
            mIvPlay.setImageResource(R.drawable.ic_pause);
        }
    }

    /**
     * Hands CropFragment's trim-and-crop command for the selected slice and rectangle, writing
     * outputPath, to the progress screen.
     */
    void processCrop() {
        // With left edge 2000 ms and right edge 9500 ms the length is 7500 ms.
        long lengthMs = mTmbProgress.getRightProgress() - mTmbProgress.getLeftProgress();
        String cmd[] = CropFragment.cropCommand(mCropVideoView.getCropRect(), mTmbProgress.getLeftProgress(), lengthMs, inputPath, outputPath);

        // Stopped here so the video does not keep playing behind the progress screen.
        player.stop();

        // For a 7500 ms slice the duration extra is 7; a slice under one second gives 0.
        Intent intent = new Intent(this, ProgressBarActivity.class);
        // The progress screen takes whole seconds.
        intent.putExtra("duration", (int) (lengthMs / 1000));
        intent.putExtra("command", cmd);
        // If a ProgressBarActivity is already in the task, the activities above it are cleared and
        // it receives this intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // For "nonsticker", FfmpegService runs the "command" array as given.
        intent.putExtra("type", "nonsticker");
        intent.putExtra("destination", outputPath);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // True only when the last togglePlayback started playback.
        if (resumeOnResume) {
            player.setPlaying(true);
        }
    }

    @Override
    public void onVideoPrepared(long videoDuration, long selectionDuration) {
        // The selection starts as the whole video, from 0 to videoDuration; a minimum gap of 0
        // lets both thumbs meet.
        mTmbProgress.setSeekBarChangeListener(this);
        mTmbProgress.setMaxValue(videoDuration);
        mTmbProgress.setLeftProgress(0);
        mTmbProgress.setRightProgress(videoDuration);
        mTmbProgress.setProgressMinDiff(0);
    }

    @Override
    public void onProgressUpdate(long position, long minValue, long maxValue) {
        mTmbProgress.setPlaybackPosition(position);
        // With the right edge at 5000 ms, an update at 5010 ms while playing calls togglePlayback,
        // which pauses and shows the play icon.
        if (player.isPlaying() && position >= mTmbProgress.getRightProgress()) {
            togglePlayback();
        }
        // Runs on every update, whether or not playback was just stopped.
        mTmbProgress.setSliceBlocked(false);
        mTmbProgress.refresh();
    }

    @Override
    public void onSeekBarValueChanged(long leftProgress, long rightProgress) {
        // Only dragging the left thumb moves the player.
        if (mTmbProgress.getSelectedThumb() == 1) {
            player.seekTo(leftProgress);
        }
        // The duration label shows the right edge and the progress label the left edge; for
        // example, 65000 ms is formatted as 1:05.
        mTvDuration.setText(Util.getStringForTime(formatBuilder, formatter, rightProgress));
        mTvProgress.setText(Util.getStringForTime(formatBuilder, formatter, leftProgress));
    }
}
