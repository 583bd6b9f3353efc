/*
 * Tests KycViewModel directly, without screens. postKycIssue, fetchKycDetails and updateKycDetails
 * return LiveData of Outcome, and await reads the single emission after settle(). Images are
 * Attachments made from file URIs in the cache, or from content URIs served by the Gallery
 * provider registered under the "gallery" authority. The backend's kyc fields, images and errors
 * are then checked.
 */
package wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import androidx.lifecycle.LiveData;

import app.core.Outcome;
import app.taltazo.inject.view.KycViewModel;
import com.ixlevio.R;
import com.ixlevio.reportIssue.models.Attachment;
import com.ixlevio.taltazo.kycFlow.model.KycDetailResponse;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import support.AppTest;

/** KYC: a new submission with PAN and Aadhaar images, and the correction of a rejected one. */
public class KycSubmitTest extends AppTest {

  /**
   * Writes a few bytes to NAME.jpg in the cache and wraps its file URI.
   */
  private Attachment image(String name) throws Exception {
    File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".jpg");
    try (FileOutputStream out = new FileOutputStream(file)) {
      out.write(new byte[] {(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
    }
    return new Attachment(Uri.fromFile(file).toString());
  }

  /** A gallery that gives each picture's name after its album's, as some galleries do. */
  public static class Gallery extends ContentProvider {
    @Override public boolean onCreate() { return true; }
    @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
      MatrixCursor cursor = new MatrixCursor(new String[] {OpenableColumns.DISPLAY_NAME});
      cursor.addRow(new Object[] {"Camera/" + uri.getLastPathSegment()});
      return cursor;
    }
    @Override public String getType(Uri uri) { return "image/jpeg"; }
    @Override public Uri insert(Uri uri, ContentValues values) { return null; }
    @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
    @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
  }

  /** A picture the Gallery below serves under content://gallery/NAME.jpg. */
  private Attachment galleryImage(String name) {
    Uri uri = Uri.parse("content://gallery/" + name + ".jpg");
    // Registers the bytes the content resolver returns when this URI is opened.
    shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(
        uri, new ByteArrayInputStream(new byte[] {(byte) 0xFF, (byte) 0xD8, 1, 2, 3}));
    return new Attachment(uri.toString());
  }

  private <T> Outcome<T> await(LiveData<Outcome<T>> data) {
    List<Outcome<T>> results = new ArrayList<>();
    // The observer is never removed. Exactly one emission must arrive by the end of settle(); none
    // or two fail the assertion.
    data.observeForever(results::add);
    settle();
    assertEquals(1, results.size());
    return results.get(0);
  }

  @Test
  public void submitKyc() throws Exception {
    KycViewModel form = new KycViewModel();
    // Only the last four digits of the Aadhaar number are asked for.
    assertNull(form.postKycIssue("Asha", "Rao", "ABCDE1234F", "asha@example.com", "123456",
        "12 MG Road", "Indiranagar", "560038", "Bengaluru", 11, image("pan"), image("front"), image("back")));
    assertEquals(RuntimeEnvironment.getApplication().getString(R.string.kyc_aadhar_error),
        form.getErrorLiveData().getValue());
    assertEquals(0, backend.data.wallet.kyc.fields.size());

    Outcome<KycDetailResponse> outcome = await(form.postKycIssue("Asha", "Rao", "ABCDE1234F",
        "asha@example.com", "3456", "12 MG Road", "Indiranagar", "560038", "Bengaluru", 11,
        image("pan"), image("front"), image("back")));
    assertNull(outcome.getError());
    assertEquals("ABCDE1234F", outcome.getValue().getData().getPan_number());
    assertEquals(Integer.valueOf(10), outcome.getValue().getMeta().getStatus());
    // The state passed as int 11 is stored as the string "11".
    assertEquals("11", backend.data.wallet.kyc.fields.get("state"));
    assertEquals("front.jpg", backend.data.wallet.kyc.images.get("aadhar_front_url"));
  }

  @Test
  public void submitKycWithImagesFromAGalleryThatNamesThemAfterTheirAlbum() {
    // The provider must be registered before galleryImage URIs are read.
    Robolectric.setupContentProvider(Gallery.class, "gallery");
    Outcome<KycDetailResponse> outcome = await(new KycViewModel().postKycIssue("Asha", "Rao", "ABCDE1234F",
        "asha@example.com", "3456", "12 MG Road", "Indiranagar", "560038", "Bengaluru", 11,
        galleryImage("pan"), galleryImage("front"), galleryImage("back")));
    assertEquals("front.jpg", backend.data.wallet.kyc.images.get("aadhar_front_url"));
    assertNull(outcome.getError());
  }

  @Test
  public void correctRejectedKyc() {
    backend.data.wallet.kyc.status = 5;
    backend.data.wallet.kyc.fields.put("pan_number", "ABCDE0000X");
    backend.data.wallet.kyc.errors.put("pan_number", "PAN does not match the name");
    KycViewModel form = new KycViewModel();

    Outcome<KycDetailResponse> stored = await(form.fetchKycDetails());
    assertEquals(Integer.valueOf(5), stored.getValue().getMeta().getStatus());
    assertEquals("pan_number", stored.getValue().getMeta().getErrors().get(0).getField_name());

    // The field map is edited in place. validateFieldValues and buildKycDetailResponse both read
    // it, so the update sends the corrected PAN. After the update, the backend's error map must be
    // empty.
    form.getFieldValues().put("pan_number", "ABCDE1234F");
    assertTrue(form.validateFieldValues());
    Outcome<KycDetailResponse> corrected = await(form.updateKycDetails(form.buildKycDetailResponse()));
    assertNotNull(corrected.getValue());
    assertEquals(Integer.valueOf(10), corrected.getValue().getMeta().getStatus());
    assertEquals("ABCDE1234F", backend.data.wallet.kyc.fields.get("pan_number"));
    assertTrue(backend.data.wallet.kyc.errors.isEmpty());
  }
}
