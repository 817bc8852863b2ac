/*
 * Reads the trick list screen of VisualizzaPassiActivity for tests. Every reader goes through
 * page, which first makes the tab current in the ViewPager. It then takes the fragment in
 * container_fragment_lista and finds the tab's page fragment in that fragment's child fragment
 * manager. Tabs 0 and 1 hold an ExpandableListView and tabs 2 and 3 a plain ListView, both under
 * the id listaPassi. The names come from the adapters rather than from the rows on screen.
 */
package com.bravonia.slalomcoachlite.ui;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.bravonia.slalomcoachlite.R;
import com.bravonia.slalomcoachlite.activities.VisualizzaPassiActivity;
import com.bravonia.slalomcoachlite.model.Trick;

import java.util.ArrayList;
import java.util.List;

/** Reads what the trick list screen shows, tab by tab. */
public final class Screens {

    private Screens() {
    }

    public static ViewPager pager(VisualizzaPassiActivity activity) {
        return (ViewPager) activity.findViewById(R.id.viewpager);
    }

    /** The page fragment of a tab, made current first so that the pager has built it. */
    public static Fragment page(VisualizzaPassiActivity activity, int tab) {
        // Jumping without animation lets the pager build the target page and its neighbours at
        // once; a page it has not built has no fragment, and findFragmentByTag would then return
        // null.
        pager(activity).setCurrentItem(tab, false);
        // The fragment in this container hosts the pager, so its child fragment manager, not the
        // activity's, owns the page fragments.
        Fragment pagerFragment = activity.getSupportFragmentManager().findFragmentById(R.id.container_fragment_lista);
        // This is the tag FragmentPagerAdapter gives its pages, for example "android:switcher:" +
        // the pager id + ":2" for tab 2.
        return pagerFragment.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + tab);
    }

    public static ExpandableListView groups(VisualizzaPassiActivity activity, int tab) {
        // The cast holds only for tabs 0 and 1; on a flat tab it throws ClassCastException.
        return (ExpandableListView) page(activity, tab).getView().findViewById(R.id.listaPassi);
    }

    public static ListView list(VisualizzaPassiActivity activity, int tab) {
        return (ListView) page(activity, tab).getView().findViewById(R.id.listaPassi);
    }

    public static boolean noFavoritesShown(VisualizzaPassiActivity activity) {
        // Tab 3 is the favourites page; this is true while its empty-state text is visible.
        return page(activity, 3).getView().findViewById(R.id.no_favorite_text).getVisibility() == View.VISIBLE;
    }

    /** The trick names of a flat tab (2 or 3) or of every group of a grouped tab (0 or 1). */
    public static List<String> names(VisualizzaPassiActivity activity, int tab) {
        List<String> names = new ArrayList<>();
        // Any tab from 2 up is read as a flat list, and anything lower, including a negative tab,
        // as a grouped one.
        if (tab >= 2) {
            ListView list = list(activity, tab);
            for (int i = 0; i < list.getAdapter().getCount(); i++)
                names.add(((Trick) list.getAdapter().getItem(i)).getName());
        } else {
            ExpandableListView groups = groups(activity, tab);
            // Groups are counted through the adapter, so children of collapsed groups are read as
            // well.
            for (int g = 0; g < groups.getExpandableListAdapter().getGroupCount(); g++)
                for (int c = 1; c < groups.getExpandableListAdapter().getChildrenCount(g); c++)
                    names.add(((Trick) groups.getExpandableListAdapter().getChild(g, c)).getName());
        }
        return names;
    }
}
