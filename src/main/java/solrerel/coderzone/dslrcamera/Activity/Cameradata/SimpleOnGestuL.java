package solrerel.coderzone.dslrcamera.Activity.Cameradata;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Vertical drag moves the blur band along the preview. The position is kept in -1..1 and mirrored
 * on sb_Position.
 */
public class SimpleOnGestuL extends GestureDetector.SimpleOnGestureListener {
    final CameraActivity activity;

    public SimpleOnGestuL(CameraActivity activity) {
        this.activity = activity;
    }


    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        float position = this.activity.cameraView.blurPosition;
        // distanceY is the previous Y minus the current one, so dragging upward lowers the
        // position. A drag of the full view height spans the whole -1..1 range.
        position = position - (distanceY / activity.cameraView.getHeight()) * 2f;
        if (position < -1){
            position = -1f;
        }
        if (position > 1){
            position = 1f;
        }
        // Maps -1..1 onto the seek bar's 0..1000. For example, 0 gives 500 and -0.5 gives 250.
        activity.sb_Position.setProgress((int)(((1 + position)/2)*1000));
        activity.cameraView.blurPosition = position;
        // The position is stored before the redraw is requested so the next frame uses the new
        // value.
        this.activity.cameraView.requestRender();
        return true;
    }

}
