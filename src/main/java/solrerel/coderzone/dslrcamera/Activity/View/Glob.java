package solrerel.coderzone.dslrcamera.Activity.View;

import android.graphics.Bitmap;

/**
 * The photos shared between the camera, the editor and the save screen.
 */
public class Glob {

    /**
     * The photo the editor opens on.
     */
    public static Bitmap bitmap;

    /**
     * The same original, shown by undo once only the base entry is left.
     */
    public static Bitmap bitmap1;

    /**
     * What the editor's Next rendered, shown by SaveShare.
     */
    public static Bitmap finalBitmap;
}
