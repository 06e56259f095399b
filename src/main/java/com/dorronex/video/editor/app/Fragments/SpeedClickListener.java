package com.dorronex.video.editor.app.Fragments;

import android.view.View;

class SpeedClickListener implements View.OnClickListener {
    final SpeedFragment fragment;

        SpeedClickListener(SpeedFragment _fragment) {
            this.fragment=_fragment;
        }

        @Override
        public void onClick(View v) {


            // Calls release() on the fragment's player; player must already be set when clicked.
            fragment.player.release();

        }
    }
