/*
 * Builds an ffmpeg command that joins several user-chosen videos, one after another, into one MP4
 * in the VEditor folder of external storage. The clip from the activity's "uri" extra is added
 * when the view is created. Each clip returned by the system picker (request code 100) is appended
 * through addVideo, which grows the parallel lists videoPaths and items, rebuilds the reorderable
 * grid and reads the clip's size into maxWidth/maxHeight. buildFfmpegCommand then joins
 * buildFilterGraph's per-input scale/pad chains with a concat filter and stores the arguments in
 * ffmpegCommand, so clips must be added before it is called.
 */
package com.dorronex.video.editor.app.Fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.dorronex.video.editor.app.R;
import com.dorronex.video.editor.app.Adapters.RecyclerListAdapter;
import com.dorronex.video.editor.app.Fragments.MergeFullEmptyClickListener;
import com.dorronex.video.editor.app.Fragments.MergeFullStartClickListener;
import com.dorronex.video.editor.app.Fragments.MergeNameDialogClickListener;
import com.helper.media.editor.core.model.ConcatItem;
import com.dorronex.video.editor.common.utils.AdManager;
import com.video.editor.app.common.helper.drag.DragStartListener;
import com.video.editor.app.common.helper.drag.ItemTouchCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements DragStartListener because the grid adapter is given this fragment, and a drag it
 * reports goes to itemTouchHelper.
 */
