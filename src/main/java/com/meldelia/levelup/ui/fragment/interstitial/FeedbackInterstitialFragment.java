/*
 * Shows a feedback interstitial with a rating bar and a comment field, kept in package fields so
 * the FeedbackInterstitialClickListener on button1 can read them. createWorkerFragment wraps a
 * given feedback request in a worker whose InterstitialActionCallback shows the success toast.
 */
package com.meldelia.levelup.ui.fragment.interstitial;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import com.meldelia.levelup.core.net.AbstractRequest;
import com.meldelia.levelup.ui.IdRes;
import com.meldelia.levelup.ui.LayoutIds;
import com.meldelia.levelup.ui.StringResourceIds;
import com.meldelia.levelup.ui.fragment.LevelUpWorkerFragment;

/**
 * Shows a feedback interstitial: a rating and a comment sent for the order.
 */
public final class FeedbackInterstitialFragment extends AbstractInterstitialFragment {

    /**
     * The rating given.
     */
    RatingBar mRatingBar;

    /**
     * The comment given.
     */
    EditText mCommentEditText;

    /**
     * Creates the worker that sends the feedback and finishes the activity once it is sent.
     *
     * @param request the feedback request.
     * @return the worker.
     */
    static LevelUpWorkerFragment<?> createWorkerFragment(final AbstractRequest request) {
        // Unlike claimInterstitial, this only creates the worker, and the caller must add it to a
        // fragment manager.
        return LevelUpWorkerFragment.newInstance(request, new InterstitialActionCallback(
                StringResourceIds.levelup_feedback_success_toast));
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.levelup_fragment_feedback_interstitial;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fields are set every time the view is created, so they point at the current view's
        // widgets. Before the first onViewCreated they are null.
        mRatingBar = (RatingBar) view.findViewById(IdRes.levelup_feedback_rating);
        mCommentEditText = (EditText) view.findViewById(IdRes.levelup_feedback_comment);
        view.findViewById(android.R.id.button1).setOnClickListener(
                new FeedbackInterstitialClickListener(this));
    }
}
