/*
 * Routes an incoming deep link to the matching screen and then closes the host activity.
 * onViewCreated hides the content, and onActivityCreated starts a loader whose callbacks receive
 * this fragment. The static handleDeepLink and showLoginRequired take the fragment as an argument
 * and each ends by finishing the activity. handleDeepLink compares the lowercased host of the
 * activity's intent data with lowercased host string resources. It then dispatches through
 * startIntentOrLauncher, which starts the launcher activity first when PlatformUtils.isSupported()
 * is false.
 */
package com.meldelia.levelup.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.meldelia.levelup.core.storage.provider.CampaignUrlContract;
import com.meldelia.levelup.core.util.NullUtils;
import com.meldelia.levelup.core.util.PlatformUtils;
import com.meldelia.levelup.core.util.intent.IntentUtils;
import com.meldelia.levelup.ui.LayoutIds;
import com.meldelia.levelup.ui.StringResourceIds;
import com.meldelia.levelup.ui.util.ActivityLauncher;
import com.meldelia.levelup.ui.util.IdGenerator;
import com.meldelia.levelup.ui.util.IntentFactory;

import java.util.Locale;

/**
 * Fragment that handles deep links.
 */
public final class DeepLinkFragment extends AbstractContentFragment {
    /**
     * The content loader ID.
     */
    static final int loaderId = IdGenerator.nextId();

    /**
     * Opens the screen matching the host of the deep link the activity was started with, then
     * finishes the activity.
     *
     * @param fragment the deep link fragment.
     */
    static void handleDeepLink(final DeepLinkFragment fragment) {
        final Activity activity = NullUtils.ensure(fragment.getActivity());
        final Intent intent = NullUtils.ensure(activity.getIntent());
        IntentUtils.inspect(intent);

        final String host;

        if (intent != null) {
            final Uri data = intent.getData();
            String dataHost;

            if (data != null && (dataHost = data.getHost()) != null) {
                // Lowercasing with the fixed Locale.US keeps the match independent of the device
                // locale; a Turkish locale, for example, would otherwise turn "I" into a dotless
                // i.
                host = dataHost.toLowerCase(Locale.US);
            } else {
                // A data URI without a host leaves host null, and TextUtils.equals never matches
                // null against a resource string, so no screen opens and the activity just
                // finishes.
                host = null;
            }
        } else {
            host = null;
        }

        // Both sides are lowercased, so the match ignores case, and only the first matching branch
        // runs.
        if (TextUtils.equals(host,
                fragment.getString(StringResourceIds.levelup_app_url_host_campaign_lowercase)
                        .toLowerCase(Locale.US))) {
            final String dataString = intent.getDataString();

            // An empty data string skips both the insert and the claim screen, but the activity
            // still finishes below.
            if (!TextUtils.isEmpty(dataString)) {
                // The whole link, not just its host, is written through the CampaignUrlContract
                // content URI before the claim activity starts.
                activity.getContentResolver().insert(CampaignUrlContract.getContentUri(activity),
                        CampaignUrlContract.createContentValues(NullUtils.ensure(dataString)));
                startIntentOrLauncher(activity,
                        IntentFactory.create(activity, StringResourceIds.levelup_activity_claim));
            }
        } else if (TextUtils.equals(host,
                fragment.getString(StringResourceIds.levelup_app_url_host_refer_a_friend)
                        .toLowerCase(Locale.US))) {
            startIntentOrLauncher(activity,
                    IntentFactory.create(activity, StringResourceIds.levelup_activity_refer_a_friend));
        } else if (TextUtils.equals(host,
                fragment.getString(StringResourceIds.levelup_app_url_host_pay).toLowerCase(Locale.US))) {
            startIntentOrLauncher(activity,
                    IntentFactory.create(activity, StringResourceIds.levelup_activity_code_screen));
        }

        // Runs on every path, including an unmatched host or an empty campaign link, so the deep
        // link activity never remains open.
        activity.finish();
    }

    /**
     * Tells the user that a login is required, opens the launcher and finishes the activity.
     *
     * @param fragment the deep link fragment.
     */
    static void showLoginRequired(final DeepLinkFragment fragment) {
        final Activity activity = NullUtils.ensure(fragment.getActivity());

        Toast.makeText(activity, fragment.getString(StringResourceIds.levelup_app_link_login_required),
                Toast.LENGTH_LONG).show();
        ActivityLauncher.start(activity,
                IntentFactory.create(activity, StringResourceIds.levelup_activity_launcher));
        activity.finish();
    }

    /**
     * Starts {@code intent}, preceded by the launcher activity unless
     * {@link PlatformUtils#isSupported()}.
     *
     * @param parent the parent activity.
     * @param intent the intent to start.
     */
    static void startIntentOrLauncher(final Activity parent,
            final Intent intent) {
        // On an unsupported platform the launcher activity is started just before the target
        // intent.
        if (!PlatformUtils.isSupported()) {
            ActivityLauncher.start(parent,
                    IntentFactory.create(parent,
                            StringResourceIds.levelup_activity_launcher));
        }

        ActivityLauncher.start(parent, intent);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
            final ViewGroup container, final Bundle savedInstanceState) {
        return NullUtils.ensure(inflater.inflate(LayoutIds.levelup_fragment_deep_link,
                container, false));
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Keeps the content hidden while the loader started in onActivityCreated runs.
        setContentShown(false);
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // initLoader reuses an existing loader with this id, for example after a configuration
        // change, instead of restarting it.
        getLoaderManager().initLoader(loaderId, null,
                new DeepLinkLoaderCallbacks(this));
    }
}
