package com.bravonia.slalomcoachlite.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.bravonia.slalomcoachlite.DifficultyIcons;
import com.bravonia.slalomcoachlite.R;
import com.bravonia.slalomcoachlite.VariantModel;
import com.bravonia.slalomcoachlite.activities.VisualizzaVarianteActivity;
import com.bravonia.slalomcoachlite.model.Trick;
import com.google.android.youtube.player.YouTubeIntents;
import com.google.android.youtube.player.YouTubeStandalonePlayer;

/**
 * Fragment used to show details of a selected trick, also provide button to run tutorial video from
 * Youtube.
 */
public class TrickDetailFragment extends Fragment {

    /**
     * Set from outside or restored in onCreate; call updateView after changing it.
     */
    public Trick trick;
    Activity hostActivity;
    private String videoId;
    /**
     * True only when the installed YouTube app reports a version of at least 4216, as computed in
     * onAttach.
     */
    boolean youtubeAvailable = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // indica a questo fragment che ha opzioni nella Action Bar
        this.setHasOptionsMenu(true);
        View result = inflater.inflate(R.layout.fragment_variante, container, false);

        return result;
    }

    /**
     * Updates the view with trick details from the currently selected trick.
     */
    public void updateView() {

        // Needs the fragment's view, so it must run after onCreateView.
        View view = this.getView();

        // detailsView and the toggle may be missing from the layout, hence the null checks.
        View detailsView = view.findViewById(R.id.detailsLayout);

        // update trick details view with values of selected trick
        if (trick != null) {

            TextView title = (TextView) view.findViewById(R.id.textTitleTrick);
            // in phone layouts, set title on action bar
            if (getActivity() instanceof VisualizzaVarianteActivity) {
                ((VisualizzaVarianteActivity) getActivity()).getSupportActionBar().setTitle(trick.toString());
                title.setVisibility(View.GONE);
            } else {
                // in tablet layout set text on our own title view
                title.setText(trick.toString());
            }

            if (detailsView != null) {
                detailsView.setVisibility(View.VISIBLE);
            }

            // TOGGLE BUTTON IS USED TO INDICATE LEARNED OR NOT LEARNED
            ToggleButton learnedToggle = (ToggleButton) view.findViewById(R.id.checkAppreso);
            if (learnedToggle != null) {
                learnedToggle.setChecked(trick.isLearned());
                learnedToggle.setOnClickListener(new LearnedToggleListener(this));
            }

            // set player button
            videoId = trick.getVideoId();
            Button playButton = (Button) view.findViewById(R.id.caricaYouTubeButton);
            // An empty YouTube video id hides the play button.
            if (videoId != null && videoId.length() < 1) {
                playButton.setVisibility(View.GONE);
            } else {
                playButton.setVisibility(View.VISIBLE);
                playButton.setOnClickListener(new PlayVideoListener(this));
            }

            // set difficulty icon

            ImageView diffSign = (ImageView) view.findViewById(R.id.diffImageView2);
            int diff = trick.getLevel();
            // Levels start at 1, so level 1 uses iconIds[0]. A level outside 1 to iconIds.length
            // throws.
            diffSign.setImageResource(DifficultyIcons.iconIds[diff - 1]);

            // set period
            TextView periodo = (TextView) view.findViewById(R.id.textView_periodo);
            // The period is converted to text because setText(int) would treat the number as a
            // string resource id.
            periodo.setText("" + trick.getPeriod());
        } else {
            if (detailsView != null) {
                // INVISIBLE keeps the space of the details, so the layout does not shift.
                detailsView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Called when a fragment is first attached to its activity.
     * onCreate(Bundle) will be called after this.
     *
     * @param context Context to which this fragment is attached
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        hostActivity = this.getActivity();

        // Null when the YouTube app is not installed; videos then open through a watch URL.
        String versionName = YouTubeIntents.getInstalledYouTubeVersionName(getActivity());
        if (versionName != null) {
            // Dots are dropped before parsing, so "4.2.16" gives 4216. A name with any other
            // non-digit character makes parseInt throw.
            int version = Integer.parseInt(versionName.replace(".", ""));
            if (version >= 4216) {
                youtubeAvailable = true;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Restores the trick saved under the same key in onSaveInstanceState.
        if (savedInstanceState != null) {
            trick = (Trick) savedInstanceState.getSerializable("selected_trick");
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The view exists here, so a restored trick is shown straight away.
        updateView();
    }


    /**
     * This method is the click-listener for the menu items.
     * Returns "true" if the caller must swallow the click event.
     *
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;

        if (item.getItemId() == R.id.action_favorite) {
            if (trick != null) {
                // Flips the favourite flag. The activity is notified before the model stores the
                // change, and the host must implement FavoriteChangeListener.
                trick.setFavourite(!trick.isFavourite());
                item.setChecked(trick.isFavourite());
                // relay the event to the activity
                ((FavoriteChangeListener) getActivity()).onFavoriteChanged();
                // update the model
                VariantModel.getInstance(getActivity()).updateVariant(trick);
            } else {
                Toast.makeText(getActivity(), "Nessun passo selezionato", Toast.LENGTH_SHORT).show();
                // The event is not consumed when no trick is selected.
                result = false;
            }
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Plays the video corresponding to the selected trick on Youtube.
     *
     * @param view
     */
    public void playVideo(View view) {
        // Call youtube API or use an intent

        if (videoId != null && !videoId.equals("")) {
            // A null or empty id does nothing. With a recent YouTube app the standalone player
            // starts at 0 ms with autoplay, outside lightbox mode; otherwise any app that handles
            // the watch URL opens it.
            if (youtubeAvailable) {
                Intent videoIntent = YouTubeStandalonePlayer.createVideoIntent(hostActivity, "YOUR_YOUTUBE_API_KEY",
                        trick.getVideoId(), 0, true, false);
                this.startActivity(videoIntent);
            } else {
                // startActivity throws ActivityNotFoundException if no app can open this URL.
                Uri uri = Uri.parse("https://www.youtube.com/watch?v=" + videoId);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                this.startActivity(intent);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The key must match the one read in onCreate, and Trick must be Serializable.
        outState.putSerializable("selected_trick", trick);
    }
}
