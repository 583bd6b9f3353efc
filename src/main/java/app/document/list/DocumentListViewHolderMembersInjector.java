package app.document.list;

import com.ixlevio.document.adapter.list.DocumentListAdapterVIewHolder;

import m.d.a.p.f;

import n.b;

public final class DocumentListViewHolderMembersInjector
    implements b<DocumentListAdapterVIewHolder> {
  /**
   * Writes the given f straight into requestOptions.
   */
  public static void injectImageLoader(DocumentListAdapterVIewHolder instance, f requestOptions) {
    instance.requestOptions = requestOptions;
  }
}
