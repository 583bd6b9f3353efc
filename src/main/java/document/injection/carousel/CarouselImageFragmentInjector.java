/*
 * Writes injected values onto the carousel image fragment's fields. The static setters each assign
 * one field directly, while injectMembers passes the fragment to the document component from the
 * ComponentFactory singleton, which does the assignment itself.
 */
package document.injection.carousel;

import com.ixlevio.document.fragment.operation.corousel.CarouselImageFragment;

import app.document.service.DocumentRepository;
import com.bumptech.glide.request.RequestOptions;

import dagger.MembersInjector;

/**
 * Static setters for the fragment's fields. injectImageLoader writes requestOptions, and
 * injectVehicleId writes vehicleId.
 */
public final class CarouselImageFragmentInjector implements MembersInjector<CarouselImageFragment> {
  public static void injectImageLoader(CarouselImageFragment instance, RequestOptions requestOptions) {
    instance.requestOptions = requestOptions;
  }

  public static void injectVehicleId(CarouselImageFragment instance, Long vehicleId) {
    instance.vehicleId = vehicleId;
  }

  public static void injectPresenter(CarouselImageFragment instance,
      DocumentRepository documentPresenter) {
    instance.documentPresenter = documentPresenter;
  }

  @Override
  public void injectMembers(CarouselImageFragment instance) {
    // The fields are set only once this call returns, so the fragment must not read them before
    // that.
    app.di3.ComponentFactory.getInstance().documentComponent().inject(instance);
  }
}
