/*
 * Bundles the settings for writing out a bitmap: compression format and quality, target width and
 * height, a path and a name, plus an RgbColor. All are set once in the constructor and only read
 * back.
 */
package model;

import android.graphics.Bitmap;

public class ImageOptions {
    private Bitmap.CompressFormat format;
    private int quality;
    private RgbColor size;
    private String path;
    private String name;
    private int width;
    private int height;
    /**
     * Parameter order differs from field order: width and height come first and the RgbColor comes
     * last.
     */
    public ImageOptions(int width, int height, Bitmap.CompressFormat format, int quality, String path, String name, RgbColor size) {
        this.width = width;
        this.height = height;
        this.format = format;
        this.quality = quality;
        this.path = path;
        this.name = name;
        this.size = size;
    }

    public Bitmap.CompressFormat getFormat() {
        return format;
    }

    public int getQuality() {
        return quality;
    }

    public RgbColor getSize() {
        return size;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
