/*
 * Export button handler for the sticker name dialog: it builds the output path from the typed
 * name, turns each on-screen sticker into a StickerItem in video pixel coordinates, releases the
 * player and starts ProgressBarActivity with the items and image paths. Sticker i is paired with
 * savedImagePaths entry i, so that list must hold at least as many paths as stickerList has
 * stickers, in the same order.
 */
package com.dorronex.video.editor.app.Activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;

import com.dorronex.video.editor.common.core.StickerItem;

import java.io.File;

class StickersExportListener implements DialogInterface.OnClickListener {

    final EditText nameField;

    final String fileName;

    final StickersActivity.ApplyStickersTask exportTask;

    StickersExportListener(StickersActivity.ApplyStickersTask exportTask, EditText nameField, String fileName) {
        this.exportTask = exportTask;
        this.nameField = nameField;
        this.fileName = fileName;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String name = nameField.getText().toString();

        // The output file is VEditor/<typed name>_<fileName>.mp4 on external storage; an empty
        // name still leaves the leading underscore.
        // The folder is made when missing, as ffmpeg does not make it.
        new File(Environment.getExternalStorageDirectory(), "VEditor").mkdirs();
        String destPath = Environment.getExternalStorageDirectory().getPath() + "/VEditor/" +
                          name + "_" + fileName + ".mp4";

        for (int i = 0; i < exportTask.owner.stickerList.size(); i++) {
            // Map sticker position and size from player view coordinates to video pixels
            float videoToRatioViewWidth = exportTask.owner.videoWidth /
                                          (float) exportTask.owner.simpleExoPlayerView
                                                  .getWidth();
            float videoToRatioViewHeight = exportTask.owner.videoHeight /
                                           (float) exportTask.owner.simpleExoPlayerView
                                                   .getHeight();

            float width = exportTask.owner.stickerList.get(i).getCurrentWidth() * videoToRatioViewWidth;
            float height = exportTask.owner.stickerList.get(i).getCurrentHeight() * videoToRatioViewHeight;

            // The mapped centre becomes a top-left corner: a 1920x1080 video in a 960x540 view
            // gives both ratios 2, so a 100x50 sticker centred at (300, 200) becomes 200x100 px at
            // x = 600 - 100 = 500 and y = 400 - 50 = 350; the cast drops any fraction.
            int posY = (int) (exportTask.owner.stickerList.get(i).getMappedCenterPoint().y *
                              videoToRatioViewHeight -
                              height / 2);
            int posX = (int) (videoToRatioViewWidth *
                              exportTask.owner.stickerList.get(i).getMappedCenterPoint().x -
                              width / 2);

            StickerItem stickerItem = new StickerItem(exportTask.owner.savedImagePaths.get(i),
                                                   posX, posY, exportTask.owner.videoPath, destPath,
                                                   width, height);
            exportTask.owner.stickerItems.add(stickerItem);
        }

        // The player is released before handing off, as this listener does not finish the
        // activity.
        exportTask.owner.exoPlayer.release();

        Intent intent = new Intent(exportTask.owner, ProgressBarActivity.class);
        intent.putExtra("type", "stickers");
        intent.putExtra("allStickers", exportTask.owner.stickerItems);
        // With CLEAR_TOP, an existing ProgressBarActivity in the task is brought forward and the
        // activities above it are closed, instead of a new one being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("stickersPathList", exportTask.owner.savedImagePaths);
        exportTask.owner.startActivity(intent);
    }

}
