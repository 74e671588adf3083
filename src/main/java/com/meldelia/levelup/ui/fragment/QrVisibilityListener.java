package com.meldelia.levelup.ui.fragment;

/**
 * Updates whether the {@link AbstractQrCodeFragment}'s content is shown when the QR code's
 * visibility changes.
 */
final class QrVisibilityListener implements
        com.meldelia.levelup.core.ui.view.OnVisibilityChangedListener {
    /**
     * The outer {@link AbstractQrCodeFragment}.
     */
    private final AbstractQrCodeFragment fragment;

    /**
     * @param fragment the outer {@link AbstractQrCodeFragment}
     */
    QrVisibilityListener(final AbstractQrCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onVisibilityChanged(final boolean visible) {
        // Content is shown once the QR code is visible, and hidden while it loads.
        fragment.setContentShown(visible);
    }
}
