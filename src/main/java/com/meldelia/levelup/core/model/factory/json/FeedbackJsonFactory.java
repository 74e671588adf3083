/*
 * Writes Feedback in the opposite direction from the readers, producing a Gson request body
 * wrapped under the "feedback" key.
 */
package com.meldelia.levelup.core.model.factory.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.meldelia.levelup.core.model.Feedback;

/**
 * Writes {@link Feedback} as a request body: {@code {"feedback": {"comment": "..." or null,
 * "question_text": "...", "rating": 4}}}.
 */
public final class FeedbackJsonFactory {

    /**
     * @param feedback the feedback.
     * @return the request body.
     */
    public JsonElement toJsonElement(final Feedback feedback) {
        final JsonObject object = new JsonObject();
        // A null comment is stored as a JSON null rather than left out.
        object.addProperty("comment", feedback.getComment()); //$NON-NLS-1$
        object.addProperty("question_text", feedback.getQuestionText()); //$NON-NLS-1$
        // addProperty takes a Number, hence the boxing of the int rating.
        object.addProperty("rating", Integer.valueOf(feedback.getRating())); //$NON-NLS-1$
        final JsonObject wrapper = new JsonObject();
        wrapper.add("feedback", object); //$NON-NLS-1$
        return wrapper;
    }
}
