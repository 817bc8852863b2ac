/*
 * Contract for building the expandable trick-list adapter for a group type.
 */
package com.bravonia.slalomcoachlite;

import android.app.Activity;

import com.bravonia.slalomcoachlite.adapter.GroupedTrickAdapter;

public interface AdapterFactory {
	public GroupedTrickAdapter createAdapter(Activity activity, int groupType);
}
