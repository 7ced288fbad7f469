/*
 * Passes each touch on the camera view to three handlers in turn: the pinch detector, then the
 * general gesture detector, then the activity's own touch handler.
 */
package solrerel.coderzone.dslrcamera.Activity.Cameradata;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

public class cameraTouch implements View.OnTouchListener {

    final CameraActivity activity;
    final ScaleGestureDetector scaleDetector;
    final GestureDetector gestureDetector;

    public cameraTouch(CameraActivity cameraActivity, ScaleGestureDetector scaleDetector, GestureDetector gestureDetector) {
        this.activity = cameraActivity;
        this.scaleDetector = scaleDetector;
        this.gestureDetector = gestureDetector;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        scaleDetector.onTouchEvent(motionEvent);
        gestureDetector.onTouchEvent(motionEvent);
        activity.handleTouch(motionEvent);
        // Always consuming the event, including ACTION_DOWN, keeps the later move and up events
        // coming to this listener.
        return true;
    }
}
