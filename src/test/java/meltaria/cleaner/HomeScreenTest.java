/*
 * Checks the home page on a fresh start: cnumber shows a whole number from 90 to 176, the unit
 * text reads MB, and cnumber2 stays hidden.
 */
package meltaria.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    @Test
    public void freshStartShowsNewTotalInMb() {
        MainPageActivity home = Robolectric.buildActivity(MainPageActivity.class).setup().get();
        int total = Integer.parseInt(Phones.text(home, R.id.cnumber));
        assertTrue(total >= 90 && total <= 176);
        assertEquals("MB", Phones.text(home, R.id.cnumber1));
        assertEquals(View.GONE, home.findViewById(R.id.cnumber2).getVisibility());
    }
}
