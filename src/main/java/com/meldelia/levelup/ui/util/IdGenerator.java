/*
 * Keeps a process-wide counter for ids. AtomicInteger makes nextId safe to call from any thread,
 * and the ids start over whenever the process restarts.
 */
package com.meldelia.levelup.ui.util;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Hands out ids (loader ids) that are unique in the process.
 */
public final class IdGenerator {

    /**
     * The last id handed out.
     */
    private static final AtomicInteger LAST_ID = new AtomicInteger(0);

    private IdGenerator() {
        throw new UnsupportedOperationException();
    }

    /**
     * @return a new id, unique in the process.
     */
    public static int nextId() {
        // Increments before returning, so the first id is 1, and 0 is never handed out before the
        // counter wraps.
        return LAST_ID.incrementAndGet();
    }
}
