/*
 * Runs the whole app inside one Robolectric test, run, which main starts through JUnit so that the
 * sandbox is set up. After launch, each input line is a command that acts on the top window. Each
 * command is followed by settle, which steps the main looper in 100 ms slices and calls follow.
 * follow turns what the app started, finished or toasted into changes to a stack of Screen
 * objects, with lifecycle calls and results delivered in Android's order. show then prints the
 * windows in reach. These steps share the stack, the activity set up last, the focused window, the
 * animations in flight and the count of toasts printed.
 */
package start;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.test.platform.app.InstrumentationRegistry;

import com.app.mfpay.ui.StandinSession;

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
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowViewRootImpl;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import standin.AppServer;
import standin.media.MediaStoreStandin;
import standin.playservices.ShadowLocationServices;
import standin.rdservice.RdServiceApp;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric from its launcher activity, with the server stand-in running,
 * and prints what the screen shows. Then reads commands from standard input, one a line, until it
 * ends (README: {@code type}, {@code tap}, {@code scroll}, {@code pull}, {@code back}, {@code wait},
 * {@code show}, {@code reopen}).
 * It keeps the screens as Android's task does (a stack; a finished screen returns to the one below
 * with its result), acts on the window on top (a dialog or sheet before its screen), and prints
 * toasts and the intents that leave the app. Run by the README's start command; not a test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.google.android.gms.location",
    shadows = {ShadowLocationServices.class, AppConsole.TaskShadow.class})
public class AppConsole {

  private final Application app = RuntimeEnvironment.getApplication();
  /** The app's task: the screen on top last. */
  private final List<Screen> stack = new ArrayList<>();
  // The activity set up most recently; follow reads started screens only from it.
  private Activity last;
  // The root view that last got window focus; focus compares it with the new top window to tell
  // each one of the change.
  private View focused;
  // Views seen with an animation before a looper step, each paired with that animation, so
  // endAnimations can tell afterwards which animations ended.
  private final Map<View, Animation> animating = new HashMap<>();
  // How many of the app's toasts have been printed; follow prints only the newer ones.
  private int toasts;

  public static void main(String[] args) {
    // Running through JUnitCore gives run its Robolectric sandbox. Each failure's trace is
    // printed, and the exit code is 0 only when run succeeded.
    Result result = new JUnitCore().run(Request.method(AppConsole.class, "run"));
    for (Failure failure : result.getFailures()) {
      System.out.println(failure.getTrace());
    }
    System.exit(result.wasSuccessful() ? 0 : 1);
  }

