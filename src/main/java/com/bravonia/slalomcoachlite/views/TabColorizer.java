package com.bravonia.slalomcoachlite.views;

/**
 * Called on each strip draw with the selected index, and while scrolling, the next index too.
 */
public interface TabColorizer {

    /**
     * @return return the color of the indicator used when {@code position} is selected.
     */
    int getIndicatorColor(int position);

}
