/* Stand-in for the Google Places SDK for Android (com.google.android.libraries.places:places, not served here; its client needs Google's servers): autocomplete and place details over the places registered with Places.registerPlace (none by default). */
package com.google.android.libraries.places.api.net;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** Answers at once from the places known to the stand-in. */
public final class PlacesClient {
  private final List<Place> known;

  public PlacesClient(List<Place> known) {
    this.known = known;
  }

  /** The known places whose name or address contains the query (case ignored). */
  public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
    String query = request.getQuery() == null ? "" : request.getQuery().toLowerCase(Locale.ROOT).trim();
    List<AutocompletePrediction> predictions = new ArrayList<>();
    synchronized (com.google.android.libraries.places.api.Places.class) {
      for (Place place : known) {
        if (!query.isEmpty() && (place.getName().toLowerCase(Locale.ROOT).contains(query)
            || (place.getAddress() != null && place.getAddress().toLowerCase(Locale.ROOT).contains(query)))) {
          predictions.add(new AutocompletePrediction(place));
        }
      }
    }
    return Tasks.forResult(new FindAutocompletePredictionsResponse(predictions));
  }

  /** The known place with that id, or a NOT_FOUND failure. */
  public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
    synchronized (com.google.android.libraries.places.api.Places.class) {
      for (Place place : known) {
        if (place.getId().equals(request.getPlaceId())) {
          return Tasks.forResult(new FetchPlaceResponse(place));
        }
      }
    }
    return Tasks.forException(new ApiException(new Status(CommonStatusCodes.ERROR, "NOT_FOUND")));
  }
}