  @Test
  public void run() throws Exception {
    AppServer server = AppServer.start(0);
    // The server's address goes into a system property before the first screen opens.
    System.setProperty("payapp.base.url", server.baseUrl());
    // The device's location, which the Play services stand-in reports (AEPS and micro-ATM need it).
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    Location here = new Location(LocationManager.GPS_PROVIDER);
    here.setLatitude(19.07);
    here.setLongitude(72.87);
    shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
    RdServiceApp.install(); // the fingerprint scanner's RD-service app (AEPS eKYC and transactions)
    // The device's media store (sharing a product's image saves the image there) and its sounds.
    Robolectric.setupContentProvider(MediaStoreStandin.class, "media");
    // Each sound reports 200 ms and no preparation delay, so any sound the app plays has media
    // info.
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
    // No browser here offers a Custom Tabs service: links open as plain intents (printed).
    shadowOf(app).declareActionUnbindable("android.support.customtabs.action.CustomTabsService");
    // Other apps on the device, which the app's intents reach (printed as leaving it): WhatsApp, a mail app.
    PackageInfo whatsApp = new PackageInfo();
    whatsApp.packageName = "com.whatsapp";
    shadowOf(app.getPackageManager()).installPackage(whatsApp);
    ComponentName mailApp = new ComponentName("mail.app", "mail.app.Compose");
    // The filter takes only SENDTO with mailto data and the default category an implicit start
    // adds, so only mail links resolve to the mail component. open then finds no such class in
    // this process and prints the intent as leaving.
    IntentFilter mail = new IntentFilter(Intent.ACTION_SENDTO);
    mail.addDataScheme("mailto");
    mail.addCategory(Intent.CATEGORY_DEFAULT);
    shadowOf(app.getPackageManager()).addActivityIfNotPresent(mailApp);
    shadowOf(app.getPackageManager()).addIntentFilterForActivity(mailApp, mail);
    dalvik.system.CloseGuard.setEnabled(false); // no leak reports from the libraries on the console
    // A device's windows are in touch mode once the user touches it: a label takes no focus (home opens at its top).
    InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
    // The finally stops the server however the loop ends.
    try {
      launch();
      BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
      // The loop ends when standard input ends, which is how a run finishes.
      for (String line; (line = in.readLine()) != null; ) {
        // Splitting into at most two parts keeps the argument whole: "type etName John Smith"
        // gives command type and argument "etName John Smith", which type splits again into field
        // etName and text "John Smith". An empty line gives the empty command, handled as show.
        String[] cmd = line.trim().split("\\s+", 2);
        String arg = cmd.length > 1 ? cmd[1] : "";
        try {
          switch (cmd[0]) {
            case "type": {
              String[] field = arg.split("\\s+", 2);
              type(find(field[0]), field.length > 1 ? field[1] : "");
              break;
            }
            case "tap":
              tap(find(arg));
              break;
            case "back":
              back();
              break;
            case "scroll":
              // scroll with no argument scrolls down.
              scroll(arg.isEmpty() ? "down" : arg);
              break;
            case "pull":
              pull();
              break;
            case "wait":
              // wait takes whole seconds. A non-number throws NumberFormatException, a kind of
              // IllegalArgumentException, so it prints as a message.
              settle(Integer.parseInt(arg));
              break;
            case "start": // as adb's "am start -n": a screen of the app by its class (one nothing in the app starts)
              open(new Intent().setClassName(app, arg), -1);
              break;
            case "reopen":
              // Every screen is ended from the top down, then the app starts afresh; continue
              // skips the settle and show below, because launch does both.
              while (!stack.isEmpty()) {
                end(stack.remove(stack.size() - 1));
              }
              launch();
              continue;
            case "show":
            case "":
              break;
            default:
              System.out.println("commands: type <field> <text> | tap <id or text>[@n] | scroll [up|down|left|right] | pull | back | wait <seconds> | show | reopen | start <screen class>");
              // An unknown command only prints the list and moves on to the next line, with no
              // settle and no show.
              continue;
          }
          // After any command the app gets at least one second of its own time, so the print shows
          // what the command set off.
          settle(1);
        } catch (IllegalArgumentException e) {
          System.out.println("! " + e.getMessage());
        } catch (RuntimeException e) {
          System.out.println("! the app failed: " + e);
          // Only the first eight frames are printed, or fewer when the trace is shorter.
          for (StackTraceElement at : Arrays.copyOf(e.getStackTrace(), Math.min(8, e.getStackTrace().length))) {
            System.out.println("!   at " + at);
          }
        }
        // The screen is printed after every command, even one that failed.
        show();
      }
    } finally {
      server.stop();
    }
  }

