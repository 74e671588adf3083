/*
 * Chrome client that watches page progress and reveals the fragment's content when the page
 * reaches 100 percent.
 */
package com.meldelia.levelup.ui.fragment;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Shows the content of a {@link WebViewLoadingFragment} once the page has fully loaded.
 */
final class WebViewLoadingChromeClient extends WebChromeClient {

    /**
     * Progress of a fully loaded page.
     */
    private static final int PROGRESS_DONE = 100;

    /**
     * The fragment.
     */
    private final WebViewLoadingFragment fragment;

    /**
     * @param fragment the fragment.
     */
    WebViewLoadingChromeClient(final WebViewLoadingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(final WebView view, final int newProgress) {
        // Intermediate progress values are ignored. Nothing happens once the fragment has no view,
        // e.g. when a load finishes after the fragment was torn down.
        if (PROGRESS_DONE == newProgress && null != fragment.getView()) {
            fragment.setContentShown(true);
        }
    }
}
