package meltaria.cleaner;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Scanning screen started by JunkCleanerFragment with the extras "junk" (the MB total) and
 * "junktype" ("1" when the junk was already cleaned). It shows the total being scanned over the
 * icons of the installed apps and returns to the junk screen by itself after the scan.
 */
public class Sacnning_Junk extends TimeoutActivity {
    // The scan is shorter than the fragment's 2000 ms step, so Clean can still be pressed after it.
    static final long SCAN_TIME = 1000;
    List<JunkAppItem> appItems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scanning_junk);
        TextView scanText = findViewById(R.id.scantext);
        if ("1".equals(getIntent().getStringExtra("junktype"))) {
            scanText.setText("JunkFiles  Already Cleaned");
        } else {
            scanText.setText("Scanning " + getIntent().getStringExtra("junk") + " MB");
        }
        PackageManager packManager = getPackageManager();
        for (ApplicationInfo appInfo : packManager.getInstalledApplications(0)) {
            JunkAppItem item = new JunkAppItem();
            item.setIcon(packManager.getApplicationIcon(appInfo));
            appItems.add(item);
        }
        RecyclerView appList = findViewById(R.id.scanlist);
        appList.setAdapter(new ScanCpuAdapter(appItems));
        new Handler().postDelayed(new Runnable() {
            public void run() {
                finish();
            }
        }, SCAN_TIME);
    }
}
