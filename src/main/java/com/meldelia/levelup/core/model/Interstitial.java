/*
 * Describes a screen shown after an order: a type string, three optional texts, and a
 * type-specific Action whose values are strings aligned with that subclass's JSON keys. newAction
 * is the one place that maps a type ("claim", "feedback", "share", "url") to an Action subclass.
 * It is used when unparcelling, and by getActionKeys, which builds an empty action of the type
 * just to learn its keys. Only the action's values are parcelled, so reading back depends on the
 * type being read first and passed to newAction.
 */
package com.meldelia.levelup.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

/**
 * A screen shown after an order: its type ("claim", "feedback", "no_action", "share", "url"),
 * texts and the action of its type.
 */
public final class Interstitial implements Parcelable {

    /**
     * Creator for the Parcelable interface.
     */
    public static final Parcelable.Creator<Interstitial> CREATOR =
            new Parcelable.Creator<Interstitial>() {
                @Override
                public Interstitial createFromParcel(final Parcel in) {
                    // The type must be read first: it is written first, and newAction needs it to
                    // pick the Action subclass for the string array read after the three texts.
                    final String type = in.readString();
                    return new Interstitial(type, in.readString(), in.readString(),
                            in.readString(), newAction(type, in.createStringArray()));
                }

                @Override
                public Interstitial[] newArray(final int size) {
                    return new Interstitial[size];
                }
            };

    /**
     * The action of an interstitial; its values are strings, in the order of the subclass's
     * {@code KEYS} (the JSON keys of the action object).
     */
    public abstract static class Action {
        /** The JSON keys and the values. */
        final String[] mKeys, mValues;

        /**
         * @param keys the JSON keys.
         * @param values the values; missing ones are null.
         */
        Action(final String[] keys, final String[] values) {
            // mKeys is the subclass's KEYS array itself, shared by every instance; getActionKeys
            // hands out only copies of it.
            mKeys = keys;
            // Fixing the length to the key count lets every getter index its slot safely. A
            // missing trailing value becomes null, so a ShareAction given three values has null
            // for the Twitter message and the URL; extra values are dropped.
            mValues = Arrays.copyOf(values, keys.length);
        }
    }

    /**
     * Claim action: the campaign to claim.
     */
    public static final class ClaimAction extends Action {
        /** JSON keys of the values. */
        public static final String[] KEYS = { "campaign_id", "code" }; //$NON-NLS-1$ //$NON-NLS-2$

        /** @param values campaign id and code. */
        public ClaimAction(final String... values) {
            // The varargs are passed straight on; a call with no arguments gives an empty array,
            // so both values are null.
            super(KEYS, values);
        }

        /** @return the campaign's id, 0 when missing. */
        public long getCampaignId() {
            // A missing id gives 0; a value that is not a decimal long makes Long.parseLong throw
            // NumberFormatException.
            return null == mValues[0] ? 0 : Long.parseLong(mValues[0]);
        }

        /** @return the campaign code, may be null. */
        public String getCode() {
            return mValues[1];
        }
    }

    /**
     * Feedback action: the question to rate.
     */
    public static final class FeedbackAction extends Action {
        /** JSON keys of the values. */
        public static final String[] KEYS = { "question_text" }; //$NON-NLS-1$

        /** @param values the question. */
        public FeedbackAction(final String... values) {
            super(KEYS, values);
        }

        /** @return the question. */
        public String getQuestionText() {
            return mValues[0];
        }
    }

    /**
     * Share action: what is shared by e-mail, on Facebook and on Twitter.
     */
    public static final class ShareAction extends Action {
        /** JSON keys of the values. */
        public static final String[] KEYS = { "message_for_email_subject", //$NON-NLS-1$
                "message_for_email_body", "message_for_facebook", //$NON-NLS-1$ //$NON-NLS-2$
                "message_for_twitter", "share_url" }; //$NON-NLS-1$ //$NON-NLS-2$

