package com.meldelia.levelup.ui.callback;

/**
 * Implemented by a fragment that shows a location's web links; {@link WebLinkRefreshCallback}
 * hands them to every such fragment of the activity.
 */
public interface WebLinkListener {

    /**
     * @param locationId the location's id.
     * @param titles the links' titles, in order.
     * @param urls the links' URLs, in the same order.
     */
    void onWebLinksLoaded(long locationId, String[] titles, String[] urls);
}
