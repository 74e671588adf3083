/*
 * Starts share flows through the system chooser. The e-mail share sends a subject and body as
 * message/rfc822. The Twitter share sends plain text made of the message and an optional URL. The
 * start methods only forward to the share methods.
 */
package com.meldelia.levelup.ui.util;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.meldelia.levelup.ui.StringResourceIds;

/**
 * Starts e-mail and Twitter shares.
 */
public final class SharingUtils {

    private SharingUtils() {
        throw new UnsupportedOperationException();
    }

    /**
     * Offers the e-mail apps a message with {@code subject} and {@code body}.
     *
     * @param activity the activity.
     * @param subject the subject.
     * @param body the body.
     */
    public static void shareByEmail(final FragmentActivity activity, final String subject,
            final String body) {
        // The message/rfc822 type narrows the chooser mostly to e-mail apps.
        final Intent intent = new Intent(Intent.ACTION_SEND).setType("message/rfc822") //$NON-NLS-1$
                .putExtra(Intent.EXTRA_SUBJECT, subject).putExtra(Intent.EXTRA_TEXT, body);
        // A null chooser title leaves the system's default title.
        activity.startActivity(Intent.createChooser(intent, null));
    }

    /**
     * Same as {@link #shareByEmail}.
     */
    public static void startEmailShare(final FragmentActivity activity, final String subject,
            final String body) {
        shareByEmail(activity, subject, body);
    }

    /**
     * Offers the Twitter apps {@code message}, followed by {@code url} when there is one.
     *
     * @param activity the activity.
     * @param url the URL, or null.
     * @param message the message.
     */
    public static void shareOnTwitter(final FragmentActivity activity, final String url,
            final String message) {
        // A space separates the message from the URL. For example, message "Join me" and url "u"
        // give "Join me u"; a null url sends the message alone.
        final String text = null == url ? message : message + ' ' + url;
        // The chooser lists every app that accepts plain text; only its title names Twitter.
        final Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain") //$NON-NLS-1$
                .putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(intent,
                activity.getString(StringResourceIds.levelup_generic_choose_twitter_app)));
    }

    /**
     * Same as {@link #shareOnTwitter}.
     */
    public static void startTwitterShare(final FragmentActivity activity, final String url,
            final String message) {
        shareOnTwitter(activity, url, message);
    }
}
