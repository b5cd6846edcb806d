/*
 * Holds two static one-minute countdown timers, which are started and cancelled through static
 * methods. startFirstTimer sets firstState back to "0" when its minute runs out. startSecondTimer
 * prints the remaining milliseconds each second; when it ends it sets baseType to "0" and, through
 * cancelSecondTimer, also sets CpuCoolerFragment.coolState to "0".
 */
package meltaria.cleaner;

import android.Manifest;
import android.os.CountDownTimer;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

public class TimeoutActivity extends AppCompatActivity
{

    private ConnectionState mState = ConnectionState.STARTING;

    private enum ConnectionState
    {
        STARTING,
        ENABLING, SCANNING, CONNECTING, CONNECTED, DISCONNECTED, DISCONNECTING;

    }

    private static String[] PERMISSIONS_REQUEST = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    public static String firstState = "0";
    public static String baseType = "";
    /**
     * 5000 ms; both timers run for 12 times this, 60000 ms, and tick every 1000 ms.
     */
    private final static long TIMEOUT = 5 * 1000;
    private static boolean mConnected = false;
    public static CountDownTimer firstTimer = null;
    public static CountDownTimer secondTimer = null;
    Handler mHandler;
    boolean mBound = false;

    public TimeoutActivity(){
        mHandler = new Handler();

    }



    @Override
    protected void onStart() {
        super.onStart();
    }

    public static void cancelFirstTimer()
    {
        if(firstTimer!=null)
            firstTimer.cancel();
    }

    /**
     * Resets baseType and CpuCoolerFragment.coolState to "0" even when no timer was ever started.
     */
    public static void cancelSecondTimer()
    {
        if(secondTimer!=null)
            secondTimer.cancel();

        baseType = "0";
        CpuCoolerFragment.coolState = "0";
        System.out.println("basetype0");
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        System.out.println("testresu1");
    }

    public void resetIdle()
    {
    }


    /**
     * Each call replaces firstTimer, so cancelFirstTimer reaches only the most recent timer.
     */
    public static void startFirstTimer()
    {
        firstTimer = new CountDownTimer(TIMEOUT * 12, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                firstState = "0";
                cancelFirstTimer();
            }
        }.start();
    }
    public static void startSecondTimer()
    {
        secondTimer = new CountDownTimer(TIMEOUT * 12, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                System.out.println("sec"+String.valueOf(millisUntilFinished));

            }

            @Override
            public void onFinish() {
                baseType = "0";
                cancelSecondTimer();
            }
        }.start();
    }

    @Override
    public void onUserInteraction()
    {
        System.out.println("testtest1");
        resetIdle();
    }

}
