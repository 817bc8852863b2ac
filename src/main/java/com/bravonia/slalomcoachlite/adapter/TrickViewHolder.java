/*
 * Caches a trick row's label and difficulty icon views for recycling. The icon stays null for
 * header rows.
 */
package com.bravonia.slalomcoachlite.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class TrickViewHolder {
    public TextView label;
    public ImageView icon;
}
