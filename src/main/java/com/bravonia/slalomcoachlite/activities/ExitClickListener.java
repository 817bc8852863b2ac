/*
 * Dialog button handler that closes the owning MainActivity whenever any dialog button is pressed,
 * whichever one it is.
 */
package com.bravonia.slalomcoachlite.activities;

import android.content.DialogInterface;

class ExitClickListener implements DialogInterface.OnClickListener {
    final MainActivity mainActivity;

    ExitClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        mainActivity.finish();
    }
}
