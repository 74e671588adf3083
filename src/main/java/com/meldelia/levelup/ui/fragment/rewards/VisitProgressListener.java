package com.meldelia.levelup.ui.fragment.rewards;

import com.meldelia.levelup.rewards.VisitProgress;

/**
 * A view that shows a user's progress in a visit-based rewards program.
 */
public interface VisitProgressListener extends RewardsProgressListener {

    /**
     * Shows the given visit progress.
     *
     * @param visitProgress the progress to show.
     */
    void bindVisitProgress(VisitProgress visitProgress);
}
