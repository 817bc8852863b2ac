/*
 * Shows the preference screen loaded from the preferences XML. Changes to the category and trick
 * language lists go to the host activity through one shared LanguagePreferenceListener.
 */
package com.bravonia.slalomcoachlite.ui;

import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.PreferenceFragment;

import com.bravonia.slalomcoachlite.R;

public class SettingsPreferenceFragment extends PreferenceFragment {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Preferences must be inflated first, because before this call findPreference below
        // returns null and setting the listeners would fail.
        addPreferencesFromResource(R.xml.preferences);

        LanguagePreferenceListener listener = new LanguagePreferenceListener(this);

        ListPreference prefCateg = (ListPreference)this.getPreferenceManager()
                .findPreference("list_language_settings_categ");
        prefCateg.setOnPreferenceChangeListener(listener);

        ListPreference prefTrick = (ListPreference)this.getPreferenceManager()
                .findPreference("list_language_settings_trick");
        prefTrick.setOnPreferenceChangeListener(listener);
    }

}
