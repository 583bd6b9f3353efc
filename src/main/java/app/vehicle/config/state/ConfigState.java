package app.vehicle.config.state;

import app.prefs.PrefsManager;

/**
 * Whether the server-side configuration sync is on; while it is, the sync time is kept by the
 * server instead of being refreshed locally.
 */
public class ConfigState {

  public static boolean isEnabled() {
    return PrefsManager.getDefault().getBoolean("config_sync_enabled", false);
  }
}
