/*
 * Opens a map and centres it on the freshest location the device already knows, asking for
 * fine-location permission when it is missing. onCreate starts the permission request and the
 * asynchronous map load side by side, so either may finish first. googleMap stays null until
 * onMapReady stores it, and updateMyLocation does nothing until then. A permission answer re-runs
 * onMapReady on a map that already exists, turning on the my-location layer and moving the camera
 * once access is granted.
 */
package com.bravonia.slalomcoachlite.activities;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.bravonia.slalomcoachlite.R;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

/**
 * Shows the map centred on the device's last known location.
 */
public class MapActivity extends AppCompatActivity implements OnMapReadyCallback {

    /**
     * Null until onMapReady runs; every use below checks for that first.
     */
    GoogleMap googleMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        // Without the permission the map still opens; my location follows once it is granted.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Request code 0; the answer arrives in onRequestPermissionsResult, whatever the code.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 0);
        }
        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap map) {
        // Stored first, because updateMyLocation returns early while the field is null.
        googleMap = map;
        map.setOnMyLocationButtonClickListener(new MyLocationClickListener(this));
        try {
            // Throws SecurityException while fine location is not granted; the catch lets
            // onMapReady still reach the camera step.
            map.setMyLocationEnabled(true);
        } catch (SecurityException e) {
            Log.v("MapActivity", "permesso di localizzazione negato");
        }
        updateMyLocation();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Runs after a grant or a refusal alike. If the map is not ready yet, onMapReady comes
        // later on its own and reads the permission then.
        if (googleMap != null)
            onMapReady(googleMap);
    }

    /**
     * Moves the camera to the newest last known location of the enabled providers; does nothing
     * while the map is not ready or no location is known.
     */
    void updateMyLocation() {
        if (googleMap == null)
            return;
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        try {
            // getProviders(true) lists only enabled providers. Example: fixes at times 1000 and
            // 2000 leave best at the 2000 one, and the strict > keeps the first of two equal
            // times.
            for (String provider : locationManager.getProviders(true)) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime()))
                    best = location;
            }
        } catch (SecurityException e) {
            // getLastKnownLocation throws without permission; any fix found before the throw is
            // still used.
            Log.v("MapActivity", "permesso di localizzazione negato");
        }
        // With no fix the camera stays where it was.
        if (best != null)
            googleMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(best.getLatitude(), best.getLongitude())));
    }
}
