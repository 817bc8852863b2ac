/*
 * Shared base for the expandable trick lists. It reads groups live from
 * TrickLists.getTrickList(groupType), the list VariantModel.loadGroups fills, and leaves view
 * creation to subclasses. Each group's children are shifted by one, so position 0 is a header row
 * with no data.
 */
package com.bravonia.slalomcoachlite.adapter;

import android.app.Activity;
import android.widget.BaseExpandableListAdapter;

import com.bravonia.slalomcoachlite.model.TrickLists;

public abstract class GroupedTrickAdapter extends BaseExpandableListAdapter {

    protected final int groupType;

    protected final Activity activity;

    protected GroupedTrickAdapter(Activity activity, int groupType) {
        this.groupType = groupType;
        this.activity = activity;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Child 0 returns null, and child n maps to trick n-1. For example, child 3 is the group's
        // third trick, at index 2.
        if (childPosition == 0)
            return null;
        else
            return TrickLists.getTrickList(groupType).get(groupPosition).getTrick(childPosition - 1);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        if (childPosition == 0)
            return 0;
        else
            return 1;
    }

    @Override
    public int getChildTypeCount() {
        return 2;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The +1 counts the header, so a group with 4 tricks reports 5 children.
        return TrickLists.getTrickList(groupType).get(groupPosition).getTricks().size() + 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return TrickLists.getTrickList(groupType).get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return TrickLists.getTrickList(groupType).size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Only trick rows can be selected; the header at position 0 cannot.
        return childPosition > 0;
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        super.onGroupExpanded(groupPosition);
    }
}
