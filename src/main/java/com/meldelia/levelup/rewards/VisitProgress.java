/*
 * Works out a user's progress toward the next visit-based reward from a visit count and an
 * ascending JSON array of reward steps. The constructor scans the steps once and keeps the chosen
 * step's visit number together with the visits still needed. It then derives the fill fraction
 * from that step, and getStep reads single steps back from the same array.
 */
package com.meldelia.levelup.rewards;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A user's visit-based rewards progress: the visits made and the reward steps
 * ({@code [{"visit_number": 5, "reward_description": "..."}]}, ascending).
 */
public final class VisitProgress {

    /**
     * The next reward: the first step beyond the visits made, else the last step.
     */
    public static final class NextReward {
        /** Its visit number and the visits still needed. */
        private final int mVisitNumber, mNumVisitsFromNextReward;

        /**
         * @param visitNumber the visit number of the reward.
         * @param numVisitsFromNextReward the visits still needed.
         */
        NextReward(final int visitNumber, final int numVisitsFromNextReward) {
            mVisitNumber = visitNumber;
            mNumVisitsFromNextReward = numVisitsFromNextReward;
        }

        /** @return the visits still needed for the reward. */
        public int getNumVisitsFromNextReward() {
            return mNumVisitsFromNextReward;
        }

        /** @return the visit number of the reward. */
        public int getVisitNumberOfNextReward() {
            return mVisitNumber;
        }
    }

    /** Visits made over the next reward's visit number, 0 to 1. */
    public final float fraction;
    /** The next reward. */
    public final NextReward nextReward;
    /** The reward steps. */
    public final JSONArray steps;

    /**
     * @param visitCount the visits made.
     * @param steps the reward steps, ascending by {@code visit_number}.
     */
    public VisitProgress(final int visitCount, final JSONArray steps) {
        this.steps = steps;
        int next = 0;
        // The loop stops at the first visit_number above visitCount, or ends holding the last one:
        // with steps 5 and 10 and 7 visits, next becomes 10; with 12 visits it also stays 10.
        for (int i = 0; i < steps.length(); i++) {
            next = steps.optJSONObject(i).optInt("visit_number"); //$NON-NLS-1$
            if (next > visitCount) {
                break;
            }
        }
        // max clamps the visits needed at 0 once the last step is passed: 12 visits against a last
        // step of 10 gives 0, not -2.
        nextReward = new NextReward(next, Math.max(0, next - visitCount));
        // With no steps, or a visit_number missing and read as 0 by optInt, next stays 0, so the
        // fraction is 0 rather than a division by zero; min caps the fraction at 1, and 7 of 10
        // visits gives 0.7.
        fraction = 0 >= next ? 0F : Math.min(visitCount, next) / (float) next;
    }

    /**
     * @param index the step's index.
     * @return the step, or null when there is none at {@code index}.
     */
    public JSONObject getStep(final int index) {
        // optJSONObject gives null for an index out of range or for a value that is not a JSON
        // object.
        return steps.optJSONObject(index);
    }
}
