/* Stand-in for the Google Places SDK for Android (com.google.android.libraries.places:places, not served here; its client needs Google's servers): autocomplete and place details over the places registered with Places.registerPlace (none by default). */
package com.google.android.libraries.places.api.model;

import android.text.SpannableString;
import android.text.style.CharacterStyle;

/** One suggestion: the place's id, its name (primary text) and its name with the address (full text). */
public final class AutocompletePrediction {
  private final Place place;

  public AutocompletePrediction(Place place) {
    this.place = place;
  }

  public String getPlaceId() {
    return place.getId();
  }

  public SpannableString getPrimaryText(CharacterStyle matchStyle) {
    return new SpannableString(place.getName());
  }

  public SpannableString getFullText(CharacterStyle matchStyle) {
    return new SpannableString(place.getName() + ", " + place.getAddress());
  }
}
