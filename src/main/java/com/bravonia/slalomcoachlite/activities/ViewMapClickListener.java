/*
 * Forwards each click to MainActivity.caricaViewMappa with the clicked view, so that handler can
 * be attached as a listener object.
 */
package com.bravonia.slalomcoachlite.activities;

import android.view.View;

class ViewMapClickListener implements View.OnClickListener {
    final MainActivity mainActivity;

    ViewMapClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        mainActivity.caricaViewMappa(v);
    }
}
