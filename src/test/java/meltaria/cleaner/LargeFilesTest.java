/*
 * Tests the large-file finder against real files on Robolectric's external storage. Setup creates
 * six files whose sizes sit exactly at, or one byte under, the 250-unit and 1-unit thresholds, so
 * every scan shows which side of a threshold gets listed. scan() turns on type switches and taps
 * scan. rows() reads the shown list back as a map from name to "size, icon". deleteAndReopen()
 * ticks rows, taps the delete view by touch and builds the screen that delete starts. Further
 * cases cover documents, row reuse, an empty selection, back navigation and the storage figures
 * printed by LargesFileActivity.
 */
package meltaria.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.os.SystemClock;
import android.text.format.Formatter;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;

import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.io.RandomAccessFile;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;

import phone.Host;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class LargeFilesTest {
    private File storage;

    @Before
    public void filesOnThePhone() throws IOException {
        Host.install();
        storage = Environment.getExternalStorageDirectory();
        new File(storage, "Movies").mkdirs();
        // sizes in bytes at and just under the thresholds of 250 and 1 units of 1024*1000 bytes
        make("Movies/film.mp4", 256_000_000L);
        // 250 × 1,024,000 is 256,000,000, so film.mp4 sits exactly on the video threshold and is
        // listed. clip.mp4 is one byte short and is not.
        make("clip.mp4", 255_999_999L);
        make("song.mp3", 1_024_000L);
        // song.mp3 is exactly one unit (1,024,000 bytes) and is listed under audio. ring.mp3 is
        // one byte short and is not.
        make("ring.mp3", 1_023_999L);
        // Both files are above one unit, for the picture and document switches.
        make("photo.jpg", 1_100_000L);
        make("paper.pdf", 1_100_000L);
    }

    private void make(String name, long size) throws IOException {
        // setLength on a new file gives it the size without the test writing any data.
        try (RandomAccessFile file = new RandomAccessFile(new File(storage, name), "rw")) {
            file.setLength(size);
        }
    }

    private static LargeFileActivity openFromHome() {
        MainPageActivity home = Robolectric.buildActivity(MainPageActivity.class).setup().get();
        shadowOf(home).clearNextStartedActivities();
        home.findViewById(R.id.test2).performClick();
        return Robolectric.buildActivity(LargeFileActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    private static LargeFileActivity scan(LargeFileActivity screen, int... switches) {
        for (int id : switches) {
            ((SwitchCompat) screen.findViewById(id)).setChecked(true);
        }
        screen.findViewById(R.id.scanbutton).performClick();
        // Waiting 100 ms lets the scan results reach the list.
        Phones.pass(100);
        return screen;
    }

    // checks the rows of these files, taps the delete button and opens the screen it started
    private static LargeFileActivity deleteAndReopen(LargeFileActivity screen, String... names) {
        RecyclerView list = screen.findViewById(R.id.recycle);
        // Only laid-out children are visited, so a name whose row is not on screen could not be
        // ticked.
        for (int i = 0; i < list.getChildCount(); i++) {
            String name = ((TextView) list.getChildAt(i).findViewById(R.id.filename)).getText().toString();
            if (Arrays.asList(names).contains(name)) {
                list.getChildAt(i).findViewById(R.id.checkbox).performClick();
            }
        }
        shadowOf(screen).clearNextStartedActivities();
        View delete = screen.findViewById(R.id.delete);
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, reproduce a finger tap on delete.
        delete.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        delete.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        // The screen finishes and starts exactly one activity. Building that activity shows what
        // the rescan lists.
        assertTrue(screen.isFinishing());
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
        LargeFileActivity reopened = Robolectric.buildActivity(LargeFileActivity.class, started).setup().get();
        Phones.pass(100);
        return reopened;
    }

    // file name -> the row's size label, and which icon view shows
    private static Map<String, String> rows(LargeFileActivity screen) {
        RecyclerView list = screen.findViewById(R.id.recycle);
        Map<String, String> rows = new HashMap<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // A visible image1 marks the audio icon; any other row counts as showing the type
            // icon.
            String icon = row.findViewById(R.id.image1).getVisibility() == View.VISIBLE ? "audio icon" : "type icon";
            rows.put(((TextView) row.findViewById(R.id.filename)).getText().toString(),
                    ((TextView) row.findViewById(R.id.filesize)).getText() + ", " + icon);
        }
        // The adapter count must equal the number of rows read, so a row missing from layout fails
        // here rather than silently shrinking the map.
        assertEquals(list.getAdapter().getItemCount(), rows.size());
        return rows;
    }

    @Test
    public void scanListsTheLargeFilesOfTheCheckedTypes() {
        LargeFileActivity screen = openFromHome();
        // The total reads 502.0 before any scan, the same as when the screen is opened directly.
        assertEquals("502.0", Phones.text(screen, R.id.cnumber));
        scan(screen, R.id.video, R.id.audio);
        Map<String, String> expected = new HashMap<>();
        // Sizes are shown in whole units: 256,000,000 bytes reads 250 MB and 1,024,000 bytes reads
        // 1 MB. Only the audio file uses the audio icon.
        expected.put("film.mp4", "250 MB, type icon");
        expected.put("song.mp3", "1 MB, audio icon");
        assertEquals(expected, rows(screen));
        View row = ((RecyclerView) screen.findViewById(R.id.recycle)).getChildAt(0);
        // The path label holds the file's full path under external storage.
        assertTrue(((TextView) row.findViewById(R.id.pathname)).getText().toString().startsWith(storage.getPath()));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.delete).getVisibility());
        // Once results show, the delete view appears and the recycles1 placeholder is hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.recycles1).getVisibility());
    }

    @Test
    public void videoAloneListsOnlyVideosAlsoAfterADelete() {
        LargeFileActivity screen = scan(openFromHome(), R.id.video);
        assertEquals("[film.mp4]", rows(screen).keySet().toString());
        // After film.mp4 is deleted, the reopened screen still has video on and lists nothing,
        // because clip.mp4 is under the threshold.
        assertEquals("{}", rows(deleteAndReopen(screen, "film.mp4")).toString());
    }

    @Test
    public void documentsListEveryQueriedType() throws IOException {
        // Spreadsheet and text files over one unit join paper.pdf under the document switch. The
        // names are sorted so the list order does not matter.
        make("sheet.xlsx", 1_100_000L);
        make("notes.txt", 1_100_000L);
        assertEquals("[notes.txt, paper.pdf, sheet.xlsx]", new TreeSet<>(rows(scan(openFromHome(), R.id.document)).keySet()).toString());
    }

    @Test
    public void openedDirectlyShowsTheSwitchesAndTotal() {
        LargeFileActivity screen = Robolectric.buildActivity(LargeFileActivity.class).setup().get();
        assertEquals("502.0", Phones.text(screen, R.id.cnumber));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.scanbutton).getVisibility());
    }

    @Test
    public void reusedRowShowsItsOwnCheck() {
        RecyclerView list = scan(openFromHome(), R.id.video, R.id.audio).findViewById(R.id.recycle);
        LargeFilesAdapter adapter = (LargeFilesAdapter) list.getAdapter();
        // The holder is created and bound by hand. Ticking it at position 0 and rebinding it to
        // position 1 must show unchecked, and binding back to 0 must show checked again, so the
        // check follows the item position rather than the view.
        LargeFilesAdapter.FileViewHolder holder = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(holder, 0);
        holder.checkBox.performClick();
        adapter.bindViewHolder(holder, 1);
        assertFalse(holder.checkBox.isChecked());
        adapter.bindViewHolder(holder, 0);
        assertTrue(holder.checkBox.isChecked());
    }

    @Test
    public void audioWithImagesListsThoseTypesThenTheRestAfterADelete() {
        LargeFileActivity screen = scan(openFromHome(), R.id.audio, R.id.picture);
        assertEquals("[photo.jpg, song.mp3]", new TreeSet<>(rows(screen).keySet()).toString());
        // After song.mp3 is deleted, the reopened screen keeps audio and picture on and lists only
        // photo.jpg.
        assertEquals("[photo.jpg]", rows(deleteAndReopen(screen, "song.mp3")).keySet().toString());
    }

    @Test
    public void deleteRemovesTheCheckedFilesAndRescansOnce() throws IOException {
        // tune.mp3 is 2,048,000 bytes, two units, so it is listed next to song.mp3 and both can be
        // deleted in one pass.
        make("tune.mp3", 2_048_000L);
        LargeFileActivity reopened = deleteAndReopen(scan(openFromHome(), R.id.video, R.id.audio), "song.mp3", "tune.mp3");

        assertFalse(new File(storage, "song.mp3").exists());
        assertFalse(new File(storage, "tune.mp3").exists());
        assertTrue(new File(storage, "Movies/film.mp4").exists());
        // Exactly one audio row remains in the MediaStore after both audio files are deleted.
        Cursor index = RuntimeEnvironment.getApplication().getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Audio.Media.DATA}, null, null, null);
        assertEquals(1, index.getCount());
        // The reopened screen restores the switches that were on: video and audio are on, picture
        // is off.
        assertTrue(((SwitchCompat) reopened.findViewById(R.id.video)).isChecked());
        assertTrue(((SwitchCompat) reopened.findViewById(R.id.audio)).isChecked());
        assertFalse(((SwitchCompat) reopened.findViewById(R.id.picture)).isChecked());
        assertEquals("[film.mp4]", rows(reopened).keySet().toString());
    }

    @Test
    public void scanWithNoSwitchOnAsksForOne() {
        // Scanning with no switch on shows the "Select any one" toast, keeps the placeholder
        // visible and leaves the list hidden.
        LargeFileActivity screen = scan(openFromHome());
        assertEquals("Select any one", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.recycles1).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.recycle).getVisibility());
    }

    @Test
    public void backLeavesTheListForANewScanThenGoesHome() {
        LargeFileActivity screen = scan(openFromHome(), R.id.video, R.id.audio);
        shadowOf(screen).clearNextStartedActivities();
        // The first back from a result list returns to the scan view and starts no activity.
        screen.onBackPressed();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.recycles1).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.scanbutton).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.recycle).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.delete).getVisibility());
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
        // a second scan lists only the files of the switch still on, once each
        ((SwitchCompat) screen.findViewById(R.id.audio)).setChecked(false);
        // The rescan with only video on lists film.mp4 once.
        assertEquals("[film.mp4]", rows(scan(screen)).keySet().toString());
        screen.onBackPressed();
        // Of the two backs, the first leaves the list and the second starts MainPageActivity.
        screen.onBackPressed();
        assertEquals(MainPageActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void storageFiguresAreComputedAndPrinted() {
        // The arguments are block count, free blocks and available blocks, with Robolectric's
        // 4096-byte blocks. Internal storage has 1000 − 400 = 600 blocks used, which is 2,457,600
        // of 4,096,000 bytes. External storage has 2000 − 500 = 1500 blocks, which is 6,144,000
        // bytes.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 400, 400);
        ShadowStatFs.registerStats(storage, 2000, 500, 500);
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        PrintStream out = System.out;
        System.setOut(new PrintStream(printed));
        try {
            Robolectric.buildActivity(LargesFileActivity.class).setup();
        } finally {
            System.setOut(out);
        }
        // The expected internal figures are built with Formatter, so they match the text the
        // screen formats for this context.
        String used = Formatter.formatFileSize(RuntimeEnvironment.getApplication(), 600 * 4096L);
        String total = Formatter.formatFileSize(RuntimeEnvironment.getApplication(), 1000 * 4096L);
        assertTrue(printed.toString().contains("totalinternal" + used + "," + total));
        // The external figure is expected as a raw byte count with no formatting.
        assertTrue(printed.toString().contains("externalfiles" + 1500 * 4096L));
    }
}
