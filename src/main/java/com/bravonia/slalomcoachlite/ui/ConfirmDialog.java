/*
 * Builds a two-button confirmation dialog and reports OK to the activity it is attached to.
 * onAttach keeps the host as the listener before the dialog is created, and each button's listener
 * is handed this fragment.
 */
package com.bravonia.slalomcoachlite.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import com.bravonia.slalomcoachlite.DialogListener;
import com.bravonia.slalomcoachlite.R;

/**
 * Asks for a confirmation; OK is reported to the host activity, which must be a DialogListener.
 */
public class ConfirmDialog extends DialogFragment {
    DialogListener listener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException when the host activity does not implement DialogListener.
        listener = (DialogListener) activity;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage(R.string.conferma)
                .setPositiveButton("OK", new ConfirmDialogListener(this))
                .setNegativeButton(R.string.annulla, new CancelDialogListener(this))
                .create();
    }
}
