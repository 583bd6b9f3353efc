/* Stand-in for the Google Places SDK for Android (com.google.android.libraries.places:places, not served here; its client needs Google's servers): autocomplete and place details over the places registered with Places.registerPlace (none by default). */
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.AutocompletePrediction;

import java.util.List;

/** The suggestions for one query. */
public final class FindAutocompletePredictionsResponse {
  private final List<AutocompletePrediction> predictions;

  public FindAutocompletePredictionsResponse(List<AutocompletePrediction> predictions) {
    this.predictions = predictions;
  }

  public List<AutocompletePrediction> getAutocompletePredictions() {
    return predictions;
  }
}
