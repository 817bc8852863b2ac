/*
 * Supplies the pages of TrickPagerFragment's ViewPager and the tab title for each page. The pages
 * are four fragments made by DefaultFragmentFactory, each registered as an observer of
 * VariantModel so that model changes reach it.
 */
package com.bravonia.slalomcoachlite.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.bravonia.slalomcoachlite.DefaultFragmentFactory;
import com.bravonia.slalomcoachlite.ObserverFragment;
import com.bravonia.slalomcoachlite.R;
import com.bravonia.slalomcoachlite.VariantModel;

class TrickPagerAdapter extends FragmentPagerAdapter {

    final TrickPagerFragment fragment;

    public TrickPagerAdapter(TrickPagerFragment t, FragmentManager fragmentManager) {
        super(fragmentManager);
        fragment = t;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when the page's fragment is not already held by the
        // fragment manager. A new fragment is therefore created and registered only for such a
        // request.
        ObserverFragment f = new DefaultFragmentFactory().createFragment(position);
        VariantModel.getInstance(fragment.getActivity().getApplication()).addObserver(f);
        return (Fragment) f;
    }

    @Override
    public int getCount() {
        // The fixed count matches the four cases, 0 to 3, that getPageTitle names.
        return 4;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String result = "";
        switch (position) {
            case 0:
                result = fragment.getString(R.string.categorie);
                break;
            case 1:
                result = fragment.getString(R.string.difficolta);
                break;
            case 2:
                result = fragment.getString(R.string.passi);
                break;
            case 3:
                result = fragment.getString(R.string.favorite);
                break;
        }
        return result;
    }


}
