/*
 * Forwards each click to MainActivity.caricaViewPassi with the clicked view, so that handler can
 * be attached as a listener object.
 */
package com.bravonia.slalomcoachlite.activities;

import android.view.View;

class ViewPassiClickListener implements View.OnClickListener {
    final MainActivity mainActivity;

    ViewPassiClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        mainActivity.caricaViewPassi(v);
    }
}
