package app.document.viewmodel;

import app.document.service.DocumentRepository;
import dagger.MembersInjector;

public final class DocumentFragViewModelInjector implements MembersInjector<DocumentFragViewModel> {

  /**
   * Stores the repository in documentHttpApiService as passed; no null check is made.
   */
  public static void injectHelper(DocumentFragViewModel target, DocumentRepository documentRepository) {
    target.documentHttpApiService = documentRepository;
  }

  @Override
  public void injectMembers(DocumentFragViewModel instance) {
    app.di3.ComponentFactory.getInstance().documentComponent().inject(instance);
  }
}
