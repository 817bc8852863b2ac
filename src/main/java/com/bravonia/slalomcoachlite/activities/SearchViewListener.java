/*
 * Ties the expandable search menu item to the search field. Expanding it focuses the field and
 * shows the keyboard. Collapsing it clears both the field and VariantModel's search text, then
 * hides the keyboard.
 */
package com.bravonia.slalomcoachlite.activities;

import android.content.Context;
import android.support.v4.view.MenuItemCompat;
import android.view.MenuItem;
import android.view.inputmethod.InputMethodManager;

import com.bravonia.slalomcoachlite.VariantModel;

class SearchViewListener implements MenuItemCompat.OnActionExpandListener {
    final VisualizzaPassiActivity visualizzaPassiActivity;

    SearchViewListener(VisualizzaPassiActivity visualizzaPassiActivity) {
        this.visualizzaPassiActivity = visualizzaPassiActivity;
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem item) {
        // The keyboard is toggled only when the field actually took focus, so typed input lands in
        // it.
        if ( visualizzaPassiActivity.searchEditText.requestFocus() ) {
            ((InputMethodManager) visualizzaPassiActivity.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(
                    0, 0);
        }

        // Returning true lets the item expand; false would keep it collapsed.
        return true;
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem item) {
        visualizzaPassiActivity.searchEditText.setText("");
        // Clearing the model's text as well as the field's drops the filter, so closing search
        // shows the unfiltered list again.
        VariantModel.getInstance(visualizzaPassiActivity.getApplication()).setSearchText("");
        visualizzaPassiActivity.hideKeyboard();
        return true;
    }
}
