package com.meldelia.levelup.ui.fragment.connectedapps;

import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import com.meldelia.levelup.core.util.DeviceCurrency;
import com.meldelia.levelup.ui.util.ViewFinder;
import com.meldelia.levelup.ui.view.CountdownCallback;
import com.meldelia.levelup.ui.view.CountdownProgressView;

/**
 * When the countdown ends, replaces the progress view with the accept (button1) and cancel
 * (button2) buttons. The view must contain both buttons or the cast fails.
 */
final class CountdownRevealListener implements CountdownCallback
{

    /**
     * The {@link PermissionsRequestFragment} being managed by this class.
     */
    private final PermissionsRequestFragment fragment;

    /**
     * The {@link View} to which the fragment is attached.
     */
    private final View view;

    /**
     * Context used to load the animations.
     */
    private final Context context;


    /**
     * 
     * @param permissionsRequestFragment the parent fragment.
     * @param viewIn the view to which the parent fragment is attached.
     * @param context android context.
     */
    CountdownRevealListener(final PermissionsRequestFragment permissionsRequestFragment,
            final View viewIn, final Context context)
    {
        fragment = permissionsRequestFragment;
        view = viewIn;
        this.context = context;
    }


    @Override
    public final void onCountdownFinished(final CountdownProgressView progressView)
    {
        final Button acceptButton =
                ViewFinder.findView(view,
                        android.R.id.button1);
        // GONE rather than INVISIBLE, so the progress view no longer takes layout space.
        progressView.setVisibility(View.GONE);

        /*
         * Fade in the accept and cancel buttons, each with its own animation.
         */
        acceptButton.setVisibility(View.VISIBLE);
        // The fade is loaded again for the cancel button, so each button runs a separate Animation
        // instance with its own state.
        acceptButton.startAnimation(DeviceCurrency.requireNonNull(AnimationUtils.loadAnimation(context,
                android.R.anim.fade_in)));

        final Button cancelButton =
                ViewFinder.findView(view,
                        android.R.id.button2);
        cancelButton.setVisibility(View.VISIBLE);
        cancelButton.startAnimation(DeviceCurrency.requireNonNull(AnimationUtils.loadAnimation(context,
                android.R.anim.fade_in)));
    }
}
