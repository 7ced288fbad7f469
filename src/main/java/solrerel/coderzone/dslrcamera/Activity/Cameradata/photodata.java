/*
 * Handles the shutter button. It plays the system shutter click and shows a flash view that fades
 * out over half a second and is then hidden. It then asks the camera view to capture a picture,
 * passing a Savefile built around this listener.
 */
package solrerel.coderzone.dslrcamera.Activity.Cameradata;

import android.annotation.TargetApi;
import android.media.MediaActionSound;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;

public class photodata implements View.OnClickListener {
    final CameraActivity activity;
    final MediaActionSound shutterSound;
    final View flashView;

    public photodata(CameraActivity cameraActivity, MediaActionSound mediaActionSound, View view) {
        this.activity = cameraActivity;
        this.shutterSound = mediaActionSound;
        this.flashView = view;
    }



    @Override
    @TargetApi(16)
    public void onClick(View v) {

            shutterSound.play(MediaActionSound.SHUTTER_CLICK);
            flashView.setVisibility(View.VISIBLE);
            Animation fadeOut = new AlphaAnimation(1.0f, 0.0f);
            fadeOut.setInterpolator(new DecelerateInterpolator());
            fadeOut.setDuration(500);
            fadeOut.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The animation has no fill-after, so the view would return to full opacity
                    // when it ends; hiding it here stops the flash from reappearing.
                    flashView.setVisibility(View.GONE);

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            flashView.startAnimation(fadeOut);
            // startAnimation returns at once, so the capture starts while the flash is still
            // fading rather than after it.
            activity.cameraView.capturePicture(new Savefile(this));

    }
}
