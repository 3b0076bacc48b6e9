/*
 * Lets the user decorate one picture, passed in by path and position through the launching intent,
 * with frames, color effects, text and emoji, then save or share the result. onCreate decodes the
 * picture at two scales: a roughly 250-pixel version for display and effect thumbnails, and a
 * size-dependent sampled version that each chosen effect is applied to. A single horizontal
 * RecyclerView is shared by the frame, effect and emoji panels, and panelShown tracks whether one
 * is open so that back and taps close it. Saving renders the image layout into a bitmap and writes
 * it as a timestamped JPEG kept in saveFile, which sharing reuses until an effect pick clears it.
 */
package statussaver.indian.independenceday.photoframe;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.media.ExifInterface;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import hotchemi.android.rate.AppRate;
import yuku.ambilwarna.AmbilWarnaDialog;

public class frameCategory extends Activity {

    /**
     * Request code passed with the storage and camera permission request made by the album button.
     */
    public static final int PERMISSION_REQUEST_CODE = 123;
    /**
     * Static, set at the end of onCreate from the app_file_path string; the album button checks it
     * before opening the gallery screen.
     */
    public static File saveFolder;
    /**
     * Full-size frame drawables; position i here pairs with position i in thumbIds, and both hold
     * 13 entries.
     */
    public Integer[] frameIds = {
            R.drawable.frame1, R.drawable.frame2, R.drawable.frame3, R.drawable.frame4,
            R.drawable.frame5, R.drawable.frame6, R.drawable.frame7, R.drawable.frame8,
            R.drawable.frame9, R.drawable.frame10, R.drawable.frame11, R.drawable.frame12,
            R.drawable.frame13
    };
    public Integer[] thumbIds = {
            R.drawable.th_frame1, R.drawable.th_frame2, R.drawable.th_frame3, R.drawable.th_frame4,
            R.drawable.th_frame5, R.drawable.th_frame6, R.drawable.th_frame7, R.drawable.th_frame8,
            R.drawable.th_frame9, R.drawable.th_frame10, R.drawable.th_frame11, R.drawable.th_frame12,
            R.drawable.th_frame13
    };
    /**
     * Shared panel list; its adapter and layout manager are replaced each time frame, effect or
     * emoji is chosen.
     */
    private RecyclerView recyclerView;
    private FrameAdapter frameAdapter;
    private EmojiAdapter emojiAdapter;
    private InterstitialAd interstitialAd;
    private List<Object> thumbItems = new ArrayList<>();
    private List<FrameItem> frameItems = new ArrayList<>();
    private List<ThumbFrame> thumbFrames = new ArrayList<>();
    private List<FrameItem> frameItemList = new ArrayList<>();
    private List<EmojiItem> emojiItems = new ArrayList<>();
    RelativeLayout imageLayout;
    RelativeLayout mainLayout;
    String picPath;
    boolean panelShown = false;
    Bitmap originalBitmap;
    ThumbFrame thumb;
    FrameItem frameItem;
    EmojiItem emojiItem;
    /**
     * Read from the "index" intent extra in onCreate.
     */
    int selectedIndex = 0;
    volatile boolean isRunning = true;
    /**
     * Next view id for text overlays, starting at 1000 and increased once per added overlay.
     */
    int ViewId = 1000;
    /**
     * inputBitmap is the larger sampled decode that effects are applied to; effectBitmap holds the
     * last applied result.
     */
    Bitmap inputBitmap, effectBitmap;
    /**
     * Last saved JPEG; null until the first save and set back to null when an effect is picked,
     * which makes share save again.
     */
    File saveFile;
    int screenWidth, screenHeight;
    ViewGroup imageViewLayout;
    ImageView imageViewFrame;
    ImageView frame;
    ImageView effect;
    ImageView save;
    ImageView share;
    ImageView rateIm;
    ImageView albumIm;
    FramedImageView framedImage;
    LinearLayout saveline;
    ImageView it_addText, ic_addEmoji;
    EditText etText;
    ImageView btcolor;

