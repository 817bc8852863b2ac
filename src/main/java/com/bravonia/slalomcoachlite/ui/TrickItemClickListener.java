/*
 * Handles a tap on a row of TrickListFragment's list. It takes the Trick at that position from the
 * fragment's adapter and passes it to the fragment's VariantListener.
 */
package com.bravonia.slalomcoachlite.ui;

import android.view.View;
import android.widget.AdapterView;

import com.bravonia.slalomcoachlite.model.Trick;

class TrickItemClickListener implements AdapterView.OnItemClickListener {

    final TrickListFragment fragment;

    TrickItemClickListener(TrickListFragment t) {
        fragment = t;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Inform the Activity about the user selection
        Trick selectedItem = (Trick) fragment.adapter.getItem(position);
        fragment.trickSelectedListener.onVariantSelected(selectedItem);
    }
}
