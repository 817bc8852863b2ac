/*
 * Tests that the two language settings rename trick names and category names, and that the choice
 * outlives the model. setUp opens the trick list before the settings, so its screens already exist
 * when a choice reloads the model. It then takes the settings fragment from the content frame.
 */
package com.bravonia.slalomcoachlite.activities;

import android.preference.ListPreference;
import android.preference.PreferenceFragment;

import com.bravonia.slalomcoachlite.AppState;
import com.bravonia.slalomcoachlite.VariantModel;
import com.bravonia.slalomcoachlite.model.TrickGroup;
import com.bravonia.slalomcoachlite.ui.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** J10: the language of category names and trick names. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private VisualizzaPassiActivity list;
    private PreferenceFragment settings;

    @Before
    public void setUp() throws Exception {
        AppState.reset();
        list = Robolectric.buildActivity(VisualizzaPassiActivity.class).setup().get();
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings = (PreferenceFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
    }

    /** What ListPreference does when a language is picked. */
    private void choose(String key, String language) {
        ListPreference preference = (ListPreference) settings.findPreference(key);
        // The value is set only when the listener accepts it.
        if (preference.getOnPreferenceChangeListener().onPreferenceChange(preference, language))
            preference.setValue(language);
    }

    private String firstCategory() {
        return ((TrickGroup) Screens.groups(list, 0).getExpandableListAdapter().getGroup(0)).getName();
    }

    @Test
    public void theChosenLanguageNamesTheListsAndHolds() throws Exception {
        choose("list_language_settings_trick", "English");
        // Only the trick language changed, so position 2 of the trick tab reads Fish while the
        // first category is still Base.
        assertEquals("Fish", Screens.names(list, 2).get(2));
        assertEquals("Snake", Screens.names(list, 0).get(0));
        assertEquals("Base", firstCategory());

        choose("list_language_settings_categ", "English");
        assertEquals("Basics", firstCategory());

        // Dropping the model makes the next getInstance rebuild it from the stored settings, and
        // Fish shows that the choice persisted.
        AppState.reset();
        assertEquals("Fish", VariantModel.getInstance(list).getVariantById(3).getName());

        // With both settings set back, the Italian name returns.
        choose("list_language_settings_trick", "Italiano");
        choose("list_language_settings_categ", "Italiano");
        assertEquals("Pesce", VariantModel.getInstance(list).getVariantById(3).getName());
    }
}
