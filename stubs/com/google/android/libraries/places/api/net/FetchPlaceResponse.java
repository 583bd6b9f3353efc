/* Stand-in for the Google Places SDK for Android (com.google.android.libraries.places:places, not served here; its client needs Google's servers): autocomplete and place details over the places registered with Places.registerPlace (none by default). */
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.Place;

/** The place fetched. */
public final class FetchPlaceResponse {
  private final Place place;

  public FetchPlaceResponse(Place place) {
    this.place = place;
  }

  public Place getPlace() {
    return place;
  }
}
