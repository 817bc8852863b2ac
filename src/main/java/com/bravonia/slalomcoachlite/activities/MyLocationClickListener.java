/*
 * Refreshes MapActivity's location when the map's my-location button is pressed. It consumes the
 * press only when the map exists; returning true skips the map's default camera move.
 */
package com.bravonia.slalomcoachlite.activities;

import com.google.android.gms.maps.GoogleMap;

class MyLocationClickListener implements GoogleMap.OnMyLocationButtonClickListener {
    final MapActivity mapActivity;

    MyLocationClickListener(MapActivity mapActivity) {
        this.mapActivity = mapActivity;
    }

    @Override
    public boolean onMyLocationButtonClick() {
        mapActivity.updateMyLocation();
        return mapActivity.googleMap != null;
    }
}
