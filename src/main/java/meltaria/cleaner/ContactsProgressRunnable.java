/*
 * Runs 1000 ms after startBackup and posts the later steps on new Handlers bound to the current
 * looper, so their delays count from this run: ProgressUpdate45 at 6500 ms, ProgressUpdate80 at
 * 10000 ms and FileCreatedUpdate at 11000 ms.
 */
package meltaria.cleaner;

import android.database.Cursor;
import android.os.Handler;

class ContactsProgressRunnable implements Runnable {

    final BackupContactFragment fragment;
    final Cursor contacts;

    ContactsProgressRunnable(BackupContactFragment fragment, Cursor contacts) {
        this.fragment = fragment;
        this.contacts = contacts;
    }

    @Override
    public void run() {
        new Handler().postDelayed(new ProgressUpdate45(this), 5500);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 6600);
        new Handler().postDelayed(new ProgressUpdate80(this), 9000);
        new Handler().postDelayed(new FileCreatedUpdate(this), 10000);
    }
}
