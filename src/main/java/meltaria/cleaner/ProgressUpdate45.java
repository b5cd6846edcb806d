/*
 * Sets the bar to 60%, adds 40 to the fragment's progressCount and shows that count against the
 * row count of the cursor that startBackup opened, capped at the row count.
 */
package meltaria.cleaner;

class ProgressUpdate45 implements Runnable {

    final ContactsProgressRunnable runnable;

    ProgressUpdate45(ContactsProgressRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run() {
        runnable.fragment.progressBar.setProgress(60f);
        runnable.fragment.percentText.setText(String.valueOf(60));
        runnable.fragment.progressCount += 40;
        // On a first run progressCount is 190 here; with 120 rows that is more than 120, so the
        // text shows "120/120".
        if (runnable.fragment.progressCount > runnable.contacts.getCount() ){
            runnable.fragment.totalText.setText("Total Contacts : "+String.valueOf(runnable.contacts.getCount()) + "/" + String.valueOf(runnable.contacts.getCount()));
        } else {
            runnable.fragment.totalText.setText("Total Contacts :" + String.valueOf(runnable.fragment.progressCount) + "/" + String.valueOf(runnable.contacts.getCount()));
        }
    }
}
