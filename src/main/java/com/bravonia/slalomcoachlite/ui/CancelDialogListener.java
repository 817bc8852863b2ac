/*
 * Negative-button handler for a ConfirmDialog. Its onClick runs no code, so pressing the button
 * only lets the dialog close.
 */
package com.bravonia.slalomcoachlite.ui;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {

    final ConfirmDialog dialog;

    CancelDialogListener(ConfirmDialog d) {
        dialog = d;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
