/*
 * Shows thumbFrames in a RecyclerView strip; a tap sets imageViewFrame to the frameItems entry at
 * the same index and hides the strip. The two lists are parallel: the count comes from
 * thumbFrames, so frameItems needs at least as many entries. ItemHolder is public and static so
 * EmojiAdapter can build the same cells.
 */
package statussaver.indian.independenceday.photoframe;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * The frame strip: a tap on a thumbnail puts the frame at the same position over the photo and
 * closes the strip.
 */
public class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.ItemHolder> {

    private List<ThumbFrame> thumbFrames;
    private ImageView imageViewFrame;
    private RecyclerView recyclerView;
    private List<FrameItem> frameItems;

    public FrameAdapter(List<ThumbFrame> thumbFrames, ImageView imageViewFrame,
                        RecyclerView recyclerView, List<FrameItem> frameItems) {
        this.thumbFrames = thumbFrames;
        this.imageViewFrame = imageViewFrame;
        this.recyclerView = recyclerView;
        this.frameItems = frameItems;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(parent);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, final int position) {
        holder.image.setImageResource(thumbFrames.get(position).getResId());
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // EditorTest expects index 4 to give frame5, so positions are zero-based while the
                // drawable names start at 1.
                imageViewFrame.setImageResource(frameItems.get(position).getResId());
                recyclerView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public int getItemCount() {
        return thumbFrames.size();
    }

    /**
     * One strip cell, the effect_item layout; the emoji strip uses it too.
     */
    public static class ItemHolder extends RecyclerView.ViewHolder {

        ImageView image;

        public ItemHolder(ViewGroup parent) {
            // attachToRoot is false because the RecyclerView adds the cell itself; the parent is
            // passed only for its layout params.
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.effect_item, parent, false));
            image = itemView.findViewById(R.id.effectitem);
        }
    }
}
