/*
 * Hosts the backup-contacts fragment in the shared frame container, adding it only on a fresh
 * start, and sends Back to the main page.
 */
package meltaria.cleaner;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import androidx.fragment.app.FragmentTransaction;

public class BackupActivity extends TimeoutActivity{
private void showFragment(BackupContactFragment fragment){
    FragmentTransaction ft=getSupportFragmentManager().beginTransaction();
    ft.add(R.id.frame_container, fragment);
   ft.commit();
}
    @Override
    public void onBackPressed() {

        Intent in = new Intent(BackupActivity.this,MainPageActivity.class);
        startActivity(in);
    }
@Override
protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Window features must be requested before setContentView, which is why this line comes first.
    getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
    //setting layout resource file
    setContentView(R.layout.coolerss);
    // After recreation the fragment manager restores the added fragment, so adding it again would
    // stack a duplicate.
    if(savedInstanceState==null){
       BackupContactFragment fragment=new BackupContactFragment();
       showFragment(fragment);

    }
}
}
