package solrerel.coderzone.dslrcamera.Activity.View;

import android.graphics.PorterDuff;

/**
 * One entry of the overlay list: its thumbnail, the overlay image and the mode it is blended with.
 */
public class overlayModel {
    private final int thumb;
    private final int frame;
    private final PorterDuff.Mode mode;

    public overlayModel(int thumb, int frame, PorterDuff.Mode mode) {
        this.thumb = thumb;
        this.frame = frame;
        this.mode = mode;
    }

    public int thum() {
        return thumb;
    }

    public int frame() {
        return frame;
    }

    public PorterDuff.Mode overlaymode() {
        return mode;
    }
}
