package meltaria.cleaner;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Window;

import androidx.fragment.app.FragmentTransaction;

public class JunkCleanerActivity extends TimeoutActivity{
    private void showFragment(JunkCleanerFragment fragment){
        FragmentTransaction ft=getSupportFragmentManager().beginTransaction();
        ft.add(R.id.frame_container, fragment);
        ft.commit();
    }
    @Override
    public void onBackPressed() {
      // Back records junktype "1" and firstState "1" before returning; MainPageActivity.onCreate
      // checks firstState to show the cleaned state instead of a new total, until the first
      // timer puts it back to "0".
      Intent in = new Intent(JunkCleanerActivity.this,MainPageActivity.class);
      startActivity(in);
        SharedPreferences.Editor   editor1 = getSharedPreferences("messages", MODE_PRIVATE).edit();
        editor1.putString("junktype", "1");

        editor1.commit();
        firstState="1";
        startFirstTimer();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede setContentView, or requesting the feature throws.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);

        //setting layout resource file
        setContentView(R.layout.coolerss);
        // Skipped after recreation because the restored fragment is already in the container.
        if(savedInstanceState==null){
            JunkCleanerFragment junkfrag=new JunkCleanerFragment();
             showFragment(junkfrag);
        }
    }

    }
