/*
 * Relays changes of a language list preference to the activity hosting the settings fragment. That
 * activity must implement Preference.OnPreferenceChangeListener, or the cast throws
 * ClassCastException.
 */
package com.bravonia.slalomcoachlite.ui;

import android.preference.Preference;

class LanguagePreferenceListener implements Preference.OnPreferenceChangeListener {
    final SettingsPreferenceFragment fragment;

    LanguagePreferenceListener(SettingsPreferenceFragment s) {
        fragment = s;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        ((Preference.OnPreferenceChangeListener)fragment.getActivity()).
                onPreferenceChange(preference, newValue);
        // Returning true lets the new value be stored, whatever the activity's own handler
        // returned.
        return true;
    }
}
