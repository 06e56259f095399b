/*
 * The start (not part of the app): runs the app under Robolectric the way Android would. It
 * launches SplashActivity, waits out the splash, launches each activity the app starts, and prints
 * the screen reached and its cards. Run it with: mvn -q test -Dtest=AppHost
 */
package host;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;

import com.dorronex.video.editor.app.Activities.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppHost {

    /** The screen the start reached. */
    public static Activity screen;

    @Before
    public void boot() throws Exception {
        Host.install();
    }

    @Test
    public void start() throws Exception {
        screen = startApp();
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        System.out.println("Cards: " + String.join(", ", cards(screen.findViewById(android.R.id.content))));
    }

    /** Launches the app and follows it past the splash to the first screen it settles on. */
    public static Activity startApp() throws Exception {
        Activity splash = Host.launch(SplashActivity.class, null);
        for (int waited = 0; shadowOf(splash).peekNextStartedActivity() == null && waited < 10000; waited += 100) {
            Thread.sleep(100);
            Host.settle(splash);
        }
        Activity screen = splash;
        for (Activity next; (next = Host.follow(screen)) != null; ) {
            screen = next;
        }
        return screen;
    }

    /** The shown cards under a view, by their resource names. */
    public static List<String> cards(View view) {
        List<String> names = new ArrayList<>();
        if (view instanceof CardView && view.isShown()) {
            names.add(view.getResources().getResourceEntryName(view.getId()));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                names.addAll(cards(((ViewGroup) view).getChildAt(i)));
            }
        }
        return names;
    }
}
