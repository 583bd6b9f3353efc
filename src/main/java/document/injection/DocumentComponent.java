/*
 * Declares the component contract for the document screens. Most methods take an object and return
 * nothing; the component fills that object's fields. Targets include fragments, controllers, a
 * dialog, an adapter and PdfViewActivity.
 */
package document.injection;

import app.document.category.DocumentCategoryAdapter;
import app.document.vehicle.VehicleDocumentFragment;
import app.document.display2.DocumentDisplayListener;
import app.document.display2.DocumentKey;

import com.ixlevio.document.dialog.DocumentCategoryDialog;
import com.ixlevio.document.fragment.dashboard.DocumentFragmentController;
import com.ixlevio.document.fragment.display.PdfViewActivity;
import com.ixlevio.document.fragment.operation.add.DocumentAddController;
import com.ixlevio.document.fragment.operation.corousel.CarouselImageFragment;
import com.ixlevio.document.fragment.operation.edit.DocumentEditController;

public interface DocumentComponent {

    /**
     * The only member here that returns a value: given a DocumentKey, it yields a
     * DocumentDisplayListener.
     */
    DocumentDisplayListener provideKey(DocumentKey documentKey);

    void injectCategoryDialog(DocumentCategoryDialog documentCategoryDialog);

    void injectDocumentFragment(DocumentFragmentController documentFragmentController);

    void injectPdfViewActivity(PdfViewActivity pdfViewActivity);

    void injectDocumentAdd(DocumentAddController documentAddController);

    void injectCarouselImage(CarouselImageFragment imageFragment);

    void injectDocumentEdit(DocumentEditController documentEditController);

    /**
     * Its target is a DocumentCategoryAdapter, whatever the method name suggests.
     */
    void injectDashboardModule(DocumentCategoryAdapter documentCategoryAdapter);

    void injectVehicleDocument(VehicleDocumentFragment vehicleDocumentFragment);
}
