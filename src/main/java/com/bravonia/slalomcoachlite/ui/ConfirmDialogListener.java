/*
 * Positive-button handler for a ConfirmDialog. On click it hands the dialog it was built with to
 * that dialog's listener through onDialogResult.
 */
package com.bravonia.slalomcoachlite.ui;

import android.content.DialogInterface;

class ConfirmDialogListener implements DialogInterface.OnClickListener {

    final ConfirmDialog dialog;

    ConfirmDialogListener(ConfirmDialog d) {
        dialog = d;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialog.listener.onDialogResult(dialog);
    }
}
