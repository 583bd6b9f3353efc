/*
 * Runs the vehicle-documents screens under Robolectric. A bare AppCompatActivity hosts the
 * documents-tab layout, and DocumentFragmentController drives it. A click on a category row
 * records an intent, and the test builds the display or operations activity from that captured
 * intent. Documents are seeded into backend.data.documents under vehicle 7 and read back from
 * there, so every check compares a screen with that store. openDocumentsTab must run before any
 * row lookup. Each row list is also measured and laid out before its children are read, because a
 * RecyclerView creates no child views until it is laid out.
 */
package app.document;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.TestViews.fragment;
import static support.TestViews.texts;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.di3.ComponentFactory;
import app.document.viewmodel.DocumentFragViewModel;
import backend.DocumentData;
import com.ixlevio.R;
import com.ixlevio.document.activity.DocumentDisplayActivity;
import com.ixlevio.document.activity.DocumentOperationsActivity;
import com.ixlevio.document.fragment.dashboard.DocumentFragmentController;
import app.document.file.AttachmentFile;
import app.ui.sheet.dialogs.SublimePickerDialogFragment;
import m.k.s.b.events.CameraNavigationEvent;
import org.greenrobot.eventbus.EventBus;
import android.widget.EditText;
import java.io.File;
import java.nio.file.Files;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import support.AppTest;

/** A vehicle's documents: list them, open one, add one with an attachment, edit one. */
public class DocumentJobsTest extends AppTest {

  /**
   * The one vehicle id used throughout: it selects the vehicle component, the seeded document list
   * and the category passed to the tab, so all three must agree.
   */
  private static final long VEHICLE = 7L;

  /**
   * Builds a document in the first category with the given remark and appends it to the vehicle's
   * list. It returns the same object the store holds, so later checks see any change made to it.
   */
  private DocumentData.Document storedDocument(String remark) {
    DocumentData.Document document = new DocumentData.Document();
    // Post-increment: the document takes the counter's current value and the counter moves one up,
    // so two calls give two distinct ids.
    document.id = String.valueOf(backend.data.documents.nextDocumentId++);
    document.document_type = backend.data.documents.categories.get(0).id;
    DocumentData.FieldValue value = new DocumentData.FieldValue();
    // The remark goes into the field whose type is the category's second field type (index 1); no
    // other field value is set.
    value.id = backend.data.documents.categories.get(0).document_field_types.get(1).id;
    value.value = remark;
    document.document_field_values.add(value);
    backend.data.documents.documentsOf(VEHICLE).add(document);
    return document;
  }

  /** The vehicle's documents tab as VehicleDocumentFragment drives it: categories, then the list. */
  private DocumentFragmentController openDocumentsTab(AppCompatActivity host) {
    // The layout is inflated with no parent and made the host's content, so host.findViewById
    // later resolves the controller's views.
    View view = host.getLayoutInflater().inflate(R.layout.fragment_vehicle_document, null);
    host.setContentView(view);
    // Sets up the vehicle component for VEHICLE before the controller is created; the first
    // argument is passed as null.
    ComponentFactory.getInstance().vehicleComponent(null, VEHICLE);
    DocumentFragmentController controller = new DocumentFragmentController(view, host.getSupportFragmentManager());
    controller.onPageLoaded();
    DocumentFragViewModel viewModel = new DocumentFragViewModel();
    // Feeds each category list the view model emits back into its own handler. The assertion below
    // fails with "categories not loaded" if getSdkInitialised is still false after settle().
    viewModel.getDocumentCategories().observeForever(viewModel::onReceiveDocumentCategories);
    settle();
    assertTrue("categories not loaded", viewModel.getSdkInitialised());
    // VEHICLE, a vehicle id, is what onCategorySelected receives here. The second settle() lets
    // the list load before callers lay out the rows.
    controller.onCategorySelected(VEHICLE);
    settle();
    return controller;
  }

