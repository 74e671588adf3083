package com.meldelia.levelup.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.meldelia.levelup.core.model.Scan;
import com.meldelia.levelup.core.net.AbstractRequest;
import com.meldelia.levelup.ui.util.IdGenerator;

/**
 * A base class for non-UI fragments that initiate scan claims.
 */
public abstract class AbstractClaimFragment extends Fragment {

    /**
     * The ID to use for the loader started in {@link #onCreate(Bundle)}.
     */
    /* package */static final int LOADER_ID = IdGenerator.nextId();

    /**
     * Begin loading the Scan to submit.
     * 
     * @param savedInstanceState state
     */
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // onCreate is final, so every subclass starts this loader. All instances share LOADER_ID,
        // because it is assigned once when the class loads.
        getLoaderManager().initLoader(LOADER_ID, null, new ClaimLoaderCallbacks(this));
    }

    /**
     * Used to fetch a worker fragment to perform the claim.
     * 
     * @param request the claim request to run.
     * @param scan the scan to claim.
     * @return a worker fragment to run with the request and scan supplied.
     */
    public abstract LevelUpWorkerFragment<?> createWorkerFragment(AbstractRequest request,
            Scan scan);
}
