/*
 * Click handler tied to a GalleryFragment whose onClick body is empty, so a click triggers
 * nothing.
 */
package com.dorronex.video.editor.app.Fragments;

import android.view.View;

class GalleryEmptyClickListener implements View.OnClickListener{
    final GalleryFragment galleryFragment;

    GalleryEmptyClickListener(GalleryFragment fragment) {
        galleryFragment = fragment;
    }

    @Override
    public void onClick(View view) {

    }
}
