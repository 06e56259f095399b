/*
 * Host stand-in (not part of the app): remembers the services the app starts and stops, so that
 * Host can deliver them as Android would (bindService alone starts no command).
 */
package host;

import android.content.ComponentName;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

import java.util.ArrayDeque;
import java.util.Queue;

@Implements(className = ShadowContextImpl.CLASS_NAME)
public class HostContext extends ShadowContextImpl {

    static final Queue<Intent> STARTED = new ArrayDeque<>();
    static final Queue<Intent> STOPPED = new ArrayDeque<>();

    @Implementation
    @Override
    protected ComponentName startService(Intent service) {
        STARTED.add(new Intent(service));
        return super.startService(service);
    }

    @Implementation
    @Override
    protected boolean stopService(Intent service) {
        STOPPED.add(new Intent(service));
        return super.stopService(service);
    }
}
