/*
 * Opens the URL of the interstitial's URL action in whatever app handles ACTION_VIEW, then closes
 * the host activity.
 */
package com.meldelia.levelup.ui.fragment.interstitial;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.meldelia.levelup.core.model.Interstitial;
import com.meldelia.levelup.ui.StringResourceIds;

final class UrlInterstitialClickListener implements View.OnClickListener {

    final UrlInterstitialFragment mFragment;

    UrlInterstitialClickListener(final UrlInterstitialFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        // The fragment's action must be a UrlAction; any other action type fails this cast.
        final Interstitial.UrlAction urlAction =
                (Interstitial.UrlAction) mFragment.getInterstitial().getAction();
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(urlAction.getUrl()));

        // When no app can open the URI or the launch is refused, a long toast says so instead of
        // letting the exception escape.
        try {
            mFragment.startActivity(intent);
        } catch (final ActivityNotFoundException activityNotFoundException) {
            // Catch exception is the user does not have an application that can handle this URI.
            Toast.makeText(mFragment.getActivity(),
                    StringResourceIds.levelup_global_application_is_not_available,
                            Toast.LENGTH_LONG).show();
        } catch (final SecurityException securityException) {
            // Catch exception if the user is unable to access the action specified by the URL.
            Toast.makeText(mFragment.getActivity(),
                    StringResourceIds.levelup_global_application_is_not_available,
                            Toast.LENGTH_LONG).show();
        }

        // Reached after a successful launch and after either caught failure, so the interstitial
        // closes in all three cases.
        mFragment.getActivity().finish();
    }

}
