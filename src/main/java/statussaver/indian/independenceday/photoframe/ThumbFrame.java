/*
 * Holds the drawable resource ID of one frame thumbnail listed in FrameAdapter's strip.
 */
package statussaver.indian.independenceday.photoframe;

public class ThumbFrame {

    private final int resId;

    public ThumbFrame(int resId) {
        this.resId = resId;
    }

    public int getResId() {
        return resId;
    }
}