  @Test
  public void listAndOpenAVehiclesDocument() {
    // Seeded before the host exists, so the tab's first load already includes this document.
    storedDocument("Renewed at the RTO");
    ActivityController<AppCompatActivity> hostController = Robolectric.buildActivity(AppCompatActivity.class);
    AppCompatActivity host = hostController.get();
    // setTheme has to come before setup(), which runs onCreate and inflates with whatever theme is
    // set then.
    host.setTheme(R.style.LocoTheme_NoActionBar);
    hostController.setup();
    DocumentFragmentController controller = openDocumentsTab(host);

    RecyclerView categories = host.findViewById(R.id.category_recyclerview);
    // A measure spec of 0 is UNSPECIFIED with size 0. Measuring, then laying out at 1080x1920, is
    // what makes the RecyclerView create its rows.
    categories.measure(0, 0);
    categories.layout(0, 0, 1080, 1920);
    // Both the category name and the seeded remark must be among the texts shown under the list.
    List<String> shown = texts(categories);
    assertTrue(shown.toString(), shown.contains("Insurance"));
    assertTrue(shown.toString(), shown.contains("Renewed at the RTO"));

    // The card list nested in the first category row; its first child is the seeded document's
    // card.
    RecyclerView cards = categories.getChildAt(0).findViewById(R.id.document_list);
    cards.getChildAt(0).performClick();
    // getNextStartedActivity hands back the intent recorded for the last start and clears it; null
    // means the click started nothing.
    Intent opened = shadowOf(host).getNextStartedActivity();
    assertNotNull("no document screen started", opened);
    assertEquals("com.ixlevio.document.activity.DocumentDisplayActivity", opened.getComponent().getClassName());
    // The tab's controller is torn down before the display screen is built from the captured
    // intent.
    controller.onDestroy();

    // The document screen shows what the backend holds for it.
    ActivityController<DocumentDisplayActivity> display =
        Robolectric.buildActivity(DocumentDisplayActivity.class, opened).setup();
    settle();
    List<String> onScreen = texts(display.get().findViewById(android.R.id.content));
    assertTrue(onScreen.toString(), onScreen.contains("Renewed at the RTO"));
    // Walks the display activity through pause, stop and destroy so it does not outlive the test.
    display.pause().stop().destroy();
  }

  /** The add form of the Insurance row, opened from its add tile on the vehicle's documents tab. */
  private ActivityController<DocumentOperationsActivity> openAddForm(AppCompatActivity host) {
    // Reuses the same tab setup. With no document seeded, the card list of the first row holds
    // only its trailing tile.
    DocumentFragmentController controller = openDocumentsTab(host);

    // The add tile of the Insurance row opens the add form of that category.
    RecyclerView categories = host.findViewById(R.id.category_recyclerview);
    categories.measure(0, 0);
    categories.layout(0, 0, 1080, 1920);
    RecyclerView cards = categories.getChildAt(0).findViewById(R.id.document_list);
    // The last child of the card list is the add tile, whatever number of document cards comes
    // before it.
    cards.getChildAt(cards.getChildCount() - 1).performClick();
    Intent add = shadowOf(host).getNextStartedActivity();
    assertEquals("com.ixlevio.document.activity.DocumentOperationsActivity", add.getComponent().getClassName());
    controller.onDestroy();
    // Returns the operations activity already set up from the captured intent, so callers can
    // reach its views straight away.
    return Robolectric.buildActivity(DocumentOperationsActivity.class, add).setup();
  }

  /**
   * Same host setup as in the tests, with the theme applied before setup() runs onCreate.
   */
  private AppCompatActivity host() {
    ActivityController<AppCompatActivity> hostController = Robolectric.buildActivity(AppCompatActivity.class);
    hostController.get().setTheme(R.style.LocoTheme_NoActionBar);
    return hostController.setup().get();
  }

