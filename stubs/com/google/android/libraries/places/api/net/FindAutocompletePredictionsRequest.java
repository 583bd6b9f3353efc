/* Stand-in for the Google Places SDK for Android (com.google.android.libraries.places:places, not served here; its client needs Google's servers): autocomplete and place details over the places registered with Places.registerPlace (none by default). */
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.AutocompleteSessionToken;

/** What was typed, within a search session. */
public final class FindAutocompletePredictionsRequest {
  private final String query;
  private final AutocompleteSessionToken sessionToken;

  private FindAutocompletePredictionsRequest(String query, AutocompleteSessionToken sessionToken) {
    this.query = query;
    this.sessionToken = sessionToken;
  }

  public String getQuery() {
    return query;
  }

  public AutocompleteSessionToken getSessionToken() {
    return sessionToken;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private String query;
    private AutocompleteSessionToken sessionToken;

    public Builder setQuery(String query) {
      this.query = query;
      return this;
    }

    public Builder setSessionToken(AutocompleteSessionToken sessionToken) {
      this.sessionToken = sessionToken;
      return this;
    }

    public FindAutocompletePredictionsRequest build() {
      return new FindAutocompletePredictionsRequest(query, sessionToken);
    }
  }
}
