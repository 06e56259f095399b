/*
 * Host stand-in (not part of the app): MediaScannerConnection.scanFile calls back, as Android does,
 * with each scanned file's content URI from the media provider, or with no URI for a file that is
 * not there.
 */
package host;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaScannerConnection;

@Implements(MediaScannerConnection.class)
public class HostScanner extends ShadowMediaScannerConnection {

    @Implementation
    protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
                                   MediaScannerConnection.OnScanCompletedListener callback) {
        ShadowMediaScannerConnection.scanFile(context, paths, mimeTypes, null);
        if (callback == null) return;
        for (String path : paths) {
            // Called back at once, on the caller's thread. Android calls back later, from another
            // thread.
            callback.onScanCompleted(path, new File(path).exists() ? MediaProvider.uriFor(path) : null);
        }
    }
}
