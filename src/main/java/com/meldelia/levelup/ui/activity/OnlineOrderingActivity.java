/*
 * Gets a narrower access token for online ordering and then shows online ordering in a web view.
 * On first creation it builds a JSON body naming the create_orders permission and POSTs it to
 * access_tokens/downgrades. The request runs through LevelUpWorkerFragment with
 * OnlineOrderingActivity$DowngradeAccessTokenCallback. That callback formats the online-ordering
 * URL with the returned token and adds a WebViewLoadingFragment.
 */
package com.meldelia.levelup.ui.activity;

import android.os.Bundle;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.meldelia.levelup.core.model.Permission;
import com.meldelia.levelup.core.net.AccessTokenCacheRetriever;
import com.meldelia.levelup.core.net.HttpMethod;
import com.meldelia.levelup.core.net.JsonElementRequestBody;
import com.meldelia.levelup.core.net.LevelUpRequest;
import com.meldelia.levelup.core.net.user.BaseRequestFactory;
import com.meldelia.levelup.core.net.user.LoginRequestBuilder;
import com.meldelia.levelup.core.util.DeviceCurrency;
import com.meldelia.levelup.ui.LayoutIds;
import com.meldelia.levelup.ui.StringResourceIds;
import com.meldelia.levelup.ui.fragment.LevelUpWorkerFragment;

import java.util.Arrays;
import java.util.Collection;

/**
 * Activity which downgrades the access token and then shows online ordering.
 */
public final class OnlineOrderingActivity extends AbstractLevelUpActivity {

    /**
     * The permission hardcoded for online ordering.
     */
    private static final Permission ONLINE_ORDERING_PERMISSION = new Permission(
            "Create orders through Plumtab", //$NON-NLS-1$
            "create_orders"); //$NON-NLS-1$
    @Override
    protected final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.levelup_activity_menu);
        setTitle(StringResourceIds.levelup_title_online_ordering);

        // Guarded so a recreated activity does not send a second downgrade request. The one
        // already attached to the worker fragment still delivers to the callback.
        if (null == savedInstanceState) {
            // The builder is used only for its context and accessTokenRetriever fields, which the
            // hand-built request below reads.
            final BaseRequestFactory requestFactory =
                    new LoginRequestBuilder(this, new AccessTokenCacheRetriever());
            // One-element collection, so the loop below adds exactly one keyname.
            final Collection<Permission> permissions =
                    DeviceCurrency.copyCollection(Arrays.asList(ONLINE_ORDERING_PERMISSION));

            // The finished body is {"access_token": {"permission_keynames": ["create_orders"]}}.
            // It is built inside out: array, then inner object, then outer object.
            final JsonObject credentialsJson = new JsonObject();

            final JsonObject accessTokenJson = new JsonObject();

            final JsonArray permissionsJson = new JsonArray();
            for (final Permission permission : permissions) {
                // Only the keyname is sent; the human-readable description in the Permission is
                // not.
                permissionsJson.add(new JsonPrimitive(permission.getKeyname()));
            }

            accessTokenJson.add("permission_keynames", permissionsJson); //$NON-NLS-1$

            credentialsJson.add("access_token", accessTokenJson); //$NON-NLS-1$

            final LevelUpRequest request = new LevelUpRequest(requestFactory.context,
                    HttpMethod.POST, "v15", "access_tokens/downgrades", //$NON-NLS-1$ //$NON-NLS-2$
                    null, new JsonElementRequestBody(credentialsJson),
                    requestFactory.accessTokenRetriever);

            final OnlineOrderingActivity$DowngradeAccessTokenCallback downgradeAccessTokenCallback =
                    new OnlineOrderingActivity$DowngradeAccessTokenCallback(request);

            // Unlike the other activities' attach calls, no provider URI is given. The token
            // reaches the screen only through the callback's onSuccess.
            LevelUpWorkerFragment.attach(getSupportFragmentManager(), request,
                    downgradeAccessTokenCallback);
        }
    }
}
