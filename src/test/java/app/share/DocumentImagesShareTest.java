package app.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.TestViews.layout;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import backend.DocumentData;
import com.ixlevio.R;
import com.ixlevio.document.activity.DocumentDisplayActivity;
import com.ixlevio.vehicle1.activity.VehicleDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import support.AppTest;

/** A document's photo shared from its page: the image, once loaded, goes to the share chooser. */
public class DocumentImagesShareTest extends AppTest {

  private static final long VEHICLE = 1L;

  /**
   * Polls up to 40 times. Each pass settles, then checks the application's next started intent and
   * then the activity's, and otherwise idles the main looper and sleeps 25 ms. That is at most
   * about one second of sleeping plus settling. It returns null if nothing starts. An interrupt
   * re-sets the thread's flag, and polling goes on.
   */
  private Intent waitForStart(Activity activity) {
    for (int i = 0; i < 40; i++) {
      settle();
      Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
      // Both shadows are checked because a start made through the application context is recorded
      // on the application's shadow, while one made through the activity is recorded on the
      // activity's shadow.
      if (started == null) {
        started = shadowOf(activity).getNextStartedActivity();
      }
      if (started != null) {
        return started;
      }
      ShadowLooper.idleMainLooper();
      try {
        Thread.sleep(25);
      } catch (InterruptedException e) {
        Thread.currentThread().interrupt();
      }
    }
    return null;
  }

  @Test
  public void shareADocumentsImages() {
    DocumentData data = backend.data.documents;
    DocumentData.Document document = new DocumentData.Document();
    // Ids are taken from the backend's counters and post-incremented, so the seeded document and
    // attachment don't reuse an existing id.
    document.id = String.valueOf(data.nextDocumentId++);
    document.document_type = data.categories.get(0).id;
    DocumentData.Attachment photo = new DocumentData.Attachment();
    photo.id = String.valueOf(data.nextAttachmentId++);
    photo.attachment_file_name = "front.jpg";
    photo.attachment_content_type = "image/jpg";
    // The URL is built from the base_url system property and the attachment id. The same id keys
    // the bytes put into data.files just below.
    String url = System.getProperty("base_url") + "files/" + photo.id + "/front.jpg";
    photo.urls.original = url;
    photo.urls.thumb = url;
    data.files.put(photo.id, "JFIF photo of the insurance paper".getBytes());
    document.document_attachments.add(photo);
    data.documentsOf(VEHICLE).add(document);
    signInAndStartUp();

    Activity home = Robolectric.buildActivity(Activity.class).setup().get();
    Intent documentsTab = new Intent(home, VehicleDetailActivity.class)
        .putExtra("vehicle_id", VEHICLE).putExtra("fragment_tag", "Documents");
    ActivityController<VehicleDetailActivity> vehicleScreen =
        Robolectric.buildActivity(VehicleDetailActivity.class, documentsTab).setup();
    settle();
    RecyclerView categories = vehicleScreen.get().findViewById(R.id.category_recyclerview);
    // Lays out the categories list so its first child, and the document list nested inside it,
    // have rows to click.
    layout(categories, 1920);
    ((RecyclerView) categories.getChildAt(0).findViewById(R.id.document_list)).getChildAt(0).performClick();
    // The started intent is captured, then the vehicle screen is paused and stopped before the
    // display activity is built, as when one activity covers another.
    Intent opened = shadowOf(vehicleScreen.get()).getNextStartedActivity();
    vehicleScreen.pause().stop();
    DocumentDisplayActivity display = Robolectric.buildActivity(DocumentDisplayActivity.class, opened).setup().get();
    settle();
    layout(display.findViewById(R.id.attachment_recycler), 1920);
    // the page's photo loads; once it has, share hands it to the chooser
    Intent chooser = null;
    // Runs up to 15 rounds of settle, share click and waitForStart, stopping at the first chooser.
    // A share clicked before the photo has loaded is expected to start nothing, so the loop tries
    // again.
    for (int i = 0; i < 15 && chooser == null; i++) {
      settle();
      shadowOf(display).clickMenuItem(R.id.share);
      chooser = waitForStart(display);
    }
    assertNotNull("the share chooser opens", chooser);
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals("image/*", send.getType());
    Uri shared = send.getParcelableExtra(Intent.EXTRA_STREAM);
    assertEquals("content", shared.getScheme());
    // The path must end in .png, although the attachment is named front.jpg and typed image/jpg.
    assertTrue(shared.toString(), shared.getPath().endsWith(".png"));
  }
}
