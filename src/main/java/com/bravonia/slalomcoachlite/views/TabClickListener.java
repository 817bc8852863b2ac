/*
 * Finds the clicked view's index among the strip's tabs by identity and shows that page in the
 * pager; a view not in the strip changes nothing.
 */
package com.bravonia.slalomcoachlite.views;

import android.view.View;

class TabClickListener implements View.OnClickListener {
    final SlidingTabLayout tabLayout;

    TabClickListener(SlidingTabLayout tabLayout){
        this.tabLayout = tabLayout;
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < this.tabLayout.tabStrip.getChildCount(); ++i) {
            if (v == this.tabLayout.tabStrip.getChildAt(i)) {
                this.tabLayout.viewPager.setCurrentItem(i);
                break;
            }
        }
    }
}
