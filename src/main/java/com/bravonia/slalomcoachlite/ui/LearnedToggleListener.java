/*
 * Saves a trick's learned flag when the toggle on its detail screen is tapped.
 */
package com.bravonia.slalomcoachlite.ui;

import android.view.View;
import android.widget.ToggleButton;

import com.bravonia.slalomcoachlite.VariantModel;

class LearnedToggleListener implements View.OnClickListener {

    final TrickDetailFragment fragment;

    /**
     * Keeps the fragment rather than its trick, so the trick is read at click time.
     */
    LearnedToggleListener(TrickDetailFragment t) {
        fragment = t;
    }

    @Override
    public void onClick(View view) {
        // Stores the toggle state as the trick's learned flag and saves it. This listener is
        // attached only when trick is non-null.
        fragment.trick.setLearned(((ToggleButton) view).isChecked());
        VariantModel.getInstance(fragment.getActivity()).updateVariant(fragment.trick);
    }
}
