package com.dorronex.video.editor.app.Activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.google.android.exoplayer2.d.a_2;
import com.google.android.exoplayer2.ui.PlayerView;
import com.dorronex.video.editor.app.R;

/**
 * Full-screen player for the URI passed in the "uri" extra, and it starts playing at once.
 */
public class VideoViewActivity extends AppCompatActivity {

    PlayerView simpleExoPlayerView;

    Uri videoUri;

    com.google.android.exoplayer2.G exoPlayer;

    com.google.android.exoplayer2.c.h trackSelector;

    /**
     * getIntent is not null for a launched activity. A missing "uri" extra makes Uri.parse throw.
     */
    private void initFromIntent() {
        Intent intent = getIntent();
        if(intent != null) {
           videoUri = Uri.parse(intent.getStringExtra("uri"));
            com.google.android.exoplayer2.upstream.i bandwidthMeterA = new com.google.android.exoplayer2.upstream.i();
            a_2.a_3 videoTrackSelectionFactory = new a_2.a_3(bandwidthMeterA);
            exoPlayer = com.google.android.exoplayer2.i.a(this, new com.google.android.exoplayer2.d.d_2(videoTrackSelectionFactory));

            trackSelector = new com.google.android.exoplayer2.c.c_2();


            preparePlayer();

        }
    }

    @Override
    public void onBackPressed() {

        // Stops playback and calls a() before leaving, so audio does not keep going after the
        // screen closes.
        if (exoPlayer!=null)
        {
            exoPlayer.b(false);
            exoPlayer.a();
        }
        super.onBackPressed();
    }

    private void preparePlayer() {

        try {

            String userAgent = com.google.android.exoplayer2.util.Util.getUserAgent(this, "VEditor");
            com.google.android.exoplayer2.upstream.k defaultDataSourceFactory = new com.google.android.exoplayer2.upstream.k(VideoViewActivity.this, userAgent);

            com.google.android.exoplayer2.source.h mediaSource = new com.google.android.exoplayer2.source.h(videoUri, defaultDataSourceFactory, trackSelector, null, null);
            simpleExoPlayerView.setPlayer(exoPlayer);
            exoPlayer.a(mediaSource);
            // Unlike the picker preview, playback starts as soon as the media is ready.
            exoPlayer.b(true);

        }catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_view);

        ButterKnife.bind(this);

        initFromIntent();

    }

    @Override
    protected void onPause() {
        super.onPause();

        if (exoPlayer!=null)
        {
            exoPlayer.b(false);
        }
    }
}
