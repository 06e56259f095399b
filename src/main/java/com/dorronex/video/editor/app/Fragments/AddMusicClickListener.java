/*
 * Click handler tied to an AddMusicFragment whose onClick body is empty, so a click on its view
 * has no effect.
 */
package com.dorronex.video.editor.app.Fragments;

import android.view.View;

class AddMusicClickListener implements View.OnClickListener {
    final AddMusicFragment fragment;
    AddMusicClickListener(AddMusicFragment addMusicFragment) {
        fragment = addMusicFragment;
    }

    public void onClick(View view) {
    }
}
