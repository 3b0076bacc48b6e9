/*
 * Robolectric tests of the start screen that go through its real pick flow. A JPEG is written to
 * external storage, the pick button is tapped, and the shadow activity feeds back the picker
 * result. EditorTest reuses startEditor and pickPhoto to open the editor on a known photo.
 */
package statussaver.indian.independenceday.photoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Starts the app as a person does: the launcher, its pick button, a picked photo of the given
     * size and colour. Returns the editor that MainActivity started with it.
     */
    static frameCategory startEditor(int width, int height, int color) throws IOException {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        Intent started = pickPhoto(main, width, height, color);
        // setup() takes the editor through create, start and resume with the intent MainActivity
        // built.
        return Robolectric.buildActivity(frameCategory.class, started).setup().get();
    }

    static Intent pickPhoto(MainActivity main, int width, int height, int color) throws IOException {
        Bitmap photo = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        photo.eraseColor(color);
        // JPEG at quality 100 is still lossy, which is why the colour checks allow a small margin.
        File source = new File(Environment.getExternalStorageDirectory(), "camera.jpg");
        try (FileOutputStream out = new FileOutputStream(source)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        ShadowActivity shadow = shadowOf(main);
        main.findViewById(R.id.pick_photo).performClick();
        Intent pick = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // receiveResult delivers the result to MainActivity.onActivityResult, which copies the
        // file and starts the editor; the intent it started is returned.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(source)));
        return shadow.getNextStartedActivity();
    }

    @Test
    public void pickedPhotoOpensTheEditorOnIt() throws IOException {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        Intent started = pickPhoto(main, 40, 30, Color.RED);
        assertEquals(frameCategory.class.getName(), started.getComponent().getClassName());
        // The editor gets 0 under index and shows the copied photo at its picked width.
        assertEquals(0, started.getIntExtra("index", -1));
        frameCategory editor = Robolectric.buildActivity(frameCategory.class, started).setup().get();
        Bitmap shown = ((android.graphics.drawable.BitmapDrawable) ((ImageView) editor.findViewById(R.id.framed_image_view)).getDrawable()).getBitmap();
        assertEquals(40, shown.getWidth());
        int pixel = shown.getPixel(20, 15);
        // The centre pixel at 20,15 must be red, within the JPEG error.
        assertTrue(Color.red(pixel) > 240 && Color.green(pixel) < 15 && Color.blue(pixel) < 15);
    }

    @Test
    public void cancelledPickStartsNothing() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.pick_photo).performClick();
        ShadowActivity shadow = shadowOf(main);
        // A cancel with null data must return early and start nothing.
        shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertNull(shadow.getNextStartedActivity());
    }
}
