/*
 * Host stand-in (not part of the app): MediaMetadataRetriever reading the real file. Duration,
 * width, height, rotation and title come from ffprobe, a frame from ffmpeg.
 */
package host;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.util.Map;

@Implements(MediaMetadataRetriever.class)
public class HostRetriever extends ShadowMediaMetadataRetriever {

    private String path;
    private Map<String, String> info;

    @Implementation
    @Override
    protected void setDataSource(String path) {
        this.path = path;
        this.info = Media.probe(path);
        if (!new File(path).isFile()) throw new IllegalArgumentException("no such file: " + path);
    }

    @Implementation
    @Override
    protected void setDataSource(Context context, Uri uri) {
        setDataSource(Media.path(context, uri));
    }

    @Implementation
    @Override
    protected String extractMetadata(int keyCode) {
        switch (keyCode) {
            case MediaMetadataRetriever.METADATA_KEY_DURATION: return info.get("duration");
            case MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH: return info.get("width");
            case MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT: return info.get("height");
            case MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION:
                return info.containsKey("has_video") ? info.getOrDefault("rotate", info.getOrDefault("rotation", "0")) : null;
            case MediaMetadataRetriever.METADATA_KEY_TITLE: return info.get("title");
            case MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO: return info.get("has_video");
            case MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO: return info.get("has_audio");
            default: return null;
        }
    }

    /**
     * The option is ignored in this stub, which always decodes the frame ffmpeg reaches by seeking
     * to timeUs, unlike Android, which uses the option to choose between the nearest sync frame
     * and the exact closest frame.
     */
    @Implementation
    @Override
    protected Bitmap getFrameAtTime(long timeUs, int option) {
        if (!info.containsKey("has_video")) return null;
        try {
            File frame = File.createTempFile("frame", ".png");
            Media.run("ffmpeg", "-y", "-v", "error", "-ss", String.valueOf(Math.max(0, timeUs) / 1e6), "-i", path,
                    "-frames:v", "1", frame.getPath());
            Bitmap bitmap = frame.length() > 0 ? BitmapFactory.decodeFile(frame.getPath()) : null;
            frame.delete();
            return bitmap;
        } catch (java.io.IOException e) {
            return null;
        }
    }

    @Implementation
    @Override
    protected Bitmap getFrameAtTime(long timeUs, int option, MediaMetadataRetriever.BitmapParams params) {
        return getFrameAtTime(timeUs, option);
    }

    @Implementation
    @Override
    protected Bitmap getFrameAtTime() {
        return getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
    }
}
