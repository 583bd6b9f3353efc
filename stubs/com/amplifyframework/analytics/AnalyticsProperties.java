/*
 * Stand-in for Amplify's com.amplifyframework.analytics.AnalyticsProperties (not served here):
 * named values, built through a builder.
 */
package com.amplifyframework.analytics;

import java.util.HashMap;
import java.util.Map;

public final class AnalyticsProperties {

  public final Map<String, Object> values;

  private AnalyticsProperties(Map<String, Object> values) {
    this.values = values;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private final Map<String, Object> values = new HashMap<>();

    public Builder add(String name, String value) {
      values.put(name, value);
      return this;
    }

    /**
     * Only String and Double overloads here; Amplify's builder also takes Boolean and Integer
     * values.
     */
    public Builder add(String name, Double value) {
      values.put(name, value);
      return this;
    }

    public AnalyticsProperties build() {
      return new AnalyticsProperties(new HashMap<>(values));
    }
  }
}
