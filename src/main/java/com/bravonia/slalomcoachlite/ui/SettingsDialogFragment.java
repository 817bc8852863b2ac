package com.bravonia.slalomcoachlite.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;

import com.bravonia.slalomcoachlite.DialogListener;
import com.bravonia.slalomcoachlite.R;
import com.bravonia.slalomcoachlite.VariantModel;

/**
 * Dialog for the list filters; its widgets are package-visible so SettingsConfirmListener can read
 * them back when OK is pressed.
 */
public class SettingsDialogFragment extends DialogFragment {
    DialogListener listener;
    CheckBox appresiCheckBox;
    Spinner difficultySpinner;
    Spinner periodSpinner;


    // Override the Fragment.onAttach() method to instantiate the DialogListener
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Verify that the host activity implements the callback interface
        try {
            // The host activity must implement DialogListener; otherwise attaching fails with a
            // ClassCastException naming the activity.
            listener = (DialogListener) activity;
        } catch (ClassCastException e) {
            // The activity doesn't implement the interface, throw exception
            throw new ClassCastException(activity.toString()
                    + " must implement DialogListener");
        }
    }
    
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Get the layout inflater
        View layout = getActivity().getLayoutInflater().inflate(R.layout.settings_view, null);

        appresiCheckBox = (CheckBox)layout.findViewById(R.id.checkAppresi);
        difficultySpinner = (Spinner)layout.findViewById(R.id.spinnerDifficolta);
        periodSpinner = (Spinner) layout.findViewById(R.id.spinnerPeriodo);

        // read saved values and set widgets apropriately
        appresiCheckBox.setChecked(VariantModel.getInstance(getActivity()).getLearnedOnly());
        // The stored difficulty is used directly as the spinner position, so it must be a valid
        // index into the spinner entries.
        difficultySpinner.setSelection(VariantModel.getInstance(getActivity()).getDifficulty());
        int selectedPeriod = VariantModel.getInstance(getActivity()).getPeriod();
        String[] periodValues = getResources().getStringArray(R.array.periodo_passi);

        // Period entries are strings, so the stored number is matched by its text: 5 matches "5".
        // With no match the spinner keeps its default position, and with duplicates the last match
        // wins.
        for (int i = 0; i < periodValues.length; i++) {
            if (periodValues[i].equals("" + selectedPeriod)) {
                periodSpinner.setSelection(i);
            }
        }

        // Set the layout for the dialog
        builder.setView(layout)
                // Add action buttons
                .setPositiveButton("OK", new SettingsConfirmListener(this))
                .setNegativeButton(R.string.annulla, new SettingsCancelListener(this));
        return builder.create();
    }
}
