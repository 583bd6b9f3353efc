package document.injection.carousel;

import com.ixlevio.document.fragment.operation.corousel.CorouselImageFragment;

import app.document.service.DocumentRepository;
import com.bumptech.glide.request.RequestOptions;

import dagger.MembersInjector;

/**
 * Static setters for the fragment's fields. injectImageLoader writes requestOptions, and
 * injectImagePosition writes companyId.
 */
public final class CorouselImageFragmentInjector implements MembersInjector<CorouselImageFragment> {
  public static void injectImageLoader(CorouselImageFragment instance, RequestOptions requestOptions) {
    instance.requestOptions = requestOptions;
  }

  public static void injectImagePosition(CorouselImageFragment instance, Long companyId) {
    instance.companyId = companyId;
  }

  public static void injectPresenter(CorouselImageFragment instance,
      DocumentRepository documentPresenter) {
    instance.documentPresenter = documentPresenter;
  }

  @Override
  public void injectMembers(CorouselImageFragment instance) {
    app.di3.ComponentFactory.getInstance().documentComponent().inject(instance);
  }
}
