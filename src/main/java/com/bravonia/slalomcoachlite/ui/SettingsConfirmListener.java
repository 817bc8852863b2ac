/*
 * Positive-button handler for the settings filter dialog. It reads the learned-only checkbox and
 * the difficulty and period spinners held by SettingsDialogFragment, then stores all three as
 * filters in VariantModel.
 */
package com.bravonia.slalomcoachlite.ui;

import android.content.DialogInterface;

import com.bravonia.slalomcoachlite.VariantModel;

class SettingsConfirmListener implements DialogInterface.OnClickListener {
    final SettingsDialogFragment dialog;

    SettingsConfirmListener(SettingsDialogFragment d) {
        dialog = d;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {

        boolean learnedOnly;
        int difficulty;
        int period;

        learnedOnly = dialog.appresiCheckBox.isChecked();
        try {
            // A spinner entry is parsed as numeric text, so "3" gives 3. A null selection or text
            // that fails to parse throws NumberFormatException, which falls back to -1.
            difficulty = Integer.parseInt((String) dialog.difficultySpinner.getSelectedItem());
        } catch (NumberFormatException e) {
            difficulty = -1;
        }
        try {
            period = Integer.parseInt((String) dialog.periodSpinner.getSelectedItem());
        } catch (NumberFormatException e) {
            period = -1;
        }

        // setta appreso, difficilta, periodo
        VariantModel.getInstance(dialog.getActivity()).setFilters(learnedOnly, difficulty, period);
    }
}
