/*
 * Handles a tap on a trick inside an expanded group of TrickGroupFragment's list. The trick is
 * fetched from the fragment's adapter, its row is marked checked, and the fragment's
 * VariantListener is told of the selection.
 */
package com.bravonia.slalomcoachlite.ui;

import android.view.View;
import android.widget.ExpandableListView;

import com.bravonia.slalomcoachlite.model.Trick;

class TrickChildClickListener implements ExpandableListView.OnChildClickListener {

    final TrickGroupFragment fragment;

    TrickChildClickListener(TrickGroupFragment t) {
        fragment = t;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View view, int groupPosition,
                                int childPosition, long id) {
        Trick selectedItem = (Trick) fragment.adapter.getChild(groupPosition, childPosition);
        // highlight the selected item and un-highlight others
        parent.setItemChecked(parent.getFlatListPosition(ExpandableListView.
                getPackedPositionForChild(groupPosition, childPosition)), true);
        // notify the registered activity of the user selection
        fragment.trickSelectedListener.onVariantSelected(selectedItem);
        // Returning true marks the click as handled.
        return true;
    }

}
