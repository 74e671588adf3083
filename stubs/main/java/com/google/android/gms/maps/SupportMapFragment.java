package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in for Google Play services' SupportMapFragment: an empty view and a {@link GoogleMap} that
 * keeps markers and draws nothing.
 */
public class SupportMapFragment extends Fragment {

    /** The map, once the view exists. */
    private GoogleMap mMap;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        mMap = new GoogleMap();
        return new FrameLayout(inflater.getContext());
    }

    /** @return the map, or null before the view is created. */
    public final GoogleMap getMap() {
        return mMap;
    }
}
