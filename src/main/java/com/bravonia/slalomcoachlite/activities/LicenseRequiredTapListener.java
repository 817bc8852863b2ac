/*
 * Forwards every click on its view to MainActivity.showLicenseRequired with the clicked view, the
 * same as LicenseRequiredClickListener does.
 */
package com.bravonia.slalomcoachlite.activities;

import android.view.View;

class LicenseRequiredTapListener implements View.OnClickListener {
    final MainActivity mainActivity;

    LicenseRequiredTapListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        mainActivity.showLicenseRequired(v);
    }
}
