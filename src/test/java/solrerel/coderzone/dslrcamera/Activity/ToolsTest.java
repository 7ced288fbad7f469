/*
 * Tests the Rotate, Effect, Overlay and Frame tools through one round trip. EditorFlow opens each
 * tool from its editor button, the test picks options, and closing with Next passes the result
 * back to EditingActivity.bit. Expected pixels come from simple photos: coloured quarters for
 * rotation, an orange for greyscale, flat grey for multiply and flat white for the frame. Overlay
 * and frame colours are read from the drawables themselves, so the checks do not depend on the
 * artwork.
 */
package solrerel.coderzone.dslrcamera.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;
import static solrerel.coderzone.dslrcamera.Activity.EditorFlow.closeTool;
import static solrerel.coderzone.dslrcamera.Activity.EditorFlow.openEditor;
import static solrerel.coderzone.dslrcamera.Activity.EditorFlow.openTool;
import static solrerel.coderzone.dslrcamera.Activity.EditorFlow.photo;
import static solrerel.coderzone.dslrcamera.Activity.EditorFlow.shown;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import solrerel.coderzone.dslrcamera.Activity.EditActivity.EffectActivity;
import solrerel.coderzone.dslrcamera.Activity.EditActivity.RotateActivity;
import solrerel.coderzone.dslrcamera.Activity.View.HorizontalListView;
import solrerel.coderzone.dslrcamera.R;

/**
 * The Rotate, Effect, Overlay and Frame tools, each started from the editor and handing its result
 * back to it.
 */
@RunWith(RobolectricTestRunner.class)
public class ToolsTest {

    @Test
    public void rotateFlipsAndTurnsThePhotoAndBackChangesNothing() throws Exception {
        // Quarters: red top left, blue top right, green bottom left, yellow bottom right.
        Bitmap photo = photo(60, 40, Color.RED);
        for (int x = 0; x < 60; x++) {
            for (int y = 0; y < 40; y++) {
                photo.setPixel(x, y, y < 20 ? (x < 30 ? Color.RED : Color.BLUE) : (x < 30 ? Color.GREEN : Color.YELLOW));
            }
        }
        EditingActivity editor = openEditor(photo);
        RotateActivity rotate = openTool(editor, R.id.iv_Rotate);
        // Flip left to right, open the rotate panel, which then shows, and set its bar to 90 for a
        // quarter turn.
        rotate.findViewById(R.id.lll_H_Flip).performClick();
        rotate.findViewById(R.id.lll_Rotate).performClick();
        assertEquals(View.VISIBLE, rotate.findViewById(R.id.rotat_ll_pannel).getVisibility());
        ((SeekBar) rotate.findViewById(R.id.Rotate_seek)).setProgress(90);
        closeTool(editor, rotate, R.id.rotate_Next);

        // Turned a quarter clockwise, mirrored left to right as it shows, and cropped.
        Bitmap result = EditingActivity.bit;
        // Original quarters are red, blue over green, yellow. A clockwise quarter turn gives
        // green, red over yellow, blue at 40 by 60, and the mirror gives red, green over blue,
        // yellow. The four sample points, one in each quarter, check that.
        assertEquals(40, result.getWidth());
        assertEquals(60, result.getHeight());
        assertEquals(Color.RED, result.getPixel(10, 10));
        assertEquals(Color.GREEN, result.getPixel(30, 10));
        assertEquals(Color.BLUE, result.getPixel(10, 50));
        assertEquals(Color.YELLOW, result.getPixel(30, 50));
        assertSame(result, shown(editor, R.id.iv_Original_Image));

        // A second visit that flips vertically and leaves with Back keeps bit as the same object.
        RotateActivity again = openTool(editor, R.id.iv_Rotate);
        again.findViewById(R.id.lll_V_Flip).performClick();
        closeTool(editor, again, R.id.rotate_Back);
        assertSame(result, EditingActivity.bit);
    }

