/*
 * Reads storage and memory figures through StatFs and ActivityManager and writes them to standard
 * output and the log. Each static helper builds a fresh StatFs for either the external storage
 * directory or the data directory and multiplies block size by a block count, so every call
 * reflects the file system at that moment. Some helpers return 0 when external storage is not
 * mounted, while others query the path without that check. onCreate sets the layout and then calls
 * the helpers in turn, printing their results.
 */
package meltaria.cleaner;

import android.app.ActivityManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;
import android.util.Log;

import java.io.File;

public class LargesFileActivity extends TimeoutActivity {
    /**
     * Total size is block count times block size, e.g. 1,000,000 blocks of 4,096 bytes give
     * 4,096,000,000.
     */
    public static long getExternalTotalBytes() {
        android.os.StatFs stat = new android.os.StatFs(android.os.Environment.getExternalStorageDirectory().getPath());
        long capacity = stat.getBlockCountLong() * stat.getBlockSizeLong();
        System.out.println("totalexternal3"+String.valueOf(capacity));
        return capacity;

    }
    public static long getExternalUsedBytes() {
        android.os.StatFs stat = new android.os.StatFs(android.os.Environment.getExternalStorageDirectory().getPath());
        // Used blocks are total minus the blocks available to apps, so blocks reserved from apps
        // count as used.
        long external=stat.getBlockCountLong() - stat.getAvailableBlocksLong();
        long used = external * stat.getBlockSizeLong();

        System.out.println("totalexternals"+String.valueOf(used));
        return used;

    }
    private long getTotalRamMb() {
        ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        activityManager.getMemoryInfo(memInfo);
        // Integer division truncates to whole units of 1,048,576 bytes, e.g. 3,900,000,000 bytes
        // gives 3719.
        return memInfo.totalMem / 1048576L;
    }
    public static boolean isExternalStorageMounted() {
        String externalStorageState = android.os.Environment.getExternalStorageState();
        // Only the exact mounted state counts, so read-only media yields false.
        return externalStorageState.equals(android.os.Environment.MEDIA_MOUNTED);


    }
    private long getAvailableRamMb() {
        ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        activityManager.getMemoryInfo(memInfo);
        return memInfo.availMem / 1048576L;
    }
    public static long getExternalFreeBytes() {
        if (isExternalStorageMounted()) {
            File path = android.os.Environment.getExternalStorageDirectory();
            android.os.StatFs stat = new android.os.StatFs(path.getPath());
            // The older int getters are stored in long locals, so the product is computed in 64
            // bits and cannot overflow int.
            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();
           System.out.println("totalexternal0"+ String.valueOf(blockSize * availableBlocks));


            return blockSize * availableBlocks;
        }
        // Unmounted external storage reports 0 rather than querying the path.
        return 0;
    }
    public static long getInternalFreeBytes() {
        android.os.StatFs stat = new android.os.StatFs(android.os.Environment.getDataDirectory().getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();

        return blockSize * availableBlocks;
    }

    public static long getExternalCapacityBytes() {
        if (isExternalStorageMounted()) {
            File path = android.os.Environment.getExternalStorageDirectory();
            android.os.StatFs stat = new android.os.StatFs(path.getPath());
            long blockSize = stat.getBlockSize();
            long totalBlocks = stat.getBlockCount();
            System.out.println("totalexternal0"+ String.valueOf(blockSize * totalBlocks));
            return blockSize * totalBlocks;
        }
        return 0;
    }
    public static long getInternalCapacityBytes() {
        android.os.StatFs stat = new android.os.StatFs(android.os.Environment.getDataDirectory().getPath());
        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getBlockCount();
        return blockSize * totalBlocks;
    }
    /**
     * Gives the same figure as getExternalFreeBytes, but it uses the long getters and skips the
     * mount check.
     */
    public static long getExternalFreeBytesPrecise() {
        android.os.StatFs stat = new android.os.StatFs(android.os.Environment.getExternalStorageDirectory().getPath());
        long bytesAvailable = stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
        System.out.println("totalexternals1"+ String.valueOf(bytesAvailable));
        return bytesAvailable;
    }
    public long getExternalFreeSpace() {
        File path = Environment.getExternalStorageDirectory();
        return getFreeBytes(path);
    }
    public long getFreeBytes(File path) {
        android.os.StatFs stat = new android.os.StatFs(path.getAbsolutePath());
        long availableSize = stat.getBlockSizeLong() * stat.getAvailableBlocksLong();
        // The human-readable string is only printed; the return value recomputes the same raw byte
        // product.
        String availableSpace = Formatter.formatFileSize(LargesFileActivity.this, availableSize);
        System.out.println("totalexternalsizes"+availableSpace);
        return stat.getBlockSizeLong() * stat.getAvailableBlocksLong();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.largefilelayouts);
        getTotalRamMb();
        getAvailableRamMb();



        // Internal figures come from the data directory; used space is capacity minus free.
        long totalMemorys = getInternalCapacityBytes();
        long freeMemorys = getInternalFreeBytes();
        long usedMemorys=totalMemorys-freeMemorys;
        String usedMemoryText = Formatter.formatFileSize(this, usedMemorys);
        String totalMemoryText = Formatter.formatFileSize(this, totalMemorys);
        System.out.println("totalinternal"+usedMemoryText+","+totalMemoryText);

        long totalexternalMemory = getExternalCapacityBytes();
        long freeexternalMemory = getExternalFreeBytes();
        // When external storage is unmounted, both helpers return 0, so this prints 0.
        long usedexternalMemory=(totalexternalMemory-freeexternalMemory);
        System.out.println("externalfiles"+String.valueOf(usedexternalMemory));
        getExternalTotalBytes();
        getExternalFreeBytesPrecise();
        getExternalUsedBytes();
        getExternalFreeSpace();
        getExternalFreeBytes();
        getExternalCapacityBytes();
        StatFs stats = new StatFs(android.os.Environment.getExternalStorageDirectory().getPath());
        // Despite the variable name, this is total capacity, not free space. Size is multiplied by
        // block count before dividing by 1,048,576, so truncation happens only once.
        long megAvailable = stats.getBlockSizeLong() * stats.getBlockCountLong() / 1048576L;
        Log.e("", "Available MB : "+megAvailable);
       File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long availableSize = stat.getBlockSizeLong() * stat.getAvailableBlocksLong();
        String availableSpace = Formatter.formatFileSize(LargesFileActivity.this, availableSize);
        System.out.println("totalexternalsize"+availableSpace);


        StatFs stat1 = new StatFs(Environment.getExternalStorageDirectory()
                .getPath());
        // Casting both factors to double keeps the fractional part, e.g. 5,905,580,032 bytes gives
        // 5.5.
        double sdAvailSize1 = (double) stat1.getAvailableBlocksLong()
                * (double) stat1.getBlockSizeLong();
        //One binary gigabyte equals 1,073,741,824 bytes.
        double gigaAvailable = sdAvailSize1 / 1073741824;
        System.out.println("Available GB : "+gigaAvailable);
    }


}
