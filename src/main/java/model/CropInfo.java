/*
 * Holds a crop rectangle, a bounds rectangle, a rotation and a scale, set once in the constructor
 * and only read through getters; the rectangles are stored as passed, not copied.
 */
package model;

import android.graphics.RectF;

public class CropInfo {
    private RectF cropRect;
    private RectF bounds;
    private  float rotation;
    private  float scale;

    public CropInfo(RectF cropRect, RectF bounds, float rotation, float scale) {
        this.cropRect = cropRect;
        this.bounds = bounds;
        this.rotation = rotation;
        this.scale = scale;
    }



    public RectF getCropRect() {
        return cropRect;
    }

    public float getScale() {
        return scale;
    }

    public RectF getBounds() {
        return bounds;
    }

    public float getRotation() {
        return rotation;
    }
}
