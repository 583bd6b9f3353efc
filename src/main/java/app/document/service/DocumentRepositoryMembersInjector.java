/*
 * Sets DocumentRepository's apiService and context fields. The static methods take values from the
 * caller, while injectMembers fetches both from the component held by app.di3.ComponentFactory.
 */
package app.document.service;

import android.content.Context;

import com.ixlevio.network.http.service.HttpApiService;

import dagger.MembersInjector;

public final class DocumentRepositoryMembersInjector
        implements MembersInjector<DocumentRepository> {
    public static void injectApiService(
            DocumentRepository instance, HttpApiService apiService) {
        instance.apiService = apiService;
    }

    public static void injectContext(
            DocumentRepository instance, Context context) {
        instance.context = context;
    }

  @Override
  public void injectMembers(DocumentRepository instance) {
    // The component is looked up again for each field.
    injectApiService(instance, app.di3.ComponentFactory.getInstance().getComponent().httpApiService());
    injectContext(instance, app.di3.ComponentFactory.getInstance().getComponent().context());
  }
}
