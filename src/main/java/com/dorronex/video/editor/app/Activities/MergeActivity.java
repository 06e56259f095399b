/*
 * Collects several videos from the device's media store, shows them in a reorderable three-column
 * grid, and builds an FFmpeg argument array that scales, pads and joins them into one MP4.
 * onCreate adds the clip named by the "uri" extra. Each later pick arrives in onActivityResult
 * under request code 100 and goes through addVideo. addVideo appends to both videoPaths and clips,
 * resets the scale size, makes a thumbnail and rebuilds the adapter. buildFfmpegCommand reads both
 * lists: the filter graph is indexed by videoPaths, while the -i inputs come from clips.
 */
package com.dorronex.video.editor.app.Activities;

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
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.helper.media.editor.core.model.ConcatItem;
import com.dorronex.video.editor.common.utils.AdManager;
import com.video.editor.app.common.helper.drag.DragStartListener;
import com.video.editor.app.common.helper.drag.ItemTouchCallback;
import com.dorronex.video.editor.app.Adapters.RecyclerListAdapter;
import com.dorronex.video.editor.app.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MergeActivity extends AppCompatActivity implements DragStartListener {

    ImageView save;
    ImageView imageViewBlur;
    RecyclerView recyclerView;
    ImageView addvideo;
    ImageView back;
    /**
     * Assigned only on the two-to-five-clip branch of buildFfmpegCommand, so a rejected clip count
     * leaves any earlier value in place.
     */
    String[] ffmpegCommand;
    /**
     * File name without extension. buildFfmpegCommand uses "merged_video" while this is still
     * null.
     */
    String outputName;
    File outputFile;
    /**
     * File-system paths of the added clips in the order they were added. Its size drives the
     * filter graph and the five-clip limit.
     */
    ArrayList<String> videoPaths;
    ArrayList<ConcatItem> clips = new ArrayList<>();
    RecyclerListAdapter adapter;
    ConcatItem currentClip;
    /**
     * Inserted as text into the scale and pad filters. setScaleFromVideo overwrites both on every
     * add, so they always reflect the most recently added clip.
     */
    String scaleWidth = null;
    String scaleHeight = null;
    Uri videoUri;
    /**
     * Running sum, in whole seconds, of the durations read for each picked video, including picks
     * that the five-clip limit then refuses.
     */
    int totalDuration = 0;
    /**
     * Gains one "WxH" entry for each call to getVideoDurationSeconds.
     */
    ArrayList<String> resolutions = new ArrayList<>();
    private ItemTouchHelper itemTouchHelper;

    /**
     * Uri.parse throws on a null string, so the launching intent must carry a "uri" extra.
     */
    private void loadIntentUri() {
        videoUri = Uri.parse(getIntent().getStringExtra("uri"));
    }

    private void initSdk() {
        AdManager.getInstance().init();
    }

    private void setClickListeners() {
        back.setOnClickListener(new MergeBackClickListener(this));
        addvideo.setOnClickListener(new MergeStartClickListener(this));
        save.setOnClickListener(new MergeNameDialogClickListener(this));
    }

    /**
     * Request code 100 is the code onActivityResult matches. The MIME list narrows the picker to
     * MP4 and 3GP files.
     */
    final void pickVideo() {
        try {
            Intent intent1 = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
            String[] mimeTypes = {"video/mp4", "video/3gp"};
            intent1.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
            startActivityForResult(intent1, 100);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns whole seconds by integer division, so 2,999 ms gives 2. As a side effect it appends
     * the clip's size, for example "1280x720", to resolutions.
     */
    public int getVideoDurationSeconds(Uri uri) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(this, uri);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // Integer.valueOf throws if the width tag is missing, so a file without a video track
            // fails here, after which the retriever is still released.
            int width = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            int height = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            String widthHeightCombine = "" + width + "x" + height;
            resolutions.add(widthHeightCombine);
            int durationMs = Integer.parseInt(duration);
            return durationMs / 1000;
        } finally {
            try { retriever.release(); } catch (java.io.IOException e) { e.printStackTrace(); }
        }
    }

    /**
     * For two clips with a scale size of 720 and 1280, this yields
     * [0:v]scale=720:1280:force_original_aspect_ratio=decrease,setsar=1,pad=720:1280:(ow-iw)/2:(oh-ih)/2[v0];
     * then the same for [1:v] into [v1]; then [v0][0:a][v1][1:a]. Each clip is shrunk to fit the
     * box and centred with padding. Each input needs an audio stream for its :a label.
     */
    public String buildFilterGraph() {
        String filterSt = "";
        for (int i = 0; i < videoPaths.size(); i++) {
            filterSt += "[" + i + ":v]" + "scale=" + scaleWidth +
                    ":" + scaleHeight + ":" + "force_original_aspect_ratio=decrease," +
                    "setsar=1,pad=" + scaleWidth + ":" + scaleHeight + ":(ow-iw)/2:(oh-ih)/2[v" + i + "];";
        }
        // Pairs each scaled video label with its own input's audio label, in input order, which is
        // the per-segment order that concat reads.
        for (int index = 0; index < videoPaths.size(); index++) {
            filterSt += "[v" + index + "][" + index + ":a]";
        }
        return filterSt;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results for other request codes are ignored.
        if (resultCode == RESULT_OK && requestCode == 100) {
            videoUri = data.getData();
            totalDuration += getVideoDurationSeconds(videoUri);
            // The limit is checked against clips already added, so a sixth pick is refused and the
            // first five are kept.
            if (videoPaths.size() >= 5) {
                Toast.makeText(getApplicationContext(), "You can only merge 5 videos in free version", Toast.LENGTH_LONG).show();
            } else {
                addVideo(videoUri);
            }

        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merge);
        ButterKnife.bind(this);
        // videoPaths must exist before addVideo runs below, and the layout manager must be set
        // before addVideo sets the adapter.
        videoPaths = new ArrayList<>();
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));

        initSdk();
        loadIntentUri();
        // The running total starts from the first clip's seconds, and onActivityResult adds each
        // later pick to it.
        totalDuration = getVideoDurationSeconds(videoUri);
        addVideo(videoUri);
        setClickListeners();
    }

    /**
     * Writes to a VEditor folder at the top of external storage, and -y overwrites any existing
     * file of the same name. The w and h arguments set the final -s frame size independently of
     * the scale size used in the filter graph. Audio is re-encoded to stereo at 22,050 Hz and
     * 48,000 bit/s; video uses libx264 with the ultrafast preset.
     */
    void buildFfmpegCommand(int w, int h) {
        File mydir;
        mydir = new File(Environment.getExternalStorageDirectory() + "/VEditor");
        // mkdir creates only the VEditor level, so the external storage root itself must already
        // exist.
        if (!mydir.exists())
            mydir.mkdir();

        if (outputName == null) {
            outputName = "merged_video";
        }
        outputFile = new File(mydir, outputName + ".mp4");
        String filterString = buildFilterGraph();
        // Only two to five clips produce a command. One clip, or more than five, shows a toast and
        // leaves ffmpegCommand unchanged.
        if (videoPaths.size() == 1) {
            Toast.makeText(this, "Please upload a second video", Toast.LENGTH_SHORT).show();
        } else if (videoPaths.size() > 5) {
            Toast.makeText(this, "You can merge only 5 videos in free version.", Toast.LENGTH_SHORT).show();
        } else {
            final List<String> cmdBuilder = new ArrayList<>();
            cmdBuilder.add("ffmpeg");
            cmdBuilder.add("-y");
            for (int i = 0; i < clips.size(); i++) {
                cmdBuilder.add("-i");
                cmdBuilder.add(clips.get(i).getPath());
            }
            cmdBuilder.add("-filter_complex");
            // concat=n must match the number of [vN][N:a] pairs in the graph, which holds while
            // clips and videoPaths have the same size. For example, three clips give
            // concat=n=3:v=1:a=1, meaning one video output and one audio output.
            cmdBuilder.add(filterString + " concat=n=" + clips.size() + ":v=1:a=1");
            cmdBuilder.add("-ab");
            cmdBuilder.add("48000");
            cmdBuilder.add("-ac");
            cmdBuilder.add("2");
            cmdBuilder.add("-ar");
            cmdBuilder.add("22050");
            cmdBuilder.add("-s");
            cmdBuilder.add(w + "x" + h);
            cmdBuilder.add("-vcodec");
            cmdBuilder.add("libx264");
            cmdBuilder.add("-preset");
            cmdBuilder.add("ultrafast");
            cmdBuilder.add(outputFile.getAbsolutePath());
            ffmpegCommand = cmdBuilder.toArray(new String[0]);
        }
    }

    /**
     * Resolves a content Uri to a file path by reading the MediaStore DATA column of the first
     * row. getColumnIndexOrThrow throws IllegalArgumentException when that column is absent, and
     * the cursor is closed on both the normal path and the exception path.
     */
    public String getPathFromUri(Context context, Uri contentUri) {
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

    // The scale width is taken from the video's height metadata and the scale height from its width metadata.
    public void setScaleFromVideo(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(path);
        // Starting from "0" means each comparison simply takes the metadata value when it is
        // positive. For a 1920x1080 file, this leaves scaleWidth at "1080" and scaleHeight at
        // "1920".
        scaleWidth = "0";
        scaleHeight = "0";
        if (Integer.parseInt(scaleWidth) < Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT))) {
            scaleWidth = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        }
        if (Integer.parseInt(scaleHeight) < Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH))) {
            scaleHeight = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        }
        try { retriever.release(); } catch (java.io.IOException e) { e.printStackTrace(); }
    }

    /**
     * Resolves the same Uri to a path several times, through getPathFromUri and one direct query,
     * so the provider must expose a DATA column for it. A new adapter and a new ItemTouchHelper
     * are created on every add, so the grid is fully rebound each time and onStartDrag uses the
     * latest helper.
     */
    public void addVideo(Uri videoUri) {
        videoPaths.add(getPathFromUri(this, videoUri));
        setScaleFromVideo(getPathFromUri(this, videoUri));

        String[] proj = {MediaStore.Video.Media.DATA};

        Cursor cursor = getContentResolver().query(videoUri, proj, null, null, null);
        cursor.moveToFirst();
        // getColumnIndex returns -1 when the column is missing, unlike the getColumnIndexOrThrow
        // call in getPathFromUri.
        String path = cursor.getString(cursor.getColumnIndex(proj[0]));
        cursor.close();
        // createVideoThumbnail can return null, in which case the clip is stored without a
        // thumbnail.
        Bitmap thumbBitmap = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MICRO_KIND);
        currentClip = new ConcatItem();
        currentClip.setUri(videoUri.toString());
        currentClip.setThumbnail(thumbBitmap);
        currentClip.setPath(getPathFromUri(this, videoUri));
        clips.add(currentClip);
        adapter = new RecyclerListAdapter(this, this, clips);
        recyclerView.setAdapter(adapter);
        ItemTouchHelper.Callback callback = new ItemTouchCallback(adapter);
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
    }

    /**
     * Starts a drag using the helper created by the most recent addVideo call.
     */
    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        itemTouchHelper.startDrag(viewHolder);
    }

    /**
     * Shows a Play/Delete menu for one clip. ClipMenuClickListener receives the labels, the clip,
     * the whole list and the index so it can act on the choice. position must be a valid index
     * into allClips.
     */
    public void showItemOptions(final ArrayList<ConcatItem> allClips, final int position) {
        final CharSequence[] items = {"Play", "Delete"};
        final ConcatItem clip = allClips.get(position);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Select an option");
        builder.setItems(items, new ClipMenuClickListener(this, items, clip, allClips, position));
        AlertDialog alert = builder.create();
        alert.show();
    }
}
