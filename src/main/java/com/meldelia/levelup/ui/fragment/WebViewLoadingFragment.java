package com.meldelia.levelup.ui.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.meldelia.levelup.core.util.BuildVersion;
import com.meldelia.levelup.ui.IdRes;
import com.meldelia.levelup.ui.LayoutIds;

/**
 * Presents a {@link WebView} that loads the specified URL.
 * <p>
 * The URL is expected to be in a bundle argument with key {@link #ARG_URL}.
 */
public final class WebViewLoadingFragment extends AbstractContentFragment {
    /**
     * The arguments parameter to specify if JavaScript is enabled in the {@link WebView} or not.
     */
    /* package */static final String ARG_JAVASCRIPT_ENABLED =
            WebViewLoadingFragment.class.getName() + ".arg.BOOLEAN_IS_JAVASCRIPT_ENABLED";

    /**
     * The arguments parameter to accept a URL prefix to be considered an internal URI.
     */
    /* package */static final String ARG_INTERNAL_URLS_PREFIX =
            WebViewLoadingFragment.class.getName() + ".arg.STRING_INTERNAL_URLS_PREFIX";

    /**
     * The arguments parameter to accept a URL to load in the {@link WebView}.
     */
    /* package */static final String ARG_URL =
            WebViewLoadingFragment.class.getName() + ".arg.STRING_URL";

    /**
     * The state parameter to hold the page's URL.
     */
    private static final String STATE_URL =
            WebViewLoadingFragment.class.getName() + ".state.STRING_URL";

    /**
     * The URL to load, read from the saved state or the arguments.
     */
    /* package */String mUrl;

    /**
     * Creates a {@link WebViewLoadingFragment} that loads a URL with JavaScript enabled.
     * @param url the {@link #ARG_URL} parameter.
     * @param internalUrlsPrefix the {@link #ARG_INTERNAL_URLS_PREFIX} parameter.
     * @return the new, correctly parameterized {@link WebViewLoadingFragment}.
     */
    public static final WebViewLoadingFragment newInstance(final String url,
            final String internalUrlsPrefix) {
        final Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        args.putString(ARG_INTERNAL_URLS_PREFIX, internalUrlsPrefix);
        // newInstance always enables JavaScript. When the flag is absent from the arguments,
        // onViewCreated leaves JavaScript off.
        args.putBoolean(ARG_JAVASCRIPT_ENABLED, true);

        final WebViewLoadingFragment fragment = new WebViewLoadingFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A saved URL wins over the argument. The argument is only read when there is no saved
        // state.
        if (savedInstanceState != null) {
            mUrl = savedInstanceState.getString(STATE_URL);
        } else if (getArguments() != null) {
            mUrl = getArguments().getString(ARG_URL);
        }
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        final View view = inflater.inflate(LayoutIds.levelup_fragment_webview_loading, container,
                /* attachToRoot= */false);

        // setLayerType only exists from Honeycomb (API 11) on, so older versions skip it.
        if (BuildVersion.isAtLeastHoneycomb()) {
            // Render the view in software.
            view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        return view;
    }

    /**
     * Sets up the {@link WebView} and starts loading {@link #mUrl}.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setContentShown(false);

        final WebView body = (WebView) getView().findViewById(IdRes.levelup_fragment_content);
        // Missing arguments or a missing flag both mean JavaScript is disabled.
        final boolean isJsEnabled =
                getArguments() == null ? false : getArguments().getBoolean(ARG_JAVASCRIPT_ENABLED);
        body.getSettings().setJavaScriptEnabled(isJsEnabled);

        body.setWebChromeClient(new WebViewLoadingChromeClient(this));

        body.setWebViewClient(new WebViewLoadingClient(this));

        // Both clients are set before the load starts, so they receive the events for the first
        // page.
        body.loadUrl(mUrl);
        // The transparent background lets the layout behind the WebView show through.
        body.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public final void onSaveInstanceState(final Bundle outState) {
        // Restored in onCreate, where it takes precedence over ARG_URL.
        outState.putString(STATE_URL, mUrl);
        super.onSaveInstanceState(outState);
    }
}
