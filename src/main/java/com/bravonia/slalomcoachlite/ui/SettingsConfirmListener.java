package com.bravonia.slalomcoachlite.ui;

import android.content.DialogInterface;

import com.bravonia.slalomcoachlite.VariantModel;

class SettingsConfirmListener implements DialogInterface.OnClickListener {
    final SettingsDialogFragment dialog;

    SettingsConfirmListener(SettingsDialogFragment d) {
        dialog = d;
    }

    @Override
    public void onClick(DialogInterface dialog2, int which) {

        boolean appr;
        int dif;
        int per;

        appr = dialog.appresiCheckBox.isChecked();
        // Spinner items must be strings. An entry that is not a whole number is sent to setFilters
        // as -1, for difficulty or period alike.
        try {
            dif = Integer.parseInt((String) dialog.difficultySpinner.getSelectedItem());
        } catch (NumberFormatException e) {
            dif = -1;
        }
        try {
            per = Integer.parseInt((String) dialog.periodSpinner.getSelectedItem());
        } catch (NumberFormatException e) {
            per = -1;
        }

        // setta appreso, difficilta, periodo
        VariantModel.getInstance(dialog.getActivity()).setFilters(appr, dif, per);
    }
}
