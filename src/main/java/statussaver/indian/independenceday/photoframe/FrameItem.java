/*
 * Holds the drawable resource ID of one full-size frame, which FrameAdapter sets over the photo.
 */
package statussaver.indian.independenceday.photoframe;

public class FrameItem {

    private final int resId;

    public FrameItem(int resId) {
        this.resId = resId;
    }

    public int getResId() {
        return resId;
    }
}
