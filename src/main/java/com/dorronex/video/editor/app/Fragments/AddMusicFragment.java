/*
 * Screen for choosing background music for a video. It reads the video URI from the hosting
 * activity's intent and shows the video paused in an ExoPlayer view. When a music pick succeeds,
 * it opens IncreaseAudioActivity with both URIs. onCreateView fixes the order of steps: bind the
 * views, parse the URI, build and prepare the player, initialise the ad manager, then wire the two
 * image buttons to their listener classes.
 */
package com.dorronex.video.editor.app.Fragments;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.dorronex.video.editor.app.Activities.IncreaseAudioActivity;
import com.dorronex.video.editor.app.R;

import com.dorronex.video.editor.common.utils.AdManager;

public class AddMusicFragment extends Fragment {

    /**
     * Parsed from the activity intent's "uri" extra; it feeds the player and is forwarded to
     * IncreaseAudioActivity.
     */
    Uri videoUri;

    boolean showPlaceholder=true;

    @BindView(R.id.backBgMusic)
    ImageView back;

    @BindView(R.id.addmusic)
    ImageView addmusic;

    @BindView(R.id.imageViewBackgroundBlurBgMusic)
    ImageView imageViewBackgroundBlur;

    @BindView(R.id.simpleExoPlayerBgMusic)
    PlayerView simpleExoPlayerView;

    SimpleExoPlayer player;
    ExtractorsFactory extractorsFactory;

    boolean musicPicked=false;

    Uri musicUri;

    View rootView;


    private void parseVideoUri(){
        // Uri.parse throws a NullPointerException if the intent has no "uri" extra.
        videoUri= Uri.parse(getActivity().getIntent().getStringExtra("uri"));
    }
    /**
     * Builds a player with an adaptive track selector plus the default extractors factory;
     * preparePlayer needs both, so this must run first.
     */
    private void initPlayer(){

        DefaultTrackSelector trackSelector =
                new DefaultTrackSelector(new AdaptiveTrackSelection.Factory());

        player=new SimpleExoPlayer.Builder(getContext()).setTrackSelector(trackSelector).build();
        extractorsFactory=new DefaultExtractorsFactory();

    }

    /**
     * Any failure while building the source is printed and swallowed, leaving the view without
     * playback; setPlayWhenReady(false) is called after prepare(mediaSource).
     */
    private void preparePlayer(){
        try {
            String userAgent = Util.getUserAgent(getContext(), "VEditor");
            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(getContext(), userAgent);
            ProgressiveMediaSource mediaSource;
            mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory).createMediaSource(com.google.android.exoplayer2.MediaItem.fromUri(videoUri));
            simpleExoPlayerView.setPlayer(player);
            player.prepare(mediaSource);
            player.setPlayWhenReady(false);
        }catch (Exception e){
            e.printStackTrace();
        }
    }



    private void initAdManager(){
        // Initialises the shared AdManager singleton each time the view is created.
        AdManager.getInstance().init();
    }

    private void setClickListeners(){
        back.setOnClickListener(new AddMusicClickListener(this));
        addmusic.setOnClickListener(new AddMusicButtonClickListener(this));

    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_add_music, container, false);

        // Binding must come before preparePlayer and setClickListeners, which use the bound player
        // view and image buttons.
        ButterKnife.bind(this, rootView);

        parseVideoUri();

        initPlayer();

        preparePlayer();

        initAdManager();

        setClickListeners();

        return rootView;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result with request code 1 is handled; any other result leaves the
        // fragment unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                // getData() on the returned intent is the chosen music URI. It is sent along with
                // the video URI, both as strings, under "music" and "videouri".
                musicUri = data.getData();
                musicPicked=true;
                showPlaceholder=false;
                Intent in=new Intent(getContext(),IncreaseAudioActivity.class);
                in.putExtra("music",musicUri.toString());
                in.putExtra("videouri",videoUri.toString());
                startActivity(in);
            }
        }
    }

}
