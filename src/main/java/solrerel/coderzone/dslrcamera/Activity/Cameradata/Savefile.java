/*
 * Takes the bitmap that the preview read back after the shutter and writes it as a full-quality
 * JPEG into "Dslr Camera" on external storage. It then asks the media scanner to index the file,
 * puts the bitmap in both Glob fields and starts EditingActivity. If writing fails, the error is
 * only printed and the editor still opens on the bitmap.
 */
package solrerel.coderzone.dslrcamera.Activity.Cameradata;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import solrerel.coderzone.dslrcamera.Activity.EditingActivity;
import solrerel.coderzone.dslrcamera.Activity.View.Glob;

/**
 * Takes the captured photo: saves it as a JPEG under "Dslr Camera", named like the editor's saves,
 * and opens the editor on it.
 */
public class Savefile implements BitInter {
    /**
     * Supplies the activity that serves as the scanner's context and starts the editor.
     */
    final photodata shutter;

    public Savefile(photodata shutter) {
        this.shutter = shutter;
    }

    @Override
    public void onBitmapReady(Bitmap bitmap) {
        try {
            File mainDir = new File(Environment.getExternalStorageDirectory() + "/Dslr Camera");
            mainDir.mkdirs();
            // The name is day, month, year, then hours, minutes and seconds, so two captures in
            // the same second share a name and the second file replaces the first.
            String uid = new SimpleDateFormat("ddMMyyyy_HHmmss").format(new Date());
            File file = new File(mainDir, uid + "_pixel.jpg");
            FileOutputStream fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.close();
            MediaScannerConnection.scanFile(shutter.activity, new String[]{file.toString()}, null, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Both fields point at the same instance. Glob uses bitmap1 as the base that undo falls
        // back to.
        Glob.bitmap = bitmap;
        Glob.bitmap1 = bitmap;
        shutter.activity.startActivity(new Intent(shutter.activity, EditingActivity.class));
    }
}
