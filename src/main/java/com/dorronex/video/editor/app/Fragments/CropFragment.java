/*
 * Lets the user choose a time range and a crop rectangle on one video, then sends an ffmpeg crop
 * command to ProgressBarActivity. onCreateView reads the "uri" extra and resolves it to a source
 * path. It also picks a timestamped output file and loads the video into a CropPlayer shown by
 * CropVideoView, once storage write permission is held. The player reports readiness and progress
 * back through CropPlayerListener, and the slice bar reports thumb moves through
 * SeekBarChangeListener; together they keep the bar, the play icon and the time labels in step.
 */
package com.dorronex.video.editor.app.Fragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Rect;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.dorronex.video.editor.common.utils.AdManager;

import com.dorronex.video.editor.app.Activities.ProgressBarActivity;
import com.dorronex.video.editor.app.R;
import com.dorronex.video.editor.app.Utils.CropUtils.CropPlayer;
import com.dorronex.video.editor.app.Utils.CropUtils.CropVideoView;
import com.dorronex.video.editor.app.Utils.CropUtils.VideoSliceSeekBarH;

import java.io.File;
import java.util.Formatter;
import java.util.Locale;

public class CropFragment extends Fragment implements CropPlayer.CropPlayerListener, VideoSliceSeekBarH.SeekBarChangeListener {
    /**
     * Created in loadVideo, so it is null until the video file has been found and storage
     * permission is held.
     */
    CropPlayer cropPlayer;
    /**
     * Set by prepareOutputFile to the timestamped file under the VEditor folder that the crop
     * command writes.
     */
    private String outputPath;
    /**
     * Source file path that prepareOutputFile resolves from videoUri; loadVideo and cropCommand
     * read it.
     */
    private String videoPath;
    /**
     * Shares formatBuilder and turns thumb positions into the two time labels.
     */
    private Formatter formatter;
    View rootView;
    /**
     * Set by togglePlayback to true only when it starts playback, so onResume() resumes only a video that
     * was playing.
     */
    private boolean resumeOnResume = false;

    /**
     * This field and the view fields below it are assigned by CropFragment_ViewBinding when
     * onCreateView calls ButterKnife.bind.
     */
    CropVideoView mCropVideoView;

    ImageView mIvPlay;

    ImageView backTrim;

    ImageView imgCropBlur;

    ImageView mIvDone;

    TextView mTvProgress;

    TextView mTvDuration;

    VideoSliceSeekBarH mTmbProgress;

    View mAspectMenu;

    ImageView mTvAspectCustom;

    ImageView mTvAspectSquare;

    ImageView mTvAspectPortrait;

    ImageView mTvAspectLandscape;

    ImageView mTvAspect4by3;

    ImageView mTvAspect16by9;

    /**
     * Raw "uri" string extra of the hosting activity's intent.
     */
    String videoUri;


    private StringBuilder formatBuilder;

