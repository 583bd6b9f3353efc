package app.document.display;

import com.ixlevio.document.adapter.display.DocumentDisplayAdapterVIewHodler;

import com.bumptech.glide.request.RequestOptions;

import dagger.MembersInjector;

public final class DocumentDisplayViewHolderMembersInjector
    implements MembersInjector<DocumentDisplayAdapterVIewHodler> {
  /**
   * Writes the given RequestOptions straight into requestOptions.
   */
  public static void injectImageLoader(DocumentDisplayAdapterVIewHodler instance,
      RequestOptions requestOptions) {
    instance.requestOptions = requestOptions;
  }

  @Override
  public void injectMembers(DocumentDisplayAdapterVIewHodler instance) {
    app.di3.ComponentFactory.getInstance().documentComponent().inject(instance);
  }
}
