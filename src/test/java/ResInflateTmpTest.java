import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.test.core.app.ApplicationProvider;
import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ResInflateTmpTest {
  @Test
  public void inflateAll() throws Exception {
    ContextThemeWrapper ctx = new ContextThemeWrapper(ApplicationProvider.getApplicationContext(), com.app.mfpay.R.style.AppTheme);
    LayoutInflater inf = LayoutInflater.from(ctx);
    List<String> bad = new ArrayList<>();
    String[] dirs = {"app/ui/binding", "app/ui2", "databinding", "t8", "app/carousel"};
    int n = 0;
    for (String d : dirs) {
      File[] fs = new File("src/main/java/" + d).listFiles();
      for (File f : fs) {
        String name = f.getName();
        if (!name.endsWith("Binding.java")) continue;
        String cn = d.replace('/', '.') + "." + name.substring(0, name.length() - 5);
        Class<?> c = Class.forName(cn);
        Method m;
        try { m = c.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class); } catch (NoSuchMethodException e) { continue; }
        n++;
        try { m.invoke(null, inf, new FrameLayout(ctx), false); } catch (Throwable t) {
          Throwable r = t.getCause() != null ? t.getCause() : t;
          bad.add(cn + ": " + r);
        }
      }
    }
    for (int id : new int[]{resources.Layout.ipay_aeps_sdk_bank_list_row, resources.Layout.ipay_aeps_sdk_device_list_item, resources.Layout.ipay_aeps_sdk_dialog_progress, com.app.mfpay.R.layout.dialog_progress}) {
      try { inf.inflate(id, null); } catch (Throwable t) { bad.add("layout " + id + ": " + t); }
    }
    System.out.println("STRARR " + java.util.Arrays.toString(ctx.getResources().getStringArray(resources.Attr.device_list)));
    System.out.println("RAW " + ctx.getResources().openRawResource(resources.Raw.start_scanning).available());
    System.out.println("BMP " + android.graphics.BitmapFactory.decodeResource(ctx.getResources(), resources.Drawable2.xettle_ic_back));
    System.out.println("INFLATED " + n + " bad " + bad.size());
    for (String b : bad) System.out.println("BAD " + b);
    assertTrue(bad.toString(), bad.isEmpty());
  }
}
