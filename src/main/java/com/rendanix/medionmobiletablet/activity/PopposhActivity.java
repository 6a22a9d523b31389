package com.rendanix.medionmobiletablet.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.rendanix.medionmobiletablet.R;
import com.rendanix.medionmobiletablet.adapter.PopposhAdapter;
import com.rendanix.medionmobiletablet.helper.Utility;

/**
 * One POPPOSH record, with PopposhAdapter's pages in a ViewPager. PopposhHomeListActivity starts
 * it with "Mode" "edit" for a listed customer (kept in Utility) or "new", where the Home page's
 * customer field opens the customer picker.
 */
public class PopposhActivity extends FragmentActivity {

    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popposhfrgmt);

        viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.setAdapter(new PopposhAdapter(getSupportFragmentManager()));
        // The visit menu's Popposh entries open a record at a page other than Home; all pages are
        // then made at once, so that Home still sets the period and premix the pages use.
        if (getIntent().hasExtra("page")) {
            viewPager.setOffscreenPageLimit(4);
            viewPager.setCurrentItem(getIntent().getIntExtra("page", 0));
        }

        // A new record starts open.
        if ("new".equals(getIntent().getStringExtra("Mode")))
            Utility.setPpsStatus("0");
    }

    /**
     * Called by DownloadPopposhFeedBack when the feedback is stored: the Home page reloads its
     * list.
     */
    public void feedBackRefresh() {
        runOnUiThread(new Runnable() {
            public void run() {
                ((PopposhHomeActivity) getHomeFragment()).feedBackRefresh();
            }
        });
    }

    /**
     * Page 0, found under the tag FragmentPagerAdapter gives it.
     */
    private Fragment getHomeFragment() {
        return getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":0");
    }
}
