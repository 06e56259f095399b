/*
 * Runs video-to-audio and video-to-video conversion end to end, both on ConversionActivity and on
 * the conversion screen inside HomeActivity, and shares one set of assertions between them. Each
 * check goes through convert, which picks a spinner format, opens the name dialog, types a name,
 * confirms it and runs the processing screen to its end. The assertions then probe the file
 * written under VEditor. The tests differ only in how the screen is opened and in which view opens
 * the name dialog.
 */
package com.dorronex.video.editor.app.Activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import com.dorronex.video.editor.app.Clips;
import com.dorronex.video.editor.app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Map;

import host.Host;
import host.Media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** ConversionActivity (from the picker) and ConversionFragment (HomeActivity's "Convert" item). */
@RunWith(RobolectricTestRunner.class)
public class ConversionTest {

    /**
     * Folder the converted files are expected in: the MP3 output goes to its MP3 subfolder, and
     * the MOV output goes into the folder itself.
     */
    File veditor;
    Intent withClip;

    @Before
    public void setUp() throws Exception {
        Host.install();
        // A 2 s, 320 by 240 clip; assertMp3 checks that the audio made from it lasts those 2 s.
        File clip = Clips.video("DCIM/clip.mp4", 320, 240, 2);
        withClip = Clips.opening(clip);
        veditor = new File(Environment.getExternalStorageDirectory(), "VEditor");
    }

    Activity activity() {
        return Host.launch(ConversionActivity.class, withClip);
    }

    Activity fragment() {
        HomeActivity home = Host.launch(HomeActivity.class, withClip);
        // The fifth navigation item is the conversion editor; settling lets the switch finish
        // before its spinner is looked up.
        home.navRecycler.getChildAt(4).performClick();
        Host.settle(home);
        return home;
    }

    /** Picks the spinner's format, opens the name dialog with the given view, submits the name. */
    static Activity convert(Activity screen, int format, int opener, String name) throws Exception {
        ((Spinner) screen.findViewById(R.id.spin_conversion)).setSelection(format);
        Host.settle(screen);
        Clips.click(screen, opener);
        editText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).setText(name);
        Clips.press(DialogInterface.BUTTON_POSITIVE);
        Activity progress = Host.follow(screen);
        // A null means no processing screen followed, which is how assertEmptyNameRefused sees the
        // name being turned down.
        return progress == null ? null : Clips.finish(progress);
    }

    public static EditText editText(View view) {
        if (view instanceof EditText) return (EditText) view;
        // The loop condition checks for a ViewGroup before each cast, so a leaf view that is not
        // an EditText ends the search at once with null. Otherwise the children are searched depth
        // first, and the first EditText found wins.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = editText(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    void assertMp3(Activity screen) throws Exception {
        // Spinner position 0 is MP3, and the name "Tone" is expected back as tone.mp3.
        convert(screen, 0, R.id.saveReverse, "Tone");
        Map<String, String> mp3 = Clips.probe(new File(veditor, "MP3/tone.mp3"));
        assertEquals("yes", mp3.get("has_audio"));
        assertNull(mp3.get("has_video"));
        assertEquals(2.0, Clips.seconds(new File(veditor, "MP3/tone.mp3")), 0.3);
    }

    void assertMov(Activity screen, int opener) throws Exception {
        convert(screen, 2, opener, "Clip");
        File mov = new File(veditor, "clip.mov");
        String format = Media.run("ffprobe", "-v", "error", "-show_entries",
                "format=format_name:format_tags=major_brand", "-of", "default=nw=1:nk=1", mov.getPath());
        // A plain MP4 also reports a mov family format name, so the QuickTime "qt" brand is what
        // shows the output is a real MOV; the probe output serves as the failure message.
        assertTrue(format, format.contains("mov") && format.contains("qt"));
        assertEquals("yes", Clips.probe(mov).get("has_video"));
        assertEquals("yes", Clips.probe(mov).get("has_audio"));
    }

    void assertEmptyNameRefused(Activity screen) throws Exception {
        assertNull(convert(screen, 1, R.id.saveReverse, ""));
        // Spinner position 1 with an empty name; the latest toast must carry the refusal.
        assertEquals("Please enter a valid file name", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void activityConvertsToMp3() throws Exception {
        assertMp3(activity());
    }

    @Test
    public void activityBackArrowConvertsToMov() throws Exception {
        assertMov(activity(), R.id.backConversion);
    }

    @Test
    public void activityRefusesAnEmptyName() throws Exception {
        assertEmptyNameRefused(activity());
    }

    @Test
    public void fragmentConvertsToMp3() throws Exception {
        assertMp3(fragment());
    }

    @Test
    public void fragmentConvertsToMov() throws Exception {
        assertMov(fragment(), R.id.saveReverse);
    }

    @Test
    public void fragmentRefusesAnEmptyName() throws Exception {
        assertEmptyNameRefused(fragment());
    }
}
