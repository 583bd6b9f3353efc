package support;

import org.greenrobot.eventbus.EventBus;
import org.junit.rules.ExternalResource;

/** A test's rule that keeps the subscriber (the test) on the app's event bus while each test method runs. */
public final class Subscribed extends ExternalResource {

  private final Object subscriber;

  public Subscribed(Object subscriber) {
    this.subscriber = subscriber;
  }

  @Override
  protected void before() {
    EventBus.getDefault().register(subscriber);
  }

  @Override
  protected void after() {
    EventBus.getDefault().unregister(subscriber);
  }
}
