/*
 * Mirrors each touch on one view onto a target view, as if the touch landed at the target's
 * centre.
 */
package ui.touch;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

public final class CenterTouchListener implements View.OnTouchListener {
    public final View target;

    public CenterTouchListener(View target) {
        this.target = target;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The touched view handles the event first with its own coordinates, because setLocation
        // below changes this same event object.
        v.onTouchEvent(event);
        int x = target.getWidth() / 2;
        int y = target.getHeight() / 2;
        event.setLocation(x, y);
        target.onTouchEvent(event);
        // The event is always consumed.
        return true;
    }
}
