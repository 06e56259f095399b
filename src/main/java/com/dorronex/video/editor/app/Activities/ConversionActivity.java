/*
 * Previews the video given by the "uri" extra in a paused ExoPlayer and offers a spinner of three
 * target formats. A save tap leads to a rename dialog. saveConverted then takes an extension and a
 * name, builds an ffmpeg argument array and starts ProgressBarActivity with the command, the video
 * duration and the output path. The extension field starts as "mp3". onCreate binds views first,
 * because the adapter, the listeners and playback all use bound fields.
 */
package com.dorronex.video.editor.app.Activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.InputType;
import android.view.Gravity;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.dorronex.video.editor.common.utils.ExportUtils;

import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.ui.PlayerView;
import com.dorronex.video.editor.app.R;

import java.io.File;

public class ConversionActivity extends AppCompatActivity {

    /**
     * Holds the last argument array built; every saveConverted call overwrites it.
     */
    String[] ffmpegCommand;

    ImageView backImg;

    Spinner spin_conversion;

    ImageView btnSave;

    PlayerView simpleExoPlayerView;
    com.google.android.exoplayer2.SimpleExoPlayer player;
    com.google.android.exoplayer2.extractor.ExtractorsFactory extractorsFactory;

    /**
     * Spinner labels, shown in this order.
     */
    String[] formats = {"VIDEO TO MP3", "VIDEO TO MP4", "VIDEO TO MOV"};
    Uri videoUri;
    /**
     * Stored without a dot; saveConverted adds the dot itself.
     */
    String extension = "mp3";
    String outputName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_convertion);
        // Must precede the adapter setup below, because spin_conversion is null until bound.
        ButterKnife.bind(this);
        ArrayAdapter<String> spinerArray = new ArrayAdapter<>(this, R.layout.item_spinner, formats);
        spinerArray.setDropDownViewResource(R.layout.item_spinner_drop_down);
        spin_conversion.setAdapter(spinerArray);
        spin_conversion.setOnItemSelectedListener(new ConversionFormatListener(this));
        readVideoUri();
        initPlayer();
        setClickListeners();
        // Runs last, since it needs the player, videoUri and the bound player view.
        preparePlayback();
    }

    private void readVideoUri() {
        Intent intent = getIntent();
        String initialUri = intent.getStringExtra("uri");
        videoUri = Uri.parse(initialUri);
    }

    private void initPlayer() {
        player = new com.google.android.exoplayer2.SimpleExoPlayer.Builder(this).setTrackSelector(new com.google.android.exoplayer2.trackselection.DefaultTrackSelector(new AdaptiveTrackSelection.Factory())).build();
        extractorsFactory = new com.google.android.exoplayer2.extractor.DefaultExtractorsFactory();
    }

    //prepares the player to start playback
    private void preparePlayback() {
        try {
            String userAgent = com.google.android.exoplayer2.util.Util.getUserAgent(this, "VEditor");
            com.google.android.exoplayer2.upstream.DefaultDataSourceFactory dataSourceFactory = new com.google.android.exoplayer2.upstream.DefaultDataSourceFactory(this, userAgent);
            com.google.android.exoplayer2.source.ProgressiveMediaSource audioSource = new com.google.android.exoplayer2.source.ProgressiveMediaSource.Factory(dataSourceFactory,
                    extractorsFactory).createMediaSource(com.google.android.exoplayer2.MediaItem.fromUri(videoUri));
            simpleExoPlayerView.setPlayer(player);
            player.prepare(audioSource);
            player.setPlayWhenReady(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setClickListeners() {
        backImg.setOnClickListener(new ConversionStartListener(this));
        btnSave.setOnClickListener(new ConversionRunListener(this));
    }

    /**
     * Only opens the rename dialog; the conversion itself starts from the dialog's positive
     * button.
     */
    void attemptToStartConversion() {
        showRenameDialog();
    }

    void showRenameDialog() {
        final AlertDialog.Builder alert = new AlertDialog.Builder(this);
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Pixel margins: 50 on each side and 100 below the field.
        lp.setMargins(50, 0, 50, 100);
        final EditText input = new EditText(this);
        input.setLayoutParams(lp);
        input.setGravity(Gravity.TOP | Gravity.START);
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        input.setLines(1);
        input.setMaxLines(1);
        linearLayout.addView(input, lp);
        alert.setMessage("New Name ");
        alert.setTitle("Change video name");
        alert.setView(linearLayout);
        alert.setNegativeButton("Cancel", new ConversionDismissListener(this));
        // The submit listener receives the EditText so it can read the typed name when the button
        // is pressed.
        alert.setPositiveButton("Submit", new ConversionRenameListener(this, input));
        alert.show();
    }

    /**
     * Example: name "My Clip" with "mp3" gives outputName "my clip" and output VEditor/MP3/my
     * clip.mp3. With "mov", the output is VEditor/my clip.mov.
     */
    public void saveConverted(String extension, String name) {
        // Only the exact empty string is rejected; a name of spaces passes.
        if (!name.equals("")) {
            File destinationFolder;
            destinationFolder = new File(Environment.getExternalStorageDirectory() + "/VEditor");
            if (!destinationFolder.exists()) {
                // Creates just the VEditor level; both mkdir results are ignored.
                destinationFolder.mkdir();
            }
            File destinationMp3 = new File(destinationFolder, "/MP3");
            if (!destinationMp3.exists()) {
                destinationMp3.mkdirs();
            }
            outputName = name;
            outputName = outputName.toLowerCase();
            String dotextension = "." + extension;
            File myFilemp3 = new File(destinationMp3, outputName + dotextension);
            String source = ExportUtils.getPath(ConversionActivity.this, videoUri);
            // An empty source path ends the save silently, with no message.
            if (source.equals(""))
                return;
            if (extension.equals("mp3")) {
                // -vn drops the video stream and -ab sets the audio bitrate, so only audio reaches
                // the .mp3 file.
                ffmpegCommand = new String[]{"ffmpeg", "-i", source, "-vn", "-ab", "256", myFilemp3.getAbsolutePath()};
                int duration = ExportUtils.getDuration(this, videoUri);
                Intent intent = new Intent(ConversionActivity.this, ProgressBarActivity.class);
                // Removes activities above an existing ProgressBarActivity in the back stack.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("duration", duration);
                intent.putExtra("command", ffmpegCommand);
                intent.putExtra("type", "nonsticker");
                intent.putExtra("destination", myFilemp3.getAbsolutePath());
                startActivity(intent);
            } else {
                // Non-mp3 outputs go straight into VEditor. The command gives no codec options, so
                // ffmpeg picks the container from the file extension.
                File newFile = new File(destinationFolder, outputName + dotextension);
                ffmpegCommand = new String[]{"ffmpeg", "-i", source, newFile.getAbsolutePath()};
                int duration = ExportUtils.getDuration(this, videoUri);
                Intent intent = new Intent(ConversionActivity.this, ProgressBarActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("duration", duration);
                intent.putExtra("command", ffmpegCommand);
                intent.putExtra("type", "nonsticker");
                intent.putExtra("destination", newFile.getAbsolutePath());
                startActivity(intent);
            }
        } else {
            // Shown only for the empty-name case; the silent return above shows nothing.
            Toast.makeText(getApplicationContext(), "Please enter a valid file name", Toast.LENGTH_LONG).show();
        }
    }

}
