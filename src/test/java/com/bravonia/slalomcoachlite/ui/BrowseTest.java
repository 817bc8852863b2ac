/*
 * Tests the trick list's four tabs: category groups, difficulty groups, a flat list of all tricks,
 * and the favourites. Each group's child 0 is a header row, so tricks start at child 1. Learned
 * tricks carry the state_trick_learned drawable state, and each tab's screen observes VariantModel
 * until the activity is destroyed.
 */
package com.bravonia.slalomcoachlite.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;

import com.bravonia.slalomcoachlite.AppState;
import com.bravonia.slalomcoachlite.R;
import com.bravonia.slalomcoachlite.VariantModel;
import com.bravonia.slalomcoachlite.activities.VisualizzaPassiActivity;
import com.bravonia.slalomcoachlite.model.TrickGroup;
import com.bravonia.slalomcoachlite.views.SlidingTabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J3: the four tabs of the trick list. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

    private ActivityController<VisualizzaPassiActivity> controller;
    private VisualizzaPassiActivity activity;

    @Before
    public void setUp() throws Exception {
        AppState.reset();
        // The controller is kept so that a test can drive the rest of the lifecycle.
        controller = Robolectric.buildActivity(VisualizzaPassiActivity.class).setup();
        activity = controller.get();
    }

    @Test
    public void theTabsListWhatTheDatabaseHolds() {
        ExpandableListAdapter categories = Screens.groups(activity, 0).getExpandableListAdapter();
        assertEquals(4, categories.getGroupCount());
        assertEquals("Base", ((TrickGroup) categories.getGroup(0)).getName());
        assertEquals(5, categories.getChildrenCount(0)); // the header row and four tricks
        assertEquals(7, Screens.groups(activity, 1).getExpandableListAdapter().getGroupCount());
        // Fourteen tricks in the flat tab; tab 3 lists the three favourites in this order.
        assertEquals(14, Screens.names(activity, 2).size());
        assertEquals(Arrays.asList("Pesce", "Salto a forbice", "Punta avanti"), Screens.names(activity, 3));
        assertFalse(Screens.noFavoritesShown(activity));
    }

    @Test
    public void groupsHaveAHeaderRowAndOnlyOneStaysOpen() {
        for (int tab = 0; tab < 2; tab++) {
            ExpandableListView list = Screens.groups(activity, tab);
            ExpandableListAdapter adapter = list.getExpandableListAdapter();
            FrameLayout parent = new FrameLayout(activity);
            // The header is the view at child 0: it holds lblDifficolta, backs no child object and
            // cannot be selected.
            View header = adapter.getChildView(0, 0, false, null, parent);
            assertTrue(header.findViewById(R.id.lblDifficolta) != null);
            assertNull(adapter.getChild(0, 0));
            assertFalse(adapter.isChildSelectable(0, 0));

            // Expanding group 1 collapses group 0, so only one group stays open.
            list.expandGroup(0);
            list.expandGroup(1);
            assertFalse(list.isGroupExpanded(0));
            assertTrue(list.isGroupExpanded(1));
        }
    }

    @Test
    public void learnedTricksAreMarkedInEveryList() {
        // Serpentina, learned, is the first trick of Base and of level 1
        for (int tab = 0; tab < 2; tab++) {
            View row = Screens.groups(activity, tab).getExpandableListAdapter().getChildView(0, 1, false, null, new FrameLayout(activity));
            assertTrue(learned(row));
            View next = Screens.groups(activity, tab).getExpandableListAdapter().getChildView(0, 2, false, null, new FrameLayout(activity));
            assertFalse(learned(next));
        }
        ViewGroup list = Screens.list(activity, 2);
        // The flat tab has no header, so Serpentina sits at position 0.
        assertTrue(learned(Screens.list(activity, 2).getAdapter().getView(0, null, list)));
        assertFalse(learned(Screens.list(activity, 2).getAdapter().getView(1, null, list)));
    }

    private static boolean learned(View row) {
        // A row counts as learned when its drawable state includes state_trick_learned.
        for (int state : row.getDrawableState())
            if (state == R.attr.state_trick_learned)
                return true;
        return false;
    }

    @Test
    public void theFavouritesTabSaysWhenItIsEmpty() {
        // no favourite is at level 1
        VariantModel.getInstance(activity).setFilters(false, 1, -1);
        // With that filter, the favourites tab shows its empty message.
        assertTrue(Screens.noFavoritesShown(activity));
    }

    @Test
    public void tabsFollowClicksAndSwipes() {
        SlidingTabLayout tabs = (SlidingTabLayout) activity.findViewById(R.id.sliding_tabs);
        // The strip is the tab layout's first child and holds one view per tab.
        ViewGroup strip = (ViewGroup) tabs.getChildAt(0);
        assertEquals(4, strip.getChildCount());
        strip.getChildAt(2).performClick();
        assertEquals(2, Screens.pager(activity).getCurrentItem());
        // Paging in code moves the selection to tab 3 and off tab 2.
        Screens.pager(activity).setCurrentItem(3);
        assertTrue(strip.getChildAt(3).isSelected());
        assertFalse(strip.getChildAt(2).isSelected());
    }

    @Test
    public void closedScreensStopListeningToTheModel() {
        for (int tab = 0; tab < 4; tab++)
            Screens.page(activity, tab);
        VariantModel model = VariantModel.getInstance(activity);
        assertEquals(4, model.countObservers());
        // Destroying the activity unregisters all four.
        controller.pause().stop().destroy();
        assertEquals(0, model.countObservers());
    }
}
