/*
 * Trims a video to a span the user picks on a range bar, using ffmpeg. onCreate builds the player
 * and starts loading an interstitial ad, reads the uri extra and prepares a paused preview. It
 * then wires the save and back buttons and spreads the range bar over the whole duration, with
 * TrimLoopRunnable posted to run a second later. trimVideo builds a stream-copy ffmpeg command for
 * the chosen span, keeps it with the input and output in fields, and starts a ProcessingTask.
 * formatTime renders seconds as HH:MM:SS for the range labels.
 */
package com.dorronex.video.editor.app.Activities;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.dorronex.video.editor.app.R;
import com.dorronex.video.editor.common.core.ProcessingTask;
import com.dorronex.video.editor.common.utils.AdExtras;
import com.dorronex.video.editor.common.utils.AdManager;
import com.dorronex.video.editor.common.utils.ExportUtils;

import java.io.File;

import org.florescu.android.rangeseekbar.RangeSeekBar;

public class TrimActivity extends AppCompatActivity {

    RangeSeekBar<Integer> rangeSeekBar;
    ImageView backgroundImgBlur;
    TextView tvright;
    TextView tvleft;

    ImageView back;

    ImageView save;

    PlayerView simpleExoPlayerView;


    com.google.android.exoplayer2.SimpleExoPlayer exoPlayer;
    com.google.android.exoplayer2.extractor.ExtractorsFactory extractorsFactory;
    int videoDuration;
    Uri videoUri;
    InterstitialAd interstitialAd;






    private Runnable progressRunnable;





    private void initPlayer() {
        AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory();
        exoPlayer = new com.google.android.exoplayer2.SimpleExoPlayer.Builder(this).setTrackSelector(new com.google.android.exoplayer2.trackselection.DefaultTrackSelector(videoTrackSelectionFactory)).build();
        extractorsFactory = new com.google.android.exoplayer2.extractor.DefaultExtractorsFactory();
        // The interstitial starts loading here, using the ad unit id from the interstitial_id
        // string resource and a request carrying AdExtras as AdMob network extras.
        interstitialAd=new InterstitialAd(this);

        interstitialAd.setAdUnitId(getApplicationContext().getResources().getString(R.string.interstitial_id));

        AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, AdExtras.build(this))
                .build();


