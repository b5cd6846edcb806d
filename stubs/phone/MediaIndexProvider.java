package phone;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.webkit.MimeTypeMap;

import java.io.File;

/**
 * Stand-in for the phone's media index (authority "media"), registered by the start and by the
 * tests, never by the app. Each call indexes the files that really are in external storage, typed
 * from their names through MimeTypeMap, into an in-memory SQLite table and answers from it: queries
 * of the images, audio, video and files collections, and deletes, which remove the files as well.
 */
public class MediaIndexProvider extends ContentProvider {
    private SQLiteDatabase index;

    @Override
    public boolean onCreate() {
        return true;
    }

    private SQLiteDatabase reindex() {
        if (index == null) {
            index = SQLiteDatabase.create(null);
            index.execSQL("CREATE TABLE files (_data TEXT, mime_type TEXT)");
        }
        index.delete("files", null, null);
        add(Environment.getExternalStorageDirectory());
        return index;
    }

    private void add(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                add(file);
                continue;
            }
            String name = file.getName();
            ContentValues row = new ContentValues();
            row.put("_data", file.getAbsolutePath());
            row.put("mime_type", MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(name.lastIndexOf('.') + 1)));
            index.insert("files", null, row);
        }
    }

    // content://media/external/images/media holds image/*, .../audio/media audio/*,
    // .../video/media video/*, and .../file every typed file.
    private static String[] args(Uri uri, String[] selectionArgs) {
        String collection = uri.getPathSegments().get(1);
        String type = collection.equals("images") ? "image/%" : collection.equals("audio") ? "audio/%"
                : collection.equals("video") ? "video/%" : "%";
        int given = selectionArgs == null ? 0 : selectionArgs.length;
        String[] all = new String[given + 1];
        all[0] = type;
        for (int i = 0; i < given; i++) {
            all[i + 1] = selectionArgs[i];
        }
        return all;
    }

    private static String where(String selection) {
        return selection == null ? "mime_type LIKE ?" : "mime_type LIKE ? AND (" + selection + ")";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return reindex().query("files", projection, where(selection), args(uri, selectionArgs), null, null, sortOrder);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        Cursor found = reindex().query("files", new String[]{"_data"}, where(selection), args(uri, selectionArgs), null, null, null);
        int deleted = 0;
        while (found.moveToNext()) {
            if (new File(found.getString(0)).delete()) {
                deleted++;
            }
        }
        found.close();
        return deleted;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
