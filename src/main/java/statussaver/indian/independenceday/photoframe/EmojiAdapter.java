/*
 * Binds each EmojiItem drawable into a FrameAdapter.ItemHolder cell, the same cell type the frame
 * strip uses. A tap constructs a TextOverlay, then sets the emoji on the static
 * TextOverlay.overlayImage, which that constructor has just pointed at the new overlay's image. It
 * then adds the overlay to imageLayout and hides the strip.
 */
package statussaver.indian.independenceday.photoframe;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.List;

/**
 * The emoji strip: a tap adds that emoji to imageLayout as a movable overlay and closes the strip.
 */
public class EmojiAdapter extends RecyclerView.Adapter<FrameAdapter.ItemHolder> {

    private Context context;
    private List<EmojiItem> emojiItems;
    private RecyclerView recyclerView;
    private RelativeLayout imageLayout;

    public EmojiAdapter(Context context, List<EmojiItem> emojiItems, RecyclerView recyclerView,
                        RelativeLayout imageLayout) {
        this.context = context;
        this.emojiItems = emojiItems;
        this.recyclerView = recyclerView;
        this.imageLayout = imageLayout;
    }

    @Override
    public FrameAdapter.ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FrameAdapter.ItemHolder(parent);
    }

    @Override
    public void onBindViewHolder(FrameAdapter.ItemHolder holder, final int position) {
        // getResId is a drawable resource ID, so the cell shows the emoji itself rather than a
        // separate thumbnail.
        holder.image.setImageResource(emojiItems.get(position).getResId());
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TextOverlay emojiOverlay = new TextOverlay(context);
                // This must come after the constructor: overlayImage is static, so setting it
                // earlier would change the previously made overlay instead.
                TextOverlay.overlayImage.setImageResource(emojiItems.get(position).getResId());
                imageLayout.addView(emojiOverlay);
                recyclerView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public int getItemCount() {
        return emojiItems.size();
    }
}
