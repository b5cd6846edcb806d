package meltaria.cleaner;

import android.os.Environment;
import android.os.Handler;

/**
 * Final step, at 11000 ms, or each second after that while the export still runs. It replaces the
 * count text with the completion message, or with the failure message if a contact was not written.
 */
class FileCreatedUpdate implements Runnable {
    final ContactsProgressRunnable runnable;

    FileCreatedUpdate(ContactsProgressRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run() {
        if (runnable.fragment.exportThread.isAlive()) {
            new Handler().postDelayed(this, 1000);
            return;
        }
        runnable.fragment.progressBar.setProgress(100f);
        runnable.fragment.percentText.setText(String.valueOf(100));
        String storagePath = Environment.getExternalStorageDirectory().toString();
        if (runnable.fragment.exportFailed) {
            runnable.fragment.totalText.setText("Contacts Backup Failed" + "\n"+storagePath+"/Contacts.vcf");
        } else {
            runnable.fragment.totalText.setText("Contacts File Created Successfully" + "\n"+storagePath+"/Contacts.vcf");
        }
        // Disabling the button stops a second backup from this view.
        runnable.fragment.backupButton.setEnabled(false);
    }
}
