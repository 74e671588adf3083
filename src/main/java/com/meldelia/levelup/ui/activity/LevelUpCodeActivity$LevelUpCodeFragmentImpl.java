/*
 * Shows the payment code as a QR code and hides it while the app is locked. The code may arrive
 * before or after the view exists, so both setPaymentCode and onViewCreated call requestCode.
 * Whichever of them runs with both the code and the view in place draws the code. locked is kept
 * across recreation through the saved state and applied each time a view is made.
 */
package com.meldelia.levelup.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meldelia.levelup.ui.LayoutIds;
import com.meldelia.levelup.ui.fragment.AbstractQrCodeFragment;
import com.meldelia.levelup.ui.fragment.InteractionTrackingFragment;
import com.meldelia.levelup.ui.fragment.LockableFragment;

/**
 * The payment code of {@link LevelUpCodeActivity}, declared in its layout under this class name.
 * {@link CodeLoaderCallbacks} hands it the code; it is hidden while the app is locked.
 */
public final class LevelUpCodeActivity$LevelUpCodeFragmentImpl extends AbstractQrCodeFragment
        implements InteractionTrackingFragment, LockableFragment {

    /**
     * The payment code, or null until it has loaded.
     */
    private String paymentCode;

    /**
     * Saved state key of {@link #locked}.
     */
    private static final String STATE_LOCKED = "locked"; //$NON-NLS-1$

    /**
     * Whether the app is locked; it starts locked, as the security check does, which reports
     * only changes.
     */
    private boolean locked = true;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (null != savedInstanceState) {
            // A missing key falls back to locked.
            locked = savedInstanceState.getBoolean(STATE_LOCKED, true);
        }
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(STATE_LOCKED, locked);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.levelup_fragment_code, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The stored lock state is applied first, so the new code view starts hidden when the app
        // is locked.
        setLocked(locked);
        requestCode();
    }

    /**
     * Shows a newly loaded payment code.
     *
     * @param code the payment code.
     */
    void setPaymentCode(final String code) {
        paymentCode = code;
        // Without a view, only the code is stored; onViewCreated draws it later.
        if (null != getView()) {
            requestCode();
        }
    }

    @Override
    protected void requestCode() {
        if (hasCode()) {
            codeView.setQrCodeContents(paymentCode, codeLoader);
        }
    }

    @Override
    protected boolean hasCode() {
        // TextUtils.isEmpty treats null and an empty string alike, so neither draws a code.
        return !TextUtils.isEmpty(paymentCode);
    }

    @Override
    public void onUserInteraction() {
        // The code stays as it is; the activity's security check tracks the idle time.
    }

    @Override
    public void setLocked(final boolean locked) {
        this.locked = locked;
        // Before the view exists only the flag changes; onViewCreated applies it.
        if (null != codeView) {
            // INVISIBLE keeps the code's space in the layout, so locking does not shift other
            // views.
            codeView.setVisibility(locked ? View.INVISIBLE : View.VISIBLE);
        }
    }
}
