package com.dorronex.video.editor.common.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.IOException;

public class ExportUtils {

    /**
     * Returns the file system path of a file Uri, or of a content Uri through its DATA column;
     * "" when the Uri has no path, null when there is no Uri.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A file Uri carries its path directly, so no query is needed.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Video.Media.DATA};
            // The query may return a null cursor; that case also gives "".
            cursor = context.getContentResolver().query(uri, proj, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex(MediaStore.Video.Media.DATA);
                // The index is -1 when the provider has no DATA column; a null value also falls
                // through to "".
                if (columnIndex >= 0 && cursor.getString(columnIndex) != null) {
                    return cursor.getString(columnIndex);
                }
            }
            return "";
        } finally {
            // The cursor is closed on every path, including exceptions.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Duration of the media in whole seconds, truncated: 12,900 ms gives 12.
     */
    public static int getDuration(Context context, Uri uri) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(context, uri);
            // extractMetadata can return null; Long.parseLong then throws, and this method does
            // not catch it.
            String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return (int) (Long.parseLong(time) / 1000);
        } finally {
            try {
                // Released on every path; a failure to release is only logged.
                retriever.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
