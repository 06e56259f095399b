package com.dorronex.video.editor.app.Utils.CropUtils;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import java.io.File;

/**
 * Plays the video of the crop screen and reports to its listener once the video is prepared and,
 * while it plays, its position in ms.
 */
public class CropPlayer implements Player.Listener {
    private static final long PROGRESS_INTERVAL_MS = 50;

    private final SimpleExoPlayer player;
    /**
     * Callbacks run on the main thread, so the listener can touch views from onProgressUpdate.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One shared instance, so removeCallbacks can cancel whichever update is pending.
     */
    private final CropProgressRunnable progressRunnable = new CropProgressRunnable(this);
    private CropPlayerListener listener;
    /**
     * READY comes again after every seek; the listener hears of the first one only.
     */
    private boolean prepared = false;

    public interface CropPlayerListener {
        /**
         * The whole video is the selection when it is prepared, so both values are its duration.
         */
        void onVideoPrepared(long videoDuration, long selectionDuration);

        void onProgressUpdate(long position, long minValue, long maxValue);
    }

    public CropPlayer(Context context) {
        player = new SimpleExoPlayer.Builder(context).build();
        player.addListener(this);
    }

    public SimpleExoPlayer getPlayer() {
        return player;
    }

    public void setListener(CropPlayerListener listener) {
        this.listener = listener;
    }

    public void setDataSource(Context context, String path) {
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(context, Util.getUserAgent(context, "VEditor"));
        // The path is a local file, turned into a file Uri.
        player.setMediaSource(new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(Uri.fromFile(new File(path)))));
        player.prepare();
    }

    /**
     * True from setPlaying(true) until setPlaying(false), also while the player buffers.
     */
    public boolean isPlaying() {
        return player.getPlayWhenReady();
    }

    public void setPlaying(boolean playing) {
        player.setPlayWhenReady(playing);
        // Cancel any pending update before posting, so repeated setPlaying(true) never runs two
        // update loops at once.
        handler.removeCallbacks(progressRunnable);
        if (playing) {
            handler.post(progressRunnable);
        }
    }

    public void seekTo(long positionMs) {
        player.seekTo(positionMs);
    }

    public void stop() {
        setPlaying(false);
        // setPlaying(false) first ends the update loop before the player stops.
        player.stop();
    }

    public void release() {
        // Pending updates are dropped first, so none queries the player after it is released.
        handler.removeCallbacks(progressRunnable);
        player.release();
    }

    /**
     * Reports the position, then comes again after PROGRESS_INTERVAL_MS while playback is on.
     */
    void updateProgress() {
        // minValue is always 0 and maxValue the whole duration, so the bar spans the full video.
        listener.onProgressUpdate(player.getCurrentPosition(), 0, player.getDuration());
        if (player.getPlayWhenReady()) {
            // The loop ends by itself once playback is off; setPlaying(false) also removes a
            // pending run.
            handler.postDelayed(progressRunnable, PROGRESS_INTERVAL_MS);
        }
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        if (state == Player.STATE_READY && !prepared) {
            prepared = true;
            listener.onVideoPrepared(player.getDuration(), player.getDuration());
        }
    }
}