public class MergFragmentFull extends Fragment implements DragStartListener {
    String outputName;
    File outputFile;
    ImageView save;
    ImageView imageViewBlur;
    RecyclerView recyclerView;
    ImageView addvideo;
    ImageView back;
    /**
     * Running total in whole seconds, set from the first clip in onCreateView and increased by
     * each picker result.
     */
    int totalDurationSeconds = 0;
    /**
     * Argument array for ffmpeg; it keeps its previous value when buildFfmpegCommand rejects the
     * clip count.
     */
    String[] ffmpegCommand;
    ConcatItem currentItem;
    /**
     * File paths of the added clips in add order; its size drives the clip-count checks and the
     * number of streams in buildFilterGraph.
     */
    ArrayList<String> videoPaths;
    /**
     * Grid rows, one per added clip, whose paths become the -i inputs; it grows together with
     * videoPaths in addVideo.
     */
    ArrayList<ConcatItem> items = new ArrayList<>();
    RecyclerListAdapter adapter;
    View rootView;
    Uri videoUri;
    private ItemTouchHelper itemTouchHelper;
    /**
     * Target frame size as decimal strings, placed directly into the scale and pad filters; null
     * until loadMetadata runs.
     */
    String maxWidth = null, maxHeight = null;
    /**
     * Gets one "WxH" entry per getDurationSeconds call.
     */
    ArrayList<String> resolutions = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Binding must come before any use of recyclerView or the other injected views, and
        // videoPaths must exist before addVideo appends to it.
        rootView = inflater.inflate(R.layout.fragment_merg, container, false);
        ButterKnife.bind(this, rootView);
        videoPaths = new ArrayList<>();
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        clearBlurCache();
        loadInputUri();
        // The first clip's duration starts the running total, and later picks add to it.
        totalDurationSeconds = getDurationSeconds(videoUri);
        this.addVideo(videoUri);
        setClickListeners();
        return rootView;
    }

    private void loadInputUri() {
        // Uri.parse throws a NullPointerException when the extra is absent, so the hosting
        // activity must supply "uri".
        videoUri = Uri.parse(getActivity().getIntent().getStringExtra("uri"));
    }

    private void clearBlurCache() {
        AdManager.getInstance().getBitmap();
    }

    private void setClickListeners() {
        back.setOnClickListener(new MergeFullEmptyClickListener(this));
        addvideo.setOnClickListener(new MergeFullStartClickListener(this));
        save.setOnClickListener(new MergeNameDialogClickListener(this));
    }
    /**
     * Request code 100 must match the check in onActivityResult. EXTRA_MIME_TYPES limits the
     * choice to MP4 and 3GP where the picker honours it. A failure to launch, such as no matching
     * activity, is caught and only logged.
     */
    final void pickVideo() {
        try {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"video/mp4", "video/3gp"});
            this.startActivityForResult(intent, 100);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Example with maxWidth "720", maxHeight "1280" and two paths:
     * "[0:v]scale=720:1280:force_original_aspect_ratio=decrease,setsar=1,pad=720:1280:(ow-iw)/2:(oh-ih)/2[v0];[1:v]…[v1];[v0][0:a][v1][1:a]".
     * Each input is shrunk to fit the frame and then centred on a canvas of exactly that size, so
     * concat gets equal-sized streams. Every input needs an audio stream because [i:a] is
     * referenced.
     */
    public String buildFilterGraph() {
        String s = "";
        // Scale and pad every input to the same size, then list the streams for concat
        for (int i = 0; i < videoPaths.size(); i++) {
            s += "[" + i + ":v]scale=" + maxWidth + ":" + maxHeight + ":force_original_aspect_ratio=decrease,setsar=1,pad=" + maxWidth + ":" + maxHeight + ":(ow-iw)/2:(oh-ih)/2[v" + i + "];";
        }
        for (int i = 0; i < videoPaths.size(); i++) {
            s += "[v" + i + "][" + i + ":a]";
        }
        return s;
    }

    /**
     * width and height only set the -s output size; the filters take their frame from
     * maxWidth/maxHeight. A single clip or more than five only shows a toast, and two to five
     * clips build the command.
     */
    void buildFfmpegCommand(int width, int height) {
        File moviesDir = new File(
                Environment.getExternalStorageDirectory() + "/VEditor");
        // Creates the VEditor folder directly under external storage on first use.
        if (!moviesDir.exists()) {
            moviesDir.mkdir();
        }

        // Falls back to merged_video.mp4 while outputName is null; -y makes ffmpeg overwrite an
        // existing file of that name.
        if (outputName == null)
            outputName = "merged_video";

        outputFile = new File(moviesDir, outputName + ".mp4");
        String filter = buildFilterGraph();
        if(videoPaths.size() == 1){
            Toast.makeText(getContext(), "Please upload a second video" , Toast.LENGTH_SHORT).show();
        }else if(videoPaths.size() > 5){
            Toast.makeText(getContext(), "You can merge only 5 videos in free version." , Toast.LENGTH_SHORT).show();
        }else {
            List<String> commandList = new ArrayList<>();
            commandList.add("ffmpeg");

            commandList.add("-y");
            // Inputs are taken from items while the filter's stream count comes from videoPaths;
            // both lists grow together in addVideo, so input i lines up with stream i.
            for (int i = 0; i < items.size(); i++) {
                commandList.add("-i");
                commandList.add(items.get(i).getPath());
            }

            commandList.add("-filter_complex");
            // Example with three clips: the graph ends in "[v2][2:a] concat=n=3:v=1:a=1", which
            // gives one video and one audio output.
            commandList.add(filter + " concat=n=" + items.size() + ":v=1:a=1");


            // Audio bitrate 48000 bit/s, two channels, sampled at 22050 Hz.
            commandList.add("-ab");
            commandList.add("48000");
            commandList.add("-ac");
            commandList.add("2");
            commandList.add("-ar");
            commandList.add("22050");
            commandList.add("-s");
            commandList.add(width + "x" + height);

            // libx264 with the ultrafast preset trades a larger file for faster encoding.
            commandList.add("-vcodec");
            commandList.add("libx264");

            commandList.add("-preset");
            commandList.add("ultrafast");

            commandList.add(outputFile.getAbsolutePath());
            ffmpegCommand = new String[commandList.size()];
            // toArray fills the pre-sized array, so the reassignment keeps that same array.
            ffmpegCommand = commandList.toArray(ffmpegCommand);
        }
    }
    /**
     * Reads the DATA column, the file path, for a content Uri. An empty result makes getString
     * throw, and the finally block closes any cursor that was opened.
     */
    public String getRealPathFromUri(Context context, Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only confirmed results of pickVideo's request are handled; a cancelled pick changes
        // nothing.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            videoUri = data.getData();
            totalDurationSeconds += getDurationSeconds(videoUri);
            // Keeps videoPaths at five clips or fewer: the first clip plus four picks.
            if(videoPaths.size() < 5){
                addVideo(videoUri);
            }else {
                Toast.makeText(getContext(), "You can only merge 5 videos in free version", Toast.LENGTH_LONG).show();
            }
        }

    }
    /**
     * Resolves the Uri to a file path, records it, reads its size, builds a micro thumbnail and
     * appends a ConcatItem to items. The adapter is recreated over the whole list on each call.
     */
    public void addVideo(Uri uri) {
        videoPaths.add(getRealPathFromUri(getContext(), uri));
        loadMetadata(getRealPathFromUri(getContext(), uri));

        String[] proj = {MediaStore.Images.Media.DATA};
        // A second query for the same DATA column gives the thumbnail's source path; an empty
        // result throws at getString.
        Cursor cursor = getContext().getContentResolver().query(uri, proj, null, null, null);
        cursor.moveToFirst();
        String filePath = cursor.getString(cursor.getColumnIndex(proj[0]));
        cursor.close();
        // createVideoThumbnail returns null when it cannot decode a frame, and that null is stored
        // on the item as it is.
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(filePath, MediaStore.Images.Thumbnails.MICRO_KIND);
            currentItem = new ConcatItem();
            currentItem.setUri(uri.toString());
            currentItem.setThumbnail(bitmap);
            currentItem.setPath(getRealPathFromUri(getContext(), uri));
            items.add(currentItem);
            adapter = new RecyclerListAdapter(getContext(), this, items);
            recyclerView.setAdapter(adapter);

        // The old helper is detached before a new one wraps the new adapter, so a single helper
        // serves drags and it talks to the current adapter.
        if (itemTouchHelper != null) itemTouchHelper.attachToRecyclerView(null);
        ItemTouchCallback callback = new ItemTouchCallback(adapter);
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
    }

    /**
     * Opens the file at path and copies its dimensions into maxWidth and maxHeight as strings,
     * starting from "0" on each call, so they reflect only the clip passed last. Integer.parseInt
     * throws a NumberFormatException when a dimension key is missing, as for a file with no video
     * track.
     */
    public void loadMetadata(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(path);

        maxWidth = "0";
        maxHeight = "0";

        if ((Integer.parseInt(maxWidth) < Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)))) {
            maxWidth = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        }
        if ((Integer.parseInt(maxHeight) < Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)))) {
            maxHeight = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        }
        try { retriever.release(); } catch (java.io.IOException e) { e.printStackTrace(); }
    }
    /**
     * Reads duration, width and height from the Uri, appends "WxH" to resolutions, and returns the
     * duration cut to whole seconds: 12,900 ms gives 12. Missing metadata makes the integer
     * parsing throw.
     */
    public int getDurationSeconds(Uri uri) {
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        mmr.setDataSource(getContext(), uri);
        String time = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        int width = Integer.valueOf(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
        int height = Integer.valueOf(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        resolutions.add(width + "x" + height);

        int timeInmillisec = Integer.parseInt(time);

        try { mmr.release(); } catch (java.io.IOException e) { e.printStackTrace(); }
        return timeInmillisec / 1000;
    }

    /**
     * Hands the row to itemTouchHelper, which addVideo sets up in onCreateView before any row can
     * be touched.
     */
    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        itemTouchHelper.startDrag(viewHolder);
    }
}
