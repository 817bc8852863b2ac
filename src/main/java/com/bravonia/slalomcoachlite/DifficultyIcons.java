package com.bravonia.slalomcoachlite;

/**
 * Indexed by level minus one: level 1 uses index 0, so valid levels are 1 to 7.
 */
public abstract class DifficultyIcons {

    // Drawable resource ids of the icons for difficulty levels 1 to 7
    public static int[] iconIds = new int[]{
            2130837610,
            2130837611,
            2130837612,
            2130837613,
            2130837614,
            2130837615,
            2130837616};

}
