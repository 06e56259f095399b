/*
 * Previews a chosen video in ExoPlayer and builds an ffmpeg command that plays it backwards,
 * reversing its sound too when the audio checkbox is ticked. onCreate reads the uri extra and sets
 * up the player and background. It then caches the duration, resolution and filesystem path for
 * that uri. The save button leads to a name dialog, and reverseVideo turns that name into an
 * output under VEditor. The input is either the original path or the copy that compressToTemp
 * writes through VideoCompress.compressVideoLow. Fields are package-visible, and the view binding
 * in this package assigns the view fields directly.
 */
package com.dorronex.video.editor.app.Activities;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.ButterKnife;

import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.dorronex.video.editor.app.R;
import com.vincent.videocompressor.VideoCompress;
import com.dorronex.video.editor.common.core.ProcessingTask;
import com.dorronex.video.editor.common.utils.AdManager;
import com.dorronex.video.editor.common.utils.ExportUtils;

import java.io.File;

public class ReverseActivity extends AppCompatActivity {

    ImageView backgroundImgBlur;
    PlayerView simpleExoPlayerView;
    com.google.android.exoplayer2.SimpleExoPlayer player;
    com.google.android.exoplayer2.extractor.ExtractorsFactory extractorsFactory;
    Handler handler = new Handler();
    ImageView save;
    ImageView back;
    /**
     * inputPath is resolved once in onCreate; outputName and outputPath stay null until
     * reverseVideo fills them.
     */
    String inputPath, resolution, outputName, lastName, uriString,outputPath;
    AppCompatCheckBox checkBoxAudio;
    String[] dimensions, ffmpegArgs;
    int videoDuration;
    File tempFile;
    long compressStartTime, compressEndTime;
    Uri videoUri;
    ProgressDialog progressDialog;

    /**
     * Writes the compressed copy to TempVideos/abc.mp4 under the same name on every run and
     * reports through ReverseCompressorCallback. Only this method sets tempFile, so it must run
     * before reverseVideo is called with compressMode true.
     */
    final void compressToTemp() {
        File file = new File(android.os.Environment.getExternalStorageDirectory() + "/TempVideos");
        tempFile = new File(file, "abc.mp4");
        // mkdirs also creates missing parent directories; the File objects above create nothing on
        // disk by themselves.
        if (!file.exists()) {
            file.mkdirs();
        }
        VideoCompress.compressVideoLow(inputPath, tempFile.getAbsolutePath(), new ReverseCompressorCallback(this));
    }

    /**
     * Parse Uri from intent
     */
    private void parseIntentUri() {
        uriString = getIntent().getStringExtra("uri");
        videoUri = Uri.parse(uriString);
    }

    private void initPlayer() {
        player = new com.google.android.exoplayer2.SimpleExoPlayer.Builder(this).setTrackSelector(
                new com.google.android.exoplayer2.trackselection.DefaultTrackSelector(new AdaptiveTrackSelection.Factory(
                        ))).build();
        extractorsFactory = new com.google.android.exoplayer2.extractor.DefaultExtractorsFactory();
    }

