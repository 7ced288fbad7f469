/*
 * Previews the adjustments as a colour filter on the ImageView and leaves the pixels of
 * EditingActivity.bit untouched until Next. Every bar change rebuilds one ColorMatrix from the
 * current positions of all three bars, so the order in which the bars move does not change the
 * result. Next draws the container, filter included, into a new bitmap the size of the container
 * and replaces the shared field before finishing. Back finishes without writing anything.
 */
package solrerel.coderzone.dslrcamera.Activity.EditActivity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import solrerel.coderzone.dslrcamera.Activity.EditingActivity;
import solrerel.coderzone.dslrcamera.Activity.View.Effact;
import solrerel.coderzone.dslrcamera.R;

/**
 * Sets the brightness, contrast and saturation of the shared EditingActivity.bit. On Next, the
 * adjusted result is written back to that field.
 */
public class AdjustActivity extends AppCompatActivity implements View.OnClickListener {

    private FrameLayout adjust_fl_Main;
    private ImageView adjust_iv_Original_Image;
    private SeekBar adjust_sb_Brightness, adjust_sb_Contrast, adjust_sb_Saturation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adjust);
        Bind();
    }

    private void Bind() {
        findViewById(R.id.adjust_Back).setOnClickListener(this);
        findViewById(R.id.adjust_Next).setOnClickListener(this);

        adjust_fl_Main = findViewById(R.id.adjust_fl_Main);
        adjust_iv_Original_Image = findViewById(R.id.adjust_iv_Original_Image);
        adjust_iv_Original_Image.setImageBitmap(EditingActivity.bit);

        SeekBar.OnSeekBarChangeListener adjust = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // All three bars go into one matrix. Each is neutral at 100 of 200: brightness adds
                // -100..100 to every channel, contrast scales around mid grey and saturation
                // mixes with grey, both by 0..2.
                float contrast = adjust_sb_Contrast.getProgress() / 100f;
                // Saturation is applied first, then scale and offset. For example, contrast at 150
                // and brightness at 130 give a scale of 1.5 and an offset of 128 * (1 - 1.5) + 30
                // = -34. A channel at 128 becomes 192 - 34 = 158, so mid grey is moved only by the
                // brightness bar.
                Effact.applyMatrix(adjust_iv_Original_Image, adjust_sb_Saturation.getProgress() / 100f,
                        contrast, contrast, contrast, 128 * (1 - contrast) + adjust_sb_Brightness.getProgress() - 100);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        };
        // The listener reads all three bar fields when it runs. Each bar is therefore assigned
        // before anything that could trigger onProgressChanged.
        adjust_sb_Brightness = findViewById(R.id.adjust_sb_Brightness);
        adjust_sb_Brightness.setOnSeekBarChangeListener(adjust);
        adjust_sb_Contrast = findViewById(R.id.adjust_sb_Contrast);
        adjust_sb_Contrast.setOnSeekBarChangeListener(adjust);
        adjust_sb_Saturation = findViewById(R.id.adjust_sb_Saturation);
        adjust_sb_Saturation.setOnSeekBarChangeListener(adjust);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.adjust_Back:
                finish();
                break;
            case R.id.adjust_Next:
                // Renders the container, adjustments included, back into the shared bitmap.
                Bitmap b = Bitmap.createBitmap(adjust_fl_Main.getWidth(), adjust_fl_Main.getHeight(), Bitmap.Config.ARGB_8888);
                adjust_fl_Main.draw(new Canvas(b));
                EditingActivity.bit = b;
                finish();
                break;
        }
    }
}
