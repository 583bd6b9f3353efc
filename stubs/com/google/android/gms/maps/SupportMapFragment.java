/*
 * Stand-in for play-services-maps' SupportMapFragment (under Robolectric the real one never calls
 * onMapReady): an empty view; getMapAsync hands the callback this fragment's GoogleMap stand-in
 * on the main thread once the fragment has its view, never after it is gone.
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
    private final java.util.List<OnMapReadyCallback> pending = new java.util.ArrayList<>();

    public SupportMapFragment() { }

    public static SupportMapFragment newInstance() { return new SupportMapFragment(); }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    // As with the real fragment, the map is handed over only while this fragment has its view.
    public void getMapAsync(OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (getView() != null) {
                callback.onMapReady(getMap());
            } else if (!isRemoving() && !isDetached()) {
                pending.add(callback);
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        java.util.List<OnMapReadyCallback> ready = new java.util.ArrayList<>(pending);
        pending.clear();
        for (OnMapReadyCallback callback : ready) {
            view.post(() -> callback.onMapReady(getMap()));
        }
    }

    /** The map this fragment shows (stand-in only, for tests). */
    public GoogleMap getMap() {
        if (map == null) map = new GoogleMap(this);
        return map;
    }
}
