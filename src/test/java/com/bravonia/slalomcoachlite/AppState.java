/*
 * Gives each test a fresh start by nulling two singleton fields through reflection and emptying
 * two shared group lists.
 */
package com.bravonia.slalomcoachlite;

import com.bravonia.slalomcoachlite.database.DatabaseHelper;
import com.bravonia.slalomcoachlite.model.TrickLists;

import java.lang.reflect.Field;

/**
 * Clears the static state that VariantModel, DatabaseHelper and TrickLists keep, which would
 * otherwise outlive one Robolectric test's application.
 */
public final class AppState {

    private AppState() {
    }

    public static void reset() throws Exception {
        for (Class<?> c : new Class<?>[]{VariantModel.class, DatabaseHelper.class}) {
            // Reaches the static field named instance; renaming it makes this throw
            // NoSuchFieldException, and the null lets the next getInstance build a new one.
            Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
        TrickLists.categoryGroups.clear();
        TrickLists.difficultyGroups.clear();
    }
}
