package com.bravonia.slalomcoachlite;

/**
 * Indexed by level minus one: level 1 uses index 0, so valid levels are 1 to 7.
 */
public abstract class DifficultyIcons {

    // Drawable resource ids of the icons for difficulty levels 1 to 7
    public static int[] iconIds = new int[]{
            R.drawable.difficolta_1,
            R.drawable.difficolta_2,
            R.drawable.difficolta_3,
            R.drawable.difficolta_4,
            R.drawable.difficolta_5,
            R.drawable.difficolta_6,
            R.drawable.difficolta_7};

}
