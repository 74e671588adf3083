package com.meldelia.levelup.ui;

/** Resource IDs of the 0x7f0f (menu) resource type. */
public final class StringIds {
    /**
     * 2131689472 = 2130706432 + 15 × 65536 = 0x7f0f0000, so these two are entries 0 and 1 of type
     * 0x0f.
     */
    public static final int levelup_all_locations_list_activity = 2131689472;
    public static final int levelup_cc_skip = 2131689473;
}
