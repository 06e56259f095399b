/*
 * Screen that shows the incoming video paused in an ExoPlayer view and converts it with an ffmpeg
 * command run by ProgressBarActivity. onCreateView binds the views, fills the format spinner,
 * reads the video URI from the activity intent, builds the player, wires the back and save
 * buttons, then prepares playback. showRenameDialog collects an output name for its submit
 * listener. convertMedia turns a format and a name into an output path and a command array, which
 * it stores in ffmpegCommand and outputName, before starting the progress screen.
 */
package com.dorronex.video.editor.app.Fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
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
import com.dorronex.video.editor.app.Activities.ProgressBarActivity;
import com.dorronex.video.editor.app.R;

import java.io.File;

import com.dorronex.video.editor.common.utils.ExportUtils;

public class ConversionFragment extends Fragment {

    Uri videoUri;

    @BindView(R.id.backConversion)
    ImageView backImg;

    @BindView(R.id.spin_conversion)
    Spinner spin_conversion;

    @BindView(R.id.saveReverse)
    ImageView btnSave;

    @BindView(R.id.videoviewIncreaseAudio)
    PlayerView simpleExoPlayerView;

    /**
     * Spinner labels only; convertMedia builds the extension from its formatName argument, not
     * from these strings.
     */
    String[] formats = new String[]{"VIDEO TO MP3","VIDEO TO MP4","VIDEO TO MOV"};


    /**
     * Starts as mp3, matching the first spinner entry.
     */
    String defaultFormat="mp3";

    SimpleExoPlayer player;
    ExtractorsFactory extractorsFactory;

    View rootView;


    String[] ffmpegCommand;

    String outputName;

    private void parseVideoUri(){
        // Uri.parse throws a NullPointerException if the intent lacks the "uri" extra.
        videoUri= Uri.parse(getActivity().getIntent().getStringExtra("uri"));
    }
    private void initPlayer(){

        DefaultTrackSelector trackSelector =
                new DefaultTrackSelector(new AdaptiveTrackSelection.Factory());

        player=new SimpleExoPlayer.Builder(getContext()).setTrackSelector(trackSelector).build();
        extractorsFactory=new DefaultExtractorsFactory();

    }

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

    private void setClickListeners(){
        backImg.setOnClickListener(new ConversionEmptyClickListener(this));
        btnSave.setOnClickListener(new ConversionStartClickListener(this));
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_conversion, container, false);

        ButterKnife.bind(this, rootView);
        // The spinner adapter is set after ButterKnife.bind because spin_conversion is null until
        // then.
        ArrayAdapter<String> speed_adapter = new ArrayAdapter<>(getContext(),
                R.layout.item_spinner, formats);
        speed_adapter.setDropDownViewResource(R.layout.item_spinner_drop_down);
        spin_conversion.setAdapter(speed_adapter);
        spin_conversion.setOnItemSelectedListener(new ConversionFormatListener(this));
        parseVideoUri();

        initPlayer();

        setClickListeners();

        preparePlayer();

        return rootView;
    }

    void showRenameDialog(){
        AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams margin = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Margins are in pixels: 50 left and right, 100 below the single-line name field.
        margin.setMargins(50, 0, 50, 100);
        EditText new_name = new EditText(getContext());
        new_name.setLayoutParams(margin);
        new_name.setGravity(Gravity.TOP | Gravity.START);
        new_name.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        new_name.setLines(1);
        new_name.setMaxLines(1);

        layout.addView(new_name, margin);

        dialog.setMessage("New Name ");

        dialog.setTitle("Change video name");
        dialog.setView(layout);

        // Both buttons get this fragment. The submit listener also gets the EditText so it can
        // read the typed name when pressed.
        dialog.setNegativeButton("Cancel", new ConversionDismissListener(this));

        dialog.setPositiveButton("Submit", new ConversionRenameListener(this,new_name));

        dialog.show();
    }



    public void convertMedia(String formatName,String outputFileName){

        // Only a zero-length name is rejected with a toast; a name made of spaces passes this
        // check.
        if(!outputFileName.equals("")) {
            // Creates VEditor under the external storage root, then its MP3 subfolder. The MP3
            // folder is made for every format, even when the output goes elsewhere.
            File folder = new File(Environment.getExternalStorageDirectory() + "/VEditor");
            if (!folder.exists()) {
                folder.mkdir();
            }

            File dir = new File(folder, "/MP3");
            if (!dir.exists()) {
                dir.mkdirs();
            }


            // The name is lower-cased and the extension appended: "MyClip" with mp3 becomes
            // myclip.mp3.
            outputName = outputFileName;
            outputName = outputName.toLowerCase();
            String extension = "." + formatName;


            File outputFile = new File(dir, outputName + extension);

            String sourcePath = ExportUtils.getPath(getContext(), videoUri);
            // If ExportUtils returns an empty path, nothing is launched and no message is shown.
            if (!sourcePath.equals("")) {

                // The comparison is exact, so only the lower-case string mp3 takes the audio
                // branch.
                if(formatName.equals("mp3")){
                    // -vn drops the video stream and -ab passes 256 as the audio bitrate; the
                    // output is VEditor/MP3/<name>.mp3.
                    ffmpegCommand = new String[]{"ffmpeg", "-i", sourcePath, "-vn", "-ab", "256", outputFile.getAbsolutePath()};

                    int duration = ExportUtils.getDuration(getContext(), videoUri);
                    // ProgressBarActivity receives the duration from ExportUtils, the command
                    // array, the type "nonsticker" and the output path. FLAG_ACTIVITY_CLEAR_TOP
                    // closes any activities above an existing ProgressBarActivity in the task.
                    Intent in = new Intent(getContext(), ProgressBarActivity.class);
                    in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    in.putExtra("duration", duration);
                    in.putExtra("command", ffmpegCommand);
                    in.putExtra("type", "nonsticker");
                    in.putExtra("destination", outputFile.getAbsolutePath());
                    startActivity(in);
                }else{
                    // Video formats are written directly in VEditor: "MyClip" with mp4 gives
                    // VEditor/myclip.mp4.
                    File videoOutputFile = new File(folder, outputName + extension);

                    // No codec options are given, so ffmpeg picks the output format from the file
                    // extension.
                    ffmpegCommand = new String[]{"ffmpeg", "-i", sourcePath, videoOutputFile.getAbsolutePath()};
                    int duration = ExportUtils.getDuration(getContext(), videoUri);
                    Intent in = new Intent(getContext(), ProgressBarActivity.class);
                    in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    in.putExtra("duration", duration);
                    in.putExtra("command", ffmpegCommand);
                    in.putExtra("type", "nonsticker");
                    in.putExtra("destination", videoOutputFile.getAbsolutePath());
                    startActivity(in);
                }
            }
        }
        else{
            Toast.makeText(getContext(), "Please enter a valid file name", Toast.LENGTH_LONG).show();
        }
    }

}
