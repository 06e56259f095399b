/*
 * Lets the user place up to five image stickers over a paused video preview and then save them for
 * export. onCreate binds the views, reads the video's path and frame size, builds the player and
 * wires the sticker view, the back and save buttons and the tabs. It then asks for storage access
 * and fills the grid with face stickers. Stickers arrive from grid taps through addSticker, or
 * from a picked gallery image through onActivityResult and addDrawableSticker. ApplyStickersTask
 * writes the stickers as rotated PNGs on a worker thread, records their paths in savedImagePaths
 * and clears stickersSaved on any failed write, then asks for a video name before
 * StickersExportListener takes over.
 */
package com.dorronex.video.editor.app.Activities;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.tabs.TabLayout;
import com.dorronex.video.editor.app.Adapters.StickersAdapter;
import com.dorronex.video.editor.app.R;
import com.xiaopo.flying.sticker.StickerView;
import com.dorronex.video.editor.common.core.StickerItem;
import com.dorronex.video.editor.common.utils.AdManager;
import com.dorronex.video.editor.common.utils.ExportUtils;
import com.dorronex.video.editor.common.utils.GridUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StickersActivity extends AppCompatActivity {

    static final String TAG=StickersActivity.class.getSimpleName();
    ImageView imageViewBack;
    ImageView imageViewSave;
    RecyclerView recyclerView;
    ImageView imageViewBlur;
    StickerView stickerView;
 TabLayout tabLayout;

    PlayerView simpleExoPlayerView;
    com.google.android.exoplayer2.SimpleExoPlayer exoPlayer;
    com.google.android.exoplayer2.extractor.ExtractorsFactory extractorsFactory;
    Uri videoUri;
    int videoWidth;
    int videoHeight;
    String videoPath;
    List<com.xiaopo.flying.sticker.Sticker> stickerList;
    /**
     * Set to true by setupStickerGrid once the grid has an adapter.
     */
    boolean adapterLoaded = false;
    boolean thumbListShown = false;
    boolean firstLoad = false;
    /**
     * Holds the file of the most recent saveBitmapToStorage call; each save replaces it, so after
     * an apply it points at the last sticker written.
     */
    File savedFile;
    ArrayList<StickerItem> stickerItems = new ArrayList<>();
    /**
     * Absolute paths of the PNGs written by saveBitmapToStorage, in the order they were saved.
     * This class only appends to it, one entry per successful write.
     */
    ArrayList<String> savedImagePaths = new ArrayList<>();

    /**
     * False when a sticker image of the last apply could not be written.
     */
    boolean stickersSaved;
    /**
     * Drawable ids of the face set, which setupStickerGrid gives to the grid adapter at start.
     */
    int[] faceStickerIds = {R.drawable.facesa, R.drawable.facesb, R.drawable.facesc,
            R.drawable.facesd, R.drawable.facese, R.drawable.facesf,
            R.drawable.facesg, R.drawable.facesh, R.drawable.facesi,
            R.drawable.facesj, R.drawable.facesk, R.drawable.facesl,
            R.drawable.facesm, R.drawable.facesn, R.drawable.faceso,
            R.drawable.facesp, R.drawable.facesq, R.drawable.facesr,
            R.drawable.facess, R.drawable.facest, R.drawable.facesu,
            R.drawable.facesv, R.drawable.facesw, R.drawable.facesx,
            R.drawable.facesy, R.drawable.facesz, R.drawable.facesxx,
            R.drawable.facesyy, R.drawable.faceszz};

    int[] thumbStickerIds = {R.drawable.thumba, R.drawable.thumbb, R.drawable.thumbc,
            R.drawable.thumbd, R.drawable.thumbe, R.drawable.thumbf,
            R.drawable.thumbg, R.drawable.thumbh, R.drawable.thumbi,
            R.drawable.thumbj, R.drawable.thumbk, R.drawable.thumbl,
            R.drawable.thumbm, R.drawable.thumbn, R.drawable.thumbo,
            R.drawable.thumbp, R.drawable.thumbq, R.drawable.thumbr,
            R.drawable.thumbs, R.drawable.thumbt, R.drawable.thumbu,
            R.drawable.thumbv, R.drawable.thumbw, R.drawable.thumbx,
            R.drawable.thumby, R.drawable.thumbz, R.drawable.thumbzz

    };

    int[] randomStickerIds = {R.drawable.randoma, R.drawable.randomb, R.drawable.randomc,
            R.drawable.randomd, R.drawable.randome, R.drawable.randomf,
            R.drawable.randomg, R.drawable.randomh, R.drawable.randomi,
            R.drawable.randomj, R.drawable.randomk, R.drawable.randoml,
            R.drawable.randomm, R.drawable.randomn, R.drawable.randomo,
            R.drawable.randomp, R.drawable.randomq, R.drawable.randomr,
            R.drawable.randoms, R.drawable.randomt, R.drawable.randomu,
            R.drawable.randomv, R.drawable.randomw, R.drawable.randomx,
            R.drawable.randomy, R.drawable.randomz, R.drawable.randomaa,
            R.drawable.randombb, R.drawable.randomcc, R.drawable.randomdd,
            R.drawable.randomee, R.drawable.randomff, R.drawable.randomgg,
            R.drawable.randomhh, R.drawable.randomii
    };



    private void requestStoragePermission()
    {
        // Each check returns PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1). The sum is
        // therefore 0 only when both are granted: one denial gives -1 and two give -2.
        int permissionCheck = ContextCompat.checkSelfPermission(this,
                WRITE_EXTERNAL_STORAGE) + ContextCompat.checkSelfPermission(this,
                READ_EXTERNAL_STORAGE);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            // Only write access is requested, under request code 110. This class overrides no
            // permission-result callback, so the answer is not checked here.
            ActivityCompat.requestPermissions(this,
                    new String[]{WRITE_EXTERNAL_STORAGE},
                    110);
        }
    }

    //utility methods

    private void readVideoUri() {
        // The launching intent must carry the video as the string extra "uri". videoPath is the
        // file path ExportUtils resolves from it, and onCreate hands that path to
        // MediaMetadataRetriever.
        String uriString = getIntent().getStringExtra("uri");
        videoUri = Uri.parse(uriString);
        videoPath = ExportUtils.getPath(this, videoUri);
    }


    private void initExoPlayer() {
        com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory();
        // Builds the player with an adaptive track selector. extractorsFactory is kept in a field
        // for setupPlayer, so this must run first.
        exoPlayer = new com.google.android.exoplayer2.SimpleExoPlayer.Builder(this).setTrackSelector(new com.google.android.exoplayer2.trackselection.DefaultTrackSelector(videoTrackSelectionFactory)).build();
    extractorsFactory = new com.google.android.exoplayer2.extractor.DefaultExtractorsFactory();

    }

    private void setupPlayer() {
        try {
            String userAgent = com.google.android.exoplayer2.util.Util.getUserAgent(this, "VEditor");
            com.google.android.exoplayer2.upstream.DefaultDataSourceFactory mediaDataSourceFactory = new com.google.android.exoplayer2.upstream.DefaultDataSourceFactory(this, userAgent);
            // Builds a progressive single-file source for videoUri with the extractors from
            // initExoPlayer. The player is then attached to the view, prepared and left paused
            // until the user starts playback.
            com.google.android.exoplayer2.source.MediaSource mediaSource = new com.google.android.exoplayer2.source.ProgressiveMediaSource.Factory(mediaDataSourceFactory, extractorsFactory).createMediaSource(com.google.android.exoplayer2.MediaItem.fromUri(videoUri));
            simpleExoPlayerView.setPlayer(exoPlayer);
            exoPlayer.prepare(mediaSource);
            exoPlayer.setPlayWhenReady(false);
        } catch (Exception e) {
            // Any failure here is only printed, which leaves the preview without a prepared
            // source.
            e.printStackTrace();
        }
    }

    /**
     * Set preloaded blurred video frame as background ImageView
     */

    private void loadBlurBackground() {
        // The blurred frame comes from the AdManager singleton; when it holds no bitmap, the
        // background keeps what the layout sets.
        Bitmap bitmap = AdManager.getInstance().getBitmap();
        if (bitmap != null) {

            imageViewBlur.setImageBitmap(bitmap);
        }
    }




    private void setupStickerView()
    {

        // Close icon attached to the selected sticker; its DeleteIconEvent removes that sticker
        // when tapped.
        com.xiaopo.flying.sticker.BitmapStickerIcon deleteIcon = new com.xiaopo.flying.sticker.BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_ic_close_white_18dp),
                0);

        deleteIcon.setIconEvent(new com.xiaopo.flying.sticker.DeleteIconEvent());

        // Scale icon wired to ZoomIconEvent, so dragging it resizes the selected sticker.
        com.xiaopo.flying.sticker.BitmapStickerIcon scaleIcon = new com.xiaopo.flying.sticker.BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_ic_scale_white_18dp),
                3);
        scaleIcon.setIconEvent(new com.xiaopo.flying.sticker.ZoomIconEvent());


        // These two icons replace the view's icon list, so a selected sticker shows exactly this
        // pair.
        stickerView.setIcons(Arrays.asList(deleteIcon, scaleIcon));

        stickerView.setConstrained(true);
        // Sticker operations on the view are reported to StickerEventListener, which is given this
        // activity.
        stickerView.setOnStickerOperationListener(new StickerEventListener(this));


        //back button
        imageViewBack.setOnClickListener(new StickersCloseListener(this));


        //saving stickers
        imageViewSave.setOnClickListener(new StickersSaveListener(this));




    }



    /**
     * Setting up tabLayout and its settings
     * */

    private void setupTabLayout()
    {
        // This indicator color lasts only briefly, because onCreate later calls setupStickerGrid,
        // which sets its own color.
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#3b3b3b"));
        tabLayout.addOnTabSelectedListener(new StickersTabListener(this));
    }



    public void addSticker(int drawableRes) {
        // size <= 4 lets a sticker in only while fewer than five are placed. With 4 on screen the
        // fifth is added; with 5 on screen only the toast is shown.
        if (stickerView.getStickers().size() <= 4) {
            Drawable drawable = ContextCompat.getDrawable(this, drawableRes);
            stickerView.addSticker(new com.xiaopo.flying.sticker.DrawableSticker(drawable));
        } else {
            Toast.makeText(this, "You can only apply 5 stickers in this version", Toast.LENGTH_LONG).show();
        }
    }



    /**
     * Runs from ApplyStickersTask.doInBackground on a worker thread. Files are named by list
     * position (img0, img1, …), so each apply overwrites the files left at the same index by the
     * previous one.
     */
    private void saveStickers(List<com.xiaopo.flying.sticker.Sticker> stickers)
    {
        for (int i = 0; i < stickers.size(); i++)
        {

            Drawable drawable = stickers.get(i).getDrawable();
            Bitmap bitmap = GridUtils.toBitmap(drawable);
            float rotateAngle = stickers.get(i).getCurrentAngle();
            String fileName = "img" + i;
            // When the drawable yields no bitmap, saveRotatedSticker writes nothing for that index
            // and leaves stickersSaved unchanged.
            saveRotatedSticker(bitmap, rotateAngle, fileName);

        }

    }



    /**
     * Rotates the bitmap by the given angle and saves it as a PNG.
     */
    private void saveRotatedSticker(Bitmap bitmap, float angle,String fileName) {

        if(bitmap!=null)
        {
            Matrix matrix = new Matrix();
            matrix.postRotate(angle);
            bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), true);
            // A rotation matrix makes createBitmap return a bitmap sized to the rotated bounds. A
            // 100×50 sticker at 90° comes out 50×100, and at 45° it grows to about 106×106 with
            // blank corners.
            Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

            if (rotatedBitmap != null) {

                // &= keeps stickersSaved false once any write fails. doInBackground resets it to
                // true only at the start of an apply.
                stickersSaved &= saveBitmapToStorage(rotatedBitmap, fileName);

            }
        }

    }


    /**
     * Saves the bitmap as a PNG in the Stickers folder of external storage.
     */
    public boolean saveBitmapToStorage(Bitmap bitmap, String filename)
    {
        // Files go to the Stickers folder at the root of external storage. mkdirs also creates any
        // missing parents; its result is not checked, so a folder that cannot be made shows up as
        // an exception on the write below.
        File mydir = new File(Environment.getExternalStorageDirectory() + "/Stickers/");

        try
        {
            if(!mydir.exists())
            {
                mydir.mkdirs();
            }


                savedFile = new File(mydir,  filename + ".png");
                savedFile.createNewFile();//If file already exists will do nothing
                // try-with-resources closes the stream even when compress throws. The quality
                // value 100 is ignored for PNG, which is lossless.
                try (FileOutputStream out = new FileOutputStream(savedFile)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.flush();
                }

                // The path is recorded only after the stream has been written and closed.
                savedImagePaths.add(savedFile.getAbsolutePath());

                return true;

        } catch (Exception e) {
                // Any exception is logged and reported as false. saveRotatedSticker folds that
                // into stickersSaved, and onPostExecute then shows the could-not-be-saved toast.
                Log.e("saveToExternalStorage()", e.getMessage());
                return false;
            }

    }


    public void addDrawableSticker(Drawable drawable) {

        // Applies the same five-sticker limit as addSticker, for drawables built at run time such
        // as a picked gallery image.
        if (stickerView.getStickers().size() <= 4) {
            stickerView.addSticker(new com.xiaopo.flying.sticker.DrawableSticker(drawable));
        } else {
            Toast.makeText(getApplicationContext(), "You can only apply 5 stickers in this version", Toast.LENGTH_LONG).show();
        }
    }



    /**
     * Applying the stickers
     *
     */
    public class ApplyStickersTask extends AsyncTask<Void,Void,Void>
    {

        /**
         * The stickers to write, supplied by whoever creates the task; doInBackground reads them
         * on the worker thread.
         */
        public List<com.xiaopo.flying.sticker.Sticker> stickers;

        /**
         * The activity the task works for; the export listener reads the stickers and video from it.
         */
        final StickersActivity owner = StickersActivity.this;

        /**
         * Shown as non-cancelable in onPreExecute and dismissed in onPostExecute, so the user
         * cannot interact while the files are written.
         */
        ProgressDialog progressDialog= new ProgressDialog(StickersActivity.this);

       public ApplyStickersTask(List<com.xiaopo.flying.sticker.Sticker> stickers)
        {
           this.stickers=stickers;
        }

        @Override
        protected void onPreExecute() {
            progressDialog.setMessage("Applying stickers. Please wait!!!");
            progressDialog.setCancelable(false);
                progressDialog.show();
                super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {

            // Reset before saving, so a failure from an earlier apply does not block this one.
            stickersSaved = true;
            saveStickers(stickers);
            return null;
        }


        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // After any failed write the flow ends here: no name dialog is shown and the export
            // listener never runs.
            if (!stickersSaved) {
                Toast.makeText(StickersActivity.this, "Stickers could not be saved", Toast.LENGTH_LONG).show();
                return;
            }

            // ts is the current Unix time in whole seconds. It forms the suggested name
            // "stickers_" + ts and is also handed to the export listener.
            Long tsLong = System.currentTimeMillis() / 1000;
            String ts = tsLong.toString();


            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(StickersActivity.this);

            final LinearLayout linearLayout = new LinearLayout(StickersActivity.this);
            linearLayout.setOrientation(LinearLayout.VERTICAL);

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // Margins are in pixels: 50 on the left and right and 100 below the field.
            lp.setMargins(50, 0, 50, 100);
            final EditText input = new EditText(StickersActivity.this);

            input.setLayoutParams(lp);
            input.setGravity(Gravity.TOP|Gravity.START);
            input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
            input.setLines(1);
            input.setMaxLines(1);
            input.setText("stickers_" + ts);


            linearLayout.addView(input, lp);
            builder.setMessage("Set video name");
            builder.setTitle("Enter Video name");

            builder.setView(linearLayout);

            builder.setNegativeButton("cancel", new StickersCancelListener(this));

            // Submit passes the task, the name field and ts to StickersExportListener, which reads
            // the stickers and the video through owner.
            builder.setPositiveButton("Submit", new StickersExportListener(this,input,ts));

            builder.show();

        }
    }

    //android life-cycle methods
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // The player is released after the screen is left; onDestroy also releases it.
        exoPlayer.release();
    }
    @Override
    protected void onPause() {
        super.onPause();

        // Only pauses playback; the player is released when the screen is left or destroyed.
        exoPlayer.setPlayWhenReady(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        exoPlayer.release();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    @Nullable Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Request code 500 marks the gallery image pick. Canceled picks and results without data
        // are ignored.
        if (requestCode == 500 && resultCode == RESULT_OK && data != null) {

            Uri uri = data.getData();
            InputStream imageStream;

            try {



                imageStream = getContentResolver().openInputStream(uri);
                // decodeStream returns null for content that is not an image.
                final Bitmap pickedBitmap = BitmapFactory.decodeStream(imageStream);
                imageStream.close();
                // decodeStream returns null for non-image content; this check stops that case
                // before the image is scaled.
                if (pickedBitmap == null) {
                    Toast.makeText(this, "File format is not supported", Toast.LENGTH_LONG).show();
                    return;
                }
                // The image is scaled to exactly 150×150 without filtering, so non-square images
                // are stretched; a 300×150 picture loses half its width.
                final Bitmap sizedDown = Bitmap.createScaledBitmap(pickedBitmap,150,150,false);
                Drawable drawable= new BitmapDrawable(getResources(),sizedDown);

                // The pick goes through the five-sticker limit, so when five are already placed
                // only the toast appears.
                addDrawableSticker(drawable);

            } catch (IOException e) {
                // A failure to open or read the stream is only printed, and no sticker is added.
                e.printStackTrace();
            }


        }

    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stickersmm);
        // ButterKnife.bind fills the view fields through StickersActivity_ViewBinding, so it must
        // come before any use of them.
        ButterKnife.bind(this);
        // The grid has eight columns and stays invisible until setupStickerGrid shows it.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 8));
        recyclerView.setHasFixedSize(true);

        recyclerView.setVisibility(View.INVISIBLE);

       setupTabLayout();


        loadBlurBackground();


        // Must run before the metadata read, which needs videoPath.
        readVideoUri();



        MediaMetadataRetriever metaRetriever = new MediaMetadataRetriever();
        metaRetriever.setDataSource(videoPath);
        // The frame width and height, in pixels, are read from the file's metadata.
        videoWidth = Integer.valueOf(metaRetriever.extractMetadata(metaRetriever.METADATA_KEY_VIDEO_WIDTH));
        videoHeight = Integer.valueOf(metaRetriever.extractMetadata(metaRetriever.METADATA_KEY_VIDEO_HEIGHT));
        try { metaRetriever.release(); } catch (java.io.IOException e) { e.printStackTrace(); }


        // Must come before setupPlayer, which uses exoPlayer and extractorsFactory.
        initExoPlayer();
        setupPlayer();
        setupStickerView();
// The permission prompt is only requested here; the rest of onCreate goes on without waiting for
// the answer.
requestStoragePermission();



        setupStickerGrid();





    }


    /**
     * Shows the face set as the default grid content, replaces the indicator color from
     * setupTabLayout, reveals the grid and marks adapterLoaded.
     */
    void setupStickerGrid()
    {

        StickersAdapter basicAdapter = new StickersAdapter(StickersActivity.this, faceStickerIds);
        recyclerView.setAdapter(basicAdapter);
        basicAdapter.notifyDataSetChanged();
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#5DBCD2"));
        recyclerView.setVisibility(View.VISIBLE);
        adapterLoaded = true;
    }

}
