/*
 * An ImageView whose setImage just hands the bitmap to setImageBitmap; the (Context, AttributeSet)
 * constructor lets it be inflated from layout XML.
 */
package statussaver.indian.independenceday.photoframe;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The photo under the frame in galleryImageLayout.
 */
public class FramedImageView extends ImageView {

    public FramedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImage(Bitmap bitmap) {
        setImageBitmap(bitmap);
    }
}
