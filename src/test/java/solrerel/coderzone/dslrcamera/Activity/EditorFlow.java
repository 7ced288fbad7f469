package solrerel.coderzone.dslrcamera.Activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import org.robolectric.Robolectric;

import solrerel.coderzone.dslrcamera.Activity.View.Glob;

/**
 * Runs the editor and its tools the way the system joins them: a tool button starts the tool for a
 * result, and the tool's result comes back to the editor when it finishes.
 */
final class EditorFlow {

    static Bitmap photo(int width, int height, int color) {
        Bitmap photo = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        photo.eraseColor(color);
        return photo;
    }

    static EditingActivity openEditor(Bitmap photo) {
        Glob.bitmap = photo;
        Glob.bitmap1 = photo;
        return Robolectric.buildActivity(EditingActivity.class).setup().get();
    }

    /** Taps a tool button in the editor and starts the screen that it asks for. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T openTool(EditingActivity editor, int button) throws ClassNotFoundException {
        editor.findViewById(button).performClick();
        Intent intent = shadowOf(editor).getNextStartedActivityForResult().intent;
        Class<T> tool = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(tool, intent).setup().get();
    }

    /** Lays the tool out again, taps its Next or Back, and hands its result to the editor. */
    static void closeTool(EditingActivity editor, Activity tool, int button) {
        idle();
        tool.findViewById(button).performClick();
        assertTrue(tool.isFinishing());
        shadowOf(editor).receiveResult(tool.getIntent(), Activity.RESULT_CANCELED, null);
    }

    static Bitmap shown(Activity activity, int imageView) {
        return ((BitmapDrawable) ((ImageView) activity.findViewById(imageView)).getDrawable()).getBitmap();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
