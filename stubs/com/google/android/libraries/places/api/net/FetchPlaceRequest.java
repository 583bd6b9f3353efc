/* Stand-in for the Google Places SDK for Android (com.google.android.libraries.places:places, not served here; its client needs Google's servers): autocomplete and place details over the places registered with Places.registerPlace (none by default). */
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.Place;

import java.util.List;

/** The details of one place, by id, with the fields wanted. */
public final class FetchPlaceRequest {
  private final String placeId;
  private final List<Place.Field> placeFields;

  private FetchPlaceRequest(String placeId, List<Place.Field> placeFields) {
    this.placeId = placeId;
    this.placeFields = placeFields;
  }

  public String getPlaceId() {
    return placeId;
  }

  public List<Place.Field> getPlaceFields() {
    return placeFields;
  }

  public static Builder builder(String placeId, List<Place.Field> placeFields) {
    return new Builder(placeId, placeFields);
  }

  public static final class Builder {
    private final String placeId;
    private final List<Place.Field> placeFields;

    Builder(String placeId, List<Place.Field> placeFields) {
      this.placeId = placeId;
      this.placeFields = placeFields;
    }

    public FetchPlaceRequest build() {
      return new FetchPlaceRequest(placeId, placeFields);
    }
  }
}
