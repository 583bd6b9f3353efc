/*
 * Stand-in for AWS Amplify (com.amplifyframework:core with aws-analytics-pinpoint), which is not
 * served here: Amplify.Analytics keeps what it is given in memory instead of sending it to
 * Pinpoint.
 */
package com.amplifyframework.core;

import com.amplifyframework.analytics.AnalyticsEvent;
import com.amplifyframework.analytics.AnalyticsProperties;
import com.amplifyframework.analytics.UserProfile;

import java.util.ArrayList;
import java.util.List;

public final class Amplify {

  public static final AnalyticsCategory Analytics = new AnalyticsCategory();

  private Amplify() {
  }

  public static final class AnalyticsCategory {
    public boolean enabled;
    public final List<AnalyticsEvent> events = new ArrayList<>();
    public AnalyticsProperties globalProperties;
    public String userId;
    public UserProfile userProfile;

    public void enable() {
      enabled = true;
    }

    public void flushEvents() {
      events.clear();
    }

    public void identifyUser(String id, UserProfile profile) {
      userId = id;
      userProfile = profile;
    }

    public void recordEvent(AnalyticsEvent event) {
      events.add(event);
    }

    public void registerGlobalProperties(AnalyticsProperties properties) {
      globalProperties = properties;
    }
  }
}
