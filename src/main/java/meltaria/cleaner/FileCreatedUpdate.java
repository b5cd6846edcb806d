package meltaria.cleaner;

import android.os.Environment;

/**
 * Final step, at 11000 ms. It replaces the count text with the completion message.
 */
class FileCreatedUpdate implements Runnable {
    final ContactsProgressRunnable runnable;

    FileCreatedUpdate(ContactsProgressRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run() {
        runnable.fragment.progressBar.setProgress(100f);
        runnable.fragment.percentText.setText(String.valueOf(100));
        String storagePath = Environment.getExternalStorageDirectory().toString();
        runnable.fragment.totalText.setText("Contacts File Created Successfully" + "\n"+storagePath+"/Contacts.vcf");
        // Disabling the button stops a second backup from this view.
        runnable.fragment.backupButton.setEnabled(false);
    }
}
