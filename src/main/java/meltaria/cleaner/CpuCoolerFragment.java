/*
 * Shows the battery temperature as a CPU cooler screen and offers a timed cooling sequence once a
 * reading reaches 30 degrees. onCreateView binds views to static fields and registers
 * batteryReceiver, which draws each reading on the ring and, when overheated, fills appItems with
 * up to six non-system apps via loadInstalledApps and points the button at startCooling.
 * startCooling posts timed main-thread steps that remove list entries, advance the ring and
 * finally store a random tempValue. The static views, coolState, tempValue and appItems are shared
 * by the receiver and the posted steps, so onCreateView must bind the views before any broadcast
 * arrives.
 */
package meltaria.cleaner;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import common.effects.animation.ViewEffect;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class CpuCoolerFragment extends  Fragment{
    CircularProgressBar progressBar;
    /**
     * Battery reading in degrees Celsius, computed by the receiver from the tenths-of-a-degree
     * extra.
     */
    float  temperature;
    /**
     * Static so the receiver and the delayed cooling steps, which can outlive this fragment's
     * attachment, can still reach the views; each onCreateView rebinds them to the newest screen.
     */
    public static TextView tempText,mainText;
    public static String tempValue;
    View rootView;
    /**
     * Counts the non-system apps added by loadInstalledApps across all its calls and is never
     * reset, so one fragment instance adds at most six items in total.
     */
    int appCount=0;
    public static ImageView coolIcon,overheatIcon,fanIcon;
    public static Button coolButton;
    /**
     * Empty until startCooling sets it to "1", and the receiver branches on it. No shown code sets
     * it back, and it is static, so once cooling has run, later screens in the same process also
     * take the stored-value branch.
     */
    public static  String coolState="";
    LinearLayout backLayout;
     AppListAdapter appListAdapter;
     PackageManager packageManager;
   List< ApplicationInfo> installedApps;
    /**
     * Static and replaced by a fresh list on each overheated reading; loadInstalledApps appends to
     * it and removeItem takes from its head.
     */
    public static List<JunkAppItem> appItems ;
    List<JunkAppItem> junkItems ;
    /**
     * Inclusive bounds of the random temperature shown after cooling: nextInt(30 - 20 + 1) + 20
     * yields a value from 20 to 30.
     */
    int minTemp=20;
    int maxTemp=30;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // loadInstalledApps may already have unregistered the receiver, and unregistering it a
        // second time throws, hence the empty catch.
        try {
            getActivity().unregisterReceiver(batteryReceiver);
        }catch (Exception e){

        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.cpucoolerlayout, container, false);
        // Any failure while binding views or registering the receiver is swallowed, so the
        // inflated view is still returned.
        try {
            mainText=rootView.findViewById(R.id.showmain);
            coolButton=rootView.findViewById(R.id.coolbutton);
            coolIcon=rootView.findViewById(R.id.cool);
            overheatIcon=rootView.findViewById(R.id.cool1);
            fanIcon=rootView.findViewById(R.id.cfan);
            backLayout=rootView.findViewById(R.id.backs);
            progressBar = rootView.findViewById(R.id.circularProgressBar);
            // Initial state before any reading: normal text, hidden fan, and a button that only
            // shows a toast until an overheated reading replaces its listener.
            mainText.setText("NORMAL");
            fanIcon.setVisibility(View.GONE);
            coolButton.setText("Cool Down");
            backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in=new Intent(getActivity(),MainPageActivity.class);
                startActivity(in);
            }
        });
            // With a maximum of 100, each degree Celsius fills one percent of the ring, so 31.2
            // degrees draws 31.2%.
            progressBar.setProgressMax(100f);
            new ViewEffect(fanIcon, 0f, 350f, 30f, 10f, 0, 0);
            coolButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LayoutInflater inflater =getLayoutInflater();
                    View layout = inflater.inflate(R.layout.my_toast1, null);
                    TextView text = layout.findViewById(R.id.textView1);
                    text.setText("CPU Temperature is Already Normal.");
                    Toast toast = new Toast(getActivity());
                    toast.setGravity(Gravity.BOTTOM, 0, 60);
                    toast.setView(layout);
                    toast.show();
                }
            });
   tempText =rootView.findViewById(R.id.batterytemp);
            // ACTION_BATTERY_CHANGED is sticky, so registering delivers the current reading at
            // once instead of waiting for the next change; the views it updates are bound by now.
            getActivity().registerReceiver(this.batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        Log.e("Temperrature",temperature+"");
            } catch (Exception e){
            }
        return rootView;
    }

    // cooling step messages are not shown
    public void showMessage(final String message, int type) {
    }

    /**
     * Drops the entry at position and refreshes the adapter. An empty list, a null appItems or a
     * missing adapter throws and is silently ignored, which lets every cooling step call
     * removeItem(0) without checking first.
     */
    public void removeItem(final int position) {
        try {
            appItems.remove(position);
            appListAdapter.update();
        }catch (Exception e){
        }
    }

    //get the temperature of the battery
     BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            System.out.println("basetype"+coolState.toString());
            // Once startCooling has set coolState to "1", the broadcast's reading is ignored and
            // the stored tempValue is shown instead. tempValue is only assigned in the final
            // cooling step; before that the sequence itself shows the result.
            if(coolState.toString().equals("1")){
                if (tempValue == null) {
                    return;
                }
                coolButton.setText("Cooled");
                coolIcon.setVisibility(View.VISIBLE);
                overheatIcon.setVisibility(View.GONE);
                fanIcon.setVisibility(View.GONE);
                mainText.setText("Normal");
                tempText.setText(tempValue+"\u00B0"+"C");
                // tempValue always holds a decimal integer produced by String.valueOf, so parseInt
                // succeeds.
                progressBar.setProgress(Integer.parseInt(tempValue));
            }else{
               try {
                   // EXTRA_TEMPERATURE is in tenths of a degree Celsius, so 312 becomes 31.2; a
                   // missing extra reads as 0 and shows 0.0.
                   int temp = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
                   temperature = ((float) (temp)) / 10;
                   tempText.setText(temperature + "\u00B0" + "C");
                   progressBar.setProgress(temperature);
                   // Readings below 30.0 only update the text and the ring. At 30.0 or more the
                   // screen switches to overheated, and the app list is rebuilt from scratch on
                   // every such broadcast.
                   if (temperature >= 30.0) {
                       appItems = new ArrayList<>();
                       junkItems = new ArrayList<>();
                       mainText.setText("OVERHEATED");
                       mainText.setTextColor(getResources().getColor(R.color.red));
                       coolButton.setText("Cool Down");

                       coolIcon.setVisibility(View.GONE);
                       overheatIcon.setVisibility(View.VISIBLE);
                       fanIcon.setVisibility(View.GONE);

                       System.out.println("cooltype" + TimeoutActivity.baseType.toString());
                       // Because startCooling sets coolState to "1", later broadcasts take the
                       // first branch and never reattach this listener.
                       coolButton.setOnClickListener(new View.OnClickListener() {
                           @Override
                           public void onClick(View view) {

                               startCooling();
                               //kill background processes of user apps after 2 seconds
                               new Handler().postDelayed(new Runnable() {
                                   public void run() {
                                       // The static views, not this fragment, reach the screen:
                                       // after leaving it, the fragment has no activity.
                                       mainText.setTextColor(mainText.getResources().getColor(R.color.black));

                                       TimeoutActivity.baseType = "1";
                                       //get the the package managaer
                                       packageManager = mainText.getContext().getPackageManager();
                                       // get a list of installed apps.
                                       installedApps = packageManager.getInstalledApplications(0);
                                       ActivityManager mActivityManager = (ActivityManager) mainText.getContext().getSystemService(Context.ACTIVITY_SERVICE);
                                       for (ApplicationInfo packageInfo : installedApps) {
                                           // System apps are skipped.
                                           if ((packageInfo.flags & ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM) {
                                               continue;
                                           } else {
                                               // Skips this app's own package so its process is not
                                               // killed.
                                               if (!packageInfo.packageName.equals("meltaria.cleaner") ) {
                                                   mActivityManager.killBackgroundProcesses(packageInfo.packageName);
                                               }
                                           }
                                       }
                                       try {
                                          Thread.sleep(500);
                                       } catch (InterruptedException e) {
                                           e.printStackTrace();
                                       }

                                   }
                               }, 2000);
                               // Replaced right after the sequence starts, so further taps only
                               // show the toast instead of restarting it.
                               coolButton.setOnClickListener(new View.OnClickListener() {
                                   @Override
                                   public void onClick(View view) {
                                       LayoutInflater inflater =getLayoutInflater();
                                       View layout = inflater.inflate(R.layout.my_toast1, null);
                                       TextView text = layout.findViewById(R.id.textView1);
                                       text.setText("CPU Temperature is Already Normal.");
                                       Toast toast = new Toast(getActivity());
                                       toast.setGravity(Gravity.BOTTOM, 0, 60);
                                       toast.setView(layout);
                                       toast.show();
                                   }
                               });
                           }
                       });

                               // Runs on every overheated broadcast; the receiver stays registered
                               // unless loadInstalledApps meets a seventh non-system app.
                               loadInstalledApps();
                   }
               }
               catch (Exception e){
               }
            }
        }
    };

    //get installed applications list
    public void loadInstalledApps() {
        // Walks the installed packages, skipping this app, and turns non-system apps into
        // JunkAppItem entries with an icon and a size label. The list is shown only if it ends
        // with at least two entries.
        PackageManager packManager =getActivity().getPackageManager();
        List<ApplicationInfo> packages = packManager.getInstalledApplications(PackageManager.GET_META_DATA);
        if (packages != null) {
            for (int i = 0; i < packages.size(); i++) {
                ApplicationInfo appInfo = packages.get(i);
                String packageName = appInfo.packageName;
                Log.e("packageName-->",packageName+"");
                if (!packageName.equals("meltaria.cleaner")) {
                    String appName = null;
                    try {
                        appName = packManager.getApplicationLabel(
                                packManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)).toString();
                        JunkAppItem item = new JunkAppItem();
                        ApplicationInfo ai = packManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
                        // publicSourceDir is the installed APK file, so its length is the package
                        // file size in bytes.
                        File app = new File(ai.publicSourceDir);
                        long size = app.length();
                        Log.e("SIZE", size/1000000+"");
                        // Integer division by 1,000,000 and then plus 20: a 45,300,000-byte file
                        // gives 45 + 20 = 65, stored as "65MB".
                        long length=size/1000000+20;
                        item.setDataDir(length+"MB");
                        ApplicationInfo info = packManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
                        Drawable icon = getActivity().getPackageManager().getApplicationIcon(packages.get(i).packageName);
                        item.setIcon(icon);
                        Log.e("ico-->",icon+"");
                        if ((info.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                            // appCount values 0 through 5 each admit one app, six in total. The
                            // seventh non-system app unregisters the receiver and ends the loop,
                            // so no later broadcast rebuilds the list.
                            if(appCount>5){
                                getActivity().unregisterReceiver(this.batteryReceiver);
                                break;
                            }else {
                                appCount ++;
                                appItems.add(item);
                            }
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        Log.e("ERROR", "Unable to find icon for package '" + packageName + "': " + e.getMessage());
                    }
                }
            }
        }
        // With zero or one item, no adapter is set on the list here.
        if(appItems.size()>1) {
            appListAdapter = new AppListAdapter(appItems);
            appListAdapter.update();
            ((RecyclerView) rootView.findViewById(R.id.applist)).setAdapter(appListAdapter);
        }
    }
//start the cooling sequence
    public void startCooling() {
        coolIcon.setVisibility(View.GONE);
        overheatIcon.setVisibility(View.GONE);
        fanIcon.setVisibility(View.VISIBLE);
        mainText.setVisibility(View.GONE);
        final Animation rotation = AnimationUtils.loadAnimation(getContext(), R.anim.rotate);
        fanIcon.startAnimation(rotation);
        tempText.setVisibility(View.GONE);
        TimeoutActivity.startSecondTimer();
        // Set before any step is posted, so a broadcast arriving during the sequence takes the
        // stored-value branch, which returns early while tempValue is still unset.
        coolState="1";
        try {
            // Each Handler binds to the main looper, so the steps run in order at 0, 900, 1800,
            // 2700, 3700, 4400 and 5500 ms, and each one restarts the rotation. The six delayed
            // steps each remove the head entry, which matches the at most six items
            // loadInstalledApps adds.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    showMessage("Limit Brightness Upto 80%", 0);
                                // Across the steps the ring goes to 5, 20, 40, 80, 90 and then
                                // 100; the 900 ms and 3700 ms steps leave it unchanged.
                                progressBar.setProgress(5f);
                                fanIcon.startAnimation(rotation);
                }
            }, 0);
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    removeItem(0);
                    showMessage("Decrease Device Performance",1);

                    fanIcon.startAnimation(rotation);


                }
            }, 900);
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    removeItem(0);
                    showMessage("Close All Battery Consuming Apps",2);
                    progressBar.setProgress(20f);
                    fanIcon.startAnimation(rotation);


                }
            }, 1800);

            new Handler().postDelayed(new Runnable() {
                public void run() {
                    removeItem(0);
                    showMessage("Closes System Services like Bluetooth,Screen Rotation,Sync etc.",3);
                    progressBar.setProgress(40f);
                    fanIcon.startAnimation(rotation);
                }
            }, 2700);

            new Handler().postDelayed(new Runnable() {
                public void run() {
                    removeItem(0);
                    showMessage("Closes System Services like Bluetooth,Screen Rotation,Sync etc.",4);
                    fanIcon.startAnimation(rotation);

                }
            }, 3700);

            new Handler().postDelayed(new Runnable() {
                public void run() {
                    removeItem(0);
                    showMessage("Closes System Services like Bluetooth,Screen Rotation,Sync etc.",5);
                    progressBar.setProgress(80f);
                    fanIcon.startAnimation(rotation);

                }
            }, 4400);
            new Handler().postDelayed(new Runnable() {
                public void run() {

                    showMessage("Closes System Services like Bluetooth,Screen Rotation,Sync etc.",6);
                    removeItem(0);
                    progressBar.setProgress(90f);
                    fanIcon.startAnimation(rotation);
                    Random r=new Random();

                    // nextInt(11) returns 0 to 10, so the stored value is 20 to 30 (a draw of 7
                    // gives "27"); the receiver redraws this value from now on.
                    tempValue=String.valueOf(r.nextInt(maxTemp - minTemp + 1) + minTemp);
                    tempText.setText(tempValue+"\u00B0"+"C");
                    ActivityManager am = (ActivityManager) tempText.getContext().getSystemService(Context.ACTIVITY_SERVICE);
                    if (am != null) {
                        List<ActivityManager.AppTask> tasks = am.getAppTasks();
                        if (tasks != null && tasks.size() > 0) {
                            // Marks only the first task returned for this app so that it is left
                            // off the recent apps screen.
                            tasks.get(0).setExcludeFromRecents(true);
                        }
                    }

                    progressBar.setProgress(100f);
                    fanIcon.clearAnimation();
                    fanIcon.setVisibility(View.GONE);
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                        }
                    }, 1000);
                    // Half a second after the fan stops, the normal state is restored, with the
                    // stored temperature left in tempText.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {

                            coolIcon.setVisibility(View.VISIBLE);
                            overheatIcon.setVisibility(View.GONE);
                            tempText.setVisibility(View.VISIBLE);
                            mainText.setText("NORMAL");
                            coolButton.setText("Cooled");
                            mainText.setVisibility(View.VISIBLE);
                        }
                    }, 500);
                }
            }, 5500);
        }catch (Exception e){
        }
    }
}
