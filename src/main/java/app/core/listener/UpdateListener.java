package app.core.listener;

/** Told when a store has been refreshed. */
public interface UpdateListener {
  void onUpdated();
}
