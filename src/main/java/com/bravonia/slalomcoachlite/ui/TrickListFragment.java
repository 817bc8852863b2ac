package com.bravonia.slalomcoachlite.ui;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bravonia.slalomcoachlite.ObserverFragment;
import com.bravonia.slalomcoachlite.R;
import com.bravonia.slalomcoachlite.VariantListener;
import com.bravonia.slalomcoachlite.VariantModel;
import com.bravonia.slalomcoachlite.adapter.VariantCursorAdapter;

import java.util.Observable;

/*
   * Fragment used to display a list of variants.
   */
public class TrickListFragment extends Fragment implements ObserverFragment {

    private ListView listView;
    VariantListener trickSelectedListener;
    VariantCursorAdapter adapter;
    TextView noFavoriteText;
    private int category = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments must be set by whoever creates the fragment; a missing "categoria" key gives
        // -1.
        category = this.getArguments().getInt("categoria", -1);

        View result = inflater.inflate(R.layout.activity_single_trick, container, false);

        listView = (ListView) result.findViewById(R.id.listaPassi);

        Cursor cursor = VariantModel.getInstance(getActivity()).queryVariants(category);

        // The adapter is kept across view recreation. When it already exists, the cursor just
        // queried replaces its old one, which is closed.
        if (adapter == null) {
            adapter = new VariantCursorAdapter(getActivity(), cursor, 0);
        } else {
            adapter.changeCursor(cursor);
        }

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new TrickItemClickListener(this));

        noFavoriteText = (TextView) result.findViewById(R.id.no_favorite_text);
        // Runs after noFavoriteText is found, so the empty message starts in the right state.
        this.updateEmptyView();

        return result;
    }

    /**
     * updates the emptyView if the cursor is empty. Called when adapter content changes.
     */
    public void updateEmptyView() {

        // The text view is null until onCreateView has found it.
        if (noFavoriteText != null) {
            // Only category 3 shows the empty message. Every other category hides it, even when
            // its list is empty.
            if (adapter.getCount() < 1 && category == 3) {
                noFavoriteText.setVisibility(View.VISIBLE);
            } else {
                noFavoriteText.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        //check that host activity has implemented click listener
        try {
            // The host activity must implement VariantListener, since it receives the clicked
            // trick.
            this.trickSelectedListener = (VariantListener) getActivity();
        } catch (ClassCastException c) {
            throw new ClassCastException("Parent of TrickListFragment must implement VariantListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and removed in onDestroy; model notifications then re-query
        // through update().
        VariantModel.getInstance(getActivity().getApplication()).addObserver(this);
    }

    @Override
    public void onDestroy() {
        VariantModel.getInstance(getActivity()).deleteObserver(this);
        super.onDestroy();
    }

    @Override
    public void update(Observable observable, Object o) {
        // Re-runs the query for this category and swaps the result into the adapter, then
        // refreshes the empty message.
        Cursor cursor = VariantModel.getInstance(getActivity()).queryVariants(category);
        adapter.changeCursor(cursor);
        adapter.notifyDataSetChanged();
        updateEmptyView();
    }
}
