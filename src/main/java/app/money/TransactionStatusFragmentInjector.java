package app.money;

import app.provider.ActivityNavigator;

import dagger.MembersInjector;

public final class TransactionStatusFragmentInjector implements MembersInjector<TransactionStatusFragment> {
    /**
     * Writes the navigator straight into the fragment's field, replacing any previous one.
     */
    public static void injectActivityNavigator(TransactionStatusFragment target,ActivityNavigator activityNavigator){
        target.activityNavigator=activityNavigator;
    }

  @Override
  public void injectMembers(TransactionStatusFragment instance) {
    app.di3.ComponentFactory.getInstance().getComponent().inject(instance);
  }
}
