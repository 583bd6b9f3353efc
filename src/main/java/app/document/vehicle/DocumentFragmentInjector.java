/*
 * Lets DocumentFragmentController receive its navigator, document grouper and repository through
 * one static setter per field. Each setter assigns its argument directly, so a later call replaces
 * the earlier value. injectMembers does not call these setters; it passes the instance to the
 * component from ComponentFactory.getComponent(), and that component fills the fields.
 */
package app.document.vehicle;

import com.ixlevio.document.fragment.dashboard.DocumentFragmentController;

import app.provider.ActivityNavigator;
import app.document.grouping.DocumentGrouper;
import app.document.service.DocumentRepository;

import dagger.MembersInjector;

/** Static setters, one per field. */
public final class DocumentFragmentInjector implements MembersInjector<DocumentFragmentController> {
  public static void injectActivityNavigator(DocumentFragmentController instance,
      ActivityNavigator navigator) {
    instance.activityNavigator = navigator;
  }

  /**
   * The DocumentGrouper argument goes into the field named categoryMapper.
   */
  public static void injectCategoryMapper(DocumentFragmentController instance,
      DocumentGrouper categoryMapper) {
    instance.categoryMapper = categoryMapper;
  }

  public static void injectDocumentRepository(DocumentFragmentController instance,
      DocumentRepository documentRepository) {
    instance.documentRepository = documentRepository;
  }

  @Override
  public void injectMembers(DocumentFragmentController instance) {
    // Depends on ComponentFactory already holding a built component. The static setters above are
    // not used on this path.
    app.di3.ComponentFactory.getInstance().getComponent().inject(instance);
  }
}
