package document.injection.display;

import com.ixlevio.document.fragment.display.PdfViewActivity;

import app.document.service.DocumentRepository;

import dagger.MembersInjector;

/**
 * Stores the DocumentRepository in the activity's documentHttpApiService field.
 */
public final class PdfViewActivityInjector implements MembersInjector<PdfViewActivity> {
  public static void injectPresenter(PdfViewActivity instance,
      DocumentRepository documentHttpApiService) {
    instance.documentHttpApiService = documentHttpApiService;
  }
}
