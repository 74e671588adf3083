package com.meldelia.levelup.core.net;

/**
 * The JSON body of a request.
 */
public interface RequestBody {

    /**
     * @return the JSON text sent.
     */
    String getContent();
}
