/*
 * Host stand-in (not part of the app): does under Robolectric what Android would do for the app and
 * Robolectric does not: the "media" provider, starting and binding the app's own services, granting
 * the permissions the app asks for, and launching the activities the app starts.
 */
package host;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.HashMap;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

public final class Host {

    /** The app's services, created once each, by class name. */
    static final Map<String, ServiceController<? extends Service>> SERVICES = new HashMap<>();

    /** The last permission request answered, so that each is answered once. */
    static Object answered;

    private Host() {}

    /** Registers the media provider and the app's services, as the system would at boot. */
    @SuppressWarnings("unchecked")
    public static void install() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        SERVICES.clear();
        HostContext.STARTED.clear();
        HostContext.STOPPED.clear();
        ServiceInfo[] services = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_SERVICES).services;
        for (ServiceInfo info : services == null ? new ServiceInfo[0] : services) {
            register((Class<? extends Service>) Class.forName(info.name));
        }
    }

    /** Creates a service and hands its binder to whoever binds it. */
    static void register(Class<? extends Service> type) {
        Application app = RuntimeEnvironment.getApplication();
        ServiceController<? extends Service> controller = Robolectric.buildService(type).create();
        Intent intent = new Intent(app, type);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app, type), controller.get().onBind(intent));
        SERVICES.put(type.getName(), controller);
    }

    /**
     * Runs the main looper, delivers the services started and stopped since, and answers the
     * activity's permission request with a grant.
     */
    public static void settle(Activity activity) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(Looper.getMainLooper()).idle();
        for (Intent started; (started = HostContext.STARTED.poll()) != null; ) {
            // Every start gets startId 1 and flags 0, whereas Android gives each start a new,
            // higher startId.
            SERVICES.get(started.getComponent().getClassName()).withIntent(started).startCommand(0, 1);
        }
        for (Intent stopped; (stopped = HostContext.STOPPED.poll()) != null; ) {
            ServiceController<? extends Service> controller = SERVICES.remove(stopped.getComponent().getClassName());
            controller.destroy();
            // A stopped service is created again at once, so SERVICES keeps one per class. Android
            // creates it only at the next start or bind.
            register(controller.get().getClass());
        }
        ShadowActivity.PermissionsRequest request = activity == null ? null : shadowOf(activity).getLastRequestedPermission();
        if (request != null && request != answered) {
            answered = request;
            // Every requested permission is granted. On Android the user is asked and may deny.
            shadowOf(app).grantPermissions(request.requestedPermissions);
            int[] results = new int[request.requestedPermissions.length];
            // Answered the way the system answers, which also ends the request in flight.
            Intent answer = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, request.requestedPermissions)
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
            ReflectionHelpers.callInstanceMethod(Activity.class, activity, "dispatchRequestPermissionsResult",
                    ClassParameter.from(int.class, request.requestCode), ClassParameter.from(Intent.class, answer));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Launches an activity the way the system does and lets it settle. */
    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        settle(controller.get());
        return controller.get();
    }

    /**
     * Launches the activity of the app that the given one (or the application) started next, if
     * any; an intent for another app (picker, camera, permission screen) is left to the caller.
     */
    @SuppressWarnings("unchecked")
    public static Activity follow(Activity from) throws ClassNotFoundException {
        Intent next = from != null ? shadowOf(from).getNextStartedActivity() : null;
        if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null || next.getComponent() == null) return null;
        return launch((Class<Activity>) Class.forName(next.getComponent().getClassName()), next);
    }
}