    /**
     * Builds a single-line text field inside a vertical layout with 50 px side and 100 px bottom
     * margins. Submit hands the field to ReverseRenameListener, which reads the chosen name;
     * cancel goes to ReverseDismissListener.
     */
    final void showRenameDialog() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(50, 0, 50, 100);
        final EditText edit_text = new EditText(ReverseActivity.this);
        edit_text.setLayoutParams(lp);
        edit_text.setGravity(Gravity.TOP | Gravity.START);
        edit_text.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        edit_text.setLines(1);
        edit_text.setMaxLines(1);
        // The default name is "reverse_" plus whole seconds from currentTimeMillis; for example,
        // 1234567890123 ms gives reverse_1234567890.
        edit_text.setText("reverse_" + String.valueOf(System.currentTimeMillis() / 1000));
        linearLayout.addView(edit_text, lp);
        alert.setMessage("New Name");
        alert.setTitle("Set video name");
        alert.setView(linearLayout);
        alert.setNegativeButton("cancel", new ReverseDismissListener(this));
        alert.setPositiveButton("Submit", new ReverseRenameListener(this, edit_text));
        alert.show();
    }

    /**
     * Needs initPlayer to have run, since it uses both player and extractorsFactory. A failure
     * while building the source is only printed, which leaves the view without a prepared player.
     */
    private void preparePlayer() {

        try {
            String userAgent = Util.getUserAgent(this, "VEditor");
            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, userAgent);
            ProgressiveMediaSource videoSource = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory).createMediaSource(com.google.android.exoplayer2.MediaItem.fromUri(videoUri));
            simpleExoPlayerView.setPlayer(player);
            player.prepare(videoSource);
            // The player is prepared paused, so the preview waits until the user presses play.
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
            backgroundImgBlur.setImageBitmap(bitmap);
    }

    /**
     * Adding click listeners to buttons
     */
    private void setClickListeners() {
        save.setOnClickListener(new ReverseActivityClickListener(this));
        back.setOnClickListener( new ReverseFinishListener(this));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        player.release();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reverse);
        // Binding must happen before the helpers below, because they use the bound views.
        ButterKnife.bind(this);


        progressDialog = new ProgressDialog(this);
        // parseIntentUri must come first, because the player source, duration, resolution and path
        // all read videoUri.
        parseIntentUri();
        initPlayer();
        loadBlurBackground();
        preparePlayer();
        setClickListeners();

        videoDuration = ExportUtils.getDuration(this, videoUri);
        resolution = getVideoResolution(videoUri);
        inputPath = ExportUtils.getPath(this, videoUri);
        // A resolution such as "1280x720" splits into ["1280", "720"].
        dimensions = resolution.split("x");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only pauses playback; the same player object is kept until it is released.
        player.setPlayWhenReady(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        player.release();
    }

    /**
     * Reads width and height from the video metadata and joins them with an x; for example, 1920
     * and 1080 give "1920x1080". If a key is absent, extractMetadata returns null and
     * Integer.valueOf throws NumberFormatException.
     */
    public String getVideoResolution(Uri videoUri) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(this, videoUri);
        int width = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
        int height = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        try { retriever.release(); } catch (java.io.IOException e) { e.printStackTrace(); }
        return width + "x" + height;
    }

    /**
     * mkdir creates only the last directory level, and outputPath becomes VEditor/<newname>.mp4.
     * One of four commands is chosen: compressMode selects tempFile instead of inputPath as the
     * input, and a checked checkBoxAudio adds the areverse audio filter next to the reverse video
     * filter.
     */
    void reverseVideo(String newname, boolean compressMode) {
        File file = new File(android.os.Environment.getExternalStorageDirectory() + "/VEditor");
        if (!file.exists()) file.mkdir();
        outputName = newname;
        outputPath = new File(file, outputName + ".mp4").getAbsolutePath();

        if (checkBoxAudio.isChecked()) {
            if (compressMode) {
                ffmpegArgs = new String[]{
                        "ffmpeg", "-i", tempFile.getAbsolutePath(),
                        "-vf", "reverse",
                        "-af", "areverse",
                        outputPath};
            } else {
                ffmpegArgs = new String[]{
                        "ffmpeg", "-i", inputPath,
                        "-vf", "reverse",
                        "-af", "areverse",
                        outputPath};
            }
        } else {
            if (compressMode) {
                ffmpegArgs = new String[]{
                        "ffmpeg", "-i", tempFile.getAbsolutePath(),
                        "-vf", "reverse",
                        outputPath};
            } else {
                ffmpegArgs = new String[]{
                        "ffmpeg", "-i", inputPath,
                        "-vf", "reverse",
                        outputPath};
            }
        }

        // Only the arguments are built here; the caller hands ffmpegArgs and outputPath to
        // ProgressBarActivity.
        new ProcessingTask().execute(getApplicationContext());
    }
}
