/*
 * Robolectric tests for the trick list screen's search field and filter dialog. Each test resets
 * AppState and builds a visible VisualizzaPassiActivity. The search tests type a query into the
 * search action view, submit it and read each tab through Screens.names. The filter tests open the
 * dialog from the menu, change its check box and spinners, press a button, then check the lists
 * and what the dialog shows when it is reopened. The main looper is idled after opening and after
 * each press, so that work the activity posts has run before the assertions.
 */
package com.bravonia.slalomcoachlite.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import com.bravonia.slalomcoachlite.AppState;
import com.bravonia.slalomcoachlite.R;
import com.bravonia.slalomcoachlite.activities.VisualizzaPassiActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J4 and J5: search by name from the toolbar, and the filter dialog. */
@RunWith(RobolectricTestRunner.class)
public class SearchFilterTest {

    private VisualizzaPassiActivity activity;
    private Menu menu;

    @Before
    public void setUp() throws Exception {
        // This runs before the activity is built, so every test starts from the same shared state;
        // the counts below (14 tricks, 3 favourites) assume that state.
        AppState.reset();
        // setup() takes the activity through create, start, resume and visible, so its options
        // menu exists by the next line.
        activity = Robolectric.buildActivity(VisualizzaPassiActivity.class).setup().get();
        menu = shadowOf(activity).getOptionsMenu();
    }

    @Test
    public void aSearchNarrowsTheListsAndCollapsingRestoresThem() {
        menu.findItem(R.id.action_search).expandActionView();
        EditText field = (EditText) menu.findItem(R.id.action_search).getActionView();
        // The query is lower case and ends in a space, yet both expected names start with "Ruota
        // ", so the match has to ignore case.
        field.setText("ruota ");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(Arrays.asList("Ruota di carro", "Ruota spezzata"), Screens.names(activity, 0));
        assertEquals(Arrays.asList("Ruota di carro", "Ruota spezzata"), Screens.names(activity, 1));
        assertEquals(Arrays.asList("Ruota di carro", "Ruota spezzata"), Screens.names(activity, 2));
        // The favourites tab keeps all three of its entries while the other tabs are narrowed.
        assertEquals(3, Screens.names(activity, 3).size()); // favourites are not searched

        // Collapsing the search view must clear the field and bring tab 2 back to its 14 tricks.
        menu.findItem(R.id.action_search).collapseActionView();
        assertEquals("", field.getText().toString());
        assertEquals(14, Screens.names(activity, 2).size());
    }

    @Test
    public void enterSearchesTooAndAQuoteStaysInsideTheQuery() {
        menu.findItem(R.id.action_search).expandActionView();
        EditText field = (EditText) menu.findItem(R.id.action_search).getActionView();
        field.setText("l'a");
        // Enter goes through onKeyDown rather than onEditorAction, so this checks that the key
        // path submits too; no name matches "l'a", so every tab must come out empty.
        field.onKeyDown(KeyEvent.KEYCODE_ENTER, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals(Collections.emptyList(), Screens.names(activity, 0));
        assertEquals(Collections.emptyList(), Screens.names(activity, 1));
        assertEquals(Collections.emptyList(), Screens.names(activity, 2));
    }

    private AlertDialog openFilters() {
        activity.onOptionsItemSelected(menu.findItem(R.id.action_filter));
        // Showing the dialog is posted work; without idling, getLatestDialog could still return an
        // older dialog or none.
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idling lets the click's handling and the list refresh finish before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void okFiltersEveryListAndReopeningShowsTheChoice() {
        AlertDialog dialog = openFilters();
        ((CheckBox) dialog.findViewById(R.id.checkAppresi)).setChecked(true);
        ((Spinner) dialog.findViewById(R.id.spinnerDifficolta)).setSelection(6);
        ((Spinner) dialog.findViewById(R.id.spinnerPeriodo)).setSelection(4);
        press(dialog, DialogInterface.BUTTON_POSITIVE);

        // level 6, period 4 and learned: Tallone indietro is not learned
        for (int tab = 0; tab < 4; tab++)
            assertEquals(Collections.singletonList("Punta avanti"), Screens.names(activity, tab));

        dialog = openFilters();
        assertTrue(((CheckBox) dialog.findViewById(R.id.checkAppresi)).isChecked());
        // The spinners' items are compared with strings, so reopening must restore the saved
        // selections, not just the positions.
        assertEquals("6", ((Spinner) dialog.findViewById(R.id.spinnerDifficolta)).getSelectedItem());
        assertEquals("4", ((Spinner) dialog.findViewById(R.id.spinnerPeriodo)).getSelectedItem());

        // the entries that are not numbers turn the filters off
        ((CheckBox) dialog.findViewById(R.id.checkAppresi)).setChecked(false);
        ((Spinner) dialog.findViewById(R.id.spinnerDifficolta)).setSelection(0);
        ((Spinner) dialog.findViewById(R.id.spinnerPeriodo)).setSelection(0);
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        // With every filter off, tab 2 lists all 14 tricks again.
        assertEquals(14, Screens.names(activity, 2).size());
        dialog = openFilters();
        // Position 0 has to be the saved choice, not merely the default of a new dialog.
        assertEquals(0, ((Spinner) dialog.findViewById(R.id.spinnerDifficolta)).getSelectedItemPosition());
    }

    @Test
    public void cancelChangesNothing() {
        AlertDialog dialog = openFilters();
        ((Spinner) dialog.findViewById(R.id.spinnerDifficolta)).setSelection(1);
        // The negative button must throw away the spinner change, so the lists keep all 14 tricks.
        press(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(14, Screens.names(activity, 2).size());
        // openFilters builds a new dialog, so position 0 here shows that the cancelled choice was
        // never stored.
        assertEquals(0, ((Spinner) openFilters().findViewById(R.id.spinnerDifficolta)).getSelectedItemPosition());
    }
}
