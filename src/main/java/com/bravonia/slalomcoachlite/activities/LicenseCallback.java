/*
 * Receives the result of the licensing library's check and passes it to MainActivity. A pass turns
 * loading on. A refusal turns loading off and shows the license dialog. An application error turns
 * loading off and logs the code. Each callback first does nothing if the activity is already
 * finishing, so a closing activity's UI is never touched.
 */
package com.bravonia.slalomcoachlite.activities;

import android.util.Log;

import com.google.android.vending.licensing.LicenseCheckerCallback;

class LicenseCallback implements LicenseCheckerCallback {
    final MainActivity mainActivity;

    LicenseCallback(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void allow(int reason) {
        if ( ! mainActivity.isFinishing() ) {
            mainActivity.setLoading(true);
        }
    }

    @Override
    public void dontAllow(int reason) {
        if ( ! mainActivity.isFinishing() ) {
            mainActivity.setLoading(false);

            // 291 = Policy.RETRY
            if (reason == 291) {
                // The dialog's flag is true only for this one reason code; every other refusal
                // takes the else branch and passes false.
                MainActivity.showLicenseDialog(mainActivity,reason == 291);
            }
            else {
                MainActivity.showLicenseDialog(mainActivity,false);
            }
        }
    }

    @Override
    public void applicationError(int errorCode) {
        if ( ! mainActivity.isFinishing() ) {
            mainActivity.setLoading(false);
            Log.v("applicationError", "errorCode:" + errorCode);
        }
    }
}
