/*
 * Feeds a grid with one TextView per entry of fonts, each showing the same sample text in the
 * typeface loaded from the asset path at that entry. getItem returns the path and getItemId
 * returns the position.
 */
package statussaver.indian.independenceday.photoframe;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * The font grid of the text dialog: each cell shows a sample in the asset font of its position.
 */
public class FontAdapter extends BaseAdapter {

    private Context context;
    private String[] fonts;

    public FontAdapter(Context context, String[] fonts) {
        this.context = context;
        this.fonts = fonts;
    }

    @Override
    public int getCount() {
        return fonts.length;
    }

    @Override
    public Object getItem(int position) {
        return fonts[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The grid may pass back a recycled cell, so every property below is set again on each
        // call.
        TextView sample = convertView == null ? new TextView(context) : (TextView) convertView;
        sample.setText("Abc");
        sample.setTextSize(24);
        sample.setTextColor(Color.BLACK);
        sample.setGravity(Gravity.CENTER);
        // The typeface is loaded from assets on every bind, and Typeface.createFromAsset throws if
        // the path names no asset.
        sample.setTypeface(Typeface.createFromAsset(context.getAssets(), fonts[position]));
        return sample;
    }
}
