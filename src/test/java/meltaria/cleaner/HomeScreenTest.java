package meltaria.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    @Test
    public void freshStartShowsNewTotalInMb() {
        TimeoutActivity.firstState = "0";
        MainPageActivity home = Robolectric.buildActivity(MainPageActivity.class).setup().get();
        int total = Integer.parseInt(((TextView) home.findViewById(R.id.cnumber)).getText().toString());
        assertTrue(total >= 90 && total <= 176);
        assertEquals("MB", ((TextView) home.findViewById(R.id.cnumber1)).getText().toString());
        assertEquals(View.GONE, home.findViewById(R.id.cnumber2).getVisibility());
    }
}
