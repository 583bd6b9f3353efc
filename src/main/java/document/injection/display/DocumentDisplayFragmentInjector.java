/*
 * Lets DocumentDisplayFragmentController receive its vehicle id, file-part factory and repository
 * through static setters. injectMembers skips them and passes the instance to the document
 * component from ComponentFactory, which fills the fields.
 */
package document.injection.display;

import com.ixlevio.document.fragment.display.DocumentDisplayFragmentController;

import app.document.service.DocumentRepository;
import app.document.service.FilePartFactory;

import dagger.MembersInjector;

/**
 * Static setters for the controller's fields. injectVehicleId writes vehicleId, and
 * injectDisplayModel writes loader.
 */
public final class DocumentDisplayFragmentInjector implements MembersInjector<DocumentDisplayFragmentController> {
  public static void injectVehicleId(DocumentDisplayFragmentController instance, Long vehicleId) {
    instance.vehicleId = vehicleId;
  }

  public static void injectDisplayModel(DocumentDisplayFragmentController instance,
      FilePartFactory loader) {
    instance.loader = loader;
  }

  /**
   * The DocumentRepository goes into the field named presenter.
   */
  public static void injectDisplayPresenter(DocumentDisplayFragmentController instance,
      DocumentRepository presenter) {
    instance.presenter = presenter;
  }

  @Override
  public void injectMembers(DocumentDisplayFragmentController instance) {
    // Needs the document component to be available from ComponentFactory when this is called.
    app.di3.ComponentFactory.getInstance().documentComponent().inject(instance);
  }
}
