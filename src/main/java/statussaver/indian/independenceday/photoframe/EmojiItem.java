/*
 * Holds the drawable resource ID of one emoji, which EmojiAdapter shows in its strip and places
 * over the photo.
 */
package statussaver.indian.independenceday.photoframe;

public class EmojiItem {

    private final int resId;

    public EmojiItem(int resId) {
        this.resId = resId;
    }

    public int getResId() {
        return resId;
    }
}
