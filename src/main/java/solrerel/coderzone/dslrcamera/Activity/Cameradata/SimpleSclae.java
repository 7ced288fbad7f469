/*
 * Turns pinch gestures into a value clamped to 0..2 and shows it on the range seek bar as progress
 * 0..1000.
 */
package solrerel.coderzone.dslrcamera.Activity.Cameradata;

import android.view.ScaleGestureDetector;

public class SimpleSclae implements ScaleGestureDetector.OnScaleGestureListener{

    final CameraActivity activity;
    float scale = 1f;
    public SimpleSclae(CameraActivity cameraActivity) {
        this.activity = cameraActivity;
    }



    @Override
    public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
        // The value is shifted by 2 before scaling so a pinch still moves it when it sits at 0;
        // for example, scale 1 with factor 1.5 gives 3 * 1.5 - 2 = 2.5, which is clamped to 2.
        scale = (scale + 2) * scaleGestureDetector.getScaleFactor() - 2;
        if (scale < 0){
            scale = 0f;
        }
        if (scale > 2){
            scale = 2f;
        }
        // Maps 0..2 onto 0..1000; scale 1 becomes progress 500.
        activity.sb_Range.setProgress((int)((scale/2)*1000));
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
        // Returning true lets the detector go on delivering onScale for this gesture.
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {

    }
}
