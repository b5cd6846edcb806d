/*
 * Tests the CPU cooler screen against sticky battery broadcasts. battery() sends
 * ACTION_BATTERY_CHANGED with a temperature in tenths of a degree, then runs the main-looper work
 * that is due. openFromHome reaches CoolerActivity through the home page's test3 view.
 * CpuCoolerFragment and TimeoutActivity keep state in statics that outlive screens and tests, so
 * @Before clears them. The cases follow a cool-down from OVERHEATED to NORMAL, a recreated
 * activity, the 30-degree boundary and the later timer that lets readings update again.
 */
package meltaria.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The tall screen lets the RecyclerView lay out every listed app as a child, because listed()
 * counts children rather than adapter items.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class CpuCoolerTest {
    @Before
    public void coolerNotRunYet() {
        // These statics outlive any activity. Clearing them to empty and null makes each test
        // start as if the cooler had never run.
        CpuCoolerFragment.coolState = "";
        CpuCoolerFragment.tempValue = null;
        TimeoutActivity.baseType = "";
    }

    private static void battery(int tenthsOfDegree) {
        // The broadcast is sticky, so an activity opened later still receives the last reading
        // when it registers. For example, 317 is shown as 31.7°C.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_TEMPERATURE, tenthsOfDegree));
        Phones.pass(0);
    }

    private static CoolerActivity openFromHome() {
        MainPageActivity home = Robolectric.buildActivity(MainPageActivity.class).setup().get();
        shadowOf(home).clearNextStartedActivities();
        home.findViewById(R.id.test3).performClick();
        return Robolectric.buildActivity(CoolerActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    private static int listed(CoolerActivity cooler) {
        // Waiting 100 ms lets list updates be laid out before the children are counted.
        Phones.pass(100);
        return ((RecyclerView) cooler.findViewById(R.id.applist)).getChildCount();
    }

    @Test
    public void coolDownClosesTheOtherUserAppsAndEndsCooled() throws Exception {
        Phones.installApp("com.example.notes", false);
        Phones.installApp("com.example.maps", false);
        Phones.installApp("com.example.music", false);
        // This app is installed as a system app (true). The list expects three entries from the
        // four installs, one for each user app.
        Phones.installApp("com.android.phone", true);
        battery(317);
        CoolerActivity cooler = openFromHome();
        assertEquals("31.7\u00B0C", Phones.text(cooler, R.id.batterytemp));
        assertEquals("OVERHEATED", Phones.text(cooler, R.id.showmain));
        assertEquals(cooler.getColor(R.color.red), ((TextView) cooler.findViewById(R.id.showmain)).getCurrentTextColor());
        assertEquals(3, listed(cooler));
        // When setup returns, the fan is already at its end angle of 350 degrees with a pivot x of
        // 30.
        assertEquals(350f, cooler.findViewById(R.id.cfan).getRotation(), 0f);
        assertEquals(30f, cooler.findViewById(R.id.cfan).getPivotX(), 0f);

        cooler.findViewById(R.id.coolbutton).performClick();
        Phones.pass(2000);
        ActivityManager activities = (ActivityManager) cooler.getSystemService(Context.ACTIVITY_SERVICE);
        // killed in install order, so the last one asked for is the last user app, not the system app
        assertEquals("com.example.music", shadowOf(activities).getBackgroundPackage());
        // a reading during the sequence leaves it to end on its own result
        battery(330);
        // Two seconds plus four seconds complete the sequence. The 33.0 reading sent during it
        // does not decide the result; the sequence ends as Cooled and NORMAL with a whole-degree
        // reading from 20 to 30.
        Phones.pass(4000);
        assertEquals("Cooled", Phones.text(cooler, R.id.coolbutton));
        assertEquals("NORMAL", Phones.text(cooler, R.id.showmain));
        String cooled = Phones.text(cooler, R.id.batterytemp);
        int degrees = Integer.parseInt(cooled.replace("\u00B0C", ""));
        assertTrue(degrees >= 20 && degrees <= 30);
        // No apps are listed once the cool-down has ended.
        assertEquals(0, listed(cooler));

        cooler.findViewById(R.id.coolbutton).performClick();
        // Once cooled, a tap only shows a toast. A later 40.0 reading leaves the shown temperature
        // unchanged.
        assertEquals("CPU Temperature is Already Normal.", Phones.toast());
        battery(400);
        assertEquals(cooled, Phones.text(cooler, R.id.batterytemp));
    }

    @Test
    public void coolingGoesOnWhenTheScreenIsRecreated() throws Exception {
        Phones.installApp("com.example.notes", false);
        battery(350);
        ActivityController<CoolerActivity> cooler = Robolectric.buildActivity(CoolerActivity.class).setup();
        cooler.get().findViewById(R.id.coolbutton).performClick();
        // Recreating destroys the activity and builds a new one in the middle of the sequence. Six
        // seconds later the app is still closed and the button reads Cooled, so the sequence state
        // does not depend on the activity instance.
        cooler.recreate();
        Phones.pass(6000);
        ActivityManager activities = (ActivityManager) cooler.get().getSystemService(Context.ACTIVITY_SERVICE);
        assertEquals("com.example.notes", shadowOf(activities).getBackgroundPackage());
        assertEquals("Cooled", Phones.text(cooler.get(), R.id.coolbutton));
    }

    @Test
    public void overheatedFromThirtyDegrees() {
        // A reading of 299 shows 29.9 and NORMAL, while exactly 300 turns it to OVERHEATED. The
        // threshold is therefore inclusive at 30.0.
        battery(299);
        CoolerActivity cooler = openFromHome();
        assertEquals("29.9\u00B0C", Phones.text(cooler, R.id.batterytemp));
        assertEquals("NORMAL", Phones.text(cooler, R.id.showmain));
        cooler.findViewById(R.id.coolbutton).performClick();
        assertEquals("CPU Temperature is Already Normal.", Phones.toast());
        battery(300);
        assertEquals("OVERHEATED", Phones.text(cooler, R.id.showmain));
    }

    @Test
    public void secondTimerLetsTheCoolerReadTheBatteryAgain() throws Exception {
        Phones.installApp("com.example.notes", false);
        battery(350);
        CoolerActivity cooler = openFromHome();
        cooler.findViewById(R.id.coolbutton).performClick();
        // A full minute after the cool, both coolState and baseType read "0", and a new 25.0
        // reading is displayed again.
        Phones.pass(60000);
        assertEquals("0", CpuCoolerFragment.coolState);
        assertEquals("0", TimeoutActivity.baseType);
        battery(250);
        assertEquals("25.0\u00B0C", Phones.text(cooler, R.id.batterytemp));
    }
}
