/*
 * Immutable holder for feedback on an order: the rating, the question text it answers, and an
 * optional comment. Unlike the other model types it does not implement Parcelable, so it is not
 * written to a Parcel.
 */
package com.meldelia.levelup.core.model;

/**
 * Feedback on an order: the rating, the question it answers and an optional comment.
 */
public final class Feedback {

    /** The comment (may be null) and the question. */
    private final String mComment, mQuestionText;
    /** The rating. */
    private final int mRating;

    /**
     * @param comment the comment, null when blank.
     * @param questionText the question that was asked.
     * @param rating the rating.
     */
    public Feedback(final String comment, final String questionText, final int rating) {
        // Values are stored unchecked; no range is enforced on the rating here.
        mComment = comment;
        mQuestionText = questionText;
        mRating = rating;
    }

    /** @return the comment, or null. */
    public String getComment() {
        return mComment;
    }

    /** @return the question that was asked. */
    public String getQuestionText() {
        return mQuestionText;
    }

    /** @return the rating. */
    public int getRating() {
        return mRating;
    }
}
