package app.cards.injection;

import consent.ConsentRepository;

import dagger.MembersInjector;

public final class ConsentDialogInjector implements MembersInjector<ConsentDialog> {
  /**
   * Assigns the repository straight into the dialog's field, replacing any earlier value.
   */
  public static void injectConsentAgreementRepository(ConsentDialog instance,ConsentRepository consentRepository){
    instance.consentAgreementRepository=consentRepository;
  }

  @Override
  public void injectMembers(ConsentDialog instance) {
    app.di3.ComponentFactory.getInstance().getComponent().inject(instance);
  }
}
