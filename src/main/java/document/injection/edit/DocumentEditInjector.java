/*
 * Lets DocumentEditController receive its vehicle id, file-part factory and repository through
 * static setters, each overwriting its field. injectMembers does not call them; it hands the
 * instance to the document component, which fills the fields.
 */
package document.injection.edit;

import com.ixlevio.document.fragment.operation.edit.DocumentEditController;

import app.document.service.DocumentRepository;
import app.document.service.FilePartFactory;

import dagger.MembersInjector;

/**
 * Static setters for the controller's fields. injectVehicleId writes vehicleId, and
 * injectEditModel writes uploadManager.
 */
public final class DocumentEditInjector implements MembersInjector<DocumentEditController> {
  public static void injectVehicleId(DocumentEditController instance, Long vehicleId) {
    instance.vehicleId = vehicleId;
  }

  public static void injectEditModel(DocumentEditController instance, FilePartFactory uploadManager) {
    instance.uploadManager = uploadManager;
  }

  /**
   * The DocumentRepository goes into the field named documentPresenter.
   */
  public static void injectPresenter(DocumentEditController instance,
      DocumentRepository documentPresenter) {
    instance.documentPresenter = documentPresenter;
  }

  @Override
  public void injectMembers(DocumentEditController instance) {
    // Depends on ComponentFactory providing the document component at call time.
    app.di3.ComponentFactory.getInstance().documentComponent().inject(instance);
  }
}
