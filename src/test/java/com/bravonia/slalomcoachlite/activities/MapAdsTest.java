/*
 * Tests the map's centring on the last known location, and checks that the trick screens survive a
 * full lifecycle with their ad views. lastLocation plants a GPS fix in the shadow location
 * manager, and camera reads the map's target back as a "latitude,longitude" string.
 */
package com.bravonia.slalomcoachlite.activities;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.bravonia.slalomcoachlite.AppState;
import com.bravonia.slalomcoachlite.R;
import com.bravonia.slalomcoachlite.model.Trick;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J13 and J12: the map on the device's location, and the ad views' life. */
@RunWith(RobolectricTestRunner.class)
public class MapAdsTest {

    @Before
    public void setUp() throws Exception {
        AppState.reset();
    }

    private static void lastLocation(double latitude, double longitude, long time) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(time);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // A later call replaces the GPS fix, which is how the second fix in the first test
        // arrives.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    private static String camera(MapActivity map) {
        LatLng target = map.googleMap.getCameraPosition().target;
        // Double.toString formats the numbers, e.g. 45.5 and 9.25 give 45.5,9.25.
        return target.latitude + "," + target.longitude;
    }

    @Test
    public void theCameraGoesToTheLastKnownLocation() {
        // Granted and planted before the build, because onMapReady runs during setup and reads
        // both.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        lastLocation(45.5, 9.25, 1000);
        MapActivity map = Robolectric.buildActivity(MapActivity.class).setup().get();
        assertTrue(map.googleMap.isMyLocationEnabled());
        assertEquals("45.5,9.25", camera(map));

        lastLocation(41.75, 12.5, 2000);
        // The fix at time 2000 replaces the first one; the button listener returns true and the
        // camera follows the new fix.
        assertTrue(new MyLocationClickListener(map).onMyLocationButtonClick());
        assertEquals("41.75,12.5", camera(map));
    }

    @Test
    public void withoutALocationTheMapOpensAndStaysPut() {
        MapActivity map = Robolectric.buildActivity(MapActivity.class).setup().get();
        // Without the grant, onCreate asked for fine location.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(map).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // No fix was planted, so the camera keeps its starting target of 0,0.
        new MyLocationClickListener(map).onMyLocationButtonClick();
        assertEquals("0.0,0.0", camera(map));
    }

    @Test
    public void theTrickScreensCarryTheirAdViewsThroughTheirLife() {
        // Runs the list screen through pause, resume, stop and destroy; passing means no step
        // failed with its ad view in place.
        VisualizzaPassiActivity list = Robolectric.buildActivity(VisualizzaPassiActivity.class).setup().pause().resume().stop().destroy().get();
        assertTrue(list.adView instanceof AdView);
        // The details screen reads its trick from this extra.
        android.content.Intent intent = new android.content.Intent(RuntimeEnvironment.getApplication(), VisualizzaVarianteActivity.class)
                .putExtra("com.bravonia.slalomcoachlite.VARIANTE", new Trick(3, "Pesce", 2, 0, 1, 2, "slalomTrk03"));
        VisualizzaVarianteActivity details = Robolectric.buildActivity(VisualizzaVarianteActivity.class, intent).setup().pause().resume().stop().destroy().get();
        // The field holds the very view inflated under R.id.adView.
        assertTrue(details.adView == details.findViewById(R.id.adView));
    }
}
