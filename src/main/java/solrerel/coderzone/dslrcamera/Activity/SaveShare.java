/*
 * Displays Glob.finalBitmap. On Share, it sends an ACTION_SEND intent typed image/jpeg with a file
 * URI built from the "prth" extra, wrapped in a chooser so the user picks the app that receives
 * it.
 */
package solrerel.coderzone.dslrcamera.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import java.io.File;

import solrerel.coderzone.dslrcamera.Activity.View.Glob;
import solrerel.coderzone.dslrcamera.R;

/**
 * Shows the editor's result and shares the JPEG whose path comes in the "prth" extra.
 */
public class SaveShare extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_share);

        ImageView save_iv_Image = findViewById(R.id.save_iv_Image);
        save_iv_Image.setImageBitmap(Glob.finalBitmap);

        findViewById(R.id.save_Share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/jpeg");
                // The path is read at click time from the intent that started this screen. Without
                // the extra, new File receives null and throws a NullPointerException.
                share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(getIntent().getStringExtra("prth"))));
                startActivity(Intent.createChooser(share, "Share Image"));
            }
        });
    }
}
