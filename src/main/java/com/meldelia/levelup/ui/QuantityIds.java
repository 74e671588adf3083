package com.meldelia.levelup.ui;

/** Resource IDs of the 0x7f0c (plurals) resource type. */
public final class QuantityIds {
    /**
     * 2131492864 = 2130706432 + 12 × 65536 = 0x7f0c0000, so the three values here are entries 0 to
     * 2 of type 0x0c.
     */
    public static final int levelup_loyalty_progress_bar_view_savings_and_visits_format = 2131492864;

    public static final int levelup_mile = 2131492865;
    public static final int levelup_place = 2131492866;
}
