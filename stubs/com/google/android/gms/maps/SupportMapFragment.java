/*
 * Stand-in for play-services-maps' SupportMapFragment (under Robolectric the real one never calls
 * onMapReady): an empty view; getMapAsync hands the callback this fragment's GoogleMap stand-in
 * on the main thread.
 */
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

public class SupportMapFragment extends Fragment {
    private GoogleMap map;

    public SupportMapFragment() { }

    public static SupportMapFragment newInstance() { return new SupportMapFragment(); }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(getMap()));
    }

    /** The map this fragment shows (stand-in only, for tests). */
    public GoogleMap getMap() {
        if (map == null) map = new GoogleMap(this);
        return map;
    }
}
