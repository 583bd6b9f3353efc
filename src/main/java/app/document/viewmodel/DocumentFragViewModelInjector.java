package app.document.viewmodel;

import app.document.service.DocumentRepository;
import dagger.MembersInjector;

public final class DocumentFragViewModelInjector implements MembersInjector<DocumentFragViewModel> {

  /**
   * Stores the repository in documentRepository as passed; no null check is made.
   */
  public static void injectDocumentRepository(DocumentFragViewModel target, DocumentRepository documentRepository) {
    target.documentRepository = documentRepository;
  }

  @Override
  public void injectMembers(DocumentFragViewModel instance) {
    app.di3.ComponentFactory.getInstance().documentComponent().inject(instance);
  }
}
