/*
 * Shows an alert that no location was found, with a title, a message and one positive button whose
 * click goes to a LocationErrorClickListener that holds this fragment. Cancelling the dialog
 * finishes the host activity.
 */
package com.meldelia.levelup.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.meldelia.levelup.ui.StringResourceIds;

/**
 * {@link DialogFragment} that tells the user that no location was found. Cancelling it finishes
 * the activity.
 */
public final class AbstractLocationListActivity$LocationErrorDialogFragment extends DialogFragment {

    @Override
    public final void onCancel(final DialogInterface dialog) {
        // The superclass call runs first, so the fragment's normal cancel handling happens before
        // the activity is finished.
        super.onCancel(dialog);

        getActivity().finish();
    }

    @Override
    public final Dialog onCreateDialog(final Bundle savedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setTitle(StringResourceIds.levelup_location_not_found_title);
        builder.setMessage(StringResourceIds.levelup_location_not_found_message);
        builder.setPositiveButton(
                StringResourceIds.levelup_location_not_found_positive_button_text,
                new LocationErrorClickListener(this));

        // create() only builds the dialog, and the DialogFragment itself shows it.
        return builder.create();
    }
}
