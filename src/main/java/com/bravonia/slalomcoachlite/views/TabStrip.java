/*
 * Lays out the tab views in a row and draws, under them, a colored indicator for the selected tab
 * plus a full-width border line. setPositionAndOffset sets which tab and how far toward the next
 * one the indicator sits; onDraw slides its edges and blends its color between the two tabs by
 * that fraction. Colors come from a custom TabColorizer when one is set, otherwise from the
 * built-in SimpleTabColorizer.
 */
package com.bravonia.slalomcoachlite.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

class TabStrip extends LinearLayout {
    private final Paint borderPaint;
    private final int borderThickness;
    private final Paint indicatorPaint;
    private final int indicatorThickness;
    private final SimpleTabColorizer defaultColorizer;
    private final int borderColor;
    /**
     * Index of the tab the indicator starts from; selectionOffset is the fraction, from 0 to 1, of
     * the way to the next tab.
     */
    private int selectedPosition;
    private float selectionOffset;
    private TabColorizer customColorizer;

    TabStrip(Context context){
        this(context, null);
    }
    
    TabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // LinearLayout skips onDraw by default; without this the indicator would not be drawn.
        this.setWillNotDraw(false);
        float density = this.getResources().getDisplayMetrics().density;
        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.colorForeground, outValue, true);
        // Theme foreground color with its alpha set to 38 out of 255.
        this.borderColor = withAlpha(outValue.data, (byte)38);
        this.defaultColorizer = new SimpleTabColorizer();
        this.defaultColorizer.setIndicatorColors(-13388315);
        this.borderThickness = (int)(0.0F * density);
        this.borderPaint = new Paint();
        this.borderPaint.setColor(this.borderColor);
        // 3dp, so 6 px at density 2.
        this.indicatorThickness = (int)(3.0F * density);
        this.indicatorPaint = new Paint();
    }

    private static int withAlpha(int color, byte alpha) {
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * Mixes channel by channel with color1 weighted by ratio: ratio 0.25, red 200 and red 0 give
     * red 50; the result is opaque.
     */
    private static int blendColors(int color1, int color2, float ratio) {
        float inverseRatio = 1.0F - ratio;
        float r = Color.red(color1) * ratio + Color.red(color2) * inverseRatio;
        float g = Color.green(color1) * ratio + Color.green(color2) * inverseRatio;
        float b = Color.blue(color1) * ratio + Color.blue(color2) * inverseRatio;
        return Color.rgb((int)r, (int)g, (int)b);
    }

    void setPositionAndOffset(int position, float offset) {
        this.selectedPosition = position;
        this.selectionOffset = offset;
        this.invalidate();
    }

    void setCustomColorizer(TabColorizer customColorizer) {
        this.customColorizer = customColorizer;
        this.invalidate();
    }

    /**
     * Replaces the default colors and clears any custom colorizer so these colors are used.
     */
    void setIndicatorColors(int... colors) {
        this.customColorizer = null;
        this.defaultColorizer.setIndicatorColors(colors);
        this.invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int height = this.getHeight();
        int childCount = this.getChildCount();
        TabColorizer tabColorizer = this.customColorizer != null ? this.customColorizer : this.defaultColorizer;
        if (childCount > 0) {
            // selectedPosition must index an existing child.
            View selectedTitle = this.getChildAt(this.selectedPosition);
            int left = selectedTitle.getLeft();
            int right = selectedTitle.getRight();
            int color = tabColorizer.getIndicatorColor(this.selectedPosition);
            // Interpolates only while moving and when a next tab exists. Example: offset 0.5, left
            // 0 and next left 100 give left 50.
            if (this.selectionOffset > 0.0F && this.selectedPosition < this.getChildCount() - 1) {
                int nextColor = tabColorizer.getIndicatorColor(this.selectedPosition + 1);
                if (color != nextColor)
                    color = blendColors(nextColor, color, this.selectionOffset);
                View nextTitle = this.getChildAt(this.selectedPosition + 1);
                left = (int)(this.selectionOffset * nextTitle.getLeft() + (1.0F - this.selectionOffset) * left);
                right = (int)(this.selectionOffset * nextTitle.getRight() + (1.0F - this.selectionOffset) * right);
            }
            this.indicatorPaint.setColor(color);
            canvas.drawRect(left, height - this.indicatorThickness, right, height, this.indicatorPaint);
        }
        canvas.drawRect(0.0F, height - this.borderThickness, this.getWidth(), height, this.borderPaint);
    }
}
