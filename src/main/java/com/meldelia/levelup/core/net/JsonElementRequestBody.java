/*
 * Request body whose text is the wrapped Gson element serialized when getContent is called.
 */
package com.meldelia.levelup.core.net;

import com.google.gson.JsonElement;

/**
 * A body from a Gson element.
 */
public final class JsonElementRequestBody implements RequestBody {

    /** The element sent. */
    private final JsonElement mElement;

    /**
     * @param element the element sent.
     */
    public JsonElementRequestBody(final JsonElement element) {
        mElement = element;
    }

    @Override
    public String getContent() {
        // The text is produced on each call. AbstractRequest calls this once, in its constructor.
        return mElement.toString();
    }
}
