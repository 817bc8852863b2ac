/*
 * Click handler that hands the tapped view to MainActivity.showLicenseRequired, so any view it is
 * attached to gives the license-required response.
 */
package com.bravonia.slalomcoachlite.activities;

import android.view.View;

class LicenseRequiredClickListener implements View.OnClickListener {
    final MainActivity mainActivity;

    LicenseRequiredClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        mainActivity.showLicenseRequired(v);
    }
}
