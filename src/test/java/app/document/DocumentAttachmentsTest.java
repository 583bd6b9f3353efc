/*
 * Robolectric tests that go from a vehicle's Documents tab into a document and its attachments,
 * with the stub backend's DocumentData as both the source and the record of changes.
 * documentWithPdf adds a document whose only attachment is a two-page PDF and stores its bytes for
 * download. openDocument taps that document's card and builds the document screen from the intent
 * the tap starts. editAndAdd follows Edit into the form and taps its add tile, and sourcesOffered
 * returns the dialog of sources. Each screen is built from the intent the previous one started, so
 * the helpers must run in that order. Covered screens are paused and stopped, and later restarted,
 * to follow the real activity lifecycle.
 */
package app.document;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.TestViews.holding;
import static support.TestViews.layout;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import backend.DocumentData;
import backend.StubBackend;
import com.github.barteksc.pdfviewer.PDFView;
import com.ixlevio.R;
import com.ixlevio.document.activity.DocumentDisplayActivity;
import com.ixlevio.document.activity.DocumentOperationsActivity;
import com.ixlevio.document.camera.activity.CameraActivity;
import com.ixlevio.document.fragment.display.PdfViewActivity;
import com.ixlevio.vehicle1.activity.VehicleDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import support.AppTest;

/** A document's attachments as the user reaches them from the vehicle's Documents tab. */
public class DocumentAttachmentsTest extends AppTest {

  /**
   * The same id is used both for the stub's document list and for the vehicle_id extra, so the
   * Documents tab lists the seeded documents.
   */
  private static final long VEHICLE = 1L;

  /** A two-page PDF, as the backend holds it. */
  private static final String TWO_PAGES = "%PDF-1.4\n"
      + "1 0 obj << /Type /Catalog /Pages 2 0 R >> endobj\n"
      + "2 0 obj << /Type /Pages /Kids [3 0 R 4 0 R] /Count 2 >> endobj\n"
      + "3 0 obj << /Type /Page /Parent 2 0 R >> endobj\n"
      + "4 0 obj << /Type /Page /Parent 2 0 R >> endobj\n"
      + "trailer << /Root 1 0 R >>\n%%EOF\n";

  /** A document of the first category whose one attachment is the PDF. */
  private DocumentData.Document documentWithPdf() {
    // Ids come from the stub's counters, each post-incremented, so documents and attachments added
    // by several calls never share an id.
    DocumentData data = backend.data.documents;
    DocumentData.Document document = new DocumentData.Document();
    document.id = String.valueOf(data.nextDocumentId++);
    // The document is filed under the first category, so it appears in the first category row,
    // which openDocument taps.
    document.document_type = data.categories.get(0).id;
    DocumentData.Attachment pdf = new DocumentData.Attachment();
    pdf.id = String.valueOf(data.nextAttachmentId++);
    pdf.attachment_file_name = "policy.pdf";
    pdf.attachment_content_type = "application/pdf";
    // The size is the PDF text's character count; the text is all ASCII, so this equals its byte
    // count.
    pdf.attachment_file_size = (double) TWO_PAGES.length();
    // The download address ends in files/<attachment id>/policy.pdf, and the files map below is
    // keyed by the same id.
    String url = System.getProperty("base_url") + "files/" + pdf.id + "/policy.pdf";
    pdf.urls.original = url;
    pdf.urls.thumb = url;
    data.files.put(pdf.id, TWO_PAGES.getBytes());
    document.document_attachments.add(pdf);
    data.documentsOf(VEHICLE).add(document);
    return document;
  }

