/*
 * Sets the bar to 80%, adds 10 to progressCount and updates the running total the same way, capped
 * at the row count.
 */
package meltaria.cleaner;

class ProgressUpdate80 implements Runnable {
    final ContactsProgressRunnable runnable;

    ProgressUpdate80(ContactsProgressRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run() {
        runnable.fragment.progressBar.setProgress(80f);
        runnable.fragment.percentText.setText(String.valueOf(80));
        runnable.fragment.progressCount += 10;
        // On a first run the count reaches 200, its last value, so any backup with fewer than 200
        // rows ends showing total/total.
        if (runnable.fragment.progressCount > runnable.contacts.getCount()) {
            runnable.fragment.totalText.setText("Total Contacts : " + String.valueOf(runnable.contacts.getCount()) + "/" + String.valueOf(runnable.contacts.getCount()));
        } else {
            runnable.fragment.totalText.setText("Total Contacts :" + String.valueOf(runnable.fragment.progressCount) + "/" + String.valueOf(runnable.contacts.getCount()));
        }

    }
}
