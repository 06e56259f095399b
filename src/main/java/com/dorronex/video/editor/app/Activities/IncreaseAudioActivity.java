/*
 * Lets the user set how loud a video's own soundtrack and a chosen music track are before export.
 * onCreate binds views and styles two Croller knobs. It then reads the "videouri" and "music"
 * extras, prepares an ExoPlayer for the video without starting it, and loads the music title, path
 * and MediaPlayer. Listener classes in separate files work through this activity's package-private
 * fields, such as videoVolume, musicVolume and mediaPlayer. buildFfmpegCommand turns the current
 * volumes and a chosen name into an ffmpeg argument array and an output file.
 */
package com.dorronex.video.editor.app.Activities;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.ui.PlayerView;
import com.sdsmdg.harjot.crollerTest.Croller;
import com.dorronex.video.editor.app.R;

import com.dorronex.video.editor.common.utils.AdManager;
import com.dorronex.video.editor.common.utils.ExportUtils;

import java.io.File;

public class IncreaseAudioActivity extends AppCompatActivity {


    ImageView backgroundImgIncrAudio;

    PlayerView simpleExoPlayerView;

    ImageView back;


    Croller croller;

    Croller crollerVideo;

    ImageView cancelmusic;

    ImageView save;

    TextView musicname;

    ImageView musicPlayPause;


    /**
     * Raw "music" extra; musicUri is parsed from it in onCreate.
     */
    String musicUriString;

    Uri musicUri, videoUri;

    String songTitle;

    com.google.android.exoplayer2.SimpleExoPlayer player;

    com.google.android.exoplayer2.extractor.ExtractorsFactory extractorsFactory;
    /**
     * Set from ExportUtils.getDuration for videoUri; stays 0 if anything earlier in the player
     * setup block throws.
     */
    int videoDuration;

    MediaPlayer mediaPlayer;
    /**
     * Play state of the music preview; onPause sets it to false whenever it stops a playing
     * MediaPlayer.
     */
    boolean wasPlaying = true;

    String[] ffmpegCommand;
    /**
     * Gain factors written into the ffmpeg volume filters. Both start at 0.5 in initMusicInfo,
     * matching the knobs' starting progress of 5 out of 10.
     */
    float videoVolume, musicVolume;

    String outputName;



    String musicPath;

    /**
     * Set together with outputName by buildFfmpegCommand as outputName plus ".mp4" inside the
     * VEditor folder.
     */
    File outputFile ;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        songTitle = "Music";
        setContentView(R.layout.activity_increase_audiomm);

        // Binding must come before setupCrollers and every later view access, because the view
        // fields are filled only here.
        ButterKnife.bind(this);

        setupCrollers();



        Intent intent = getIntent();
        musicUriString = intent.getStringExtra("music");
        videoUri = Uri.parse(intent.getStringExtra("videouri"));
        musicUri = Uri.parse(musicUriString);


        AdaptiveTrackSelection.Factory videoTrackSelection = new AdaptiveTrackSelection.Factory();
        player = new com.google.android.exoplayer2.SimpleExoPlayer.Builder(
                this).setTrackSelector(
                new com.google.android.exoplayer2.trackselection.DefaultTrackSelector(videoTrackSelection)).build();
        extractorsFactory = new com.google.android.exoplayer2.extractor.DefaultExtractorsFactory();

        try {
            String userAgent = com.google.android.exoplayer2.util.Util.getUserAgent(this, "VEditor");
            com.google.android.exoplayer2.upstream.DefaultDataSourceFactory dataSourceFactory = new com.google.android.exoplayer2.upstream.DefaultDataSourceFactory(
                    this,
                    userAgent);


            // The progressive source reads the whole file through the default data source; the
            // player is prepared paused, so playback waits for the user.
            com.google.android.exoplayer2.source.ProgressiveMediaSource videoSource = new com.google.android.exoplayer2.source.ProgressiveMediaSource.Factory(
                    dataSourceFactory,
                    extractorsFactory).createMediaSource(
                    com.google.android.exoplayer2.MediaItem.fromUri(videoUri)
                    );
            simpleExoPlayerView.setPlayer(player);


            player.prepare(videoSource);

            player.setPlayWhenReady(false);

            videoDuration = ExportUtils.getDuration(IncreaseAudioActivity.this, videoUri);
            Log.d("durationVid", videoDuration + "");
        } catch (Exception e) {
            e.printStackTrace();
        }


