/* Stand-in for the Google Places SDK for Android (com.google.android.libraries.places:places, not served here; its client needs Google's servers): autocomplete and place details over the places registered with Places.registerPlace (none by default). */
package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.PlacesClient;

import java.util.ArrayList;
import java.util.List;

/** The SDK's entry point: initialised with an API key, hands out clients. */
public final class Places {
  private static String apiKey;
  static final List<Place> KNOWN = new ArrayList<>();

  private Places() {
  }

  public static void initialize(Context context, String key) {
    apiKey = key;
  }

  public static boolean isInitialized() {
    return apiKey != null;
  }

  public static synchronized PlacesClient createClient(Context context) {
    if (apiKey == null) {
      throw new IllegalStateException("Places must be initialized first.");
    }
    return new PlacesClient(KNOWN);
  }

  /** Makes a place known to the stand-in, as Google's place database would hold it. */
  public static synchronized void registerPlace(Place place) {
    KNOWN.add(place);
  }

  public static synchronized void reset() {
    KNOWN.clear();
    apiKey = null;
  }
}
