/*
 * Keeps a SlidingTabLayout in step with its ViewPager: scroll callbacks slide the indicator and
 * the bar, selection updates the tabs' selected flags, and callbacks are passed on to the client
 * listener when one is set.
 */
package com.bravonia.slalomcoachlite.views;

import android.support.v4.view.ViewPager;
import android.view.View;

class TabPageListener implements ViewPager.OnPageChangeListener {
    /**
     * Starts at 0, the value of SCROLL_STATE_IDLE, until the pager reports a state.
     */
    private int scrollState;

    final SlidingTabLayout tabLayout;

    TabPageListener(SlidingTabLayout tabLayout){
        this.tabLayout = tabLayout;
        
    }

    @Override
    public void onPageSelected(int position) {
        // While dragging or settling, onPageScrolled already moves the indicator and scroll.
        if (this.scrollState == ViewPager.SCROLL_STATE_IDLE) {
            this.tabLayout.tabStrip.setPositionAndOffset(position, 0.0F);
            this.tabLayout.scrollToTab(position, 0);
       }

       // Exactly the tab at position is marked selected; all others are cleared.
       for (int i = 0; i < this.tabLayout.tabStrip.getChildCount(); ++i) {
            this.tabLayout.tabStrip.getChildAt(i).setSelected(position == i);
        }

        if (this.tabLayout.pageChangeListener != null)
            this.tabLayout.pageChangeListener.onPageSelected(position);

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int tabStripChildCount = this.tabLayout.tabStrip.getChildCount();
        // Positions outside the tabs are dropped, and then the client listener is not called
        // either.
        if (tabStripChildCount != 0 && position >= 0 && position < tabStripChildCount) {
            this.tabLayout.tabStrip.setPositionAndOffset(position, positionOffset);
            View selectedTitle = this.tabLayout.tabStrip.getChildAt(position);
            // The scroll follows the same fraction of the tab width: offset 0.5 on a 200 px tab
            // adds 100 px.
            int extraOffset = selectedTitle != null ? (int)(positionOffset * selectedTitle.getWidth()) : 0;
            this.tabLayout.scrollToTab(position, extraOffset);
            if (this.tabLayout.pageChangeListener != null)
               this.tabLayout.pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        this.scrollState = state;
        if (this.tabLayout.pageChangeListener != null)
            this.tabLayout.pageChangeListener.onPageScrollStateChanged(state);
    }
}