    @Test
    public void effectListNamesTheEffectsAndTheTappedOneIsRenderedIntoThePhoto() throws Exception {
        EditingActivity editor = openEditor(photo(60, 40, Color.rgb(200, 100, 50)));
        EffectActivity effect = openTool(editor, R.id.iv_Effact);
        HorizontalListView list = effect.findViewById(R.id.hvEffect);
        // Nineteen entries: entry 1 is Greyscale, with a colour filter on its preview, and entry
        // 18 is Punch.
        assertEquals(19, list.getAdapter().getCount());
        View greyscale = list.getAdapter().getView(1, null, list);
        assertEquals("Greyscale", ((TextView) greyscale.findViewById(R.id.txt_name)).getText().toString());
        assertNotNull(((ImageView) greyscale.findViewById(R.id.img_theme)).getColorFilter());
        View punch = list.getAdapter().getView(18, null, list);
        assertEquals("Punch", ((TextView) punch.findViewById(R.id.txt_name)).getText().toString());

        shadowOf(list).performItemClick(1);
        closeTool(editor, effect, R.id.effact_Next);

        int pixel = EditingActivity.bit.getPixel(30, 20);
        assertEquals(60, EditingActivity.bit.getWidth());
        // After Greyscale, red has moved off 200 and the three channels agree within 1.
        assertNotEquals(200, Color.red(pixel));
        assertEquals(Color.red(pixel), Color.green(pixel), 1);
        assertEquals(Color.red(pixel), Color.blue(pixel), 1);
    }

    @Test
    public void eachOverlayBlendsWithItsOwnModeAndNextHandsItBack() throws Exception {
        EditingActivity editor = openEditor(photo(60, 40, Color.rgb(200, 200, 200)));
        OverLayActivity overlay = openTool(editor, R.id.iv_OverLay);
        HorizontalListView list = overlay.findViewById(R.id.grid_Overlay);
        // Twenty-two overlays. The picked mode is kept in the static OverLayActivity.mode: entry 7
        // gives OVERLAY and entry 1 gives MULTIPLY. The later pick is the one Next applies.
        assertEquals(22, list.getAdapter().getCount());

        shadowOf(list).performItemClick(7);
        assertEquals(PorterDuff.Mode.OVERLAY, OverLayActivity.mode);
        shadowOf(list).performItemClick(1);
        assertEquals(PorterDuff.Mode.MULTIPLY, OverLayActivity.mode);
        closeTool(editor, overlay, R.id.overlay_Next);

        // Entry 1 multiplies the photo by overlay_17's colour.
        int tint = BitmapFactory.decodeResource(overlay.getResources(), R.drawable.overlay_17).getPixel(0, 0);
        int pixel = EditingActivity.bit.getPixel(30, 20);
        assertEquals(60, EditingActivity.bit.getWidth());
        // Multiply scales each channel of the grey 200 by the tint over 255, within 2. For
        // example, a tint channel of 128 gives 200 * 128 / 255 = 100.
        assertEquals(200 * Color.red(tint) / 255, Color.red(pixel), 2);
        assertEquals(200 * Color.green(tint) / 255, Color.green(pixel), 2);
        assertEquals(200 * Color.blue(tint) / 255, Color.blue(pixel), 2);
    }

    @Test
    public void frameIsDrawnOverThePhotoAndNextHandsItBack() throws Exception {
        EditingActivity editor = openEditor(photo(60, 40, Color.WHITE));
        FrameActivity frame = openTool(editor, R.id.iv_Frame);
        HorizontalListView list = frame.findViewById(R.id.grid_Frame);
        // Thirty-one frames. Entry 1 lays drawable f1 over the photo and keeps its 60 by 40 size.
        assertEquals(31, list.getAdapter().getCount());
        shadowOf(list).performItemClick(1);
        closeTool(editor, frame, R.id.frame_Next);

        Bitmap result = EditingActivity.bit;
        assertEquals(60, result.getWidth());
        assertEquals(40, result.getHeight());
        int border = BitmapFactory.decodeResource(frame.getResources(), R.drawable.f1).getPixel(0, 0);
        // At (1, 20) on the left edge the result takes the colour of f1's corner pixel. The centre
        // stays white because the photo shows through there.
        assertEquals(border, result.getPixel(1, 20));
        assertEquals(Color.WHITE, result.getPixel(30, 20));
    }
}
