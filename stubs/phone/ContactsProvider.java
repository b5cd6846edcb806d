/*
 * Unlike the Android contacts provider, which filters by URI, selection and sort order and really
 * deletes and updates rows, this stub's query returns every inserted row for any URI and ignores
 * selection, arguments and order. Its delete and update change nothing and return 0, and its
 * getType returns null.
 */
package phone;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import ezvcard.Ezvcard;
import ezvcard.VCard;
import ezvcard.VCardVersion;

/**
 * Stand-in for the phone's contacts provider (authority "com.android.contacts"), registered by the
 * start and by the tests, never by the app. It holds the phone rows put in through insert (lookup
 * key, display name, number), answers Phone.CONTENT_URI with one row per number, and
 * Contacts.CONTENT_VCARD_URI/lookup-key with that contact's vCard: its name and all its numbers.
 */
public class ContactsProvider extends ContentProvider {
    private static final String[] COLUMNS = {Phone.LOOKUP_KEY, Phone.DISPLAY_NAME, Phone.NUMBER};
    private final List<ContentValues> rows = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        rows.add(new ContentValues(values));
        return ContentUris.withAppendedId(uri, rows.size());
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String[] columns = projection == null ? COLUMNS : projection;
        MatrixCursor cursor = new MatrixCursor(columns);
        for (ContentValues row : rows) {
            Object[] values = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                values[i] = row.get(columns[i]);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) {
        String lookupKey = uri.getLastPathSegment();
        VCard vcard = new VCard();
        for (ContentValues row : rows) {
            if (lookupKey.equals(row.getAsString(Phone.LOOKUP_KEY))) {
                vcard.setFormattedName(row.getAsString(Phone.DISPLAY_NAME));
                vcard.addTelephoneNumber(row.getAsString(Phone.NUMBER));
            }
        }
        try {
            File file = File.createTempFile("contact", ".vcf", getContext().getCacheDir());
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(Ezvcard.write(vcard).version(VCardVersion.V3_0).prodId(false).go().getBytes());
            }
            return new AssetFileDescriptor(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY), 0, AssetFileDescriptor.UNKNOWN_LENGTH);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
