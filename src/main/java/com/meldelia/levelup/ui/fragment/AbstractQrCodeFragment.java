package com.meldelia.levelup.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.meldelia.levelup.core.ui.view.CodeImageCache;
import com.meldelia.levelup.core.ui.view.CodeLoader;
import com.meldelia.levelup.core.ui.view.CodeSource;
import com.meldelia.levelup.core.ui.view.LevelUpCodeView;
import com.meldelia.levelup.core.ui.view.OnCodeLoadListener;
import com.meldelia.levelup.ui.IdRes;
import com.meldelia.levelup.ui.util.DefaultCodeSource;
import com.meldelia.levelup.ui.util.ViewFinder;

/**
 * Abstract class that can be used to create a fragment that displays a QR Code.
 */
public abstract class AbstractQrCodeFragment extends AbstractContentFragment {

    /**
     * The {@link LevelUpCodeView} for this fragment.
     */
    protected LevelUpCodeView codeView;

    protected CodeLoader codeLoader;

    protected CodeSource codeSource;

    /**
     * Listener notified when the code view loads its code.
     */
    private final OnCodeLoadListener codeLoadListener = new QrVisibilityListener(this);

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A subclass may assign codeSource before this runs. The default is created only when none
        // was set.
        if (codeSource == null) {
            codeSource = new DefaultCodeSource();
        }

        codeLoader = new CodeLoader(codeSource, new CodeImageCache());
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The layout must contain a LevelUpCodeView with id levelup_code, or this cast fails.
        codeView = ViewFinder.findView(view, IdRes.levelup_code);

        codeView.setOnCodeLoadListener(codeLoadListener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The listener is given this fragment, so it is detached with the view. This relies on
        // codeView having been set in onViewCreated.
        codeView.setOnCodeLoadListener(null);
    }

    /**
     * Requests the code to display.
     */
    protected abstract void requestCode();

    /**
     * Returns whether or not this fragment has a code.
     *
     * @return whether or not this fragment has a code.
     */
    protected abstract boolean hasCode();

}
