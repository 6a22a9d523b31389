/*
 * Supplies the five pages of a fragment pager and builds a new fragment for each index 0 to 4.
 * Page 3 depends on Utility.getPpsCustomerType(): a type starting with "0101" gets
 * PopposhPotentionListActivity, and any other type gets PopposhCostListActivity.
 */
package com.rendanix.medionmobiletablet.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.rendanix.medionmobiletablet.activity.PopposhCostListActivity;
import com.rendanix.medionmobiletablet.activity.PopposhFeedListActivity;
import com.rendanix.medionmobiletablet.activity.PopposhHomeActivity;
import com.rendanix.medionmobiletablet.activity.PopposhPopListActivity;
import com.rendanix.medionmobiletablet.activity.PopposhPotentionListActivity;
import com.rendanix.medionmobiletablet.activity.PopposhShareListActivity;
import com.rendanix.medionmobiletablet.helper.Utility;

public class PopposhAdapter extends FragmentPagerAdapter {

    public PopposhAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int index) {
        Fragment fragment = null;

        switch (index) {
            case 0 :
                fragment = new PopposhHomeActivity();
                break;

            case 1 :
                fragment = new PopposhPopListActivity();
                break;

            case 2 :
                fragment = new PopposhFeedListActivity();
                break;

            case 3 :
                String ppsCustomerType = Utility.getPpsCustomerType();
                try {
                    // substring throws on a null type or one shorter than 4 characters, and the
                    // catch then falls back to the cost list; for example "0101AB" gives the
                    // potention list, while "02" throws and gives the cost list.
                    if (ppsCustomerType.substring(0, 4).equals("0101")) {
                        fragment = new PopposhPotentionListActivity();
                    } else
                        fragment = new PopposhCostListActivity();
                } catch(Exception e) {
                    fragment = new PopposhCostListActivity();
                }
                break;

            case 4 :
                fragment = new PopposhShareListActivity();
                break;
        }

        return fragment;
    }

    @Override
    public int getCount() {
        // Must match the cases 0 to 4 in getItem, since any index outside them returns null.
        return 5;
    }
}
