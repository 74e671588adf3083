/*
 * Decides, for each link followed in a WebViewLoadingFragment's web view, whether it stays in the
 * view or goes to another app, and reveals the fragment's content once a page finishes. Links that
 * start with the fragment's internal-URL prefix argument load in place, and their URL is stored in
 * the fragment's mUrl. All other links are handed to an ACTION_VIEW intent.
 */
package com.meldelia.levelup.ui.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the internal links of a {@link WebViewLoadingFragment} in its web view (remembering the
 * page's URL) and opens the others in a browser; shows the content once a page has loaded.
 */
final class WebViewLoadingClient extends WebViewClient {

    /**
     * The fragment.
     */
    private final WebViewLoadingFragment fragment;

    /**
     * @param fragment the fragment.
     */
    WebViewLoadingClient(final WebViewLoadingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
        // The prefix is read on every link, so a fragment with no prefix argument sends every link
        // out of the view.
        final String prefix = fragment.getArguments().getString(
                WebViewLoadingFragment.ARG_INTERNAL_URLS_PREFIX);
        if (null != prefix && url.startsWith(prefix)) {
            fragment.mUrl = url;
            return false;
        }
        try {
            fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (final ActivityNotFoundException e) {
            // No browser: the link is ignored.
        }
        // Returning true tells the web view the link was handled, so it never loads it itself,
        // even when no activity could open it.
        return true;
    }

    @Override
    public void onPageFinished(final WebView view, final String url) {
        // A page can finish after the fragment's view is gone, and setContentShown is then
        // skipped.
        if (null != fragment.getView()) {
            fragment.setContentShown(true);
        }
    }
}
