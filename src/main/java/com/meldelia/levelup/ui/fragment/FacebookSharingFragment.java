package com.meldelia.levelup.ui.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.meldelia.levelup.core.util.NullUtils;
import com.meldelia.levelup.ui.util.ShareIntents;

/**
 * Invisible fragment that does all the Facebook sharing work.
 */
public final class FacebookSharingFragment extends Fragment {
    /**
     * The share description fragment argument key.
     */
    static final String SHARE_DESCRIPTION_ARG =
            FacebookSharingFragment.class.getName()
                    + ".arg.STRING_SHARE_DESCRIPTION";

    /**
     * The share URL fragment argument key.
     */
    static final String SHARE_URL_ARG =
            FacebookSharingFragment.class.getName() + ".arg.STRING_SHARE_URL";

    /**
     * Get the fragment to share the given content.
     *
     * @param shareUrl the URL of the content to share.
     * @param shareDescription an optional description of the content to share.
     * @return the fragment instance.
     */
    public static FacebookSharingFragment newInstance(final String shareUrl,
            final String shareDescription) {
        // The URL is required and is checked in onAttach. The description may be null.
        final Bundle arguments = new Bundle();

        arguments.putString(SHARE_URL_ARG, shareUrl);
        arguments.putString(SHARE_DESCRIPTION_ARG, shareDescription);

        final FacebookSharingFragment fragment = new FacebookSharingFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);

        final Bundle arguments = getArguments();

        // containsKey is true even when the stored URL is null, so only a missing key is rejected
        // here. The exception surfaces as soon as the fragment is attached.
        if ((null == arguments) || (!arguments.containsKey(SHARE_URL_ARG))) {
            throw new IllegalArgumentException(
                    "Fragment arguments must contain a share URL.");
        }
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        final Context context = getActivity();

        final String shareUrl =
                NullUtils.ensure(getArguments().getString(SHARE_URL_ARG));

        // Both exceptions are swallowed so that the fragment still removes itself afterwards. This
        // fragment has no view and only exists to fire one share.
        try {
            final String facebookComponentClassName =
                    "com.facebook.katana.activity.composer.ImplicitShareIntentHandler";

            // Aims the plain-text share straight at the Facebook app's handler. A null result
            // means no such component, and the web sharer is opened instead.
            final Intent intent =
                    ShareIntents.resolveIntent(context,
                            facebookComponentClassName,
                            new Intent(Intent.ACTION_SEND)
                                    .addCategory(Intent.CATEGORY_DEFAULT)
                                    .setType("text/plain")
                                    .putExtra(Intent.EXTRA_TEXT, shareUrl));

            if (null == intent) {
                // Fall back to the web sharer.
                final Uri.Builder builder =
                        Uri.parse("https://www.facebook.com/sharer/sharer.php")
                                .buildUpon();

                // appendQueryParameter encodes the shared URL, so its own query string survives as
                // the u value.
                builder.appendQueryParameter("u", shareUrl);

                context.startActivity(new Intent(Intent.ACTION_VIEW, builder
                        .build()));
            } else {
                context.startActivity(intent);
            }
        } catch (final SecurityException e) {
            // Intentional fall through
        } catch (final ActivityNotFoundException e) {
            // Intentional fall through
        }

        // Detach even in the event of an exception.
        getFragmentManager().beginTransaction().remove(this).commit();
    }
}
