package solrerel.coderzone.dslrcamera.Activity.Cameradata;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener for views that share a one-element flag with the gesture listener. The array is
 * held by reference, so changes made elsewhere are seen here.
 */
public class touxhimage implements View.OnTouchListener{

    final CameraActivity activity;
    final boolean[] consumedFlag;
    final GestureDetector gestureDetector;

    public touxhimage(CameraActivity cameraActivity, boolean[] consumedFlag, GestureDetector gestureDetector) {
        this.activity = cameraActivity;
        this.consumedFlag = consumedFlag;
        this.gestureDetector = gestureDetector;
    }



    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // The flag is cleared at the start of each gesture so one gesture's result does not carry
        // into the next.
        if (motionEvent.getAction()==MotionEvent.ACTION_DOWN) {
            this.consumedFlag[0] = false;
        }
        // Touches on sb_Saturation are kept from the activity's own touch handling.
        if(view!=activity.sb_Saturation) {
            this.activity.handleTouch(motionEvent);
        }
        this.gestureDetector.onTouchEvent(motionEvent);
        // When this returns false, the view's own touch handling (for example seek bar dragging)
        // still runs.
        return this.consumedFlag[0];
    }
}
