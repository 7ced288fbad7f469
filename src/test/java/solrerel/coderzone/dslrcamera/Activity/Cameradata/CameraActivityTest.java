package solrerel.coderzone.dslrcamera.Activity.Cameradata;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import solrerel.coderzone.dslrcamera.R;

@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {

    @Test
    public void launcherOpensTheCameraScreen() {
        ActivityController<CameraActivity> controller = Robolectric.buildActivity(CameraActivity.class).setup();
        CameraActivity activity = controller.get();
        assertEquals(500, activity.sb_Position.getProgress());
        assertEquals(View.GONE, activity.findViewById(R.id.camera_Flash).getVisibility());
        System.out.println("camera view " + activity.cameraView.getWidth() + "x" + activity.cameraView.getHeight());
        controller.pause().stop().destroy();
    }
}
