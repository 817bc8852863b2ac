/*
 * Renders category-grouped tricks for the expandable list. Each group row shows the group's name.
 * Its children are a header row at position 0 followed by one TrickItemView per trick, showing the
 * trick's label and difficulty icon. Row views are recycled through a TrickViewHolder kept in the
 * view tag.
 */
package com.bravonia.slalomcoachlite.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravonia.slalomcoachlite.DifficultyIcons;
import com.bravonia.slalomcoachlite.R;
import com.bravonia.slalomcoachlite.model.Trick;
import com.bravonia.slalomcoachlite.model.TrickGroup;
import com.bravonia.slalomcoachlite.views.TrickItemView;

public class CategoryAdapter extends GroupedTrickAdapter {

	public CategoryAdapter(Activity activity, int groupType) {
		super(activity, groupType);
	}
	
	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		View rowView = convertView;
		TrickViewHolder rowViewHolder;
		// Type 0 is the header at child 0 and type 1 a trick. With two child types declared, a
		// recycled convertView has the layout of the same type.
		int rowType = getChildType(groupPosition, childPosition);
		if (rowView == null) {
			rowViewHolder = new TrickViewHolder();
			if (rowType == 0) {
				LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				rowView = inflater.inflate(R.layout.header_child_list, parent, false);
				// Header rows leave holder.icon null; only trick rows read it.
				rowViewHolder.label = rowView.findViewById(R.id.lblNomePassoDetail);
			} else {
				TrickItemView item = new TrickItemView(parent.getContext());
				item.inflateItem(parent.getContext(), groupType);
				rowView = item;
				rowViewHolder.label = rowView.findViewById(R.id.lblNomePassoDetail);
				rowViewHolder.icon = rowView.findViewById(R.id.diffImageView);
			}
			rowView.setTag(rowViewHolder);
		} else {
			rowViewHolder = (TrickViewHolder) rowView.getTag();
		}
		if (rowType == 1) {
			Trick trick = (Trick) getChild(groupPosition, childPosition);
			// Levels 1 to 7 index iconIds 0 to 6, so level 3 shows iconIds[2]. A level outside
			// that range throws ArrayIndexOutOfBoundsException.
			int difficulty = trick.getLevel();
			((TrickItemView) rowView).setTrickLearned(trick.isLearned());
            // Group type 2 shows the bare name from getName, while other types use the trick's
            // toString.
            if (groupType == 2)
			    rowViewHolder.label.setText(trick.getName());
            else
                rowViewHolder.label.setText(trick.toString());
			rowViewHolder.icon.setImageResource(DifficultyIcons.iconIds[difficulty - 1]);
		}
		return rowView;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		String groupName = ((TrickGroup) getGroup(groupPosition)).getName();
		View rowView = convertView;
		if (rowView == null) {
			LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			rowView = inflater.inflate(R.layout.group_item, parent, false);
		}
		// The label is set on every call, so recycled group rows show the current name.
		TextView etichetta = rowView.findViewById(R.id.lblNomePassoGroup);
		etichetta.setText(groupName);
		return rowView;
	}

}
