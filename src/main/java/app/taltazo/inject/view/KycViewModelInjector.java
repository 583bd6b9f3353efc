package app.taltazo.inject.view;

import dagger.MembersInjector;

public final class KycViewModelInjector implements MembersInjector<KycViewModel> {

  /**
   * The repository is stored in kycRepository and replaces any earlier value.
   */
  public static void injectKycRepository(KycViewModel target, KycRepository kycRepository) {
    target.kycRepository = kycRepository;
  }

  @Override
  public void injectMembers(KycViewModel instance) {
    app.di3.ComponentFactory.getInstance().getComponent().inject(instance);
  }
}
