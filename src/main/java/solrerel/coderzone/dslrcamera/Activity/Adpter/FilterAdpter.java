/*
 * Binds a list of FilterModel items to adapter rows for choosing a filter. Each row shows the
 * item's drawable with an Effact treatment picked by its position, a caption from the name array,
 * and a background marking the selected row. The caller passes the list in the constructor and
 * moves the highlight with setSelectedPosition, which takes effect only once the rows are redrawn.
 */
package solrerel.coderzone.dslrcamera.Activity.Adpter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import solrerel.coderzone.dslrcamera.Activity.View.Effact;
import solrerel.coderzone.dslrcamera.Activity.View.FilterModel;
import solrerel.coderzone.dslrcamera.R;

public class FilterAdpter extends BaseAdapter {
    Context context;

    /**
     * Captions indexed by row position. Its 19 entries line up with the 19 position branches in
     * getView, so entry 3, "Bloom", labels the row that gets applyEffect4.
     */
    public String[] name={"Original","Greyscale","Sepia","Bloom","Kakao","Old","Moon",

    "Night","Gold","Blue","Charm","Happy","Candy","Smoky","Green","Toon",
    "Moonrise","Midnight","Punch"};

    /**
     * Held by reference, not copied, and read on every getCount, getItem and getView call.
     */
    ArrayList<FilterModel> filterModels;
    private LayoutInflater layoutInflater;

    /**
     * Starts at 0, so the first item is highlighted until setSelectedPosition is called.
     */
    private int selectedPosition;

    public FilterAdpter(Context context, ArrayList<FilterModel> filterModels) {
        this.context = context;
        this.filterModels = filterModels;

        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return filterModels.size();
    }
    /**
     * Only stores the index. Rows show the new highlight the next time getView runs for them, such
     * as after notifyDataSetChanged.
     */
    public void setSelectedPosition(int position){
        selectedPosition = position;
    }

    @Override
    public Object getItem(int position) {
        return filterModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Reuses a recycled row when one is given. A fresh row is inflated with no parent, so
        // layout params on the XML root are not applied.
        if (view == null)
            view = layoutInflater.inflate(R.layout.item_filter, null);

        ImageView imgFilter = view.findViewById(R.id.img_theme);
        TextView name=view.findViewById(R.id.txt_name);
        FrameLayout layLinear=view.findViewById(R.id.layLinear);
        // Decodes the item's drawable again on every bind, with no caching, before any effect is
        // applied to the view.
        imgFilter.setImageBitmap(BitmapFactory.decodeResource(context.getResources(),filterModels.get(position).FilterId()));

        // Each position from 0 to 18 pairs one Effact call with the caption at the same index.
        // Effect numbers are not consecutive; for example, position 7 uses applyEffect9. A
        // position above 18 matches no branch, so its caption stays whatever the view last held.
        if (position==0) {
            Effact.applyEffectNone(imgFilter);
            name.setText(this.name[0]);
        }
        if (position==1) {
            Effact.applyEffect1(imgFilter);
            name.setText(this.name[1]);
        }
        if (position==2) {
            Effact.applyEffect2(imgFilter);

            name.setText(this.name[2]);
        }
        if (position==3) {
            Effact.applyEffect4(imgFilter);

            name.setText(this.name[3]);
        }
        if (position==4) {
            Effact.applyEffect5(imgFilter);

            name.setText(this.name[4]);
        }
        if (position==5) {
            Effact.applyEffect6(imgFilter);

            name.setText(this.name[5]);
        }
        if (position==6) {
            Effact.applyEffect7(imgFilter);
            name.setText(this.name[6]);
        }
        if (position==7) {
            Effact.applyEffect9(imgFilter);

            name.setText(this.name[7]);
        }
        if (position==8) {
            Effact.applyEffect11(imgFilter);

            name.setText(this.name[8]);
        }
        if (position==9) {
            Effact.applyEffect12(imgFilter);

            name.setText(this.name[9]);
        }
        if (position==10) {
            Effact.applyEffect14(imgFilter);

            name.setText(this.name[10]);
        }
        if (position==11) {
            Effact.applyEffect15(imgFilter);

            name.setText(this.name[11]);
        }

        if (position==12) {
            Effact.applyEffect16(imgFilter);

            name.setText(this.name[12]);
        }
        if (position==13) {
            Effact.applyEffect17(imgFilter);

            name.setText(this.name[13]);
        }
        if (position==14) {
            Effact.applyEffect18(imgFilter);

            name.setText(this.name[14]);
        }
        if (position==15) {
            Effact.applyEffect19(imgFilter);

            name.setText(this.name[15]);
        }

        if (position==16) {
            Effact.applyEffect20(imgFilter);

            name.setText(this.name[16]);
        }

        if (position==17) {
            Effact.applyEffect21(imgFilter);

            name.setText(this.name[17]);
        }

        if (position==18) {
            Effact.applyEffect22(imgFilter);

            name.setText(this.name[18]);
        }




        // Recomputed on every bind so a recycled row does not keep an old highlight. The selected
        // row gets custom_main and every other row gets colorPrimary.
        if (position == selectedPosition) {
            layLinear.setBackgroundColor(context.getResources().getColor(R.color.custom_main));
        } else {
            layLinear.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
        }
        return view;
    }
}
