/*
 * Shows the input clip paused in an ExoPlayer view and builds an ffmpeg command that re-times it
 * to a chosen speed, writing an MP4 in the VEditor folder. onCreateView binds the views, reads the
 * "uri" extra and shows the shared blur bitmap. It then creates and prepares the player, attaches
 * listeners to the back and save buttons and the speed radio group, and reads the duration.
 * buildCommand turns the option index in playbackSpeed into a factor for the setpts and atempo
 * filters, and onPause stops playback.
 */
package com.dorronex.video.editor.app.Fragments;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.google.android.exoplayer2.ui.PlayerView;
import com.dorronex.video.editor.app.R;
import com.dorronex.video.editor.app.Fragments.SpeedClickListener;
import com.dorronex.video.editor.app.Fragments.SpeedNameClickListener;
import com.dorronex.video.editor.app.Fragments.SpeedRadioListener;
import com.dorronex.video.editor.common.utils.AdManager;
import com.dorronex.video.editor.common.utils.ExportUtils;

import java.io.File;

public class SpeedFragment extends Fragment {

    View rootView;
    ImageView save;
    ImageView back;
    ImageView imageViewBackgroundBlurSpeed;
    PlayerView simpleExoPlayerView;
    RadioGroup radioGroupSpeed;
    /**
     * Clip length as returned by ExportUtils.getDuration.
     */
    int durationSeconds;
    Uri videoUri;
    com.google.android.exoplayer2.SimpleExoPlayer player;
    com.google.android.exoplayer2.extractor.ExtractorsFactory extractorsFactory;
    String[] ffmpegCommand;
    /**
     * Path passed to -i; buildCommand uses it as it is.
     */
    String inputPath;
    String outputName;
    File outputFile;
    /**
     * Starts at 0, which buildCommand maps to the slowest factor, 0.25.
     */
    float playbackSpeed = 0.0f;

    /**
     * fileName gets ".mp4" appended inside the VEditor folder, which is created if missing. Each
     * index step adds 0.25, so index 3 gives 1.0 (unchanged speed) and index 7 gives 2. A value
     * outside 0 to 7 matches no branch and is used unchanged as the factor.
     */
    void buildCommand(String fileName) {
        File moviesDir = new File(
                Environment.getExternalStorageDirectory() + "/VEditor");
        if (!moviesDir.exists()) {
            moviesDir.mkdir();
        }
        this.outputName = fileName;
        outputFile = new File(moviesDir,
                this.outputName + ".mp4");
        // Map the selected option index to the setpts/atempo factor
        if (playbackSpeed == 0.0f) {
            playbackSpeed = 0.25f;
        } else if (playbackSpeed == 1.0f) {
            playbackSpeed = 0.5f;
        } else if (playbackSpeed == 2.0f) {
            playbackSpeed = 0.75f;
        } else if (playbackSpeed == 3.0f) {
            playbackSpeed = 1.0f;
        } else if (playbackSpeed == 4.0f) {
            playbackSpeed = 1.25f;
        } else if (playbackSpeed == 5.0f) {
            playbackSpeed = 1.5f;
        } else if (playbackSpeed == 6.0f) {
            playbackSpeed = 1.75f;
        } else if (playbackSpeed == 7.0f) {
            playbackSpeed = 2;
        }
        // The factor divides PTS and is split into two atempo filters of its square root: 2 halves
        // timestamps, making the video faster, as the two atempo make the audio. Output is fixed at
        // 60 fps and 2097k video bitrate.
        ffmpegCommand = new String[]{"ffmpeg", "-y", "-i", inputPath,
                "-filter_complex", "[0:v]setpts=PTS/" + playbackSpeed + "[v];[0:a]atempo="
                + Math.sqrt(playbackSpeed) + ",atempo=" + Math.sqrt(playbackSpeed) + "[a]",
                "-map", "[v]", "-map", "[a]",
                "-b:v", "2097k", "-r", "60",
                "-vcodec", "mpeg4", outputFile.getAbsolutePath()};
    }

    private void loadInputUri() {
        videoUri = Uri.parse(getActivity().getIntent().getStringExtra("uri"));
    }

    /**
     * Builds the player with an adaptive track selector and a default extractor factory; both must
     * exist before preparePlayer runs.
     */
    private void initPlayer() {
        com.google.android.exoplayer2.trackselection.DefaultTrackSelector trackSelector = new com.google.android.exoplayer2.trackselection.DefaultTrackSelector(
                new com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory());

        player = new com.google.android.exoplayer2.SimpleExoPlayer.Builder(getContext()).setTrackSelector(trackSelector).build();
        extractorsFactory = new com.google.android.exoplayer2.extractor.DefaultExtractorsFactory();
    }

    /**
     * Creates a progressive source for videoUri, attaches the player to the view and prepares it
     * paused, so the first frame shows without playing. Any failure here is only logged.
     */
    private void preparePlayer() {
        try {
            String userAgent = com.google.android.exoplayer2.util.Util.getUserAgent(getContext(), "VEditor");
            com.google.android.exoplayer2.upstream.DefaultDataSourceFactory dataSourceFactory =
                    new com.google.android.exoplayer2.upstream.DefaultDataSourceFactory(getContext(), userAgent);
            com.google.android.exoplayer2.source.ProgressiveMediaSource videoSource = new com.google.android.exoplayer2.source.ProgressiveMediaSource.Factory(
                    dataSourceFactory, extractorsFactory).createMediaSource(com.google.android.exoplayer2.MediaItem.fromUri(videoUri));
            simpleExoPlayerView.setPlayer(player);
            player.prepare(videoSource);
            player.setPlayWhenReady(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the layout's own background when the shared bitmap is null.
     */
    private void showBlurBackground() {
        Bitmap blurImage = AdManager.getInstance().getBitmap();
        if (blurImage != null) {
            imageViewBackgroundBlurSpeed.setImageBitmap(blurImage);
        }
    }

    private void setClickListeners() {
        back.setOnClickListener(new SpeedClickListener(this));
        save.setOnClickListener(new SpeedNameClickListener(this));
        radioGroupSpeed.setOnCheckedChangeListener(new SpeedRadioListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Views must be bound before use, videoUri loaded before the player source is built, and
        // the player created before it is prepared.
        rootView = inflater.inflate(R.layout.fragment_speed, container, false);
        ButterKnife.bind(this, rootView);
        loadInputUri();
        showBlurBackground();
        initPlayer();
        preparePlayer();
        setClickListeners();
        durationSeconds = ExportUtils.getDuration(getContext(), videoUri);
        return rootView;
    }

    /**
     * Stops playback while the fragment is not in front; the player keeps its position.
     */
    @Override
    public void onPause() {
        super.onPause();
        player.setPlayWhenReady(false);
    }

}
