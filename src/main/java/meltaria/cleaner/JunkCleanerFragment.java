/*
 * Shows a junk cleaner screen that hands off to the Sacnning_Junk activity and records in
 * preferences whether junk has been cleaned. onCreateView reads the junk size from the "junks"
 * entry of the "messages" preferences and starts the scan with that size and a junktype taken from
 * the "junk" flag. When the flag is "0", it marks the flag "1" two seconds later and schedules
 * Alaram_Junk. The clean button repeats this cleaning path only while its text is "Clean" and the
 * flag is "0", zeroing the category texts; every other tap shows a toast.
 */
package meltaria.cleaner;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import java.util.Random;

/**
 * The "junk" preference in "cleanerprefs" controls cleaning. "0", the default, means there is
 * something to clean; "1" means already cleaned, until Alaram_Junk sets "0" again.
 */
public class JunkCleanerFragment extends Fragment{
    /**
     * Junk size in MB parsed from the "junks" preference; it is passed to the scan and shown as "N
     * MB Cleaned".
     */
    int junkSize;
    public Button cleanButton;
    SharedPreferences prefs,messagePrefs;
    TextView tempText,cacheText,residueText,systemText,mainText;
    SharedPreferences.Editor prefEditor;
    View rootView;
    String junkSizeValue="",cleanedFlag;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.junkcleaner, container, false);
       cleanButton=rootView.findViewById(R.id.mainbutton);
        mainText=rootView.findViewById(R.id.maintext);
        cacheText=rootView.findViewById(R.id.cachetext);
        tempText=rootView.findViewById(R.id.temptext);
        residueText=rootView.findViewById(R.id.residuetext);
        systemText=rootView.findViewById(R.id.systemtext);
        try {
        //define sharedpreferences
        prefs=getActivity().getSharedPreferences("cleanerprefs", Context.MODE_PRIVATE);
        System.out.println("tests"+prefs.getString("junk","0"));

        //for checking the general junk
            Random r = new Random();
            int appcacheValue = r.nextInt(20);
            int tempValue = r.nextInt(15);
            int residueValue = r.nextInt(30);
            int systemValue = r.nextInt(25);

            messagePrefs=getActivity().getSharedPreferences("messages", Context.MODE_PRIVATE);
            if(messagePrefs!=null) {
                junkSizeValue = messagePrefs.getString("junks", null);
            }
       // Integer.parseInt throws NumberFormatException when "junks" is missing (null) or not
       // numeric. The outer catch then skips both the scan launch and the button listener, so the
       // button handles no clicks.
       junkSize=Integer.parseInt(junkSizeValue);
            //if user express to open jumk cleaner
        if(prefs.getString("junk","0").equals("0")){
            Intent mainIntent = new Intent(getActivity(), Sacnning_Junk.class);
            mainIntent.putExtra("junk",""+junkSize);
            mainIntent.putExtra("junktype","0");
            startActivity(mainIntent);
            new Handler().postDelayed(new Runnable(){
                public void run(){
                    System.out.println("testss"+cacheText.getText().toString());

                    // commit writes the flag synchronously, so it already reads "1" when the alarm
                    // that will reset it is scheduled.
                    prefEditor=prefs.edit();
                    prefEditor.putString("junk","1");
                    prefEditor.commit();
                    // schedule Alaram_Junk in 10 minutes
                    AlarmManager alarmManager=(AlarmManager)getActivity().getSystemService(Context.ALARM_SERVICE);
                    // Request code 0 with the same Alaram_Junk intent yields the same
                    // PendingIntent, so each call replaces any pending alarm and the ten minutes
                    // restart from the latest clean.
                    alarmManager.set(AlarmManager.RTC_WAKEUP,System.currentTimeMillis()+1*(600000),PendingIntent.getBroadcast(getActivity(),0,new Intent(getActivity(),Alaram_Junk.class),PendingIntent.FLAG_UPDATE_CURRENT));
                }
            },2000);

        }else{

                Intent mainIntent = new Intent(getActivity(), Sacnning_Junk.class);
                mainIntent.putExtra("junk",""+junkSize);
                mainIntent.putExtra("junktype","1");
                startActivity(mainIntent);

        }

        //clean button on click
        cleanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                System.out.println("fff"+prefs.getString("junk","0"));
                // Both the button text and the stored flag must allow cleaning. The text changes
                // to "Cleaned" only on this screen instance, while the flag also covers later
                // visits until the alarm resets it.
                if(cleanButton.getText().toString().equals("Clean")) {
                    if (prefs.getString("junk", "0").equals("0")) {
                        // This launch passes no junktype extra, unlike the two launches in
                        // onCreateView.
                        Intent mainIntent = new Intent(getActivity(), Sacnning_Junk.class);
                        mainIntent.putExtra("junk",""+junkSize);
                        startActivity(mainIntent);
                        cleanedFlag="1";
                        new Handler().postDelayed(new Runnable(){
                            public void run(){
                                // The delayed updates call getResources and getActivity, so the
                                // fragment must still be attached two seconds after the tap.
                                mainText.setText(junkSize+" MB Cleaned");
                                System.out.println("testss"+cacheText.getText().toString());
                                cleanButton.setText("Cleaned");
                                cleanButton.setBackgroundResource(R.drawable.roundcornercgreen);
                                cacheText.setText(0+" MB");
                                cacheText.setTextColor(getResources().getColor(R.color.colorAccent));
                                tempText.setText(0+" MB");
                                tempText.setTextColor(getResources().getColor(R.color.colorAccent));
                                residueText.setText(0+" MB");
                                residueText.setTextColor(getResources().getColor(R.color.colorAccent));
                                systemText.setText(0+" MB");
                                systemText.setTextColor(getResources().getColor(R.color.colorAccent));
                                prefEditor=prefs.edit();
                                prefEditor.putString("junk","1");
                                prefEditor.commit();
                                // schedule Alaram_Junk in 10 minutes
                                AlarmManager alarmManager=(AlarmManager)getActivity().getSystemService(Context.ALARM_SERVICE);
                                alarmManager.set(AlarmManager.RTC_WAKEUP,System.currentTimeMillis()+1*(600000),PendingIntent.getBroadcast(getActivity(),0,new Intent(getActivity(),Alaram_Junk.class),PendingIntent.FLAG_UPDATE_CURRENT));

                            }
                        },2000);
                    }else{
                        // The flag is already "1", so junk was cleaned and the alarm has not yet
                        // reset it; the toast is the only response.
                        LayoutInflater inflater =getLayoutInflater();
                        View layout = inflater.inflate(R.layout.my_toast, null);
                        TextView text = layout.findViewById(R.id.textView1);
                        text.setText("No Junk Files Already Cleaned.");
                        Toast toast = new Toast(getActivity());
                        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 70);
                        toast.setDuration(Toast.LENGTH_SHORT);
                        toast.setView(layout);
                        toast.show();
                    }
                }else{
                    // Reached once the text is no longer "Clean", for example after this screen
                    // has already cleaned.
                    LayoutInflater inflater =getLayoutInflater();
                    View layout = inflater.inflate(R.layout.my_toast, null);
                    TextView text = layout.findViewById(R.id.textView1);
                    text.setText("No Junk Files Already Cleaned.");
                    Toast toast = new Toast(getActivity());
                    toast.setGravity(Gravity.CENTER_VERTICAL, 0, 70);
                    toast.setDuration(Toast.LENGTH_SHORT);
                    toast.setView(layout);
                    toast.show();
                }
            }
        });
        }
        catch (Exception e){

        }
       return rootView;
    }
}
