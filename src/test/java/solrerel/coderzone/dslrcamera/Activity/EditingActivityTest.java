/*
 * Drives the photo editor under Robolectric and checks five behaviours: the tool highlight,
 * press-to-compare, the undo and redo history, saving the JPEG and handing it to the share screen,
 * the banner depending on connectivity, and cropping a layer to the pixels that show. Each test
 * seeds its photo through EditorFlow.openEditor, which puts it in Glob.bitmap and Glob.bitmap1
 * before the activity is built. Results are then read back from the editor's views and from its
 * static fields bit and undoarraylist. Snackbars appear only after queued main-looper work runs,
 * so messages are read after idle().
 */
package solrerel.coderzone.dslrcamera.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static solrerel.coderzone.dslrcamera.Activity.EditorFlow.closeTool;
import static solrerel.coderzone.dslrcamera.Activity.EditorFlow.idle;
import static solrerel.coderzone.dslrcamera.Activity.EditorFlow.openEditor;
import static solrerel.coderzone.dslrcamera.Activity.EditorFlow.openTool;
import static solrerel.coderzone.dslrcamera.Activity.EditorFlow.photo;
import static solrerel.coderzone.dslrcamera.Activity.EditorFlow.shown;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;
import java.io.FileInputStream;
import java.time.Duration;

import solrerel.coderzone.dslrcamera.Activity.View.Glob;
import solrerel.coderzone.dslrcamera.R;

@RunWith(RobolectricTestRunner.class)
public class EditingActivityTest {

    /**
     * Runs queued main-looper work first so that a snackbar posted by the last click is in the
     * window. It then reads the message from the design library's snackbar_text view in the decor
     * view, which exists only while a snackbar is showing.
     */
    private static String snackbarText(Activity activity) {
        idle();
        TextView text = activity.getWindow().getDecorView().findViewById(android.support.design.R.id.snackbar_text);
        return text.getText().toString();
    }

