/*
 * Shows the videos saved under the VEditor folder on external storage as a three-column grid.
 * onCreateView binds the views, sets up the grid and calls loadVideos. loadVideos queries
 * MediaStore for matching video rows, turns each row into a MediaItem in mediaItems and hands the
 * list to a new AdapterGridSingleLine.
 */
package com.dorronex.video.editor.app.Fragments;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.helper.media.editor.core.model.MediaItem;
import app.display.density.DpConverter;
import com.helper.media.editor.core.util.decoration.GridSpacingDecoration;

import com.google.android.gms.ads.AdView;
import com.dorronex.video.editor.app.Adapters.AdapterGridSingleLine;
import com.dorronex.video.editor.app.R;

import org.apache.commons.io.FilenameUtils;

import java.io.File;
import java.util.ArrayList;

public class GalleryFragment extends Fragment {

    RecyclerView recyclerView;

    AdView adView;

    ImageView imageViewBack;

    private AdapterGridSingleLine adapter;

    /**
     * Reused by every loadVideos call and cleared before each refill, so rows are never added
     * twice.
     */
    ArrayList<MediaItem> mediaItems = new ArrayList<>();

    View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_gallery, container, false);
        ButterKnife.bind(this, rootView);


        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // Spacing is 3 dp converted to pixels for this screen's density.
        recyclerView.addItemDecoration(new GridSpacingDecoration(3, DpConverter.dpToPx(getContext(), 3), true));
        recyclerView.setHasFixedSize(true);

        imageViewBack.setOnClickListener(new GalleryEmptyClickListener(this));
        // Any exception from the query, such as a missing column, is printed and the grid keeps no
        // adapter.
        try {
            loadVideos();
        } catch (Exception e) {

            e.printStackTrace();
        }

        return rootView;
    }


    public void loadVideos() {
        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.BUCKET_DISPLAY_NAME, MediaStore.Video.Media._ID, MediaStore.Video.Thumbnails.DATA};
        // LIKE with % on both sides matches any path containing the VEditor folder path, so files
        // in its subfolders match too.
        String selection = MediaStore.Video.Media.DATA +" like?";
        String selectionArgs[]={"%"+new File(Environment.getExternalStorageDirectory()+"/VEditor").getAbsolutePath()+ "%"};
        // Rows come newest DATE_TAKEN first.
        Cursor cursor = getContext().getContentResolver().query(uri, projection, selection, selectionArgs, MediaStore.Video.Media.DATE_TAKEN+ " DESC");

        mediaItems.clear();
        int vPath = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
        int columnIndexThumb = cursor.getColumnIndexOrThrow(MediaStore.Video.Thumbnails.DATA);
        while (cursor.moveToNext()) {
            String path = cursor.getString(vPath);
            // Each item gets a file Uri built from its path, and its name is the file name without
            // folder or extension: /x/VEditor/trim_12.mp4 gives trim_12.
            Uri uri1 = Uri.fromFile(new File(path));
            String name = FilenameUtils.getBaseName(path);
            MediaItem mediaItem = new MediaItem();
            mediaItem.setSelected(false);
            mediaItem.setUri(uri1.toString());
            mediaItem.setThumbnail(cursor.getString(columnIndexThumb));
            mediaItem.setPath(path);
            mediaItem.setName(name);

            mediaItems.add(mediaItem);
        }
        cursor.close();
        // The adapter is rebuilt each call over mediaItems, which each call refills.
        adapter = new AdapterGridSingleLine(getContext(), mediaItems);
        recyclerView.setAdapter(adapter);
    }


}
