/*
 * Robolectric tests that drive the editor, frameCategory, only through its buttons, its strip and
 * its dialogs. Each test starts from a 40x30 photo of PHOTO_COLOR picked the way
 * MainActivityTest.startEditor does. The helpers bind and tap strip cells, type text through the
 * text dialog and send touch events. Save, share and the album are checked through the files under
 * MainActivity.appFolder and the intents the editor starts.
 */
package statussaver.indian.independenceday.photoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {

    static final int PHOTO_COLOR = Color.rgb(100, 150, 200);

    frameCategory editor;

    void start() throws IOException {
        editor = MainActivityTest.startEditor(40, 30, PHOTO_COLOR);
    }

    /**
     * The frame, effect and emoji buttons all fill this same strip with their own adapter.
     */
    RecyclerView strip() {
        return editor.findViewById(R.id.rvclre11);
    }

    RelativeLayout imageLayout() {
        return editor.findViewById(R.id.galleryImageLayout);
    }

    /**
     * Binds the strip cell at position through the strip's own adapter and taps it.
     */
    @SuppressWarnings("unchecked")
    void tapStripItem(int position) {
        // createViewHolder and bindViewHolder make the cell directly, with no layout pass. The
        // click goes to itemView, so the adapters' listener on image fires only when the root of
        // effect_item is that image.
        RecyclerView.Adapter adapter = strip().getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(strip(), 0);
        adapter.bindViewHolder(holder, position);
        holder.itemView.performClick();
    }

    static Bitmap bitmapOf(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /**
     * Each channel may differ by less than 12, since photos pass through JPEG, which is lossy.
     */
    static boolean near(int color, int r, int g, int b) {
        return Math.abs(Color.red(color) - r) < 12 && Math.abs(Color.green(color) - g) < 12
                && Math.abs(Color.blue(color) - b) < 12;
    }

    void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Dispatching, rather than calling onTouchEvent, sends the event through the view's normal
        // touch path.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /**
     * Opens the text dialog, enters text and taps the font cell at index font; the dialog must
     * close either way. It returns the overlay that tap added, found at the old child count
     * because addView appends, or null if nothing was added.
     */
    TextOverlay typeText(String text, int font) {
        editor.findViewById(R.id.iv_addText1).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edtText)).setText(text);
        GridView fonts = dialog.findViewById(R.id.list);
        int before = imageLayout().getChildCount();
        fonts.performItemClick(null, font, font);
        assertFalse(dialog.isShowing());
        if (imageLayout().getChildCount() == before) {
            return null;
        }
        return (TextOverlay) imageLayout().getChildAt(before);
    }

    @Test
    public void frameTapShowsThatFrameOverThePhoto() throws IOException {
        start();
        editor.findViewById(R.id.frame).performClick();
        assertEquals(View.VISIBLE, strip().getVisibility());
        assertEquals(13, strip().getAdapter().getItemCount());
        // Position 4 is the fifth cell, hence frame5.
        tapStripItem(4);
        ImageView frame = editor.findViewById(R.id.imageViewFrame);
        assertEquals(R.drawable.frame5, shadowOf(frame.getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, strip().getVisibility());
    }

    @Test
    public void effectTapAppliesThatEffectToThePhoto() throws IOException {
        start();
        editor.findViewById(R.id.effect).performClick();
        // There are 16 effects; the width and colour asserted below are what the effect at
        // position 2 makes of the PHOTO_COLOR photo.
        assertEquals(16, strip().getAdapter().getItemCount());
        tapStripItem(2);
        Bitmap shown = bitmapOf((ImageView) editor.findViewById(R.id.framed_image_view));
        assertEquals(39, shown.getWidth());
        assertTrue(near(shown.getPixel(10, 10), 100, 0, 1));
    }

    @Test
    public void fontTapAddsTheTextInThatFontAndEmptyTextAddsNone() throws IOException {
        start();
        TextOverlay overlay = typeText("Hello", 3);
        // Font cell 3 is expected to use the asset d.TTF. The overlay bitmap is as wide as the
        // text measured at size 100, rounded by adding 0.5 before truncating, so 212.6 would give
        // 213.
        android.graphics.Paint paint = new android.graphics.Paint();
        paint.setTextSize(100);
        paint.setTypeface(android.graphics.Typeface.createFromAsset(editor.getAssets(), "d.TTF"));
        Bitmap text = bitmapOf(TextOverlay.overlayImage);
        assertEquals((int) (paint.measureText("Hello") + 0.5f), text.getWidth());
        assertEquals(1000, overlay.getId());
        // Empty text must add no overlay, which typeText reports as null.
        assertNull(typeText("", 0));
    }

    @Test
    public void colourPickerOkColoursTheNextText() throws IOException {
        start();
        editor.findViewById(R.id.iv_addText1).performClick();
        Dialog textDialog = ShadowDialog.getLatestDialog();
        textDialog.findViewById(R.id.bcolor).performClick();
        // Runs the tasks posted to the main looper so the colour picker dialog exists before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        View square = picker.findViewById(yuku.ambilwarna.R.id.ambilwarna_viewSatBri);
        // A tap at the top-right corner of the saturation-brightness square picks full saturation
        // and brightness, which the test expects to be pure red.
        touch(square, MotionEvent.ACTION_DOWN, square.getMeasuredWidth(), 0);
        touch(square, MotionEvent.ACTION_UP, square.getMeasuredWidth(), 0);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        EditText input = textDialog.findViewById(R.id.edtText);
        // OK recolours the text field at once; the dialog is then cancelled, and the next text
        // must still come out red.
        assertEquals(Color.RED, input.getCurrentTextColor());
        textDialog.cancel();
        typeText("I", 0);
        Bitmap text = bitmapOf(TextOverlay.overlayImage);
        boolean red = false;
        // Any pure-red pixel in the middle row shows that the rendered text took the chosen
        // colour.
        for (int x = 0; x < text.getWidth(); x++) {
            red |= text.getPixel(x, text.getHeight() / 2) == Color.RED;
        }
        assertTrue(red);
    }

    @Test
    public void emojiTapAddsItAsAnOverlayAndTheStripKeeps29() throws IOException {
        start();
        editor.findViewById(R.id.iv_addEmogies).performClick();
        assertEquals(29, strip().getAdapter().getItemCount());
        tapStripItem(0);
        View overlay = imageLayout().getChildAt(imageLayout().getChildCount() - 1);
        assertTrue(overlay instanceof TextOverlay);
        assertEquals(R.drawable.emoj1, shadowOf(TextOverlay.overlayImage.getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, strip().getVisibility());
        editor.findViewById(R.id.iv_addEmogies).performClick();
        // Opening the emoji strip again must still list 29 items, so the list must not grow.
        assertEquals(29, strip().getAdapter().getItemCount());
    }

    @Test
    public void dragMovesAndSelectsAnOverlayAndAPhotoTapDeselectsAll() throws IOException {
        start();
        TextOverlay overlay = typeText("Hi", 0);
        touch(overlay, MotionEvent.ACTION_DOWN, 5, 5);
        touch(overlay, MotionEvent.ACTION_MOVE, 25, 15);
        touch(overlay, MotionEvent.ACTION_UP, 25, 15);
        // Starting from X and Y of 0, the overlay moved by the 20 and 10 of the drag; a plain
        // click on the photo then clears its border.
        assertEquals(20f, overlay.getX(), 0.01f);
        assertEquals(10f, overlay.getY(), 0.01f);
        assertNotNull(overlay.getBackground());
        editor.findViewById(R.id.framed_image_view).performClick();
        assertNull(overlay.getBackground());
    }

    @Test
    public void saveWritesTheFramedPictureAsJpeg() throws IOException {
        start();
        editor.findViewById(R.id.frame).performClick();
        // Position 0 puts frame1 on, so the corner of the saved picture shows the frame rather
        // than the photo.
        tapStripItem(0);
        editor.findViewById(R.id.save).performClick();
        File[] saved = MainActivity.appFolder.listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith("_Image.jpg"));
        Bitmap picture = BitmapFactory.decodeFile(saved[0].getPath());
        View layout = imageLayout();
        // The saved picture has the width of galleryImageLayout, not the 40 pixels of the photo.
        assertEquals(layout.getWidth(), picture.getWidth());
        // frame1's border is red; the photo is in the middle.
        assertTrue(near(picture.getPixel(1, 1), 230, 34, 34));
        assertEquals("Image Saved Successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsTheSavedPictureThroughTheFileProvider() throws IOException {
        start();
        // Share with no earlier save still leaves a file in appFolder, and the stream URI must end
        // with that file's name.
        editor.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream is a content URI from a FileProvider with this authority, not a file URI.
        assertEquals("statussaver.indian.independenceday.photoframe.provider", stream.getAuthority());
        String saved = MainActivity.appFolder.listFiles()[0].getName();
        assertTrue(stream.getPath().endsWith("/IndependenceDayPhotoFrame/" + saved));
    }

    @Test
    public void backClosesAnOpenStripElseLeaves() throws IOException {
        start();
        editor.findViewById(R.id.effect).performClick();
        editor.onBackPressed();
        // The first back only hides the open strip, as INVISIBLE rather than GONE, and keeps the
        // editor open; the second back finishes it.
        assertEquals(View.INVISIBLE, strip().getVisibility());
        assertFalse(editor.isFinishing());
        editor.onBackPressed();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void albumOpensTheSavedPicturesWhenAllowed() throws IOException {
        start();
        editor.findViewById(R.id.save).performClick();
        // Saving first gives the album exactly one file, and the granted permission lets the album
        // button start an activity.
        shadowOf(editor.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        editor.findViewById(R.id.album_frame).performClick();
        Intent album = shadowOf(editor).getNextStartedActivity();
        // The album is built from the intent the editor started and reads the same appFolder.
        SaveImageGallary gallery = Robolectric.buildActivity(SaveImageGallary.class, album).setup().get();
        GridView grid = gallery.findViewById(R.id.saved_grid);
        assertEquals(1, grid.getAdapter().getCount());
        ImageView thumb = (ImageView) grid.getAdapter().getView(0, null, grid);
        assertNotNull(thumb.getDrawable());
    }

    @Test
    public void albumAsksForPermissionsWhenBothAreDenied() throws IOException {
        start();
        editor.findViewById(R.id.album_frame).performClick();
        // With nothing granted, the button only requests permissions. Robolectric records that
        // request as a started ACTION_REQUEST_PERMISSIONS intent, and no album follows it.
        assertEquals(frameCategory.PERMISSION_REQUEST_CODE, shadowOf(editor).getLastRequestedPermission().requestCode);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(editor).getNextStartedActivity().getAction());
        assertNull(shadowOf(editor).getNextStartedActivity());
    }

    @Test
    public void rateAsksThenOpensTheStorePage() throws IOException {
        start();
        editor.findViewById(R.id.rate_frame).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=statussaver.indian.independenceday.photoframe",
                store.getDataString());
    }
}
