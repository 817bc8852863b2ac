/*
 * Hosts the settings fragment and stores each language choice before asking VariantModel to
 * reload, so the lists pick up the new names at once.
 */
package com.bravonia.slalomcoachlite.activities;

import android.content.Context;
import android.os.Bundle;
import android.preference.Preference;
import android.support.v7.app.AppCompatActivity;

import com.bravonia.slalomcoachlite.VariantModel;
import com.bravonia.slalomcoachlite.ui.SettingsPreferenceFragment;

/**
 * Shows the language settings; a new language is written where VariantModel reads it, and the
 * lists are reloaded.
 */
public class SettingsActivity extends AppCompatActivity implements Preference.OnPreferenceChangeListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the fragment itself, and adding another here
        // would stack two.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new SettingsPreferenceFragment()).commit();
        }
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // Written under the preference's own key with commit, which finishes before reload reads
        // it; the cast expects a String value.
        getSharedPreferences("preferences", Context.MODE_PRIVATE).edit()
                .putString(preference.getKey(), (String) newValue).commit();
        VariantModel.getInstance(this).reload();
        // Returning true lets the preference keep the new value as well.
        return true;
    }
}
