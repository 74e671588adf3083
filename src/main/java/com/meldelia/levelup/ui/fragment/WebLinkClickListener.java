/*
 * Click handler that opens its fixed URL with an ACTION_VIEW intent from the clicked view's
 * context.
 */
package com.meldelia.levelup.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens a web link.
 */
final class WebLinkClickListener implements View.OnClickListener {

    /**
     * The link's URL.
     */
    private final String url;

    /**
     * @param url the link's URL.
     */
    WebLinkClickListener(final String url) {
        this.url = url;
    }

    @Override
    public void onClick(final View view) {
        // If no installed activity handles the URL, startActivity throws
        // ActivityNotFoundException.
        view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
