/*
 * Callback that receives a Bitmap once it is ready for use.
 */
package solrerel.coderzone.dslrcamera.Activity.Cameradata;

import android.graphics.Bitmap;

public interface BitInter {
    void onBitmapReady(Bitmap bitmap);
}
