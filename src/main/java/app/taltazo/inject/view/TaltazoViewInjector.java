package app.taltazo.inject.view;

import n.b;

public final class TaltazoViewInjector implements b<KycViewModel> {

  /**
   * The repository is stored in kycRepository and replaces any earlier value.
   */
  public static void injectHelper(KycViewModel target, KycRepository kycRepository) {
    target.kycRepository = kycRepository;
  }

}
