/*
 * Negative-button handler for the settings filter dialog. Its onClick runs no code, so no filter
 * is changed.
 */
package com.bravonia.slalomcoachlite.ui;

import android.content.DialogInterface;

class SettingsCancelListener implements DialogInterface.OnClickListener {
    final SettingsDialogFragment dialog;

    SettingsCancelListener(SettingsDialogFragment d) {
        dialog = d;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
