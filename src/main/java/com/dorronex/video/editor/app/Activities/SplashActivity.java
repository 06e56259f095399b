/*
 * Shows the splash layout, keeps the logo view and starts a SplashDelayThread given this activity;
 * animationEnabled and splashDelay are protected fields with defaults true and 1000.
 */
package com.dorronex.video.editor.app.Activities;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.dorronex.video.editor.app.R;

public class SplashActivity extends AppCompatActivity {

    ImageView logo;
    protected boolean animationEnabled=true;
    protected int splashDelay=1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        logo = findViewById(R.id.logo);
        new SplashDelayThread(this).start();
    }
}
