/*
 * Runs the main photo editing screen around one shared bitmap, the static bit. Tapping a tool
 * tints that tool and opens its activity for a result. When the activity returns, onActivityResult
 * compares bit by reference with the top of the undo list and records it if it differs. Undo and
 * redo move bitmaps between two static lists and redisplay the new top. Next flattens the image
 * container into a bitmap, writes a JPEG to external storage and opens the share screen. A banner
 * ad is shown only when a network connection exists at creation.
 */
package solrerel.coderzone.dslrcamera.Activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

import solrerel.coderzone.dslrcamera.Activity.EditActivity.AdjustActivity;
import solrerel.coderzone.dslrcamera.Activity.EditActivity.EffectActivity;
import solrerel.coderzone.dslrcamera.Activity.EditActivity.RotateActivity;
import solrerel.coderzone.dslrcamera.Activity.View.AdManager;
import solrerel.coderzone.dslrcamera.Activity.View.Glob;
import solrerel.coderzone.dslrcamera.R;

public class EditingActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Tool buttons and labels come in matching pairs (for example iv_Blur and tt_Blur).
     * Callallothers resets every pair to white, and the click handler then tints the chosen pair
     * with custom_main.
     */
    private ImageView editing_Next, editing_Back, redo, undo, iv_Original_Image, iv_Blur, iv_Rotate, iv_Adjust, iv_Effact, iv_Brighten, iv_Darken, iv_OverLay, iv_Frame, iv_Text, iv_Sticker, iv_Compare, iv_CompareImage;
    private FrameLayout fl_Image_Container;
    private TextView tt_Blur, tt_rotate, tt_Adjust, tt_Effact, tt_Frame, tt_OverLay, tt_Brighten, tt_Darken, tt_Text, tt_Sticker;

    /**
     * These are assigned only at the start of onClick from the current bit, and no other shown
     * code reads them.
     */
    private int bitHeight, bitWidth;

    /**
     * The image currently on screen. It is static so other screens can reach it without being
     * passed a reference. onActivityResult treats a different object reference here as a new edit.
     */
    public static Bitmap bit;

    /**
     * Raw lists of Bitmap used as stacks, with the top at the last index. Because they are static
     * they outlive this activity, so onCreate clears them before seeding the history.
     */
    public static ArrayList redoarraylist = new ArrayList();
    public static ArrayList undoarraylist = new ArrayList();


    RelativeLayout FB_ad_layout, banner_container;
    AdView fbAdview;

    /**
     * The only reader is the runnable below, and both of its branches are empty.
     */
    boolean fbshow = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_editing);

        // bit must be set before Bind(), because Bind puts it into iv_Original_Image.
        bit = Glob.bitmap;

        undoarraylist.clear();
        redoarraylist.clear();
        // Seeds the undo stack with the starting bitmap. callundo relies on this entry: it refuses
        // to undo at size 1, so the base entry is never moved to the redo list.
        undoarraylist.add(bit);

        Bind();

        AdManager.getInstance().LoadFullScreenAdd();

        FB_ad_layout = findViewById(R.id.ad_layout);
        banner_container = findViewById(R.id.banner_container);
        // Checks connectivity once, at creation. If the device is offline, the ad row is hidden
        // and fbAdview stays null, which is why onDestroy checks it for null.
        ConnectivityManager conMgr = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnected()) {
            FB_ad_layout.setVisibility(View.VISIBLE);
            fbAdview = new AdView(this, "350824968923778_350826132256995", AdSize.BANNER_HEIGHT_50);
            banner_container.addView(fbAdview);
            fbAdview.loadAd();
        } else {
            FB_ad_layout.setVisibility(View.GONE);
        }


    }

    /**
     * Looks up every view and wires the clicks before any click can arrive. It finishes with the
     * Rotate tool highlighted as the default selection.
     */
    private void Bind() {

        editing_Next = findViewById(R.id.editing_Next);
        editing_Next.setOnClickListener(this);

        editing_Back = findViewById(R.id.editing_Back);
        editing_Back.setOnClickListener(this);

        redo = findViewById(R.id.redo);
        redo.setOnClickListener(this);

        undo = findViewById(R.id.undo);
        undo.setOnClickListener(this);

        
        fl_Image_Container = findViewById(R.id.fl_Image_Container);
        iv_Original_Image = findViewById(R.id.iv_Original_Image);
        iv_Original_Image.setImageBitmap(bit);

        iv_CompareImage = findViewById(R.id.iv_CompareImage);
        // The compare overlay always shows Glob.bitmap, the image the screen was opened with, even
        // after edits or undo have changed bit.
        iv_CompareImage.setImageBitmap(Glob.bitmap);

        iv_Compare = findViewById(R.id.iv_Compare);
        // Press-and-hold comparison: the overlay is visible only while a finger is down. Returning
        // true on ACTION_DOWN is needed for this view to receive the later UP or CANCEL that hides
        // the overlay again.
        iv_Compare.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("WrongConstant")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        iv_CompareImage.setVisibility(View.VISIBLE);
                        return true;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        iv_CompareImage.setVisibility(View.GONE);
                        return true;
                }
                return false;
            }
        });

        tt_Adjust = findViewById(R.id.tt_Adjust);
        tt_rotate = findViewById(R.id.tt_rotate);
        tt_Effact = findViewById(R.id.tt_Effact);
        tt_Blur = findViewById(R.id.tt_Blur);
        tt_Brighten = findViewById(R.id.tt_Brighten);
        tt_Darken = findViewById(R.id.tt_Darken);
        tt_OverLay = findViewById(R.id.tt_OverLay);
        tt_Frame = findViewById(R.id.tt_Frame);
        tt_Text = findViewById(R.id.tt_Text);
        tt_Sticker = findViewById(R.id.tt_Sticker);

        iv_Sticker = findViewById(R.id.iv_Sticker);
        iv_Sticker.setOnClickListener(this);

        iv_Text = findViewById(R.id.iv_Text);
        iv_Text.setOnClickListener(this);

        iv_Frame = findViewById(R.id.iv_Frame);
        iv_Frame.setOnClickListener(this);

        iv_OverLay = findViewById(R.id.iv_OverLay);
        iv_OverLay.setOnClickListener(this);

        iv_Darken = findViewById(R.id.iv_Darken);
        iv_Darken.setOnClickListener(this);

        iv_Blur = findViewById(R.id.iv_Blur);
        iv_Blur.setOnClickListener(this);

        iv_Effact = findViewById(R.id.iv_Effact);
        iv_Effact.setOnClickListener(this);

        iv_Adjust = findViewById(R.id.iv_Adjust);
        iv_Adjust.setOnClickListener(this);

        iv_Rotate = findViewById(R.id.iv_Rotate);
        iv_Rotate.setOnClickListener(this);

        iv_Brighten = findViewById(R.id.iv_Brighten);
        iv_Brighten.setOnClickListener(this);

        Callallothers();

        iv_Rotate.setColorFilter(getResources().getColor(R.color.custom_main));
        tt_rotate.setTextColor(getResources().getColor(R.color.custom_main));


    }

    private InterstitialAd interstitialAd;

    @Override
    public void onClick(View v) {

        // This reads bit for every click, including Back, Undo and Redo, so a null bit would throw
        // here before the switch runs.
        bitHeight = bit.getHeight();
        bitWidth = bit.getWidth();

        switch (v.getId()) {

            case R.id.editing_Next:

                // The save runs first and starts the share screen itself. The interstitial is
                // requested afterwards and is shown from onAdLoaded whenever loading finishes.
                create_Save_Image();

                try {
                    interstitialAd = new InterstitialAd(EditingActivity.this, "350824968923778_350828892256719");
                    // Set listeners for the Interstitial Ad
                    interstitialAd.setAdListener(new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {
                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                            interstitialAd.show();
                        }

                        @Override
                        public void onAdClicked(Ad ad) {
                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {
                        }
                    });
                    interstitialAd.loadAd();
                } catch (Exception e) {

                }
                break;

            case R.id.editing_Back:

                finish();

                break;


            // Each tool case follows the same order: reset all tints, highlight the chosen tool,
            // then start its activity. The request code tells onActivityResult which tool
            // returned: 1 Rotate, 2 Adjust, 3 Effect, 4 Blur, 7 Overlay, 8 Frame.
            case R.id.iv_Rotate:
                Callallothers();

                iv_Rotate.setColorFilter(getResources().getColor(R.color.custom_main));
                tt_rotate.setTextColor(getResources().getColor(R.color.custom_main));

                startActivityForResult(new Intent(EditingActivity.this, RotateActivity.class), 1);

                break;

            case R.id.iv_Adjust:

                Callallothers();

                iv_Adjust.setColorFilter(getResources().getColor(R.color.custom_main));
                tt_Adjust.setTextColor(getResources().getColor(R.color.custom_main));

                startActivityForResult(new Intent(EditingActivity.this, AdjustActivity.class), 2);

                // nextInt(3) returns 0, 1 or 2, so a full-screen ad preload is requested on about
                // one Adjust tap in three.
                if (new Random().nextInt(3) == 1) {
                    AdManager.getInstance().LoadFullScreenAdd();
                }

                break;

            case R.id.iv_Effact:
                Callallothers();
                iv_Effact.setColorFilter(getResources().getColor(R.color.custom_main));
                tt_Effact.setTextColor(getResources().getColor(R.color.custom_main));
                startActivityForResult(new Intent(EditingActivity.this, EffectActivity.class), 3);
                // nextInt(2) returns 0 or 1, so this preload is requested on about half of the
                // Effect taps. The Blur and Overlay cases use the same odds, and Frame uses one in
                // three.
                if (new Random().nextInt(2) == 1) {
                    AdManager.getInstance().LoadFullScreenAdd();
                }

                break;

            case R.id.iv_Blur:
                Callallothers();
                iv_Blur.setColorFilter(getResources().getColor(R.color.custom_main));
                tt_Blur.setTextColor(getResources().getColor(R.color.custom_main));

                startActivityForResult(new Intent(EditingActivity.this, BlurActivity.class), 4);
                if (new Random().nextInt(2) == 1) {
                    AdManager.getInstance().LoadFullScreenAdd();
                }

                break;

            // Brighten, Darken, Text and Sticker only change the highlight and start no activity,
            // so they never add a history step.
            case R.id.iv_Brighten:
                Callallothers();
                iv_Brighten.setColorFilter(getResources().getColor(R.color.custom_main));
                tt_Brighten.setTextColor(getResources().getColor(R.color.custom_main));
                break;

            case R.id.iv_Darken:

                Callallothers();
                iv_Darken.setColorFilter(getResources().getColor(R.color.custom_main));
                tt_Darken.setTextColor(getResources().getColor(R.color.custom_main));

                break;


            case R.id.iv_OverLay:

                Callallothers();
                iv_OverLay.setColorFilter(getResources().getColor(R.color.custom_main));
                tt_OverLay.setTextColor(getResources().getColor(R.color.custom_main));
                startActivityForResult(new Intent(EditingActivity.this, OverLayActivity.class), 7);
                Random random6 = new Random();
                int abc6 = random6.nextInt(2);
                if (abc6 == 1) {
                    AdManager.getInstance().LoadFullScreenAdd();
                }

                break;

            case R.id.iv_Frame:

                Callallothers();
                iv_Frame.setColorFilter(getResources().getColor(R.color.custom_main));
                tt_Frame.setTextColor(getResources().getColor(R.color.custom_main));

                startActivityForResult(new Intent(EditingActivity.this, FrameActivity.class), 8);
                Random random7 = new Random();
                int abc8 = random7.nextInt(3);
                if (abc8 == 1) {
                    AdManager.getInstance().LoadFullScreenAdd();
                }

                break;


            case R.id.iv_Text:
                Callallothers();
                iv_Text.setColorFilter(getResources().getColor(R.color.custom_main));
                tt_Text.setTextColor(getResources().getColor(R.color.custom_main));
                break;

            case R.id.iv_Sticker:
                Callallothers();
                iv_Sticker.setColorFilter(getResources().getColor(R.color.custom_main));
                tt_Sticker.setTextColor(getResources().getColor(R.color.custom_main));
                break;

            // Undo and Redo leave the tool highlight as it is.
            case R.id.undo:
                callundo();

                break;
            case R.id.redo:
                callredo();

                break;

        }

    }

    /**
     * Renders the view at its current laid-out size into an ARGB_8888 bitmap, then trims the
     * transparent border. A view that has not been laid out has width or height 0, and
     * createBitmap throws for that.
     */
    private Bitmap getbitmap(View view) {

        Bitmap b = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas c = new Canvas(b);
        view.draw(c);

        b = CropBitmapTransparency(b);

        return b;
    }

    /**
     * Finds the smallest box holding every pixel whose alpha is above 0 and returns that region as
     * a new bitmap. For example, in a 100x50 bitmap whose only visible pixels lie at x 10..19 and
     * y 5..9, the result is cut at (10,5) with size 10x5. getPixel is called once for every pixel,
     * so the cost grows with width times height.
     */
    Bitmap CropBitmapTransparency(Bitmap sourceBitmap) {
        // The minimums start past the far edge and the maximums start at -1, so the first visible
        // pixel sets all four bounds.
        int minX = sourceBitmap.getWidth();
        int minY = sourceBitmap.getHeight();
        int maxX = -1;
        int maxY = -1;
        for (int y = 0; y < sourceBitmap.getHeight(); y++) {
            for (int x = 0; x < sourceBitmap.getWidth(); x++) {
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
        // When no pixel is visible the bounds never cross, so max stays below min and the method
        // returns null instead of a bitmap.
        if ((maxX < minX) || (maxY < minY))
            return null; // Bitmap is entirely transparent

        // crop bitmap to non-transparent area and return:
        return Bitmap.createBitmap(sourceBitmap, minX, minY, (maxX - minX) + 1, (maxY - minY) + 1);
    }

    /**
     * Glob.finalBitmap may be null here if the container drew nothing visible. saveImage does not
     * use it: it takes its own copy from the drawing cache.
     */
    private void create_Save_Image() {
        Glob.finalBitmap = getbitmap(fl_Image_Container);
        saveImage();
    }

    /**
     * Performs the same bounding-box crop as CropBitmapTransparency, with the same null result for
     * a fully transparent input.
     */
    Bitmap bitmapsize(Bitmap sourceBitmap) {
        int minX = sourceBitmap.getWidth();
        int minY = sourceBitmap.getHeight();
        int maxX = -1;
        int maxY = -1;
        for (int y = 0; y < sourceBitmap.getHeight(); y++) {
            for (int x = 0; x < sourceBitmap.getWidth(); x++) {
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

    private void saveImage() {

        // The drawing cache has to be enabled before getDrawingCache can return a rendering of the
        // container. It is turned off again only after the file has been written.
        fl_Image_Container.setDrawingCacheEnabled(true);
        Bitmap mBitmap = fl_Image_Container.getDrawingCache();

        try {

            File mainDir = new File(Environment.getExternalStorageDirectory() + "/Dslr Camera");
            if (!mainDir.exists()) {
                mainDir.mkdirs();
            }

            File file;
            // The timestamp has one-second resolution, so two saves within the same second get the
            // same name, and FileOutputStream then overwrites the earlier file.
            String uid = new SimpleDateFormat("ddMMyyyy_HHmmss").format(new Date());
            String fileName = uid + "_pixel.jpg";
            file = new File(mainDir.getAbsolutePath() + "/" + fileName);

            Log.e("path...", "" + file.getAbsolutePath());

            FileOutputStream fos = new FileOutputStream(file);
            // JPEG at quality 100. JPEG has no alpha channel, so transparent areas of the cache
            // are flattened.
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);

            fos.close();
            // Asks the media scanner to index the new file so it appears in gallery apps. The
            // completion callback does nothing, and the share screen is opened without waiting for
            // the scan.
            MediaScannerConnection.scanFile(EditingActivity.this,
                    new String[]{file.toString()}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                        }
                    });

            fl_Image_Container.setDrawingCacheEnabled(false);

            Intent intent = new Intent(EditingActivity.this, SaveShare.class);
            // The share screen receives the full file path under the extra key "prth".
            intent.putExtra("prth", mainDir.getAbsolutePath() + "/" + fileName);
            startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
            // Any failure to create the folder or write the file ends here. The share screen is
            // not started; only a snackbar is shown.
            Snackbar.make(fl_Image_Container, "Image not saved", Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * Clears the highlight from all ten tool icons and labels by tinting them white. Every tool
     * click calls this before highlighting its own pair, so at most one tool appears selected.
     */
    private void Callallothers() {

        iv_Blur.setColorFilter(getResources().getColor(R.color.white));
        iv_Rotate.setColorFilter(getResources().getColor(R.color.white));
        iv_Adjust.setColorFilter(getResources().getColor(R.color.white));
        iv_Effact.setColorFilter(getResources().getColor(R.color.white));
        iv_Brighten.setColorFilter(getResources().getColor(R.color.white));
        iv_Darken.setColorFilter(getResources().getColor(R.color.white));
        iv_OverLay.setColorFilter(getResources().getColor(R.color.white));
        iv_Frame.setColorFilter(getResources().getColor(R.color.white));
        iv_Text.setColorFilter(getResources().getColor(R.color.white));
        iv_Sticker.setColorFilter(getResources().getColor(R.color.white));

        tt_Sticker.setTextColor(getResources().getColor(R.color.white));
        tt_Text.setTextColor(getResources().getColor(R.color.white));
        tt_Frame.setTextColor(getResources().getColor(R.color.white));
        tt_OverLay.setTextColor(getResources().getColor(R.color.white));
        tt_Darken.setTextColor(getResources().getColor(R.color.white));
        tt_Brighten.setTextColor(getResources().getColor(R.color.white));
        tt_Blur.setTextColor(getResources().getColor(R.color.white));
        tt_Effact.setTextColor(getResources().getColor(R.color.white));
        tt_rotate.setTextColor(getResources().getColor(R.color.white));
        tt_Adjust.setTextColor(getResources().getColor(R.color.white));

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is never checked, so a cancelled tool is treated the same as a finished one.
        // Only the identity of bit decides whether history changes.
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 113 is passed up: this screen reports RESULT_OK to its own caller and
        // closes without touching the history.
        if (requestCode == 113) {

            setResult(RESULT_OK);

            finish();
        } else if (bit != undoarraylist.get(undoarraylist.size() - 1)) {
            // Codes 1..10 all record the current bit as a new history step when the tool changed
            // it; a tool left with Back adds none. A new step drops what could have been redone.
            redoarraylist.clear();
            switch (requestCode) {
                case 1:
                    undoarraylist.add(bit);
                    iv_Original_Image.setImageBitmap(bit);

                    break;

                case 2:

                    undoarraylist.add(bit);
                    iv_Original_Image.setImageBitmap(bit);
                    break;
                case 3:
                    undoarraylist.add(bit);
                    iv_Original_Image.setImageBitmap(bit);
                    break;
                case 4:
                    undoarraylist.add(bit);
                    iv_Original_Image.setImageBitmap(bit);
                    break;
                case 5:
                    undoarraylist.add(bit);
                    iv_Original_Image.setImageBitmap(bit);
                    break;
                case 6:
                    undoarraylist.add(bit);
                    iv_Original_Image.setImageBitmap(bit);
                    break;
                case 7:
                    undoarraylist.add(bit);
                    iv_Original_Image.setImageBitmap(bit);
                    break;
                case 8:
                    undoarraylist.add(bit);
                    iv_Original_Image.setImageBitmap(bit);
                    break;
                case 9:
                    undoarraylist.add(bit);
                    iv_Original_Image.setImageBitmap(bit);
                    break;
                case 10:
                    undoarraylist.add(bit);
                    iv_Original_Image.setImageBitmap(bit);
                    break;

            }

        }

    }

    /**
     * Moves the top of the redo stack back onto the undo stack and displays it. For example, with
     * undo [A,B] and redo [C], the result is undo [A,B,C], redo [] and bit C.
     */
    private void callredo() {

        if (redoarraylist.size() == 0) {
            // An empty redo stack changes nothing and only shows a white-text snackbar.
            final Snackbar snackbar = Snackbar.make(fl_Image_Container, "No Task to redo", Snackbar.LENGTH_SHORT);
            View sbView = snackbar.getView();
            TextView textView = sbView.findViewById(android.support.design.R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            snackbar.show();
        } else {

            undoarraylist.add(redoarraylist.get(redoarraylist.size() - 1));

            redoarraylist.remove(redoarraylist.size() - 1);
            bit = (Bitmap) undoarraylist.get(undoarraylist.size() - 1);
            iv_Original_Image.setImageBitmap(bit);
        }
    }

    /**
     * Moves the top of the undo stack onto the redo stack and displays the new top. For example,
     * undo [A,B,C] becomes [A,B] with redo [C] and bit B; a second undo gives [A] with redo [C,B].
     */
    private void callundo() {

        // Size 1 means only the seeded starting bitmap is left, so there is nothing to undo.
        if (undoarraylist.size() == 1) {
            final Snackbar snackbar = Snackbar.make(fl_Image_Container, "No Task to undo", Snackbar.LENGTH_LONG);
            View sbView = snackbar.getView();
            TextView textView = sbView.findViewById(android.support.design.R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            snackbar.show();
        } else {

            redoarraylist.add(undoarraylist.get(undoarraylist.size() - 1));

            undoarraylist.remove(undoarraylist.size() - 1);

            // When the stack drops back to its base entry, the screen shows Glob.bitmap1 rather
            // than reading that entry from the list.
            if (undoarraylist.size() == 1) {
                bit = Glob.bitmap1;

            } else {
                bit = (Bitmap) undoarraylist.get(undoarraylist.size() - 1);
            }
            iv_Original_Image.setImageBitmap(bit);
        }


    }


    /**
     * The Handler is created on the thread that builds the activity, so the runnable runs on that
     * thread's looper.
     */
    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        public void run() {


            if (fbshow) {

            } else {

            }
        }
    };


    @Override
    protected void onResume() {
        super.onResume();
        // Each resume posts another run of the runnable 3000 ms later; earlier posts are not
        // removed first.
        handler.postDelayed(runnable, 3000);
    }

    @Override
    protected void onDestroy() {
        // fbAdview exists only if the device was online at creation, and it is released before the
        // activity is torn down.
        if (fbAdview != null) {
            fbAdview.destroy();
        }
        super.onDestroy();
    }
}
