package document.injection.carousel;

import com.ixlevio.document.fragment.operation.corousel.CorouselImageFragment;

import app.document.service.DocumentRepository;
import m.d.a.p.f;

import n.b;

/**
 * Static setters for the fragment's fields. injectImageLoader writes requestOptions, and
 * injectImagePosition writes companyId.
 */
public final class CorouselImageFragmentInjector implements b<CorouselImageFragment> {
  public static void injectImageLoader(CorouselImageFragment instance, f requestOptions) {
    instance.requestOptions = requestOptions;
  }

  public static void injectImagePosition(CorouselImageFragment instance, Long companyId) {
    instance.companyId = companyId;
  }

  public static void injectPresenter(CorouselImageFragment instance,
      DocumentRepository documentPresenter) {
    instance.documentPresenter = documentPresenter;
  }
}