        loadBackgroundImage();
        initMusicInfo();
        back.setOnClickListener(new IncreaseDoneListener(this));
        cancelmusic.setOnClickListener(new IncreaseDiscardListener(this));
        save.setOnClickListener(new RenameVideoClickListener(this));
        musicPlayPause.setOnClickListener(new PlayPauseClickListener(this));
        // mediaPlayer exists only after initMusicInfo above has run, so this line must stay after
        // that call.
        mediaPlayer.setOnPreparedListener(new MusicPreparedListener(this));

    }


    /**
     * Uses a bitmap held by AdManager as the backdrop; the layout's own image stays when none is
     * held.
     */
    private void loadBackgroundImage() {
        final Bitmap bitmap = AdManager.getInstance().getBitmap();
        if (bitmap != null) {
            backgroundImgIncrAudio.setImageBitmap(bitmap);
        }
    }

    @Override
    public void onBackPressed() {
        player.release();
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        super.onBackPressed();
    }


    /**
     * Queries MediaStore for the music Uri and walks every row, so songTitle ends as the title of
     * the last row. It then creates the preview MediaPlayer, resolves the file path used by
     * ffmpeg, resets both gains to 0.5 and attaches the knob listeners.
     */
    private void initMusicInfo(){

        String[] proj = {MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.ARTIST
        };
        Cursor cursor = managedQuery(musicUri, proj, null, null,
                null);
        cursor.moveToFirst();
        do {

            songTitle = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.TITLE));
        } while (cursor.moveToNext());
        musicname.setText(songTitle);
        mediaPlayer = MediaPlayer.create(getApplicationContext(), musicUri);

        musicPath = getPathFromUri(this, musicUri);

        videoVolume = 0.5f;
        musicVolume = 0.5f;


        croller.setOnProgressChangedListener(new IncreaseVolumeListener(this));
        crollerVideo.setOnProgressChangedListener(new IncreaseSeekListener(this));

    }

    /**
     * Stopping the music also swaps the icon back to play so the button matches the state; the
     * video is only paused through playWhenReady, which keeps its position.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            musicPlayPause.setImageResource(R.drawable.ic_play);
            wasPlaying = false;
        }
        if (player != null &&  player.getPlayWhenReady()) {
            player.setPlayWhenReady(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        player.release();
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }


    /**
     * Resolves a content Uri to a file path from the DATA column of the first row. Any exception
     * is printed and null returned, and the cursor is closed in either case.
     */
    public String getPathFromUri(Context context, Uri uri) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(uri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }


    /**
     * mkdir creates only the VEditor level, so the external storage root must already exist.
     */
    void buildFfmpegCommand(String outputname) {
        File saved = new File(Environment.getExternalStorageDirectory() + "/VEditor");
        if (!saved.exists()) {
            saved.mkdir();
        }


        // Example: gains 0.8 and 0.3 with name "clip" give
        // "[0:a]volume=0.8[a0];[1:a]volume=0.3[a1];[a0][a1]amix=inputs=2[a]" and output
        // VEditor/clip.mp4. The video stream is copied without re-encoding, the mixed audio is
        // encoded as AAC, and -shortest ends the file with the shorter input.
        outputName = outputname;
        outputFile = new File(saved, outputName + ".mp4");

        // Mixes the video's own audio with the music track at the chosen volumes
        ffmpegCommand = new String[]{
                "ffmpeg", "-i", getPathFromUri(getApplicationContext(), videoUri), "-i", musicPath, "-filter_complex",
                "[0:a]volume=" + videoVolume + "[a0];[1:a]volume=" + musicVolume + "[a1];[a0][a1]amix=inputs=2[a]",
                "-map", "0:v", "-map", "[a]", "-c:v", "copy", "-c:a", "aac", "-shortest", outputFile.getAbsolutePath()

        };

    }

    /**
     * Both knobs range from 0 to 10 and start at 5, the midpoint that matches the 0.5 starting
     * gains. Their labels differ: MUSIC for croller and AUDIO for crollerVideo.
     */
    void setupCrollers() {
        croller.setIndicatorWidth(10);
        croller.setBackCircleColor(Color.parseColor("#EDEDED"));
        croller.setMainCircleColor(Color.WHITE);
        croller.setMax(10);
        croller.setStartOffset(45);
        croller.setProgress(5);
        croller.setProgressPrimaryColor(getResources().getColor(R.color.progreesNobColor));
        croller.setIndicatorColor(getResources().getColor(R.color.progreesNobColor));
        croller.setLabel("MUSIC");
        croller.setLabelColor(Color.parseColor("#ffffff"));
        croller.setProgressSecondaryColor(Color.parseColor("#EEEEEE"));

        crollerVideo.setIndicatorWidth(10);
        crollerVideo.setBackCircleColor(Color.parseColor("#EDEDED"));
        crollerVideo.setMainCircleColor(Color.WHITE);
        crollerVideo.setMax(10);
        crollerVideo.setStartOffset(45);
        crollerVideo.setProgress(5);
        crollerVideo.setLabelColor(0xff000000);
        crollerVideo.setProgressPrimaryColor(getResources().getColor(R.color.progreesNobColor));
        crollerVideo.setIndicatorColor(getResources().getColor(R.color.progreesNobColor));
        crollerVideo.setLabel("AUDIO");
        crollerVideo.setLabelColor(Color.parseColor("#ffffff"));
        crollerVideo.setProgressSecondaryColor(Color.parseColor("#EEEEEE"));
    }

}
