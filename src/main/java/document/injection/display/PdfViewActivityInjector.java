/*
 * Injects PdfViewActivity. The static setter writes one field directly, while injectMembers
 * delegates the whole instance to the document component.
 */
package document.injection.display;

import com.ixlevio.document.fragment.display.PdfViewActivity;

import app.document.service.DocumentRepository;

import dagger.MembersInjector;

/**
 * Stores the DocumentRepository in the activity's documentRepository field.
 */
public final class PdfViewActivityInjector implements MembersInjector<PdfViewActivity> {
  public static void injectDocumentRepository(PdfViewActivity instance,
      DocumentRepository documentRepository) {
    instance.documentRepository = documentRepository;
  }

  @Override
  public void injectMembers(PdfViewActivity instance) {
    // The component fills the activity's fields; the static setter above is not used on this path.
    app.di3.ComponentFactory.getInstance().documentComponent().inject(instance);
  }
}
