/*
 * Hosts the large-file fragment and gives Back two roles based on that fragment's static views.
 * While the file list is visible, Back switches the views back to the category overview; otherwise
 * it opens the main page. onCreate adds the fragment only on a fresh start, because a recreated
 * activity gets it restored.
 */
package meltaria.cleaner;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.FragmentTransaction;

public class LargeFileActivity extends TimeoutActivity{
    private void showFragment(LargeFileFragment fragment){
        FragmentTransaction ft=getSupportFragmentManager().beginTransaction();
        ft.add(R.id.frame_container, fragment);
        ft.commit();
    }
    @Override
    public void onBackPressed() {
        // leave the file list and return to the category overview
        if(LargeFileFragment.fileRecycler.getVisibility()==View.VISIBLE)
        {
            // The recycler's visibility alone decides the branch. These static view references
            // must already have been set by the fragment, or these calls fail on a null reference.
            LargeFileFragment.listLayout.setVisibility(View.GONE);
            LargeFileFragment.picLayout.setVisibility(View.VISIBLE);
            LargeFileFragment.audioLayout.setVisibility(View.VISIBLE);
            LargeFileFragment.videoLayout.setVisibility(View.VISIBLE);
            LargeFileFragment.docLayout.setVisibility(View.VISIBLE);
            LargeFileFragment.secondListLayout.setVisibility(View.VISIBLE);
            LargeFileFragment.fileRecycler.setVisibility(View.GONE);
            LargeFileFragment.mainLayout.setVisibility(View.VISIBLE);
            LargeFileFragment.scanButton.setVisibility(View.VISIBLE);
            LargeFileFragment.deleteLayout.setVisibility(View.GONE);
        }
        else {
            // Reached only when the file list is hidden, so Back from the overview leaves the
            // screen.
            Intent in = new Intent(LargeFileActivity.this, MainPageActivity.class);
            startActivity(in);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        //setting layout resource file
        setContentView(R.layout.coolerss);
        // Adding on every creation would put a second fragment on top of the one restored after
        // recreation.
        if(savedInstanceState==null){
            LargeFileFragment fragment=new LargeFileFragment();
            showFragment(fragment);

        }

    }
}
