package document.injection.display;

import com.ixlevio.document.fragment.display.PdfViewActivity;

import app.document.service.DocumentRepository;

import n.b;

/**
 * Stores the DocumentRepository in the activity's documentHttpApiService field.
 */
public final class PdfViewActivityInjector implements b<PdfViewActivity> {
  public static void injectPresenter(PdfViewActivity instance,
      DocumentRepository documentHttpApiService) {
    instance.documentHttpApiService = documentHttpApiService;
  }
}
