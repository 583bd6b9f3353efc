package app.model;

/**
 * An object the data managers keep in memory under its unique id, with the time after which it is
 * fetched again. The models import it under several package names; this is the one class.
 */
public abstract class Expirable {

  /** Five minutes, unless a model says otherwise. */
  public static final long DEFAULT_EXPIRY_DURATION = 5 * 60 * 1000L;

  // Not part of the model's JSON: set when the object is put into a manager.
  private transient long dataExpiryTime;

  public abstract String getUniqueId();

  public Long getExpiryDuration() {
    return DEFAULT_EXPIRY_DURATION;
  }

  public long getDataExpiryTime() {
    return dataExpiryTime;
  }

  public void setDataExpiryTime(long dataExpiryTime) {
    this.dataExpiryTime = dataExpiryTime;
  }
}
