/*
 * Injects a PrisaVelPresenterImpl by taking a NalRequester from the provider on each injectMembers
 * call and writing it onto the presenter's field.
 */
package app.prisavel.presenter;

/**
 * Assigns the presenter's request dependency directly onto its field, with no null check.
 */
public final class PrisaVelPresenterImplInjector implements dagger.MembersInjector<PrisaVelPresenterImpl> {
  private final javax.inject.Provider<NalRequester> nalRequesterProvider;

  public PrisaVelPresenterImplInjector(javax.inject.Provider<NalRequester> nalRequesterProvider) {
    this.nalRequesterProvider = nalRequesterProvider;
  }

  @Override
  public void injectMembers(PrisaVelPresenterImpl instance) {
    // The provider is queried anew on every call, so two injected presenters share a requester
    // only if the provider returns the same one.
    injectNalRequester(instance, nalRequesterProvider.get());
  }

  public static void injectNalRequester(PrisaVelPresenterImpl instance,
      NalRequester nalRequester) {
    // This direct write compiles only because nalRequester is a non-private field visible from
    // this package.
    instance.nalRequester = nalRequester;
  }
}
