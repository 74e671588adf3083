package com.meldelia.levelup.ui.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcelable;

import com.meldelia.levelup.core.net.AbstractRequest;
import com.meldelia.levelup.core.util.ArgumentChecks;
import com.meldelia.levelup.ui.callback.LevelUpWorkerCallback;
import com.meldelia.levelup.ui.fragment.dialog.AbstractRetryingBasicDialogFragment;

/**
 * An error dialog that offers to retry a failed {@link AbstractRequest}.
 * <p>
 * Cancelling the dialog finishes the activity.
 */
public final class RequestRetryingErrorDialogFragment extends AbstractRetryingBasicDialogFragment {

    /**
     * The {@link AbstractRequest} parameter.
     */
    private static final String ARG_REQUEST =
            RequestRetryingErrorDialogFragment.class.getName() + ".arg.PARCELABLE_REQUEST";

    /**
     * The tag of the fragment to refresh.
     */
    private static final String ARG_REFRESH_FRAGMENT_TAG =
            RequestRetryingErrorDialogFragment.class.getName()
                    + ".arg.PARCELABLE_REFRESH_FRAGMENT_TAG";

    /**
     * The success {@link LevelUpWorkerCallback} parameter.
     */
    private static final String ARG_CALLBACK =
            RequestRetryingErrorDialogFragment.class.getName() + ".arg.ARG_PARCELABLE_CALLBACK";

    /**
     * The {@link LevelUpWorkerCallback}.
     */
    /* package */LevelUpWorkerCallback<Parcelable> mCallback;

    /**
     * The {@link AbstractRequest}.
     */
    /* package */AbstractRequest mRequest;

    /**
     * The refresh tag.
     */
    /* package */String mRefreshFragmentTag;

    /**
     * @param titleText the Title.
     * @param messageText the Message.
     * @param callback the {@link LevelUpWorkerCallback} for the outer fragment
     * @param request the {@link AbstractRequest} to run
     * @param refreshFragmentTag the tag of the fragment to refresh
     * @return a new, correctly parameterized {@link RequestRetryingErrorDialogFragment}.
     */
    public static RequestRetryingErrorDialogFragment newInstance(final String titleText,
            final String messageText, final LevelUpWorkerCallback<?> callback,
            final AbstractRequest request, final String refreshFragmentTag) {
        final Bundle args = new Bundle();
        args.putString(ARG_STRING_TITLE_TEXT, titleText);
        args.putString(ARG_STRING_MESSAGE_TEXT, messageText);
        // The callback and the request travel as Parcelables in the arguments, so they survive
        // recreation. onAttach rejects either one if it is null.
        args.putParcelable(ARG_CALLBACK, callback);
        args.putParcelable(ARG_REQUEST, request);
        args.putString(ARG_REFRESH_FRAGMENT_TAG, refreshFragmentTag);

        final RequestRetryingErrorDialogFragment fragment =
                new RequestRetryingErrorDialogFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);

        // The arguments are read again on every attach, including after recreation. This assumes
        // the fragment was built through newInstance, so that the arguments are non-null.
        final Bundle args = getArguments();
        mCallback = args.getParcelable(ARG_CALLBACK);
        mRequest = args.getParcelable(ARG_REQUEST);
        mRefreshFragmentTag = args.getString(ARG_REFRESH_FRAGMENT_TAG);

        // Fails fast when the callback, the request or the tag is null, so the listeners can rely
        // on them.
        ArgumentChecks.checkNotNull(mCallback, "callback");
        ArgumentChecks.checkNotNull(mRequest, "request");
        ArgumentChecks.checkNotNull(mRefreshFragmentTag, "refresh fragment tag");
    }

    @Override
    public void onCancel(final DialogInterface dialog) {
        super.onCancel(dialog);
        // Cancelling finishes the whole host activity, not just the dialog.
        getActivity().finish();
    }

    @Override
    public DialogInterface.OnClickListener getRetryListener() {
        // A new listener is created on each call, and it holds this fragment.
        return new RetryRequestClickListener(this);
    }

    @Override
    public DialogInterface.OnClickListener getAbortListener() {
        return new AbortRequestClickListener(this);
    }
}