        interstitialAd.loadAd(adRequest);


    }

    private void readVideoUri() {
        String uriString = getIntent().getStringExtra("uri");
        videoUri = Uri.parse(uriString);
    }


    private void setupVideoPlayer() {
        try {
            String userAgent = com.google.android.exoplayer2.util.Util.getUserAgent(this, "VEditor");
            com.google.android.exoplayer2.upstream.DefaultDataSourceFactory mediaDataSourceFactory = new com.google.android.exoplayer2.upstream.DefaultDataSourceFactory(this, userAgent);
            // Same source setup as the sticker screen: a progressive source for videoUri, prepared
            // and left paused.
            com.google.android.exoplayer2.source.MediaSource mediaSource = new com.google.android.exoplayer2.source.ProgressiveMediaSource.Factory(mediaDataSourceFactory, extractorsFactory).createMediaSource(com.google.android.exoplayer2.MediaItem.fromUri(videoUri));
            simpleExoPlayerView.setPlayer(exoPlayer);
            exoPlayer.prepare(mediaSource);
            exoPlayer.setPlayWhenReady(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void initBlurBackground() {
        Bitmap bitmap = AdManager.getInstance().getBitmap();

        // Without a cached bitmap, the layout's own background stays.
        if (bitmap != null)
            backgroundImgBlur.setImageBitmap(bitmap);
    }

    private void setupClickListeners() {

        save.setOnClickListener(new TrimNameDialogListener(this));

        back.setOnClickListener(new TrimCloseClickListener(this));

    }


    private void setupSeekBar() {

        videoDuration = ExportUtils.getDuration(this,videoUri);

        tvleft.setText("00:00:00");
        tvright.setText(formatTime(videoDuration));

        // Both thumbs start at the ends, so an untouched bar selects the whole video. The right
        // label shows the same value through formatTime, which reads it as seconds.
        rangeSeekBar.setRangeValues(0, videoDuration);
        rangeSeekBar.setSelectedMinValue(0);

        rangeSeekBar.setSelectedMaxValue(videoDuration);

        rangeSeekBar.setEnabled(true);
        // Set a value listener
        rangeSeekBar.setOnRangeSeekBarChangeListener(new TrimRangeChangeListener(this));
        progressRunnable = new TrimLoopRunnable(this);
        // new Handler() binds to the looper of the calling thread, here the UI thread in onCreate.
        // The runnable first runs one second later.
        new Handler().postDelayed(progressRunnable, 1000);
    }









    @Override
    public void onBackPressed() {
         // The player is released before super, which finishes the screen.
         exoPlayer.release();
        super.onBackPressed();

        Log.d("backPressed","Trim back pressed called");

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_trim);

        ButterKnife.bind(this);
        // Must run before setupVideoPlayer, which uses exoPlayer and extractorsFactory.
        initPlayer();
        readVideoUri();
        initBlurBackground();
        setupVideoPlayer();
        setupClickListeners();
        setupSeekBar();
    }


    @Override
    protected void onPause() {
        super.onPause();
        exoPlayer.setPlayWhenReady(false);
    }


    /**
     * Method convert seconds to time format
     *
     * @param input in seconds
     * @return a formatted time text in String
     */
    final String formatTime(int input) {
        // Example: 3725 gives 1 hour with 125 left over, so 2 minutes and 5 seconds, shown as
        // "01:02:05". Hours above 99 simply print more digits.
        int hours = input / 3600;
        int remainder = input % 3600;
        int minutes = remainder / 60;
        int seconds = remainder % 60;

        String timeText = String.format("%02d", (hours)) +
                ":" + String.format("%02d", (minutes)) +
                ":" + String.format("%02d", (seconds));
        return timeText;
    }


    String commandString ;
    File outputFile;
    String inputPath;
    String outputName;
    String[] ffmpegCommand;



    /**
     * Trim video
     * @param startMs start position in millisecond
     * @param endMs end position in millisecond
     * @param newName output name
     */
   final void trimVideo(int startMs, int endMs, final String newName) {
        // mkdir creates only the last folder level, and its result is not checked.
        File moviesDir = new File(Environment.getExternalStorageDirectory() + "/VEditor");
        if (!moviesDir.exists()) {
            moviesDir.mkdir();
        }
        outputName = newName;

        // "001.mp4" is appended to the chosen name, so "clip" becomes VEditor/clip001.mp4.
        outputFile = new File(moviesDir, outputName+"001.mp4");
        inputPath = ExportUtils.getPath(getApplicationContext(), videoUri);
        Log.d("original_path", outputFile.getAbsolutePath());

        // Integer division drops fractions. For startMs 1500 and endMs 6700, diff is 5200 / 1000 =
        // 5 and -ss gets 1.
        int diff = (endMs - startMs) / 1000;
        // videoDuration now holds the trimmed length in seconds instead of the full length.
        videoDuration = diff;
        // With -ss before -i, ffmpeg seeks in the input and resets timestamps, so -to diff ends
        // the output diff seconds after the start. -c copy skips re-encoding, so the cuts fall on
        // keyframes.
        ffmpegCommand =  new String[]{"ffmpeg",
                "-ss", "" + startMs / 1000,
                "-i", inputPath,
                "-to", "" + diff,
                "-c", "copy",
                outputFile.getAbsolutePath()}; //command executed by ffmpeg should be in String []
        commandString = TextUtils.join(" ", ffmpegCommand);
        ProcessingTask task = new ProcessingTask();
        // The task starts with the application context and is given no arguments. The command
        // exists only in the fields set above.
        task.start(getApplicationContext());
    }


}
