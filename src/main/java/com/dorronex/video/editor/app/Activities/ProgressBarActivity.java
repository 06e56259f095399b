/*
 * Shows the progress and result of a video job run by FfmpegService. onCreate copies the extras
 * for the requested "type" into a service intent, starts the service, then binds to it with the
 * same intent through FfmpegServiceConnection; onDestroy unbinds it. Its state fields, resultCode,
 * destinationPath, outputUri, isEditable and fromSavedDraft, are read by onBackPressed and by the
 * click listeners, each of which holds this activity. The two detail methods fill the detail and
 * name labels from the output file's metadata.
 */
package com.dorronex.video.editor.app.Activities;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dinuscxj.progressbar.CircleProgressBar;
import com.dorronex.video.editor.app.R;
import com.dorronex.video.editor.app.Services.FfmpegService;
import com.dorronex.video.editor.common.core.StickerItem;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class ProgressBarActivity extends AppCompatActivity implements FfmpegService.ActivityHost {
    FfmpegService ffmpegService;
    ServiceConnection serviceConnection;
    /**
     * Null until a result is stored, and onBackPressed does nothing while it is null. 100 is the
     * only value that leads to the picker or the dialog; any other value sends the task to the
     * background.
     */
    Integer resultCode;
    TextView nameTxt;
    CircleProgressBar circularProgressBar;
    ImageView imageViewBack;
    ImageView thumbnail;
    ImageView delete;
    ImageView share;
    CardView cardView;
    ImageView information;
    TextView detail;
    TextView cancel;
    /**
     * Read from an int extra and forwarded to the service as a string.
     */
    long duration;
    /**
     * Output file path read by the play, back, delete-dialog and scan listeners.
     */
    String destinationPath;
    Uri outputUri;
    boolean fromSavedDraft = false;
    /**
     * Both flags start false. onBackPressed and BackClickListener read isEditable to choose
     * between the continue-editing dialog and a direct return to the picker.
     */
    boolean isEditable = false;
    Intent pendingIntent = null;

    /**
     * Returns the frame chosen by getFrameAtTime with no time argument, or null when no frame is
     * available or decoding throws. Exceptions are logged, not passed on.
     */
    public static Bitmap extractThumbnail(String videoPath) {
        try {
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            mediaMetadataRetriever.setDataSource(videoPath);
            Bitmap b = mediaMetadataRetriever.getFrameAtTime();
            mediaMetadataRetriever.release();
            if (b != null) {
                return b;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void shareVideo(String filePath) {  //Intent to share the video to different platforms.
        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.setType("video/*");
        // Shares a content Uri from the app's FileProvider authority instead of a raw file path.
        Uri fileUri = FileProvider.getUriForFile(this, "com.dorronex.video.editor.app.provider", new File(filePath));
        intent.putExtra(Intent.EXTRA_STREAM, fileUri);
        startActivity(Intent.createChooser(intent, "Share Video!"));
    }

    /**
     * Each listener receives this activity and reads its fields only when tapped, so listeners can
     * be attached before the service reports any result.
     */
    public void setClickListeners() {
        thumbnail.setOnClickListener(new PlayVideoClickListener(this));
        imageViewBack.setOnClickListener(new BackClickListener(this));
        delete.setOnClickListener(new DeleteProcessedClickListener(this));
        cancel.setOnClickListener(new StopProcessingClickListener(this));
        information.setOnClickListener(new ViewVideoClickListener(this));
        share.setOnClickListener(new ProgressBarActionClickListener(this));
    }

    /**
     * With no result yet, the back press is consumed and nothing happens, because the default
     * handling is never called. A result other than 100 moves the task to the background without
     * finishing. A result of 100 from a saved draft returns to the picker with status "clear".
     * Otherwise, an editable result returns to the picker, and a non-editable one asks through
     * ProcessStateListener whether to keep editing.
     */
    @Override
    public void onBackPressed() {
        if (resultCode != null) {
            if (resultCode != 100) {
                moveTaskToBack(true);
            } else if (fromSavedDraft) {
                Intent intent = new Intent(ProgressBarActivity.this, VideoPickerActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("status", "clear");
                startActivity(intent);
                finish();
            } else if (!isEditable) {
                MaterialDialog.Builder builder = new MaterialDialog.Builder(ProgressBarActivity.this);
                builder.title("VEditor");
                builder.content("Do you want to continue editing this video?");
                builder.callback(new ProcessStateListener(this));
                builder.positiveText("Yes");
                builder.negativeText("No");
                builder.show();
            } else {
                Intent intent = new Intent(this, VideoPickerActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_progress_bar);
        ButterKnife.bind(this);
        // Hidden at start, and nothing in onCreate shows them again.
        imageViewBack.setVisibility(View.GONE);
        cardView.setVisibility(View.GONE);
        // Progress values use a 0 to 100 scale.
        circularProgressBar.setMax(100);
        Intent intent = null;
        // type must be present, because equals on a null string throws. An unknown type leaves
        // intent null when it reaches bindService below.
        String type = getIntent().getStringExtra("type");

        if (type.equals("stickers")) {
            ArrayList<String> stickersPathList = getIntent().getStringArrayListExtra("stickersPathList");
            ArrayList<StickerItem> allStickers = (ArrayList<StickerItem>) getIntent().getSerializableExtra("allStickers");
            // The output path comes from the first sticker, so the list must hold at least one
            // item.
            destinationPath = allStickers.get(0).getDestinationPath();
            intent = new Intent(ProgressBarActivity.this, FfmpegService.class);
            intent.putExtra("type", "stickers");
            intent.putExtra("allStickers", allStickers);
            intent.putExtra("stickersPathList", stickersPathList);
            startService(intent);
        } else if (type.equals("nonsticker") || type.equals("reverse")) {
            duration = getIntent().getIntExtra("duration", 0);
            Log.d("durationProgress", "" + duration);
            String[] ffmpegCommand = getIntent().getStringArrayExtra("command");
            destinationPath = getIntent().getStringExtra("destination");
            intent = new Intent(ProgressBarActivity.this, FfmpegService.class);
            // The duration travels as a string, so 12 becomes "12".
            intent.putExtra("duration", String.valueOf(duration));
            intent.putExtra("command", ffmpegCommand);
            intent.putExtra("type", "nonsticker");
            intent.putExtra("destination", destinationPath);
            startService(intent);
        } else if (type.equals("speed")) {
            duration = getIntent().getIntExtra("duration", 0);
            destinationPath = getIntent().getStringExtra("destination");
            // Speed defaults to 1 when the extra is absent.
            float value = getIntent().getFloatExtra("speed", 1);
            String path = getIntent().getStringExtra("path");
            intent = new Intent(ProgressBarActivity.this, FfmpegService.class);
            intent.putExtra("duration", String.valueOf(duration));
            intent.putExtra("speed", value);
            intent.putExtra("type", "speed");
            intent.putExtra("destination", destinationPath);
            intent.putExtra("path", path);
            startService(intent);
        }
        setClickListeners();
        // Binding uses the intent that started the service, so it connects to the running
        // instance. BIND_AUTO_CREATE would create the service if it were not running.
        serviceConnection = new FfmpegServiceConnection(this);
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The service was also started with startService, so unbinding here does not stop it.
        unbindService(serviceConnection);
    }

    /**
     * Shows the output's title, or details plus ".mp3" when there is no title, in detail, and the
     * mm:ss time in nameTxt. If the file is missing, it shows a failure message instead. Metadata
     * is read before the existence check, so the path must already be readable by the retriever.
     */
    public void setVideoDetails(String path, String details) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(path);
        long durationVideo = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        String title = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
        File processedFile = new File(path);
        if (!processedFile.exists()) {
            detail.setText("Video processing failed. Please try again.");
            try { retriever.release(); } catch (java.io.IOException e) { e.printStackTrace(); }
        } else {
            String time = formatDuration(durationVideo);
            if (title == null) {
                // The fallback label gets a suffix, so details "clip" shows as "clip.mp3".
                detail.setText(details + ".mp3");
                nameTxt.setText(time);
            } else {
                detail.setText(title);
                nameTxt.setText(time);
            }
            try { retriever.release(); } catch (java.io.IOException e) { e.printStackTrace(); }
        }
    }

    /**
     * Follows the same flow as setVideoDetails but also shows the frame size above the time, for
     * example "1280 x 720\n\n01:05", and uses details without a suffix. Width and height come from
     * video-track tags, so a file without them throws from Integer.valueOf.
     */
    public void showVideoDetailsWithSize(String path, String details) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(path);
        long durationVideo = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        int width = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
        int height = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        String title = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
        Log.d("width1", "width = " + width);
        Log.d("height1", "height = " + height);
        // Logs the activity's duration field, not the duration read from the file.
        Log.d("duration1", "duration= "+duration);
        File processedFile = new File(path);
        if (!processedFile.exists()) {
            detail.setText("Video processing failed. Please try again.");
            try { retriever.release(); } catch (java.io.IOException e) { e.printStackTrace(); }
        } else {
            String time = formatDuration(durationVideo);
            if (title == null) {
                detail.setText(details);
                nameTxt.setText(width + " x " + height + "\n\n" + time);
            } else {
                detail.setText(title);
                nameTxt.setText(width + " x " + height + "\n\n" + time);
            }
            try { retriever.release(); } catch (java.io.IOException e) { e.printStackTrace(); }
        }
    }

    /**
     * Formats milliseconds as mm:ss; hours are dropped, so 3,725,000
     * ms shows as "02:05".
     */
    public String formatDuration(long durationVideo) {
        Date date = new Date(durationVideo);
        SimpleDateFormat sdf = new SimpleDateFormat("mm:ss", Locale.getDefault());
        // UTC keeps the device's zone offset from shifting the minutes. In a zone with a half-hour
        // offset, 0 ms would otherwise format as "30:00".
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        String time = sdf.format(date);
        Log.d("myTime",time);
        return time;
    }
}
