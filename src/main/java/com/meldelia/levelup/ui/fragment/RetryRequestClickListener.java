/*
 * Dialog button handler that resends the dialog fragment's stored request, callback and refresh
 * tag through LevelUpWorkerFragment.retry on the fragment's manager.
 */
package com.meldelia.levelup.ui.fragment;

import android.content.DialogInterface;

/**
 * Sends the failed request of a {@link RequestRetryingErrorDialogFragment} again.
 */
final class RetryRequestClickListener implements DialogInterface.OnClickListener {

    /**
     * The dialog fragment.
     */
    private final RequestRetryingErrorDialogFragment fragment;

    /**
     * @param fragment the dialog fragment.
     */
    RetryRequestClickListener(final RequestRetryingErrorDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // Any button wired to this listener retries, because the which argument is not read.
        LevelUpWorkerFragment.retry(fragment.getFragmentManager(), fragment.mRequest,
                fragment.mCallback, fragment.mRefreshFragmentTag);
    }
}
