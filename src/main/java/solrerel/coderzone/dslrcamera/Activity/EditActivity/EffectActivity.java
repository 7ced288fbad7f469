/*
 * Applies one of nineteen preset effects to the bitmap shared through EditingActivity.bit.
 * onCreate reads that bitmap, binds the views, builds the effect strip, and shows a banner ad only
 * when a network is connected. Tapping a strip item marks it as selected and runs the matching
 * Effact method on the preview ImageView. Holding the compare button lays the unedited image over
 * the preview. Next renders the whole preview frame into a new bitmap, writes it back to
 * EditingActivity.bit and closes; Back closes without writing anything.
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
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.util.ArrayList;

import solrerel.coderzone.dslrcamera.Activity.Adpter.FilterAdpter;
import solrerel.coderzone.dslrcamera.Activity.EditingActivity;
import solrerel.coderzone.dslrcamera.Activity.View.Effact;
import solrerel.coderzone.dslrcamera.Activity.View.FilterModel;
import solrerel.coderzone.dslrcamera.Activity.View.HorizontalListView;
import solrerel.coderzone.dslrcamera.R;

public class EffectActivity extends AppCompatActivity implements View.OnClickListener {

    private FrameLayout effact_fl_Main,fl_ListPanel;
    private ImageView effact_iv_Original_Image,effact_iv_CompareImage,effact_iv_Compare;
    /**
     * Both refer to the bitmap object read from EditingActivity.bit at creation; no copy is made.
     */
    private Bitmap Effactbit,Effactbit1;
    private ImageView effact_Back,effact_Next;
    private HorizontalListView hvEffect;
    /**
     * Holds one entry per case of the item click switch, so strip positions and effect cases must
     * stay in step.
     */
    ArrayList<FilterModel> effactList;
    private FilterAdpter filteradpter;
    RelativeLayout banner_container,FB_ad_layout;
    AdView fbAdview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_effect);
        // EditingActivity.bit must be set before this screen starts; the preview and the compare
        // view both show it.
        Effactbit= EditingActivity.bit;
        Effactbit1=Effactbit;
        // Bind must run first because callEffact uses hvEffect, which Bind assigns.
        Bind();
        callEffact();

        FB_ad_layout = findViewById(R.id.ad_layout);
        banner_container = findViewById(R.id.banner_container);

        //banner Ad
        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no active network, and the check below
        // handles that case.
        NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();

        if (activeNetwork != null && activeNetwork.isConnected()) {

            // The ad view is created only in this branch, so fbAdview stays null when offline;
            // onDestroy relies on that.
            fbAdview = new AdView(this, "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
            FB_ad_layout.setVisibility(View.VISIBLE);

            // Add the ad view to your activity layout
            banner_container.addView(fbAdview);

            // Request an ad

            fbAdview.loadAd();


        } else {
            // With no connection, the whole ad area is hidden instead of leaving an empty banner
            // slot.
            FB_ad_layout.setVisibility(View.GONE);

        }
    }

    private void Bind() {
        effact_Back= findViewById(R.id.effact_Back);
        effact_Back.setOnClickListener(this);
        effact_Next= findViewById(R.id.effact_Next);
        effact_Next.setOnClickListener(this);
        effact_fl_Main= findViewById(R.id.effact_fl_Main);
        effact_iv_Original_Image= findViewById(R.id.effact_iv_Original_Image);
        // The preview starts with the shared bitmap, and effects are only ever passed this preview
        // view.
        effact_iv_Original_Image.setImageBitmap(Effactbit);
        effact_iv_CompareImage= findViewById(R.id.effact_iv_CompareImage);
        // The compare view keeps the image as it was on entry, so it can be shown on top while the
        // compare button is held.
        effact_iv_CompareImage.setImageBitmap(EditingActivity.bit);
        effact_iv_Compare= findViewById(R.id.effact_iv_Compare);
        effact_iv_Compare.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Press and hold: the overlay shows on down and hides on up. Cancel is handled
                // too, so the overlay does not stay visible when the gesture is taken away.
                switch (event.getAction())
                {
                    case MotionEvent.ACTION_DOWN:
                        effact_iv_CompareImage.setVisibility(View.VISIBLE);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        effact_iv_CompareImage.setVisibility(View.GONE);
                        break;
                    default:
                        // Actions other than down, up and cancel are not consumed.
                        return false;
                }
                // Consuming ACTION_DOWN is what keeps the matching up or cancel coming here to
                // hide the overlay again.
                return true;

            }
        });

        hvEffect= findViewById(R.id.hvEffect);
    }

    private void callEffact()
    {

        // The list must exist before the adapter is built from it.
        arrylistEffact();
        filteradpter = new FilterAdpter(this,effactList);
        hvEffect.setAdapter(filteradpter);
        hvEffect.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter's selected position is updated and then refreshed, so the highlight
                // moves to the tapped item.
                filteradpter.setSelectedPosition(position);
                filteradpter.notifyDataSetChanged();
                // Positions map to effect methods that are not numbered in order. For example,
                // position 3 runs applyEffect4 and position 7 runs applyEffect9. Any position
                // above 18 matches no case and does nothing.
                switch (position)
                {
                    case 0:
                        Effact.applyEffectNone(effact_iv_Original_Image);

                        break;
                    case 1:
                        Effact.applyEffect1(effact_iv_Original_Image);

                        break;
                    case 2:
                        Effact.applyEffect2(effact_iv_Original_Image);
                        break;
                    case 3:
                        Effact.applyEffect4(effact_iv_Original_Image);
                        break;
                    case 4:
                        Effact.applyEffect5(effact_iv_Original_Image);
                        break;
                    case 5:
                        Effact.applyEffect6(effact_iv_Original_Image);
                        break;
                    case 6:
                        Effact.applyEffect7(effact_iv_Original_Image);

                        break;
                    case 7:
                        Effact.applyEffect9(effact_iv_Original_Image);
                        break;
                    case 8:
                        Effact.applyEffect11(effact_iv_Original_Image);
                        break;
                    case 9:
                        Effact.applyEffect12(effact_iv_Original_Image);
                        break;
                    case 10:
                        Effact.applyEffect14(effact_iv_Original_Image);
                        break;
                    case 11:
                        Effact.applyEffect15(effact_iv_Original_Image);
                        break;
                    case 12:
                        Effact.applyEffect16(effact_iv_Original_Image);
                        break;
                    case 13:
                        Effact.applyEffect17(effact_iv_Original_Image);
                        break;
                    case 14:
                        Effact.applyEffect18(effact_iv_Original_Image);
                        break;
                    case 15:
                        Effact.applyEffect19(effact_iv_Original_Image);
                        break;
                    case 16:
                        Effact.applyEffect20(effact_iv_Original_Image);
                        break;
                    case 17:
                        Effact.applyEffect21(effact_iv_Original_Image);
                        break;
                    case 18:
                        Effact.applyEffect22(effact_iv_Original_Image);
                        break;


                }
            }
        });

    }

    private void arrylistEffact() {

        // Nineteen entries with the same thumbnail, one for each position 0 to 18 in the click
        // switch.
        effactList = new ArrayList<>();
        effactList.add(new FilterModel(R.drawable.flower));
        effactList.add(new FilterModel(R.drawable.flower));
        effactList.add(new FilterModel(R.drawable.flower));
        effactList.add(new FilterModel(R.drawable.flower));
        effactList.add(new FilterModel(R.drawable.flower));
        effactList.add(new FilterModel(R.drawable.flower));
        effactList.add(new FilterModel(R.drawable.flower));
        effactList.add(new FilterModel(R.drawable.flower));
        effactList.add(new FilterModel(R.drawable.flower));
        effactList.add(new FilterModel(R.drawable.flower));
        effactList.add(new FilterModel(R.drawable.flower));
        effactList.add(new FilterModel(R.drawable.flower));
        effactList.add(new FilterModel(R.drawable.flower));
        effactList.add(new FilterModel(R.drawable.flower));
        effactList.add(new FilterModel(R.drawable.flower));
        effactList.add(new FilterModel(R.drawable.flower));
        effactList.add(new FilterModel(R.drawable.flower));
        effactList.add(new FilterModel(R.drawable.flower));
        effactList.add(new FilterModel(R.drawable.flower));

    }

    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            case R.id.effact_Back:
                finish();
                break;

            case R.id.effact_Next:
                // Replaces the shared bitmap with what the frame currently shows, so the next
                // screen sees the edited result.
                EditingActivity.bit = getbitmap(effact_fl_Main);
                finish();
                break;
        }
    }

    private Bitmap getbitmap(View v)
    {
        // Draws the view into a new ARGB_8888 bitmap of the view's size. At 4 bytes per pixel, a
        // 1080 x 1080 frame takes 4,665,600 bytes. If the view has no width or height yet,
        // createBitmap throws IllegalArgumentException.
        Bitmap b=Bitmap.createBitmap(v.getWidth(),v.getHeight(),Bitmap.Config.ARGB_8888);
        Canvas c=new Canvas(b);
        v.draw(c);
        return b;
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
