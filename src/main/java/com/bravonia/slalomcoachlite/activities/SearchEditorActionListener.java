/*
 * Stores the search field's text in the shared VariantModel when the keyboard's search action or
 * an Enter key press arrives, hiding the keyboard first.
 */
package com.bravonia.slalomcoachlite.activities;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.bravonia.slalomcoachlite.VariantModel;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final VisualizzaPassiActivity visualizzaPassiActivity;

    SearchEditorActionListener(VisualizzaPassiActivity visualizzaPassiActivity) {
        this.visualizzaPassiActivity = visualizzaPassiActivity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;

        // IME actions can arrive with a null event, hence the null test; only Enter's key-down
        // counts, so the matching key-up does not submit a second time.
        if ( actionId == EditorInfo.IME_ACTION_SEARCH ||
                (event != null &&
                        event.getAction()==KeyEvent.ACTION_DOWN &&
                                event.getKeyCode()==KeyEvent.KEYCODE_ENTER) ){
            visualizzaPassiActivity.hideKeyboard();
            VariantModel.getInstance(visualizzaPassiActivity.getApplication()).setSearchText(visualizzaPassiActivity.searchEditText.getText().toString());
            handled = true;
        }
        // True consumes the action; false leaves other editor actions to their default handling.
        return handled;
    }
}
