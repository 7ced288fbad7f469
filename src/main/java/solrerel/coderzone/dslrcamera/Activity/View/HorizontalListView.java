package solrerel.coderzone.dslrcamera.Activity.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * The tools' horizontally scrolling list: the framework's Gallery lays a BaseAdapter's items out in
 * a row and reports item clicks.
 */
public class HorizontalListView extends Gallery {

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
