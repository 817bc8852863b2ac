/*
 * Picks the expandable-list adapter for a group type. Type 1 gets a DifficultyAdapter. Every other
 * value gets a CategoryAdapter. Both adapters receive the activity and the type.
 */
package com.bravonia.slalomcoachlite;

import android.app.Activity;

import com.bravonia.slalomcoachlite.adapter.CategoryAdapter;
import com.bravonia.slalomcoachlite.adapter.DifficultyAdapter;
import com.bravonia.slalomcoachlite.adapter.GroupedTrickAdapter;

public class DefaultAdapterFactory implements AdapterFactory {

    @Override
    public GroupedTrickAdapter createAdapter(Activity activity, int groupType) {
        GroupedTrickAdapter adapter;
        // Crea l'adapter per la lista espandibile interna al fragment
        if (groupType == 1) {
            adapter = new DifficultyAdapter(activity, groupType);
        } else {
            // Type 0 and any unexpected value fall through to the category adapter.
            adapter = new CategoryAdapter(activity, groupType);
        }
        return adapter;
    }

}