  /** Opens the vehicle's Documents tab and taps the document's card; returns the document screen. */
  private ActivityController<DocumentDisplayActivity> openDocument() {
    // A plain activity supplies the context for the intent that opens the vehicle screen.
    Activity home = Robolectric.buildActivity(Activity.class).setup().get();
    Intent documentsTab = new Intent(home, VehicleDetailActivity.class)
        .putExtra("vehicle_id", VEHICLE).putExtra("fragment_tag", "Documents");
    ActivityController<VehicleDetailActivity> vehicleScreen =
        Robolectric.buildActivity(VehicleDetailActivity.class, documentsTab).setup();
    VehicleDetailActivity vehicle = vehicleScreen.get();
    settle();
    RecyclerView categories = vehicle.findViewById(R.id.category_recyclerview);
    // The list is laid out 1920 px tall so that it creates its rows as children. Before layout,
    // getChildAt has no rows to return.
    layout(categories, 1920);
    // This is the first category row's nested card list, and its first card is the document seeded
    // under that category.
    RecyclerView cards = categories.getChildAt(0).findViewById(R.id.document_list);
    cards.getChildAt(0).performClick();
    Intent opened = shadowOf(vehicle).getNextStartedActivity();
    assertNotNull("the card opens the document", opened);
    // The vehicle screen is paused and stopped, as it would be when the document screen covers it.
    vehicleScreen.pause().stop();
    ActivityController<DocumentDisplayActivity> display =
        Robolectric.buildActivity(DocumentDisplayActivity.class, opened).setup();
    settle();
    return display;
  }

  @Test
  public void openAPdfAttachmentShareItThenDeleteIt() {
    signInAndStartUp();
    // Storage permissions are granted before the screens open, so downloading and sharing go ahead
    // without asking.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    DocumentData.Document document = documentWithPdf();
    DocumentDisplayActivity display = openDocument().get();

    RecyclerView tiles = display.findViewById(R.id.attachment_recycler);
    layout(tiles, 1920);
    // The PDF is the document's only attachment, so it is the first tile.
    tiles.getChildAt(0).performClick();
    Intent pdfIntent = shadowOf(display).getNextStartedActivity();
    assertNotNull("the PDF tile opens the viewer", pdfIntent);
    assertEquals(PdfViewActivity.class.getName(), pdfIntent.getComponent().getClassName());

    // The viewer downloads the file from the backend and shows its pages.
    ActivityController<PdfViewActivity> viewer = Robolectric.buildActivity(PdfViewActivity.class, pdfIntent).setup();
    // Settling lets the viewer's download from the stub finish, so the page count is known.
    settle();
    PDFView pages = viewer.get().findViewById(R.id.pdfView);
    assertEquals("policy.pdf", pages.getSourceName());
    // The count comes from the PDF's page tree, which lists two kids with /Count 2.
    assertEquals(2, pages.getPageCount());

    // Share hands the downloaded file to another app.
    shadowOf(viewer.get()).clickMenuItem(R.id.share);
    Intent chooser = shadowOf(viewer.get()).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals("application/pdf", send.getType());
    Uri shared = send.getParcelableExtra(Intent.EXTRA_STREAM);
    // The file is shared as a content: URI, not as a file path.
    assertEquals("content", shared.getScheme());

    // Delete removes the attachment on the server and closes the viewer.
    shadowOf(viewer.get()).clickMenuItem(R.id.delete);
    // Settling lets the delete request reach the stub before its attachment list is checked.
    settle();
    assertTrue("no attachment left", document.document_attachments.isEmpty());
    assertTrue("the viewer closes", viewer.get().isFinishing());
  }

