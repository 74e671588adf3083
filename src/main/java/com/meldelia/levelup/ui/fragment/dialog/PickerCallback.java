package com.meldelia.levelup.ui.fragment.dialog;

/**
 * Receives the expiration date picked in a dialog; the target fragment implements it.
 */
public interface PickerCallback {

    /**
     * @param year the picked year.
     * @param month the picked month, 1 to 12.
     */
    void onValuesPicked(int year, int month);

    /**
     * Called whenever the dialog goes away, also after {@link #onValuesPicked(int, int)}.
     */
    void onPickCancelled();
}
