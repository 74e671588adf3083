package com.meldelia.levelup.ui.util;

import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

/**
 * A handler that can be attached to a {@link ViewPager} in order to have it automatically move between pages.
 * 
 * The handler installs itself as the pager's <code>OnPageChangeListener</code>. Scrolling starts once
 * {@link #scheduleNextPage()} is called and does nothing while the pager has no adapter or no pages.
 */
public final class AutoScrollHandler extends Handler implements ViewPager.OnPageChangeListener {
    /**
     * The pager, to be scrolled.
     */
    private final ViewPager pager;

    /**
     * Interval at which this handler schedules messages in order to move to new pages.
     */
    private final int intervalMillis;

    /**
     * Construct a new AutoScrollHandler to scroll the given <code>ViewPager</code>. The scrolling starts once
     * {@link #scheduleNextPage()} is called.
     * 
     * @param pager the ViewPager to auto-scroll
     */
    public AutoScrollHandler(final ViewPager pager) {
        // This handler replaces any listener already set on the pager with
        // setOnPageChangeListener, so only one such listener is active.
        this.pager = pager;
        intervalMillis = 7000;
        this.pager.setOnPageChangeListener(this);
    }

    /**
     * Message loop handling for auto scrolling.
     * 
     * @param msg the message to handle.
     */
    @Override
    public final void handleMessage(final Message msg) {
        switch (msg.what) {
        case 0:
            // With no adapter, or an adapter with no pages, nothing is rescheduled. The chain
            // stops until scheduleNextPage is called again.
            final PagerAdapter adapter = pager.getAdapter();

            if (adapter != null) {
                final int childCount = adapter.getCount();

                // This guard also keeps the modulo below from dividing by zero.
                if (childCount > 0) {

                    // Move to the next page, wrapping around to the first one
                    final int nextPage = (pager.getCurrentItem() + 1) % childCount;

                    // Example: with 3 pages, item 2 goes to (2 + 1) % 3 = 0, the first page.
                    pager.setCurrentItem(nextPage);

                    // Keep re-messaging ourselves, so that this keeps going
                    scheduleNextPage();
                }
            }

            break;
        default:
            break;
        }
    }

    /**
     * Does nothing.
     * 
     * @param position the position.
     */
    @Override
    public final void onPageSelected(final int position) {
        // NOP
    }

    /**
     * Does nothing.
     * 
     * @param position the position.
     * @param offset the offset.
     * @param offsetPixels the offset in pixels.
     */
    @Override
    public final void onPageScrolled(final int position, final float offset, final int offsetPixels) {
        // NOP
    }

    /**
     * Called when the page scroll state changes, so the auto-scroller can restart its timer.
     * 
     * @param state the new state. Restarts the timer if it is DRAGGING.
     */
    @Override
    public final void onPageScrollStateChanged(final int state) {
        // When the user starts dragging, the countdown restarts, so the next automatic move comes
        // a full interval after the drag began.
        if (ViewPager.SCROLL_STATE_DRAGGING == state) {
            scheduleNextPage();
        }
    }

    /**
     * This kicks off the auto scrolling (and is also called by it.) Invoking it again will reset its timer.
     */
    public final void scheduleNextPage() {
        // Dropping any pending message first keeps at most one queued. Repeated calls only restart
        // the timer and never speed up paging.
        removeMessages(0);
        sendEmptyMessageDelayed(0, intervalMillis);
    }

}
