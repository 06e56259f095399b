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

import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.G;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.dorronex.video.editor.app.Activities.IncreaseAudioActivity;
import com.dorronex.video.editor.app.R;

import common.helpers.app.base.shared.utils.AdManager;

/**
 * Previews the video passed in the "uri" extra and starts the audio step once the user picks
 * music.
 */
public class AddMusicFragment extends Fragment {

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

    G player;
    ExtractorsFactory trackSelector;

    boolean musicPicked=false;

    Uri musicUri;

    View rootView;


    /**
     * Throws if the hosting activity's intent has no "uri" extra, because Uri.parse rejects null.
     */
    private void parseVideoUri(){
        videoUri= Uri.parse(d().getIntent().getStringExtra("uri"));
    }
    /**
     * The player and extractor factory must exist before preparePlayer, which uses both.
     */
    private void initPlayer(){

        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        DefaultTrackSelector videoTrackSelectionFactory =
                new DefaultTrackSelector(new AdaptiveTrackSelection.Factory(bandwidthMeter));

        player=ExoPlayerFactory.newSimpleInstance(j(),videoTrackSelectionFactory);
        trackSelector=new DefaultExtractorsFactory();

    }

    /**
     * Any failure while building the source is printed and swallowed, leaving the view without
     * playback; b(false) is called after a(mediaSource).
     */
    private void preparePlayer(){
        try {
            String userAgent = Util.getUserAgent(j(), "VEditor");
            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(j(), userAgent);
            ExtractorMediaSource mediaSource;
            mediaSource = new ExtractorMediaSource(videoUri, dataSourceFactory, trackSelector,null, null);
            simpleExoPlayerView.setPlayer(player);
            player.a(mediaSource);
            player.b(false);
        }catch (Exception e){
            e.printStackTrace();
        }
    }



    private void initAdManager(){
        AdManager.getInstance().init();
    }

    private void setClickListeners(){
        back.setOnClickListener(new AddMusicClickListener(this));
        addmusic.setOnClickListener(new AddMusicButtonClickListener(this));

    }



    /**
     * Binding must come before setClickListeners and preparePlayer because both read the bound
     * views.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_add_music, container, false);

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

        // Only request code 1 with RESULT_OK is handled; data is assumed non-null there.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                musicUri = data.getData();
                musicPicked=true;
                showPlaceholder=false;
                // Both URIs are passed on as strings under the "music" and "videouri" keys.
                Intent in=new Intent(j(),IncreaseAudioActivity.class);
                in.putExtra("music",musicUri.toString());
                in.putExtra("videouri",videoUri.toString());
                startActivity(in);
            }
        }
    }

}