    /**
     * Asset font file names, indexed by the font grid position passed to addTextOverLay.
     */
    String[] fonts = {
            "a.ttf", "b.ttf", "c.ttf", "d.TTF", "e.TTF", "g.TTF",
            "h.TTF", "i.TTF", "j.TTF", "k.TTF", "l.TTF", "m.TTF",
            "n.OTF", "o.TTF"};
    /**
     * Text color for new overlays and for the dialog's text preview; changed only by the color
     * picker's OK.
     */
    int newColor = Color.BLACK;

    /**
     * Emoji drawables, 29 entries, copied into emojiItems by finalclick.
     */
    int[] emojiId = {
            R.drawable.emoj1, R.drawable.emoj2, R.drawable.emoj3, R.drawable.emoj4, R.drawable.emoj5,
            R.drawable.emoj6, R.drawable.emoj7, R.drawable.emoj8, R.drawable.emoj9, R.drawable.emoj10,
            R.drawable.emoj11, R.drawable.emoj12, R.drawable.emoj13, R.drawable.emoj14, R.drawable.emoj15,
            R.drawable.emoj16, R.drawable.emoj17, R.drawable.emoj18, R.drawable.emoj19, R.drawable.emoj20,
            R.drawable.emoj21, R.drawable.emoj22, R.drawable.emoj23, R.drawable.emoj24, R.drawable.emoj25,
            R.drawable.emoj26, R.drawable.emoj27, R.drawable.emoj28, R.drawable.emoj29,
    };

