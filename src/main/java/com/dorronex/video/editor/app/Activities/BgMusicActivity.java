/*
 * Previews the video named by the "uri" extra in a paused ExoPlayer and lets the user pick
 * background music. When a picked track comes back, it releases the player and starts
 * IncreaseAudioActivity with both the music and video URIs. onCreate must bind views before
 * anything touches the player view or buttons, and must read the intent before preparing playback.
 * The fromHomeScreen flag, first taken from the intent, decides whether onResume rebuilds the
 * player.
 */
package com.dorronex.video.editor.app.Activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.dorronex.video.editor.common.utils.AdManager;

import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.ui.PlayerView;
import com.dorronex.video.editor.app.R;

public class BgMusicActivity extends AppCompatActivity {

    Uri videoUri;
    ImageView back;
    ImageView addmusic;
    ImageView imageViewBackgroundBlur;
    PlayerView simpleExoPlayerView;
    com.google.android.exoplayer2.SimpleExoPlayer player;
    com.google.android.exoplayer2.extractor.ExtractorsFactory extractorsFactory;
    Uri musicUri;
    /**
     * Defaults to true when the intent lacks the extra; set false once a track is picked, which
     * makes every later onResume rebuild and re-prepare the player.
     */
    boolean fromHomeScreen = true;
    /**
     * Set true after a pick and reset to false in onResume only on the fromHomeScreen path; no
     * shown code reads it.
     */
    boolean isReturningFromPicker = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_bg_music1);
        // Must run before preparePlayback and setClickListeners, which use simpleExoPlayerView,
        // back and addmusic, fields filled by the ButterKnife binding.
        ButterKnife.bind(this);
        // Fills videoUri, which preparePlayback and onActivityResult both depend on.
        readIntent();
        initPlayer();
        preparePlayback();
        clearCache();
        setClickListeners();
    }

    private void readIntent() {
        Intent intent = getIntent();
        String initialUri = intent.getStringExtra("uri");
        fromHomeScreen = intent.getBooleanExtra("fromHomeScreen", true);
        videoUri = Uri.parse(initialUri);
    }

    private void initPlayer() {
        player = new com.google.android.exoplayer2.SimpleExoPlayer.Builder(this).setTrackSelector(new com.google.android.exoplayer2.trackselection.DefaultTrackSelector(new AdaptiveTrackSelection.Factory())).build();
        extractorsFactory = new com.google.android.exoplayer2.extractor.DefaultExtractorsFactory();
    }

    /**
     * Builds a progressive media source over videoUri, attaches the player to the view and
     * prepares it without starting playback; any exception is printed and swallowed, leaving the
     * view with no media.
     */
    private void preparePlayback() {
        try {
            String userAgent = com.google.android.exoplayer2.util.Util.getUserAgent(this, "VEditor");
            com.google.android.exoplayer2.upstream.DefaultDataSourceFactory dataSourceFactory = new com.google.android.exoplayer2.upstream.DefaultDataSourceFactory(this, userAgent);
            com.google.android.exoplayer2.source.ProgressiveMediaSource audioSource = new com.google.android.exoplayer2.source.ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory).createMediaSource(com.google.android.exoplayer2.MediaItem.fromUri(videoUri));
            simpleExoPlayerView.setPlayer(player);
            player.prepare(audioSource);
            player.setPlayWhenReady(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the music picker started by the add-music listener.
        if (resultCode == RESULT_OK && requestCode == 1) {
            // Kept in a field, then passed on as a string extra to the next screen.
            musicUri = data.getData();
            isReturningFromPicker = true;
            fromHomeScreen = false;
            Intent new_intent = new Intent(BgMusicActivity.this, IncreaseAudioActivity.class);
            // The player is released before IncreaseAudioActivity starts; onResume later replaces
            // it because fromHomeScreen was just set false.
            player.release();
            new_intent.putExtra("music", musicUri.toString());
            new_intent.putExtra("videouri", videoUri.toString());
            startActivity(new_intent);
        }
    }

    private void clearCache() {
        AdManager.getInstance().clearCache();
    }

    @Override
    protected void onPause() {
        super.onPause();
        player.setPlayWhenReady(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        player.release();
    }

    @Override
    public void onBackPressed() {
        player.release();
        super.onBackPressed();
        Log.d("backPressed", "Add audio back pressed called");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from the picker, onActivityResult runs before onResume, so fromHomeScreen is
        // already false here and a fresh player is built. If the intent passed false, this also
        // runs right after onCreate and replaces the player built there.
        if (videoUri != null && !fromHomeScreen) {
            player.release();
            // A new instance is needed because the previous one was released; this repeats
            // initPlayer's setup inline.
            player = new com.google.android.exoplayer2.SimpleExoPlayer.Builder(this).setTrackSelector(new com.google.android.exoplayer2.trackselection.DefaultTrackSelector(new AdaptiveTrackSelection.Factory())).build();
            extractorsFactory = new com.google.android.exoplayer2.extractor.DefaultExtractorsFactory();
            preparePlayback();
        } else if (fromHomeScreen) {
            Log.d("initialize123", "onResume else part");
            isReturningFromPicker = false;
        }
    }

    private void setClickListeners() {
        // Each listener gets this activity so it can act on its fields and methods.
        back.setOnClickListener(new BgMusicBackListener(this));
        addmusic.setOnClickListener(new BgMusicAddMusicListener(this));
    }

}
