/*
 * Lists the files in MainActivity.appFolder once in onCreate and shows them in a GridView through
 * an anonymous BaseAdapter. Each cell decodes its file twice: first only its size, then a
 * subsampled bitmap. The sample size comes from frameCategory.calculateInSampleSize, so a large
 * photo is not decoded at full size for a 200-pixel cell.
 */
package statussaver.indian.independenceday.photoframe;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.File;

/**
 * The album: the pictures saved in MainActivity.appFolder, as a grid of small thumbnails.
 */
public class SaveImageGallary extends Activity {

    public static final int THUMB_SIZE = 200;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gallery_activity);
        File[] listed = MainActivity.appFolder.listFiles();
        // listFiles gives null when the folder is missing or unreadable; the empty array then
        // yields an empty grid.
        final File[] pictures = listed == null ? new File[0] : listed;
        GridView grid = findViewById(R.id.saved_grid);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return pictures.length;
            }

            @Override
            public Object getItem(int position) {
                return pictures[position];
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView thumb = convertView == null ? new ImageView(SaveImageGallary.this) : (ImageView) convertView;
                // The cells are square, and CENTER_CROP fills them by cutting the longer side.
                thumb.setLayoutParams(new GridView.LayoutParams(THUMB_SIZE, THUMB_SIZE));
                thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
                String path = pictures[position].getPath();
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, options);
                // From the bounds alone, EffectRulesTest gets 8 for a 4000x3000 picture and a 250
                // request, so that bitmap would decode at 500x375.
                options.inSampleSize = frameCategory.calculateInSampleSize(options, THUMB_SIZE, THUMB_SIZE);
                options.inJustDecodeBounds = false;
                thumb.setImageBitmap(BitmapFactory.decodeFile(path, options));
                return thumb;
            }
        });
    }
}
