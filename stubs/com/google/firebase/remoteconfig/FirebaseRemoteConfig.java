/*
 * Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not served here, and
 * Firebase's servers can't be reached): holds the defaults the app reads (no flag is switched on
 * remotely), and completes its fetch task at once with no new values activated.
 */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {

  private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

  private final Map<String, Object> values = new HashMap<>();
  private FirebaseRemoteConfigSettings settings;

  public static FirebaseRemoteConfig getInstance() {
    return INSTANCE;
  }

  public Task<Boolean> fetchAndActivate() {
    return Tasks.forResult(false);
  }

  public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings configSettings) {
    settings = configSettings;
    return Tasks.forResult(null);
  }

  public Task<Void> setDefaultsAsync(Map<String, Object> defaults) {
    values.putAll(defaults);
    return Tasks.forResult(null);
  }

  public boolean getBoolean(String key) {
    Object value = values.get(key);
    return value != null && Boolean.parseBoolean(value.toString());
  }

  public String getString(String key) {
    Object value = values.get(key);
    return value == null ? "" : value.toString();
  }
}
