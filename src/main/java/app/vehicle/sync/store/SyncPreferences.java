package app.vehicle.sync.store;

import app.core.listener.UpdateListener;
import app.prefs.PrefsManager;

/**
 * When the app's data was last synced with the server, kept in the default prefs. DataFetcher
 * resets it before each fetch of the initial data.
 */
public class SyncPreferences {

  private static final String KEY_LAST_SYNC = "last_sync_ts";

  private UpdateListener listener;

  public void reset() {
    PrefsManager.getDefault().remove(KEY_LAST_SYNC);
  }

  public void setListener(UpdateListener listener) {
    this.listener = listener;
  }

  /** Marks the data as synced now and tells the listener, if any. */
  public void refresh() {
    PrefsManager.getDefault().putLong(KEY_LAST_SYNC, System.currentTimeMillis());
    if (listener != null) {
      listener.onUpdated();
    }
  }

  public long getLastSyncTime() {
    return PrefsManager.getDefault().getLong(KEY_LAST_SYNC, 0L);
  }
}
