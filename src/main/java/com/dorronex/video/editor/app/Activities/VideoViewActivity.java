/*
 * Plays one video, given as a "uri" string extra, and starts playback by itself. onCreate binds
 * the player view, then initFromIntent builds the player and prepares the media; playback pauses
 * in onPause, and the player is released on back and on destroy.
 */
package com.dorronex.video.editor.app.Activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.ui.PlayerView;
import com.dorronex.video.editor.app.R;

public class VideoViewActivity extends AppCompatActivity {

    PlayerView simpleExoPlayerView;

    Uri videoUri;

    com.google.android.exoplayer2.SimpleExoPlayer exoPlayer;

    com.google.android.exoplayer2.extractor.ExtractorsFactory extractorsFactory;

    /**
     * Uri.parse needs a non-null "uri" extra; the player and extractorsFactory are built here so
     * that preparePlayer has both.
     */
    private void initFromIntent() {
        Intent intent = getIntent();
        if(intent != null) {
           videoUri = Uri.parse(intent.getStringExtra("uri"));
            AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory();
            exoPlayer = new com.google.android.exoplayer2.SimpleExoPlayer.Builder(this).setTrackSelector(new com.google.android.exoplayer2.trackselection.DefaultTrackSelector(videoTrackSelectionFactory)).build();

            extractorsFactory = new com.google.android.exoplayer2.extractor.DefaultExtractorsFactory();


            preparePlayer();

        }
    }

    @Override
    public void onBackPressed() {

        // Stops playback and calls release() before leaving, so audio does not keep going after the
        // screen closes.
        if (exoPlayer!=null)
        {
            exoPlayer.setPlayWhenReady(false);
            exoPlayer.release();
        }
        super.onBackPressed();
    }

    private void preparePlayer() {

        try {

            String userAgent = com.google.android.exoplayer2.util.Util.getUserAgent(this, "VEditor");
            com.google.android.exoplayer2.upstream.DefaultDataSourceFactory defaultDataSourceFactory = new com.google.android.exoplayer2.upstream.DefaultDataSourceFactory(VideoViewActivity.this, userAgent);

            com.google.android.exoplayer2.source.MediaSource mediaSource = new com.google.android.exoplayer2.source.ProgressiveMediaSource.Factory(defaultDataSourceFactory, extractorsFactory).createMediaSource(com.google.android.exoplayer2.MediaItem.fromUri(videoUri));
            simpleExoPlayerView.setPlayer(exoPlayer);
            exoPlayer.prepare(mediaSource);
            // Unlike the picker screen, playback starts as soon as the media is ready.
            exoPlayer.setPlayWhenReady(true);

        }catch (Exception e)
        {
            // Failures are printed and swallowed, which leaves an empty player view.
            e.printStackTrace();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_view);

        // Binding comes first because preparePlayer attaches the player to simpleExoPlayerView.
        ButterKnife.bind(this);

        initFromIntent();

    }

    @Override
    protected void onPause() {
        super.onPause();

        if (exoPlayer!=null)
        {
            exoPlayer.setPlayWhenReady(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (exoPlayer!=null)
        {
            exoPlayer.release();
        }
    }
}
