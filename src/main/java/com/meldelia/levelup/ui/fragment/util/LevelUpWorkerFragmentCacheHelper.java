package com.meldelia.levelup.ui.fragment.util;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Helper which adds logic to detect whether cached data is available.
 */
public final class LevelUpWorkerFragmentCacheHelper implements Parcelable {

    /* package */static final String ARG_CONTENT_URI = LevelUpWorkerFragmentCacheHelper.class
            .getName() + ".arg.PARCELABLE_CONTENT_URI"; //$NON-NLS-1$
    /* package */static final String ARG_SELECTION = LevelUpWorkerFragmentCacheHelper.class
            .getName() + ".arg.STRING_SELECTION"; //$NON-NLS-1$
    /* package */static final String ARG_SELECTION_ARGS = LevelUpWorkerFragmentCacheHelper.class
            .getName() + ".arg.STRING_ARRAY_SELECTION_ARGS"; //$NON-NLS-1$

    /**
     * {@link android.os.Parcelable.Creator} implementation.
     */
    public static final Creator<LevelUpWorkerFragmentCacheHelper> CREATOR =
            new CacheHelperCreator();

    /**
     * Whether cached data is available.
     */
    public final AtomicBoolean mIsCachedDataAvailable = new AtomicBoolean(false);

    /**
     * The {@link Uri} of the content provider with cached data.
     */
    public final Uri mCacheContentUri;

    /**
     * The optional {@code selection} string to access the content provider with.
     */
    public final String mSelection;

    /**
     * The optional {@code selectionArgs} to access the content provider with.
     */
    public final String[] mSelectionArgs;

    /**
     * Create a new instance.
     *
     * @param cacheContentUri used to read cached data.
     * @param selection optional selection string for the cache data content provider, or
     *        {@code null}.
     * @param selectionArgs optional selection args for the cache data content provider, or
     *        {@code null}.
     */
    private LevelUpWorkerFragmentCacheHelper(final Uri cacheContentUri,
            final String selection, final String[] selectionArgs) {
        mCacheContentUri = cacheContentUri;
        mSelection = selection;
        mSelectionArgs = selectionArgs;
    }

    /**
     * Creates from an {@link android.os.Parcel}.
     *
     * @param source source parcel.
     */
    /* package */LevelUpWorkerFragmentCacheHelper(final Parcel source) {
        // Fields are read in exactly the order writeToParcel writes them: flag byte, Uri,
        // selection, selection-arg count, then the array. Change both methods together.
        mIsCachedDataAvailable.set(source.readByte() == 1);
        mCacheContentUri = source.readParcelable(Uri.class.getClassLoader());
        mSelection = source.readString();
        // A count of 0 covers both a null array and an empty one, so an empty selectionArgs array
        // comes back from a parcel as null.
        final int selectionArgsLen = source.readInt();
        if (0 < selectionArgsLen) {
            // The array is sized from the count written ahead of it, because
            // readStringArray(String[]) fills an existing array and needs its length to match the
            // length the parcel holds.
            mSelectionArgs = new String[selectionArgsLen];
            source.readStringArray(mSelectionArgs);
        } else {
            mSelectionArgs = null;
        }
    }

    /**
     * Puts all related arguments in a bundle for a worker fragment.
     *
     * @param args The argument {@link Bundle} to put the arguments in.
     * @param cacheContentUri used to read cached data.
     * @param selection optional selection string for the cache data content provider, or {@code
     *        null}.
     * @param selectionArgs optional selection args for the cache data content provider, or {@code
     *        null}.
     */
    public static void putArgs(final Bundle args, final Uri cacheContentUri,
            final String selection, final String[] selectionArgs) {
        // These keys must match the ones read by the Bundle constructor. The cached-data flag is
        // not stored in the bundle, so a helper built from args always starts with it false.
        args.putParcelable(ARG_CONTENT_URI, cacheContentUri);
        args.putString(ARG_SELECTION, selection);
        args.putStringArray(ARG_SELECTION_ARGS, selectionArgs);
    }

    /**
     * Creates from a {@link Bundle}.
     *
     * @param args bundle where this information is stored.
     */
    public LevelUpWorkerFragmentCacheHelper(final Bundle args) {
        // Missing keys come back as null, which the fields accept for selection and selectionArgs.
        this(args.<Uri>getParcelable(ARG_CONTENT_URI),
                args.getString(ARG_SELECTION),
                args.getStringArray(ARG_SELECTION_ARGS));
    }

    @Override
    public final int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public final void writeToParcel(final Parcel dest, final int flags) {
        // The AtomicBoolean is flattened to one byte: 1 for true, 0 for false.
        dest.writeByte((byte) (mIsCachedDataAvailable.get() ? 1 : 0));
        dest.writeParcelable(mCacheContentUri, flags);
        dest.writeString(mSelection);
        // The count is written even when the array is null, so the reader always finds an int at
        // this position.
        dest.writeInt(mSelectionArgs != null ? mSelectionArgs.length : 0);
        if (mSelectionArgs != null && 0 < mSelectionArgs.length) {
            dest.writeStringArray(mSelectionArgs);
        }
    }

    // CHECKSTYLE:OFF

    @Override
    public final int hashCode() {
        final int prime = 31;
        int result = 1;
        // The mutable cached-data flag takes part in the hash and in equals. An instance's hash
        // changes when the flag flips, so it should not sit in a hashed collection while the flag
        // can change.
        result =
                prime * result + (mCacheContentUri == null ? 0 : mCacheContentUri.hashCode());
        result =
                prime * result
                        + (mIsCachedDataAvailable == null ? 0
                                : Boolean.valueOf(mIsCachedDataAvailable.get()).hashCode());
        result = prime * result + (mSelection == null ? 0 : mSelection.hashCode());
        return prime * result + Arrays.hashCode(mSelectionArgs);
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (other == null) {
            return false;
        }
        if (getClass() != other.getClass()) {
            return false;
        }
        final LevelUpWorkerFragmentCacheHelper castOther =
                (LevelUpWorkerFragmentCacheHelper) other;
        if (mCacheContentUri == null) {
            if (castOther.mCacheContentUri != null) {
                return false;
            }
        } else if (!mCacheContentUri.equals(castOther.mCacheContentUri)) {
            return false;
        }
        if (mIsCachedDataAvailable == null) {
            if (castOther.mIsCachedDataAvailable != null) {
                return false;
            }
        } else if (mIsCachedDataAvailable.get() != castOther.mIsCachedDataAvailable.get()) {
            return false;
        }
        if (mSelection == null) {
            if (castOther.mSelection != null) {
                return false;
            }
        } else if (!mSelection.equals(castOther.mSelection)) {
            return false;
        }
        // Arrays.equals compares the elements and treats two null arrays as equal.
        return Arrays.equals(mSelectionArgs, castOther.mSelectionArgs);
    }

    // CHECKSTYLE:ON

    @Override
    public final String toString() {
        return String.format("LevelUpWorkerFragmentCacheHelper " //$NON-NLS-1$
                + "[mCacheContentUri=%s, mSelection=%s, mSelectionArgs=%s, " //$NON-NLS-1$
                + "mIsCachedDataAvailable=%s]", mCacheContentUri, mSelection, //$NON-NLS-1$
                Arrays.toString(mSelectionArgs), mIsCachedDataAvailable);
    }
}
