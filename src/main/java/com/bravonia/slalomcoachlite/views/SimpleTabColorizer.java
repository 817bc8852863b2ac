/*
 * Cycles through the colors set by setIndicatorColors: with two colors, position 5 gets index 1;
 * at least one color must be set first.
 */
package com.bravonia.slalomcoachlite.views;

class SimpleTabColorizer implements TabColorizer {
    private int[] indicatorColors;

    SimpleTabColorizer(){

    }

    @Override
    public final int getIndicatorColor(int position) {
        return this.indicatorColors[position % this.indicatorColors.length];
    }

    void setIndicatorColors(int... colors) {
        this.indicatorColors = colors;
    }
}
