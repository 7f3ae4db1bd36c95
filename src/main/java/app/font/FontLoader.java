/*
 * Resolves a font family and style name to a Typeface, caching both the plain typeface loaded per
 * family and the styled result per family and style pair. getTypeface checks the pair cache first;
 * on a miss, loadTypeface reads "fonts/<family>.ttf" through the asset manager and applyStyle
 * derives a bold or italic variant from the style string. The asset manager is taken from the
 * callback's View context in the constructor and stays null when the callback is not a View.
 */
package app.font;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import com.airbnb.lottie.model.MutablePair;

import com.airbnb.lottie.FontAssetDelegate;

import com.airbnb.lottie.utils.Logger;

public class FontLoader {
  private final MutablePair<String> lookupKey = new MutablePair<>();
  private final Map<MutablePair<String>, Typeface> typefaceByKey = new HashMap<>();
  private final Map<String,Typeface> typefaceByName = new HashMap<>();
  private final AssetManager assets;
  private String extension = ".ttf";

  public FontLoader(Drawable.Callback callback, FontAssetDelegate fontDelegate) {
    if (!(callback instanceof View)) {
      Logger.warning("LottieDrawable must be inside of a view for images to work.");
      assets = null;
      return;
    }

    assets = ((View) callback).getContext().getAssets();
  }

  private Typeface loadTypeface(String family) {
    // The family cache lets several styles of one family share a single asset load, so
    // "Roboto"/"Bold" and "Roboto"/"Italic" read the file once.
    Typeface typeface = typefaceByName.get(family);
    if (typeface != null) {
      return typeface;
    }
    String fontPath = "fonts/" + family + extension;

      Typeface tf = Typeface.createFromAsset(assets, fontPath);
      typefaceByName.put(family, tf);

    return tf;
  }


  /**
   * Picks the style by case-sensitive substring: "Bold Italic" gives BOLD_ITALIC, "SemiBold" gives
   * BOLD because it contains "Bold", and "Regular" or "bold" give NORMAL.
   */
  private Typeface applyStyle(Typeface typeface, String style) {
    boolean italic = style.contains("Italic");
    boolean bold = style.contains("Bold");
    int typefaceStyle = Typeface.NORMAL;
    if (italic && bold) {
      typefaceStyle = Typeface.BOLD_ITALIC;
    } else if (italic) {
      typefaceStyle = Typeface.ITALIC;
    } else if (bold) {
      typefaceStyle = Typeface.BOLD;
    }

    // Returns the loaded typeface as is when its style already matches, so no derived instance is
    // created.
    return typeface.getStyle() == typefaceStyle ?
        typeface :
        Typeface.create(typeface, typefaceStyle);
  }

  public Typeface getTypeface(String family, String style) {
    lookupKey.set(family, style);
    Typeface typeface = typefaceByKey.get(lookupKey);
    if (typeface != null) {
      return typeface;
    }

    Typeface tf = loadTypeface(family);
    tf = applyStyle(tf, style);
    // The map stores the shared key object itself, which the next call's lookupKey.set(...) refills.
    typefaceByKey.put(lookupKey, tf);
    return tf;
  }

  public void setFontDelegate(FontAssetDelegate fontDelegate) {

  }
}
