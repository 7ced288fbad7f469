/*
 * Drives CameraActivity under Robolectric with hand-built touch events. It checks how drags and
 * pinches on the preview and the bars move and widen the blur band, and how the shutter path saves
 * a JPEG and opens the editor. It also checks that the shader loader returns the whole fragment
 * shader file. Each test starts from a freshly set-up activity.
 */
package solrerel.coderzone.dslrcamera.Activity.Cameradata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaActionSound;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaActionSound;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import solrerel.coderzone.dslrcamera.Activity.EditingActivity;
import solrerel.coderzone.dslrcamera.Activity.View.Glob;
import solrerel.coderzone.dslrcamera.R;

@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {

    private ActivityController<CameraActivity> controller;
    private CameraActivity activity;
    /**
     * Event time for the next touch. It starts at 0 for each test instance and grows by 20 ms per
     * event, so the gesture detectors see events in order.
     */
    private long time;

    @Before
    public void openCamera() {
        controller = Robolectric.buildActivity(CameraActivity.class).setup();
        activity = controller.get();
    }

    /** Sends one touch event with the given pointers (x, y pairs) to the view. */
    private void touch(View view, int action, float... xy) {
        // Each pointer takes one x, y pair, so an odd trailing value is ignored.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        time += 20;
        // The down time stays 0 for every event. Precision is 1, and meta state, buttons, device,
        // edge flags, source and flags are all 0.
        view.dispatchTouchEvent(MotionEvent.obtain(0, time, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    public void launcherOpensTheCameraScreen() {
        // A progress of 500 maps through p / 500 - 1 to a band position of 0, so the band starts
        // centred.
        assertEquals(500, activity.sb_Position.getProgress());
        assertEquals(View.GONE, activity.findViewById(R.id.camera_Flash).getVisibility());
        assertEquals(0f, activity.cameraView.blurPosition, 0);
        // Runs the lifecycle to its end, pausing twice, to check that releasing the camera and
        // destroying the activity go through.
        controller.pause().resume().pause().stop().destroy();
    }

    @Test
    public void verticalDragOnThePreviewMovesTheBandAndShowsTheGuide() {
        CameraView view = activity.cameraView;
        touch(view, MotionEvent.ACTION_DOWN, 160, 100);
        assertTrue(view.showGuide);
        touch(view, MotionEvent.ACTION_MOVE, 160, 150);
        touch(view, MotionEvent.ACTION_MOVE, 160, 200);
        touch(view, MotionEvent.ACTION_UP, 160, 200);

        // The drag moves 100 px down in total. The band's -1..1 spans the view height, so it moves
        // by 2 per height; a 400 px view would give 0.5.
        float expected = 100f / view.getHeight() * 2;
        assertEquals(expected, view.blurPosition, 0.001);
        // The bar follows the band by inverting p / 500 - 1. A position of 0.5 gives (1.5 / 2) *
        // 1000 = 750.
        assertEquals((int) ((1 + view.blurPosition) / 2 * 1000), activity.sb_Position.getProgress());
        assertFalse(view.showGuide);
    }

    @Test
    public void pinchOnThePreviewWidensTheBand() {
        CameraView view = activity.cameraView;
        touch(view, MotionEvent.ACTION_DOWN, 160, 100);
        // The second finger goes down with its pointer index, 1, packed into the action bits.
        touch(view, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 160, 100, 160, 300);
        touch(view, MotionEvent.ACTION_MOVE, 160, 50, 160, 350);
        touch(view, MotionEvent.ACTION_MOVE, 160, 20, 160, 380);

        // The span grew from 300 to 360 once the pinch had begun: 3 * 1.2 - 2 = 1.6 of 0..2.
        assertEquals(800, activity.sb_Range.getProgress(), 1);
        // The range bar's 800 divided by 500 gives the same 1.6.
        assertEquals(1.6f, view.blurRange, 0.01);
    }

    @Test
    public void dragsOnTheBarsSplitByDirection() {
        SeekBar range = activity.sb_Range;
        // The drag starts at the middle of the bar.
        float x = range.getWidth() / 2f, y = range.getHeight() / 2f;
        touch(range, MotionEvent.ACTION_DOWN, x, y);
        // Progress is recorded after the down because the down itself can move the thumb to the
        // finger.
        int rangeAtDown = range.getProgress();
        // With dx 20 and dy 80, the vertical distance is larger, so the bar detector's onScroll
        // sets the shared flag.
        touch(range, MotionEvent.ACTION_MOVE, x + 20, y + 80);
        touch(range, MotionEvent.ACTION_MOVE, x + 20, y + 100);

        // Mostly vertical: the band moves down and the range bar stays where the finger landed.
        assertEquals(rangeAtDown, range.getProgress());
        assertTrue(activity.cameraView.blurPosition > 0);
        assertTrue(activity.cameraView.showGuide);
        touch(range, MotionEvent.ACTION_UP, x + 20, y + 100);

        // Mostly horizontal on the saturation bar: the bar slides, the guide stays hidden.
        SeekBar saturation = activity.sb_Saturation;
        touch(saturation, MotionEvent.ACTION_DOWN, x, y);
        touch(saturation, MotionEvent.ACTION_MOVE, x + 60, y + 5);
        touch(saturation, MotionEvent.ACTION_MOVE, x + 90, y + 5);
        // The thumb follows the finger 90 px right of the middle, so progress must end above the
        // midpoint of 500.
        assertTrue(saturation.getProgress() > 550);
        // The saturation bar maps through p / 500.
        assertEquals(saturation.getProgress() / 500f, activity.cameraView.saturation, 0.001);
        assertFalse(activity.cameraView.showGuide);
    }

    @Test
    public void shutterClicksFlashesAndTheCaptureOpensTheEditorOnTheSavedJpeg() throws Exception {
        activity.findViewById(R.id.camera_Shutter).performClick();
        assertEquals(1, ShadowMediaActionSound.getPlayCount(MediaActionSound.SHUTTER_CLICK));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.camera_Flash).getVisibility());

        // The GL thread would read the next frame back; here the test hands over that frame.
        BitInter capture = ReflectionHelpers.getField(activity.cameraView, "capture");
        // A plain red 40 by 30 frame. JPEG is lossy, so the check below allows the red channel to
        // be 3 away from 255.
        Bitmap frame = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.RED);
        capture.onBitmapReady(frame);

        File[] saved = new File(Environment.getExternalStorageDirectory(), "Dslr Camera").listFiles();
        // The capture wrote exactly one file into the folder.
        assertEquals(1, saved.length);
        // Eight digits, an underscore, then six digits, matching the ddMMyyyy_HHmmss stamp.
        assertTrue(saved[0].getName().matches("\\d{8}_\\d{6}_pixel\\.jpg"));
        Bitmap jpeg = BitmapFactory.decodeStream(new FileInputStream(saved[0]));
        assertEquals(40, jpeg.getWidth());
        assertEquals(255, Color.red(jpeg.getPixel(20, 15)), 3);
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved[0].getPath()));
        assertEquals(frame, Glob.bitmap);
        assertEquals(frame, Glob.bitmap1);
        // Robolectric records started intents instead of launching them, so the editor start is
        // read back from the shadow.
        assertEquals(EditingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void sharderReadsTheWholeFragmentShader() throws Exception {
        String shader = SharderS.readRawResource(activity, R.raw.camera_fragment);
        assertNotEquals("", shader);
        // The path is relative, so the test needs the module directory as its working directory.
        assertEquals(new String(Files.readAllBytes(Paths.get("src/main/res/raw/camera_fragment.glsl")), StandardCharsets.UTF_8), shader);
    }
}
