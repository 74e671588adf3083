/*
 * Presents an app's permissions request taken from its arguments and sends the user's answer
 * through a worker fragment. onViewCreated fills in the title and permission list, gives both
 * buttons the click listener that calls sendAnswer plus an obscured-touch guard, then starts a
 * CountdownTicker whose end is handled by a CountdownRevealListener. The ticker reposts itself on
 * the countdown view, so onDestroyView must remove it. The server's reply reaches
 * connectedAppsListener through PermissionsRequestAnswerCallback.
 */
package com.meldelia.levelup.ui.fragment.connectedapps;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.meldelia.levelup.core.model.Permission;
import com.meldelia.levelup.core.model.PermissionsRequest;
import com.meldelia.levelup.core.net.AbstractRequest;
import com.meldelia.levelup.core.net.AccessTokenCacheRetriever;
import com.meldelia.levelup.core.net.request.factory.PermissionsRequestFactory;
import com.meldelia.levelup.ui.IdRes;
import com.meldelia.levelup.ui.LayoutIds;
import com.meldelia.levelup.ui.StringResourceIds;
import com.meldelia.levelup.ui.fragment.LevelUpWorkerFragment;
import com.meldelia.levelup.ui.util.ViewFinder;
import com.meldelia.levelup.ui.view.CountdownProgressView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows an app's permissions request. Accept (button1) and decline (button2) appear after a
 * countdown; touches on them while another window covers the screen are dropped with a toast.
 */
public final class PermissionsRequestFragment extends SherlockFragment {

    /**
     * Parcelable {@link PermissionsRequest} argument.
     */
    private static final String ARG_REQUEST =
            PermissionsRequestFragment.class.getName() + ".arg.PARCELABLE_REQUEST"; //$NON-NLS-1$

    /**
     * Length of the countdown, in milliseconds.
     */
    private static final long COUNTDOWN_MILLIS = 3000;

    /**
     * Told once the answer has been sent; not kept across recreation.
     */
    public ConnectedAppsListener connectedAppsListener;

    /**
     * Runs the countdown while the view exists.
     */
    private CountdownTicker ticker;

    /**
     * @param request the request to show.
     * @return a new fragment.
     */
    public static PermissionsRequestFragment newInstance(final PermissionsRequest request) {
        // The request is kept in the arguments rather than a field, so it is restored with the
        // fragment, and getRequest reads it back.
        final PermissionsRequestFragment fragment = new PermissionsRequestFragment();
        final Bundle args = new Bundle();
        args.putParcelable(ARG_REQUEST, request);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sends the user's answer; the callback tells {@link #connectedAppsListener}.
     *
     * @param fragment the fragment.
     * @param accepted true to accept, false to decline.
     */
    static void sendAnswer(final PermissionsRequestFragment fragment, final boolean accepted) {
        // The request is read from the arguments at send time, so the answer always carries the id
        // of the request shown.
        final PermissionsRequest request = fragment.getRequest();
        // The factory gets the application context rather than the activity.
        final AbstractRequest answer = new PermissionsRequestFactory(
                fragment.getActivity().getApplicationContext(), new AccessTokenCacheRetriever())
                .answerRequest(request.getId(), accepted);
        // The worker for the answer is attached to this fragment's manager together with the
        // parcelable callback that reports its outcome.
        LevelUpWorkerFragment.attach(fragment.getFragmentManager(), answer,
                new PermissionsRequestAnswerCallback(request, accepted));
    }

    /**
     * @return the request shown.
     */
    PermissionsRequest getRequest() {
        return getArguments().getParcelable(ARG_REQUEST);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        return inflater.inflate(LayoutIds.levelup_fragment_connected_apps_permissions, container,
                false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final PermissionsRequest request = getRequest();
        // Descriptions are collected so they can be joined one per line below. An empty permission
        // list gives an empty line of text.
        final List<String> descriptions = new ArrayList<String>();
        for (final Permission permission : request.getPermissions()) {
            descriptions.add(permission.getDescription());
        }
        ((TextView) ViewFinder.findView(view, android.R.id.text1)).setText(getString(
                StringResourceIds.levelup_connected_apps_permissions_title_format,
                request.getAppName(), getString(StringResourceIds.app_name)));
        ((TextView) ViewFinder.findView(view, android.R.id.text2)).setText(getString(
                StringResourceIds.levelup_connected_apps_permissions_description_format,
                request.getAppName(), TextUtils.join("\n", descriptions))); //$NON-NLS-1$

        // One instance of each listener serves both buttons, and the click listener tells them
        // apart by view id.
        final View.OnClickListener clickListener = new PermissionsRequestClickListener(this);
        final View.OnTouchListener touchListener =
                new ObscuredTouchListener(new SuspiciousTouchToastListener(this));
        // The touch listener sees each touch before click handling, so an obscured touch it
        // consumes never becomes a click.
        for (final int id : new int[] { android.R.id.button1, android.R.id.button2 }) {
            final View button = ViewFinder.findView(view, id);
            button.setOnClickListener(clickListener);
            button.setOnTouchListener(touchListener);
        }

        final Context context = getActivity();
        final CountdownProgressView countdown =
                ViewFinder.findView(view, IdRes.levelup_permissions_request_countdown);
        // The listener is set before the first tick, so the finish can never come before a
        // listener is there to receive it.
        countdown.listener = new CountdownRevealListener(this, view, context);
        ticker = new CountdownTicker(countdown, COUNTDOWN_MILLIS);
        // The first tick runs at once rather than being posted, so the view shows 3 and angle 0
        // right away. Later ticks repost every 50 ms.
        ticker.run();
    }

    @Override
    public void onDestroyView() {
        // The pending tick is removed here, or it would keep reposting on a view that is going
        // away and later call the reveal listener.
        ViewFinder.findView(getView(), IdRes.levelup_permissions_request_countdown)
                .removeCallbacks(ticker);
        super.onDestroyView();
    }
}
