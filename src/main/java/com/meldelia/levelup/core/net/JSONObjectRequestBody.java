/*
 * Request body whose text is the wrapped org.json object serialized when getContent is called.
 */
package com.meldelia.levelup.core.net;

import org.json.JSONObject;

/**
 * A body from an org.json object.
 */
public final class JSONObjectRequestBody implements RequestBody {

    /** The object sent. */
    private final JSONObject mObject;

    /**
     * @param object the object sent.
     */
    public JSONObjectRequestBody(final JSONObject object) {
        mObject = object;
    }

    @Override
    public String getContent() {
        // The text is produced on each call. AbstractRequest calls this once, in its constructor.
        return mObject.toString();
    }
}
