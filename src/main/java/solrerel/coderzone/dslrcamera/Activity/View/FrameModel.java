package solrerel.coderzone.dslrcamera.Activity.View;

/**
 * One entry of the frame list: its thumbnail and the frame drawn over the photo.
 */
public class FrameModel {
    private final int thumb;
    private final int frame;

    public FrameModel(int thumb, int frame) {
        this.thumb = thumb;
        this.frame = frame;
    }

    public int Thum() {
        return thumb;
    }

    public int Frame() {
        return frame;
    }
}