  /** Edit on the document screen, which it stops, then the form's add tile; gives the form. */
  private ActivityController<DocumentOperationsActivity> editAndAdd(ActivityController<DocumentDisplayActivity> displayScreen) {
    shadowOf(displayScreen.get()).clickMenuItem(R.id.edit);
    Intent edit = shadowOf(displayScreen.get()).getNextStartedActivity();
    assertEquals(DocumentOperationsActivity.class.getName(), edit.getComponent().getClassName());
    // The document screen is stopped while the form covers it; the camera test later restarts it.
    displayScreen.pause().stop();
    ActivityController<DocumentOperationsActivity> form = Robolectric.buildActivity(DocumentOperationsActivity.class, edit).setup();
    settle();
    RecyclerView tiles = form.get().findViewById(R.id.attachment_recycler);
    layout(tiles, 1920);
    // The form shows the existing PDF followed by the add tile, so child 1 is the add tile.
    assertEquals("the PDF and the add tile", 2, tiles.getChildCount());
    tiles.getChildAt(1).performClick();
    // Pending transactions are run so the dialog fragment is added before it is looked up by its
    // tag.
    form.get().getSupportFragmentManager().executePendingTransactions();
    return form;
  }

  /** The dialog of the sources the form's add tile offers. */
  private static android.app.Dialog sourcesOffered(ActivityController<DocumentOperationsActivity> form) {
    // The dialog fragment is found by its tag, and its Dialog holds the source buttons that the
    // tests click.
    DialogFragment sources = (DialogFragment) form.get().getSupportFragmentManager().findFragmentByTag("choose_document_dialog");
    assertNotNull("the sources are offered", sources);
    return sources.getDialog();
  }

  @Test
  public void photoTakenWithTheCameraIsAddedToADocumentBeingEdited() {
    signInAndStartUp();
    // The camera permission is granted together with the storage permissions, so neither the
    // camera nor the upload asks.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    DocumentData.Document document = documentWithPdf();
    ActivityController<DocumentDisplayActivity> displayScreen = openDocument();
    DocumentDisplayActivity display = displayScreen.get();

    // Edit, then the form's add tile, then the camera among the sources offered.
    ActivityController<DocumentOperationsActivity> form = editAndAdd(displayScreen);
    RecyclerView tiles = form.get().findViewById(R.id.attachment_recycler);
    sourcesOffered(form).findViewById(R.id.camera).performClick();
    Intent cameraIntent = shadowOf(form.get()).getNextStartedActivity();
    assertNotNull("the camera opens", cameraIntent);
    assertEquals(CameraActivity.class.getName(), cameraIntent.getComponent().getClassName());
    // The form is stopped while the camera covers it, and restart().resume() brings it back after
    // the camera closes.
    form.pause().stop();

    // A first photo is retaken, the second one kept.
    ActivityController<CameraActivity> camera = Robolectric.buildActivity(CameraActivity.class, cameraIntent).setup();
    settle();
    camera.get().findViewById(R.id.capture_iv).performClick();
    settle();
    // Cancel after the first capture discards that photo, so the second capture is the one kept.
    camera.get().findViewById(R.id.button_cancel_ll).performClick();
    settle();
    camera.get().findViewById(R.id.capture_iv).performClick();
    settle();
    ImageView preview = camera.get().findViewById(R.id.image);
    assertNotNull("the photo is previewed", preview.getDrawable());
    // The button with id button_add_money_ll keeps the previewed photo here, and the next
    // assertion shows that it closes the camera.
    camera.get().findViewById(R.id.button_add_money_ll).performClick();
    assertTrue("the camera closes", camera.get().isFinishing());
    camera.pause().stop().destroy();

    // Back on the form, the photo is a new tile; saving uploads it beside the PDF.
    form.restart().resume();
    layout(tiles, 1920);
    // The list now holds three items: the PDF, the new photo and the add tile.
    assertEquals(3, tiles.getAdapter().getItemCount());
    form.get().findViewById(R.id.single_button).performClick();
    settle();
    // After saving, the stub holds two attachments, and the second is the uploaded image.
    assertEquals(2, document.document_attachments.size());
    assertTrue(document.document_attachments.get(1).attachment_content_type, document.document_attachments.get(1).attachment_content_type.startsWith("image/"));
    assertTrue("the form closes", form.get().isFinishing());

    // The document screen, back in front, shows both.
    displayScreen.restart().resume();
    settle();
    RecyclerView shown = display.findViewById(R.id.attachment_recycler);
    layout(shown, 1920);
    assertEquals(2, shown.getAdapter().getItemCount());
  }

