package com.meldelia.levelup.ui.activity;

import com.meldelia.levelup.ui.fragment.tip.AbstractTipSelectorFragment;

/**
 * The tip selector of {@link LevelUpCodeActivity}, declared in its layout under this class name.
 */
public final class LevelUpCodeActivity$TipSelectorFragmentImpl extends AbstractTipSelectorFragment {
}
