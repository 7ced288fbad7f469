/*
 * Tests the Adjust and Blur tools by opening each from the editor through EditorFlow, working its
 * seek bars or drawing strokes on its layer, then closing with Next or Back and reading
 * EditingActivity.bit. Adjust is checked against a colour worked out by hand. Blur is judged on a
 * striped photo by comparing a pixel's red channel with its right neighbour's: a step over 200
 * counts as sharp and one under 60 as blurred.
 */
package solrerel.coderzone.dslrcamera.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static solrerel.coderzone.dslrcamera.Activity.EditorFlow.closeTool;
import static solrerel.coderzone.dslrcamera.Activity.EditorFlow.openEditor;
import static solrerel.coderzone.dslrcamera.Activity.EditorFlow.openTool;
import static solrerel.coderzone.dslrcamera.Activity.EditorFlow.photo;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import solrerel.coderzone.dslrcamera.Activity.EditActivity.AdjustActivity;
import solrerel.coderzone.dslrcamera.R;

/**
 * The Adjust and Blur tools, started from the editor and handing their result back to it.
 */
@RunWith(RobolectricTestRunner.class)
public class HandToolsTest {

    /** Columns of one pixel, black and white by turns: sharp, neighbours differ; blurred, they don't. */
    private static Bitmap stripes() {
        Bitmap photo = photo(80, 60, Color.BLACK);
        for (int x = 1; x < 80; x += 2) {
            for (int y = 0; y < 60; y++) {
                photo.setPixel(x, y, Color.WHITE);
            }
        }
        return photo;
    }

    private static boolean sharp(Bitmap bitmap, int x, int y) {
        // Red alone suffices because the stripes are grey: black next to white differs by 255,
        // well over 200.
        return Math.abs(Color.red(bitmap.getPixel(x, y)) - Color.red(bitmap.getPixel(x + 1, y))) > 200;
    }

    private static boolean blurred(Bitmap bitmap, int x, int y) {
        // Under 60 holds only once the two neighbouring columns have mixed towards each other.
        return Math.abs(Color.red(bitmap.getPixel(x, y)) - Color.red(bitmap.getPixel(x + 1, y))) < 60;
    }

    private static Drewerview layer(BlurActivity blur) {
        // The drawing layer is taken as the child at index 1 of blur_fl_Main.
        return (Drewerview) ((ViewGroup) blur.findViewById(R.id.blur_fl_Main)).getChildAt(1);
    }

    /** A finger drawn along one row of the layer. */
    private static void stroke(Drewerview layer, int fromX, int toX, int y) {
        // Down at the start, one move to the end, then up there, at 0, 20 and 40 ms, so the layer
        // sees a single straight stroke along row y.
        layer.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, y, 0));
        layer.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, toX, y, 0));
        layer.dispatchTouchEvent(MotionEvent.obtain(0, 40, MotionEvent.ACTION_UP, toX, y, 0));
    }

    @Test
    public void adjustBarsChangeThePhotoAsTheySay() throws Exception {
        EditingActivity editor = openEditor(photo(60, 40, Color.rgb(200, 100, 50)));
        AdjustActivity adjust = openTool(editor, R.id.iv_Adjust);
        ((SeekBar) adjust.findViewById(R.id.adjust_sb_Saturation)).setProgress(0);
        ((SeekBar) adjust.findViewById(R.id.adjust_sb_Contrast)).setProgress(150);
        ((SeekBar) adjust.findViewById(R.id.adjust_sb_Brightness)).setProgress(150);
        closeTool(editor, adjust, R.id.adjust_Next);

        // Grey 0.213 * 200 + 0.715 * 100 + 0.072 * 50 = 117.7; contrast 1.5 about 128 gives 112.6;
        // brightness adds 50.
        Bitmap result = EditingActivity.bit;
        assertEquals(60, result.getWidth());
        int pixel = result.getPixel(30, 20);
        // Saturation 0 made the pixel grey, so all three channels match. 112.6 plus 50 is 162.6,
        // rounded to 163 with 2 of slack.
        assertEquals(163, Color.red(pixel), 2);
        assertEquals(163, Color.green(pixel), 2);
        assertEquals(163, Color.blue(pixel), 2);
        // The history holds the starting photo plus the Adjust result.
        assertEquals(2, EditingActivity.undoarraylist.size());
    }

    @Test
    public void blurStrokeLeavesItsPathSharpAndTheRestBlurred() throws Exception {
        EditingActivity editor = openEditor(stripes());
        BlurActivity blur = openTool(editor, R.id.iv_Blur);
        ((SeekBar) blur.findViewById(R.id.blur_sb_Size)).setProgress(10);
        stroke(layer(blur), 10, 30, 30);
        closeTool(editor, blur, R.id.blur_Next);

        Bitmap result = EditingActivity.bit;
        assertEquals(80, result.getWidth());
        // Under the stroke, at (20, 30), the stripes stay sharp. Twenty rows below and thirty
        // columns to the right they are blurred.
        assertTrue(sharp(result, 20, 30));
        assertTrue(blurred(result, 20, 50));
        assertTrue(blurred(result, 60, 30));
    }

    @Test
    public void brushErasesNothingAndResetBringsTheWholeBlurBack() throws Exception {
        EditingActivity editor = openEditor(stripes());
        BlurActivity blur = openTool(editor, R.id.iv_Blur);
        // Brush, then Eraser over row 30, then Reset: afterwards both the erased path and the
        // brushed area come out blurred.
        blur.findViewById(R.id.blur_Brush).performClick();
        stroke(layer(blur), 50, 70, 30);
        blur.findViewById(R.id.blur_Eraser).performClick();
        stroke(layer(blur), 10, 30, 30);
        blur.findViewById(R.id.blur_Reset).performClick();
        closeTool(editor, blur, R.id.blur_Next);

        assertTrue(blurred(EditingActivity.bit, 20, 30));
        assertTrue(blurred(EditingActivity.bit, 60, 30));
    }

    @Test
    public void backLeavesThePhotoAsItWas() throws Exception {
        Bitmap photo = stripes();
        EditingActivity editor = openEditor(photo);
        AdjustActivity adjust = openTool(editor, R.id.iv_Adjust);
        ((SeekBar) adjust.findViewById(R.id.adjust_sb_Brightness)).setProgress(200);
        // Back after moving brightness to 200 leaves bit as the same Bitmap object, and Back from
        // Blur after a stroke does the same.
        closeTool(editor, adjust, R.id.adjust_Back);
        assertSame(photo, EditingActivity.bit);

        BlurActivity blur = openTool(editor, R.id.iv_Blur);
        stroke(layer(blur), 10, 30, 30);
        closeTool(editor, blur, R.id.blur_Back);
        assertSame(photo, EditingActivity.bit);
    }
}
