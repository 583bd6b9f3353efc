/*
 * Exercises ConsentRepository against the test backend through the graph's HTTP API service. Each
 * repository call answers by posting a ConsentException event, which onConsent collects. After
 * settle, the newest event's message key and payload are checked. The main test runs ask, accept,
 * then ask again; the second runs one ask with the backend stopped.
 */
package consent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import app.di3.ComponentFactory;
import consent.model.BasicSuccessResponse;
import consent.model.ShowConsentDialogResponse;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

import support.AppTest;
import support.Subscribed;

/** The consent agreement: asked for until accepted, then no longer. */
public class ConsentAgreementTest extends AppTest {

  private final List<ConsentException> received = new ArrayList<>();
  private ConsentRepository repository;

  @Subscribe
  public void onConsent(ConsentException event) {
    received.add(event);
  }

  /**
   * The Subscribed rule is handed this instance, whose onConsent method is the subscriber.
   */
  @Rule
  public final Subscribed bus = new Subscribed(this);

  @Before
  public void setUp() {
    repository = new ConsentRepository(ComponentFactory.getInstance().getComponent().httpApiService());
  }

  /**
   * Fails with a clear assertion when no event has arrived, instead of an index error from
   * get(-1).
   */
  private ConsentException last() {
    assertEquals(false, received.isEmpty());
    return received.get(received.size() - 1);
  }

  @Test
  public void consentAgreement() {
    repository.fetchShowDialog();
    settle();
    assertEquals(ConsentException.response_success_get_show_dialog, last().getMessage());
    assertEquals(Boolean.TRUE, ((ShowConsentDialogResponse) last().getObject()).getShowDialog());

    repository.postConsent();
    settle();
    assertEquals(ConsentException.response_success_post_agreement, last().getMessage());
    assertEquals(Boolean.TRUE, ((BasicSuccessResponse) last().getObject()).getSuccess());
    // Accepting records a consent device on the backend; the next ask then answers false.
    assertNotNull(backend.data.documents.consentDevices.get(0));

    repository.fetchShowDialog();
    settle();
    assertEquals(Boolean.FALSE, ((ShowConsentDialogResponse) last().getObject()).getShowDialog());
  }

  @Test
  public void consentFailureIsPostedUnderTheFailureKey() {
    // With the backend stopped the request fails, and the event arrives under the failure key
    // instead of the success one.
    backend.stop();
    repository.fetchShowDialog();
    settle();
    assertEquals(ConsentException.response_failure_get_show_dialog, last().getMessage());
  }
}
