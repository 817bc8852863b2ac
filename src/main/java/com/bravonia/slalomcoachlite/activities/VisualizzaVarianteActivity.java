/*
 * Shows one trick full screen. The trick arrives as a serializable intent extra, is handed to a
 * newly created TrickDetailFragment, and sets the checked state and icon of the favorite menu
 * item. An ad banner is loaded at creation and follows pause, resume and destroy.
 */
package com.bravonia.slalomcoachlite.activities;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import com.bravonia.slalomcoachlite.R;
import com.bravonia.slalomcoachlite.model.Trick;
import com.bravonia.slalomcoachlite.ui.FavoriteChangeListener;
import com.bravonia.slalomcoachlite.ui.TrickDetailFragment;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class VisualizzaVarianteActivity extends AppCompatActivity implements FavoriteChangeListener {

	MenuItem favoriteItem;
	/**
	 * Filled in onCreate from the intent extra; it stays null if the intent carries none.
	 */
	public Trick variant = null;
	AdView adView ;
	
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
		setContentView(R.layout.details_activity);
		
		// The key must match the one VisualizzaPassiActivity uses when it starts this activity.
		variant = (Trick) getIntent().getSerializableExtra("com.bravonia.slalomcoachlite.VARIANTE");

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarDetail);
		setSupportActionBar(toolbar);
		
		if(getResources().getBoolean(R.bool.portrait_only)) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		FragmentManager fm = getSupportFragmentManager();

		// se l'activity è caricata per la prima volta...
		TrickDetailFragment fragmentDetails = (TrickDetailFragment) fm.findFragmentById(R.id.container_fragment_details);

		// The trick is given to the fragment only when it is first created; after recreation the
		// restored fragment is reused and the trick is not assigned again.
		if (fragmentDetails == null) {
			fragmentDetails = new TrickDetailFragment();
			fragmentDetails.trick = variant;
			fm.beginTransaction().add(R.id.container_fragment_details, fragmentDetails).commit();
		}
		
		adView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder()
		.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)		// Emulator
		.build();
		adView.loadAd(adRequest);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) { 
		getMenuInflater().inflate(R.menu.visualizza_variante_actions, menu);
        favoriteItem = menu.findItem(R.id.action_favorite);
        if(favoriteItem != null){
        	// With no trick in the intent, the null dereference is caught and logged, and the item
        	// keeps the checked state it was inflated with.
        	try{
                favoriteItem.setChecked(variant.isFavourite());
        	}
        	catch(NullPointerException e){
        		Log.v("Activity variante","nessuna variante selezionata");
        	}
        }
        // Brings the icon in line with whatever checked state resulted above.
        onFavoriteChanged();

		ActionBar actionBar = getSupportActionBar();
		// Unlike the list screen, this screen shows its title next to the Up arrow.
		actionBar.setDisplayShowTitleEnabled(true);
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
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Favorite clicks return false so they are not consumed here; every other item goes to the
		// superclass.
		boolean situazione=false;
		int i = item.getItemId();
		if (i == R.id.action_favorite) {
			//La gestione del cambio di stato dell'item è segnato nell'update dell'icona
			//della barra di navigazione
		}		
		else
			situazione = super.onOptionsItemSelected(item);
		return situazione;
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

}
