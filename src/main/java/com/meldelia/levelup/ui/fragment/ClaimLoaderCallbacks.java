/*
 * Reads the newest stored campaign URL, takes its last path segment as the claim code, and starts
 * a worker fragment that posts the code as a claim. The cursor is sorted by _id descending, so its
 * first row is the latest URL. The request body wraps the code as claim.code and is sent as a
 * POST. Because the worker is added under its class name, the fragment manager holds at most one
 * such worker.
 */
package com.meldelia.levelup.ui.fragment;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import com.meldelia.levelup.core.model.Scan;
import com.meldelia.levelup.core.net.AbstractRequest;
import com.meldelia.levelup.core.net.AccessTokenCacheRetriever;
import com.meldelia.levelup.core.net.HttpMethod;
import com.meldelia.levelup.core.net.JSONObjectRequestBody;
import com.meldelia.levelup.core.net.LevelUpRequest;
import com.meldelia.levelup.core.storage.provider.CampaignUrlContract;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the latest campaign link (the {@link Scan}) and has the {@link AbstractClaimFragment}'s
 * worker claim its code, the link's last path segment.
 */
final class ClaimLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * The fragment.
     */
    private final AbstractClaimFragment fragment;

    /**
     * @param fragment the fragment.
     */
    ClaimLoaderCallbacks(final AbstractClaimFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Loader<Cursor> onCreateLoader(final int id, final Bundle args) {
        // Only the url column is read, newest row first, so moveToFirst lands on the latest link.
        return new CursorLoader(fragment.getActivity(),
                CampaignUrlContract.getContentUri(fragment.getActivity()),
                new String[] { "url" }, null, null, "_id DESC"); //$NON-NLS-1$ //$NON-NLS-2$
    }

    @Override
    public void onLoadFinished(final Loader<Cursor> loader, final Cursor data) {
        // With no cursor or no rows there is nothing to claim, so the method returns without
        // starting a worker.
        if (null == data || !data.moveToFirst()) {
            return;
        }
        // A URL ending in /c/abc gives the code "abc"; a URL with no path segments yields null and
        // is skipped.
        final String code = Uri.parse(data.getString(0)).getLastPathSegment();
        if (null == code) {
            return;
        }
        final Scan scan = new Scan(code);
        final JSONObject body = new JSONObject();
        try {
            // This builds {"claim":{"code":...}}. put only throws for a null key or a non-finite
            // number, neither of which occurs here, so the catch is treated as impossible.
            body.put("claim", new JSONObject().put("code", scan.getCode())); //$NON-NLS-1$ //$NON-NLS-2$
        } catch (final JSONException e) {
            throw new AssertionError(e);
        }
        final AbstractRequest request = new LevelUpRequest(fragment.getActivity(), HttpMethod.POST,
                "v15", "claims", null, new JSONObjectRequestBody(body), //$NON-NLS-1$ //$NON-NLS-2$
                new AccessTokenCacheRetriever());
        // The fragment supplies the concrete worker, and its class name then serves as the tag for
        // the duplicate check.
        final LevelUpWorkerFragment<?> worker = fragment.createWorkerFragment(request, scan);
        final FragmentManager manager = fragment.getFragmentManager();
        // Only one claim worker runs at a time; no plain commit inside onLoadFinished.
        if (null == manager.findFragmentByTag(worker.getClass().getName())) {
            manager.beginTransaction().add(worker, worker.getClass().getName())
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void onLoaderReset(final Loader<Cursor> loader) {
        // The cursor is not kept.
    }
}
