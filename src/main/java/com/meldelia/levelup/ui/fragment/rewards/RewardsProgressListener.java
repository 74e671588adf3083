package com.meldelia.levelup.ui.fragment.rewards;

import com.meldelia.levelup.rewards.RewardsProgress;

/**
 * A view that shows a user's progress in a rewards program.
 */
public interface RewardsProgressListener {

    /**
     * Shows the given progress.
     *
     * @param rewardsProgress the progress to show.
     */
    void bindRewardsProgress(RewardsProgress rewardsProgress);
}
