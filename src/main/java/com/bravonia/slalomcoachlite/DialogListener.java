/*
 * Single-method callback that receives the DialogFragment reporting a result.
 */
package com.bravonia.slalomcoachlite;

import android.app.DialogFragment;

public interface DialogListener {
	public void onDialogResult(DialogFragment dialog);
}
