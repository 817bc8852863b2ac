/*
 * Tests the home screen's licence gating by calling LicenseCallback directly and watching the
 * dialogs, toasts and started activities that follow. setUp clears the shared singletons first, so
 * every launch begins from the same state.
 */
package com.bravonia.slalomcoachlite.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.NavUtils;

import com.bravonia.slalomcoachlite.AppState;
import com.bravonia.slalomcoachlite.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J1, J2 and the up action of J11: the home screen behind the licence check. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void setUp() throws Exception {
        AppState.reset();
    }

    private static String message(AlertDialog dialog) {
        // The shadow exposes the message that was set on the dialog.
        return shadowOf(dialog).getMessage().toString();
    }

    @Test
    public void startIsRefusedAndTheExitButtonFinishes() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Under Robolectric the check has already refused by the end of setup, so a dialog with
        // the plain wording is up.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.unlicensed_dialog_body), message(dialog));

        activity.findViewById(R.id.buttonPassi).performClick();
        assertEquals(activity.getString(R.string.license_required), ShadowToast.getTextOfLatestToast());
        // Cleared so that the next assertion sees the map button's own toast and not the first
        // one.
        ShadowToast.reset();
        activity.findViewById(R.id.buttonMappa).performClick();
        assertEquals(activity.getString(R.string.license_required), ShadowToast.getTextOfLatestToast());
        // Neither locked button started an activity.
        assertNull(shadowOf(activity).getNextStartedActivity());

        assertFalse(activity.isFinishing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs what the click posted to the main looper before finishing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void onlyTheRetryReasonGivesTheRetryWording() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The callback is called straight, bypassing the checker: reason 291 gives the retry
        // wording and 561 the plain one.
        new LicenseCallback(activity).dontAllow(291);
        assertEquals(activity.getString(R.string.unlicensed_dialog_retry_body), message(ShadowAlertDialog.getLatestAlertDialog()));
        new LicenseCallback(activity).dontAllow(561);
        assertEquals(activity.getString(R.string.unlicensed_dialog_body), message(ShadowAlertDialog.getLatestAlertDialog()));
    }

    @Test
    public void allowOpensTheTricksAndTheMap() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // 256 unlocks both buttons; each click then starts its screen, read back in order with
        // getNextStartedActivity.
        new LicenseCallback(activity).allow(256);
        activity.findViewById(R.id.buttonPassi).performClick();
        assertEquals(VisualizzaPassiActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.buttonMappa).performClick();
        assertEquals(MapActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void applicationErrorShowsNoDialogAndKeepsTheButtonsLocked() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Clears the dialog that setup already raised, so a null below means applicationError
        // showed none.
        ShadowAlertDialog.reset();
        new LicenseCallback(activity).applicationError(3);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        activity.findViewById(R.id.buttonPassi).performClick();
        assertEquals(activity.getString(R.string.license_required), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void upFromTheTrickListGoesHome() {
        VisualizzaPassiActivity list = Robolectric.buildActivity(VisualizzaPassiActivity.class).setup().get();
        // true means the activity handled the home item.
        assertTrue(list.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        // NavUtils goes to the parent that the manifest names
        assertEquals(MainActivity.class.getName(), NavUtils.getParentActivityIntent(list).getComponent().getClassName());
    }
}
