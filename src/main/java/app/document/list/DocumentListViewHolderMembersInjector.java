package app.document.list;

import com.ixlevio.document.adapter.list.DocumentListAdapterVIewHolder;

import com.bumptech.glide.request.RequestOptions;

import dagger.MembersInjector;

public final class DocumentListViewHolderMembersInjector
    implements MembersInjector<DocumentListAdapterVIewHolder> {
  /**
   * Writes the given RequestOptions straight into requestOptions.
   */
  public static void injectImageLoader(DocumentListAdapterVIewHolder instance, RequestOptions requestOptions) {
    instance.requestOptions = requestOptions;
  }

  @Override
  public void injectMembers(DocumentListAdapterVIewHolder instance) {
    app.di3.ComponentFactory.getInstance().getComponent().inject(instance);
  }
}
