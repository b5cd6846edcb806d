/*
 * Shows the CPU cooler fragment inside the shared frame container layout; Back starts the main
 * page activity instead of the default behavior.
 */
package meltaria.cleaner;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import androidx.fragment.app.FragmentTransaction;

public class CoolerActivity extends TimeoutActivity{
    private void showFragment(CpuCoolerFragment fragment){
        FragmentTransaction ft=getSupportFragmentManager().beginTransaction();
        ft.add(R.id.frame_container, fragment);
        ft.commit();
    }
    @Override
    public void onBackPressed() {

    // Starts the main page as a new launch; this activity itself is not finished here.
    Intent in = new Intent(CoolerActivity.this,MainPageActivity.class);
    startActivity(in);

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        //setting layout resource file
        setContentView(R.layout.coolerss);
        // A recreated activity gets its fragment restored by the fragment manager, so it is added
        // only when there is no saved state.
        if(savedInstanceState==null){
            CpuCoolerFragment fragment=new CpuCoolerFragment();
            showFragment(fragment);

        }
    }
}
