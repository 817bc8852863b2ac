package com.bravonia.slalomcoachlite.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.bravonia.slalomcoachlite.DefaultAdapterFactory;
import com.bravonia.slalomcoachlite.ObserverFragment;
import com.bravonia.slalomcoachlite.R;
import com.bravonia.slalomcoachlite.VariantListener;
import com.bravonia.slalomcoachlite.VariantModel;
import com.bravonia.slalomcoachlite.adapter.GroupedTrickAdapter;

import java.util.Observable;

/**
 * Fragment to display and manage the list of trick groups.
 */
public class TrickGroupFragment extends Fragment implements ObserverFragment {

    ExpandableListView trickListView;
    VariantListener trickSelectedListener;
    GroupedTrickAdapter adapter;
    /**
     * -1 means no group is expanded; TrickGroupExpandListener keeps this up to date.
     */
    int expandedGroup = -1;
    private int category = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments must be set by whoever creates the fragment; a missing "categoria" key gives
        // -1.
        category = this.getArguments().getInt("categoria", -1);


        View result = inflater.inflate(R.layout.activity_group_single_trick, container, false);

        // Retrieve the main list view for displaying the groups
        trickListView = (ExpandableListView) result.findViewById(R.id.listaPassi);

        // The model's groups for this category are loaded before the adapter is built.
        VariantModel.getInstance(getActivity()).loadGroups(category);

        // create the custom adapter to fill the list mainList
        adapter = new DefaultAdapterFactory().createAdapter(getActivity(), category);

        trickListView.setAdapter(adapter);

        // set listener for user selection of a list item

        trickListView.setOnChildClickListener(new TrickChildClickListener(this));

        trickListView.setOnGroupExpandListener(new TrickGroupExpandListener(this));

        return result;
    }

    /**
     * Called when this fragment is associated with an Activity. This method ensures that the hosting
     * activity has implemented the designated listener interface
     *
     * @param context Context to which fragment is associated
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        //check that host activity has implemented click listener
        try {
            // The host activity must implement VariantListener, since it receives the clicked
            // trick.
            this.trickSelectedListener = (VariantListener) getActivity();
        } catch (ClassCastException c) {
            throw new ClassCastException("Parent activity of TrickGroupFragment must implement VariantListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and removed in onDestroy; until then every model notification
        // reloads this category's groups through update().
        VariantModel.getInstance(getActivity().getApplication()).addObserver(this);
    }

    @Override
    public void onDestroy() {
        VariantModel.getInstance(getActivity()).deleteObserver(this);
        super.onDestroy();
    }

    @Override
    public void update(Observable observable, Object o) {
        // Uses the adapter made in onCreateView. Groups are reloaded before the adapter is told to
        // redraw.
        VariantModel.getInstance(getActivity()).loadGroups(category);
        adapter.notifyDataSetChanged();
    }
}