    /**
     * Queries the DATA column for uri and returns its value in the first row; the finally block
     * closes the cursor whether or not the read succeeds.
     */
    public String getRealPathFromUri(Context context, Uri uri) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(uri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    final void togglePlayback() {
        resumeOnResume = !cropPlayer.isPlaying();
        if (cropPlayer.isPlaying()) {
            cropPlayer.setPlaying(!cropPlayer.isPlaying());
            mTmbProgress.setSliceBlocked(false);
            mTmbProgress.refresh();
            mIvPlay.setImageResource(R.drawable.ic_play);
        } else {
            // Seeking before setPlaying makes every start begin at the left thumb, so a 2000 to
            // 7500 selection always plays from 2000.
            cropPlayer.seekTo(mTmbProgress.getLeftProgress());
            cropPlayer.setPlaying(!cropPlayer.isPlaying());
            mTmbProgress.setPlaybackPosition(mTmbProgress.getLeftProgress());
            mIvPlay.setImageResource(R.drawable.ic_pause);
        }
    }

    private void initAnalytics() {
        AdManager.getInstance().init();
    }

    /**
     * A missing file only shows a toast and leaves cropPlayer unset; otherwise the player is
     * attached to the view before its data source and listener are set.
     */
    private void loadVideo(String path) {
        File file = new File(path);

        if (!file.exists()) {
            Toast.makeText(getContext(), "File doesn't exists", Toast.LENGTH_SHORT).show();
            return;
        }

        cropPlayer = new CropPlayer(getContext());
        mCropVideoView.setPlayer(cropPlayer.getPlayer());
        cropPlayer.setDataSource(getContext(), path);
        cropPlayer.setListener(this);
        applyVideoDimensions(path);

    }

    /**
     * Reads width, height and rotation from the file's metadata for the crop view. If a key is
     * absent, extractMetadata returns null and Integer.valueOf throws NumberFormatException.
     */
    private void applyVideoDimensions(String path) {
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        File videoFile = new File(path);

        mediaMetadataRetriever.setDataSource(videoFile.getAbsolutePath());
        int width = Integer.valueOf(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
        int height = Integer.valueOf(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        int rotationDegrees = Integer.valueOf(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
        // release declares IOException here; a failure is printed and the size is still applied.
        try { mediaMetadataRetriever.release(); } catch (java.io.IOException e) { e.printStackTrace(); }

        mCropVideoView.setVideoSize(width, height, rotationDegrees);

    }

    /**
     * Creates the VEditor folder if needed and names the output croppedvid plus the Unix time in
     * seconds plus .mp4, so two saves in the same second share a name. It also resolves videoPath,
     * so videoUri must already be set.
     */
    void prepareOutputFile() {
        File mediaStorageDir = new File(Environment.getExternalStorageDirectory() + "/VEditor");

        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdir();
        }

        String timeStamp = Long.valueOf(System.currentTimeMillis() / 1000).toString();
        File toSave = new File(mediaStorageDir, "croppedvid" + timeStamp + ".mp4");
        videoPath = getRealPathFromUri(getContext(), Uri.parse(videoUri));
        outputPath = toSave.getAbsolutePath();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_crop, container, false);
        // Every later step in this method relies on the fields bound here.
        ButterKnife.bind(this, rootView);
        formatBuilder = new StringBuilder();
        formatter = new Formatter(formatBuilder, Locale.getDefault());
        // Read before prepareOutputFile, which parses it.
        videoUri = getActivity().getIntent().getStringExtra("uri");



        prepareOutputFile();
        initAnalytics();

        setupClickListeners();
        // Runs last because it may load the video at once, which needs videoPath and the bound
        // views.
        ensureStoragePermission();
        return rootView;
    }

    private void ensureStoragePermission() {
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // With the permission missing, the video is loaded once it is granted; request code 100
            // identifies the answer.
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
        } else {
            loadVideo(videoPath);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A denial, an empty result or another request code leaves the video unloaded.
        if (requestCode == 100 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadVideo(videoPath);
        }
    }

    /**
     * Each of the nine buttons gets its own listener object, built with this fragment.
     */
    private void setupClickListeners() {
        mIvPlay.setOnClickListener(new CropRunClickListener(this));
        backTrim.setOnClickListener(new CropToggleClickListener(this));
        mTvAspectCustom.setOnClickListener(new CropFreeAspectClickListener(this));
        mTvAspectSquare.setOnClickListener(new CropRatio1by1ClickListener(this));
        mTvAspectPortrait.setOnClickListener(new CropRatio8by16ClickListener(this));
        mTvAspectLandscape.setOnClickListener(new CropRatio16by8ClickListener(this));
        mTvAspect4by3.setOnClickListener(new CropRatio4by3ClickListener(this));
        mTvAspect16by9.setOnClickListener(new CropRatio16by9ClickListener(this));
        mIvDone.setOnClickListener(new CropApplyClickListener(this));
    }

    /**
     * Builds the ffmpeg arguments for cropping rect out of videoPath. endMs goes to -t, so it is
     * the output length, not an end position. For example, startMs 2000, endMs 5500 and rect
     * (100,50)-(500,350) give -ss 0:02.000, -t 0:05.500 and crop=400:300:100:50.
     */
    @SuppressLint("DefaultLocale")
    public static String[] cropCommand(Rect rect, long startMs, long endMs, String videoPath, String outputPath) {
        StringBuilder formatBuilder = new StringBuilder();
        Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());
        // getStringForTime rounds to the nearest second, so it is given the whole seconds only.
        String start = com.google.android.exoplayer2.util.Util.getStringForTime(formatBuilder, formatter, startMs - startMs % 1000);
        String duration = com.google.android.exoplayer2.util.Util.getStringForTime(formatBuilder, formatter, endMs - endMs % 1000);
        // The millisecond part is zero padded to three digits, so 5007 ms becomes "0:05.007".
        start = start + "." + String.format("%03d", startMs %1000);
        duration = duration + "." + String.format("%03d", endMs % 1000);
        // The ffmpeg crop filter takes width:height:x:y. The rect's width and height fill the
        // first two fields.
        String videofilter = String.format("crop=%d:%d:%d:%d",
                rect.width(),
                rect.height(),
                rect.left,
                rect.top);
        // -y lets ffmpeg overwrite outputPath, -ss before -i seeks in the input, and -c:a copy
        // passes audio through unencoded while only video is filtered.
        String cmd[] = new String[]{
                "ffmpeg",
                "-y",
                "-ss",
                start,
                "-i",
                videoPath,
                "-t",
                duration,
                "-vf",videofilter,"-c:a","copy",
                outputPath
        };
        return cmd;
    }

    /**
     * endMs is the selection length: right thumb minus left, for example 7500 − 2000 = 5500. The
     * command gets it in milliseconds, and the "duration" extra gets whole seconds (5).
     */
    final void startCrop() {
        long startMs = mTmbProgress.getLeftProgress();
        long endMs = mTmbProgress.getRightProgress() - mTmbProgress.getLeftProgress();
        String cmd[] = cropCommand(mCropVideoView.getCropRect(), startMs, endMs, videoPath, outputPath);

        endMs = endMs / 1000;
        cropPlayer.stop();

        Toast.makeText(getContext(), "toast vie", Toast.LENGTH_SHORT).show();
        Intent si = new Intent(getContext(), ProgressBarActivity.class);
        si.putExtra("duration", (int) endMs);
        si.putExtra("command", cmd);
        // FLAG_ACTIVITY_CLEAR_TOP clears activities above an existing ProgressBarActivity in the
        // task instead of stacking a new one.
        si.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        si.putExtra("type", "nonsticker");
        si.putExtra("destination", outputPath);
        startActivity(si);
    }

    @Override
    public void onResume() {
        super.onResume();
        // togglePlayback sets the flag only after it has started playback, so the first resume
        // never touches the player.
        if (resumeOnResume) {
            cropPlayer.setPlaying(true);
        }
    }

    @Override
    public void onVideoPrepared(long videoDuration, long selectionDuration) {
        mTmbProgress.setSeekBarChangeListener(this);
        mTmbProgress.setMaxValue(videoDuration);
        mTmbProgress.setLeftProgress(0);
        mTmbProgress.setRightProgress(videoDuration);
        mTmbProgress.setProgressMinDiff(0);
    }

    @Override
    public void onProgressUpdate(long l, long minValue, long maxValue) {
        mTmbProgress.setPlaybackPosition(l);
        if (cropPlayer.isPlaying() && l >= mTmbProgress.getRightProgress()) {
            togglePlayback();
        }
        mTmbProgress.setSliceBlocked(false);
        mTmbProgress.refresh();
    }


    @Override
    public void onSeekBarValueChanged(long leftProgress, long rightProgress) {
        if (mTmbProgress.getSelectedThumb() == 1) {
            cropPlayer.seekTo(leftProgress);
        }
        mTvDuration.setText(com.google.android.exoplayer2.util.Util.getStringForTime(formatBuilder, formatter, rightProgress));
        mTvProgress.setText(com.google.android.exoplayer2.util.Util.getStringForTime(formatBuilder, formatter, leftProgress));

    }
}
