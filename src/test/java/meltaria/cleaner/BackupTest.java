/*
 * Drives the contact backup screen end to end. Phone rows go into a ContactsProvider registered
 * under the contacts authority, and the screen is reached by tapping the home page's test4 view.
 * Tapping backups starts an export on BackupContactFragment.exportThread. Each test joins that
 * thread, then moves the clock with Phones.pass to read the counter, the status text and the
 * Contacts.vcf written to external storage. The cases cover numbers grouped per contact, an empty
 * address book, a target that cannot be written and a total that counts up.
 */
package meltaria.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.List;

import ezvcard.Ezvcard;
import ezvcard.VCard;
import phone.ContactsProvider;
import phone.Host;

@RunWith(RobolectricTestRunner.class)
public class BackupTest {
    private ContactsProvider contacts;
    private File vcf;

    /** The contacts provider, noting the last vCard it handed out and the thread that read it. */
    public static class ReaderNotingContacts extends ContactsProvider {
        /**
         * Both fields are static so the test can read them after the export thread ends; they are
         * never reset, so a test reads them only after its own export.
         */
        static Thread reader;
        static AssetFileDescriptor vcard;

        @Override
        public AssetFileDescriptor openAssetFile(Uri uri, String mode) {
            reader = Thread.currentThread();
            // The descriptor is kept as it was handed out so the test can later check that the
            // reader closed it: getFd on a closed ParcelFileDescriptor throws
            // IllegalStateException.
            vcard = super.openAssetFile(uri, mode);
            return vcard;
        }
    }

    @Before
    public void phone() {
        Host.install();
        contacts = Robolectric.setupContentProvider(ReaderNotingContacts.class, ContactsContract.AUTHORITY);
        // The tests expect this path in both the success and failure messages, and they parse the
        // written vCards from it.
        vcf = new File(Environment.getExternalStorageDirectory(), "Contacts.vcf");
    }

    /**
     * Each call inserts one phone row. Rows sharing a lookup key belong to one contact, so the two
     * "bob" rows below make one contact with two numbers.
     */
    private void addPhoneRow(String lookupKey, String name, String number) {
        ContentValues row = new ContentValues();
        row.put(Phone.LOOKUP_KEY, lookupKey);
        row.put(Phone.DISPLAY_NAME, name);
        row.put(Phone.NUMBER, number);
        contacts.insert(Phone.CONTENT_URI, row);
    }

    private static BackupActivity openFromHome() {
        MainPageActivity home = Robolectric.buildActivity(MainPageActivity.class).setup().get();
        // Clearing first makes getNextStartedActivity return the intent started by the click, not
        // one started during setup.
        shadowOf(home).clearNextStartedActivities();
        home.findViewById(R.id.test4).performClick();
        return Robolectric.buildActivity(BackupActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    private static void waitForExport(BackupActivity backup) throws InterruptedException {
        ((BackupContactFragment) backup.getSupportFragmentManager().getFragments().get(0)).exportThread.join();
    }

    @Test
    public void backupWritesEachContactOnceWithAllItsNumbers() throws Exception {
        addPhoneRow("ann", "Ann Lee", "5550101");
        addPhoneRow("bob", "Bob Ray", "5550202");
        addPhoneRow("bob", "Bob Ray", "5550303");
        addPhoneRow("cy", "Cy Doe", "5550404");
        BackupActivity backup = openFromHome();
        // The counter shows 4, one for each phone row, although the rows form only three contacts.
        assertEquals("4", Phones.text(backup, R.id.cnumber));

        PrintStream stdout = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Standard output is captured so the test can check that no phone number is printed. It is
        // restored in finally so a failing assertion does not leave it redirected.
        System.setOut(new PrintStream(printed));
        try {
            backup.findViewById(R.id.backups).performClick();
            Phones.pass(1000);
            assertEquals("Total Contacts : 4/4", Phones.text(backup, R.id.scanning));
            waitForExport(backup);
        } finally {
            System.setOut(stdout);
        }
        // The vCard must have been read on a thread other than the main looper's.
        assertNotEquals(Looper.getMainLooper().getThread(), ReaderNotingContacts.reader);
        assertThrows(IllegalStateException.class, () -> ReaderNotingContacts.vcard.getParcelFileDescriptor().getFd());
        // 5550202 is one of Bob's numbers. Neither the captured output nor any log message may
        // contain it.
        assertFalse(printed.toString().contains("5550202"));
        for (ShadowLog.LogItem log : ShadowLog.getLogs()) {
            assertFalse(log.msg.contains("5550202"));
        }
        // After a further 10000 ms the counter reads 100, the status shows the success text with
        // the file path, and the backup button is disabled.
        Phones.pass(10000);
        assertEquals("100", Phones.text(backup, R.id.cnumber));
        assertEquals("Contacts File Created Successfully\n" + vcf.getPath(), Phones.text(backup, R.id.scanning));
        assertFalse(backup.findViewById(R.id.backups).isEnabled());

        List<VCard> cards = Ezvcard.parse(vcf.toPath()).all();
        // Four rows give three cards. Bob's two rows merge into the second card, which carries
        // both numbers.
        assertEquals(3, cards.size());
        assertEquals("Bob Ray", cards.get(1).getFormattedName().getValue());
        assertEquals(2, cards.get(1).getTelephoneNumbers().size());

        shadowOf(backup).clearNextStartedActivities();
        backup.findViewById(R.id.backs).performClick();
        assertEquals(MainPageActivity.class.getName(), shadowOf(backup).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backupWithNoContactsWritesNothing() throws InterruptedException {
        BackupActivity backup = openFromHome();
        // With no rows the counter starts at 0, and the success text still appears after 11000 ms.
        // No file is created.
        assertEquals("0", Phones.text(backup, R.id.cnumber));
        backup.findViewById(R.id.backups).performClick();
        Phones.pass(0);
        waitForExport(backup);
        Phones.pass(11000);
        assertEquals("Contacts File Created Successfully\n" + vcf.getPath(), Phones.text(backup, R.id.scanning));
        assertFalse(vcf.exists());
    }

    @Test
    public void backupThatCannotWriteReportsFailure() throws InterruptedException {
        addPhoneRow("ann", "Ann Lee", "5550101");
        // A directory now occupies the vcf path, so the file cannot be opened for writing and the
        // status shows the failure text with the same path.
        assertTrue(vcf.mkdirs());
        BackupActivity backup = openFromHome();
        backup.findViewById(R.id.backups).performClick();
        Phones.pass(0);
        waitForExport(backup);
        Phones.pass(11000);
        assertEquals("Contacts Backup Failed\n" + vcf.getPath(), Phones.text(backup, R.id.scanning));
    }

    @Test
    public void totalCountsUpUntilCappedAtTheRows() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            addPhoneRow("key" + i, "Person " + i, "555" + i);
        }
        BackupActivity backup = openFromHome();
        backup.findViewById(R.id.backups).performClick();
        Phones.pass(900);
        // After 900 ms the total reads 10/30, with no space after the colon. After 1800 ms it is
        // capped at 30/30, written with the space.
        assertEquals("Total Contacts :10/30", Phones.text(backup, R.id.scanning));
        Phones.pass(900);
        assertEquals("Total Contacts : 30/30", Phones.text(backup, R.id.scanning));
        waitForExport(backup);
    }
}
