/*
 * Collects the rating and comment from the feedback interstitial and wraps them, with the action's
 * question text, in a Feedback. It then builds a POST request that sends the Feedback as JSON to
 * the order's feedback path. The request is handed to a worker fragment hosted by the fragment
 * manager, so the send is not run by this listener itself.
 */
package com.meldelia.levelup.ui.fragment.interstitial;

import android.text.TextUtils;
import android.view.View;

import com.meldelia.levelup.core.model.Feedback;
import com.meldelia.levelup.core.model.Interstitial;
import com.meldelia.levelup.core.model.factory.json.FeedbackJsonFactory;
import com.meldelia.levelup.core.net.AccessTokenCacheRetriever;
import com.meldelia.levelup.core.net.HttpMethod;
import com.meldelia.levelup.core.net.JsonElementRequestBody;
import com.meldelia.levelup.core.net.LevelUpRequest;
import com.meldelia.levelup.core.net.request.factory.AbstractRequestFactory;
import com.meldelia.levelup.core.net.request.factory.UserRequestFactory;
import com.meldelia.levelup.core.util.DeviceCurrency;
import com.meldelia.levelup.ui.fragment.LevelUpWorkerFragment;

import java.util.Locale;

final class FeedbackInterstitialClickListener implements View.OnClickListener {

    final FeedbackInterstitialFragment mFragment;

    FeedbackInterstitialClickListener(final FeedbackInterstitialFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        // Get the selected answer and set it on the Feedback object to send
        // the backend.
        final Interstitial.FeedbackAction feedbackAction =
                DeviceCurrency.requireNonNull((Interstitial.FeedbackAction) mFragment.getInterstitial()
                        .getAction());

        // The rating is truncated, not rounded: a 3.5-star selection is sent as 3.
        final int rating = (int) mFragment.mRatingBar.getRating();
        final String comment = mFragment.mCommentEditText.getText().toString();

        final String question = feedbackAction.getQuestionText();

        // An empty comment is sent as null rather than as an empty string.
        final Feedback feedback = new Feedback(TextUtils.isEmpty(comment) ? null : comment,
                question, rating);

        // The factory is used only for its context and access token retriever, which feed the
        // request below.
        final AbstractRequestFactory requestFactory = new UserRequestFactory(
                DeviceCurrency.requireNonNull(mFragment.getActivity()),
                new AccessTokenCacheRetriever());
        final String orderUuid = mFragment.mOrderUuid;

        // POST with version segment v15 and path orders/{uuid}/feedback, so an order UUID of abc
        // gives orders/abc/feedback; the body is the Feedback converted to JSON.
        final LevelUpRequest feedbackRequest = new LevelUpRequest(requestFactory.context,
                DeviceCurrency.requireNonNull(HttpMethod.POST), "v15",
                DeviceCurrency.requireNonNull(String.format(Locale.US, "orders/%s/feedback", orderUuid)),
                null,
                new JsonElementRequestBody(new FeedbackJsonFactory().toJsonElement(feedback)),
                requestFactory.accessTokenRetriever);

        // The worker is built on every click, even when one is already registered under its tag,
        // in which case this new one is simply not added.
        final LevelUpWorkerFragment worker =
                FeedbackInterstitialFragment.createWorkerFragment(feedbackRequest);

        // The worker's class name is its tag. A new worker is added only when no fragment is
        // found under that tag.
        if (mFragment.getFragmentManager().findFragmentByTag(worker.getClass().getName()) == null) {
            mFragment.getFragmentManager().beginTransaction()
                    .add(worker, worker.getClass().getName()).commit();
        }
    }
}
