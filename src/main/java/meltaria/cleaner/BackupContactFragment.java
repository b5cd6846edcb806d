/*
 * Backs up the device's contacts. onCreateView shows the number of phone rows and wires the backup
 * button to startBackup, which starts exportContacts on a worker thread and posts a fixed series
 * of timed tasks to handler. Those tasks, with ContactsProgressRunnable and the classes it
 * schedules, raise the progress bar in steps and show progressCount as a running total, capped at
 * the row count. exportContacts writes each contact's vCard once, tracked in processedKeys, and
 * posts name-and-number updates back through the same handler. FileCreatedUpdate reads
 * exportThread and exportFailed to decide when to finish and which message to show.
 */
package meltaria.cleaner;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Exports every phone entry's vCard into one file under external storage, on a thread of its own.
 * Meanwhile a fixed schedule of timed tasks drives the progress display; only its final step waits
 * for the export to end.
 */
public class BackupContactFragment extends Fragment {

    /**
     * percentText first shows the number of phone rows, set in onCreateView, and later the percent
     * steps set by the scheduled tasks.
     */
    TextView totalText, detailText, percentText;
    LinearLayout backupsLayout;
    CircularProgressBar progressBar;
    ArrayList<String> processedKeys;
    String storageDir;
    Button backupButton;
    /**
     * Shown as the running total; the tasks add 10, 40, 50, 10, 40, 40 and 10, which is 200 in
     * all. Nothing here resets it, so a second backup on the same fragment starts from 200.
     */
    int progressCount = 0;
    Thread exportThread;
    /**
     * Volatile because the export thread writes it and FileCreatedUpdate reads it on the looper
     * thread; once true it stays true for this fragment.
     */
    volatile boolean exportFailed;
    /**
     * The no-argument constructor binds to the looper of the thread that creates the fragment, so
     * runnables posted from the export thread still run there and may touch views.
     */
    Handler handler = new Handler();
    static Context appContext;
    View rootView;

    /**
     * Copies the stream into memory 1024 bytes at a time until read returns -1, then returns
     * everything read; an empty stream gives an empty array. The caller closes the stream.
     */
    public static byte[] readAllBytes(InputStream inputStream) throws IOException {
        final int bufLen = 1024;
        byte[] buf = new byte[bufLen];
        int readLen;

        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        while ((readLen = inputStream.read(buf)) != -1)
            outputStream.write(buf, 0, readLen);

        return outputStream.toByteArray();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        rootView = inflater.inflate(
                R.layout.backupcontact, container, false);
        totalText = rootView.findViewById(R.id.scanning);
        detailText = rootView.findViewById(R.id.files);
        percentText = rootView.findViewById(R.id.cnumber);

        backupButton = rootView.findViewById(R.id.backups);
        backupsLayout = rootView.findViewById(R.id.backs);
        progressBar = rootView.findViewById(R.id.circularProgressBar);

        // Kept in a static field because startBackup and exportContacts query the content resolver
        // through it; the application context, so that it holds no activity.
        appContext = getContext().getApplicationContext();


        progressBar.setProgressMax(100f);

        // Ends with a slash so that exportContacts can append the bare file name.
        storageDir = Environment.getExternalStorageDirectory() + "/";

        // Queried only for its row count, which has one row per phone number, so a contact with
        // two numbers counts twice.
        Cursor phones = appContext.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null);
        progressBar.setProgress(70f);
        percentText.setText(String.valueOf(phones.getCount()));
        phones.close();

        backupButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startBackup();

            }
        });
        backupsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Tapping the backups area opens MainPageActivity.
                Intent i = new Intent(getActivity(), MainPageActivity.class);
                startActivity(i);


            }
        });
        return rootView;
    }

    /**
     * Linear scan, so processedKeys must be non-null; exportContacts creates the list before its
     * first call. With n rows the export makes up to about n²/2 comparisons.
     */
    public boolean isProcessed(String contactKey){
        for(String key : processedKeys){
            if(key.equals(contactKey)){
                return true;
            }
        }
        return false;
    }

    /* Starts the export and schedules the progress display */
    public void startBackup(){
        // Kept open for the tasks below, which use only its count as the denominator of the
        // running total.
        final Cursor phones = appContext.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null);
        progressBar.setProgress(5f);
        percentText.setText(String.valueOf(5));
        // Each delay is measured from this call, so the tasks run in delay order: 0, 900, 1000,
        // 1800, 2700, 3700, 4400 ms. The final 100% step lands at 1000 + 10000 = 11000 ms, or
        // later if the export is still running then.
        try {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    progressBar.setProgress(10f);
                    percentText.setText(String.valueOf(10));
                    // The export runs on its own thread, so the looper keeps running the later
                    // tasks; FileCreatedUpdate waits for it to end.
                    exportThread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            exportContacts();
                        }
                    });
                    exportThread.start();
                }
            }, 0);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    progressBar.setProgress(20f);
                    percentText.setText(String.valueOf(20));
                    // Cap example with 30 rows: here the count is 10, giving "10/30". At 1800 ms
                    // it reaches 50, which is more than 30, so the text shows "30/30".
                    progressCount += 10;
                    if (progressCount > phones.getCount()){
                        totalText.setText("Total Contacts : "+String.valueOf(phones.getCount()) + "/" + String.valueOf(phones.getCount()));
                    } else {
                        totalText.setText("Total Contacts :" + String.valueOf(progressCount) + "/" + String.valueOf(phones.getCount()));
                    }

                }
            }, 900);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    progressCount += 40;
                    if (progressCount > phones.getCount() ){
                        totalText.setText("Total Contacts : "+String.valueOf(phones.getCount()) + "/" + String.valueOf(phones.getCount()));
                    } else {
                        totalText.setText("Total Contacts :" + String.valueOf(progressCount) + "/" + String.valueOf(phones.getCount()));
                    }
                }
            }, 1800);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    progressBar.setProgress(30f);
                    percentText.setText(String.valueOf(30));
                    progressCount += 50;
                    if (progressCount > phones.getCount() ){
                        totalText.setText("Total Contacts : "+String.valueOf(phones.getCount()) + "/" + String.valueOf(phones.getCount()));
                    } else {
                        totalText.setText("Total Contacts :" + String.valueOf(progressCount) + "/" + String.valueOf(phones.getCount()));
                    }
                }
            }, 2700);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    progressBar.setProgress(40f);
                    percentText.setText(String.valueOf(40));

                    progressCount += 10;
                    if (progressCount > phones.getCount() ){
                        totalText.setText("Total Contacts : "+String.valueOf(phones.getCount()) + "/" + String.valueOf(phones.getCount()));
                    } else {
                        totalText.setText("Total Contacts :" + String.valueOf(progressCount) + "/" + String.valueOf(phones.getCount()));
                    }
                }
            }, 3700);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    progressBar.setProgress(50f);
                    percentText.setText(String.valueOf(50));

                    progressCount += 40;
                    if (progressCount > phones.getCount() ){
                        totalText.setText("Total Contacts : "+String.valueOf(phones.getCount()) + "/" + String.valueOf(phones.getCount()));
                    } else {
                        totalText.setText("Total Contacts :" + String.valueOf(progressCount) + "/" + String.valueOf(phones.getCount()));
                    }
                }
            }, 4400);
            // Runs at 1000 ms, and the delays it posts count from then, so the 60% step lands at
            // 6500 ms and the 80% step at 10000 ms.
            handler.postDelayed(new ContactsProgressRunnable(this,phones), 1000);
        }catch (Exception e){

        }

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 400);
    }

    /* Method that is actually writing the contacts to the vcf file */
    public synchronized void exportContacts() {
        // Appends the vCard of each not-yet-seen lookup key to storageDir + "Contacts.vcf".
        // processedKeys lives as long as this fragment instance, so a repeat call on it appends
        // only keys not seen before. Synchronized, so that a second run waits for the first.
        Cursor phones = appContext.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null);

        phones.moveToFirst();
        // Each pass moves the cursor forward exactly once, either in the skip branch or in the
        // finally block, so i always matches the cursor position.
        for (int i = 0; i < phones.getCount(); i++) {
            // Every phone row of one contact carries that contact's lookup key, so the key
            // identifies both the contact and its vCard.
            String lookupKey = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.LOOKUP_KEY)).trim();

            // The first row only creates the list and skips the lookup, because no key can have
            // been recorded yet.
            if(processedKeys == null) processedKeys = new ArrayList<>();
            else {
                if(isProcessed(lookupKey)) {
                    phones.moveToNext();
                    continue;
                }
            }

            // Recorded before the read, so a contact whose vCard fails is not retried by later
            // rows or by later runs.
            processedKeys.add(lookupKey);
            // Appending the lookup key to the vCard URI addresses that contact's card.
            Uri uri=Uri.withAppendedPath( ContactsContract.Contacts.CONTENT_VCARD_URI, lookupKey);
            try {

                final String name = phones.getString(phones.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));


                // DATA1 of a phone row holds the number.
                final String phone_no = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DATA1));








                try {
                    // These are posted from the export thread to handler, so the view changes run
                    // on handler's thread. The delays count from the moment this row is reached,
                    // and every row posts the same set. At each moment the text therefore shows
                    // the last row whose task has run: if row A and then row B are processed a few
                    // ms apart, B's text overwrites A's every time.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            detailText.setText("Name :" +name + ",Phoneno:"+phone_no);
                        }
                    }, 0);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            detailText.setText("Name :" +name+ ",Phoneno:"+phone_no);
                        }
                    }, 900);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            detailText.setText("Name :" +name +",Phoneno:"+phone_no);
                        }
                    }, 1800);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            detailText.setText("Name :" +name +",Phoneno:"+phone_no);
                        }
                    }, 2700);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            detailText.setText("Name :" +name + ",Phoneno:"+phone_no);
                        }
                    }, 3700);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            detailText.setText("Name :" +name + ",Phoneno:"+phone_no);
                        }
                    }, 4400);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Created while running on handler's thread, so these post to the same
                            // looper. Their delays add to the outer 1000 ms, landing at 6500,
                            // 7600, 8800 and 10000 ms after the row.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    detailText.setText("Name :" +name + ",Phoneno:"+phone_no);
                                }
                            }, 5500);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    detailText.setText("Name :" +name +",Phoneno:"+phone_no);
                                }
                            }, 6600);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    detailText.setText("Name :" +name + ",Phoneno:"+phone_no);
                                }
                            }, 7800);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    detailText.setText("Name :" + name + ", " + phone_no);
                                }
                            }, 9000);

                        }
                    }, 1000);
                }catch (Exception e){

                }



                // Fires 10000 ms after the row, close to the final status step; like the 9000 ms
                // task above, it drops the "Phoneno:" label.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        detailText.setText("Name :" + name + ", " + phone_no);
                    }
                }, 10000);



                AssetFileDescriptor fd;
                // Opened read-only; the finally block below closes it with its stream, even if the
                // read throws.
                fd=appContext.getContentResolver().openAssetFileDescriptor(uri, "r");
                FileInputStream fis = fd.createInputStream();
                byte[] buf;
                try {
                    buf = readAllBytes(fis);
                    fis.read(buf);
                } finally {
                    fis.close();
                    fd.close();
                }
                // Decoding here and encoding below both use the platform default charset, so the
                // bytes written match the bytes read.
                String vcardstring= new String(buf);

                String filename = storageDir + "Contacts.vcf";
                // Append mode: each card follows the previous one, and a Contacts.vcf left by an
                // earlier backup keeps its content.
                FileOutputStream mFileOutputStream = new FileOutputStream(filename, true);
                try {
                    mFileOutputStream.write(vcardstring.getBytes());
                } finally {
                    mFileOutputStream.close();
                }
                // Only the size: the vCard itself holds the contact's details.
                Log.d("Vcard", vcardstring.length() + " chars");
            } catch (Exception e) {
                // The final step reports the backup as failed instead of created.
                exportFailed = true;
                e.printStackTrace();
            } finally {
                // Each pass moves on by one row, written or not.
                phones.moveToNext();
            }

        }
        // With no phone rows the loop never runs, no file is written and exportFailed stays false.
        phones.close();

    }
}
