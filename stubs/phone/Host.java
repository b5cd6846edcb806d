package phone;

import android.os.Environment;
import android.provider.ContactsContract;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The parts of a phone that Robolectric lacks, put in place by the start and by the tests: the
 * contacts provider and the media index stand-ins, and mounted external storage.
 */
public final class Host {
    private Host() {
    }

    public static ContactsProvider install() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.setupContentProvider(MediaIndexProvider.class, MediaStore.AUTHORITY);
        return Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
    }
}
