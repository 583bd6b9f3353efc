package wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import androidx.lifecycle.LiveData;

import app.core.Outcome;
import app.taltazo.inject.view.KycViewModel;
import com.ixlevio.R;
import com.ixlevio.reportIssue.models.Attachment;
import com.ixlevio.taltazo.kycFlow.model.KycDetailResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import support.AppTest;

/** KYC: a new submission with PAN and Aadhaar images, and the correction of a rejected one. */
public class KycSubmitTest extends AppTest {

  private Attachment image(String name) throws Exception {
    File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".jpg");
    try (FileOutputStream out = new FileOutputStream(file)) {
      out.write(new byte[] {(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
    }
    return new Attachment(Uri.fromFile(file).toString());
  }

  private <T> Outcome<T> await(LiveData<Outcome<T>> data) {
    List<Outcome<T>> results = new ArrayList<>();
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
    assertEquals("11", backend.data.wallet.kyc.fields.get("state"));
    assertEquals("front.jpg", backend.data.wallet.kyc.images.get("aadhar_front_url"));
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

    form.getFieldValues().put("pan_number", "ABCDE1234F");
    assertTrue(form.validateFieldValues());
    Outcome<KycDetailResponse> corrected = await(form.updateKycDetails(form.buildKycDetailResponse()));
    assertNotNull(corrected.getValue());
    assertEquals(Integer.valueOf(10), corrected.getValue().getMeta().getStatus());
    assertEquals("ABCDE1234F", backend.data.wallet.kyc.fields.get("pan_number"));
    assertTrue(backend.data.wallet.kyc.errors.isEmpty());
  }
}
