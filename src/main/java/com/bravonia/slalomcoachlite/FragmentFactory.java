/*
 * Creates the observing fragment shown for a given category number.
 */
package com.bravonia.slalomcoachlite;

public interface FragmentFactory {
	public ObserverFragment createFragment(int category);
}
