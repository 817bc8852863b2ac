/*
 * Runs a licence check as the home screen opens and lets its answer decide what the two buttons
 * do. onCreate builds the layout and then starts the check with a LicenseCallback that holds this
 * activity. That lets the answer reach setLoading, which swaps the buttons' listeners, and
 * showLicenseDialog, which covers the screen with a dialog. The checker is kept in a field so
 * onDestroy can release it.
 */
package com.bravonia.slalomcoachlite.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.bravonia.slalomcoachlite.R;
import com.google.android.vending.licensing.LicenseChecker;
import com.google.android.vending.licensing.StrictPolicy;

/**
 * Home screen: two buttons, the tricks and the map, that work only once the licence check allows.
 */
public class MainActivity extends AppCompatActivity {

    // Chiave pubblica della licenza: va inserita quella dell'account sviluppatore
    private static final String BASE64_PUBLIC_KEY = "YOUR_LICENSE_PUBLIC_KEY";

    private LicenseChecker licenseChecker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place before the check starts, because setLoading looks the two
        // buttons up with findViewById.
        setContentView(R.layout.activity_main);

        // StrictPolicy grants access only on a licensed answer from the server and keeps nothing
        // between launches.
        licenseChecker = new LicenseChecker(this, new StrictPolicy(), BASE64_PUBLIC_KEY);
        licenseChecker.checkAccess(new LicenseCallback(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the checker's connection to the licensing service; the field is set in onCreate
        // before this can run.
        licenseChecker.onDestroy();
    }

    /**
     * true: the buttons open their screens; false: they only say that a licence is needed.
     */
    void setLoading(boolean licensed) {
        View passi = findViewById(R.id.buttonPassi);
        View mappa = findViewById(R.id.buttonMappa);
        // Each call replaces both listeners outright, so the latest answer wins over any earlier
        // one.
        if (licensed) {
            passi.setOnClickListener(new ViewPassiClickListener(this));
            mappa.setOnClickListener(new ViewMapClickListener(this));
        } else {
            passi.setOnClickListener(new LicenseRequiredClickListener(this));
            mappa.setOnClickListener(new LicenseRequiredTapListener(this));
        }
    }

    void showLicenseRequired(View view) {
        Toast.makeText(this, R.string.license_required, Toast.LENGTH_SHORT).show();
    }

    /**
     * setCancelable(false) stops the back key and outside taps from dismissing the dialog, so its
     * single exit button is the only way out; retry true picks unlicensed_dialog_retry_body, false
     * the plain body.
     */
    static void showLicenseDialog(MainActivity activity, boolean retry) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.unlicensed_dialog_title)
                .setMessage(retry ? R.string.unlicensed_dialog_retry_body : R.string.unlicensed_dialog_body)
                .setPositiveButton(R.string.esci, new ExitClickListener(activity))
                .setCancelable(false)
                .show();
    }

    /**
     * Explicit intent for the trick list; the View parameter gives this method the shape of a
     * click handler.
     */
    public void caricaViewPassi(View view) {
        startActivity(new Intent(this, VisualizzaPassiActivity.class));
    }

    public void caricaViewMappa(View view) {
        startActivity(new Intent(this, MapActivity.class));
    }
}
