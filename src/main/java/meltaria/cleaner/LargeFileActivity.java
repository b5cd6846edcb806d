package meltaria.cleaner;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.n;

public class LargeFileActivity extends TimeoutActivity{
    private void showFragment(LargeFileFragment fragment){
        n ft=g().a();
        ft.a(R.id.frame_container, fragment);
        ft.a();
    }
    /**
     * A first back press closes the detail list if it is showing. A second press, once the
     * overview is visible, opens MainPageActivity. Relies on LargeFileFragment having set its
     * static views; a back press before that throws NullPointerException.
     */
    @Override
    public void onBackPressed() {
        // leave the file list and return to the category overview
        if(LargeFileFragment.detailLayout.getVisibility()==View.VISIBLE)
        {
            LargeFileFragment.detailHeader.setVisibility(View.GONE);
            LargeFileFragment.thirdCategoryRow.setVisibility(View.VISIBLE);
            LargeFileFragment.firstCategoryRow.setVisibility(View.VISIBLE);
            LargeFileFragment.secondCategoryRow.setVisibility(View.VISIBLE);
            LargeFileFragment.fourthCategoryRow.setVisibility(View.VISIBLE);
            LargeFileFragment.overviewHeader.setVisibility(View.VISIBLE);
            LargeFileFragment.detailLayout.setVisibility(View.GONE);
            LargeFileFragment.overviewLayout.setVisibility(View.VISIBLE);
            LargeFileFragment.overviewFooter.setVisibility(View.VISIBLE);
            LargeFileFragment.detailFooter.setVisibility(View.GONE);
        }
        else {
            // Reached only when the detail layout is not visible, so the overview is already on
            // screen.
            Intent in = new Intent(LargeFileActivity.this, MainPageActivity.class);
            startActivity(in);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs to run before setContentView or the window throws.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        //setting layout resource file
        setContentView(R.layout.coolerss);
        // A restored fragment is already attached after recreation, so it is added only on first
        // creation.
        if(savedInstanceState==null){
            LargeFileFragment junkfrag=new LargeFileFragment();
            showFragment(junkfrag);

        }

    }
}
