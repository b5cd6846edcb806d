/*
 * Follows the junk cleaner flow from the home page's opti view. Opening JunkCleanerActivity starts
 * the Sacnning_Junk scan with the home total. Pressing Clean reports that total as cleaned and
 * schedules an Alaram_Junk alarm about ten minutes ahead. A new home page then shows the cleaned
 * state and refuses a second run. Cleaning changes the static TimeoutActivity.firstState, so each
 * test saves it before and restores it after. Other cases cover Clean pressed after the opening
 * step, the alarm plus timer re-enabling cleaning, and the scanning screen itself.
 */
package meltaria.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

@RunWith(RobolectricTestRunner.class)
public class JunkCleanerTest {
    private String firstState;

    @Before
    public void keepTheStartState() {
        firstState = TimeoutActivity.firstState;
    }

    @After
    public void restoreTheStartState() {
        TimeoutActivity.firstState = firstState;
    }

    private static MainPageActivity home() {
        return Robolectric.buildActivity(MainPageActivity.class).setup().get();
    }

    private static JunkCleanerActivity openJunkCleaner(MainPageActivity home) {
        shadowOf(home).clearNextStartedActivities();
        home.findViewById(R.id.opti).performClick();
        return Robolectric.buildActivity(JunkCleanerActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    /**
     * Takes the next scheduled alarm and checks that it targets Alaram_Junk and fires 600000 ms
     * from now. The one-minute margin allows for time passing during the test.
     */
    private static ScheduledAlarm junkAlarm() {
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        assertEquals(Alaram_Junk.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        assertTrue(Math.abs(alarm.getTriggerAtMs() - System.currentTimeMillis() - 600000) < 60000);
        return alarm;
    }

    @Test
    public void cleanReportsTheTotalAndHomeThenShowsItCleaned() {
        MainPageActivity home = home();
        String total = Phones.text(home, R.id.cnumber);
        JunkCleanerActivity junk = openJunkCleaner(home);
        // Opening the cleaner starts the scanning screen at once, with the home total as its
        // "junk" extra.
        Intent scan = shadowOf(junk).getNextStartedActivity();
        assertEquals(Sacnning_Junk.class.getName(), scan.getComponent().getClassName());
        assertEquals(total, scan.getStringExtra("junk"));

        junk.findViewById(R.id.mainbutton).performClick();
        // The cleaned text appears only after the fragment's 2000 ms step.
        Phones.pass(2000);
        assertEquals(total + " MB Cleaned", Phones.text(junk, R.id.maintext));
        // Every category row must read 0 MB in the accent color.
        for (int id : new int[]{R.id.cachetext, R.id.temptext, R.id.residuetext, R.id.systemtext}) {
            assertEquals("0 MB", Phones.text(junk, id));
            assertEquals(junk.getColor(R.color.colorAccent), ((TextView) junk.findViewById(id)).getCurrentTextColor());
        }
        assertEquals("Cleaned", Phones.text(junk, R.id.mainbutton));
        junkAlarm();

        shadowOf(junk).clearNextStartedActivities();
        junk.onBackPressed();
        // Back starts a new home page. Built from that intent, the page keeps the same total and
        // shows cnumber2.
        MainPageActivity cleanedHome = Robolectric.buildActivity(MainPageActivity.class, shadowOf(junk).getNextStartedActivity()).setup().get();
        assertEquals(total, Phones.text(cleanedHome, R.id.cnumber));
        assertEquals(View.VISIBLE, cleanedHome.findViewById(R.id.cnumber2).getVisibility());
        shadowOf(cleanedHome).clearNextStartedActivities();
        cleanedHome.findViewById(R.id.opti).performClick();
        // Tapping opti again only shows a toast; no activity is started.
        assertEquals("JunkFiles  Already Cleaned", Phones.toast());
        assertNull(shadowOf(cleanedHome).getNextStartedActivity());
    }

    @Test
    public void cleanAfterTheOpeningStepShowsAlreadyCleaned() {
        JunkCleanerActivity junk = openJunkCleaner(home());
        // If the 2000 ms opening step passes before Clean is tapped, the tap gives the
        // already-cleaned toast and the button keeps its Clean label.
        Phones.pass(2000);
        junkAlarm();
        junk.findViewById(R.id.mainbutton).performClick();
        assertEquals("No Junk Files Already Cleaned.", Phones.toast());
        assertEquals("Clean", Phones.text(junk, R.id.mainbutton));
    }

    @Test
    public void alarmAndFirstTimerLetJunkBeCleanedAgain() throws Exception {
        JunkCleanerActivity junk = openJunkCleaner(home());
        Phones.pass(2000);
        junk.onBackPressed();
        // Firing the alarm's PendingIntent and then waiting 60000 ms resets the state. A new home
        // page hides cnumber2, and cleaning again reports that page's total.
        junkAlarm().operation.send();
        Phones.pass(60000);

        MainPageActivity home = home();
        assertEquals(View.GONE, home.findViewById(R.id.cnumber2).getVisibility());
        JunkCleanerActivity again = openJunkCleaner(home);
        again.findViewById(R.id.mainbutton).performClick();
        Phones.pass(2000);
        assertEquals(Phones.text(home, R.id.cnumber) + " MB Cleaned", Phones.text(again, R.id.maintext));
    }

    @Test
    public void scanningScreenShowsTheTotalOverTheAppsAndReturns() throws Exception {
        Phones.installApp("com.example.notes", false);
        Phones.installApp("com.example.maps", false);
        // A junktype of "0" shows the scanning text; the second launch below uses "1" to get the
        // cleaned text.
        Intent scan = new Intent(RuntimeEnvironment.getApplication(), Sacnning_Junk.class).putExtra("junk", "120").putExtra("junktype", "0");
        Sacnning_Junk scanning = Robolectric.buildActivity(Sacnning_Junk.class, scan).setup().get();
        assertEquals("Scanning 120 MB", Phones.text(scanning, R.id.scantext));
        // Two apps are installed here, but the adapter counts three items: the installed-package
        // list includes one more package.
        assertEquals(3, ((RecyclerView) scanning.findViewById(R.id.scanlist)).getAdapter().getItemCount());
        // Passing exactly SCAN_TIME runs the delayed finish.
        Phones.pass(Sacnning_Junk.SCAN_TIME);
        assertTrue(scanning.isFinishing());

        Sacnning_Junk cleaned = Robolectric.buildActivity(Sacnning_Junk.class, scan.putExtra("junktype", "1")).setup().get();
        assertEquals("JunkFiles  Already Cleaned", Phones.text(cleaned, R.id.scantext));
    }
}