  /** Starts the app from its launcher entry and prints its first screen, then the one it lands on. */
  private void launch() throws Exception {
    // The launcher intent opens with request code -1, so the first screen has no requester.
    open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), -1);
    show();
    // The first print shows the screen as set up, the second how things stand after three seconds
    // of the app's time.
    settle(3);
    show();
  }

  // ---- the task: screens started, finished, and their results

  /** A screen of the task; {@code requester} waits for its result (started for a result). */
  private static final class Screen {
    final ActivityController<? extends Activity> controller;
    /**
     * The intent as the app started it, kept for receiveResult, which finds the request by that
     * intent.
     */
    final Intent intent;
    final Activity requester;
    /**
     * paused and stopped mirror the lifecycle calls made through the controller. They let open,
     * follow and end avoid pausing or stopping a screen twice, and tell follow which screens to
     * restart.
     */
    boolean paused;
    boolean stopped;

    Screen(ActivityController<? extends Activity> controller, Intent intent, Activity requester) {
      this.controller = controller;
      this.intent = intent;
      this.requester = requester;
    }

    Activity activity() {
      return controller.get();
    }

    /** The window manager tells the screen's window whether it shows (Robolectric leaves it hidden). */
    void shown(boolean shows) {
      // A window not yet attached has no ViewRootImpl, and then nothing is told.
      if (activity().getWindow().getDecorView().getViewRootImpl() != null) {
        activity().getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(shows);
      }
    }

    /** A floating or translucent screen leaves the ones below it in sight (started). */
    boolean seeThrough() {
      // Reads windowIsTranslucent from the screen's theme, defaulting to false, and recycles the
      // TypedArray afterwards.
      android.content.res.TypedArray a = activity().getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowIsTranslucent});
      boolean translucent = a.getBoolean(0, false);
      a.recycle();
      return translucent || activity().getWindow().isFloating();
    }
  }

  /** Android's finishAffinity also closes the screens below it in the task: recorded for the stack. */
  @Implements(Activity.class)
  public static class TaskShadow extends ShadowActivity {
    boolean closesTask;

    @Implementation
    @Override
    protected void finishAffinity() {
      // closesTask only marks the screen; super still finishes it, and follow then removes it
      // together with every screen below it.
      closesTask = true;
      super.finishAffinity();
    }
  }

  private Screen top() {
    // Null when the task is empty, as after the app's last screen has finished; every caller
    // checks for it.
    return stack.isEmpty() ? null : stack.get(stack.size() - 1);
  }

  /** Opens the screen an intent names or resolves to; an intent no screen here takes leaves the app. */
  private void open(Intent intent, int requestCode) throws Exception {
    ComponentName to = intent.getComponent();
    // An intent that names its component is taken as it stands; otherwise the package manager
    // resolves it, and the resolved activity gives the component.
    ResolveInfo resolved = to == null ? app.getPackageManager().resolveActivity(intent, 0) : null;
    if (resolved != null) {
      to = new ComponentName(resolved.activityInfo.packageName, resolved.activityInfo.name);
    }
    Class<? extends Activity> screen;
    try {
      // An empty name, or a class not in this process, throws ClassNotFoundException. So an
      // unresolved intent, or one resolved to another app such as the mail component, goes to
      // leave.
      screen = Class.forName(to == null ? "" : to.getClassName()).asSubclass(Activity.class);
    } catch (ClassNotFoundException e) {
      leave(intent);
      return;
    }
    Screen below = top();
    // The screen below is paused before the new one is created, as Android pauses the current
    // screen first; the flag prevents a second pause.
    if (below != null && !below.paused) {
      below.controller.pause();
      below.paused = true;
    }
    // The intent is copied with the resolved component so buildActivity gets the class. A
    // requester is recorded only for a request code of 0 or more with a screen below.
    Screen s = new Screen(Robolectric.buildActivity(screen, new Intent(intent).setComponent(to)), intent,
        requestCode >= 0 && below != null ? below.activity() : null);
    stack.add(s);
    // setup takes the new screen through create, start and resume; it becomes last, so follow
    // reads what it starts.
    last = s.controller.setup().get();
    s.shown(true);
    // Only an opaque screen stops the screens below and hides their windows; a see-through one
    // leaves them started.
    if (!s.seeThrough()) {
      for (Screen under : stack.subList(0, stack.size() - 1)) {
        if (!under.stopped) {
          under.controller.stop();
          under.shown(false);
          under.stopped = true;
        }
      }
    }
  }

  /** Follows what the app did: toasts, screens started and screens finished. */
  private void follow() throws Exception {
    // Toasts print in the order they were shown, starting from the count already printed. A
    // toast's text comes from its shadow, or from the text views of its own view when the shadow
    // holds none.
    for (List<Toast> shown = shadowOf(app).getShownToasts(); toasts < shown.size(); toasts++) {
      Toast toast = shown.get(toasts);
      Object text = textOf(Shadow.extract(toast));
      System.out.println("~ toast: " + (text != null ? text : texts(toast.getView())));
    }
    List<ShadowActivity.IntentForResult> started = new ArrayList<>();
    // Each call takes one started intent off the queue of last. Adding each at the front reverses
    // the order the queue gives them, and they open in that reversed order. A request code below 0
    // opens with no requester.
    for (ShadowActivity.IntentForResult s; last != null && (s = shadowOf(last).getNextStartedActivityForResult()) != null; ) {
      started.add(0, s);
    }
    for (ShadowActivity.IntentForResult s : started) {
      open(s.intent, s.requestCode);
    }
    List<Screen> done = new ArrayList<>();
    // Walks the stack from the top, taking off each finishing screen, and after finishAffinity
    // every screen under it too. With four screens and the third finishing, only it is removed and
    // the walk goes on at the second. Had it called finishAffinity, all three from the bottom up
    // to it would be removed and the walk would end. done holds the removed screens top first.
    for (int i = stack.size() - 1; i >= 0; i--) {
      if (stack.get(i).activity().isFinishing()) {
        int from = ((TaskShadow) Shadow.extract(stack.get(i).activity())).closesTask ? 0 : i;
        for (int j = i; j >= from; j--) {
          done.add(stack.remove(j));
        }
        i = from;
      }
    }
    // Focus is settled even when nothing finished, because a dialog may have opened.
    focus();
    if (done.isEmpty()) {
      return;
    }
    // Ended screens are paused, stopped and destroyed, top first, before anything below restarts.
    for (Screen s : done) {
      end(s);
    }
    // The screens in sight again start, results reach the screens that asked, and the top resumes.
    for (int i = stack.size() - 1; i >= 0; i--) {
      Screen s = stack.get(i);
      if (s.stopped) {
        s.controller.restart();
        s.shown(true);
        s.stopped = false;
      }
      if (!s.seeThrough()) {
        break;
      }
    }
    for (Screen s : done) {
      // A result goes only to a requester still on the stack; one removed by the same
      // finishAffinity gets nothing. The code prints as OK, CANCELED or its number.
      if (s.requester != null && stack.stream().anyMatch(b -> b.activity() == s.requester)) {
        int code = shadowOf(s.activity()).getResultCode();
        System.out.println("<- " + s.activity().getClass().getSimpleName() + " hands its result ("
            + (code == Activity.RESULT_OK ? "OK" : code == Activity.RESULT_CANCELED ? "CANCELED" : code) + ") to " + s.requester.getClass().getSimpleName());
        shadowOf(s.requester).receiveResult(s.intent, code, shadowOf(s.activity()).getResultIntent());
      }
    }
    // The top resumes only after the results are delivered, as Android delivers a result before
    // the screen resumes.
    if (top() != null && top().paused) {
      top().controller.resume();
      top().paused = false;
    }
    // Focus is given again, because the windows on top have changed.
    focus();
  }

  // Reads the private field text of Robolectric's ShadowToast by reflection. A missing field gives
  // null, and the caller then falls back to the toast's view.
  private static Object textOf(Object shadowToast) {
    try {
      java.lang.reflect.Field text = ShadowToast.class.getDeclaredField("text");
      text.setAccessible(true);
      return text.get(shadowToast);
    } catch (ReflectiveOperationException e) {
      return null;
    }
  }

  // Pause and stop run only where they have not run yet; destroy always runs.
  private static void end(Screen s) {
    if (!s.paused) {
      s.controller.pause();
    }
    if (!s.stopped) {
      s.controller.stop();
    }
    s.controller.destroy();
  }

  /** An intent that leaves the app, printed whole; the browser here opens only links to this machine. */
  private static void leave(Intent intent) {
    System.out.println("-> outside the app: " + describe(intent));
    // Only a view action whose data is an http or https link to this machine's loopback name or
    // address, followed by a colon or slash, is fetched; any other intent stops at the print.
    String link = intent.getDataString();
    if (Intent.ACTION_VIEW.equals(intent.getAction()) && link != null
        && link.matches("https?://(127\\.0\\.0\\.1|localhost)[:/].*")) {
      try {
        HttpURLConnection c = (HttpURLConnection) new URL(link).openConnection();
        // The page is shown as text: tags become spaces, runs of whitespace collapse to one space,
        // and at most 200 characters print with the response code. A failed fetch prints its
        // exception instead.
        String page = new String(c.getInputStream().readAllBytes()).replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ").trim();
        System.out.println("-> (browser) " + c.getResponseCode() + ": " + page.substring(0, Math.min(200, page.length())));
      } catch (Exception e) {
        System.out.println("-> (browser) " + e);
      }
    }
  }

  // Only the parts an intent has are printed. Flags print in hex; an extra that is itself an
  // intent, such as a chooser's target, is described in place; array extras go through
  // Arrays.toString.
  private static String describe(Intent i) {
    StringBuilder b = new StringBuilder("{action=" + i.getAction());
    if (i.getDataString() != null) b.append(" data=").append(i.getDataString());
    if (i.getType() != null) b.append(" type=").append(i.getType());
    if (i.getPackage() != null) b.append(" package=").append(i.getPackage());
    if (i.getComponent() != null) b.append(" component=").append(i.getComponent().flattenToShortString());
    if (i.getFlags() != 0) b.append(" flags=0x").append(Integer.toHexString(i.getFlags()));
    Bundle extras = i.getExtras();
    for (String key : extras == null ? new ArrayList<String>() : new ArrayList<>(extras.keySet())) {
      Object v = extras.get(key);
      b.append(" ").append(key).append("=").append(v instanceof Intent ? describe((Intent) v) : v instanceof Object[] ? Arrays.toString((Object[]) v) : v);
    }
    return b.append("}").toString();
  }

  /**
   * Lets time pass and follows what the app does; then goes on (up to 20 seconds of the app's time
   * more) while the app waits for a reply from the network or a screen has just opened, so that a
   * command's print shows it.
   */
  private void settle(int seconds) throws Exception {
    // Runs at least seconds × 10 slices of 100 ms of the app's time. After that it goes on until
    // three slices in a row pass with no request in flight and the same top screen, but for at
    // most 200 more slices. With settle(1) and a request in flight at the tenth slice, it runs
    // until the reply plus three quiet slices, ending by the 210th slice at the latest.
    for (int i = 0, quiet = 0; i < seconds * 10 || (quiet < 3 && i < seconds * 10 + 200); i++) {
      endAnimations(true);
      ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
      endAnimations(false);
      // A short real sleep gives the app's background threads time to work between slices.
      Thread.sleep(20);
      Screen before = top();
      follow();
      // quiet counts slices in a row with no request in flight and no new top screen; either one
      // resets it to 0.
      quiet = awaitingReply() || top() != before ? 0 : quiet + 1;
    }
  }

  /**
   * Tells a view its animation ended, as a drawn frame does: Robolectric runs a view's animation
   * and clears it, but never calls the view's onAnimationEnd (SwipeRefreshLayout refreshes on it).
   */
  private void endAnimations(boolean beforeFrame) throws ReflectiveOperationException {
    // Before a slice, every view in the top windows that has an animation is recorded with that
    // animation; an empty stack records nothing.
    if (beforeFrame) {
      List<View> running = new ArrayList<>();
      for (View w : top() == null ? new ArrayList<View>() : windows()) {
        collect(w, v -> v.getAnimation() != null, running);
      }
      running.forEach(v -> animating.put(v, v.getAnimation()));
      return;
    }
    // onAnimationEnd is not public, so it is reached by reflection.
    java.lang.reflect.Method onEnd = View.class.getDeclaredMethod("onAnimationEnd");
    onEnd.setAccessible(true);
    for (View v : new ArrayList<>(animating.keySet())) {
      // After the slice, a view whose animation is no longer the recorded one is dropped from the
      // map. It is told of the end only when the recorded animation has ended; one replaced before
      // it ended is dropped without the call.
      if (v.getAnimation() != animating.get(v)) {
        if (animating.remove(v).hasEnded()) {
          onEnd.invoke(v);
        }
      }
    }
  }

  /** True while a thread reads or connects a socket (a request in flight) or looks up a host. */
  private static boolean awaitingReply() {
    // Scans the stack of every live thread: a frame in the JDK's NioSocketImpl means socket input
    // or output is in progress, and lookupAllHostAddr means a host lookup is under way.
    for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
      for (StackTraceElement f : stack) {
        if (f.getClassName().equals("sun.nio.ch.NioSocketImpl") || f.getMethodName().equals("lookupAllHostAddr")) {
          return true;
        }
      }
    }
    return false;
  }

  // ---- the window on top: what it shows, and typing, tapping and back there

  private static Activity activityOf(Context c) {
    // Dialogs and popups hold wrappers around the activity, so base contexts are followed until an
    // activity is found or a context wraps nothing more. The result is null when no activity is
    // found.
    while (c instanceof ContextWrapper && !(c instanceof Activity)) {
      c = ((ContextWrapper) c).getBaseContext();
    }
    return c instanceof Activity ? (Activity) c : null;
  }

  /**
   * The top screen's windows in sight, the one shown last first: a dialog, sheet or popup it opened
   * (a popup that takes no focus, like a field's suggestions, leaves the window below it in reach),
   * down to the first that takes focus; the screen's own window last.
   */
  private List<View> windows() {
    View screen = top().activity().getWindow().getDecorView();
    List<View> roots = new ArrayList<>();
    // WindowManagerGlobal lists roots in the order they were added, so adding each at the front
    // puts the newest first. Only visible roots that belong to the top activity, other than the
    // screen's own window, are kept.
    for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
      if (root != screen && root.getVisibility() == View.VISIBLE && activityOf(root.getContext()) == top().activity()) {
        roots.add(0, root);
      }
    }
    // The list is cut after the first window that takes focus. A dialog with a suggestions popup
    // over it gives popup then dialog, and both are returned. When only popups that take no focus
    // are open, the screen's window is added last.
    for (int i = 0; i < roots.size(); i++) {
      if ((((WindowManager.LayoutParams) roots.get(i).getLayoutParams()).flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0) {
        return roots.subList(0, i + 1);
      }
    }
    roots.add(screen);
    return roots;
  }

  /** Gives the window focus to the top screen's window that takes it (as Android does). */
  private void focus() {
    List<View> windows = top() == null ? new ArrayList<>() : windows();
    // The window that gets focus is the last one in reach: either the first focusable extra window
    // or the screen's own.
    View next = windows.isEmpty() ? null : windows.get(windows.size() - 1);
    if (next != focused) {
      // The old window is told it lost focus and the new one that it gained it; a null window, or
      // one without a ViewRootImpl, is skipped.
      for (View w : Arrays.asList(focused, next)) {
        if (w != null && w.getViewRootImpl() != null) {
          ((ShadowViewRootImpl) Shadow.extract(w.getViewRootImpl())).callWindowFocusChanged(w == next);
        }
      }
      focused = next;
    }
  }

  private static Dialog dialogOf(View root) {
    for (Dialog d : ShadowDialog.getShownDialogs()) {
      // peekDecorView returns the decor only if it already exists, so searching creates no window.
      if (d.getWindow() != null && d.getWindow().peekDecorView() == root) {
        return d;
      }
    }
    return null;
  }

  /** The view named by id, else by the text it shows; {@code name@n} takes the n-th of several. */
  private View find(String name) {
    if (top() == null) {
      throw new IllegalArgumentException("no screen is open (reopen starts the app)");
    }
    int n = 1;
    // A trailing @ and number picks the n-th match: Pay@2 looks for Pay and takes the second one
    // found.
    if (name.matches(".*@\\d+")) {
      n = Integer.parseInt(name.substring(name.lastIndexOf('@') + 1));
      name = name.substring(0, name.lastIndexOf('@'));
    }
    String wanted = name;
    // getIdentifier answers 0 for an unknown name, so the id test holds only for an id with that
    // name in the app or in android.
    int id = app.getResources().getIdentifier(wanted, "id", app.getPackageName());
    int androidId = app.getResources().getIdentifier(wanted, "id", "android");
    List<Predicate<View>> ways = Arrays.asList(
        v -> (id != 0 && v.getId() == id) || (androidId != 0 && v.getId() == androidId),
        v -> shows(v).trim().equalsIgnoreCase(wanted),
        v -> shows(v).toLowerCase().contains(wanted.toLowerCase()));
    // Windows are searched newest first. In each window the ways are tried in order (id, exact
    // text, then contained text) before the next window is searched. n counts matches of one way
    // within one window; with fewer than n there, the next way and then the next window are tried.
    for (View window : windows()) {
      for (Predicate<View> way : ways) {
        List<View> found = new ArrayList<>();
        collect(window, way, found);
        if (found.size() >= n) {
          return found.get(n - 1);
        }
      }
    }
    // The message names the top window as title gives it.
    throw new IllegalArgumentException("no " + name + (n > 1 ? "@" + n : "") + " on " + title(windows().get(0)));
  }

  /** The text a view shows: its text, or a text view's hint while it has none (not a field's). */
  private static String shows(View v) {
    if (!(v instanceof TextView)) {
      return "";
    }
    TextView t = (TextView) v;
    // A label with no text shows its hint. A field always shows its own text, even when empty, so
    // a field is never found by its hint.
    return t.getText().length() > 0 || t instanceof EditText || t.getHint() == null ? t.getText().toString() : t.getHint().toString();
  }

  private static void collect(View v, Predicate<View> match, List<View> found) {
    // A view that is not visible is skipped along with everything inside it; the rest are taken in
    // preorder, each parent before its children and children in order.
    if (v.getVisibility() != View.VISIBLE) {
      return;
    }
    if (match.test(v)) {
      found.add(v);
    }
    for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
      collect(((ViewGroup) v).getChildAt(i), match, found);
    }
  }

  private static void type(View v, String text) {
    List<View> fields = new ArrayList<>();
    // The named view may be the field itself or a view holding one; the first field inside, in
    // preorder, is filled.
    collect(v, f -> f instanceof EditText, fields);
    if (fields.isEmpty()) {
      throw new IllegalArgumentException("not a field to type in");
    }
    // The field is focused before its text is set, as a user's tap would do.
    fields.get(0).requestFocus();
    ((EditText) fields.get(0)).setText(text);
  }

  /** Taps a view: the nearest that takes taps (itself, or the list row or tile holding it). */
  private static void tap(View v) {
    // Walks from the view up through its parents, and any disabled view on the way refuses the
    // tap. A view whose parent is an AbsListView gets an item click at its position. Otherwise the
    // first view with a click listener, or that is clickable, takes performClick.
    for (View c = v; c != null; c = c.getParent() instanceof View ? (View) c.getParent() : null) {
      if (!c.isEnabled()) {
        throw new IllegalArgumentException("disabled: " + shows(v) + idOf(v));
      }
      if (c.getParent() instanceof AbsListView) {
        AbsListView list = (AbsListView) c.getParent();
        int position = list.getPositionForView(c);
        list.performItemClick(c, position, list.getItemIdAtPosition(position));
        return;
      }
      if (c.hasOnClickListeners() || c.isClickable()) {
        c.performClick();
        return;
      }
    }
    // Reached when no view up to the root takes taps.
    throw new IllegalArgumentException("nothing takes a tap at " + shows(v) + idOf(v));
  }

  /** Scrolls the first list or scrolling view on top that can go that way (down, up, left, right) by most of its size. */
  private void scroll(String way) {
    // up and left give -1, down and right give 1; any word other than these four is refused just
    // below.
    int direction = way.matches("up|left") ? -1 : 1;
    boolean sideways = way.matches("left|right");
    if (!way.matches("up|down|left|right")) {
      throw new IllegalArgumentException("scroll goes up, down, left or right");
    }
    List<View> found = new ArrayList<>();
    // Only the top window is searched, in preorder, and the first view that can still move that
    // way is taken.
    collect(windows().get(0), v -> sideways ? v.canScrollHorizontally(direction) : v.canScrollVertically(direction), found);
    if (found.isEmpty()) {
      throw new IllegalArgumentException("nothing there scrolls " + way);
    }
    View v = found.get(0);
    // A list moves its rows with scrollListBy; any other view uses scrollBy. Both go three
    // quarters of the view's size, so a view 1600 pixels high moves 1200.
    if (v instanceof AbsListView && !sideways) {
      ((AbsListView) v).scrollListBy(direction * v.getHeight() * 3 / 4);
    } else {
      v.scrollBy(sideways ? direction * v.getWidth() * 3 / 4 : 0, sideways ? 0 : direction * v.getHeight() * 3 / 4);
    }
  }

  /** Drags a finger down the window on top from its upper part (pull to refresh). */
  private void pull() {
    StandinSession.dragDown(windows().get(0));
  }

  /** The back key: to the dialog, sheet or popup on top, else to the screen. */
  private void back() {
    if (top() == null) {
      return;
    }
    // The top window takes the key. The screen's own window gets onBackPressed, a dialog's window
    // gets the dialog's onBackPressed, and any other popup gets a back key down then up sent to
    // its root.
    View window = windows().get(0);
    Dialog dialog = dialogOf(window);
    if (window == top().activity().getWindow().getDecorView()) {
      top().activity().onBackPressed();
    } else if (dialog != null) {
      dialog.onBackPressed();
    } else {
      window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
      window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }
  }

  private String title(View window) {
    String screen = top().activity().getClass().getSimpleName();
    Dialog dialog = dialogOf(window);
    // The screen's class name alone for its own window, followed by > and the dialog's class name
    // for a dialog, or by popup for any other window.
    return window == top().activity().getWindow().getDecorView() ? screen
        : screen + " > " + (dialog != null ? dialog.getClass().getSimpleName() : "popup");
  }

  private void show() {
    if (top() == null) {
      // With no screen left, the console prints so and waits for reopen.
      System.out.println("== (no screen: the app has closed; reopen starts it again)");
      return;
    }
    // Every window in reach prints, newest first, each under its title.
    for (View window : windows()) {
      System.out.println("== " + title(window));
      print(window);
    }
  }

  /** Prints what shows: texts with their ids, [fields], [x] checked states, ! errors, (tap) targets. */
  private static void print(View v) {
    if (v.getVisibility() != View.VISIBLE) {
      return;
    }
    String id = idOf(v);
    if (v instanceof TextView) {
      TextView t = (TextView) v;
      // Fields print in brackets, with their hint when empty; checkable views print with [x] or [
      // ]; other text views print their text, or nothing when empty. Every kind prints its id, and
      // any error set on a text view prints on the line below.
      String text = shows(t);
      if (t instanceof EditText) {
        // A field with no id of its own goes by its holder's (type fills the first field inside).
        for (View holder = v; id.isEmpty() && holder.getParent() instanceof View; id = idOf(holder)) {
          holder = (View) holder.getParent();
        }
        System.out.println("[" + text + "]" + (text.isEmpty() && t.getHint() != null ? " (" + t.getHint() + ")" : "") + id);
      } else if (t instanceof CompoundButton) {
        System.out.println((((CompoundButton) t).isChecked() ? "[x] " : "[ ] ") + text + id);
      } else if (!text.isEmpty()) {
        System.out.println(text + id);
      }
      if (t.getError() != null) {
        System.out.println("  ! " + t.getError());
      }
    } else if (!id.isEmpty() && (v.hasOnClickListeners() || v.isClickable())) {
      // A view that shows no text prints only when it has an id and takes taps.
      System.out.println("(tap)" + id);
    }
    // Children print in order, so the output follows the view tree in preorder.
    for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
      print(((ViewGroup) v).getChildAt(i));
    }
  }

  private static String idOf(View v) {
    // Ids below 0x01000000 are not resource ids (View.generateViewId makes such ids) and have no
    // entry name to look up, so they print nothing.
    return v.getId() == View.NO_ID || v.getId() < 0x01000000 ? "" : "  #" + v.getResources().getResourceEntryName(v.getId());
  }

  // Joins with spaces the text of every text view under a toast's own view; a null view gives an
  // empty string.
  private static String texts(View v) {
    List<View> shown = new ArrayList<>();
    if (v != null) {
      collect(v, t -> t instanceof TextView, shown);
    }
    StringBuilder b = new StringBuilder();
    for (View t : shown) {
      b.append(b.length() > 0 ? " " : "").append(((TextView) t).getText());
    }
    return b.toString();
  }
}
