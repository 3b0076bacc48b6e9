/*
 * A FrameLayout holding one ImageView that drags itself. DOWN stores the raw pointer position, and
 * each MOVE shifts the view by the change and shows the overlay_selected border. UP clicks only if
 * no MOVE came, and deselect removes the border.
 */
package statussaver.indian.independenceday.photoframe;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * A text or emoji overlay over the photo. Dragging moves it and shows its border; a tap without a
 * drag performs its click.
 */
public class TextOverlay extends FrameLayout {

    /**
     * The image of the overlay made last; its maker sets the drawable right after construction.
     */
    public static ImageView overlayImage;
    /**
     * These are raw screen coordinates, because coordinates relative to this view would change as
     * it moves.
     */
    private float lastX, lastY;
    private boolean dragged;

    public TextOverlay(Context context) {
        super(context);
        overlayImage = new ImageView(context);
        addView(overlayImage);
    }

    public void deselect() {
        setBackground(null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getRawX();
                lastY = event.getRawY();
                dragged = false;
                // Returning true on DOWN is what makes the later MOVE and UP events arrive here.
                return true;
            case MotionEvent.ACTION_MOVE:
                // For example, DOWN at 5,5 followed by a MOVE to 25,15 adds 20 to X and 10 to Y.
                setX(getX() + event.getRawX() - lastX);
                setY(getY() + event.getRawY() - lastY);
                lastX = event.getRawX();
                lastY = event.getRawY();
                dragged = true;
                setBackgroundResource(R.drawable.overlay_selected);
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragged) {
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
