package start;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.app.mfpay.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.time.Duration;

import standin.AppServer;
import standin.playservices.ShadowLocationServices;
import standin.rdservice.RdServiceApp;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric from its launcher activity, with the server stand-in running,
 * and prints what the screen shows. Then reads commands from standard input, one a line, until it
 * ends: {@code type <view id> <text>}, {@code tap <view id>}, {@code back}, {@code wait <seconds>},
 * {@code show}. Run by the README's start command; not a test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.google.android.gms.location", shadows = ShadowLocationServices.class)
public class AppConsole {

  private Activity current;

  public static void main(String[] args) {
    Result result = new JUnitCore().run(Request.method(AppConsole.class, "run"));
    for (Failure failure : result.getFailures()) {
      System.out.println(failure.getTrace());
    }
    System.exit(result.wasSuccessful() ? 0 : 1);
  }

  @Test
  public void run() throws Exception {
    AppServer server = AppServer.start(0);
    System.setProperty("payapp.base.url", server.baseUrl());
    // The device's location, which the Play services stand-in reports (AEPS and micro-ATM need it).
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    Location here = new Location(LocationManager.GPS_PROVIDER);
    here.setLatitude(19.07);
    here.setLongitude(72.87);
    shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
        .simulateLocation(here);
    RdServiceApp.install(); // the fingerprint scanner's RD-service app (AEPS eKYC and transactions)
    try {
      current = Robolectric.buildActivity(SplashActivity.class).setup().get();
      settle(3);
      show();
      BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
      for (String line; (line = in.readLine()) != null; ) {
        String[] cmd = line.trim().split("\\s+", 3);
        switch (cmd[0]) {
          case "type":
            ((EditText) find(cmd[1])).setText(cmd.length > 2 ? cmd[2] : "");
            break;
          case "tap":
            find(cmd[1]).performClick();
            break;
          case "back":
            current.onBackPressed();
            break;
          case "wait":
            settle(Integer.parseInt(cmd[1]));
            break;
          case "show":
          case "":
            break;
          default:
            System.out.println("commands: type <id> <text> | tap <id> | back | wait <seconds> | show");
            continue;
        }
        settle(1);
        show();
      }
    } finally {
      server.stop();
    }
  }

  private View find(String idName) {
    int id = current.getResources().getIdentifier(idName, "id", current.getPackageName());
    View v = id == 0 ? null : current.findViewById(id);
    if (v == null) {
      throw new IllegalArgumentException("no view " + idName + " on " + current.getClass().getSimpleName());
    }
    return v;
  }

  /** Lets time pass, letting network replies arrive, and follows the screens the app starts. */
  private void settle(int seconds) throws Exception {
    for (int i = 0; i < seconds * 10; i++) {
      ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
      Thread.sleep(20);
      Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
      if (next != null && next.getComponent() == null) {
        System.out.println("-> started outside the app: " + next);
      } else if (next != null) {
        ActivityController<? extends Activity> c = Robolectric.buildActivity(
            Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        current = c.setup().get();
      }
    }
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ZERO);
  }

  private void show() {
    System.out.println("== " + current.getClass().getSimpleName());
    print(current.getWindow().getDecorView(), "");
  }

  private void print(View v, String indent) {
    if (v.getVisibility() != View.VISIBLE) {
      return;
    }
    if (v instanceof TextView) {
      TextView t = (TextView) v;
      String id = v.getId() == View.NO_ID ? "" : v.getResources().getResourceEntryName(v.getId());
      String text = t.getText().toString();
      if (!text.isEmpty() || t instanceof EditText) {
        System.out.println(indent + (t instanceof EditText ? "[" + text + "]" : text) + (id.isEmpty() ? "" : "  #" + id));
      }
    }
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) {
        print(g.getChildAt(i), indent);
      }
    }
  }
}
