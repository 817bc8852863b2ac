package com.bravonia.slalomcoachlite.ui;

/**
 * Interface to be implemented by an Activity in order to be notified by a fragment
 * about favorite category change.
 */
public interface FavoriteChangeListener {
    /**
     * Called after the favourite flag is flipped and before the model saves it.
     */
    void onFavoriteChanged();
}
