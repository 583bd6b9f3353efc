/*
 * Stand-in for Flurry's analytics SDK (com.flurry.android.FlurryAgent), which is not served here.
 * Keeps what it is given in memory: the events, the user id and the user properties.
 */
package com.flurry.android;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FlurryAgent {

  public static final List<String> events = new ArrayList<>();
  public static String userId;

  private FlurryAgent() {
  }

  public static void logEvent(String eventId, Map<String, String> parameters) {
    events.add(eventId);
  }

  public static void setUserId(String id) {
    userId = id;
  }

  public static final class UserProperties {
    public static final Map<String, List<String>> values = new HashMap<>();

    private UserProperties() {
    }

    public static void set(String propertyName, String propertyValue) {
      List<String> list = new ArrayList<>();
      list.add(propertyValue);
      values.put(propertyName, list);
    }

    public static void set(String propertyName, List<String> propertyValues) {
      values.put(propertyName, new ArrayList<>(propertyValues));
    }
  }
}
