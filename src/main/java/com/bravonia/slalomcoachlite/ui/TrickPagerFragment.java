/*
 * Hosts a ViewPager of trick lists with a SlidingTabLayout strip. onCreateView inflates the layout
 * and onAttach keeps the host activity. onViewCreated then wires the pager to a TrickPagerAdapter
 * built on the child fragment manager and binds the tabs to that pager. onAttach runs before
 * onViewCreated, so the stored activity is available when the tab colour is set.
 */
package com.bravonia.slalomcoachlite.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bravonia.slalomcoachlite.R;
import com.bravonia.slalomcoachlite.views.SlidingTabLayout;

public class TrickPagerFragment extends Fragment {

    private ViewPager viewPager;
    private SlidingTabLayout tabLayout;

    private Activity hostActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Declares that this fragment contributes items to the options menu.
        this.setHasOptionsMenu(true);
        return inflater.inflate(R.layout.fragment_lista_passi, container, false);
    }

    /**
     * Called when a fragment is first attached to its activity.
     * onCreate(Bundle) will be called after this.
     *
     * @param context Context to which this fragment is attached
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // Stored for onViewCreated, which runs after attach and reads the indicator colour
            // through this activity's resources.
            hostActivity = this.getActivity();
        } catch (ClassCastException c) {
            throw new ClassCastException("L'activity padre di TrickPagerFragment deve estendere da " +
                    "AppCompatActivity");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        // The child fragment manager keeps the page fragments owned by this fragment rather than
        // by the activity.
        viewPager.setAdapter(new TrickPagerAdapter(this, this.getChildFragmentManager()));

        tabLayout = (SlidingTabLayout) view.findViewById(R.id.sliding_tabs);
        tabLayout.setDistributeEvenly(false);
        tabLayout.setViewPager(viewPager);
        tabLayout.setHorizontalScrollBarEnabled(true);
        // The indicator colour comes from the orange colour resource, resolved through the host
        // activity saved in onAttach.
        tabLayout.setSelectedIndicatorColors(hostActivity.getResources().getColor(R.color.orange));
    }
}
