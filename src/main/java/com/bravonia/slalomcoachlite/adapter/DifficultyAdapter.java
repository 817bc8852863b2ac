/*
 * Renders difficulty-grouped tricks. Each group row shows the icon for its level, parsed from the
 * group name. Its children are a header row followed by trick rows labelled with the trick's
 * toString. Trick rows here show no icon, and the header's lblDifficolta label is hidden.
 */
package com.bravonia.slalomcoachlite.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravonia.slalomcoachlite.DifficultyIcons;
import com.bravonia.slalomcoachlite.R;
import com.bravonia.slalomcoachlite.model.Trick;
import com.bravonia.slalomcoachlite.model.TrickGroup;
import com.bravonia.slalomcoachlite.views.TrickItemView;

public class DifficultyAdapter extends GroupedTrickAdapter {

    public DifficultyAdapter(Activity activity, int groupType) {
        super(activity, groupType);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View rowView = convertView;
        LabelHolder rowViewHolder;
        int rowType = getChildType(groupPosition, childPosition);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (rowView == null) {
            // Header rows also get a LabelHolder with label left null; the label is read only for
            // trick rows.
            rowViewHolder = new LabelHolder();
            if (rowType == 0) {
                rowView = inflater.inflate(R.layout.header_child_list, parent, false);
                TextView label = rowView.findViewById(R.id.lblDifficolta);
                // Hidden because the group row's icon already shows the level.
                label.setVisibility(View.GONE);
            } else {
                TrickItemView item = new TrickItemView(parent.getContext());
                item.inflateItem(parent.getContext(), groupType);
                rowView = item;
                rowViewHolder.label = rowView.findViewById(R.id.lblNomePassoDetail);
            }
            rowView.setTag(rowViewHolder);
        } else {
            rowViewHolder = (LabelHolder) rowView.getTag();
        }
        if (rowType == 1) {
            Trick trick = (Trick) getChild(groupPosition, childPosition);
            ((TrickItemView) rowView).setTrickLearned(trick.isLearned());
            // toString is used for every group type here, unlike CategoryAdapter.
            rowViewHolder.label.setText(trick.toString());
        }
        return rowView;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        String groupName = ((TrickGroup) getGroup(groupPosition)).getName();
        View rowView = convertView;
        if (rowView == null) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.group_item_difficult, parent, false);
        }
        // Group names are levels as text, as written by VariantModel.loadGroups, so "5" parses to
        // 5 and shows iconIds[4].
        int level = 0;
        try {
            level = Integer.parseInt(groupName);
        } catch (NumberFormatException e) {
            Log.v("getGroupView tab Difficolta", "formato difficolt\u00e0 errato");
        }
        ImageView iconTab = rowView.findViewById(R.id.diffImageView);
        iconTab.setImageResource(DifficultyIcons.iconIds[level - 1]);
        return rowView;
    }

}