    /**
     * Finds a power-of-two sample size that keeps both halved dimensions above the requested ones.
     * For a 1000x800 image and 250x250 the halves are 500 and 400, both above 250 at size 1, so it
     * doubles to 2; then 500/2 = 250 is not above 250, so 2 is returned. Images already within the
     * limits get 1. Expects options filled by a bounds-only decode.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options,
                                            int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            while ((halfHeight / inSampleSize) > reqHeight
                    && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * Renders the view's current drawing into a new bitmap of its laid-out size; RGB_565 has no
     * alpha channel, so transparent areas come out opaque. A view with zero width or height makes
     * createBitmap throw.
     */
    public static Bitmap captureView(View view) {
        int measuredWidth = view.getWidth();
        int measuredHeight = view.getHeight();
        Bitmap screenshot = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.RGB_565);
        Canvas c = new Canvas(screenshot);
        view.draw(c);
        return screenshot;
    }

    /**
     * resId indexes fonts, so it must be a grid position 0..13. Text is drawn at 100px. The
     * bitmap height is the rounded ascent plus descent plus 50 extra pixels. Any exception,
     * including a zero width from empty text, is swallowed and no overlay is added.
     */
    private void addTextOverLay(String text, int resId) {
        try {
            Typeface myFont = Typeface.createFromAsset(this.getAssets(), fonts[resId]);
            Paint p = new Paint();
            p.setTextSize(100);
            p.setTypeface(myFont);
            p.setColor(newColor);
            p.setTextAlign(Paint.Align.LEFT);
            float width = p.measureText(text);
            // ascent() is negative, so it is negated and rounded, then used as the baseline y so
            // the tallest glyphs start at the top edge.
            float ascent = (int) (-p.ascent() + 0.5f); //round
            int w = (int) (width + 0.5f); //round
            int h = (int) (p.descent() + ascent + 50);
            Bitmap image = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(image);
            canvas.drawText(text, 0, ascent, p);
            BitmapDrawable drawable = new BitmapDrawable(getResources(), image);
            TextOverlay textOverlay = new TextOverlay(frameCategory.this);
            // The drawable is set through the class-level overlayImage field after the new overlay
            // is constructed.
            TextOverlay.overlayImage.setImageDrawable(drawable);
            imageLayout.addView(textOverlay);
            // Each overlay gets a distinct id from the running counter.
            textOverlay.setId(ViewId++);
            textOverlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping an overlay deselects every text overlay in the layout.
                    refreshOverlays();
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Encodes the bitmap to JPEG at quality 100 in memory, then writes it to a timestamped file in
     * the app folder under external storage and hands it to the media scanner. Two saves within
     * the same second get the same name. saveFile points at the new file for later sharing; an
     * IOException is only printed, and the success toast is skipped.
     */
    private void saveBitmap(Bitmap bmp) {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String mImageName = timeStamp + "_Image";
        ByteArrayOutputStream arrayOutputStream = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, arrayOutputStream);
        File folder = new File(Environment.getExternalStorageDirectory().toString() + "/" + getResources().getString(R.string.app_file_path));
        if (!folder.isDirectory()) {
            folder.mkdirs();
        }
        saveFile = new File(folder, mImageName + ".jpg");

        FileOutputStream fileOutputStream = null;
        try {
            // createNewFile returns false when the name already exists; the FileOutputStream then
            // truncates and rewrites that file.
            saveFile.createNewFile();
            //write the bytes in file
            fileOutputStream = new FileOutputStream(saveFile);
            fileOutputStream.write(arrayOutputStream.toByteArray());
            scanFile(saveFile);
            Toast toast = Toast.makeText(getApplicationContext(), "Image Saved Successfully", Toast.LENGTH_LONG);
            toast.show();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Asks the media scanner to index the file so gallery apps list it; the completion callback
     * does nothing.
     */
    private void scanFile(File file) {

        MediaScannerConnection.scanFile(frameCategory.this,
                new String[]{file.toString()}, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    public void onScanCompleted(String path, Uri uri) {
                    }
                });
    }

    /**
     * Copies the input into a mutable ARGB_8888 bitmap and draws that copy onto itself through a
     * saturation-0 color matrix, which turns each pixel into a grey of its luminance. The source
     * bitmap is left unchanged.
     */
    private Bitmap toGrayscale(Bitmap bmpOriginal) {
        float strength = 0.0f;
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(strength);
        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
        Bitmap bdp = bmpOriginal.copy(Bitmap.Config.ARGB_8888, true);
        Paint p = new Paint();
        p.setColorFilter(f);
        Canvas c = new Canvas(bdp);
        c.drawBitmap(bdp, 0, 0, p);
        return bdp;
    }

    private void resetPanels() {
        refreshOverlays();
        recyclerView.setVisibility(View.INVISIBLE);
        panelShown = false;
    }

    /**
     * Returns a file's length, or for a folder the summed lengths of everything below it, walking
     * folders breadth-first with the list used as a queue. Null or missing files give 0;
     * unreadable or empty folders add nothing. Within this class it is called only on the picture
     * path, so the plain-file branch applies.
     */
    public long getSize(File file) {
        long size = 0;
        if (file == null || !file.exists()) {
            return size;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        List<File> dirs = new LinkedList<>();
        dirs.add(file);
        while (!dirs.isEmpty()) {
            File dir = dirs.remove(0);
            if (!dir.exists()) {
                continue;
            }
            File[] listFiles = dir.listFiles();
            if (listFiles == null || listFiles.length == 0) {
                continue;
            }
            for (File child : listFiles) {
                // A sub-folder's own entry length is added too, before its contents are queued.
                size += child.length();
                if (child.isDirectory()) {
                    dirs.add(child);
                }
            }
        }
        return size;
    }

    /**
     * Builds a sepia copy by averaging each pixel's red, green and blue, then lifting red by 40
     * and green by 20, capped at 255. For (200, 100, 60) the grey is 120, giving (160, 140, 120).
     * Color.rgb sets full alpha, so the result is opaque.
     */
    public Bitmap toSepia(Bitmap bmpSrc) {
        int width = bmpSrc.getWidth();
        int height = bmpSrc.getHeight();
        Bitmap bmpSepia = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmpSepia);
        Paint p = new Paint();
        ColorMatrix cm = new ColorMatrix();
        cm.setScale(.3f, .3f, .3f, 1.0f);
        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
        p.setColorFilter(f);
        // Every pixel drawn here is replaced by the loop below, so the output comes from the
        // per-pixel values.
        c.drawBitmap(bmpSrc, 0, 0, p);
        // getPixel and setPixel run once per pixel, so the cost grows with width times height.
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                int i = bmpSrc.getPixel(x, y);
                int grey = (Color.red(i) + Color.green(i) + Color.blue(i)) / 3;
                int Cr = grey + 40;
                int Cg = grey + 20;
                if (Cr > 255) Cr = 255;
                if (Cg > 255) Cg = 255;
                bmpSepia.setPixel(x, y, Color.rgb(Cr, Cg, grey));
            }
        }
        return bmpSepia;
    }

    /**
     * Maps an effect number to a filter: 0 and any number outside 1..15 return the input bitmap
     * itself, 1 is sepia, 15 is grayscale and 2..14 tint with a fixed color. EffectAdapter uses
     * the list position as the number, so its first thumbnail shows the unchanged picture.
     */
    public Bitmap applyEffect(Bitmap bitmap, int r) {
        Bitmap f = bitmap;
        switch (r) {
            case 1:
                f = toSepia(bitmap);
                break;
            case 2:
                f = applyColorFilter(bitmap, Color.RED);
                break;
            case 3:
                f = applyColorFilter(bitmap, Color.GREEN);
                break;
            case 4:
                f = applyColorFilter(bitmap, Color.BLUE);
                break;
            case 5:
                f = applyColorFilter(bitmap, Color.GRAY);
                break;
            case 6:
                f = applyColorFilter(bitmap, Color.MAGENTA);
                break;
            case 7:
                f = applyColorFilter(bitmap, Color.YELLOW);
                break;
            case 8:
                f = applyColorFilter(bitmap, Color.rgb(50, 200, 50));
                break;
            case 9:
                f = applyColorFilter(bitmap, Color.CYAN);
                break;
            case 10:
                f = applyColorFilter(bitmap, Color.DKGRAY);
                break;
            case 11:
                f = applyColorFilter(bitmap, Color.LTGRAY);
                break;
            case 12:
                f = applyColorFilter(bitmap, Color.rgb(200, 100, 100));
                break;
            case 13:
                f = applyColorFilter(bitmap, Color.rgb(200, 100, 200));
                break;
            case 14:
                f = applyColorFilter(bitmap, Color.rgb(150, 150, 50));
                break;
            case 15:
                f = toGrayscale(bitmap);
                break;
            default:
                break;
        }
        return f;

    }

    /**
     * Decodes the picture in two passes: a bounds-only pass fills the dimensions for
     * calculateInSampleSize with a 250x250 target, then the real decode uses that sample size. The
     * result is rotated to match the EXIF orientation tag.
     */
    public Bitmap loadBitmap(String picturePath) {
        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
        bmOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(picturePath, bmOptions);

        // Calculate inSampleSize
        bmOptions.inSampleSize = frameCategory.calculateInSampleSize(bmOptions, 250, 250);

        // Decode bitmap with inSampleSize set
        bmOptions.inJustDecodeBounds = false;
        bmOptions.inDither = false;
        bmOptions.inPurgeable = true;
        bmOptions.inInputShareable = true;

        Bitmap bm = BitmapFactory.decodeFile(picturePath,
                bmOptions);
        // If reading EXIF throws, the sampled bitmap is returned without rotation.
        ExifInterface ei;
        try {
            ei = new ExifInterface(picturePath);
            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_UNDEFINED);
            Matrix mat = new Matrix();

            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                mat.postRotate(90);

            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                mat.postRotate(180);

            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                mat.postRotate(270);

            }

            // For normal or unknown orientation the matrix stays identity, and the bitmap still
            // goes through createBitmap with filtering on.
            bm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(),
                    bm.getHeight(), mat, true);
        } catch (IOException e1) {
            e1.printStackTrace();
        }

        return bm;
    }

    /**
     * Creates the full-screen ad and starts loading it; the save button shows it only once
     * isAdLoaded is true.
     */
    public void loadInterstitial() {
        interstitialAd = new InterstitialAd(this, getString(R.string.fb_fullscreen));
        interstitialAd.loadAd();
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Load the next ad once this one is dismissed
                interstitialAd.loadAd();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });

    }

    /**
     * Tints through a LightingColorFilter that multiplies each channel by the color's channel over
     * 255, then adds the color int 1, which is 1 in blue only. With Color.RED the multipliers are
     * 255, 0, 0, so a pixel (120, 80, 40) becomes (120, 0, 1).
     */
    public Bitmap applyColorFilter(Bitmap original, int color) {
        Bitmap result = Bitmap.createBitmap(original, 0, 0, original.getWidth() - 1, original.getHeight() - 1);

        Paint paint = new Paint();

        LightingColorFilter filter = new LightingColorFilter(color, 1);
        paint.setColorFilter(filter);

        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(result, 0, 0, paint);

        canvas.save();
        canvas.restore();

        return result;

    }

    /**
     * Picks a decode sample size from the file size in thousands of bytes, decodes with it and
     * rotates by the EXIF orientation. For example 600 gives 2, 1000 gives 3, 2000 keeps the
     * starting 7 and 5000 gives 16. Unlike loadBitmap, an unreadable EXIF block counts as normal
     * orientation.
     */
    public Bitmap loadScaledBitmap(String picturePath) {
        long length = getSize(new File(picturePath));
        Log.println(Log.ASSERT, "orientation", length + "");
        int sampleSize = 7;
        // size in kilobytes
        long sizeKb = length / 1000;
        if (sizeKb <= 250) {
            sampleSize = 1;
            Log.println(Log.ASSERT, "2", "2");
        } else if (sizeKb > 251 && sizeKb < 800) {
            sampleSize = 2;
            Log.println(Log.ASSERT, "22", "22");
        } else if (sizeKb > 801 && sizeKb < 1200) {
            sampleSize = 3;
        } else if (sizeKb > 1201 && sizeKb < 1500) {
            sampleSize = 4;
        } else if (sizeKb >= 3000 && sizeKb <= 4500) {
            sampleSize = 12;
        } else if (sizeKb >= 4500) {
            sampleSize = 16;
        } else if (sizeKb < 1500) {
            sampleSize = 1;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap bit = BitmapFactory.decodeFile(picturePath, options);
        ExifInterface ei = null;
        try {
            ei = new ExifInterface(picturePath);
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        int orientation = ei == null ? ExifInterface.ORIENTATION_NORMAL
                : ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        float rotationAngle = 0;
        if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
            rotationAngle = 90;
        }
        if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
            rotationAngle = 180;
        }
        if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
            rotationAngle = 270;
        }
        Matrix matrix = new Matrix();
        // postRotate(0) leaves the matrix as identity.
        matrix.postRotate(rotationAngle);
        bit = Bitmap.createBitmap(bit, 0, 0, bit.getWidth(), bit.getHeight(), matrix, true);
        return bit;
    }

    /**
     * Deselects each TextOverlay that is a direct child of imageLayout; other children are
     * skipped.
     */
    public void refreshOverlays() {
        for (int i = 0; i < imageLayout.getChildCount(); i++) {
            if (imageLayout.getChildAt(i) instanceof TextOverlay) {
                ((TextOverlay) imageLayout.getChildAt(i)).deselect();
            }
        }
    }

    /**
     * Opens a color dialog seeded with newColor. OK updates both the dialog's text preview and
     * newColor, so the next added text uses that color; cancel changes nothing.
     */
    public void openColorPicker() {

        try {
            AmbilWarnaDialog dialog = new AmbilWarnaDialog(this, newColor, new AmbilWarnaDialog.OnAmbilWarnaListener() {

                @Override
                public void onCancel(AmbilWarnaDialog dialog) {

                }

                @Override
                public void onOk(AmbilWarnaDialog dialog, int color) {
                    etText.setTextColor(color);
                    newColor = color;

                }
            });
            dialog.show();
        } catch (Exception e) {

        }
    }

    /**
     * Switches on the clicked view's id; only the emoji button is handled, and other ids do
     * nothing.
     */
    public void finalclick(View v) {
        switch (v.getId()) {
            case R.id.iv_addEmogies:
                // Starting at the list's current size fills emojiItems only once: the first click
                // adds all 29, later clicks find size 29 and add none.
                for (int i = emojiItems.size(); i < emojiId.length; i++) {
                    emojiItem = new EmojiItem(emojiId[i]);
                    emojiItems.add(emojiItem);
                }
                recyclerView = findViewById(R.id.rvclre11);
                // The adapter gets imageLayout, the layer the emoji are placed on.
                emojiAdapter = new EmojiAdapter(frameCategory.this, emojiItems, recyclerView, imageLayout);
                LinearLayoutManager emoLayout = new LinearLayoutManager(frameCategory.this, LinearLayoutManager.HORIZONTAL, false);
                recyclerView.setLayoutManager(emoLayout);
                recyclerView.setAdapter(emojiAdapter);
                recyclerView.setVisibility(View.VISIBLE);
                panelShown = true;
                break;

        }
    }

    @Override
    public void onBackPressed() {
        // While a panel is open (panelShown), back closes it instead of leaving. Otherwise
        // inputBitmap is recycled before the activity finishes.
        if (panelShown) {
            resetPanels();
        } else {
            inputBitmap.recycle();
            System.gc();
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frames_activity);
        // Starts loading the ad early so it may be ready by the time the user saves.
        loadInterstitial();
        it_addText = findViewById(R.id.iv_addText1);
        ic_addEmoji = findViewById(R.id.iv_addEmogies);
        mainLayout = findViewById(R.id.main1);
        imageLayout = findViewById(R.id.galleryImageLayout);
        framedImage = findViewById(R.id.framed_image_view);
        rateIm = findViewById(R.id.rate_frame);
        albumIm = findViewById(R.id.album_frame);
        albumIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Runtime permission checks apply only from API 23 (M) on; earlier versions grant
                // at install.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    //check runtime permission
                    int permissionCheck1 = ContextCompat.checkSelfPermission(frameCategory.this,
                            Manifest.permission.READ_EXTERNAL_STORAGE);
                    // The album reads the saved pictures, so it asks while storage read is denied.
                    if (permissionCheck1 != PackageManager.PERMISSION_GRANTED) {
                        frameCategory.this.requestPermissions(
                                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA
                                }, PERMISSION_REQUEST_CODE);
                        // The click ends here; the user has to tap again after granting.
                        return;
                    }
                }
                Intent galleryIntent = new Intent(getApplicationContext(), SaveImageGallary.class);
                // saveFolder is set at the end of onCreate, so it is non-null by the time this
                // click runs.
                if (!saveFolder.isDirectory()) {
                    MainActivity.appFolder.mkdir();
                }
                startActivity(galleryIntent);
            }
        });
        rateIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppRate.with(frameCategory.this).showRateDialog(frameCategory.this);
            }
        });
        // Tapping the picture hides the panel, deselects overlays, and resets panel state if one
        // was open.
        framedImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recyclerView.setVisibility(View.GONE);
                refreshOverlays();
                if (panelShown) {
                    resetPanels();
                }
            }
        });

        it_addText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                try {
                    // Hides the panel so the text dialog does not appear over an open list.
                    recyclerView.setVisibility(View.INVISIBLE);
                    final Dialog dialog = new Dialog(frameCategory.this, android.R.style.Theme_Translucent_NoTitleBar);
                    dialog.setCancelable(true);
                    dialog.setContentView(R.layout.text_tab_text_dialog);

                    etText = dialog.findViewById(R.id.edtText);
                    btcolor = dialog.findViewById(R.id.bcolor);
                    etText.setTextColor(newColor);
                    btcolor.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            openColorPicker();
                        }
                    });

                    FontAdapter fontAdapter = new FontAdapter(frameCategory.this, fonts);
                    GridView fontsList = dialog.findViewById(R.id.list);
                    fontsList.setAdapter(fontAdapter);
                    fontsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> ad, View view, int position, long id) {
                            // The grid position is the font index for addTextOverLay, and the
                            // dialog closes after one pick.
                            addTextOverLay(etText.getText().toString(), position);
                            dialog.cancel();
                        }
                    });

                    dialog.show();
                } catch (Exception e) {
                }
            }
        });

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        screenHeight = metrics.heightPixels;
        screenWidth = metrics.widthPixels;

        imageViewLayout = findViewById(R.id.galleryImageLayout);
        imageViewFrame = findViewById(R.id.imageViewFrame);
        frame = findViewById(R.id.frame);
        effect = findViewById(R.id.effect);
        save = findViewById(R.id.save);
        share = findViewById(R.id.share);
        recyclerView = findViewById(R.id.rvclre11);
        Intent getMainIntent = getIntent();
        selectedIndex = getMainIntent.getExtras().getInt("index");
        picPath = getMainIntent.getExtras().getString("pic");
        // Larger sampled decode kept for applying effects; recycled in onDestroy and on back.
        inputBitmap = loadScaledBitmap(picPath);

        // The shown picture uses the roughly 250-pixel decode until an effect result replaces it.
        framedImage.setImage(loadBitmap(picPath));
        // Thumbnail and full frame lists are filled in the same order so adapter positions line
        // up.
        for (int i = 0; i < thumbIds.length; i++) {
            thumb = new ThumbFrame(thumbIds[i]);

            thumbItems.add(thumb);
            thumbFrames.add(thumb);
        }
        for (int i = 0; i < frameIds.length; i++) {
            frameItem = new FrameItem(frameIds[i]);

            frameItems.add(frameItem);
            frameItemList.add(frameItem);
        }

        frame.setOnClickListener(new View.OnClickListener() {
                                     @Override
                                     public void onClick(View view) {
                                         // A new adapter is built on each tap, receiving the
                                         // thumbnails, the frame image view, the list and the full
                                         // frames.
                                         frameAdapter = new FrameAdapter(thumbFrames, imageViewFrame, recyclerView, frameItemList);
                                         LinearLayoutManager llm = new LinearLayoutManager(frameCategory.this, LinearLayoutManager.HORIZONTAL, false);
                                         recyclerView.setLayoutManager(llm);
                                         recyclerView.setAdapter(frameAdapter);
                                         recyclerView.setVisibility(View.VISIBLE);
                                         panelShown = true;
                                     }
                                 }

        );
        // Small decode used as the source of the effect thumbnails.
        originalBitmap = loadBitmap(picPath);

        effect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recyclerView.setVisibility(View.VISIBLE);
                panelShown = true;

                LinearLayoutManager llm = new LinearLayoutManager(frameCategory.this,
                        LinearLayoutManager.HORIZONTAL, false);
                recyclerView.setLayoutManager(llm);

                // Passing this hands the click listener itself to the adapter. Building the
                // adapter computes all 16 effect thumbnails on the main thread on each tap.
                EffectAdapter adapter = frameCategory.this.new EffectAdapter(this,
                        originalBitmap);
                recyclerView.setAdapter(adapter);

            }
        });
        save.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Panel and save bar are hidden and overlays deselected before the capture, then
                // the save bar is shown again.
                recyclerView.setVisibility(View.GONE);
                saveline = findViewById(R.id.saveline);
                saveline.setVisibility(View.GONE);
                refreshOverlays();
                if (panelShown) {
                    resetPanels();
                }
                // Captures whatever imageViewLayout currently draws, including frames, text and
                // emoji added to it.
                Bitmap bmp = captureView(imageViewLayout);
                saveBitmap(bmp);
                saveline.setVisibility(View.VISIBLE);
                // The ad shows only when one has finished loading; otherwise nothing appears.
                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                }
            }
        });

        share.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent share_intent = new Intent(Intent.ACTION_SEND);
                share_intent.setType("image/jpg");
                String shareBody = getResources().getString(R.string.app_name);
                share_intent.putExtra(Intent.EXTRA_SUBJECT, shareBody);
                share_intent.putExtra(Intent.EXTRA_TEXT, "Hey!\nTry this '" + shareBody
                        + "' at\n" + "https://play.google.com/store/apps/details?id="
                        + getApplicationContext().getPackageName()
                        + "\nThis photo Frame has been shared with you..\n");
                // Without a file from an earlier save, the same capture and save as the save
                // button run first. Only an effect pick resets saveFile, so after other edits the
                // earlier file is shared.
                if (saveFile == null) {
                    recyclerView.setVisibility(View.GONE);
                    saveline = findViewById(R.id.saveline);
                    saveline.setVisibility(View.GONE);
                    refreshOverlays();
                    if (panelShown) {
                        resetPanels();
                    }
                    Bitmap bmp = captureView(imageViewLayout);
                    saveBitmap(bmp);
                }
                // saveline is always assigned here, since saveFile only becomes non-null through a
                // path that first looks it up.
                saveline.setVisibility(View.VISIBLE);
                // The authority string must match the FileProvider authority declared for the app,
                // or getUriForFile throws.
                Uri fileUri = FileProvider.getUriForFile(
                        frameCategory.this.getApplicationContext(),
                        "statussaver" +
                                ".indian.independenceday.photoframe.provider", saveFile);
                share_intent.putExtra(Intent.EXTRA_STREAM,
                        fileUri);

                startActivity(Intent.createChooser(share_intent, "Share Via"));
            }
        });
        // A path taken straight from the string resource, not placed under external storage as in
        // saveBitmap.
        frameCategory.saveFolder = new File(getResources().getString(R.string.app_file_path));
    }

    @Override
    protected void onDestroy() {
        // Frees the larger sampled bitmap when the screen goes away.
        inputBitmap.recycle();
        System.gc();
        super.onDestroy();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        refreshOverlays();
        return super.onTouchEvent(event);
    }

    /**
     * Lists the 16 effect variants of the small picture as thumbnails; tapping one applies the
     * same effect number to inputBitmap and shows it in the framed view.
     */
    private class EffectAdapter extends RecyclerView.Adapter {
        int itemBackground;
        ArrayList<Bitmap> arrayListEffect;
        Bitmap bitmap = null;
        View.OnClickListener listener;

        public EffectAdapter(final View.OnClickListener listener, Bitmap source) {

            bitmap = source;
            this.listener = listener;
            TypedArray attr = obtainStyledAttributes(R.styleable.Gallery1);
            // Reads galleryItemBackground, with 1 as the fallback resource id.
            itemBackground = attr.getResourceId(R.styleable.Gallery1_android_galleryItemBackground, 1);
            attr.recycle();

            // All thumbnails are computed in the constructor, before the list asks for any item.
            buildEffects(bitmap);
        }

        public EffectAdapter.EffectViewHolder createHolder(
                ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.effect_item, parent, false);

            return new EffectAdapter.EffectViewHolder(view);
        }

        /**
         * Numbers 0..15 map straight to applyEffect, so index 0 is the untouched source.
         */
        public void buildEffects(Bitmap source) {
            arrayListEffect = new ArrayList<>();

            for (int r = 0; r <= 15; r++) {

                arrayListEffect.add(applyEffect(source, r));
            }
        }

        public void bindHolder(final EffectAdapter.EffectViewHolder holder,
                               final int position) {
            holder.effectImage.setImageBitmap(arrayListEffect.get(position));

            holder.effectImage.setBackgroundResource(itemBackground);
            holder.effectImage
                    .setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Applies the effect to the larger decode rather than the thumbnail,
                            // and clears saveFile so the next share saves the new look.
                            effectBitmap = applyEffect(inputBitmap, position);
                            framedImage.setImage(effectBitmap);
                            saveFile = null;
                        }
                    });
        }

        @Override
        public int getItemCount() {
            // 16 once buildEffects has run in the constructor.
            return arrayListEffect.size();
        }

        @Override
        public void onBindViewHolder(
                RecyclerView.ViewHolder holder, int position) {
            bindHolder((EffectAdapter.EffectViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                          int viewType) {
            return createHolder(parent, viewType);
        }

        /**
         * Holds the single image view of an effect_item row.
         */
        public class EffectViewHolder extends RecyclerView.ViewHolder {

            ImageView effectImage;

            public EffectViewHolder(View itemView) {
                super(itemView);
                effectImage = itemView.findViewById(R.id.effectitem);
            }
        }
    }

}
