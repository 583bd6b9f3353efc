/*
 * Dagger members injector for DocumentDisplayAdapterViewHolder: injectMembers delegates to the
 * document component, while the static helper sets the Glide RequestOptions field on a holder.
 */
package app.document.display;

import com.ixlevio.document.adapter.display.DocumentDisplayAdapterViewHolder;

import com.bumptech.glide.request.RequestOptions;

import dagger.MembersInjector;

public final class DocumentDisplayViewHolderMembersInjector
    implements MembersInjector<DocumentDisplayAdapterViewHolder> {
  /**
   * Writes the given RequestOptions straight into requestOptions.
   */
  public static void injectImageLoader(DocumentDisplayAdapterViewHolder instance,
      RequestOptions requestOptions) {
    instance.requestOptions = requestOptions;
  }

  @Override
  public void injectMembers(DocumentDisplayAdapterViewHolder instance) {
    // Goes through documentComponent rather than getComponent, so that component must be available
    // from ComponentFactory whenever a holder is injected.
    app.di3.ComponentFactory.getInstance().documentComponent().inject(instance);
  }
}