        /** @param values e-mail subject, e-mail body, Facebook and Twitter message, URL. */
        public ShareAction(final String... values) {
            super(KEYS, values);
        }

        /** @return the e-mail subject. */
        public String getMessageForEmailSubject() {
            return mValues[0];
        }

        /** @return the e-mail body. */
        public String getMessageForEmailBody() {
            return mValues[1];
        }

        /** @return the Facebook message. */
        public String getMessageForFacebook() {
            return mValues[2];
        }

        /** @return the Twitter message. */
        public String getMessageForTwitter() {
            return mValues[3];
        }

        /** @return the URL shared. */
        public String getShareUrl() {
            return mValues[4];
        }
    }

    /**
     * URL action: the page to open.
     */
    public static final class UrlAction extends Action {
        /** JSON keys of the values. */
        public static final String[] KEYS = { "url" }; //$NON-NLS-1$

        /** @param values the URL. */
        public UrlAction(final String... values) {
            super(KEYS, values);
        }

        /** @return the URL to open. */
        public String getUrl() {
            return mValues[0];
        }
    }

    /** Type, title, description and callout text. */
    private final String mType, mTitle, mDescription, mCalloutText;
    /** The action, or null. */
    private final Action mAction;

    /**
     * @param type the type.
     * @param title the title, may be null.
     * @param description the description, may be null.
     * @param calloutText the callout text shown on the receipt, may be null.
     * @param action the action of the type, null for "no_action" and unknown types.
     */
    public Interstitial(final String type, final String title, final String description,
            final String calloutText, final Action action) {
        mType = type;
        mTitle = title;
        mDescription = description;
        mCalloutText = calloutText;
        mAction = action;
    }

    /**
     * @param type the interstitial's type.
     * @return the JSON keys of the values of the action of {@code type}, or null when it has none.
     */
    public static String[] getActionKeys(final String type) {
        // The empty, non-null array only selects the subclass. "share" yields five keys, while
        // "no_action", an unknown type or null yields null.
        final Action action = newAction(type, new String[0]);
        // Cloning stops callers from changing the KEYS array that every action of the type shares.
        return null == action ? null : action.mKeys.clone();
    }

    /**
     * @param type the interstitial's type.
     * @param values the action's values, or null.
     * @return the action of {@code type}, or null for null values or a type without action.
     */
    public static Action newAction(final String type, final String[] values) {
        // Null values mean no action was parcelled, since writeToParcel writes null for a missing
        // action. The result is then null whatever the type.
        if (null == values) {
            return null;
        }
        // Calling equals on the constant makes a null type fall through to null instead of
        // throwing.
        if ("claim".equals(type)) { //$NON-NLS-1$
            return new ClaimAction(values);
        }
        if ("feedback".equals(type)) { //$NON-NLS-1$
            return new FeedbackAction(values);
        }
        if ("share".equals(type)) { //$NON-NLS-1$
            return new ShareAction(values);
        }
        if ("url".equals(type)) { //$NON-NLS-1$
            return new UrlAction(values);
        }
        return null;
    }

    /** @return the type, may be null. */
    public String getType() {
        return mType;
    }

    /** @return the title, may be null. */
    public String getTitle() {
        return mTitle;
    }

    /** @return the description, may be null. */
    public String getDescription() {
        return mDescription;
    }

    /** @return the callout text shown on the receipt, may be null. */
    public String getCalloutText() {
        return mCalloutText;
    }

    /** @return the action, or null; cast to the action class of the type. */
    public Action getAction() {
        return mAction;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(mType);
        dest.writeString(mTitle);
        dest.writeString(mDescription);
        dest.writeString(mCalloutText);
        // Only the values are written; the keys are recovered from the type on read. A null array
        // here reads back as null, which gives a null action.
        dest.writeStringArray(null == mAction ? null : mAction.mValues);
    }
}
