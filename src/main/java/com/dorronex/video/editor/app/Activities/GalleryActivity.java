/*
 * Shows, in a three-column grid, the videos from the device media store whose file path contains
 * the VEditor folder on external storage, newest first. onCreate inflates the layout, binds views
 * through ButterKnife, sets up the grid and back button, then calls loadVideos. loadVideos queries
 * the store, turns each row into an unselected MediaItem and hands the list to an
 * AdapterGridSingleLine. Any exception from loading is only printed, and the adapter is then never
 * set.
 */
package com.dorronex.video.editor.app.Activities;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.helper.media.editor.core.model.MediaItem;
import app.display.density.DpConverter;
import com.helper.media.editor.core.util.decoration.GridSpacingDecoration;

import com.google.android.gms.ads.AdView;
import com.dorronex.video.editor.app.Adapters.AdapterGridSingleLine;
import com.dorronex.video.editor.app.R;

import java.io.File;
import java.util.ArrayList;

public class GalleryActivity extends AppCompatActivity {

    AdView adView;
    RecyclerView recyclerView;
    /**
     * Filled by loadVideos and handed to the adapter; rows are appended, so calling loadVideos
     * again would add duplicates to it.
     */
    ArrayList<MediaItem> mediaItems = new ArrayList<>();

    ImageView imageViewBack;

    @SuppressLint("Recycle")
    public void loadVideos() {
        Uri allVideosuri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        // The column names come from the Images classes; DATA and BUCKET_DISPLAY_NAME are the
        // shared media column names, so they also apply to this video query.
        String[] projection = {MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.ImageColumns._ID, MediaStore.Images.Media.DATA
                };


        // Only videos saved by the app into its output folder
        final String folderPathVideo = new File(Environment.getExternalStorageDirectory() +"/VEditor").getAbsolutePath();
        // The % signs on both sides make the LIKE match any path containing the folder, so a
        // folder /x/VEditor matches /x/VEditor/merge_1.mp4.
        final String[] selectionArgs = {"%" + folderPathVideo + "%"};
        // Rows are ordered by DATE_TAKEN descending; a null cursor throws on the next line and
        // ends in the catch in onCreate.
        Cursor cursor1 = getContentResolver().query(allVideosuri, projection, MediaStore.Images.Media.DATA+" like?", selectionArgs, MediaStore.Images.Media.DATE_TAKEN + " DESC");
        int column_index_data = cursor1.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        int column_index_folder_name = cursor1.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
        while (cursor1.moveToNext()) {
            String absolutePathOfImage = cursor1.getString(column_index_data);
            // Each item's URI is a file URI built from the absolute path, not a content URI.
            Uri imageUri = Uri.fromFile(new File(absolutePathOfImage));

            // The name drops directory and extension, so .../merge_1.mp4 gives merge_1.
            String fileName = org.apache.commons.io.FilenameUtils.getBaseName(absolutePathOfImage);
            MediaItem item = new MediaItem();
            item.setSelected(false);
            item.setUri(imageUri.toString());
            item.setFolderName(cursor1.getString(column_index_folder_name));
            item.setPath(absolutePathOfImage);
            item.setName(fileName);

            mediaItems.add(item);
        }
        cursor1.close();
        // The adapter is created only after every row is read, so the grid receives the whole list
        // at once.
        adapter = new AdapterGridSingleLine(GalleryActivity.this, mediaItems);

        recyclerView.setAdapter(adapter);

    }

    private AdapterGridSingleLine adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        // Must run before the lines below, since it fills recyclerView and imageViewBack through
        // the generated GalleryActivity_ViewBinding.
        ButterKnife.bind(GalleryActivity.this);
        recyclerView.setLayoutManager(new GridLayoutManager(this,3));
        // Spacing for the three columns with edges included; the 3 dp value is converted to pixels.
        recyclerView.addItemDecoration(new GridSpacingDecoration(3, DpConverter.dpToPx(this,3), true));
        // The grid's size does not depend on its contents, so RecyclerView can skip relayout of
        // itself when items change.
        recyclerView.setHasFixedSize(true);
        imageViewBack.setOnClickListener(view ->
                finish());
        try
        {
            loadVideos();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }



}
