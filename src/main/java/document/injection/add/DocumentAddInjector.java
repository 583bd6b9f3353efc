/*
 * Lets DocumentAddController receive its repository, vehicle id and file-part factory through
 * static setters. injectMembers does not use them; it hands the instance to the document
 * component, which fills the fields.
 */
package document.injection.add;

import com.ixlevio.document.fragment.operation.add.DocumentAddController;

import app.document.service.DocumentRepository;
import app.document.service.FilePartFactory;

import dagger.MembersInjector;

/**
 * Static setters for the controller's fields. injectVehicleId writes vehicleId, and each call
 * overwrites the previous value.
 */
public final class DocumentAddInjector implements MembersInjector<DocumentAddController> {
  public static void injectPresenter(DocumentAddController instance, DocumentRepository presenter) {
    instance.presenter = presenter;
  }

  public static void injectVehicleId(DocumentAddController instance, Long vehicleId) {
    instance.vehicleId = vehicleId;
  }

  /**
   * The FilePartFactory goes into the field named loader.
   */
  public static void injectAddModel(DocumentAddController instance, FilePartFactory loader) {
    instance.loader = loader;
  }

  @Override
  public void injectMembers(DocumentAddController instance) {
    // Depends on ComponentFactory exposing a ready document component.
    app.di3.ComponentFactory.getInstance().documentComponent().inject(instance);
  }
}
