/*
 * Stand-in for com.google.firebase:firebase-analytics (FirebaseAnalytics), which is not served
 * here. Keeps the events it is given in memory, so a test can read what the app logged.
 */
package com.google.firebase.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {

  private static FirebaseAnalytics instance;

  /** The names of the events logged, oldest first. */
  public final List<String> events = new ArrayList<>();

  public String currentScreen;

  private FirebaseAnalytics() {
  }

  public static synchronized FirebaseAnalytics getInstance(Context context) {
    if (instance == null) {
      instance = new FirebaseAnalytics();
    }
    return instance;
  }

  public void logEvent(String name, Bundle params) {
    events.add(name);
  }

  public void setCurrentScreen(Activity activity, String screenName, String screenClassOverride) {
    currentScreen = screenName;
  }
}
