/*
 * Hosts a list of tricks and, on layouts whose details container is visible, a detail pane beside
 * it; on other layouts a picked trick opens VisualizzaVarianteActivity instead. Search text and
 * dialog results go through the VariantModel singleton, which onStop closes. The options menu
 * links the search field to SearchViewListener and SearchEditorActionListener, which call back
 * into hideKeyboard. An ad banner, when the layout has one, follows the activity's pause, resume
 * and destroy.
 */
package com.bravonia.slalomcoachlite.activities;

import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.bravonia.slalomcoachlite.DialogListener;
import com.bravonia.slalomcoachlite.R;
import com.bravonia.slalomcoachlite.VariantListener;
import com.bravonia.slalomcoachlite.VariantModel;
import com.bravonia.slalomcoachlite.model.Trick;
import com.bravonia.slalomcoachlite.ui.FavoriteChangeListener;
import com.bravonia.slalomcoachlite.ui.SettingsDialogFragment;
import com.bravonia.slalomcoachlite.ui.TrickDetailFragment;
import com.bravonia.slalomcoachlite.ui.TrickPagerFragment;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class VisualizzaPassiActivity extends AppCompatActivity implements FavoriteChangeListener, DialogListener, VariantListener {

    /**
     * Favorite toggle from the options menu; it stays null until onCreateOptionsMenu runs, which
     * is why every use checks it first.
     */
    MenuItem favoriteItem;
    /**
     * Set in onCreate from the details container's visibility; it decides whether a selected trick
     * goes to the side pane or to a new activity.
     */
    boolean twoPane;

    AdView adView ;
    /**
     * The search item's action view, assigned in onCreateOptionsMenu; hideKeyboard and both search
     * listeners need it to be set.
     */
    EditText searchEditText;

    /**
     * Uses the search field's window token; with HIDE_NOT_ALWAYS a keyboard that was shown with
     * SHOW_FORCED stays open.
     */
    final void hideKeyboard(){
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                searchEditText.getApplicationWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS
        );
    }

    @Override
    public void onDialogResult(DialogFragment dialog) {
        // When a dialog reports its result, every model observer is notified so it can refresh
        // from the model.
        VariantModel.getInstance(this).notifyObservers();
    }

    @Override
    public void onVariantSelected(Trick variante) {
        // The toggle mirrors the selected trick's favorite state, and onFavoriteChanged then swaps
        // the icon to match.
        if(favoriteItem != null){
            favoriteItem.setChecked(variante.isFavourite());
            onFavoriteChanged();
        }
        TrickDetailFragment detailFragment = (TrickDetailFragment) getSupportFragmentManager().findFragmentById(R.id.container_fragment_details);
        // Single pane: the trick travels as an intent extra under the same key that
        // VisualizzaVarianteActivity reads back. Two pane: the detail fragment is updated in
        // place, relying on onCreate having added it whenever twoPane is true.
        if (!twoPane) {
            Intent i = new Intent(this,VisualizzaVarianteActivity.class);
            i.putExtra("com.bravonia.slalomcoachlite.VARIANTE",variante);
            startActivity(i);
        } else {
            detailFragment.trick = variante;
            detailFragment.updateView();
        }
    }

    @Override
    public void onFavoriteChanged() {
        if(favoriteItem != null){
            if(favoriteItem.isChecked())
                favoriteItem.setIcon(R.drawable.ic_action_important);
            else
                favoriteItem.setIcon(R.drawable.ic_action_not_important);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_visualizza_passi);

        // Orientation lock comes from a resource, so only configurations that set portrait_only
        // are kept in portrait.
        if(getResources().getBoolean(R.bool.portrait_only)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarPassi);
        // Layouts without this toolbar keep the default action bar.
        if(toolbar != null) {
            setSupportActionBar(toolbar);
        }

        FragmentManager fm = getSupportFragmentManager();

        // aggiunge il fragment per la lista delle varianti
        if (fm.findFragmentById(R.id.container_fragment_lista) == null) {
            // Added only when absent, because after a configuration change the fragment manager
            // restores the earlier fragment and a second add would stack a duplicate.
            TrickPagerFragment fragmentLista = new TrickPagerFragment();
            fm.beginTransaction().add(R.id.container_fragment_lista, fragmentLista).commit();
        }

        // viene caricato il fragment dei dettagli nel caso ci sia spazio nello schermo
        View container = findViewById(R.id.container_fragment_details);
        // Example: a layout with a visible details container gives true; a layout without one, or
        // with it hidden, gives false.
        twoPane = container != null && container.getVisibility() == View.VISIBLE;

        if (twoPane) {
            // Same restore rule as the list: the detail fragment is created only when none was
            // restored.
            if (fm.findFragmentById(R.id.container_fragment_details) == null) {
                TrickDetailFragment fragmentDetails = new TrickDetailFragment();
                fm.beginTransaction().add(R.id.container_fragment_details, fragmentDetails).commit();
            }
        }
        adView = (AdView) findViewById(R.id.adView);
        // The emulator is registered as a test device, so requests made from it get test ads.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)		// Emulator
                .build();
        // The banner is optional here; layouts without it skip loading, and the lifecycle methods
        // check for null the same way.
        if(adView != null) adView.loadAd(adRequest);
    }

    /**
     * Crea il menu contestuale in alto a destra nella activity
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.visualizza_passi_actions, menu);

        MenuItem itemSearch = menu.findItem(R.id.action_search);
        // The cast requires the search item's action view to be an EditText.
        this.searchEditText = (EditText) itemSearch.getActionView();
        MenuItemCompat.setOnActionExpandListener(itemSearch, new SearchViewListener(this));
        // Both listeners keep a reference to this activity and read searchEditText through it.
        this.searchEditText.setOnEditorActionListener(new SearchEditorActionListener(this));
        this.favoriteItem = menu.findItem(R.id.action_favorite);

        ActionBar actionBar = getSupportActionBar();
        // The title is hidden and Up navigation is shown in the action bar.
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Gestisce le scelte relative al menu contestuale
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Every handled branch falls through to return true. Favorite returns false, so the click
        // is not consumed here, and unknown items go to the superclass.
        if ( item.getItemId() == R.id.action_search) {
            searchEditText.requestFocus();
        }
        else if (item.getItemId() == android.R.id.home) {
            // Up navigation returns to the parent activity declared for this one.
            NavUtils.navigateUpFromSameTask(this);
        }
        else if (item.getItemId() == R.id.action_filter ) {
            DialogFragment newFragment = new SettingsDialogFragment();
            // Uses the framework fragment manager, matching the android.app.DialogFragment type
            // this dialog is held as; its result comes back through onDialogResult.
            newFragment.show(getFragmentManager(),"filterFragment");
        }
        else if (item.getItemId() == R.id.action_settings ) {
            Intent i = new Intent(this, SettingsActivity.class);
            startActivity(i);
        }
        else if (item.getItemId() == R.id.action_favorite) {
            //La gestione del cambio di stato dell'item è segnato nell'update dell'icona
            //della barra di navigazione
            return false;
        }
        else {
            return super.onOptionsItemSelected(item);
        }

        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closes the shared model every time the activity stops, not only when it is destroyed.
        VariantModel.getInstance(getApplication()).close();
    }
}
