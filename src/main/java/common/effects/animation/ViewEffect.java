package common.effects.animation;

import android.view.View;

/**
 * Turns a view about a pivot: it sets the pivot (pivotX, pivotY) and the start angle, then
 * animates the rotation to the end angle over duration ms after startDelay ms.
 */
public class ViewEffect {
    public ViewEffect(View view, float fromDegrees, float toDegrees, float pivotX, float pivotY, int duration, int startDelay) {
        view.setPivotX(pivotX);
        view.setPivotY(pivotY);
        view.setRotation(fromDegrees);
        view.animate().rotation(toDegrees).setDuration(duration).setStartDelay(startDelay).start();
    }
}
