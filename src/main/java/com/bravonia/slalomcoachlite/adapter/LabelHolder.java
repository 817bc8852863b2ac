/*
 * Caches a row's text label so recycled views skip findViewById.
 */
package com.bravonia.slalomcoachlite.adapter;

import android.widget.TextView;

class LabelHolder {
    public TextView label;
}
