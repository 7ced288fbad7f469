package solrerel.coderzone.dslrcamera.Activity.Cameradata;

import android.media.MediaActionSound;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.SeekBar;

import solrerel.coderzone.dslrcamera.R;

/**
 * The camera screen: the live preview with its blur band, the bars that aim the band and the
 * shutter.
 */
public class CameraActivity extends AppCompatActivity {

    CameraView cameraView;
    SeekBar sb_Position, sb_Range, sb_Saturation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);

        cameraView = findViewById(R.id.cameraView);
        sb_Position = findViewById(R.id.sb_Position);
        sb_Range = findViewById(R.id.sb_Range);
        sb_Saturation = findViewById(R.id.sb_Saturation);

        cameraView.setOnTouchListener(new cameraTouch(this, new ScaleGestureDetector(this, new SimpleSclae(this)),
                new GestureDetector(this, new SimpleOnGestuL(this))));
        findViewById(R.id.camera_Shutter).setOnClickListener(new photodata(this, new MediaActionSound(), findViewById(R.id.camera_Flash)));

        // A drag on a bar that is more vertical than horizontal moves the band instead, and the
        // shared flag then keeps the bar itself from sliding.
        final boolean[] flag = new boolean[1];
        GestureDetector barDetector = new GestureDetector(this, new SimpleOnGestuL(this) {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (Math.abs(distanceY) <= Math.abs(distanceX)) {
                    return false;
                }
                flag[0] = true;
                return super.onScroll(e1, e2, distanceX, distanceY);
            }
        });

        // The bars span 0..1000: position maps to -1..1, range and saturation to 0..2.
        SeekBar.OnSeekBarChangeListener barChange = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int p, boolean b) {
                if (seekBar == sb_Position) {
                    cameraView.blurPosition = p / 500f - 1;
                } else if (seekBar == sb_Range) {
                    cameraView.blurRange = p / 500f;
                } else {
                    cameraView.saturation = p / 500f;
                }
                cameraView.requestRender();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        };
        for (SeekBar bar : new SeekBar[]{sb_Position, sb_Range, sb_Saturation}) {
            bar.setOnSeekBarChangeListener(barChange);
            bar.setOnTouchListener(new touxhimage(this, flag, barDetector));
        }
    }

    /**
     * Shows the band guide while a finger is down and hides it when the finger lifts.
     */
    public void handleTouch(MotionEvent motionEvent) {
        int action = motionEvent.getActionMasked();
        cameraView.showGuide = action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL;
        cameraView.requestRender();
    }

    @Override
    protected void onResume() {
        super.onResume();
        cameraView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        cameraView.onPause();
    }
}
