/*
 * Drives the contact-and-referrer service directly against the test backend and checks what it
 * stores and sends. fetchContactInfo copies the backend's support phone and email into the
 * non-deleting prefs. submitReferrerDetails sends nothing while no referrer id is stored, sends a
 * stored id once, and then blanks the pref so that later calls send nothing more.
 */
package vehicles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.di3.ComponentFactory;
import app.landing.contact.ContactReferrerService;
import app.prefs.PrefsManager;
import support.AppTest;

/** What the home screen asks on opening: the support contact, and the install referrer once. */
public class HomeContactInfoTest extends AppTest {

  @Test
  public void contactIsKeptAndTheReferrerSentOnce() {
    ContactReferrerService service = ComponentFactory.getInstance().getComponent().contactReferrerService();

    service.fetchContactInfo();
    settle();
    assertEquals(backend.data.vehicles.contactPhone, PrefsManager.getNonDeleting().getString("phone_number", null));
    assertEquals(backend.data.vehicles.contactEmail, PrefsManager.getNonDeleting().getString("email_id", null));

    // No REFERRER_DETAILS_ID has been stored yet, so the backend must get no referrer at all.
    service.submitReferrerDetails();
    settle();
    assertTrue("no referrer id, nothing sent", backend.data.vehicles.referrers.isEmpty());

    PrefsManager.getNonDeleting().putString("REFERRER_DETAILS_ID", "ref-42");
    service.submitReferrerDetails();
    settle();
    assertEquals(1, backend.data.vehicles.referrers.size());
    assertEquals("ref-42", backend.data.vehicles.referrers.get(0));
    assertEquals("", PrefsManager.getNonDeleting().getString("REFERRER_DETAILS_ID", null));
    // The pref now holds the empty string, and the service sends nothing for it, so the backend's
    // list stays at one entry.
    service.submitReferrerDetails();
    settle();
    assertEquals("sent once", 1, backend.data.vehicles.referrers.size());
  }
}
