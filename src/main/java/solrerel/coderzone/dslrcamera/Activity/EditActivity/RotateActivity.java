/*
 * Flips and rotates the bitmap shared through EditingActivity.bit. The flip buttons toggle a
 * 180-degree turn of the preview about the X or Y axis, tracked by two flags. The rotate button
 * slides in a panel whose seek bar sets the preview's rotation in degrees. Each tool tap first
 * resets all three tool icons and labels to white, then highlights the chosen one. Next draws the
 * preview frame into a bitmap, trims fully transparent borders, stores the result in
 * EditingActivity.bit and closes.
 */
package solrerel.coderzone.dslrcamera.Activity.EditActivity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import solrerel.coderzone.dslrcamera.Activity.EditingActivity;
import solrerel.coderzone.dslrcamera.R;

public class RotateActivity extends AppCompatActivity implements View.OnClickListener {
    private FrameLayout rotate_fl_Main,fl_ListPanel;
    private ImageView rotate_iv_Original_Image,rotate_iv_CompareImage,rotate_iv_Compare;
    private Bitmap rotatebit,rotatebit1;
    private ImageView rotate_Back,rotate_Next,ll_V_Flip,ll_H_Flip,ll_Rotate;
    /**
     * True means no flip about that axis is applied; each tap on the matching button inverts the
     * flag.
     */
    private boolean horizontalUnflipped=true;
    private boolean verticalUnflipped=true;
    private LinearLayout lll_H_Flip, lll_V_Flip, lll_Rotate, rotate_ll_Footer,rotat_ll_pannel;
    private TextView tv_H_Flip,tv_V_Flip,tv_Rotate;
    private SeekBar Rotate_seek;
    RelativeLayout banner_container,FB_ad_layout;
    AdView fbAdview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rotate);
        rotatebit = EditingActivity.bit;
        // Same object as the shared bitmap; no copy is made.
        rotatebit1 = rotatebit;
        // Bind shows rotatebit, so it must run after that field is set.
        Bind();

        FB_ad_layout = findViewById(R.id.ad_layout);
        banner_container = findViewById(R.id.banner_container);

        //banner Ad
        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no active network, and the check below
        // handles that case.
        NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();

        if (activeNetwork != null && activeNetwork.isConnected()) {
            FB_ad_layout.setVisibility(View.VISIBLE);
            // Instantiate an AdView view
            fbAdview = new AdView(this, "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
            // Add the ad view to your activity layout
            banner_container.addView(fbAdview);

            // fbAdview is assigned only in this branch, so it stays null offline; onDestroy checks
            // for that.
            fbAdview.loadAd();


        } else {
            // With no connection, the ad area is hidden.
            FB_ad_layout.setVisibility(View.GONE);

        }

    }

    private void Bind() {
        rotate_Back = findViewById(R.id.rotate_Back);
        rotate_Back.setOnClickListener(this);
        rotate_Next = findViewById(R.id.rotate_Next);
        rotate_Next.setOnClickListener(this);
        rotate_fl_Main = findViewById(R.id.rotate_fl_Main);
        rotate_iv_Original_Image = findViewById(R.id.rotate_iv_Original_Image);
        // Flips and rotation are applied as view transforms on this preview; the bitmap itself is
        // not changed until Next captures the frame.
        rotate_iv_Original_Image.setImageBitmap(rotatebit);
        fl_ListPanel= findViewById(R.id.fl_ListPanel);


        rotate_ll_Footer = findViewById(R.id.rotate_ll_Footer);
        lll_H_Flip = findViewById(R.id.lll_H_Flip);
        lll_H_Flip.setOnClickListener(this);

        lll_V_Flip = findViewById(R.id.lll_V_Flip);
        lll_V_Flip.setOnClickListener(this);

        lll_Rotate = findViewById(R.id.lll_Rotate);
        lll_Rotate.setOnClickListener(this);

        ll_H_Flip=findViewById(R.id.ll_H_Flip);
        ll_V_Flip=findViewById(R.id.ll_V_Flip);
        ll_Rotate=findViewById(R.id.ll_Rotate);

        tv_H_Flip=findViewById(R.id.tv_H_Flip);
        tv_V_Flip=findViewById(R.id.tv_V_Flip);
        tv_Rotate=findViewById(R.id.tv_Rotate);

        rotat_ll_pannel= findViewById(R.id.rotat_ll_pannel);

        Rotate_seek = findViewById(R.id.Rotate_seek);
        Rotate_seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // The progress is used directly as degrees, with positive values turning the view
                // clockwise; progress 90 turns the preview a quarter turn.
                rotate_iv_Original_Image.setRotation(i);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        rotate_iv_CompareImage = findViewById(R.id.rotate_iv_CompareImage);
        // The compare view keeps the image as it was on entry, so holding the compare button shows
        // it over the transformed preview.
        rotate_iv_CompareImage.setImageBitmap(EditingActivity.bit);
        rotate_iv_Compare = findViewById(R.id.rotate_iv_Compare);
        rotate_iv_Compare.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Shows the original while pressed and hides it on up or cancel. Consuming
                // ACTION_DOWN keeps the rest of the gesture coming here.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        rotate_iv_CompareImage.setVisibility(View.VISIBLE);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        rotate_iv_CompareImage.setVisibility(View.GONE);
                        break;
                    default:
                        return false;
                }
                return true;

            }
        });
    }

    @Override
    public void onClick(View view) {
        // The offsets are in pixels, so the animation starts 200 px below the final position and
        // slides up into place. It is built on every click but only started for the rotate tool.
        Animation animation = new TranslateAnimation(0, 0, 200, 0);
        switch (view.getId()) {
            case R.id.rotate_Back:
                rotat_ll_pannel.setVisibility(View.GONE);
                finish();
                break;
            case R.id.lll_V_Flip:
                // The reset comes before the highlight so that only one tool ever shows as
                // selected.
                callcolor();
                rotat_ll_pannel.setVisibility(View.GONE);
                ll_V_Flip.setColorFilter(getResources().getColor(R.color.custom_main));
                tv_V_Flip.setTextColor(getResources().getColor(R.color.custom_main));
                if (verticalUnflipped) {
                    // A 180-degree turn about the horizontal axis shows the image upside down,
                    // mirrored top to bottom; a second tap sets it back to 0.
                    rotate_iv_Original_Image.setRotationX(180);
                    verticalUnflipped = false;
                } else {
                    rotate_iv_Original_Image.setRotationX(0);
                    verticalUnflipped = true;

                }

                break;
            case R.id.lll_H_Flip:
                callcolor();
                rotat_ll_pannel.setVisibility(View.GONE);
                ll_H_Flip.setColorFilter(getResources().getColor(R.color.custom_main));
                tv_H_Flip.setTextColor(getResources().getColor(R.color.custom_main));
                if (horizontalUnflipped) {
                    // A 180-degree turn about the vertical axis mirrors the image left to right.
                    rotate_iv_Original_Image.setRotationY(180);
                    horizontalUnflipped = false;
                } else {
                    rotate_iv_Original_Image.setRotationY(0);
                    horizontalUnflipped = true;

                }
                break;
            case R.id.lll_Rotate:
                callcolor();
                ll_Rotate.setColorFilter(getResources().getColor(R.color.custom_main));
                tv_Rotate.setTextColor(getResources().getColor(R.color.custom_main));
                rotat_ll_pannel.setVisibility(View.VISIBLE);
                animation.setDuration(500);
                // Fill-after keeps the panel at its end position when the slide finishes instead
                // of snapping back 200 px.
                animation.setFillAfter(true);
                fl_ListPanel.setBackgroundColor(getResources().getColor(R.color.blacktrans));
                fl_ListPanel.startAnimation(animation);


                break;
            case R.id.rotate_Next:
                rotat_ll_pannel.setVisibility(View.GONE);
                // Drawing the frame includes the preview's rotation and flips, so the stored
                // bitmap carries them.
                EditingActivity.bit = getbitmap(rotate_fl_Main);
                finish();
                break;
        }
    }

    private Bitmap getbitmap(View v) {
        // Drawing the parent frame applies each child's transform, so the capture matches what is
        // on screen.
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        v.draw(c);

        // Fully transparent borders around the drawn content are trimmed away. If every pixel is
        // transparent, the result is null, and Next then stores null as the shared bitmap.
        return CropBitmapTransparency(b);
    }
    /**
     * Scans every pixel and keeps the bounding box of those with nonzero alpha, then cuts that box
     * out. For example, in a 4 x 3 bitmap with visible pixels only at (1,1) and (2,1), the box is
     * x 1..2 and y 1..1, so the result is a 2 x 1 bitmap taken from (1,1).
     */
    Bitmap CropBitmapTransparency(Bitmap sourceBitmap) {
        // The minimums start past the last index and the maximums at -1, so the first visible
        // pixel sets all four. If no pixel is visible, each maximum stays below its minimum.
        int minX = sourceBitmap.getWidth();
        int minY = sourceBitmap.getHeight();
        int maxX = -1;
        int maxY = -1;
        for (int y = 0; y < sourceBitmap.getHeight(); y++) {
            for (int x = 0; x < sourceBitmap.getWidth(); x++) {
                // The alpha sits in the top byte of the ARGB int; the mask removes the sign bits
                // that the arithmetic shift copies in.
                int alpha = (sourceBitmap.getPixel(x, y) >> 24) & 255;
                if (alpha > 0)   // pixel is not 100% transparent
                {
                    if (x < minX)
                        minX = x;
                    if (x > maxX)
                        maxX = x;
                    if (y < minY)
                        minY = y;
                    if (y > maxY)
                        maxY = y;
                }
            }
        }
        if ((maxX < minX) || (maxY < minY))
            return null; // Bitmap is entirely transparent

        // crop bitmap to non-transparent area and return:
        return Bitmap.createBitmap(sourceBitmap, minX, minY, (maxX - minX) + 1, (maxY - minY) + 1);
    }

    /**
     * Resets all three tool icons and labels to white before a caller highlights one of them.
     */
    private void callcolor() {
        ll_Rotate.setColorFilter(getResources().getColor(R.color.white));
        ll_H_Flip.setColorFilter(getResources().getColor(R.color.white));
        ll_V_Flip.setColorFilter(getResources().getColor(R.color.white));
        tv_Rotate.setTextColor(getResources().getColor(R.color.white));
        tv_V_Flip.setTextColor(getResources().getColor(R.color.white));
        tv_H_Flip.setTextColor(getResources().getColor(R.color.white));
    }

    @Override
    protected void onDestroy() {
        // fbAdview is only set when a connection existed in onCreate.
        if (fbAdview != null) {
            fbAdview.destroy();
        }
        super.onDestroy();
    }
}
