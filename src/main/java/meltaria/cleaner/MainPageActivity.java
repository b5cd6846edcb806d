/*
 * Home screen that shows a junk figure on a circular progress bar and routes taps to the junk,
 * large-file, cooler and backup screens. onCreate picks the figure from the inherited firstState:
 * "0" sums four random values, and any other value parses "junks" from the "messages" preferences.
 * Tapping the junk tile or the optimize button shows a toast when the cleaned label is visible.
 * Otherwise it stores the current figure, sets firstState to "1" and opens the junk cleaner, so
 * the next creation shows the cleaned state.
 */
package meltaria.cleaner;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import java.util.Random;

public class MainPageActivity extends TimeoutActivity {
    LinearLayout junkLayout,largeFilesLayout,coolerLayout,backupLayout;
     CircularProgressBar progressBar;
    TextView junkCountText;
    TextView unitText,cleanedText;
    Button optimizeButton;
    /**
     * Figure shown in the centre of the bar; it is saved under "junks" when the junk cleaner opens
     * so a later creation can reuse it.
     */
    int junkTotal;
    String junkSize;
    SharedPreferences prefs;
    @Override
    public void onBackPressed() {

          // finishAffinity also closes the activities below this one in the task that share its
          // affinity, and then System.exit ends the process.
          finish();
          finishAffinity();
        System.exit(0);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DisplayMetrics dm = this.getResources().getDisplayMetrics();
        // Screen density in dots per inch, e.g. a density of 2.75 gives 440; it is only printed.
        int dens = (int) (dm.density * 160f);
        DisplayMetrics metrics = new DisplayMetrics();
         getWindowManager().getDefaultDisplay().getMetrics(metrics);
         int width = metrics.widthPixels;
         int height = metrics.heightPixels;
         // Physical size per axis is pixels divided by dpi, and the diagonal follows by
         // Pythagoras, e.g. 1080 by 1920 at 400 dpi gives sqrt(2.7² + 4.8²) ≈ 5.51 inches.
         double x = Math.pow((double) width/metrics.xdpi,2);
                 double y = Math.pow((double) height/metrics.ydpi,2);
                 double screenInches= Math.sqrt(x+y);
         System.out.println("screeniches" + String.valueOf(screenInches));
        setContentView(R.layout.newlayouts);
        junkLayout=findViewById(R.id.test1);
        largeFilesLayout=findViewById(R.id.test2);
        coolerLayout=findViewById(R.id.test3);
        backupLayout=findViewById(R.id.test4);
        Random r = new Random();
        // nextInt(n) + k spans k to k + n − 1, so the four values fall in 15–34, 20–34, 25–54 and
        // 30–54, and their sum falls in 90–176.
        int mobcache = r.nextInt(20) + 15;
        Random r1 = new Random();
        int appcache = r1.nextInt(15) + 20;
        Random r2 = new Random();
        int cacheaccount = r2.nextInt(30) + 25;
        Random r3 = new Random();
        int mobtemp = r3.nextInt(25) + 30;
        System.out.println("density"+String.valueOf(dens)+","+dm.density);
        prefs = getSharedPreferences("messages", MODE_PRIVATE);
        // junkSize stays null when "junks" was never written, which matters for the else branch
        // below.
        if (prefs != null) {
            prefs.getString("junktype", null);
             junkSize = prefs.getString("junks", null);
        }
        progressBar = findViewById(R.id.circularProgressBar);
        junkCountText = findViewById(R.id.cnumber);
        unitText = findViewById(R.id.cnumber1);
        cleanedText = findViewById(R.id.cnumber2);
        optimizeButton = findViewById(R.id.opti);
        System.out.println("junkstype"+firstState.toString());
        // firstState is inherited and compared as text, so any value other than "0" takes the
        // cleaned branch.
        if(firstState.toString().equals("0"))
        {
            junkTotal=mobcache+appcache+cacheaccount+mobtemp;
            progressBar.setProgress(junkTotal);
            junkCountText.setText(String.valueOf(junkTotal));
            unitText.setText("MB");
            cleanedText.setVisibility(View.GONE);


        }
        else
        {
           // Requires "junks" to hold a whole number, which the click handlers write before
           // setting firstState to "1". A missing value leaves junkSize null, and parseInt throws.
           junkTotal=Integer.parseInt(junkSize);
            junkCountText.setText(junkSize);
            progressBar.setProgress(Integer.parseInt(junkSize));
            unitText.setText("MB");
            cleanedText.setVisibility(View.VISIBLE);
        }
        // Whichever branch ran, the bar then animates to 65 over 1000 ms, and the maximum is set
        // to 100 afterwards.
        progressBar.setProgressWithAnimation(65f, 1000L);
        progressBar.setProgressMax(100f);
        progressBar.setProgressBarColorDirection(CircularProgressBar.GradientDirection.TOP_TO_BOTTOM);
        progressBar.setBackgroundProgressBarColorDirection(CircularProgressBar.GradientDirection.TOP_TO_BOTTOM);

        progressBar.setProgressBarWidth(10f);
        progressBar.setBackgroundProgressBarWidth(7f);
        progressBar.setRoundBorder(true);
        progressBar.setProgressDirection(CircularProgressBar.ProgressDirection.TO_RIGHT);
        optimizeButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {

                // The cleaned label's visibility reflects the branch chosen in onCreate, so it
                // decides between the toast and a new clean.
                if(cleanedText.getVisibility()==View.VISIBLE)
                {

                    LayoutInflater inflater = getLayoutInflater();
                    View layout = inflater.inflate(R.layout.mytoast2,
                            null);

                    TextView text = layout.findViewById(R.id.textView1);
                    text.setText("JunkFiles  Already Cleaned");

                    // A Toast with a custom inflated view, placed 60 pixels above the bottom edge.
                    Toast toast = new Toast(MainPageActivity.this);
                    toast.setGravity(Gravity.BOTTOM, 0, 60);
                    toast.setView(layout);
                    toast.show();
                }
                else
                    {
                    Intent in = new Intent(MainPageActivity.this, JunkCleanerActivity.class);
                    startActivity(in);
                    // commit writes synchronously, so the figure and the "1" flag are stored
                    // before this handler returns.
                    SharedPreferences.Editor editor = getSharedPreferences("messages", MODE_PRIVATE).edit();
                    editor.putString("junks", String.valueOf(junkTotal));
                    editor.putString("junktype", "1");
                    editor.commit();
                    firstState = "1";
                }}
        });
        // Same behavior as the optimize button: a toast when already cleaned, otherwise the figure
        // is stored and the junk cleaner opens.
        junkLayout.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if(cleanedText.getVisibility()==View.VISIBLE)
                {

                    LayoutInflater inflater = getLayoutInflater();
                    View layout = inflater.inflate(R.layout.mytoast2,
                            null);

                    TextView text = layout.findViewById(R.id.textView1);
                    text.setText("JunkFiles  Already Cleaned");

                    Toast toast = new Toast(MainPageActivity.this);
                    toast.setGravity(Gravity.BOTTOM, 0, 60);
                    toast.setView(layout);
                    toast.show();
                }
                else
                {
                    Intent in = new Intent(MainPageActivity.this, JunkCleanerActivity.class);
                    startActivity(in);
                    SharedPreferences.Editor editor = getSharedPreferences("messages", MODE_PRIVATE).edit();
                    editor.putString("junks", String.valueOf(junkTotal));
                    editor.putString("junktype", "1");
                    editor.commit();
                    firstState = "1";
                }

            }
        });
        largeFilesLayout.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {


                    // Resets the five large-file flags to "0" each time before the large-file
                    // screen opens.
                    SharedPreferences.Editor editor = getSharedPreferences("messages", MODE_PRIVATE).edit();
                    editor.putString("brelarge","0");
                    editor.putString("vidstatus","0");
                    editor.putString("audstatus","0");
                    editor.putString("docstatus","0");
                    editor.putString("picstatus","0");

                    editor.commit();
                    Intent in = new Intent(MainPageActivity.this, LargeFileActivity.class);
                    startActivity(in);


            }
        });
        coolerLayout.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                                        Intent in=new Intent(MainPageActivity.this,CoolerActivity.class);
                                        startActivity(in);

            }
        });
        backupLayout.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                                        Intent in=new Intent(MainPageActivity.this,BackupActivity.class);
                                        startActivity(in);

            }
        });
    }
}
