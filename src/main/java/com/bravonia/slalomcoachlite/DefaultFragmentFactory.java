/*
 * Builds the fragment for a category number and stores that number under the "categoria" argument
 * key. Categories 2 and 3 get a TrickListFragment, and every other value gets a
 * TrickGroupFragment.
 */
package com.bravonia.slalomcoachlite;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.bravonia.slalomcoachlite.ui.TrickGroupFragment;
import com.bravonia.slalomcoachlite.ui.TrickListFragment;

public class DefaultFragmentFactory implements FragmentFactory {

	@Override
	public ObserverFragment createFragment(int category) {
		Fragment fragment;
        if (category == 3 || category == 2) {
            fragment = new TrickListFragment();
            // Passaggio del parametro categoria al fragment
			Bundle args = new Bundle();
			args.putInt("categoria", category);
			fragment.setArguments(args);
        } else {
          fragment = new TrickGroupFragment();
          // Passaggio del parametro categoria al fragment
          Bundle args = new Bundle();
          args.putInt("categoria", category);
          fragment.setArguments(args);
        }
		// The cast succeeds only if the chosen fragment class implements ObserverFragment;
		// otherwise it throws ClassCastException at runtime.
		return (ObserverFragment) fragment;
	}

}
