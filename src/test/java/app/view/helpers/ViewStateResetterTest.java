/*
 * Checks that ViewStateResetter.resetViewState puts a view's drawing and animation state back to
 * defaults after every property has been moved off its default. One view is changed, reset, then
 * read back property by property.
 */
package app.view.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.view.animation.LinearInterpolator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewStateResetterTest {
    @Test
    public void resetPutsTheViewBack() {
        // Robolectric's application context is enough for a bare View, so no activity or window is
        // built.
        View view = new View(RuntimeEnvironment.getApplication());
        // Measuring without a layout pass gives the view measured sizes of 100 and 101, while
        // getWidth and getHeight stay 0 because only layout assigns them.
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(101, View.MeasureSpec.EXACTLY));
        view.setAlpha(0.3f);
        view.setScaleX(2f);
        view.setScaleY(3f);
        view.setTranslationX(40f);
        view.setTranslationY(-20f);
        view.setRotation(45f);
        view.setRotationX(10f);
        view.setRotationY(20f);
        // The interpolator and start delay live on the view's ViewPropertyAnimator rather than on
        // the view, so the reset must also clear them to a null interpolator and a zero delay.
        view.animate().setInterpolator(new LinearInterpolator()).setStartDelay(300);

        ViewStateResetter.resetViewState(view);

        // A delta of 0 demands exact equality, so each transform must be back at its identity
        // value, not merely close to it.
        assertEquals(1f, view.getAlpha(), 0f);
        assertEquals(1f, view.getScaleX(), 0f);
        assertEquals(1f, view.getScaleY(), 0f);
        assertEquals(0f, view.getTranslationX(), 0f);
        assertEquals(0f, view.getTranslationY(), 0f);
        assertEquals(0f, view.getRotation(), 0f);
        assertEquals(0f, view.getRotationX(), 0f);
        assertEquals(0f, view.getRotationY(), 0f);
        assertEquals(50f, view.getPivotX(), 0f);
        assertEquals(50f, view.getPivotY(), 0f);
        assertNull(view.animate().getInterpolator());
        assertEquals(0, view.animate().getStartDelay());
    }
}
