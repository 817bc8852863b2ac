// Stand-in for the maps library: where the camera looks.
package com.google.android.gms.maps.model;

/**
 * Only the target is held here; the real class also has zoom, tilt and bearing.
 */
public final class CameraPosition {
    public final LatLng target;

    public CameraPosition(LatLng target) {
        this.target = target;
    }
}
