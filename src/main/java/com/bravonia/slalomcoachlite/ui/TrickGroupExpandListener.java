package com.bravonia.slalomcoachlite.ui;

import android.widget.ExpandableListView;

class TrickGroupExpandListener implements ExpandableListView.OnGroupExpandListener {

    final TrickGroupFragment fragment;

    TrickGroupExpandListener(TrickGroupFragment t) {
        fragment = t;
    }

    /**
     * Keeps at most one group open: expanding a different group collapses the one stored in
     * expandedGroup.
     */
    @Override
    public void onGroupExpand(int groupPosition) {
        // if we are opening a new category while an old one is still open, close the old
        if (fragment.expandedGroup != -1 && groupPosition != fragment.expandedGroup) {
            fragment.trickListView.collapseGroup(fragment.expandedGroup);
        }
        // Selects the opened group so the list moves to it.
        fragment.trickListView.setSelectedGroup(groupPosition);
        fragment.expandedGroup = groupPosition;
    }

}
