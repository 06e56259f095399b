/*
 * Screen for trimming one video. It reads the video URI from the host activity's intent, shows the
 * video paused in an ExoPlayer view, and lets the user pick a start and end on a range seek bar
 * spanning the clip's duration. onCreateView binds the views, creates the player, then runs setup
 * in a fixed order: URI, ad manager, media source, click handlers, seek bar. trimVideo turns the
 * chosen range and a name into a stream-copy ffmpeg command stored in fields, then starts a
 * ProcessingTask.
 */
package com.dorronex.video.editor.app.Fragments;

import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.dorronex.video.editor.common.core.ProcessingTask;
import com.dorronex.video.editor.common.utils.AdManager;
import com.dorronex.video.editor.common.utils.ExportUtils;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.dorronex.video.editor.app.R;

import java.io.File;

import org.florescu.android.rangeseekbar.RangeSeekBar;

public class TrimFragment extends Fragment {

    String outputName;
    /**
     * Holds the TrimPlaybackRunnable that setupSeekBar posts with a one-second delay.
     */
    private Runnable progressRunnable;
    View rootView;

    RangeSeekBar<Integer> rangeSeekBar;

    ImageView backgroundImgBlur;
    TextView tvright;
    TextView tvleft;
    ImageView back;
    ImageView save;

    PlayerView simpleExoPlayerView;
    SimpleExoPlayer player;
    ExtractorsFactory extractorsFactory;
    Uri videoUri;
    File outputFile;
    /**
     * Argument array for the trim, with ffmpeg itself as the first element; it is rebuilt on each
     * trimVideo call.
     */
    String ffmpegCommand[];
    /**
     * Set from ExportUtils.getDuration and shown through formatTime, which reads it as seconds;
     * trimVideo overwrites it with the length it computes for the cut.
     */
    int duration;
    String inputPath;
    /**
     * Space-joined form of ffmpegCommand, built in trimVideo.
     */
    String commandString;

    public TrimFragment() {
    }

    // Formats a number of seconds as HH:mm:ss
    String formatTime(int s) {
        // Integer division splits the seconds: 3725 gives 3725/3600 = 1 hour, 125/60 = 2 minutes
        // and 125%60 = 5 seconds, so 01:02:05; hours are not capped, so 360000 gives 100:00:00.
        String H = "" + String.format("%02d", s / 3600);
        String M = "" + String.format("%02d", (s % 3600) / 60);
        String S = "" + String.format("%02d", (s % 3600) % 60);
        return H + ":" + M + ":" + S;
    }

    private void loadUriFromIntent() {
        // Expects the hosting activity's intent to carry the video as a string extra named uri.
        videoUri = Uri.parse(getActivity().getIntent().getStringExtra("uri"));
    }

    private void initPlayer() {
        AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory();
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);

        player = new SimpleExoPlayer.Builder(getContext()).setTrackSelector(trackSelector).build();
        // Kept in a field because preparePlayer needs it to build the progressive media source;
        // initPlayer therefore runs before initUI.
        extractorsFactory = new DefaultExtractorsFactory();
    }

    private void preparePlayer() {
        try {
            String userAgent = Util.getUserAgent(getContext(), "VEditor");

            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(getContext(), userAgent);
            // A progressive source reads the single file at videoUri through the default
            // extractors.
            ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory).createMediaSource(com.google.android.exoplayer2.MediaItem.fromUri(videoUri));
            simpleExoPlayerView.setPlayer(player);
            player.prepare(mediaSource);
            // Prepared but left paused, so the clip appears without playing until the user starts
            // it.
            player.setPlayWhenReady(false);
        } catch (Exception e) {
            // Any setup failure is only printed, which leaves the player unprepared while the rest
            // of initUI still runs.
            e.printStackTrace();
        }
    }

    private void initConfig() {
        // The shared ad manager instance is initialised each time this screen's view is created.
        AdManager adManager = AdManager.getInstance();
        adManager.initialize();
    }

    //seekBar for start and end time
    private void setupSeekBar() {
        // Read once before the labels and the bar are set, so both show the same value.
        duration = ExportUtils.getDuration(getContext(), videoUri);

        tvleft.setText("00:00:00");
        tvright.setText(formatTime(duration));


        // The bar spans 0..duration with the whole clip selected at first, so an untouched bar
        // keeps the full length.
        rangeSeekBar.setRangeValues(0, duration);
        rangeSeekBar.setSelectedMinValue(0);
        rangeSeekBar.setSelectedMaxValue(duration);

        rangeSeekBar.setEnabled(true);

        rangeSeekBar.setOnRangeSeekBarChangeListener(new TrimRangeListener(this));
        // The runnable is posted once, one second later, on a Handler for the current thread's
        // looper, and the field keeps a reference to it.
        new Handler().postDelayed(progressRunnable = new TrimPlaybackRunnable(this), 1000);
    }


    private void setupClickListeners() {
        // Save opens the naming step through TrimNameClickListener, which is given this fragment.
        save.setOnClickListener(new TrimNameClickListener(this));
        back.setOnClickListener(new TrimEmptyClickListener(this));
    }

    private void initUI() {
        // Order matters: the URI must be loaded before preparePlayer and setupSeekBar read it.
        loadUriFromIntent();
        initConfig();
        preparePlayer();
        setupClickListeners();
        setupSeekBar();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses playback when the fragment leaves the foreground; the player is kept, not
        // released.
        player.setPlayWhenReady(false);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_trim, container, false);
        // Binding fills the seek bar, label, button and player view fields through
        // TrimFragment_ViewBinding before any setup touches them.
        ButterKnife.bind(this, rootView);
        // The player must exist before initUI, because preparePlayer attaches it to the view and
        // prepares it.
        initPlayer();
        initUI();
        return rootView;
    }


    /**
     * startTime and endTime are divided by 1000 with integer division, so any value below 1000
     * counts as zero.
     */
    void trimVideo(int startTime, int endTime, String name) {

        // The output goes into a VEditor folder at the root of external storage; mkdir creates
        // only that last folder level.
        File videoFolder = new File(Environment.getExternalStorageDirectory() + "/VEditor");
        if (!videoFolder.exists()) {
            videoFolder.mkdir();
        }
        this.outputName = name;

        // The suffix 001.mp4 is appended to the name, so clip becomes clip001.mp4 in that folder.
        outputFile = new File(videoFolder, this.outputName + "001.mp4");
        inputPath = ExportUtils.getPath(getContext(), videoUri);

        //-ss указва началната секунда
        //-to секундата ,където да НЕ бъде включека

        Log.d("original_path", outputFile.getAbsolutePath());
        // For example, startTime 12500 and endTime 42000 give -ss 12 and a -to value of
        // (42000-12500)/1000 = 29, a length measured from the cut start.
        String startms = (startTime / 1000) + "";
        String endms = (endTime - startTime) / 1000 + "";

        // duration now holds that length, replacing the full-clip value set in setupSeekBar.
        duration = Integer.parseInt(endms);
        //command for trimming
        ffmpegCommand = new String[]{"ffmpeg", "-ss", startms, "-i", inputPath, "-to", endms, "-c", "copy", outputFile.getAbsolutePath()};

        // Joined with single spaces into a one-string form of the same command.
        commandString = TextUtils.join(" ", ffmpegCommand);

        // The task is given only the context; the command stays in this fragment's fields.
        new ProcessingTask().start(getContext());

    }

}
