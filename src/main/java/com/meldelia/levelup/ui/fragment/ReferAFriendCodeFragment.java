/*
 * Shows the user's referral code as a QR code with a caption naming the app, or hides both when
 * there is no code. The loader started in onCreate gets this fragment through its callbacks, and
 * hasCode and requestCode both read mReferralCode, which stays package-visible so it can be set
 * from outside the class.
 */
package com.meldelia.levelup.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meldelia.levelup.ui.LayoutIds;
import com.meldelia.levelup.ui.StringResourceIds;
import com.meldelia.levelup.ui.util.IdGenerator;
import com.meldelia.levelup.ui.util.ViewFinder;

/**
 * Generates and displays the user's unique QR code and associated Refer A Friend code.
 */
public class ReferAFriendCodeFragment extends AbstractQrCodeFragment {

    /**
     * Identifies the loader ID to load the refer a friend code in {@link ReferAFriendCodeFragment}.
     */
    protected static final int LOADER_ID = IdGenerator.nextId();

    /**
     * The Refer A Friend code.
     */
    /* package */String mReferralCode;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Starts the referral code loader while the fragment is being created, before any view
        // exists.
        getLoaderManager().initLoader(LOADER_ID,
                /* args= */null, new ReferralCodeLoaderCallbacks(this));
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.levelup_fragment_refer_a_friend_code, container, false);
    }

    @Override
    protected final boolean hasCode() {
        // A null or empty string both count as having no code.
        return !TextUtils.isEmpty(mReferralCode);
    }

    @Override
    protected final void requestCode() {
        if (hasCode() && mReferralCode != null) {
            codeView.setQrCodeContents(mReferralCode, codeLoader);

            // The caption is a format string whose placeholder is filled with the app's name.
            final String friendReferralString =
                    getString(StringResourceIds.levelup_refer_a_friend_qr);
            ((TextView) ViewFinder.findView(getView(), android.R.id.text2)).setText(String.format(
                    friendReferralString, getString(StringResourceIds.app_name)));
        } else {
            // With no code, both the caption and the QR view are removed from the layout rather
            // than left blank.
            ViewFinder.findView(getView(), android.R.id.text2).setVisibility(View.GONE);
            codeView.setVisibility(View.GONE);
        }
    }
}
