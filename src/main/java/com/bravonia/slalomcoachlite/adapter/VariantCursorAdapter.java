/*
 * Cursor-backed adapter for the flat trick list. Each row is a TrickItemView bound from a cursor
 * whose columns are read by index as id, name, difficulty and learned flag.
 */
package com.bravonia.slalomcoachlite.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravonia.slalomcoachlite.DifficultyIcons;
import com.bravonia.slalomcoachlite.R;
import com.bravonia.slalomcoachlite.VariantModel;
import com.bravonia.slalomcoachlite.views.TrickItemView;

public class VariantCursorAdapter extends CursorAdapter {

    private Context context;

	public VariantCursorAdapter(Context context, Cursor c, int flags) {
		super(context, c, flags);
        this.context = context;
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
        TrickItemView v = (TrickItemView) view;
		// Called with group type 2 on every bind, including recycled views.
		v.inflateItem(context, 2);
		TextView nomePasso = view.findViewById(R.id.lblNomePassoDetail);
		nomePasso.setText(cursor.getString(1));
		ImageView imgDiffPasso = view.findViewById(R.id.diffImageView);
        // Column 2 holds a difficulty from 1 to 7, so 7 picks iconIds[6].
        imgDiffPasso.setImageResource(DifficultyIcons.iconIds[cursor.getInt(2) - 1]);
		int learned = cursor.getInt(3);
		v.setTrickLearned(learned);
	}

	/**
	 * Loads a full Trick by the row's id through the model rather than reading the cursor row, so
	 * it returns null if no row has that id.
	 */
	@Override
	public Object getItem(int position) {
		Cursor c = getCursor();
		c.moveToPosition(position);
		int id = c.getInt(0);
        return VariantModel.getInstance(context).getVariantById(id);
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		return new TrickItemView(parent.getContext());
	}

}
