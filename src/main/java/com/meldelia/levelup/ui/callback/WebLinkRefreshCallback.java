/*
 * Parses a location's web links into two parallel string arrays packed in a Bundle. It then hands
 * them, with the location id the callback was built for, to every WebLinkListener fragment in the
 * activity. The id is this class's only state and is written after the superclass state in
 * parcels.
 */
package com.meldelia.levelup.ui.callback;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.meldelia.levelup.core.net.LevelUpResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Reads a location's web links, {@code [{"web_link": {"title": "Menu", "url": "..."}}]}
 * (objects may be bare), and hands them to the activity's {@link WebLinkListener} fragments.
 */
public final class WebLinkRefreshCallback extends LevelUpWorkerCallback<Bundle> {

    /**
     * Parcelable creator.
     */
    public static final Parcelable.Creator<WebLinkRefreshCallback> CREATOR =
            newCreator(WebLinkRefreshCallback.class);

    /**
     * Result key of the titles.
     */
    private static final String TITLES = "titles"; //$NON-NLS-1$

    /**
     * Result key of the URLs.
     */
    private static final String URLS = "urls"; //$NON-NLS-1$

    /**
     * The location's id.
     */
    private final long locationId;

    /**
     * @param locationId the location's id.
     */
    public WebLinkRefreshCallback(final long locationId) {
        super();
        this.locationId = locationId;
    }

    /**
     * @param in the parcel to read from.
     */
    public WebLinkRefreshCallback(final Parcel in) {
        super(in);
        locationId = in.readLong();
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(locationId);
    }

    @Override
    protected Bundle parseResponse(final Context context, final LevelUpResponse response)
            throws JSONException {
        final JSONArray array = new JSONArray(response.data);
        // Both arrays take the response array's length, so index i in titles and in urls always
        // describes the same link.
        final String[] titles = new String[array.length()];
        final String[] urls = new String[titles.length];
        for (int i = 0; i < titles.length; i++) {
            final JSONObject element = array.getJSONObject(i);
            // Each element may wrap its link in a web_link object or be the link itself.
            final JSONObject link = element.has("web_link") //$NON-NLS-1$
                    ? element.getJSONObject("web_link") : element; //$NON-NLS-1$
            // A missing title becomes the empty string through optString, but a missing url makes
            // getString throw and fails the whole parse. For example,
            // [{"web_link":{"title":"Menu","url":"a"}},{"url":"b"}] gives titles [Menu, ""] and
            // urls [a, b].
            titles[i] = link.optString("title"); //$NON-NLS-1$
            urls[i] = link.getString("url"); //$NON-NLS-1$
        }
        final Bundle links = new Bundle();
        links.putStringArray(TITLES, titles);
        links.putStringArray(URLS, urls);
        return links;
    }

    @Override
    protected void onSuccess(final FragmentActivity activity, final Bundle result) {
        final List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        // The fragment list is checked for null before use. Fragments that are not listeners are
        // skipped, and every listener receives the same arrays.
        for (int i = 0; null != fragments && i < fragments.size(); i++) {
            if (fragments.get(i) instanceof WebLinkListener) {
                ((WebLinkListener) fragments.get(i)).onWebLinksLoaded(locationId,
                        result.getStringArray(TITLES), result.getStringArray(URLS));
            }
        }
    }
}
