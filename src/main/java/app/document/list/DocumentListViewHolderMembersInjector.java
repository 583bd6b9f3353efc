/*
 * Dagger members injector for DocumentListAdapterViewHolder; injectMembers hands the holder to the
 * app-wide component, and the static helper writes a Glide RequestOptions into its requestOptions
 * field.
 */
package app.document.list;

import com.ixlevio.document.adapter.list.DocumentListAdapterViewHolder;

import com.bumptech.glide.request.RequestOptions;

import dagger.MembersInjector;

public final class DocumentListViewHolderMembersInjector
    implements MembersInjector<DocumentListAdapterViewHolder> {
  /**
   * Writes the given RequestOptions straight into requestOptions.
   */
  public static void injectImageLoader(DocumentListAdapterViewHolder instance, RequestOptions requestOptions) {
    instance.requestOptions = requestOptions;
  }

  @Override
  public void injectMembers(DocumentListAdapterViewHolder instance) {
    // Unlike the display holder's injector, this one goes through getComponent, not
    // documentComponent.
    app.di3.ComponentFactory.getInstance().getComponent().inject(instance);
  }
}
