package solrerel.coderzone.dslrcamera.Activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import solrerel.coderzone.dslrcamera.R;

/**
 * Blurs EditingActivity.bit by hand: a blurred copy lies over the sharp photo, and strokes on it
 * erase the blur there. On Next, the result is written back to that field.
 */
public class BlurActivity extends AppCompatActivity implements View.OnClickListener {

    private Bitmap blurBit;
    private FrameLayout blur_fl_Main;
    private Drewerview drewerview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blur);
        blurBit = EditingActivity.bit;
        Bind();
    }

    private void Bind() {
        findViewById(R.id.blur_Back).setOnClickListener(this);
        findViewById(R.id.blur_Next).setOnClickListener(this);
        findViewById(R.id.blur_Eraser).setOnClickListener(this);
        findViewById(R.id.blur_Brush).setOnClickListener(this);
        findViewById(R.id.blur_Reset).setOnClickListener(this);

        blur_fl_Main = findViewById(R.id.blur_fl_Main);
        // Sized to the photo's pixels, so the blurred layer, which Drewerview draws unscaled,
        // covers the photo exactly.
        blur_fl_Main.setLayoutParams(new FrameLayout.LayoutParams(blurBit.getWidth(), blurBit.getHeight(), Gravity.CENTER));

        ImageView blur_iv_Original_Image = findViewById(R.id.blur_iv_Original_Image);
        blur_iv_Original_Image.setImageBitmap(blurBit);

        // Scaling down to an eighth and back up with filtering smooths the photo into its blurred
        // copy.
        Bitmap small = Bitmap.createScaledBitmap(blurBit, Math.max(1, blurBit.getWidth() / 8), Math.max(1, blurBit.getHeight() / 8), true);
        drewerview = new Drewerview(this, Bitmap.createScaledBitmap(small, blurBit.getWidth(), blurBit.getHeight(), true));
        drewerview.setBlurMask();
        blur_fl_Main.addView(drewerview, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        SeekBar blur_sb_Size = findViewById(R.id.blur_sb_Size);
        blur_sb_Size.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                drewerview.setPointSize(i);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.blur_Back:
                finish();
                break;
            case R.id.blur_Eraser:
                drewerview.setEraser();
                break;
            case R.id.blur_Brush:
                drewerview.setBrush();
                break;
            case R.id.blur_Reset:
                drewerview.Reset();
                break;
            case R.id.blur_Next:
                // Renders the sharp photo with what is left of the blurred layer over it.
                Bitmap b = Bitmap.createBitmap(blur_fl_Main.getWidth(), blur_fl_Main.getHeight(), Bitmap.Config.ARGB_8888);
                blur_fl_Main.draw(new Canvas(b));
                EditingActivity.bit = b;
                finish();
                break;
        }
    }
}