    @Test
    public void showsThePhotoTintsThePickedToolAndComparesWithTheOriginal() {
        // A 60 by 40 solid red photo; assertSame checks that the editor shows this very Bitmap
        // object.
        Bitmap photo = photo(60, 40, Color.RED);
        EditingActivity editor = openEditor(photo);
        assertSame(photo, shown(editor, R.id.iv_Original_Image));

        // Picking Brighten tints its icon with custom_main through a SRC_ATOP colour filter and
        // colours its label the same. Rotate stands for the tools not picked, which keep white for
        // both.
        editor.findViewById(R.id.iv_Brighten).performClick();
        int main = editor.getResources().getColor(R.color.custom_main);
        int white = editor.getResources().getColor(R.color.white);
        ImageView brighten = editor.findViewById(R.id.iv_Brighten);
        ImageView rotate = editor.findViewById(R.id.iv_Rotate);
        assertEquals(new PorterDuffColorFilter(main, PorterDuff.Mode.SRC_ATOP), brighten.getColorFilter());
        assertEquals(main, ((TextView) editor.findViewById(R.id.tt_Brighten)).getCurrentTextColor());
        assertEquals(new PorterDuffColorFilter(white, PorterDuff.Mode.SRC_ATOP), rotate.getColorFilter());
        assertEquals(white, ((TextView) editor.findViewById(R.id.tt_rotate)).getCurrentTextColor());

        View compare = editor.findViewById(R.id.iv_Compare);
        View original = editor.findViewById(R.id.iv_CompareImage);
        // Holding a finger on the compare button shows the original photo in iv_CompareImage.
        // Lifting it at 50 ms hides that view with GONE rather than INVISIBLE.
        compare.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertEquals(View.VISIBLE, original.getVisibility());
        assertSame(photo, shown(editor, R.id.iv_CompareImage));
        compare.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 5, 5, 0));
        assertEquals(View.GONE, original.getVisibility());
    }

    @Test
    public void undoAndRedoStepThroughTheHistoryAndSayWhenNothingIsLeft() throws Exception {
        // With only the starting photo in the history, undo has nothing to step back to and only
        // shows a message.
        EditingActivity editor = openEditor(photo(60, 40, Color.RED));
        editor.findViewById(R.id.undo).performClick();
        assertEquals("No Task to undo", snackbarText(editor));
        // Moves the looper clock ten seconds on, so the first snackbar's timeout passes before the
        // next message is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));

        // Passing through the Effect tool with Next adds one step. The history then holds the
        // starting photo and the edited one, and bit is that new image on screen.
        closeTool(editor, openTool(editor, R.id.iv_Effact), R.id.effact_Next);
        Bitmap edited = EditingActivity.bit;
        assertEquals(2, EditingActivity.undoarraylist.size());
        assertSame(edited, shown(editor, R.id.iv_Original_Image));

        editor.findViewById(R.id.undo).performClick();
        // Undo returns to Glob.bitmap1, the photo the editor was opened with, and redo brings back
        // the same edited object.
        assertSame(Glob.bitmap1, shown(editor, R.id.iv_Original_Image));
        editor.findViewById(R.id.redo).performClick();
        assertSame(edited, shown(editor, R.id.iv_Original_Image));
        // A second redo is past the end of the history, so it only shows a message and the size
        // stays 2.
        editor.findViewById(R.id.redo).performClick();
        assertEquals("No Task to redo", snackbarText(editor));
        assertEquals(2, EditingActivity.undoarraylist.size());

        // A new step after an undo drops what could have been redone.
        editor.findViewById(R.id.undo).performClick();
        // After the undo, a fresh Effect step makes newer, and redo must leave newer on screen
        // rather than return to edited.
        closeTool(editor, openTool(editor, R.id.iv_Effact), R.id.effact_Next);
        Bitmap newer = EditingActivity.bit;
        editor.findViewById(R.id.redo).performClick();
        assertSame(newer, shown(editor, R.id.iv_Original_Image));
    }

    @Test
    public void nextSavesTheJpegOnceAndSaveShareSharesIt() throws Exception {
        EditingActivity editor = openEditor(photo(60, 40, Color.BLUE));
        // Next writes the photo as a JPEG into a Dslr Camera folder under external storage and
        // registers the file with the media scanner. It keeps the bitmap in Glob.finalBitmap and
        // starts SaveShare.
        editor.findViewById(R.id.editing_Next).performClick();

        File[] saved = new File(Environment.getExternalStorageDirectory(), "Dslr Camera").listFiles();
        // Exactly one file, so one click saves once.
        assertEquals(1, saved.length);
        Bitmap jpeg = BitmapFactory.decodeStream(new FileInputStream(saved[0]));
        assertEquals(60, jpeg.getWidth());
        // JPEG is lossy, so the blue channel of the centre pixel may be up to 3 off 255.
        assertEquals(255, Color.blue(jpeg.getPixel(30, 20)), 3);
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved[0].getPath()));
        assertEquals(40, Glob.finalBitmap.getHeight());

        Intent open = shadowOf(editor).getNextStartedActivity();
        assertEquals(SaveShare.class.getName(), open.getComponent().getClassName());
        // The saved path reaches SaveShare in the extra named prth. The following null shows that
        // no second screen was started.
        assertEquals(saved[0].getPath(), open.getStringExtra("prth"));
        assertNull(shadowOf(editor).getNextStartedActivity());

        SaveShare share = Robolectric.buildActivity(SaveShare.class, open).setup().get();
        assertSame(Glob.finalBitmap, shown(share, R.id.save_iv_Image));
        // Share starts a chooser wrapping an ACTION_SEND of type image/jpeg, with the saved file's
        // file Uri as EXTRA_STREAM.
        share.findViewById(R.id.save_Share).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        assertEquals(Uri.fromFile(saved[0]), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void nextThatCannotSaveSaysSoAndOpensNoShareScreen() throws Exception {
        EditingActivity editor = openEditor(photo(60, 40, Color.BLUE));
        // A plain file already sitting where the Dslr Camera folder would go, so the save cannot
        // put its JPEG there.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Dslr Camera").createNewFile());
        editor.findViewById(R.id.editing_Next).performClick();

        assertNull(shadowOf(editor).getNextStartedActivity());
        // The failed save starts no screen and shows "Image not saved" instead.
        assertEquals("Image not saved", snackbarText(editor));
    }

    @Test
    public void bannerShowsOnlyWhenOnline() {
        EditingActivity online = openEditor(photo(60, 40, Color.RED));
        assertEquals(View.VISIBLE, online.findViewById(R.id.ad_layout).getVisibility());
        // Online, the ad layout is visible and the banner container holds one view.
        assertEquals(1, ((ViewGroup) online.findViewById(R.id.banner_container)).getChildCount());

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network affects only editors built afterwards, so the offline case
        // opens a fresh one.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        EditingActivity offline = openEditor(photo(60, 40, Color.RED));
        assertEquals(View.GONE, offline.findViewById(R.id.ad_layout).getVisibility());
        assertEquals(0, ((ViewGroup) offline.findViewById(R.id.banner_container)).getChildCount());
    }

    @Test
    public void cropKeepsEveryPixelThatShowsAndGivesNullWhenNoneDoes() {
        EditingActivity editor = openEditor(photo(60, 40, Color.RED));
        Bitmap layer = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        // A fully transparent layer has no pixel that shows, so cropping gives null.
        assertNull(editor.CropBitmapTransparency(layer));

        // Alpha 1 is the faintest visible value and still counts. The two pixels span x 10 to 19
        // and y 5 to 7, so the crop is 10 by 3, and (19, 7) lands at (9, 2).
        layer.setPixel(10, 5, Color.argb(1, 255, 255, 255));
        layer.setPixel(19, 7, Color.GREEN);
        Bitmap crop = editor.CropBitmapTransparency(layer);
        assertEquals(10, crop.getWidth());
        assertEquals(3, crop.getHeight());
        assertEquals(Color.GREEN, crop.getPixel(9, 2));
    }
}
