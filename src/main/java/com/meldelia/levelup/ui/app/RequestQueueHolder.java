package com.meldelia.levelup.ui.app;

import com.android.volley.RequestQueue;

/**
 * Implemented by an Application that shares one Volley queue.
 */
public interface RequestQueueHolder {

    /**
     * @return the shared queue.
     */
    RequestQueue getRequestQueue();
}
