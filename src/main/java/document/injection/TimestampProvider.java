/*
 * Adapts a Timestamp to a Dagger Factory of Long. Each get call reads getTime() again, so a later
 * write to the public time field shows through.
 */
package document.injection;

// Supplies the time value held by a Timestamp.
public final class TimestampProvider implements dagger.internal.Factory<Long> {
  public final Timestamp timestamp;

  public TimestampProvider(Timestamp timestamp) {
    this.timestamp = timestamp;
  }

  public static TimestampProvider of(Timestamp module) {
    return new TimestampProvider(module); 
  }

  @Override
  public Long get() {
    return timestamp.getTime();
  }
}
