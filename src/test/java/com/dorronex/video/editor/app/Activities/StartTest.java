/*
 * Starts the app through AppHost and checks that it lands on VideoPickerActivity with all eight of
 * its card fields bound and a trimvideo_card present in the content view.
 */
package com.dorronex.video.editor.app.Activities;

import android.app.Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.AppHost;
import host.Host;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void boot() throws Exception {
        Host.install();
    }

    @Test
    public void startReachesThePickerWithItsCardsBound() throws Exception {
        Activity screen = AppHost.startApp();

        assertTrue(screen instanceof VideoPickerActivity);
        VideoPickerActivity picker = (VideoPickerActivity) screen;
        for (Object card : new Object[]{picker.trimVideoCard, picker.cropVideoCard, picker.addAudioCard,
                picker.speedCard, picker.stickersCard, picker.convertCard, picker.galleryCard, picker.addVideoCard}) {
            assertNotNull(card);
        }
        // The card names are collected from the view tree under the content root.
        assertTrue(AppHost.cards(picker.findViewById(android.R.id.content)).contains("trimvideo_card"));
    }
}
