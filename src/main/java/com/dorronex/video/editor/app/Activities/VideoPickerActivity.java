/*
 * Serves as the launch screen: the user picks or records an mp4, and its URI is handed to the
 * editing screens. onCreate binds views, builds the player, asks for missing storage and camera
 * permissions, reads the launch intent, then wires the click listeners. Each inline listener
 * checks both storage permissions; when one is missing it requests them under that action's code,
 * so onRequestPermissionsResult can rerun the action once they are granted. Picked or recorded
 * videos come back through onActivityResult, which saves the URI to shared preferences and opens
 * HomeActivity. selectedVideoUri and exoPlayer are shared by all paths, and videoPicked links
 * onActivityResult to the next onResume.
 */
package com.dorronex.video.editor.app.Activities;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.dorronex.video.editor.common.utils.AdManager;
import com.dorronex.video.editor.common.utils.GridUtils;
import com.dorronex.video.editor.app.utils.RequestCodes;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.exoplayer2.ui.PlayerView;
import com.smarteist.autoimageslider.SliderView;
import com.dorronex.video.editor.app.Adapters.ImageSliderAdapter;
import com.dorronex.video.editor.app.R;
import com.dorronex.video.editor.common.utils.ExportUtils;

import eightbitlab.com.blurview.BlurView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VideoPickerActivity extends AppCompatActivity {

    /**
     * These view fields are assigned by ButterKnife.bind(this) in onCreate through
     * VideoPickerActivity_ViewBinding, so each one is null until that call and must not be touched
     * earlier.
     */
    ProgressBar progressBar;
    ImageView captureNewVideo;
    ImageView imageViewBlurredImg;
    ImageView recentImgView;
    SliderView sliderView;
    CardView trimVideoCard;
    CardView cropVideoCard;
    CardView addAudioCard;
    CardView speedCard;
    CardView stickersCard;
    CardView convertCard;
    CardView galleryCard;
    PlayerView simpleExoPlayerView;
    CardView addVideoCard;
    CoordinatorLayout coordinatorLayout;
    LinearLayout linearLayoutPickGallery;
    LinearLayout linearLayoutCaptureCamera;
    LinearLayout linearLayoutRecent;
    LinearLayout linearLayoutCardViewItems;
    BlurView blurView;

    /**
     * The player shown in simpleExoPlayerView; it is built in initPlayer, released before most
     * screen changes and replaced with a new instance in onResume, since a released player cannot
     * be reused.
     */
    com.google.android.exoplayer2.SimpleExoPlayer exoPlayer;
    /**
     * Recreated together with the player; preparePlayer passes it to ProgressiveMediaSource to
     * parse the video container.
     */
    com.google.android.exoplayer2.extractor.ExtractorsFactory extractorsFactory;

    /**
     * Labels for the single-choice list in showOptionsDialog; their order fixes the reported
     * index, 0 for side by side and 1 for end to end.
     */
    String[] joiningOptions = {"Side By Side Joining", "End to End Joining"};

    /**
     * The video the editing cards work on, set from the "uri" extra of a savedraft launch or from
     * a successful pick or capture; the card handlers call toString() on it, so it must be set
     * before they run.
     */
    Uri selectedVideoUri;

    /**
     * Set in onActivityResult just before HomeActivity opens; the next onResume sees it, skips
     * rebuilding the player and resets it to false.
     */
    boolean videoPicked = false;

    // Requests any missing permissions for the given action, or runs the action when none are missing.
    void dispatchRequestCode(int requestCode)
    {
        // All three permissions are checked up front, and each one not granted is added below, so
        // the list holds exactly the missing ones in write, read, camera order.
        int write_storage = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int read_storage = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int camera = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        List<String> listPermissions = new ArrayList<>();
        listPermissions.clear();

        if(write_storage != PackageManager.PERMISSION_GRANTED){
            listPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if(read_storage != PackageManager.PERMISSION_GRANTED){
            listPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if(camera != PackageManager.PERMISSION_GRANTED){
            listPermissions.add(Manifest.permission.CAMERA);
        }

        // permissions stays null when nothing is missing, which sends control to the else branch;
        // for example, only CAMERA denied gives the array {CAMERA}.
        String[] permissions = null;
        if(!listPermissions.isEmpty()){
            permissions = listPermissions.toArray(new String[listPermissions.size()]);
        }
        if(permissions!=null && permissions.length>0){

            // Code 0 is the launch-time check from onCreate and its request goes out under 100;
            // when nothing is missing, code 0 matches no branch in the else part, so nothing runs.
            if (requestCode == 0){
                ActivityCompat.requestPermissions(this, permissions, 100);
            }
            else if (requestCode == RequestCodes.TRIM)
            {
                ActivityCompat.requestPermissions(this, permissions, RequestCodes.TRIM);
            }
            else if (requestCode == RequestCodes.BG_MUSIC)
            {
                ActivityCompat.requestPermissions(this, permissions, RequestCodes.BG_MUSIC);
            }
            else if (requestCode == RequestCodes.CROP)
            {
                ActivityCompat.requestPermissions(this, permissions, RequestCodes.CROP);
            }
            else if (requestCode == RequestCodes.OPTIONS)
            {
                ActivityCompat.requestPermissions(this, permissions, RequestCodes.OPTIONS);
            }
            else if (requestCode == RequestCodes.SPEED)
            {
                ActivityCompat.requestPermissions(this, permissions, RequestCodes.SPEED);
            }
            else if (requestCode == RequestCodes.STICKERS)
            {
                ActivityCompat.requestPermissions(this, permissions, RequestCodes.STICKERS);
            }
            else if (requestCode == RequestCodes.CONVERT)
            {
                ActivityCompat.requestPermissions(this, permissions, RequestCodes.CONVERT);
            }
            else if (requestCode == RequestCodes.GALLERY)
            {
                ActivityCompat.requestPermissions(this, permissions, RequestCodes.GALLERY);
            }
            else if (requestCode == RequestCodes.PICK_VIDEO)
            {
                // PICK_VIDEO and CAPTURE_VIDEO run their action in both branches, so for these two
                // codes this method never asks for permissions.
                pickVideoFromGallery();
            }
            else if (requestCode == RequestCodes.CAPTURE_VIDEO) {
                        captureVideo();
            }
        }
        else
        {
            // Nothing is missing here, so the action for the code runs at once; each branch
            // repeats what the card listener and onRequestPermissionsResult do for the same code.
            if (requestCode == RequestCodes.TRIM)
            {
                // Every branch that leaves for another screen calls release() on the player first,
                // except STICKERS. The player is rebuilt in onResume for a saved draft.
                exoPlayer.release();
                Intent i = new Intent(this, TrimActivity.class);
                i.putExtra("uri", selectedVideoUri.toString());
                startActivity(i);
            }
            else if (requestCode == RequestCodes.BG_MUSIC)
            {
                exoPlayer.release();
                Intent i = new Intent(this,BgMusicActivity.class );
                i.putExtra("uri", selectedVideoUri.toString());
                i.putExtra("fromHomeScreen", true);
                startActivity(i);
            }
            else if (requestCode == RequestCodes.CROP)
            {
                exoPlayer.release();
                // Output folder at the external storage root; mkdir creates only this one level
                // and its result is not checked.
                File cropDir = new File(Environment.getExternalStorageDirectory() + "/VEditor");
                if (!cropDir.exists()) {
                    cropDir.mkdir();
                }

                // Seconds since the epoch form the file name: 1,234,567 ms gives 1234 and so
                // croppedvid1234.mp4; two crops started within the same second get the same name.
                Long tsLong = System.currentTimeMillis() / 1000;
                String ts = tsLong.toString();
                File croppedVideo = new File(cropDir, "croppedvid" + ts + ".mp4");
                // The crop screen receives a file path resolved by getPathFromUri rather than a
                // URI, plus the output path; its result returns to onActivityResult under code
                // 3400.
                Intent i = CropActivityNew.createIntent(this, getPathFromUri(getApplicationContext(), selectedVideoUri), croppedVideo.getAbsolutePath());
                startActivityForResult(i, 3400);

            }
            else if (requestCode == RequestCodes.OPTIONS)
            {
                // OPTIONS opens the joining dialog and stays on this screen, so the player is left
                // as it is.
                showOptionsDialog();
            }
            else if (requestCode == RequestCodes.SPEED)
            {
                exoPlayer.release();
                Intent i = new Intent(this, SpeedActivity.class);
                i.putExtra("uri", selectedVideoUri.toString());
                startActivity(i);
            }
            else if (requestCode == RequestCodes.STICKERS)
            {
                Intent i = new Intent(this, StickersActivity.class);
                i.putExtra("uri", selectedVideoUri.toString());
                startActivity(i);
            }
            else if (requestCode == RequestCodes.CONVERT)
            {
                exoPlayer.release();
                Intent i = new Intent(this, ConversionActivity.class);
                i.putExtra("uri", selectedVideoUri.toString());
                startActivity(i);
            }
            else if (requestCode == RequestCodes.GALLERY)
            {
                exoPlayer.release();
                Intent i = new Intent(this, GalleryActivity.class);
                // Started with FLAG_ACTIVITY_NEW_TASK, the same way as in the gallery card
                // listener and onRequestPermissionsResult.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
            }
            else if (requestCode == RequestCodes.PICK_VIDEO)
            {
                pickVideoFromGallery();
            }
            else if (requestCode == RequestCodes.CAPTURE_VIDEO) {
                captureVideo();
            }
        }
    }
    /**
     * Makes blurView draw a blurred copy of the activity's content view: the window background
     * clears each frame first, RenderScriptBlur blurs with radius 10, and the view's
     * transformation is declared fixed.
     */
    private void setupBlurBackground() {
        final View decorView = getWindow().getDecorView();

        final ViewGroup rootView = decorView.findViewById(android.R.id.content);

        final Drawable windowBackground = decorView.getBackground();

        blurView.setupWith(rootView)
                .setFrameClearDrawable(windowBackground)
                .setBlurAlgorithm(new eightbitlab.com.blurview.RenderScriptBlur(this))
                .setBlurRadius(10.0F)
                .setHasFixedTransformationMatrix(true);
    }

    /**
     * Reads the optional "status" extra: "savedraft" reopens a video in the player, "clear" shows
     * the home layout with the blur, and a missing extra also sets up the blur. A status with any
     * other value changes no visibility and sets up no blur.
     */
    private void handleIncomingIntent() {

        Intent intent = getIntent();
        if (intent.hasExtra("status")) {
            String status = intent.getStringExtra("status");

            if (status.equals("savedraft")) {

                // The draft's "uri" extra becomes the working video that the cards and onResume
                // use.
                selectedVideoUri = Uri.parse(intent.getStringExtra("uri"));
                coordinatorLayout.setVisibility(View.GONE);
                blurView.setVisibility(View.GONE);
                sliderView.setVisibility(View.GONE);
                simpleExoPlayerView.setVisibility(View.VISIBLE);
                // A bitmap held by the AdManager singleton, when present, fills the backdrop
                // image; with none the view keeps what it already shows.
                Bitmap image = AdManager.getInstance().getBitmap();
                if (image!=null)
                {
                    imageViewBlurredImg.setImageBitmap(image);
                }

                // Relies on exoPlayer and extractorsFactory, which initPlayer built earlier in
                // onCreate.
                preparePlayer();
            } else if (status.equals("clear")) {
                // Unlike savedraft, the player view and slider stay hidden and the blur overlay is
                // shown.
                coordinatorLayout.setVisibility(View.VISIBLE);
                blurView.setVisibility(View.VISIBLE);
                sliderView.setVisibility(View.GONE);
                simpleExoPlayerView.setVisibility(View.GONE);


                setupBlurBackground();
            }

        }
        else
        {
            setupBlurBackground();
        }
    }

    /**
     * Runs in onCreate so that exoPlayer is never null when a card handler calls release() on it.
     */
    private void initPlayer() {

            // Only the container is made non-clickable; the cards inside keep their own listeners,
            // because a child view receives the touch before its parent.
            linearLayoutCardViewItems.setClickable(false);
            com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory();
            // Adaptive track selection over DefaultTrackSelector; onResume repeats this exact
            // build, so a change here should be made there too.
            exoPlayer = new com.google.android.exoplayer2.SimpleExoPlayer.Builder(this).setTrackSelector(new com.google.android.exoplayer2.trackselection.DefaultTrackSelector(videoTrackSelectionFactory)).build();
            extractorsFactory = new com.google.android.exoplayer2.extractor.DefaultExtractorsFactory();

    }

    /**
     * No EXTRA_OUTPUT is given, so the camera app chooses where to store the clip and returns its
     * URI in the result data, read under code 700.
     */
    private void captureVideo() {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);

        startActivityForResult(intent, 700);
    }

    /**
     * Shows the two joining options as a single-choice list; the chosen index goes to
     * VideoPickerItemClickListener, which holds this activity.
     */
    private void showOptionsDialog() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.title("Select");

        builder.items(joiningOptions);

        // With -1 no option starts out selected. The choice is handled by VideoPickerItemClickListener.
        builder.itemsCallbackSingleChoice(-1, new VideoPickerItemClickListener(this));

        builder.positiveText("Choose");
        builder.positiveColor(getApplicationContext().getResources().getColor(R.color.colorPrimary));
        builder.backgroundColor(getApplicationContext().getResources().getColor(R.color.progressscreen));

        builder.show();
    }

    /**
     * Asks for an mp4 from the media store's external video collection; the result comes back
     * under code 1400.
     */
    private void pickVideoFromGallery() {
        String[] mimeTypes = {"video/mp4"};

        try {

            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);

            startActivityForResult(intent, 1400);
        }
        catch (ActivityNotFoundException e)
        {
            // When no app handles ACTION_PICK, the user is told and an ACTION_GET_CONTENT request
            // typed video/mp4 goes out under the same code, so onActivityResult treats both routes
            // alike.
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Default gallery is not found", Toast.LENGTH_LONG).show();
            Intent intent = new Intent();
            intent.setType("video/mp4");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(intent, 1400);
        }
    }

    /**
     * Loads selectedVideoUri into exoPlayer without starting playback; DefaultDataSourceFactory
     * reads file, content and network URIs alike. Any exception is printed and swallowed, so on
     * failure the player view just stays empty.
     */
    private void preparePlayer() {

        try {

            String userAgent = com.google.android.exoplayer2.util.Util.getUserAgent(this, "VEditor");
            com.google.android.exoplayer2.upstream.DefaultDataSourceFactory defaultDataSourceFactory = new com.google.android.exoplayer2.upstream.DefaultDataSourceFactory(VideoPickerActivity.this, userAgent);

            com.google.android.exoplayer2.source.MediaSource mediaSource = new com.google.android.exoplayer2.source.ProgressiveMediaSource.Factory(defaultDataSourceFactory, extractorsFactory).createMediaSource(com.google.android.exoplayer2.MediaItem.fromUri(selectedVideoUri));
            simpleExoPlayerView.setPlayer(exoPlayer);
            exoPlayer.prepare(mediaSource);
            exoPlayer.setPlayWhenReady(false);

            linearLayoutCardViewItems.setClickable(false);

        }catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    /**
     * When there is no saved video or no thumbnail, the ImageView keeps whatever it showed before.
     */
    private void loadRecentThumbnail() {
        Bitmap recentVideoThumbnailBitmap = getRecentVideoThumbnail();
        if (recentVideoThumbnailBitmap != null) {
            recentImgView.setImageBitmap(recentVideoThumbnailBitmap);

        }
    }

    /**
     * Follows the saved preference URI to a GridUtils thumbnail; returns null when no URI is saved
     * or no thumbnail is found.
     */
    public Bitmap getRecentVideoThumbnail() {
        Uri uri = getSavedVideoUri();
        if (uri != null) {
            Bitmap thumbnail = GridUtils.getThumbnail(this, uri);
            if (thumbnail != null) {
                // Stretches to a fixed 400x400 without keeping the aspect ratio and without
                // filtering, so a 320x180 thumbnail also becomes 400x400.
                return Bitmap.createScaledBitmap(
                        thumbnail, 400, 400, false);
            }
        }
        return null;
    }

    /**
     * Reads the URI that saveVideoPath stored under key "video" in the private "path" preferences;
     * the empty default means nothing was saved and maps to null.
     */
    public Uri getSavedVideoUri() {
        SharedPreferences preferences = getSharedPreferences("path", Context.MODE_PRIVATE);
        String path = preferences.getString("video", "");
        if (path.equals("")) {
            return null;
        } else {
            return Uri.parse(path);
        }
    }

    /**
     * Every inline listener follows one pattern: check the two storage permissions, and if either
     * is missing, request both under the action's code; otherwise run the action at once. Only
     * storage permissions are checked here.
     */
    public void setClickListeners() {

        // The thumbnail's click handling lives in RecentVideoClickListener, which keeps a
        // reference to this activity.
        recentImgView.setOnClickListener(new RecentVideoClickListener(this));

        // Gallery pick; after a grant it resumes through PICK_VIDEO in onRequestPermissionsResult.
        linearLayoutPickGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                int read_storage= ContextCompat.checkSelfPermission(VideoPickerActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                int write_storage = ContextCompat.checkSelfPermission(VideoPickerActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);

                // Either permission missing triggers a request for both; the system prompts only
                // for those not yet granted.
                if (read_storage != PackageManager.PERMISSION_GRANTED || write_storage != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(VideoPickerActivity.this, new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    }, RequestCodes.PICK_VIDEO);
                }
                else
                {
                    pickVideoFromGallery();
                }
            }
        });

        // captureNewVideo and linearLayoutCaptureCamera start the same capture flow and share the
        // CAPTURE_VIDEO code.
        captureNewVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int read_storage= ContextCompat.checkSelfPermission(VideoPickerActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                int write_storage = ContextCompat.checkSelfPermission(VideoPickerActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);

                if (read_storage != PackageManager.PERMISSION_GRANTED || write_storage != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(VideoPickerActivity.this, new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    }, RequestCodes.CAPTURE_VIDEO);
                }
                else
                {
                    captureVideo();
                }
            }
        });

        linearLayoutCaptureCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int read_storage= ContextCompat.checkSelfPermission(VideoPickerActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                int write_storage = ContextCompat.checkSelfPermission(VideoPickerActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);

                if (read_storage != PackageManager.PERMISSION_GRANTED || write_storage != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(VideoPickerActivity.this, new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    }, RequestCodes.CAPTURE_VIDEO);
                }
                else
                {
                    captureVideo();
                }
            }
        });

        // The recent-video row opens the joining dialog and resumes after a grant through OPTIONS.
        linearLayoutRecent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int read_storage= ContextCompat.checkSelfPermission(VideoPickerActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                int write_storage = ContextCompat.checkSelfPermission(VideoPickerActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);

                if (read_storage != PackageManager.PERMISSION_GRANTED || write_storage != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(VideoPickerActivity.this, new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    }, RequestCodes.OPTIONS);
                }
                else
                {
                    showOptionsDialog();
                }

            }
        });

        // Sends the working video to HomeActivity. Its request code 2300 is routed back by
        // onRequestPermissionsResult to performClick, so this same listener runs again once
        // storage is granted.
        addVideoCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int read_storage = ContextCompat.checkSelfPermission(VideoPickerActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                int write_storage = ContextCompat.checkSelfPermission(VideoPickerActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);

                if (read_storage != PackageManager.PERMISSION_GRANTED || write_storage != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(VideoPickerActivity.this, new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    }, 2300);
                } else {
                    exoPlayer.release();
                    Intent intent = new Intent(VideoPickerActivity.this, HomeActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    // URI order: the current selection first, then the last saved one; with
                    // neither, a toast is shown and no screen is started.
                    if (selectedVideoUri != null)
                    {
                        intent.putExtra("uri", selectedVideoUri.toString());
                    }
                    else if (getSavedVideoUri() != null)
                    {
                        intent.putExtra("uri", getSavedVideoUri().toString());
                    }
                    else
                    {
                        Toast.makeText(VideoPickerActivity.this, "No recent video found", Toast.LENGTH_LONG).show();
                        return;
                    }

                    startActivity(intent);
                }

            }
        });

        // Each remaining card has its own RequestCodes constant, so after a grant
        // onRequestPermissionsResult starts the same screen that this else branch starts.
        trimVideoCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int read_storage = ContextCompat.checkSelfPermission(VideoPickerActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                int write_storage = ContextCompat.checkSelfPermission(VideoPickerActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);

                if (read_storage != PackageManager.PERMISSION_GRANTED || write_storage != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(VideoPickerActivity.this, new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    }, RequestCodes.TRIM);
                } else {
                    exoPlayer.release();
                    Intent i = new Intent(VideoPickerActivity.this, TrimActivity.class);
                    i.putExtra("uri", selectedVideoUri.toString());
                    startActivity(i);
                }

            }
        });

        galleryCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int read_storage = ContextCompat.checkSelfPermission(VideoPickerActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                int write_storage = ContextCompat.checkSelfPermission(VideoPickerActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);

                if (read_storage != PackageManager.PERMISSION_GRANTED || write_storage != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(VideoPickerActivity.this, new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    }, RequestCodes.GALLERY);
                } else {
                    exoPlayer.release();
                    Intent i = new Intent(VideoPickerActivity.this, GalleryActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
                }
            }
        });

        // Same folder and file naming as the CROP branches of dispatchRequestCode and
        // onRequestPermissionsResult; keep all three in step when changing them.
        cropVideoCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int read_storage = ContextCompat.checkSelfPermission(VideoPickerActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                int write_storage = ContextCompat.checkSelfPermission(VideoPickerActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);

                if (read_storage != PackageManager.PERMISSION_GRANTED || write_storage != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(VideoPickerActivity.this, new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    }, RequestCodes.CROP);
                } else {
                    exoPlayer.release();
                    File cropDir = new File(Environment.getExternalStorageDirectory() + "/VEditor");
                    if (!cropDir.exists()) {
                        cropDir.mkdir();
                    }

                    Long tsLong = System.currentTimeMillis() / 1000;
                    String ts = tsLong.toString();
                    File croppedVideo = new File(cropDir, "croppedvid" + ts + ".mp4");
                    Intent i = CropActivityNew.createIntent(VideoPickerActivity.this, getPathFromUri(getApplicationContext(), selectedVideoUri), croppedVideo.getAbsolutePath());
                    startActivityForResult(i, 3400);

                }
            }
        });

        addAudioCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int read_storage = ContextCompat.checkSelfPermission(VideoPickerActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                int write_storage = ContextCompat.checkSelfPermission(VideoPickerActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);

                if (read_storage != PackageManager.PERMISSION_GRANTED || write_storage != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(VideoPickerActivity.this, new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    }, RequestCodes.BG_MUSIC);
                } else {
                    exoPlayer.release();
                    Intent i = new Intent(VideoPickerActivity.this, BgMusicActivity.class);
                    i.putExtra("uri", selectedVideoUri.toString());
                    // fromHomeScreen is set to true on every path that opens BgMusicActivity from
                    // this screen.
                    i.putExtra("fromHomeScreen", true);
                    startActivity(i);
                }
            }
        });

        speedCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int read_storage = ContextCompat.checkSelfPermission(VideoPickerActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                int write_storage = ContextCompat.checkSelfPermission(VideoPickerActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);

                if (read_storage != PackageManager.PERMISSION_GRANTED || write_storage != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(VideoPickerActivity.this, new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    }, RequestCodes.SPEED);
                } else {
                    exoPlayer.release();
                    Intent i = new Intent(VideoPickerActivity.this, SpeedActivity.class);
                    i.putExtra("uri", selectedVideoUri.toString());
                    startActivity(i);
                }
            }
        });

        stickersCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int read_storage = ContextCompat.checkSelfPermission(VideoPickerActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                int write_storage = ContextCompat.checkSelfPermission(VideoPickerActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);

                if (read_storage != PackageManager.PERMISSION_GRANTED || write_storage != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(VideoPickerActivity.this, new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    }, RequestCodes.STICKERS);
                } else {
                    Intent i = new Intent(VideoPickerActivity.this, StickersActivity.class);
                    i.putExtra("uri", selectedVideoUri.toString());
                    startActivity(i);
                }
            }
        });

        convertCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                int read_storage = ContextCompat.checkSelfPermission(VideoPickerActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                int write_storage = ContextCompat.checkSelfPermission(VideoPickerActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);

                if (read_storage != PackageManager.PERMISSION_GRANTED || write_storage != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(VideoPickerActivity.this, new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    }, RequestCodes.CONVERT);
                } else {
                    exoPlayer.release();
                    Intent i = new Intent(VideoPickerActivity.this, ConversionActivity.class);
                    i.putExtra("uri", selectedVideoUri.toString());
                    startActivity(i);
                }
            }
        });

    }

    /**
     * Stores the working URI as a string for getSavedVideoUri and the recent thumbnail; apply()
     * writes in the background while the in-memory value is visible at once. selectedVideoUri must
     * not be null.
     */
    public void saveVideoPath() {
        SharedPreferences preferences = getSharedPreferences("path", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("video", selectedVideoUri.toString());
        editor.apply();
    }

    /**
     * Handles the gallery (1400) and camera (700) results. The extension comes from the resolved
     * file path and is compared without regard to case: "clip.MP4" passes, while an empty path
     * gives an empty extension and is refused.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results, or results without data, are dropped without any message.
        if (resultCode == RESULT_OK && data!= null) {
            if ("mp4".equalsIgnoreCase(org.apache.commons.io.FilenameUtils.getExtension(getPathFromUri(this, data.getData())))) {
                if (requestCode == 1400 || requestCode == 700) {

                    // Pauses any preview so it does not keep playing under HomeActivity.
                    if (exoPlayer.getPlayWhenReady())
                    {
                        exoPlayer.setPlayWhenReady(false);
                    }
                    progressBar.setVisibility(View.VISIBLE);

                    // Android calls onActivityResult before onResume, so this flag is already set
                    // when the resume check reads it.
                    videoPicked = true;
                    selectedVideoUri = data.getData();
                    // Saved before leaving so the recent thumbnail and the add-video card can find
                    // this clip later.
                    saveVideoPath();
                    Intent intent = new Intent(VideoPickerActivity.this, HomeActivity.class);
                    intent.putExtra("uri", selectedVideoUri.toString());
                    startActivity(intent);
                }
            } else {
                // Runs for any request code, 3400 included, whenever an OK result's path lacks an
                // mp4 extension.
                Toast.makeText(getApplicationContext(), "File format is not supported", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Resolves a content URI to a file path through the DATA column, as ExportUtils.getPath does:
     * empty when the query gives no row or no such column; a file URI gives its path.
     */
    public String getPathFromUri(final Context context, final Uri uri) {
        return ExportUtils.getPath(context, uri);
    }

    /**
     * Back always asks first; the dialog cannot be cancelled, so only Yes (finish) or No closes
     * it, and super.onBackPressed is never called.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setMessage("Are you sure you want to exit?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //do nothing
                    }
                })
        ;
        AlertDialog alertDialog = alert.create();
        alertDialog.show();

    }

    /**
     * Order matters: views are bound before any method touches them, and initPlayer runs before
     * handleIncomingIntent because a savedraft launch prepares the player there.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_picker1);

        ButterKnife.bind(this);

        // Initialized before handleIncomingIntent reads AdManager.getInstance().
        AdManager.initialize(this);

        initPlayer();
        loadRecentThumbnail();

        // Launch-time check for storage and camera, using code 0 of dispatchRequestCode.
        dispatchRequestCode(0);

        handleIncomingIntent();

        setClickListeners();
        // The slider gets its pages from ImageSliderAdapter; both the savedraft and the clear
        // launch hide it.
        ImageSliderAdapter imageSliderAdapter = new ImageSliderAdapter(this);
        sliderView.setSliderAdapter(imageSliderAdapter);
    }

    /**
     * Only pauses playback; the player stays prepared unless onResume replaces it.
     */
    @Override
    protected void onPause() {

        if (exoPlayer!=null)
        {
            exoPlayer.setPlayWhenReady(false);
        }

        super.onPause();
    }

    /**
     * An action goes on only when every requested permission is granted; an interrupted request
     * (no results) counts as denied. Code 800 is never sent from this class, and the launch-time
     * request uses 100, which has no branch here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For example, results {GRANTED, DENIED} give true, then true, then false; an empty array
        // starts false and stays false.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }

        if (requestCode == 800) {
            if (granted) {
                Toast.makeText(this, "Permissions granted", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(this, "Permissions denied", Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == RequestCodes.TRIM) {
            // Each action branch repeats the grant-time action of dispatchRequestCode for the same
            // code and shows a denied toast otherwise.
            if (granted) {
                exoPlayer.release();
                Intent i = new Intent(VideoPickerActivity.this, TrimActivity.class);
                i.putExtra("uri", selectedVideoUri.toString());
                startActivity(i);
            } else {
                Toast.makeText(this, "Permissions denied", Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == RequestCodes.BG_MUSIC) {
            if (granted) {
                exoPlayer.release();
                Intent i = new Intent(VideoPickerActivity.this, BgMusicActivity.class);
                i.putExtra("uri", selectedVideoUri.toString());
                i.putExtra("fromHomeScreen", true);
                startActivity(i);
            } else {
                Toast.makeText(this, "Permissions denied", Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == RequestCodes.CROP) {
            if (granted) {
                exoPlayer.release();
                File cropDir = new File(Environment.getExternalStorageDirectory() + "/VEditor");
                if (!cropDir.exists()) {
                    cropDir.mkdir();
                }

                Long tsLong = System.currentTimeMillis() / 1000;
                String ts = tsLong.toString();
                File croppedVideo = new File(cropDir, "croppedvid" + ts + ".mp4");
                Intent i = CropActivityNew.createIntent(VideoPickerActivity.this, getPathFromUri(getApplicationContext(), selectedVideoUri), croppedVideo.getAbsolutePath());
                startActivityForResult(i, 3400);
            } else {
                Toast.makeText(this, "Permissions denied", Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == RequestCodes.OPTIONS) {
            // Among the action branches, OPTIONS is the only one that also confirms the grant with
            // a toast before acting.
            if (granted) {
                Toast.makeText(this, "Permissions granted", Toast.LENGTH_LONG).show();
                showOptionsDialog();
            } else {
                Toast.makeText(this, "Permissions denied", Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == RequestCodes.SPEED) {
            if (granted) {
                exoPlayer.release();
                Intent i = new Intent(VideoPickerActivity.this, SpeedActivity.class);
                i.putExtra("uri", selectedVideoUri.toString());
                startActivity(i);
            } else {
                Toast.makeText(this, "Permissions denied", Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == RequestCodes.STICKERS) {
            if (granted) {
                Intent i = new Intent(VideoPickerActivity.this, StickersActivity.class);
                i.putExtra("uri", selectedVideoUri.toString());
                startActivity(i);
            } else {
                Toast.makeText(this, "Permissions denied", Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == RequestCodes.CONVERT) {
            if (granted) {
                exoPlayer.release();
                Intent i = new Intent(VideoPickerActivity.this, ConversionActivity.class);
                i.putExtra("uri", selectedVideoUri.toString());
                startActivity(i);
            } else {
                Toast.makeText(this, "Permissions denied", Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == RequestCodes.GALLERY) {
            if (granted) {
                exoPlayer.release();
                Intent i = new Intent(VideoPickerActivity.this, GalleryActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
            } else {
                Toast.makeText(this, "Permissions denied", Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == RequestCodes.PICK_VIDEO || requestCode == RequestCodes.CAPTURE_VIDEO || requestCode == 2300) {
            if (granted) {
                // With storage granted, the tapped control's listener now runs its action.
                if (requestCode == RequestCodes.PICK_VIDEO) {
                    pickVideoFromGallery();
                } else if (requestCode == RequestCodes.CAPTURE_VIDEO) {
                    captureVideo();
                } else {
                    // performClick reruns the add-video listener, which now finds storage granted
                    // and opens HomeActivity.
                    addVideoCard.performClick();
                }
            } else {
                Toast.makeText(this, "Permissions denied", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Rebuilds the player whenever a working video is held and the resume does not follow a fresh
     * pick, for example on returning from TrimActivity after its handler released the player. This
     * also runs right after onCreate, so on a savedraft launch the player prepared there is
     * replaced here.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if(selectedVideoUri!=null && !videoPicked) {
            // The old instance is released first, whether or not a handler already released it,
            // and a new one is built the same way as in initPlayer.
            exoPlayer.release();
            com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory();
            exoPlayer = new com.google.android.exoplayer2.SimpleExoPlayer.Builder(this).setTrackSelector(new com.google.android.exoplayer2.trackselection.DefaultTrackSelector(videoTrackSelectionFactory)).build();
            extractorsFactory = new com.google.android.exoplayer2.extractor.DefaultExtractorsFactory();

            preparePlayer();

        }
        else
        {
            // A resume right after a pick leaves the player alone and clears the flag for the next
            // resume.
            videoPicked = false;
        }

        // Refreshes the thumbnail so it reflects any URI that saveVideoPath stored since the last
        // resume.
        loadRecentThumbnail();
    }
}
