/*
 * Gesture callback whose single-tap-up handler marks each such tap as consumed by returning true.
 */
package meltaria.cleaner;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class SingleTapListener extends GestureDetector.SimpleOnGestureListener {
    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return true;
    }
}
