/*
 * Builds one info-window view for map markers and wires it into a GoogleMap, either directly or
 * through a clustering manager. The view is inflated once in the constructor and returned for
 * every marker. bindMarkerInfo writes a place's title, subtitle and address into that shared view,
 * so it has to run for a marker's place before its window is drawn. attachAdapter and attachToMap
 * both set the map's adapter, so whichever runs last decides it.
 */
package app.map;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.ixlevio.R;
import com.ixlevio.common.application.LocoApplication;

import app.model.common.MapPlace;

import com.google.maps.android.clustering.ClusterManager;

public class InfoWindowManager {

    public View infoWindowView;
    public GoogleMap.InfoWindowAdapter infoWindowAdapter;

    public InfoWindowManager() {

        this.infoWindowView = createInfoWindowView();
        this.infoWindowAdapter =
                new GoogleMap.InfoWindowAdapter() {
                    @Override
                    public View getInfoWindow(Marker marker) {
                        // The view was inflated without a parent and so has no layout params; this
                        // sets a 400-pixel width and a height that wraps the text.
                        infoWindowView.setLayoutParams(new LinearLayout.LayoutParams(400, ViewGroup.LayoutParams.WRAP_CONTENT));
                        return infoWindowView;
                    }

                    @Override
                    public View getInfoContents(Marker marker) {
                        // Because getInfoWindow always returns a view, the map uses that whole
                        // frame and this method is never consulted.
                        return null;
                    }
                };
    }

    public final View createInfoWindowView() {
        return LayoutInflater.from(LocoApplication.getInstance().getBaseContext()).inflate(R.layout.marker_info_window, null);
    }

    public void bindMarkerInfo(MapPlace mapPlace) {
        TextView title = infoWindowView.findViewById(R.id.title);
        TextView subtitle = infoWindowView.findViewById(R.id.sub_title);
        TextView description = infoWindowView.findViewById(R.id.description);

        title.setText(mapPlace.getTitle());
        subtitle.setText(mapPlace.getSubtitle());
        description.setText(mapPlace.getAddress());
    }

    public void attachAdapter(GoogleMap googleMap) {
        googleMap.setInfoWindowAdapter(this.infoWindowAdapter);
    }

    public void attachToMap(ClusterManager markerHolder, GoogleMap googleMap) {
        markerHolder.getMarkerCollection().setInfoWindowAdapter(infoWindowAdapter);
        // The map hands info-window requests to the marker manager, which passes them to the
        // collection's adapter set above; camera-idle and click events go to the cluster manager.
        googleMap.setInfoWindowAdapter(markerHolder.getMarkerManager());
        googleMap.setOnCameraIdleListener(markerHolder);
        googleMap.setOnMarkerClickListener(markerHolder);
        googleMap.setOnInfoWindowClickListener(markerHolder);
    }
}
