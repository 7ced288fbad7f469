/*
 * Shows thumbnails from a list of overlayModel items, using the same item_overlay row and
 * ViewHolder recycling as the frame list. The selected row gets a custom_main background and the
 * rest get none, decided again on each bind, while setSelectedPosition only records which index
 * that is.
 */
package solrerel.coderzone.dslrcamera.Activity.Adpter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

import solrerel.coderzone.dslrcamera.Activity.OverLayActivity;
import solrerel.coderzone.dslrcamera.Activity.View.overlayModel;
import solrerel.coderzone.dslrcamera.R;

public class OverlayAdpter extends BaseAdapter {

    private static LayoutInflater inflater = null;
    Context context;
    ArrayList arrayList;
    private int selectedPosition;

    /**
     * Takes the overlay screen itself as the Context used for inflating rows and decoding
     * resources.
     */
    public OverlayAdpter(OverLayActivity overLayActivity, ArrayList arrayList) {
        this.context = overLayActivity;
        this.arrayList = arrayList;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Only records the index. The caller has to trigger a redraw for the highlight to move.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return arrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_overlay, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.img_editing = convertView.findViewById(R.id.overlay_img);
            viewHolder.fl_Main = convertView.findViewById(R.id.ll_main);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Decodes the thumbnail resource on every bind. A list element that is not an overlayModel
        // throws ClassCastException here.
        viewHolder.img_editing.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), ((overlayModel) arrayList.get(position)).thum()));

        // Set on both branches because recycled rows keep their previous background; resource 0
        // removes it.
        if (selectedPosition == position) {
            viewHolder.fl_Main.setBackgroundResource(R.color.custom_main);
        } else {
            viewHolder.fl_Main.setBackgroundResource(0);
        }

        return convertView;
    }

    static class ViewHolder {
        ImageView img_editing;
        LinearLayout fl_Main;
    }
}
