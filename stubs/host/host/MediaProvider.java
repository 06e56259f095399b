/*
 * Host stand-in (not part of the app): Android's "media" content provider (MediaStore). Answers
 * queries on external/{video,audio,images}/media[/id] with a row for each matching file that exists
 * under external storage, filtered by a "_data like ?" selection and by id, sorted as asked, and
 * opens their files.
 */
package host;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class MediaProvider extends ContentProvider {

    static final String[] COLUMNS = {"_id", "_data", "title", "_display_name", "bucket_display_name", "date_taken"};
    static final Map<String, List<String>> EXTENSIONS = new HashMap<>();
    static final Map<String, Long> IDS = new HashMap<>();

    static {
        EXTENSIONS.put("video", Arrays.asList("mp4", "mov", "3gp", "mkv", "webm", "avi"));
        EXTENSIONS.put("audio", Arrays.asList("mp3", "m4a", "aac", "wav", "ogg", "flac"));
        EXTENSIONS.put("images", Arrays.asList("png", "jpg", "jpeg", "webp", "gif"));
    }

    /** The content URI of a media file, as MediaStore gives it ("external/<kind>/media/<id>"). */
    public static synchronized Uri uriFor(String path) {
        String ext = path.substring(path.lastIndexOf('.') + 1).toLowerCase();
        for (Map.Entry<String, List<String>> kind : EXTENSIONS.entrySet()) {
            if (kind.getValue().contains(ext)) {
                return Uri.parse("content://media/external/" + kind.getKey() + "/media/" + idOf(path));
            }
        }
        return Uri.parse("content://media/external/file/" + idOf(path));
    }

    static synchronized long idOf(String path) {
        return IDS.computeIfAbsent(new File(path).getAbsolutePath(), p -> (long) IDS.size() + 1);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<String> segments = uri.getPathSegments();
        List<String> extensions = segments.size() > 1 ? EXTENSIONS.get(segments.get(1)) : null;
        Long id = null;
        String last = segments.isEmpty() ? "" : segments.get(segments.size() - 1);
        if (last.matches("\\d+")) id = Long.valueOf(last);
        Pattern like = null;
        // Only a selection containing "like", matched against its first argument, is honoured in
        // this stub; any other selection is ignored, unlike Android's media provider, which
        // applies the whole SQL selection.
        if (selection != null && selection.toLowerCase().contains("like") && selectionArgs != null && selectionArgs.length > 0) {
            like = Pattern.compile(Pattern.quote(selectionArgs[0]).replace("%", "\\E.*\\Q").replace("_", "\\E.\\Q"),
                    Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
        }
        List<File> files = new ArrayList<>();
        collect(Environment.getExternalStorageDirectory(), files);
        List<Object[]> rows = new ArrayList<>();
        for (File f : files) {
            String name = f.getName();
            String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
            if (extensions != null && !extensions.contains(ext)) continue;
            if (id != null && idOf(f.getPath()) != id) continue;
            if (like != null && !like.matcher(f.getAbsolutePath()).matches()) continue;
            String title = name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name;
            rows.add(new Object[]{idOf(f.getPath()), f.getAbsolutePath(), title, name, f.getParentFile().getName(), f.lastModified()});
        }
        if (sortOrder != null && !sortOrder.trim().isEmpty()) {
            String[] order = sortOrder.trim().split("\\s+");
            int column = Arrays.asList(COLUMNS).indexOf(order[0]);
            if (column >= 0) {
                Comparator<Object[]> byColumn = Comparator.comparing(r -> (Comparable) r[column]);
                rows.sort(order.length > 1 && order[1].equalsIgnoreCase("DESC") ? byColumn.reversed() : byColumn);
            }
        }
        String[] columns = projection == null ? COLUMNS : projection;
        MatrixCursor cursor = new MatrixCursor(columns);
        for (Object[] row : rows) {
            Object[] values = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                int c = Arrays.asList(COLUMNS).indexOf(columns[i]);
                values[i] = c >= 0 ? row[c] : null;
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    private static void collect(File dir, List<File> into) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            if (child.isDirectory()) collect(child, into);
            else if (child.getName().contains(".")) into.add(child);
        }
    }

    /** Opens the file of a media row for reading, as Android's provider does. */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        try (Cursor row = query(uri, new String[]{"_data"}, null, null, null)) {
            if (!row.moveToFirst()) throw new FileNotFoundException(uri.toString());
            return ParcelFileDescriptor.open(new File(row.getString(0)), ParcelFileDescriptor.parseMode(mode));
        }
    }

    /**
     * Always null in this stub, whereas Android's media provider reports the MIME type of a media
     * URI.
     */
    @Override
    public String getType(Uri uri) {
        return null;
    }

    /**
     * In this stub, insert returns null and delete and update return 0, leaving every file and row
     * as it was, unlike Android's media provider, which adds, removes and changes its rows.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
