/*
 * Lets the user place two videos next to each other. The video from the uri extra is added first,
 * a second is picked from the gallery, and both show as thumbnails in a two-column grid. addVideo
 * keeps inputPaths and videoItems in the same order, and that order decides which file is ffmpeg
 * input 0 and which is input 1. mergeVideos then builds the ffmpeg arguments, but does not run
 * them, using per-clip volumes read from FilterSettings.
 */
package com.dorronex.video.editor.app.Activities;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.dorronex.video.editor.app.Adapters.SideBySideAdapter;
import com.dorronex.video.editor.app.R;
import com.videoeditor.app.core.common.model.EditorImage;
import com.videoeditor.app.core.common.model.FilterDefaults;
import com.videoeditor.app.core.common.model.FilterSettings;
import com.dorronex.video.editor.common.utils.AdManager;
import com.dorronex.video.editor.common.utils.ExportUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SideBySideActivity extends AppCompatActivity {

    ImageView bgblur;
    ImageView save;
    ImageView back;
    RecyclerView recyclerview;
    ImageView addvideo;
    SideBySideAdapter adapter;
    RecyclerView.LayoutManager layoutManager;
    /**
     * Holds one EditorImage per added video, in the same order as inputPaths.
     */
    ArrayList<EditorImage> videoItems = new ArrayList<>();
    Uri inputUri, pickedUri;
    ArrayList<String> inputPaths;
    /**
     * Durations of the starting video and of the latest pick; each new pick overwrites
     * secondDuration.
     */
    int firstDuration = 0, secondDuration = 0;
    String outputPath;
    String[] ffmpegArgs;
    String outputDir;


    private void parseIntentUri() {
        inputUri = Uri.parse(getIntent().getStringExtra("uri"));
    }

    private void loadBlurBackground() {
        Bitmap bitmap = AdManager.getInstance().getBitmap();

        if (bitmap != null)
            bgblur.setImageBitmap(bitmap);
    }

    private void setClickListeners() {
        back.setOnClickListener(new SideBySideStartListener(this));
        addvideo.setOnClickListener(new SideBySideUploadListener(this));
        save.setOnClickListener(new SideBySideRenameDialogListener(this));
    }

    /**
     * Opens the same name dialog as the save button.
     */
    final void attemptToProcessSideBySide() {
        new SideBySideRenameDialogListener(this).onClick(save);
    }

    private void setupRecycler() {
        layoutManager = new GridLayoutManager(getApplicationContext(), 2);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setHasFixedSize(true);
    }

    final void pickVideo() {
        try {
            Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
            // Request code 100 is what onActivityResult checks to recognise this pick. An
            // exception while starting the picker is only printed.
            startActivityForResult(intent, 100);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns "ffmpeg" followed by one -i pair per path, in the order added; for example, paths a
     * and b give [ffmpeg, -i, a, -i, b].
     */
    public List<String> buildInputArgs() {
        List<String> list = new ArrayList<>();
        list.add("ffmpeg");
        for (int i = 0; i < inputPaths.size(); ++i) {
            list.add("-i");
            list.add(inputPaths.get(i));
        }
        return list;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick or any other request code leaves the list unchanged.
        if (resultCode == RESULT_OK && requestCode == 100) {
            pickedUri = data.getData();
            secondDuration = ExportUtils.getDuration(SideBySideActivity.this, pickedUri);
            addVideo(pickedUri);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_side_by_side);
        ButterKnife.bind(this);

        // Must exist before the first addVideo call below, which appends to it.
        inputPaths = new ArrayList<>();

        // The layout manager is set before addVideo attaches the first adapter.
        setupRecycler();
        parseIntentUri();
        firstDuration = ExportUtils.getDuration(this, inputUri);
        addVideo(inputUri);
        loadBlurBackground();
        setClickListeners();
    }


    /**
     * Returns width then height as strings, such as ["1280", "720"]. A missing metadata key makes
     * Integer.valueOf throw NumberFormatException.
     */
    public ArrayList<String> getVideoDimensions(Uri videoUri) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(this, videoUri);
        int width = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
        int height = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        try { retriever.release(); } catch (java.io.IOException e) { e.printStackTrace(); }
        ArrayList<String> dimensions = new ArrayList<>();
        dimensions.add(width + "");
        dimensions.add(height + "");
        return dimensions;
    }

    /**
     * Only fills outputDir, outputPath (VEditor/<newname>.mp4) and ffmpegArgs; nothing is run
     * here.
     */
    void mergeVideos(String newname) {
        new FilterDefaults();
        FilterSettings settings = FilterSettings.getInstance();
        float volume1st = settings.getFirstVolume();
        float volume2nd = settings.getSecondVolume();

        Log.d("volume_first", "1st volume = " + volume1st + " \nVolume 2nd: " + volume2nd);

        File file = new File(android.os.Environment.getExternalStorageDirectory() + "/VEditor");
        if (!file.exists()) file.mkdir();
        outputDir = file.getAbsolutePath();
        File output = new File(file, newname + ".mp4");
        outputPath = output.getAbsolutePath();

        List<String> list = buildInputArgs();

        list.add("-filter_complex");
        ArrayList<String> dimens = getVideoDimensions(inputUri);
        // Sizes a color canvas against input 0, then widens it to the first width plus iw, with
        // the height set to the larger of the first height and ih. Input 0 is overlaid at 0:0 and
        // input 1 against the right edge (W-w). Audio takes stream index 1 of inputs 0 and 1,
        // scales each by its volume, mixes them to the longer length and doubles the result. For a
        // 1280x720 first video this gives w=(1280+iw) and h='max(720,ih)'.
        list.add("color=d=0.1[c]; [c][0]scale2ref[c][v1];[c][1]scale2ref=w=(" + dimens.get(0) + "+iw):h='max(" + getVideoDimensions(inputUri).get(1) + ",ih)'[c][v2]; [c][v1]overlay=0:0[ol-vid1];[ol-vid1][v2]overlay=W-w:0,setsar=1; [0:1]volume=" + volume1st + "[a1]; [1:1]volume=" + volume2nd + "[a2]; [a1][a2]amix=inputs=2:duration=longest:dropout_transition=1[aa],[aa]volume=2[ol-vid1]");
        list.add("-map");
        list.add("[ol-vid1]");
        list.add("-preset");
        list.add("ultrafast");
        list.add(output.getAbsolutePath());

        ffmpegArgs = new String[list.size()];
        for (int i = 0; i < list.size(); ++i) {
            ffmpegArgs[i] = list.get(i);
        }
    }

    /**
     * Appends the resolved path, then reads the MediaStore DATA column to get the file path for a
     * micro-kind thumbnail; each new item starts at volume 1.0. Every call replaces the adapter
     * with a fresh one over the whole list.
     */
    public void addVideo(Uri videoUri) {
        inputPaths.add(ExportUtils.getPath(this, videoUri));
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(videoUri, filePathColumn, null, null, null);
        cursor.moveToFirst();
        String videoPath = cursor.getString(cursor.getColumnIndex(filePathColumn[0]));
        cursor.close();
        Bitmap bmThumbnail;
        bmThumbnail = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MICRO_KIND);
        EditorImage videoItem = new EditorImage();
        videoItem.setUri(videoUri);
        videoItem.setBitmap(bmThumbnail);
        videoItem.setVolume(1.0F);
        videoItems.add(videoItem);
        adapter = new SideBySideAdapter(this, videoItems);
        recyclerview.setAdapter(adapter);
    }

    /**
     * VideoItemMenuListener receives the options, the item, the whole list and the position, and
     * sees the choice by index: 0 is Play, 1 is Delete.
     */
    public void showItemOptions(ArrayList<EditorImage> items, final int position) {
        final CharSequence[] options = {"Play", "Delete"};
        final EditorImage item = items.get(position);

        AlertDialog.Builder builder = new AlertDialog.Builder(SideBySideActivity.this);
        builder.setTitle("Select an option");
        builder.setItems(options, new VideoItemMenuListener(this, options, item, items, position));
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
