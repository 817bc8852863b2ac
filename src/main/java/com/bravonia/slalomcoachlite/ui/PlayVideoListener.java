/*
 * Click handler that forwards a view click to TrickDetailFragment.playVideo, passing the clicked
 * view along.
 */
package com.bravonia.slalomcoachlite.ui;

import android.view.View;

class PlayVideoListener implements View.OnClickListener {

    final TrickDetailFragment fragment;

    PlayVideoListener(TrickDetailFragment t) {
        fragment = t;
    }

    @Override
    public void onClick(View view) {
        fragment.playVideo(view);
    }

}
