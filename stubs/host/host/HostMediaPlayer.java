/*
 * Host stand-in (not part of the app): MediaPlayer data sources get their real duration (ffprobe),
 * so that preparing and playing them works as on a device.
 */
package host;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;

@Implements(MediaPlayer.class)
public class HostMediaPlayer extends ShadowMediaPlayer {

    private static void describe(DataSource source, String path) {
        String duration = Media.probe(path).get("duration");
        addMediaInfo(source, new MediaInfo(duration == null ? 0 : Integer.parseInt(duration), 0));
    }

    @Implementation
    @Override
    protected void setDataSource(String path) throws IOException {
        describe(DataSource.toDataSource(path), path);
        super.setDataSource(path);
    }

    @Implementation
    @Override
    protected void setDataSource(Context context, Uri uri) throws IOException {
        describe(DataSource.toDataSource(context, uri), Media.path(context, uri));
        super.setDataSource(context, uri);
    }
}
