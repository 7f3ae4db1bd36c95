package picker;

/**
 * Declares where an image may be picked from; each constant's trailing comment gives the sources
 * it allows.
 */
public enum ImageSource {
    GALLERY,      // Only from Gallery
    CAMERA,       // Only from Camera
    BOTH          // Both Camera and Gallery
}
