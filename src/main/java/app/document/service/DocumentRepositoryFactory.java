/*
 * A Dagger factory that builds DocumentRepository objects from two providers. It sets the API
 * service and then the context through DocumentRepositoryMembersInjector.
 */
package app.document.service;

import android.content.Context;

import com.ixlevio.network.http.service.HttpApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DocumentRepositoryFactory implements Factory<DocumentRepository> {

    public final Provider<HttpApiService> apiServiceProvider;
    public final Provider<Context> contextProvider;

    public DocumentRepositoryFactory(
            Provider<HttpApiService> apiServiceProvider, Provider<Context> contextProvider) {

        this.apiServiceProvider = apiServiceProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public DocumentRepository get() {
        // Each get() returns a new repository, so its busy flags are not shared with repositories
        // from earlier calls.
        DocumentRepository instance = new DocumentRepository();

        DocumentRepositoryMembersInjector.injectApiService(instance, apiServiceProvider.get());
        DocumentRepositoryMembersInjector.injectContext(instance, contextProvider.get());

        return instance;
    }

    public static DocumentRepositoryFactory create(
            Provider<HttpApiService> apiServiceProvider, Provider<Context> contextProvider) {
        // Only stores the providers; nothing is fetched from them until get() runs.
        return new DocumentRepositoryFactory(apiServiceProvider, contextProvider);
    }
}