  @Test
  public void addADocumentWithAnAttachmentThenEditIt() throws Exception {
    // Nothing is seeded, so the size check below shows that the form created exactly one document.
    AppCompatActivity host = host();
    ActivityController<DocumentOperationsActivity> form = openAddForm(host);
    EditText remark = form.get().findViewById(R.id.remark_text);
    remark.setText("Third party, HDFC Ergo");
    // The camera hands back the photo it took.
    File photo = File.createTempFile("photo", ".jpg");
    Files.write(photo.toPath(), new byte[] {(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
    AttachmentFile taken = new AttachmentFile();
    taken.file = photo;
    EventBus.getDefault().post(new CameraNavigationEvent("image_accepted_event", taken));
    // The single button submits the form; settle() follows before the store is read.
    form.get().findViewById(R.id.single_button).performClick();
    settle();

    List<DocumentData.Document> stored = backend.data.documents.documentsOf(VEHICLE);
    assertEquals(1, stored.size());
    DocumentData.Document created = stored.get(0);
    assertEquals(backend.data.documents.categories.get(0).id, created.document_type);
    assertEquals("Third party, HDFC Ergo", created.document_field_values.get(0).value);
    // One attachment shows that the photo from the camera event went into the saved document.
    assertEquals(1, created.document_attachments.size());
    // After a save the form finishes itself.
    assertTrue(form.get().isFinishing());

    // Edit: the stored document, opened from the tab, gets a new remark.
    DocumentFragmentController again = openDocumentsTab(host);
    RecyclerView rows = host.findViewById(R.id.category_recyclerview);
    rows.measure(0, 0);
    rows.layout(0, 0, 1080, 1920);
    ((RecyclerView) rows.getChildAt(0).findViewById(R.id.document_list)).getChildAt(0).performClick();
    // The document model is taken from the display intent's extra "document_view_fragment"; the
    // display activity itself is never built.
    com.ixlevio.document.model.Document shown =
        shadowOf(host).getNextStartedActivity().getParcelableExtra("document_view_fragment");
    again.onDestroy();
    // The edit form is opened through the graph's navigator with that model, and the intent it
    // starts is built into a second operations activity.
    ComponentFactory.getInstance().getComponent().navigator().openEditDocument(host, shown);
    ActivityController<DocumentOperationsActivity> edit = Robolectric.buildActivity(
        DocumentOperationsActivity.class, shadowOf(host).getNextStartedActivity()).setup();
    EditText editRemark = edit.get().findViewById(R.id.remark_text);
    // The edit form comes prefilled with the stored remark.
    assertEquals("Third party, HDFC Ergo", editRemark.getText().toString());
    editRemark.setText("Comprehensive, renewed");
    edit.get().findViewById(R.id.single_button).performClick();
    settle();
    // This checks `created`, the object read from the store before the edit. It passes only if the
    // edit updated that stored document's field value.
    assertEquals("Comprehensive, renewed", created.document_field_values.get(0).value);
    assertTrue(edit.get().isFinishing());
  }

  @Test
  public void pickedDateIsTheDayTheFormShows() {
    // the account's zone is India's, the device's UTC
    signInAndStartUp();
    // The device default zone is saved, set to UTC for this test, and restored in finally, so
    // other tests keep their zone.
    TimeZone device = TimeZone.getDefault();
    TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
    try {
      DocumentOperationsActivity form = openAddForm(host()).get();
      form.findViewById(R.id.date).performClick();
      settle();
      // fragment(...) picks the SublimePickerDialogFragment among the form's fragments; its dialog
      // is read as a DatePickerDialog.
      DatePickerDialog picker = (DatePickerDialog) fragment(form.getSupportFragmentManager().getFragments(),
          SublimePickerDialogFragment.class).getDialog();
      // Calendar.MARCH is 2 because months count from 0, so this picks 31 March 2027.
      picker.updateDate(2027, Calendar.MARCH, 31);
      picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
      settle();
      // The field must read 31/03/2027 (dd/MM/yyyy), the same day that was picked, with no shift
      // from the device and account zones differing.
      assertEquals("31/03/2027", ((EditText) form.findViewById(R.id.date)).getText().toString());
    } finally {
      TimeZone.setDefault(device);
    }
  }

  @Test
  public void addACategoryFromTheDocumentsTab() {
    ActivityController<AppCompatActivity> hostController = Robolectric.buildActivity(AppCompatActivity.class);
    hostController.get().setTheme(R.style.LocoTheme_NoActionBar);
    hostController.setup();
    AppCompatActivity host = hostController.get();
    DocumentFragmentController controller = openDocumentsTab(host);

    // R.id.button opens the add-category dialog. executePendingTransactions commits it now, so it
    // can be found by the tag "document_category".
    host.findViewById(R.id.button).performClick();
    host.getSupportFragmentManager().executePendingTransactions();
    androidx.fragment.app.DialogFragment dialog =
        (androidx.fragment.app.DialogFragment) host.getSupportFragmentManager().findFragmentByTag("document_category");
    assertNotNull("the add-category dialog is shown", dialog);
    // The dialog's views live in its own window, not the host's hierarchy, so they are looked up
    // through its decor view.
    View form = dialog.getDialog().getWindow().getDecorView();
    ((EditText) form.findViewById(R.id.category_name)).setText("Fitness certificate");
    // The click on button_add_money_ll submits the category name.
    form.findViewById(R.id.button_add_money_ll).performClick();
    settle();

    // The new category is expected to be appended last in the backend's category list.
    DocumentData.Category added = backend.data.documents.categories.get(backend.data.documents.categories.size() - 1);
    assertEquals("Fitness certificate", added.name);
    assertEquals(host.getString(R.string.category_created), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    RecyclerView categories = host.findViewById(R.id.category_recyclerview);
    // The rows are laid out again so the new category's row is created before its texts are read.
    categories.measure(0, 0);
    categories.layout(0, 0, 1080, 1920);
    assertTrue(texts(categories).toString(), texts(categories).contains("Fitness certificate"));
    controller.onDestroy();
  }
}
