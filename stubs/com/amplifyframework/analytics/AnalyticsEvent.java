/*
 * Stand-in for Amplify's com.amplifyframework.analytics.AnalyticsEvent (not served here): a name
 * and its properties, built through a builder.
 */
package com.amplifyframework.analytics;

import java.util.HashMap;
import java.util.Map;

public final class AnalyticsEvent {

  public final String name;
  public final Map<String, Object> properties;

  private AnalyticsEvent(String name, Map<String, Object> properties) {
    this.name = name;
    this.properties = properties;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private String name;
    private final Map<String, Object> properties = new HashMap<>();

    public Builder name(String name) {
      this.name = name;
      return this;
    }

    /**
     * Only String and Double overloads exist in this stub; Amplify's builder also accepts Boolean
     * and Integer values.
     */
    public Builder addProperty(String key, String value) {
      properties.put(key, value);
      return this;
    }

    public Builder addProperty(String key, Double value) {
      properties.put(key, value);
      return this;
    }

    public AnalyticsEvent build() {
      return new AnalyticsEvent(name, new HashMap<>(properties));
    }
  }
}
