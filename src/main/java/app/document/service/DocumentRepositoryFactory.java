package app.document.service;

import android.content.Context;

import com.ixlevio.network.http.service.HttpApiService;

import n.c.c;

import p.a.a;

/**
 * Each get() builds a new DocumentRepository; nothing is cached here.
 */
public final class DocumentRepositoryFactory implements c<DocumentRepository> {

    public final a<HttpApiService> apiServiceProvider;
    public final a<Context> contextProvider;

    public DocumentRepositoryFactory(
            a<HttpApiService> apiServiceProvider, a<Context> contextProvider) {

        this.apiServiceProvider = apiServiceProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public DocumentRepository get() {
        // Both providers are read again on every get().
        DocumentRepository instance = new DocumentRepository();

        // Fields are set after construction and must be in place before any request method runs.
        DocumentRepositoryMembersInjector.injectApiService(instance, apiServiceProvider.get());
        DocumentRepositoryMembersInjector.injectContext(instance, contextProvider.get());

        return instance;
    }

    public static DocumentRepositoryFactory create(
            a<HttpApiService> apiServiceProvider, a<Context> contextProvider) {
        return new DocumentRepositoryFactory(apiServiceProvider, contextProvider);
    }
}
