/*
 * A Paint whose setAlpha clamps to 0–255. Before Android R it writes alpha into the color's top
 * byte via setColor; from R on, it defers to Paint.setAlpha.
 */
package paint;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.LocaleList;

import com.airbnb.lottie.utils.MiscUtils;

public class AlphaClampPaint extends Paint {

    @Override
    public void setAlpha(int a) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            int color = getColor();
            // The RGB bits are kept: color 0x80FF0000 with a = 300 becomes 0xFFFF0000.
            color = (color & 0x00ffffff) | (MiscUtils.clamp(a, 0, 255) << 24);
            setColor(color);
        } else {
            super.setAlpha(MiscUtils.clamp(a, 0, 255));
        }

    }

    public AlphaClampPaint() {
        super();
    }

    public AlphaClampPaint(int flags) {
        super(flags);
    }

    public AlphaClampPaint(PorterDuff.Mode mode) {
        super();
        setXfermode(new PorterDuffXfermode(mode));
    }
    public AlphaClampPaint(int flags, PorterDuff.Mode mode) {
        super(flags);
        setXfermode(new PorterDuffXfermode(mode));
    }
    /**
     * The body is empty, so locale lists passed here never reach Paint.
     */
    @Override
    public void setTextLocales(LocaleList locales) {

    }
}