  /** The vehicle's Documents tab, opened as the vehicle screen opens it. */
  private VehicleDetailActivity documentsTab() {
    Activity home = Robolectric.buildActivity(Activity.class).setup().get();
    VehicleDetailActivity vehicle = Robolectric.buildActivity(VehicleDetailActivity.class, new Intent(home, VehicleDetailActivity.class)
        .putExtra("vehicle_id", VEHICLE).putExtra("fragment_tag", "Documents")).setup().get();
    settle();
    return vehicle;
  }

  /** The toolbar's search box. */
  private static SearchView searchBox(VehicleDetailActivity vehicle) {
    // A menu is built by hand and passed to onCreatePanelMenu so that the activity inflates its
    // options menu into it. The search item's action view is the SearchView.
    androidx.appcompat.view.menu.MenuBuilder menu = new androidx.appcompat.view.menu.MenuBuilder(vehicle);
    vehicle.onCreatePanelMenu(android.view.Window.FEATURE_OPTIONS_PANEL, menu);
    return (SearchView) menu.findItem(R.id.action_search).getActionView();
  }

  @Test
  public void searchTheDocumentsTab() {
    signInAndStartUp();
    documentWithPdf();
    DocumentData data = backend.data.documents;
    // The second category holds one document with no attachments, so a search can keep this row
    // alone.
    DocumentData.Category fitness = data.addCategory("Fitness certificate", false);
    DocumentData.Document certificate = new DocumentData.Document();
    certificate.id = String.valueOf(data.nextDocumentId++);
    certificate.document_type = fitness.id;
    data.documentsOf(VEHICLE).add(certificate);
    VehicleDetailActivity vehicle = documentsTab();
    RecyclerView categories = vehicle.findViewById(R.id.category_recyclerview);
    layout(categories, 1920);
    // The unfiltered row count is stored so the test can check that an empty query restores it.
    int all = categories.getAdapter().getItemCount();

    // The toolbar's search box keeps the rows whose category or documents match.
    SearchView search = searchBox(vehicle);
    // The query is not submitted, so the filtering happens while the text changes. The lower-case
    // "fitness" still matches the capitalised category name.
    search.setQuery("fitness", false);
    settle();
    layout(categories, 1920);
    assertEquals(1, categories.getAdapter().getItemCount());
    assertNotNull(holding(categories, "Fitness certificate"));
    // Clearing the query brings back every row counted before the search.
    search.setQuery("", false);
    settle();
    assertEquals(all, categories.getAdapter().getItemCount());
  }

  @Test
  public void searchMatchingNothingWhenADocumentsTypeIsNotAmongTheCategories() {
    // A document of a type the backend no longer lists among its categories.
    DocumentData data = backend.data.documents;
    DocumentData.Document unlisted = new DocumentData.Document();
    unlisted.id = String.valueOf(data.nextDocumentId++);
    // Category ids come from the same counter, so nextCategoryId + 10 is above any id handed out;
    // for example, with the counter at 4 the type is 14, which matches no category.
    unlisted.document_type = data.nextCategoryId + 10;
    data.documentsOf(VEHICLE).add(unlisted);
    documentWithPdf();
    // Here the data is seeded before sign-in, unlike the other tests, which seed it after.
    signInAndStartUp();
    VehicleDetailActivity vehicle = documentsTab();
    searchBox(vehicle).setQuery("pollution", false);
    settle();
    // When nothing matches, the category list is hidden and the no-data text is shown in its
    // place.
    assertEquals(android.view.View.GONE, vehicle.findViewById(R.id.category_recyclerview).getVisibility());
    assertNotNull(holding(vehicle.findViewById(android.R.id.content), vehicle.getString(R.string.no_data_avl)));
  }

