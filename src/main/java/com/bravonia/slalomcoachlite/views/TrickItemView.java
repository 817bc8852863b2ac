package com.bravonia.slalomcoachlite.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.bravonia.slalomcoachlite.R;

public class TrickItemView extends LinearLayout {

    private static final int[] learnedStateSet = { R.attr.state_trick_learned };

    private boolean learned;

    public TrickItemView(Context context) {
        this(context, null);
    }

    public TrickItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Inserisce il layout XML corretto in modo programmatico.
     */
    public void inflateItem(Context context, int groupType) {
        // The layout is inflated into this view as its parent, so each call adds another child.
        if (groupType == 1)
            inflate(context, R.layout.child_list_item_difficult, this);
        else
            inflate(context, R.layout.child_list_item, this);

    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        final int[] drawableState;

        if (learned) {
            // One extra slot is reserved for the learned state merged below.
            drawableState = super.onCreateDrawableState(extraSpace + 1);
            mergeDrawableStates(drawableState, learnedStateSet);
        } else {
            drawableState = super.onCreateDrawableState(extraSpace);
        }

        return drawableState;
    }

    /**
     * Imposta il trucco come "appreso" o "non appreso".
     * 
     * @param learned
     *            1 per "appreso", altrimenti "non appreso"
     */
    public void setTrickLearned(int learned) {
        // Only exactly 1 counts as learned here, unlike Trick, which accepts any non-zero value.
        setTrickLearned(learned == 1);
    }

    /**
     * Imposta il trucco come "appreso" o "non appreso" aggiornando lo stato
     * grafico della vista.
     * 
     * @param learned
     */
    public void setTrickLearned(boolean learned) {
        // The drawable state is refreshed only on an actual change.
        if (this.learned != learned) {
            this.learned = learned;
            refreshDrawableState();
        }
    }
}
