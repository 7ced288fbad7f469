/*
 * Frames the picture held in the shared field EditingActivity.bit. A container is sized to that
 * bitmap, and a frame drawable picked from a horizontal list is shown over it. On Next the
 * container is drawn into a new bitmap, fully transparent borders are trimmed, and the result is
 * written back to EditingActivity.bit before the activity finishes; Back finishes without touching
 * it. Holding the compare view shows the unframed picture until the finger lifts or the gesture is
 * cancelled. A banner ad is loaded in onCreate and destroyed in onDestroy.
 */
package solrerel.coderzone.dslrcamera.Activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import solrerel.coderzone.dslrcamera.Activity.Adpter.FrameAdpter;
import solrerel.coderzone.dslrcamera.Activity.View.FrameModel;
import solrerel.coderzone.dslrcamera.Activity.View.HorizontalListView;
import solrerel.coderzone.dslrcamera.R;

public class FrameActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Picture read from EditingActivity.bit in onCreate; its size fixes the container size and it
     * is the base image shown under the frame.
     */
    private Bitmap frameBit;
    private AdView mAdView;
    private FrameLayout frame_fl_Main;
    private ImageView frame_Back, frame_Next, iv_Frame, frame_iv_Original_Image, frame_iv_CompareImage, frame_iv_Compare;
    private HorizontalListView grid_Frame;
    /**
     * Raw list of FrameModel entries; the list index is the grid position passed to onItemClick.
     */
    private ArrayList framelist;
    private FrameAdpter frameadpter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frame);

        // Must be read before Bind, because Bind sizes the container from this bitmap's width and
        // height.
        frameBit = EditingActivity.bit;

        Bind();

        showbanner();
    }

    private void showbanner() {

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
    }


    private void Bind() {

        frame_Back = findViewById(R.id.frame_Back);
        frame_Back.setOnClickListener(this);
        frame_Next = findViewById(R.id.frame_Next);
        frame_Next.setOnClickListener(this);


        frame_fl_Main = findViewById(R.id.frame_fl_Main);

        // Sizes the container to the bitmap's exact pixel size, centered, so the frame image and
        // the later snapshot line up with the photo; a 1080x720 bitmap gives a 1080x720 container.
        frame_fl_Main.setLayoutParams(new FrameLayout.LayoutParams(frameBit.getWidth(), frameBit.getHeight(), Gravity.CENTER));

        iv_Frame = findViewById(R.id.iv_Frame);

        frame_iv_Original_Image = findViewById(R.id.frame_iv_Original_Image);
        frame_iv_Original_Image.setImageBitmap(frameBit);
        frame_iv_Original_Image.setOnClickListener(this);

        frame_iv_CompareImage = findViewById(R.id.frame_iv_CompareImage);
        // At this point EditingActivity.bit is the same bitmap as frameBit, so the compare view
        // holds the unframed picture.
        frame_iv_CompareImage.setImageBitmap(EditingActivity.bit);


        frame_iv_Compare = findViewById(R.id.frame_iv_Compare);
        frame_iv_Compare.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true on ACTION_DOWN is what lets the view receive the later UP or
                // CANCEL of the same gesture; any other action returns false.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        frame_iv_CompareImage.setVisibility(View.VISIBLE);
                        return true;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        frame_iv_CompareImage.setVisibility(View.GONE);
                        return true;
                }
                return false;
            }
        });

        grid_Frame = findViewById(R.id.grid_Frame);
        // The list has to be filled before the adapter is built from it.
        FrameArrayList();
        frameadpter = new FrameAdpter(FrameActivity.this, framelist);
        grid_Frame.setAdapter(frameadpter);
        grid_Frame.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stores the selection and notifies the adapter so it redraws, then shows the
                // entry's Frame() drawable over the picture; position 0 is the entry built with
                // ic_panel_none.
                frameadpter.setSelectedPosition(position);
                frameadpter.notifyDataSetChanged();
                iv_Frame.setImageResource(((FrameModel) framelist.get(position)).Frame());
            }
        });

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.frame_Back: {
                finish();
            }
            break;

            case R.id.frame_Next: {

                // Replaces the shared bitmap with a snapshot of the framed container; the snapshot
                // can be null if every pixel is transparent.
                EditingActivity.bit = getbitmap(frame_fl_Main);

                finish();

            }
            break;

        }
    }

    /**
     * Draws the view and its children into a new ARGB_8888 bitmap of the view's current size, then
     * trims it. The view must already be laid out, since Bitmap.createBitmap throws
     * IllegalArgumentException for a width or height of 0.
     */
    private android.graphics.Bitmap getbitmap(View view) {

        Bitmap bmp = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        view.draw(canvas);

        return CropBitmapTransparency(bmp);

    }


    /**
     * Finds the bounding box of all pixels whose alpha is above 0 by scanning every pixel row by
     * row. The minimums start at the width and height and the maximums at -1, so they only cross
     * into a valid box once a visible pixel is seen. For example, a 4x3 bitmap visible only at
     * (1,1) and (2,2) gives minX=1, maxX=2, minY=1 and maxY=2, which is a 2x2 crop at (1,1).
     */
    Bitmap CropBitmapTransparency(Bitmap sourceBitmap) {
        int minX = sourceBitmap.getWidth();
        int minY = sourceBitmap.getHeight();
        int maxX = -1;
        int maxY = -1;
        for (int y = 0; y < sourceBitmap.getHeight(); y++) {
            for (int x = 0; x < sourceBitmap.getWidth(); x++) {
                // Alpha is the top byte of the ARGB int; the mask removes the sign bits that the
                // arithmetic shift copies in.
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
        // Still crossed means no pixel had alpha above 0.
        if ((maxX < minX) || (maxY < minY))
            return null; // Bitmap is entirely transparent

        // crop bitmap to non-transparent area and return:
        return Bitmap.createBitmap(sourceBitmap, minX, minY, (maxX - minX) + 1, (maxY - minY) + 1);
    }

    private void FrameArrayList() {

        // Insertion order defines the grid positions, so entry 0 is the one built with
        // ic_panel_none.
        framelist = new ArrayList();

        framelist.add(new FrameModel(R.drawable.ic_panel_none, R.drawable.trans));
        framelist.add(new FrameModel(R.drawable.fs1, R.drawable.f1));
        framelist.add(new FrameModel(R.drawable.fs2, R.drawable.f2));
        framelist.add(new FrameModel(R.drawable.fs3, R.drawable.f3));
        framelist.add(new FrameModel(R.drawable.fs4, R.drawable.f4));
        framelist.add(new FrameModel(R.drawable.fs5, R.drawable.f5));
        framelist.add(new FrameModel(R.drawable.fs6, R.drawable.f6));
        framelist.add(new FrameModel(R.drawable.fs7, R.drawable.f7));
        framelist.add(new FrameModel(R.drawable.fs8, R.drawable.f8));
        framelist.add(new FrameModel(R.drawable.fs9, R.drawable.f9));
        framelist.add(new FrameModel(R.drawable.fs10, R.drawable.f10));
        framelist.add(new FrameModel(R.drawable.fs11, R.drawable.f11));
        framelist.add(new FrameModel(R.drawable.fs12, R.drawable.f12));
        framelist.add(new FrameModel(R.drawable.fs13, R.drawable.f13));
        framelist.add(new FrameModel(R.drawable.fs14, R.drawable.f14));
        framelist.add(new FrameModel(R.drawable.fs15, R.drawable.f15));
        framelist.add(new FrameModel(R.drawable.fs16, R.drawable.f16));
        framelist.add(new FrameModel(R.drawable.fs17, R.drawable.f17));
        framelist.add(new FrameModel(R.drawable.fs18, R.drawable.f18));
        framelist.add(new FrameModel(R.drawable.fs19, R.drawable.f19));
        framelist.add(new FrameModel(R.drawable.fs20, R.drawable.f20));
        framelist.add(new FrameModel(R.drawable.fs21, R.drawable.f21));
        framelist.add(new FrameModel(R.drawable.fs22, R.drawable.f22));
        framelist.add(new FrameModel(R.drawable.fs23, R.drawable.f23));
        framelist.add(new FrameModel(R.drawable.fs24, R.drawable.f24));
        framelist.add(new FrameModel(R.drawable.fs25, R.drawable.f25));
        framelist.add(new FrameModel(R.drawable.fs26, R.drawable.f26));
        framelist.add(new FrameModel(R.drawable.fs27, R.drawable.f27));
        framelist.add(new FrameModel(R.drawable.fs28, R.drawable.f28));
        framelist.add(new FrameModel(R.drawable.fs29, R.drawable.f29));
        framelist.add(new FrameModel(R.drawable.fs30, R.drawable.f30));
    }

    @Override
    protected void onDestroy() {
        // Releases the banner before the activity is torn down.
        mAdView.destroy();
        super.onDestroy();
    }
}
