/* Stand-in for the Google Places SDK for Android (com.google.android.libraries.places:places, not served here; its client needs Google's servers): autocomplete and place details over the places registered with Places.registerPlace (none by default). */
package com.google.android.libraries.places.api.model;

import java.util.UUID;

/** Groups the queries of one search. */
public final class AutocompleteSessionToken {
  private final String id = UUID.randomUUID().toString();

  private AutocompleteSessionToken() {
  }

  public static AutocompleteSessionToken newInstance() {
    return new AutocompleteSessionToken();
  }

  @Override
  public String toString() {
    return id;
  }
}
