package com.meldelia.levelup.ui.activity;

import com.meldelia.levelup.ui.fragment.AbstractReceiptFragment;

/**
 * Receipt fragment shown by {@link ReceiptActivity}.
 */
public final class ReceiptActivity$ReceiptFragment extends AbstractReceiptFragment {
}
