/*
 * Host stand-in (not part of the app): MediaPlayer data sources get their real duration (ffprobe),
 * so that preparing and playing them works as on a device: a call in the wrong state is an error,
 * and a synchronous prepare (as in MediaPlayer.create) reports "prepared" through the looper.
 */
package host;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;

@Implements(MediaPlayer.class)
public class HostMediaPlayer extends ShadowMediaPlayer {

    private void describe(DataSource source, String path) {
        setInvalidStateBehavior(InvalidStateBehavior.EMULATE);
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

    @Implementation
    @Override
    protected void prepare() {
        boolean told = getOnPreparedListener() != null;
        super.prepare();
        if (!told) new Handler(Looper.getMainLooper()).post(this::invokePreparedListener);
    }
}
