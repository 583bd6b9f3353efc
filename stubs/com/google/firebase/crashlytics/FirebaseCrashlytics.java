/*
 * Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics, which needs a
 * configured FirebaseApp): keeps the custom keys in memory.
 */
package com.google.firebase.crashlytics;

import java.util.HashMap;
import java.util.Map;

public class FirebaseCrashlytics {

  private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

  public final Map<String, String> customKeys = new HashMap<>();

  public static FirebaseCrashlytics getInstance() {
    return INSTANCE;
  }

  public void setCustomKey(String key, String value) {
    customKeys.put(key, value);
  }

  public void recordException(Throwable throwable) {
  }

  public void log(String message) {
  }
}
