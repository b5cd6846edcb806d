/*
 * Builds and reads back app state in Robolectric tests: installApp registers a package with the
 * shadow package manager, pass moves the main looper's clock forward, and text and toast read the
 * strings shown on screen or in the latest toast.
 */
package meltaria.cleaner;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.time.Duration;

/** Test input and reading helpers: installed apps, the main looper's clock, screen texts. */
final class Phones {
    private Phones() {
    }

    /**
     * The system flag sets only FLAG_SYSTEM, and a non-system app gets no flags at all.
     */
    static void installApp(String packageName, boolean system) throws IOException {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        // The source path names a real, empty temp file on disk; File.createTempFile throws
        // IllegalArgumentException when its prefix is shorter than three characters, so a package
        // name such as "ab" fails here.
        info.applicationInfo.publicSourceDir = File.createTempFile(packageName, ".apk").getPath();
        PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
        shadowOf(packageManager).installPackage(info);
        shadowOf(packageManager).setApplicationIcon(packageName, new ColorDrawable(0xFF3F51B5));
    }

    /**
     * idleFor moves the main looper's clock forward by millis and runs each task that comes due in
     * that span, including delayed posts.
     */
    static void pass(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String toast() {
        // This assumes the latest toast has a custom view holding textView1; with no toast shown,
        // getLatestToast gives null and this throws NullPointerException.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.textView1)).getText().toString();
    }
}
