package app.document.display;

import com.ixlevio.document.adapter.display.DocumentDisplayAdapterVIewHodler;

import m.d.a.p.f;

import n.b;

public final class DocumentDisplayViewHolderMembersInjector
    implements b<DocumentDisplayAdapterVIewHodler> {
  /**
   * Writes the given f straight into requestOptions.
   */
  public static void injectImageLoader(DocumentDisplayAdapterVIewHodler instance,
      f requestOptions) {
    instance.requestOptions = requestOptions;
  }
}
