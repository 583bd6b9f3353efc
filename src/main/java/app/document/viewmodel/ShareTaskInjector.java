package app.document.viewmodel;

import app.document.service.DocumentRepository;
import n.b;

public final class ShareTaskInjector implements b<DocumentFragViewModel> {

  /**
   * Stores the repository in documentApi as passed; no null check is made.
   */
  public static void injectHelper(DocumentFragViewModel target, DocumentRepository documentApi) {
    target.documentApi = documentApi;
  }
}
