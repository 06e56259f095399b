/*
 * Builds an ffmpeg command that shows two videos next to each other in one frame and mixes their
 * sound, writing an MP4 in the VEditor folder. The activity's "uri" extra supplies the first clip
 * in onCreateView. Each picker result (request code 100) is appended through addVideo to
 * videoPaths and to the two-column grid of EditorImage items. buildCommand reads the per-video
 * volumes from the FilterSettings singleton, sizes the canvas from the first clip, and stores the
 * command in ffmpegCommand and the target path in outputPath.
 */
package com.dorronex.video.editor.app.Fragments;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.dorronex.video.editor.app.R;
import com.dorronex.video.editor.app.Adapters.SideBySideAdapter;
import com.dorronex.video.editor.app.Fragments.MergeSideBySideEmptyClickListener;
import com.dorronex.video.editor.app.Fragments.MergeSideBySideUploadClickListener;
import com.dorronex.video.editor.app.Fragments.SideBySideRenameListener;
import com.videoeditor.app.core.common.model.EditorImage;
import com.videoeditor.app.core.common.model.FilterDefaults;
import com.videoeditor.app.core.common.model.FilterSettings;
import com.dorronex.video.editor.common.utils.AdManager;
import com.dorronex.video.editor.common.utils.ExportUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MergeSideBySideFragment extends Fragment {

    ImageView save;
    ImageView back;
    ImageView bgblur;
    RecyclerView recyclerview;
    ImageView addvideo;

    /**
     * File paths in add order; index 0 is the activity's clip and index 1 the first pick, which
     * the filter graph reads as inputs [0] and [1].
     */
    ArrayList<String> videoPaths;
    ArrayList<EditorImage> items = new ArrayList<>();
    View rootView;
    RecyclerView.LayoutManager layoutManager;
    SideBySideAdapter adapter;
    String outputDir, outputPath;
    String[] ffmpegCommand;
    /**
     * videoUri is the activity's clip; secondVideoUri is replaced by each later pick.
     */
    Uri videoUri, secondVideoUri;
    /**
     * Durations as returned by ExportUtils.getDuration; the second is overwritten on each pick.
     */
    int firstVideoDuration = 0;
    int secondVideoDuration = 0;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Views are injected by bind, so the grid setup and the listeners must follow it, and
        // videoPaths must exist before addVideo.
        rootView = inflater.inflate(R.layout.fragment_merge_side_by_side, container, false);
        ButterKnife.bind(this, rootView);
        videoPaths = new ArrayList<>();
        setupRecyclerView();
        loadInputUri();
        firstVideoDuration = ExportUtils.getDuration(getContext(), videoUri);
        addVideo(videoUri);
        clearBlurCache();
        setClickListeners();
        return rootView;
    }

    private void loadInputUri() {
        videoUri = Uri.parse(getActivity().getIntent().getStringExtra("uri"));
    }

    private void clearBlurCache() {
        AdManager.getInstance().getBitmap();
    }

    private void setClickListeners() {
        back.setOnClickListener(new MergeSideBySideEmptyClickListener(this));
        addvideo.setOnClickListener(new MergeSideBySideUploadClickListener(this));
        save.setOnClickListener(new SideBySideRenameListener(this));
    }

    private void setupRecyclerView() {
        layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setHasFixedSize(true);
    }

    /**
     * Opens the system video picker with request code 100, the only code onActivityResult handles;
     * a failure to launch is caught and logged.
     */
    final void pickVideo() {
        try {
            Intent intent = new Intent(
                    Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
            this.startActivityForResult(intent, 100);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each confirmed pick replaces secondVideoUri and its duration, and is appended to the
        // lists.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            secondVideoUri = data.getData();
            secondVideoDuration = ExportUtils.getDuration(getContext(), secondVideoUri);
            addVideo(secondVideoUri);
        }
    }

    /**
     * Gets the command's file path through ExportUtils.getPath and queries the DATA column
     * separately for the thumbnail source; an empty query result throws at getString. Every item
     * starts at volume 1.0, and the adapter is rebuilt over the full list on each call.
     */
    public void addVideo(Uri uri) {
        videoPaths.add(ExportUtils.getPath(getContext(), uri));
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContext().getContentResolver().query(uri, proj, null, null, null);
        cursor.moveToFirst();
        String filePath = cursor.getString(cursor.getColumnIndex(proj[0]));
        cursor.close();
        Bitmap bitmap = ThumbnailUtils
                .createVideoThumbnail(filePath, MediaStore.Images.Thumbnails.MICRO_KIND);
        EditorImage currentItem = new EditorImage();
        currentItem.setUri(uri);
        currentItem.setThumbnail(bitmap);
        currentItem.setVolume(1f);
        items.add(currentItem);
        adapter = new SideBySideAdapter(getContext(), items);
        recyclerview.setAdapter(adapter);
    }

    /**
     * Returns [width, height] as decimal strings in that order, and buildCommand reads index 0 as
     * width and index 1 as height. Integer.valueOf throws a NumberFormatException when the keys
     * are missing, as for an audio-only file.
     */
    public ArrayList<String> getVideoDimensions(Uri pathVideo1) {
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        mmr.setDataSource(getContext(), pathVideo1);
        int videoWidth = Integer
                .valueOf(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
        int videoHeight = Integer
                .valueOf(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        try { mmr.release(); } catch (java.io.IOException e) { e.printStackTrace(); }
        ArrayList<String> videoWidthHeight = new ArrayList<>();
        videoWidthHeight.add(videoWidth + "");
        videoWidthHeight.add(videoHeight + "");
        return videoWidthHeight;

    }

    /**
     * outputName gets ".mp4" appended inside the VEditor folder, which is created if absent. The
     * volumes are float gains applied to stream 1 of each input, so both inputs must carry audio
     * at that index. amix with duration=longest runs until the longer clip ends, and volume=2
     * doubles the mixed level to offset amix averaging over its two inputs.
     */
    void buildCommand(String outputName) {
        FilterDefaults filterDefaults = new FilterDefaults();
        FilterSettings fs = FilterSettings.getInstance();
        float volume = fs.getFirstVolume();
        float volume2 = fs.getSecondVolume();
        Log.d("volume_first", "1st volume = " + volume + " \nVolume 2nd: " + volume2);
        File moviesDir = new File(Environment.getExternalStorageDirectory() + "/VEditor");
        if (!moviesDir.exists()) {
            moviesDir.mkdir();
        }

        outputDir = moviesDir.getAbsolutePath();
        File outputFile = new File(moviesDir, outputName + ".mp4");
        outputPath = outputFile.getAbsolutePath();

        List<String> commandList = buildInputArgs();
        commandList.add("-filter_complex");
        // Only the first clip's size feeds the graph. With a 720x1280 first clip it contains
        // "scale2ref=w=(720+iw):h='max(1280,ih)'", a canvas wide enough for the first clip at 0:0
        // and the second overlaid at the right edge (W-w).
        ArrayList<String> videoWidthHeight = getVideoDimensions(videoUri);
        // Place both videos next to each other and mix their audio tracks
        commandList.add(
                "color=d=0.1[c]; " +
                        "[c][0]scale2ref[c][v1];" +
                        "[c][1]scale2ref=w=(" + videoWidthHeight.get(0)
                        + "+iw):h='max(" + getVideoDimensions(videoUri).get(1) + ",ih)'" +
                        "[c][v2]; " +
                        "[c][v1]overlay=0:0[ol-vid1];" +
                        "[ol-vid1][v2]overlay=W-w:0,setsar=1; " +
                        "[0:1]volume=" + volume + "[a1]; " +
                        "[1:1]volume=" + volume2 + "[a2]; " +
                        "[a1][a2]amix=inputs=2:duration=longest:dropout_transition=1[aa],"
                        + "[aa]volume=2"
                        + "[ol-vid1]");
        // The label mapped here is the mixed audio; ffmpeg adds the unlabelled video output itself.
        commandList.add("-map");
        commandList.add("[ol-vid1]");

        // ultrafast favours encoding speed over file size.
        commandList.add("-preset");
        commandList.add("ultrafast");
        commandList.add(outputFile.getAbsolutePath());
        // Copies the list element by element into ffmpegCommand.
        ffmpegCommand = new String[commandList.size()];
        for (int i = 0; i < commandList.size(); i++) {
            ffmpegCommand[i] = commandList.get(i);
        }

    }

    /**
     * Starts with "ffmpeg" and adds one -i pair per path in videoPaths order, so input numbers in
     * the graph follow add order. It returns a new mutable list that buildCommand extends.
     */
    public List<String> buildInputArgs() {
        List<String> commandList = new ArrayList<>();
        commandList.add("ffmpeg");
        for (int i = 0; i < videoPaths.size(); i++) {
            commandList.add("-i");
            commandList.add(videoPaths.get(i));
        }
        return commandList;
    }
}
