/*
 * Shows a horizontally scrolling row of page titles tied to a ViewPager. setViewPager rebuilds the
 * TabStrip child with one tab per adapter page; TabClickListener turns a tab click into a page
 * change, and TabPageListener moves the indicator, the scroll position and the selected flags as
 * the pager moves. Those helpers read the package-visible viewPager, tabStrip and
 * pageChangeListener fields directly. Options read while building tabs, such as distributeEvenly,
 * only take effect on the next setViewPager call.
 */
package com.bravonia.slalomcoachlite.views;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SlidingTabLayout extends HorizontalScrollView {
    private int tabTitleId;
    private int tabViewLayoutId;
    private SparseArray<String> contentDescriptions = new SparseArray<>();
    
    /**
     * Pixels left visible before a non-first tab when scrolling to it: 24dp, so 48 px at density
     * 2.
     */
    private int tabScrollOffset;
    private boolean distributeEvenly;
    ViewPager viewPager;
    final TabStrip tabStrip;
    ViewPager.OnPageChangeListener pageChangeListener;

    public SlidingTabLayout(Context context){
        this(context, null);
    }
    
    public SlidingTabLayout(Context context, AttributeSet attrs){
        this(context, attrs, 0);
    }
    
    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        this.setHorizontalScrollBarEnabled(false);
        // Stretches the strip to at least the view's width, which lets evenly weighted tabs fill
        // the row.
        this.setFillViewport(true);
        this.tabScrollOffset = (int)(24.0F * this.getResources().getDisplayMetrics().density);
        this.tabStrip = new TabStrip(context);
        this.addView(this.tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }
    
    /**
     * Needs viewPager and its adapter to be non-null; tabs are appended in page order, so child i
     * of the strip is page i.
     */
    private void populateTabStrip() {
        PagerAdapter adapter = this.viewPager.getAdapter();
        TabClickListener tabClickListener = new TabClickListener(this);
        for (int i = 0; i < adapter.getCount(); ++i) {
            TextView textView = null;
            View tabView = null;
            // With a custom tab layout set, the title is looked up by tabTitleId; otherwise, or if
            // inflation gives nothing, the default TextView is used and serves as its own title.
            if (this.tabViewLayoutId != 0) {
                tabView = LayoutInflater.from(this.getContext()).inflate(this.tabViewLayoutId, this.tabStrip, false);
                textView = (TextView) tabView.findViewById(this.tabTitleId);
            }
            if (tabView == null)
                tabView = this.createDefaultTabView(this.getContext());
            if (textView == null && tabView instanceof TextView)
                textView = (TextView) tabView;
            // Width 0 with weight 1 gives every tab an equal share of the strip's width.
            if (this.distributeEvenly) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)tabView.getLayoutParams();
                lp.width = 0;
                lp.weight = 1.0F;
            }
            // The tab must yield a TextView here, either through tabTitleId or by being one
            // itself.
            textView.setText(adapter.getPageTitle(i));
            tabView.setOnClickListener(tabClickListener);
            String desc = this.contentDescriptions.get(i, null);
            if (desc != null)
                tabView.setContentDescription(desc);
            this.tabStrip.addView(tabView);
            if (i == this.viewPager.getCurrentItem())
                tabView.setSelected(true);
        }
    }

    final void scrollToTab(int tabIndex, int positionOffset) {
        int tabStripChildCount = this.tabStrip.getChildCount();
        // Indices outside the current tabs are ignored. Example: tab 2 with left 300, offset 0 and
        // a 48 px tabScrollOffset scrolls to 252; tab 0 at rest scrolls to its own left edge with
        // no margin.
        if (tabStripChildCount != 0 && tabIndex >= 0 && tabIndex < tabStripChildCount) {
            View selectedChild = this.tabStrip.getChildAt(tabIndex);
            if (selectedChild != null) {
                int targetScrollX = selectedChild.getLeft() + positionOffset;
                if (tabIndex > 0 || positionOffset > 0)
                    targetScrollX -= this.tabScrollOffset;
               this.scrollTo(targetScrollX, 0);
            }
        }
    }

    protected TextView createDefaultTabView(Context context) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0F);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        TypedValue outValue = new TypedValue();
        this.getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
        textView.setBackgroundResource(outValue.resourceId);
        textView.setAllCaps(true);
        int padding = (int)(16.0F * this.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        return textView;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.viewPager != null)
            this.scrollToTab(this.viewPager.getCurrentItem(), 0);
    }

    /**
     * Set a custom colorizer after any setSelectedIndicatorColors call, since that call clears it
     * and returns to the default colors.
     */
    public void setCustomTabColorizer(TabColorizer tabColorizer) {
        this.tabStrip.setCustomColorizer(tabColorizer);
    }

    public void setDistributeEvenly(boolean distributeEvenly) {
        this.distributeEvenly = distributeEvenly;
    }

    /**
     * The layout registers its own listener on the pager, so clients receive page events through
     * this one.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    public void setSelectedIndicatorColors(int... colors) {
        this.tabStrip.setIndicatorColors(colors);
    }

    public void setViewPager(ViewPager viewPager) {
        this.tabStrip.removeAllViews();
        this.viewPager = viewPager;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(new TabPageListener(this));
            this.populateTabStrip();
        }
    }
}
