/*
 * Tests opening a trick's details from the lists, the learned toggle, the two-pane large-screen
 * layout with its favourite star, and how the video is played. openList, choose and details chain
 * together: choose clicks a row of the flat tab, and details checks that the started intent names
 * the details screen before building that screen from it.
 */
package com.bravonia.slalomcoachlite.ui;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v4.app.NavUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bravonia.slalomcoachlite.AppState;
import com.bravonia.slalomcoachlite.R;
import com.bravonia.slalomcoachlite.VariantModel;
import com.bravonia.slalomcoachlite.activities.VisualizzaPassiActivity;
import com.bravonia.slalomcoachlite.activities.VisualizzaVarianteActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J6 to J9 and up from the details (J11). */
@RunWith(RobolectricTestRunner.class)
public class DetailsTest {

    private VisualizzaPassiActivity list;

    @Before
    public void setUp() throws Exception {
        AppState.reset();
    }

    private void openList() {
        list = Robolectric.buildActivity(VisualizzaPassiActivity.class).setup().get();
    }

    /** Chooses a trick by its position in the trick tab (ordered by difficulty: 2 is Pesce). */
    private void choose(int position) {
        ListView tricks = Screens.list(list, 2);
        // The adapter's item id is passed as the click's id, as a real tap would pass it.
        tricks.performItemClick(null, position, tricks.getAdapter().getItemId(position));
    }

    private ActivityController<VisualizzaVarianteActivity> details() {
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(VisualizzaVarianteActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(VisualizzaVarianteActivity.class, next).setup();
    }

    private static int icon(View view) {
        // Returns the drawable resource that the difficulty image was created from.
        return shadowOf(((ImageView) view.findViewById(R.id.diffImageView2)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aChoiceOnAPhoneOpensTheDetails() {
        openList();
        choose(2);
        VisualizzaVarianteActivity details = details().get();
        assertEquals("Pesce", details.getSupportActionBar().getTitle());
        View view = details.findViewById(R.id.detailsLayout);
        assertEquals(R.drawable.difficolta_2, icon(view));
        assertEquals("2", ((TextView) view.findViewById(R.id.textView_periodo)).getText().toString());
        assertEquals(View.VISIBLE, view.findViewById(R.id.caricaYouTubeButton).getVisibility());

        // from a group too; Incrocio avanti has no video
        ExpandableListView groups = Screens.groups(list, 0);
        groups.expandGroup(0);
        // With group 0 expanded, the group is at flat position 0, its header at 1 and child 2 at
        // 3, which is the row clicked next.
        int flat = groups.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 2));
        // The id 0 does not pick the trick; the position does, giving Incrocio avanti.
        groups.performItemClick(null, flat, 0);
        details = details().get();
        assertEquals("Incrocio avanti", details.getSupportActionBar().getTitle());
        assertEquals(View.GONE, details.findViewById(R.id.caricaYouTubeButton).getVisibility());

        // Up from the details returns true, and the parent named for it is the trick list.
        assertTrue(details.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(android.R.id.home)));
        assertEquals(VisualizzaPassiActivity.class.getName(), NavUtils.getParentActivityIntent(details).getComponent().getClassName());
    }

    @Test
    public void theLearnedToggleIsStoredAndShownInTheLists() {
        openList();
        choose(2);
        VisualizzaVarianteActivity details = details().get();
        // Tapping the toggle marks trick 3 as learned in the model; row 2 of the list, rebuilt
        // afterwards, then carries the learned state.
        details.findViewById(R.id.checkAppreso).performClick();
        assertTrue(VariantModel.getInstance(details).getVariantById(3).isLearned());
        View row = Screens.list(list, 2).getAdapter().getView(2, null, Screens.list(list, 2));
        boolean marked = false;
        for (int state : row.getDrawableState())
            marked |= state == R.attr.state_trick_learned;
        assertTrue(marked);
    }

    @Test
    @Config(qualifiers = "sw800dp-w800dp-h1200dp")
    public void onALargeScreenThePaneShowsTheTrickAndTheStarIsStored() {
        ActivityController<VisualizzaPassiActivity> controller = Robolectric.buildActivity(VisualizzaPassiActivity.class).setup();
        list = controller.get();
        MenuItem star = shadowOf(list).getOptionsMenu().findItem(R.id.action_favorite);
        // Before any choice, the star only shows a toast that no trick is selected.
        list.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, star);
        assertEquals("Nessun passo selezionato", ShadowToast.getTextOfLatestToast());

        choose(2);
        // On this layout a choice fills the pane instead of starting an activity.
        assertNull(shadowOf(list).getNextStartedActivity());
        View pane = list.findViewById(R.id.container_fragment_details);
        assertEquals("Pesce", ((TextView) pane.findViewById(R.id.textTitleTrick)).getText().toString());
        assertEquals(R.drawable.difficolta_2, icon(pane));
        // Pesce is a favourite in the shipped data, so the star comes up checked.
        assertTrue(star.isChecked());

        // A second tap clears the star, swaps its icon, stores the change and drops Pesce from the
        // favourites tab.
        list.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, star);
        assertFalse(star.isChecked());
        assertEquals(R.drawable.ic_action_not_important, shadowOf(star.getIcon()).getCreatedFromResId());
        assertFalse(VariantModel.getInstance(list).getVariantById(3).isFavourite());
        assertFalse(Screens.names(list, 3).contains("Pesce"));

        // After recreation the pane still shows the chosen trick.
        list = controller.recreate().get();
        pane = list.findViewById(R.id.container_fragment_details);
        assertEquals("Pesce", ((TextView) pane.findViewById(R.id.textTitleTrick)).getText().toString());
    }

    private Intent playVideo(String youtubeVersion) {
        // A non-null version installs a package under the YouTube app's name with that
        // versionName; null leaves the app absent.
        if (youtubeVersion != null) {
            PackageInfo youtube = new PackageInfo();
            youtube.packageName = "com.google.android.youtube";
            youtube.versionName = youtubeVersion;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(youtube);
        }
        openList();
        choose(2);
        VisualizzaVarianteActivity details = details().get();
        details.findViewById(R.id.caricaYouTubeButton).performClick();
        // Lets anything the click posted run before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(details).getNextStartedActivity();
    }

    @Test
    public void theVideoPlaysInTheYouTubeAppFrom4216() {
        // Version 4.2.16 is enough for the app: the intent targets its package and carries the id
        // in video_id.
        Intent intent = playVideo("4.2.16");
        assertEquals("com.google.android.youtube", intent.getPackage());
        assertEquals("slalomTrk03", intent.getStringExtra("video_id"));
    }

    @Test
    public void theVideoOpensTheWatchPageWithoutARecentYouTubeApp() {
        // With no app, or with 4.2.15, the intent opens the watch page for slalomTrk03 instead;
        // each call reopens the list.
        assertEquals("https://www.youtube.com/watch?v=slalomTrk03", playVideo(null).getData().toString());
        assertEquals("https://www.youtube.com/watch?v=slalomTrk03", playVideo("4.2.15").getData().toString());
    }
}