  @Test
  public void aPdfPickedFromTheFilesIsSentAsAPdf() throws Exception {
    signInAndStartUp();
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    DocumentData.Document document = documentWithPdf();
    ActivityController<DocumentOperationsActivity> form = editAndAdd(openDocument());
    // File browse starts a picker activity, and the test answers it with receiveResult on the
    // intent that was started.
    sourcesOffered(form).findViewById(R.id.file_browse).performClick();

    // The file browser hands back a scan whose name the scanner wrote in capitals.
    java.io.File scan = new java.io.File(java.nio.file.Files.createTempDirectory("scans").toFile(), "SCAN.PDF");
    // The file carries an upper-case .PDF name, and the test checks that it is still sent with the
    // PDF content type.
    java.nio.file.Files.write(scan.toPath(), TWO_PAGES.getBytes());
    shadowOf(form.get()).receiveResult(shadowOf(form.get()).getNextStartedActivity(), Activity.RESULT_OK,
        new Intent().setData(Uri.fromFile(scan)));
    form.get().findViewById(R.id.single_button).performClick();
    settle();
    assertEquals(2, document.document_attachments.size());
    // The first PUT the stub received is the document update with the new file.
    StubBackend.Request update = backend.received.stream().filter(r -> r.method.equals("PUT")).findFirst().get();
    // The pattern reads the Content-Type line of the multipart part named SCAN.PDF, and group 1
    // captures that type.
    java.util.regex.Matcher sent = java.util.regex.Pattern.compile("filename=\"SCAN.PDF\"\r\nContent-Type: ([^\r]*)").matcher(update.body);
    assertTrue(update.body, sent.find());
    assertEquals("application/pdf", sent.group(1));
  }

  @Test
  public void anImageTileOpensTheCarouselOnThatImage() {
    signInAndStartUp();
    DocumentData.Document document = documentWithPdf();
    // Two JPEG attachments follow the PDF, so the tiles are the PDF, then front.jpg, then
    // back.jpg.
    for (String name : new String[] {"front.jpg", "back.jpg"}) {
      DocumentData.Attachment image = new DocumentData.Attachment();
      image.id = String.valueOf(backend.data.documents.nextAttachmentId++);
      image.attachment_file_name = name;
      image.attachment_content_type = "image/jpeg";
      String url = System.getProperty("base_url") + "files/" + image.id + "/" + name;
      image.urls.original = url;
      image.urls.thumb = url;
      image.urls.large = url;
      backend.data.documents.files.put(image.id, ("jpeg " + name).getBytes());
      document.document_attachments.add(image);
    }
    DocumentDisplayActivity display = openDocument().get();
    RecyclerView tiles = display.findViewById(R.id.attachment_recycler);
    layout(tiles, 1920);
    // The document screen has no add tile, so its three children are the three attachments.
    assertEquals(3, tiles.getChildCount());
    // Child 2 is back.jpg, the last tile.
    tiles.getChildAt(2).performClick();
    Intent carouselIntent = shadowOf(display).getNextStartedActivity();
    assertNotNull("the image tile opens the carousel", carouselIntent);
    // The carousel is the same DocumentOperationsActivity that serves as the edit form.
    assertEquals(DocumentOperationsActivity.class.getName(), carouselIntent.getComponent().getClassName());

    DocumentOperationsActivity carousel = Robolectric.buildActivity(DocumentOperationsActivity.class, carouselIntent).setup().get();
    settle();
    RecyclerView pages = carousel.findViewById(R.id.carousel_pager);
    assertNotNull("the carousel is shown", pages);
    layout(pages, 1920);
    assertEquals("every attachment is a page", 3, pages.getAdapter().getItemCount());
    // The carousel opens on the position of the tapped tile, 2, so the tile index and the page
    // index match.
    assertEquals("it opens on the image tapped", 2,
        ((androidx.recyclerview.widget.LinearLayoutManager) pages.getLayoutManager()).findFirstVisibleItemPosition());
  }

}
