package solrerel.coderzone.dslrcamera.Activity.View;

/**
 * One entry of the effect list: its thumbnail drawable.
 */
public class FilterModel {
    private final int filterId;

    public FilterModel(int filterId) {
        this.filterId = filterId;
    }

    public int FilterId() {
        return filterId;
    }
}
