/*
 * Installs a package at ServiceLocator.SERVICE_PACKAGE with the given version code and maps the
 * device-service bind intents to a TerminalService's binders. It then lets ServiceLocator bind,
 * and returns the terminal so a test can drive it.
 */
package standin.terminal;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.IBinder;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import service.ServiceLocator;

/** Test setup: the terminal's service app installed at a version code, bound through ServiceLocator. */
public final class Terminal {
    private Terminal() {
    }

    public static TerminalService bind(int versionCode, boolean withV2) {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = ServiceLocator.SERVICE_PACKAGE;
        info.versionCode = versionCode;
        shadowOf(app.getPackageManager()).installPackage(info);
        // The version text carries the version code, so 1000 gives USDK 1000.
        TerminalService terminal = new TerminalService("USDK " + versionCode);
        serve(ServiceLocator.ACTION_DEVICE_SERVICE, terminal.deviceService());
        if (withV2) {
            serve(ServiceLocator.ACTION_DEVICE_SERVICE_V2, terminal.deviceServiceV2());
        }
        // The binders are mapped before ServiceLocator binds, because the mapping is what
        // bindService finds; the second interface stays unmapped unless withV2 asks for it.
        ServiceLocator.bind(app);
        // Robolectric hands the connection over on the main looper, so idling it lets the binding
        // complete before bind returns.
        shadowOf(Looper.getMainLooper()).idle();
        return terminal;
    }

    private static void serve(String action, IBinder binder) {
        // The component's class name is the action itself; it only has to pair the intent with its
        // binder.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(action).setPackage(ServiceLocator.SERVICE_PACKAGE),
                new ComponentName(ServiceLocator.SERVICE_PACKAGE, action), binder);
    }
}
