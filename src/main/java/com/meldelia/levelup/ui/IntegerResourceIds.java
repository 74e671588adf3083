/*
 * Holds integer resource ids for two campaign ids, the locations list merchant id and the security
 * timeout. The fields are resource ids, not those values; the values themselves come from
 * Resources.getInteger.
 */
package com.meldelia.levelup.ui;

import com.meldelia.levelup.R;

/** Integer resource ids. Taken from the generated R. */
public final class IntegerResourceIds {
    public static final int levelup_assimilation_campaign_id = R.integer.levelup_assimilation_campaign_id;
    public static final int levelup_locations_list_merchant_id = R.integer.levelup_locations_list_merchant_id;
    public static final int levelup_refer_a_friend_campaign_id = R.integer.levelup_refer_a_friend_campaign_id;
    public static final int levelup_security_timeout_millis = R.integer.levelup_security_timeout_millis;

    private IntegerResourceIds() {
        // Constants only.
    }
}
