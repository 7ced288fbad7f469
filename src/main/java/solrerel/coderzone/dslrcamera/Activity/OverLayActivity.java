/*
 * Blends an overlay texture onto the shared picture in EditingActivity.bit using a Porter-Duff
 * mode chosen per list item, and shows the result. Each list entry supplies a thumbnail, a
 * drawable and a mode. On a tap, the static mode is set before overlayimage runs, because
 * overlayimage reads that field. Every blend starts from the unchanged OverlayBit, so picking a
 * new overlay replaces the previous one rather than stacking on it. On Next the container is
 * snapshotted, transparent edges are trimmed and the result is written back to
 * EditingActivity.bit. A Facebook Audience Network banner is created only when a connected network
 * is present.
 */
package solrerel.coderzone.dslrcamera.Activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.util.ArrayList;

import solrerel.coderzone.dslrcamera.Activity.Adpter.OverlayAdpter;
import solrerel.coderzone.dslrcamera.Activity.View.Glob;
import solrerel.coderzone.dslrcamera.Activity.View.HorizontalListView;
import solrerel.coderzone.dslrcamera.Activity.View.overlayModel;
import solrerel.coderzone.dslrcamera.R;

public class OverLayActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Layouts that wrap the Facebook banner; FB_ad_layout is hidden when there is no connection.
     */
    RelativeLayout FB_ad_layout, banner_container;
    AdView fbAdview;
    /**
     * Static, so overlayimage (also static) can read it; it holds the mode of the last selection
     * made in any instance.
     */
    public static PorterDuff.Mode mode;
    /**
     * OverlayBit is the base picture, never modified here; bit is the currently decoded overlay
     * drawable.
     */
    private Bitmap OverlayBit, bit;
    private FrameLayout overlay_fl_Main;
    private ImageView overlay_Back, overlay_Next, iv_Overlay, overlay_iv_Original_Image, overlay_iv_CompareImage, overlay_iv_Compare;
    private HorizontalListView grid_Overlay;
    private ArrayList overlaylist;
    private OverlayAdpter overlayadpter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_over_lay);

        OverlayBit = EditingActivity.bit;
        Bind();

        FB_ad_layout = findViewById(R.id.ad_layout);
        banner_container = findViewById(R.id.banner_container);
        ConnectivityManager connec = (ConnectivityManager) getApplicationContext().getSystemService(
                Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no active network, so the null check
        // comes before isConnected.
        NetworkInfo netInfo = connec.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected()) {
            FB_ad_layout.setVisibility(View.VISIBLE);
            // The banner is added to banner_container before loading; it is only built on this
            // branch, so fbAdview stays null when offline.
            fbAdview = new AdView(OverLayActivity.this, "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
            banner_container.addView(fbAdview);
            fbAdview.loadAd();
        } else {
            FB_ad_layout.setVisibility(View.GONE);
        }

    }

    private void Bind() {

        overlay_Back = findViewById(R.id.overlay_Back);
        overlay_Back.setOnClickListener(this);
        overlay_Next = findViewById(R.id.overlay_Next);
        overlay_Next.setOnClickListener(this);

        overlay_fl_Main = findViewById(R.id.overlay_fl_Main);

        iv_Overlay = findViewById(R.id.iv_Overlay);

        overlay_iv_Original_Image = findViewById(R.id.overlay_iv_Original_Image);
        overlay_iv_Original_Image.setImageBitmap(OverlayBit);
        overlay_iv_Original_Image.setOnClickListener(this);

        overlay_iv_CompareImage = findViewById(R.id.overlay_iv_CompareImage);
        // Blended results go only to overlay_iv_Original_Image, and the shared field changes only
        // on Next, so this view keeps the unblended picture for comparison.
        overlay_iv_CompareImage.setImageBitmap(EditingActivity.bit);

        overlay_iv_Compare = findViewById(R.id.overlay_iv_Compare);
        overlay_iv_Compare.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true on ACTION_DOWN lets the view receive the matching UP or CANCEL,
                // which hides the comparison again.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        overlay_iv_CompareImage.setVisibility(View.VISIBLE);
                        return true;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        overlay_iv_CompareImage.setVisibility(View.GONE);
                        return true;
                }
                return false;
            }
        });

        grid_Overlay = findViewById(R.id.grid_Overlay);
        overlayArrayList();
        overlayadpter = new OverlayAdpter(OverLayActivity.this, overlaylist);
        grid_Overlay.setAdapter(overlayadpter);
        grid_Overlay.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                overlayadpter.setSelectedPosition(position);
                overlayadpter.notifyDataSetChanged();
                // Decodes the chosen drawable on each tap and takes the mode from the same entry;
                // mode must be set before overlayimage, which reads it.
                bit = BitmapFactory.decodeResource(getResources(), ((overlayModel) overlaylist.get(position)).frame());
                mode = ((overlayModel) overlaylist.get(position)).overlaymode();
                overlay_iv_Original_Image.setImageBitmap(overlayimage(OverlayBit, bit));
            }
        });

        // Start-up state matches list entry 0 (OVERLAY mode with the trans drawable), so the
        // preview already shows a blend before any tap.
        mode = PorterDuff.Mode.OVERLAY;
        bit = BitmapFactory.decodeResource(getResources(), R.drawable.trans);
        overlay_iv_Original_Image.setImageBitmap(overlayimage(OverlayBit, bit));
    }

    /**
     * Creates a bitmap with bmp1's size and config, and stretches bmp2 to that size without
     * filtering. It then copies bmp1 with no paint, and draws the stretched overlay with the
     * current mode so each overlay pixel combines with the base pixel beneath it. For example, a
     * 500x500 overlay on a 1080x720 base is stretched to 1080x720 first.
     */
    public static Bitmap overlayimage(Bitmap bmp1, Bitmap bmp2) {

        Bitmap bmOverlay = Bitmap.createBitmap(bmp1.getWidth(), bmp1.getHeight(), bmp1.getConfig());
        Bitmap bmp3 = Bitmap.createScaledBitmap(bmp2, bmp1.getWidth(), bmp1.getHeight(), false);
        android.graphics.Canvas canvas = new android.graphics.Canvas(bmOverlay);
        android.graphics.Paint paint = new android.graphics.Paint();

        paint.setXfermode(new PorterDuffXfermode(mode));
        canvas.drawBitmap(bmp1, new android.graphics.Matrix(), null);
        canvas.drawBitmap(bmp3, 0, 0, paint);

        return bmOverlay;

    }

    private void overlayArrayList() {

        // Insertion order defines the grid positions; entries mix MULTIPLY and OVERLAY modes, and
        // each is applied with its own mode on selection.
        overlaylist = new ArrayList();

        overlaylist.add(new overlayModel(R.drawable.ic_panel_none, R.drawable.trans, PorterDuff.Mode.OVERLAY));
        overlaylist.add(new overlayModel(R.drawable.t_overlay_17, R.drawable.overlay_17, PorterDuff.Mode.MULTIPLY));
        overlaylist.add(new overlayModel(R.drawable.t_overlay_18, R.drawable.overlay_18, PorterDuff.Mode.MULTIPLY));
        overlaylist.add(new overlayModel(R.drawable.t_overlay_19, R.drawable.overlay_19, PorterDuff.Mode.MULTIPLY));
        overlaylist.add(new overlayModel(R.drawable.t_overlay_20, R.drawable.overlay_20, PorterDuff.Mode.MULTIPLY));
        overlaylist.add(new overlayModel(R.drawable.t_overlay_21, R.drawable.overlay_21, PorterDuff.Mode.MULTIPLY));
        overlaylist.add(new overlayModel(R.drawable.t_overlay_22, R.drawable.overlay_22, PorterDuff.Mode.MULTIPLY));
        overlaylist.add(new overlayModel(R.drawable.t_overlay_1, R.drawable.overlay_1, PorterDuff.Mode.OVERLAY));
        overlaylist.add(new overlayModel(R.drawable.t_overlay_2, R.drawable.overlay_2, PorterDuff.Mode.OVERLAY));
        overlaylist.add(new overlayModel(R.drawable.t_overlay_3, R.drawable.overlay_3, PorterDuff.Mode.MULTIPLY));
        overlaylist.add(new overlayModel(R.drawable.t_overlay_4, R.drawable.overlay_4, PorterDuff.Mode.MULTIPLY));
        overlaylist.add(new overlayModel(R.drawable.t_overlay_5, R.drawable.overlay_5, PorterDuff.Mode.OVERLAY));
        overlaylist.add(new overlayModel(R.drawable.t_overlay_6, R.drawable.overlay_6, PorterDuff.Mode.OVERLAY));
        overlaylist.add(new overlayModel(R.drawable.t_overlay_8, R.drawable.overlay_8, PorterDuff.Mode.OVERLAY));
        overlaylist.add(new overlayModel(R.drawable.t_overlay_9, R.drawable.overlay_9, PorterDuff.Mode.OVERLAY));
        overlaylist.add(new overlayModel(R.drawable.t_overlay_10, R.drawable.overlay_10, PorterDuff.Mode.OVERLAY));
        overlaylist.add(new overlayModel(R.drawable.t_overlay_11, R.drawable.overlay_11, PorterDuff.Mode.OVERLAY));
        overlaylist.add(new overlayModel(R.drawable.t_overlay_12, R.drawable.overlay_12, PorterDuff.Mode.OVERLAY));
        overlaylist.add(new overlayModel(R.drawable.t_overlay_13, R.drawable.overlay_13, PorterDuff.Mode.OVERLAY));
        overlaylist.add(new overlayModel(R.drawable.t_overlay_14, R.drawable.overlay_14, PorterDuff.Mode.OVERLAY));
        overlaylist.add(new overlayModel(R.drawable.t_overlay_15, R.drawable.overlay_15, PorterDuff.Mode.OVERLAY));
        overlaylist.add(new overlayModel(R.drawable.t_overlay_16, R.drawable.overlay_16, PorterDuff.Mode.OVERLAY));
    }

    /**
     * Draws the laid-out view into a new ARGB_8888 bitmap of its current size; a width or height
     * of 0 makes Bitmap.createBitmap throw IllegalArgumentException.
     */
    private android.graphics.Bitmap getbitmap(View view) {

        Bitmap bmp = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        view.draw(canvas);

        return CropBitmapTransparency(bmp);

    }

    /**
     * Crops to the bounding box of pixels with alpha above 0; the starting minimums and maximums
     * stay crossed, and null is returned, when no such pixel exists.
     */
    Bitmap CropBitmapTransparency(Bitmap sourceBitmap) {
        int minX = sourceBitmap.getWidth();
        int minY = sourceBitmap.getHeight();
        int maxX = -1;
        int maxY = -1;
        for (int y = 0; y < sourceBitmap.getHeight(); y++) {
            for (int x = 0; x < sourceBitmap.getWidth(); x++) {
                // Alpha is the top byte of the ARGB int; the mask strips the sign bits that the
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
        if ((maxX < minX) || (maxY < minY))
            return null; // Bitmap is entirely transparent

        // crop bitmap to non-transparent area and return:
        return Bitmap.createBitmap(sourceBitmap, minX, minY, (maxX - minX) + 1, (maxY - minY) + 1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.overlay_Back: {
                finish();
            }
            break;

            case R.id.overlay_Next: {
                // Snapshots the container showing the blended preview, trims it and replaces the
                // shared picture; the value is null if every pixel is transparent.
                EditingActivity.bit = getbitmap(overlay_fl_Main);

                finish();

            }
            break;
        }
    }

    @Override
    protected void onDestroy() {
        // The banner exists only if a connection was present in onCreate, hence the null check.
        if (fbAdview != null) {
            fbAdview.destroy();
        }
        super.onDestroy();
    }
}
