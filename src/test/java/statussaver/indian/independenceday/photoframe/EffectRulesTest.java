/*
 * Robolectric tests of two frameCategory helpers: the subsampling factor used when decoding, and
 * the per-pixel effects of applyEffect.
 */
package statussaver.indian.independenceday.photoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EffectRulesTest {

    @Test
    public void sampleSizeDoublesWhileBothHalvesStayAboveTheRequest() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.outWidth = 4000;
        options.outHeight = 3000;
        // For 4000x3000 and 250, the halves 2000 and 1500 divided by 8 give 250 and 187, so
        // doubling stops at 8; a picture at or under the request keeps 1.
        assertEquals(8, frameCategory.calculateInSampleSize(options, 250, 250));
        options.outWidth = 250;
        options.outHeight = 100;
        assertEquals(1, frameCategory.calculateInSampleSize(options, 250, 250));
    }

    @Test
    public void sepiaClampsAndEffectsOutsideOneToFifteenKeepTheBitmap() {
        // The activity is built but not started, so applyEffect runs without onCreate.
        frameCategory editor = Robolectric.buildActivity(frameCategory.class).get();
        Bitmap photo = Bitmap.createBitmap(2, 1, Bitmap.Config.ARGB_8888);
        photo.setPixel(0, 0, Color.rgb(100, 150, 200));
        photo.setPixel(1, 0, Color.rgb(240, 240, 240));
        Bitmap sepia = editor.applyEffect(photo, 1);
        // Sepia turns (100,150,200) into (190,170,150), and for (240,240,240) red and green clamp
        // to 255.
        assertEquals(Color.rgb(190, 170, 150), sepia.getPixel(0, 0));
        assertEquals(Color.rgb(255, 255, 240), sepia.getPixel(1, 0));
        // Effects 0 and 16 return the very same bitmap object.
        assertSame(photo, editor.applyEffect(photo, 0));
        assertSame(photo, editor.applyEffect(photo, 16));
    }
}
