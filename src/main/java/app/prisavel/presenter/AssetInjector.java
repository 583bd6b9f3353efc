package app.prisavel.presenter;

import app.util.MapHelper;

/**
 * Assigns both presenter dependencies directly onto its fields, with no null checks.
 */
public final class AssetInjector implements dagger.MembersInjector<PrisaVelPresenterImpl> {
  public static void injectNalService(PrisaVelPresenterImpl instance, MapHelper nalService) {
    instance.nalService = nalService;
  }

  public static void injectNalRequester(PrisaVelPresenterImpl instance,
      NalRequester nalRequester) {
    instance.nalRequester = nalRequester;
  }
}
