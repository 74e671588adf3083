/*
 * Parcelable.Creator that rebuilds a LevelUpWorkerFragmentCacheHelper through its Parcel
 * constructor and returns typed arrays of the requested size whose slots start null.
 */
package com.meldelia.levelup.ui.fragment.util;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * {@link Parcelable.Creator} of {@link LevelUpWorkerFragmentCacheHelper}.
 */
final class CacheHelperCreator implements Parcelable.Creator<LevelUpWorkerFragmentCacheHelper> {

    @Override
    public LevelUpWorkerFragmentCacheHelper createFromParcel(final Parcel source) {
        return new LevelUpWorkerFragmentCacheHelper(source);
    }

    @Override
    public LevelUpWorkerFragmentCacheHelper[] newArray(final int size) {
        return new LevelUpWorkerFragmentCacheHelper[size];
    }
}
